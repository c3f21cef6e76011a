package com.jd.mooqi.lesson;

/**
 * Reply of a booking; tipType 1 means refused, with msg telling why.
 */
public class LessonModel {
    public int tipType;
    public String msg;
}
