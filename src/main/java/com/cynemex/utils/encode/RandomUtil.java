/*
 * Produces a reversible, URL-friendly token by encrypting twice with AESCipher. The value is
 * encrypted with INNER_KEY and wrapped in 8 random alphanumeric characters on each side. The
 * result is encrypted again with OUTER_KEY, and then '+' and '/' become '-' and '_'. decodeUrlSafe
 * undoes these steps in reverse order.
 */
package com.cynemex.utils.encode;

import android.text.TextUtils;

import java.util.Random;

/**
 * URL安全字符串加密解密工具类
 * 注意：可逆加密，不适用于密码等需要散列加密方式
 */
public class RandomUtil {

    /**
     * Each key string is 16 ASCII characters, giving the 16-byte key length AES accepts.
     */
    private static final String INNER_KEY = "INNER_KEY_16BYTE";
    private static final String OUTER_KEY = "OUTER_KEY_16BYTE";

    /**
     * 获取定长的字符串（大写，小写，数字）
     *
     * @param length
     *            字符串长度
     * @return 获取固定长度的随机字符串
     */
    private static String randomAlphanumeric(int length) {
        Random random = new Random();
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61, matching the 26 + 26 + 10 characters of base.
            int number = random.nextInt(62);
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 加密URL安全字符串
     *
     * @param value
     *            原始字符串
     * @return 加密的安全字符串
     */
    public static String encodeUrlSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // 添加随机字符串
        String result = randomAlphanumeric(8) + AESCipher.encrypt(value, INNER_KEY) + randomAlphanumeric(8);
        result = AESCipher.encrypt(result, OUTER_KEY);

        // 把+和/替换成-和_
        result = result.replaceAll("\\+", "-");
        result = result.replaceAll("/", "_");

        return result;
    }

    /**
     * 解密URL安全字符串
     *
     * @param value
     *            加密的安全字符串
     * @return 原始字符串
     */
    public static String decodeUrlSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // 长度为11或4的字符串原样返回
        if (value.length() == 11 || value.length() == 4) {
            return value;
        }

        // 把空格和-还原成+，_还原成/
        value = value.replace(" ", "+").replace("-", "+").replace("_", "/");

        String result = AESCipher.decrypt(value, OUTER_KEY);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Drops the 8 random characters encodeUrlSafe put at each end, leaving the inner
        // ciphertext for the second decrypt.
        result = result.substring(8, result.length() - 8);
        result = AESCipher.decrypt(result, INNER_KEY);
        return result;
    }
}
