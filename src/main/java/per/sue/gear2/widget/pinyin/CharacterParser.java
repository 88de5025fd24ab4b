/*
 * Converts Chinese characters to lower-case pinyin without tones, using pinyin4j, and leaves every
 * other character as it is. A single output format is set up in the constructor and reused by each
 * getSelling call. getInstance lazily builds one shared instance with double-checked locking,
 * while the public constructor still lets callers make their own.
 */
package per.sue.gear2.widget.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin, through pinyin4j.
 */
public class CharacterParser {

    private static volatile CharacterParser instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V, ü is written as v, so 绿 gives lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        // instance is volatile, so a thread that skips the lock still sees a fully built object.
        if (instance == null) {
            synchronized (CharacterParser.class) {
                if (instance == null) {
                    instance = new CharacterParser();
                }
            }
        }
        return instance;
    }

    /**
     * The pinyin of the text, lower case and without tones, each Chinese character by its first
     * reading; other characters are kept as they are. For example "北京" gives "beijing" and
     * "A区" gives "Aqu". Null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(chs.length() * 4);
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] readings = null;
            // Works one char at a time: a character outside the Basic Multilingual Plane arrives
            // as two surrogates, which are not HAN and are appended unchanged.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // Cannot happen with the format above; the character is kept as it is.
                }
            }
            // A Han character for which pinyin4j returns no reading (null or an empty array) is
            // also kept as it is.
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
