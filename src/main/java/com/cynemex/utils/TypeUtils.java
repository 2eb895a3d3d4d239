/*
 * Static helpers that replace null boxed numbers and strings with zero or empty defaults before
 * display.
 */
package com.cynemex.utils;

import java.util.Locale;

/**
 * Null-safe values for display.
 */
public class TypeUtils {

    private TypeUtils() {
    }

    public static String stringOrEmpty(String value) {
        return value == null ? "" : value;
    }

    public static double doubleOrZero(Double value) {
        return value == null ? 0 : value;
    }

    public static long longOrZero(Long value) {
        return value == null ? 0 : value;
    }

    public static int intOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * @return the value with one decimal, e.g. "12.5"; null gives "0.0"
     */
    public static String formatOneDecimal(Double value) {
        // Locale.US keeps the decimal separator a dot on any device locale; %.1f rounds to one
        // place, so 12.46 gives "12.5" and 3 gives "3.0".
        return String.format(Locale.US, "%.1f", doubleOrZero(value));
    }
}
