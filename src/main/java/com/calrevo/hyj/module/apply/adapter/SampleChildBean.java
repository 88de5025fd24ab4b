/*
 * Holds the title shown as one child row under an expanded group.
 */
package com.calrevo.hyj.module.apply.adapter;

/**
 * One child row of a SampleGroupBean.
 */
public class SampleChildBean {
    public String title;

    public SampleChildBean(String title) {
        this.title = title;
    }
}
