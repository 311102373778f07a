package com.Telnelio.EnUES.model.utils.EncryptUtil;

import android.util.Base64;

/**
 * Standard Base64 encoding (RFC 4648, no line breaks).
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
