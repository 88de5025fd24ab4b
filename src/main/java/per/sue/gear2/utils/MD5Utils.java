/*
 * Digests the UTF-8 bytes with the platform MessageDigest and writes the result as hex.
 */
package per.sue.gear2.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Utils {

    /**
     * The MD5 of the UTF-8 text as 32 lower-case hex digits; null for null text.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask keeps each nibble in 0..15 despite signed bytes, and every byte gives
                // exactly two digits, e.g. 0x0a gives 0a and -1 gives ff.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked because the method declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
