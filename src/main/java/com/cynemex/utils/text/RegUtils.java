package com.cynemex.utils.text;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegUtils {

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 8~16位大小写字母、数字及符号: printable ASCII, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{8,16}$");

    private RegUtils() {
    }

    public static boolean isPhoneNumber(String text) {
        // A null text fails instead of throwing.
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Accepts 8 to 16 characters from '!' to '~'; a space, a tab or any non-ASCII character fails.
     */
    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
