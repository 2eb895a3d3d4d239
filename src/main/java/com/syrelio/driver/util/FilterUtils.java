/*
 * Validates Chinese resident ID numbers: the 15- or 18-digit layout, the embedded birth date
 * through isDate, and for 18 digits the weighted check code.
 */
package com.syrelio.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 输入校验工具类
 */
public class FilterUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 身份证号校验：18 位（17 位数字加校验码，校验码按 GB 11643 计算，X 不分大小写）或 15 位旧号码，
     * 其中的出生日期必须是有效日期。
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // A 15-digit number has no check code, so only its yyMMdd birth date, characters 6 to 11,
        // is tested.
        if (idCard.matches("\\d{15}")) {
            return isDate("yyMMdd", idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!isDate("yyyyMMdd", idCard.substring(6, 14))) {
            return false;
        }
        // The first 17 digits are weighted and summed; sum % 11 picks the expected code, e.g. a
        // remainder of 2 requires 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
