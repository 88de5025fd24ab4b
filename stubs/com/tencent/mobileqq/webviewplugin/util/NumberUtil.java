// Stand-in for the Tencent WebView plugin engine (not served by any registry): lenient number parsing.
package com.tencent.mobileqq.webviewplugin.util;

/** Number parsing that never throws. */
public class NumberUtil {
    /** The int value of {@code text} (surrounding blanks ignored), or 0 when it is not an integer. */
    public static int IntegerValueOf(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
