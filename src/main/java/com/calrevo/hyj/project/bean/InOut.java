package com.calrevo.hyj.project.bean;

/**
 * Entry-time holder. No format is checked here.
 */
public class InOut {
    /**
     * Free text. An absent key leaves it null.
     */
    public String timein;//入场时间
}
