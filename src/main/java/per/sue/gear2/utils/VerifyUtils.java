/*
 * Stateless pattern check over trimmed input.
 */
package per.sue.gear2.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class VerifyUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNo(String mobile) {
        // Null gives false and surrounding spaces are trimmed; a number starting 12 fails on its
        // second digit.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
