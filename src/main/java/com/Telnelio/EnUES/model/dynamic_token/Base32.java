package com.Telnelio.EnUES.model.dynamic_token;

import java.io.ByteArrayOutputStream;

/**
 * RFC 4648 Base32 decoding of TOTP secrets. Case, padding, spaces and hyphens are ignored.
 */
public class Base32 {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /** Decodes s; throws IllegalArgumentException on a character outside the alphabet. */
    public byte[] decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (s == null) {
            return out.toByteArray();
        }
        int buffer = 0;
        int bits = 0;
        for (char c : s.toUpperCase().toCharArray()) {
            if (c == '=' || c == ' ' || c == '-') {
                continue;
            }
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new IllegalArgumentException("Illegal Base32 character: " + c);
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
