/*
 * Two static helpers that each return a fixed long constant.
 */
package com.jd.common.util;

public class CommonUtil {

    public static long getB()
    {
        return 456;
    }

    public static long getC(long value)
    {
        value = 23;
        return value;
    }
}
