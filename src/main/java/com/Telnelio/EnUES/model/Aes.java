package com.Telnelio.EnUES.model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's AES helper: encrypt/decrypt come from the SDK's Aes; encrypt1 is the variant the
 * type-2 server takes for passwords (key and IV fitted to 16 bytes, Base64 output).
 */
public class Aes extends com.Telnelio.TunnelSdk.utils.encryption.Aes {

    /**
     * AES/CBC/PKCS5Padding of content. The key and IV strings are cut or zero-padded to 16 bytes,
     * so any token part can serve as key. Returns Base64 without line breaks.
     */
    public static String encrypt1(String content, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(algorithmStr);
            SecretKeySpec keySpec = new SecretKeySpec(fit16(key), KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(fit16(iv)));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] fit16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
