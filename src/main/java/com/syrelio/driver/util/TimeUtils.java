/*
 * Builds the date lists and half-hour time lists for booking pickers and formats timestamps, all
 * through one private format helper. Dates count whole calendar days from today in the device's
 * time zone. Today's time list is the full 48-slot list filtered against the current "HH:mm",
 * which works because both sides are zero-padded strings.
 */
package com.syrelio.driver.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间工具类。Dates are "yyyy-MM-dd" and times of day "HH:mm", both zero-padded, so they can be
 * compared as strings; the bookable times are the half hours of a day.
 */
public class TimeUtils {

    /**
     * The number of days the date lists offer.
     */
    private static final int DATE_COUNT = 15;

    /**
     * A new SimpleDateFormat on each call, since that class keeps mutable state; the default time
     * zone applies.
     */
    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    /**
     * Adding to DAY_OF_MONTH rolls over month and year ends, e.g. 31 January plus one day gives 1
     * February.
     */
    private static String dayAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /**
     * firstDay 0 gives today and the next 14 days; firstDay 1 starts at tomorrow, still with 15
     * entries.
     */
    private static String[] datesFrom(int firstDay) {
        String[] dates = new String[DATE_COUNT];
        for (int i = 0; i < DATE_COUNT; i++) {
            dates[i] = dayAfter(firstDay + i);
        }
        return dates;
    }

    /**
     * 当前时间，"HH:mm"
     */
    public static String getCurrentTime() {
        return format("HH:mm", System.currentTimeMillis());
    }

    /**
     * 今天起的 15 天
     */
    public static String[] getDates() {
        return datesFrom(0);
    }

    /**
     * 23:00 之后：明天起的 15 天
     */
    public static String[] getLateNightDates() {
        return datesFrom(1);
    }

    public static String getToday() {
        return dayAfter(0);
    }

    public static String getTomorrow() {
        return dayAfter(1);
    }

    public static String getDayAfterTomorrow() {
        return dayAfter(2);
    }

    /**
     * 全天的时间：00:00 到 23:30，每半小时一个
     */
    public static String[] getAllTimes() {
        String[] times = new String[48];
        for (int i = 0; i < times.length; i++) {
            // i / 2 is the hour and i % 2 * 30 the minutes, e.g. i = 5 gives "02:30" and i = 47
            // gives "23:30".
            times[i] = String.format(Locale.CHINA, "%02d:%02d", i / 2, i % 2 * 30);
        }
        return times;
    }

    /**
     * 今天还能选的时间：晚于当前时间的半点，23:30 之后为空
     */
    public static String[] getTodayTimes() {
        String now = getCurrentTime();
        List<String> times = new ArrayList<>();
        for (String time : getAllTimes()) {
            // The strict comparison drops the current slot, e.g. at 14:30 the list starts at 15:00
            // and at 14:10 at 14:30; from 23:30 on no slot is later, so the array is empty.
            if (time.compareTo(now) > 0) {
                times.add(time);
            }
        }
        return times.toArray(new String[times.size()]);
    }

    /**
     * 23:30 之后：第一个可选日期是明天，可选全天的时间
     */
    public static String[] getLateNightTimes() {
        // The same 48 slots as getAllTimes, a fresh array on each call.
        return getAllTimes();
    }

    /**
     * 日期，"yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 日期和时间，"yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 消息时间，"yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }
}
