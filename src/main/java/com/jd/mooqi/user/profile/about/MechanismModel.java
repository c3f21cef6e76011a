/*
 * Plain holder of two public strings, img and detail, with no behavior.
 */
package com.jd.mooqi.user.profile.about;

public class MechanismModel {
    public String img;
    public String detail;
}
