/*
 * Serializable holder of a baby's id, name, sex code and birthday, all kept as strings.
 */
package com.jd.mooqi.user.profile.baby;

import java.io.Serializable;

public class MyBabyModel implements Serializable {
    public String id;
    public String babyName;
    /**
     * "0" boy, "1" girl.
     */
    public String sex;
    public String birthday;
}
