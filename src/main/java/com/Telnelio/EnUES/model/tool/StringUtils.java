package com.Telnelio.EnUES.model.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * String helpers: emptiness and equality checks, reversing, and JSON-to-bean parsing.
 */
public class StringUtils {
    private static final Gson GSON = new Gson();

    /** True for null and "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality; two nulls are equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /** The characters of str in reverse order; null stays null. */
    public static String reverse(String str) {
        if (str == null) {
            return null;
        }
        return new StringBuilder(str).reverse().toString();
    }

    /** Parses json into clazz with Gson; returns null when json is empty or malformed. */
    public static <T> T writeJsonToObject(String json, Class<T> clazz) {
        if (isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
