/*
 * Hashes text with MD5 into a lower-case hex string.
 */
package com.velnodex.employer.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
    public static String MD5To32(String text) {
        try {
            // A null text is hashed as the four letters "null".
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                // Each byte gives two hex digits, and & 0xf drops sign extension, so byte -91
                // (0xA5) gives "a5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
