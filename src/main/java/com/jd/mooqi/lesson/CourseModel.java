/*
 * Holds one course slot as public fields and derives its display strings and status checks from
 * them. status uses the codes 0, 1, 2 and 4 listed below. Each isX method compares status against
 * one code, so at most one of them is true for a given value.
 */
package com.jd.mooqi.lesson;

import android.text.TextUtils;

import java.util.Locale;

public class CourseModel {

    public static final int COURSE_STATUS_AVAILABLE    = 0;
    public static final int COURSE_STATUS_ON_SCHEDULE  = 1;
    public static final int COURSE_STATUS_FULL         = 2;
    public static final int COURSE_STATUS_COMPLETED    = 4;

    public String     id;
    public int        type;
    public String     typeName;
    public String     typeIcon;
    public String     startTime;
    public String     userName;
    public String     endTime;
    public String     startDate;
    public boolean    showNum;
    public int        courseLimit;
    public int        restNumber;
    /**
     * 0：可约
     * 1：已约
     * 2：约满
     * 4：已结束
     */
    public int        status;

    /**
     * 获取需要显示的课程信息
     *
     * @return 需要显示的课程信息字符串
     */
    public String getDisplayCourseInfo() {
        // For example, startTime "09:00", endTime "10:00" and an empty userName give "09:00 -
        // 10:00, 暂时无法获取教练名". A null time prints as "null".
        return String.format(Locale.getDefault(), "%s - %s, %s", startTime, endTime, TextUtils.isEmpty(userName) ? "暂时无法获取教练名" : userName);
    }

    public String getDisplayCourseAppointmentInfo() {
        // For example, showNum true, restNumber 3 and courseLimit 10 give "剩余3 / 总数10". When
        // showNum is false the result is null, and CourseAdapter uses that to hide the line.
        return showNum ? "剩余" + restNumber + " / " + "总数" + courseLimit : null;
    }

    public boolean isAvailable() {
        return status == COURSE_STATUS_AVAILABLE;
    }

    public boolean isOnScheduled() {
        return status == COURSE_STATUS_ON_SCHEDULE;
    }

    public boolean isFull() {
        return status == COURSE_STATUS_FULL;
    }

    public boolean isCompleted() {
        return status == COURSE_STATUS_COMPLETED;
    }
}
