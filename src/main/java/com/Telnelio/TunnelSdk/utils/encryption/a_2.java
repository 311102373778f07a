package com.Telnelio.TunnelSdk.utils.encryption;

import android.util.Base64;

/** Text codec for Aes: turns the Base64 text of a cipher back into its bytes. */
public class a_2 {

    public static byte[] a(String text) {
        // DEFAULT tolerates line breaks, as in QR codes and wrapped server data.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
