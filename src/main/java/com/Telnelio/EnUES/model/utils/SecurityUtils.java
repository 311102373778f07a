package com.Telnelio.EnUES.model.utils;

import java.util.Locale;

/**
 * MD5 digests as hex text; the lower-case form is TunnelSdk's SecurityUtils, kept here for the
 * callers in this package.
 */
public class SecurityUtils {

    private SecurityUtils() {
    }

    /** MD5 of text as 32 lower-case hex digits. */
    public static String lowerCaseMd5Encode(String text) {
        return com.Telnelio.TunnelSdk.utils.SecurityUtils.lowerCaseMd5Encode(text);
    }

    /** MD5 of text as 32 upper-case hex digits. */
    public static String upperCaseMd5Encode(String text) {
        return com.Telnelio.TunnelSdk.utils.SecurityUtils.lowerCaseMd5Encode(text).toUpperCase(Locale.ROOT);
    }
}
