package com.cynemex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the order lists and screens, in the device's time zone.
 */
public class DateUtil {

    private DateUtil() {
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat on each call, since one instance is not thread-safe. Locale.CHINA
        // gives Chinese weekday names for EEEE.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The argument order here is (pattern, millis), the reverse of format(Date, pattern).
     */
    public static String format(String pattern, long millis) {
        return format(new Date(millis), pattern);
    }

    public static String dateFormat(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * @return e.g. "06月18日", the day header of a list
     */
    public static String formatDate(long millis) {
        return format("MM月dd日", millis);
    }

    /**
     * @return e.g. "06月18日 14:30"; null gives ""
     */
    public static String formatTime(Long millis) {
        return millis == null ? "" : format("MM月dd日 HH:mm", millis);
    }

    /**
     * @return e.g. "2018-06-18 14:30"; null gives ""
     */
    public static String formatDateTime(Long millis) {
        return millis == null ? "" : format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * @return e.g. "星期一"
     */
    public static String getWeekDay(Date date) {
        return format(date, "EEEE");
    }
}
