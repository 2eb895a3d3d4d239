/*
 * Computes the MD5 digest of the UTF-8 bytes of a string and returns it as lower-case hex; the
 * private constructor keeps the static helper from being instantiated.
 */
package com.cynemex.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionUtil {

    private EncryptionUtil() {
    }

    /**
     * @return the MD5 digest of the UTF-8 bytes of the text, as lower-case hex
     */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0..255, so each byte prints as exactly two hex digits: byte -1
                // becomes 255, printed ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
