/*
 * Pairs a class id with its className for display.
 */
package com.jd.mooqi.lesson;

public class ClassModel {
    public String id;
    public String className;
}
