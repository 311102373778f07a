package com.Telnelio.TunnelSdk.utils.encryption;

import android.util.Base64;

/** Text codec for Aes: writes cipher bytes as one line of Base64 text. */
public class b {

    public static String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
