// Stand-in for the Baidu BCE SDK utilities (not served by any registry): string checks.
package com.baidubce.util;

/** String helpers. */
public class StringUtils {
    /** True when {@code value} is null or has no characters. */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
