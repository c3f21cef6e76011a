package com.jd.mooqi.user.profile.baby;

/**
 * Bus event carrying a baby's new name.
 */
public class Baby {
    public String id;
    public String name;
}
