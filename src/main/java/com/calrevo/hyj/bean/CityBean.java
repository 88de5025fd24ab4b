/*
 * City entry holding its first letter, name, pinyin and a short name.
 */
package com.calrevo.hyj.bean;

public class CityBean {

    public String key;    // 首字母
    public String name;   // 城市名称
    public String pinyin; // 拼音
    public String shortName; // 缩写

    /**
     * Only key, name and pinyin are assigned, so shortName starts as null.
     */
    public CityBean(String key, String name, String pinyin) {
        this.key = key;
        this.name = name;
        this.pinyin = pinyin;
    }
}
