/*
 * Holds one region's name and code and whether it is currently chosen.
 */
package com.jd.mooqi.lesson;

public class AreaMode {
    public String regionName;
    public String regionCode;
    public boolean choosed;
}
