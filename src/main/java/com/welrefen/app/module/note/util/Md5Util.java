/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal, two characters per
 * byte, so a successful result is 32 characters long.
 */
package com.welrefen.app.module.note.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 获取md5加密字符串
     *
     * @param st 原字符串
     * @return md5加密字符串
     */
    public static String getMD5(String st) {
        MessageDigest messageDigest;
        String encodeStr = "";

        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(st.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuilder md5StrBuff = new StringBuilder();

            for (byte aByteArray : byteArray) {
                // toHexString drops leading zeros, so a byte 0x0A gives "a" and is padded to "0a".
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff".
                if (Integer.toHexString(0xFF & aByteArray).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & aByteArray));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & aByteArray));
            }

            encodeStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
        }

        // Stays empty when MD5 or UTF-8 is unavailable, because those exceptions are swallowed. A
        // null input still throws NullPointerException from getBytes.
        return encodeStr;
    }
}
