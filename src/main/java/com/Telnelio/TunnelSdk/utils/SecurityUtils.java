/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex digits. It returns
 * an empty string if the runtime has no MD5.
 */
package com.Telnelio.TunnelSdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtils {

    /**
     * The private constructor stops instances; the class is used only through its static method.
     */
    private SecurityUtils() {
    }

    /**
     * 小写字母MD5加密
     * @param text 明文
     * @return String 十六进制密文
     */
    public static String lowerCaseMd5Encode(String text){
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        // Hashes the bytes of text in the platform's default charset.
        messageDigest.update(text.getBytes());
        StringBuilder result = new StringBuilder();
        byte[] bytes = messageDigest.digest();
        for (byte b : bytes) {
            int number = b & 0xff;
            // Pads values below 16 with a leading 0 so each byte gives two digits; 0x0a becomes
            // 0a, not a.
            if (number < 16) {
                result.append(0);
            }

            result.append(Integer.toString(number, 16));
        }

        return result.toString();
    }
}
