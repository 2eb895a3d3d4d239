/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a caller-supplied
 * key and one fixed initialization vector shared by both directions. encrypt turns UTF-8 bytes
 * into cipher bytes and then into text via BASE64Encoder, while decrypt runs BASE64Decoder and the
 * cipher in reverse. Both return null or empty input unchanged. Any caught crypto or I/O failure
 * prints its stack trace and makes the method return null.
 */
package com.cynemex.utils.encode;

import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

    /**
     * AES in CBC mode needs a 16-byte IV; this string is 16 ASCII characters, and decrypt must use
     * the same bytes as encrypt or the first block comes out wrong.
     */
    private static final String IV_STRING = "16-Bytes--String";

    /**
         * 加密
         *
         * @param source
         *            需要加密的字符串
         * @param key
         *            加密的key
         * @return 返回加密后的字符串，空字符串原样返回，出错时返回null
         */
    public static String encrypt(String source, String key) {
        String result = source;
        if (!TextUtils.isEmpty(source)) {
            try {
                //转成UTF-8字节
                byte[] raw = source.getBytes("UTF-8");
                //转成AES秘钥
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
                //加入偏移向量
                IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());
                //使用CBC模式
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The key's bytes must be 16, 24 or 32 long for AES; otherwise init throws
                // InvalidKeyException and the method returns null.
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                // PKCS5 padding rounds up to the next 16-byte block: 5 input bytes give 16 cipher
                // bytes, and exactly 16 give 32.
                byte[] encrypted = cipher.doFinal(raw);
                result =  new BASE64Encoder().encode(encrypted);
            } catch (InvalidKeyException | NoSuchAlgorithmException
                    | NoSuchPaddingException | InvalidAlgorithmParameterException
                    | IllegalBlockSizeException | BadPaddingException
                    | IOException e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }



    /**
     * 解密
     *
     * @param source
     *            加密后的字符串
     * @param key
     *            加密的key
     * @return 返回解密后的字符串，空字符串原样返回，出错时返回null
     */
    public static String decrypt(String source, String key) {
        String originalString = source;
        if (!TextUtils.isEmpty(source)) {
            try {
                byte[] raw = (new BASE64Decoder()).decodeBuffer(source);

                //转成AES秘钥
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
                //初始化偏移向量
                IvParameterSpec iv = new IvParameterSpec(IV_STRING.getBytes());
                //使用CBC模式
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                // A wrong key or altered text usually fails here with BadPaddingException, which
                // makes the method return null.
                byte[] decrypted = cipher.doFinal(raw);
                originalString = new String(decrypted, "UTF-8");

                return originalString;
            } catch (InvalidKeyException | NoSuchAlgorithmException
                    | NoSuchPaddingException | InvalidAlgorithmParameterException
                    | IllegalBlockSizeException | BadPaddingException
                    | IOException e) {
                e.printStackTrace();
                originalString = null;
            }
        }
        return originalString;
    }


}
