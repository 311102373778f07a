package com.Telnelio.TunnelSdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature ("finger" header) and response digest of the type-2 API: SHA-256 of the
 * content as lower-case hex.
 */
public class FingerUtil {

    /** Signature of a request: content is body or query + now + requestId + key. */
    public static String sign(String content) {
        return sha256Hex(content);
    }

    /** Digest of a response: content is body + requestId + salt. */
    public static String digest(String content) {
        return sha256Hex(content);
    }

    private static String sha256Hex(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte x : hash) {
                sb.append(Character.forDigit((x >> 4) & 0xF, 16));
                sb.append(Character.forDigit(x & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
