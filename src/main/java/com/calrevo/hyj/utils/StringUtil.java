/*
 * Static helpers for checking and formatting user text, numbers and upload object keys. The
 * patterns are compiled once into constants that all calls share, and most methods treat null like
 * empty text. Decimal formatting builds each BigDecimal from Double.toString, so rounding works on
 * the digits as written rather than on the binary value. Upload keys join today's date in yyyyMMdd
 * form with 13 hex digits of a random UUID.
 */
package com.calrevo.hyj.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.calrevo.hyj.contacts.PinyinUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * String checks and formatting shared by the whole app.
 */
public class StringUtil {

    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    private static final Pattern LETTERS = Pattern.compile("^[A-Za-z]+$");
    /**
     * Matches only the CJK Unified Ideographs from U+4E00 to U+9FA5; Chinese punctuation does not
     * match.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    /**
     * Letters and digits only, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]+$");
    /**
     * Everything that is not a letter (Chinese included), a digit, '_' or the name dot '·'.
     */
    private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{Nd}_·]");

    /**
     * True for null and for text of length 0. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Print width of the text: a character outside ASCII (a Chinese character, say) counts 2 and
     * an ASCII character 1, so "AB中" gives 4. Null gives 0.
     */
    public static int getStrlength(String str) {
        if (str == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Counts UTF-16 units, so a character outside the Basic Multilingual Plane, such as an
            // emoji, counts 4.
            length += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    /**
     * Object key for an uploaded picture: "uploader/<yyyyMMdd>/" plus the first 13 of the 32 hex
     * digits of a random UUID and ".png". The key is unique, so it also identifies the queued row.
     */
    public static String getUploadPicPath() {
        // The date follows the device clock and its default time zone.
        return "uploader/" + today() + "/" + randomName() + ".png";
    }

    /**
     * Object key for an excavator snapshot, built like getUploadPicPath under "digger/".
     */
    public static String getUploadDiggerPath() {
        return "digger/" + today() + "/" + randomName() + ".png";
    }

    /**
     * An optional sign followed by at least one digit: "12" and "-3" pass, "1.5" and "" do not.
     */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    /**
     * Number of non-overlapping occurrences of sub in str: ("1.2.3", ".") gives 2.
     */
    public static int getStrCount(String str, String sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = str.indexOf(sub);
        while (index != -1) {
            count++;
            // The search resumes after the end of each match, so ("aaa", "aa") gives 1.
            index = str.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /**
     * Rounds half up to the given number of decimals and always shows them: (123.456, 2) gives
     * "123.46" and (0.05, 2) gives "0.05".
     */
    public static String roundByScale(double value, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // Going through Double.toString makes (2.675, 2) give "2.68"; built straight from the
        // double, the value would lie just below 2.675. A negative scale is treated as 0, so (2.5,
        // -1) gives "3".
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Kind of text: 1 all digits, 2 all Latin letters, 3 all Chinese characters, 0 anything else
     * (mixed, symbols, empty or null).
     */
    public static int getType(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        if (DIGITS.matcher(str).matches()) {
            return 1;
        }
        if (LETTERS.matcher(str).matches()) {
            return 2;
        }
        if (CHINESE.matcher(str).matches()) {
            return 3;
        }
        return 0;
    }

    /**
     * True when the password holds only letters and digits, with at least one of each.
     */
    public static boolean isPassword(String str) {
        // The two lookaheads require a digit and a letter: "abc123" passes, while "abc" and
        // "abc_1" fail.
        return str != null && PASSWORD.matcher(str).matches();
    }

    /**
     * True for an 11-character phone number.
     */
    public static boolean isPhoneLength(String str) {
        // Only the length is checked, not whether the characters are digits.
        return str != null && str.length() == 11;
    }

    /**
     * Removes every character that is not a letter, a digit, '_' or '·'. Callers compare the
     * result with the input to reject names with special symbols. Null gives "".
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        // Spaces are also removed, so "张三 @1" gives "张三1".
        return SPECIAL.matcher(str).replaceAll("").trim();
    }

    /**
     * Weight as text with at most two decimals and no trailing zeros: 12.0 gives "12" and
     * 3.456 gives "3.46".
     */
    public static String formatDouble(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        return plain(decimal);
    }

    /**
     * Decimal text without trailing zeros: "1.50" gives "1.5" and "15.0" gives "15". Text that is
     * not a number comes back unchanged, null as "".
     */
    public static String getBigDecimal(String value) {
        if (isEmpty(value)) {
            // Null gives "" and empty text stays as it is. Other text is trimmed first, so " 1.50
            // " gives "1.5".
            return value == null ? "" : value;
        }
        try {
            return plain(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * True for an http or https URL, e.g. "https://host/path?q=1".
     */
    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return false;
        }
        return Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * Upper-case pinyin of the text, e.g. "张三" gives "ZHANGSAN". Empty text gives "#".
     */
    public static String transformPinYin(String str) {
        return PinyinUtils.getPingYin(str).toUpperCase(Locale.ROOT);
    }

    private static String plain(BigDecimal decimal) {
        // Zero is handled on its own so that any zero, such as 0.00, always gives "0".
        if (decimal.signum() == 0) {
            return "0";
        }
        // toPlainString avoids exponent form: 1200.0 strips to 1.2E+3 but prints as "1200".
        return decimal.stripTrailingZeros().toPlainString();
    }

    private static String today() {
        // SimpleDateFormat keeps mutable state, so a new one is made on each call rather than
        // shared.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    private static String randomName() {
        // Removing the four hyphens leaves the 32 hex digits, of which the first 13 are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 13);
    }

    /** The items joined with ",", as ComeOutCarActivity splits them again; null gives "". */
    public static String convertArrayToString(String[] items) {
        return items == null ? "" : TextUtils.join(",", items);
    }
}
