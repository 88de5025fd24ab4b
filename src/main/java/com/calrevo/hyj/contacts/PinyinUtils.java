/*
 * Turns a name into one lowercase pinyin string for sorting and matching.
 */
package com.calrevo.hyj.contacts;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtils {

    /**
     * 获取汉字的拼音字符串
     *
     * @param inputString 中文字符串
     * @return 拼音字符串
     */
    public static String getPingYin(String inputString) {
        // Null or empty input gives "#", the same bucket label buildPinyin produces for names
        // without pinyin.
        if (inputString == null || inputString.length() == 0) {
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            String pinyin = Pinyin.toPinyin(c);
            // Characters the library maps to null are dropped instead of being appended.
            if (pinyin != null) {
                sb.append(pinyin);
            }
        }
        return sb.toString().toLowerCase();
    }
}
