/*
 * Represents one selectable day by its epoch milliseconds. A yyyy-MM-dd key string is fixed at
 * construction, and a label relative to the current day is built on demand. isSameDay compares
 * calendar year and day-of-year in the default time zone. getDisplayTime uses it to replace the
 * weekday name with today, tomorrow or the day after.
 */
package com.jd.mooqi.lesson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LessonDateModel {
    public long    millisecond;
    public String  time;
    public boolean isSelected;

    public LessonDateModel(long millisecond) {
        this.millisecond = millisecond;
        // The key is formatted once, in the default locale and time zone, and is not updated if
        // millisecond changes later.
        this.time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millisecond));
    }

    /**
     * 获取需要显示的时间
     *
     * @return 需要显示的日期时间字符串
     */
    public String getDisplayTime() {
        // "EEEE" 返回Locale中字符串格式的星期几
        String result = new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millisecond));

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(millisecond);

        Calendar todayCalendar = Calendar.getInstance();

        // Today is compared with the date, then with the date moved back one and two days. Since
        // the three are different days, at most one check can match; a date two days ahead matches
        // only the last one and becomes "后天".
        if (isSameDay(todayCalendar.getTimeInMillis(), dateCalendar.getTimeInMillis())) {
            result = "今天";
        }

        // 日期往前偏移一天后与今天相同，则该日期为明天；偏移两天后相同则为后天
        dateCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(todayCalendar.getTimeInMillis(), dateCalendar.getTimeInMillis())) {
            result = "明天";
        }

        dateCalendar.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(todayCalendar.getTimeInMillis(), dateCalendar.getTimeInMillis())) {
            result = "后天";
        }

        // The month-day suffix is always added, so today's label is "今天" followed by a space and
        // the two-digit month and day.
        result += " " + new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millisecond));

        return result;
    }

    /**
     * 判断是否为同一天
     *
     * @param date1 毫秒
     * @param date2 毫秒
     * @return true if equals, otherwise false.
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        cal2.setTimeInMillis(date2);
        // The year must match too, because day-of-year numbers repeat every year. Calendar.add
        // carries the year over when the shift above crosses New Year.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

    }
}
