package com.Telnelio.EnUES.model.utils.EncryptUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes Base64 (standard or URL-safe alphabet, line breaks ignored) to UTF-8 text.
 */
public class Base64Decoder {

    /** The decoded text, or "" when s is not Base64. */
    public static String decode(String s) {
        if (s == null) {
            return "";
        }
        String v = s.trim().replace('-', '+').replace('_', '/');
        try {
            return new String(Base64.decode(v, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
