/*
 * Plain holder of one public string, head, with no behavior.
 */
package com.jd.mooqi.user.profile.personal;

public class AvatarModel {
    public String head;
}
