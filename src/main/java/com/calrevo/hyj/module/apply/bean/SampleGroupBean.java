/*
 * Pairs a group title with its child rows. The title is always a row of its own, and the children
 * are listed under it only after SampleAdapter expands the group.
 */
package com.calrevo.hyj.module.apply.bean;

import com.calrevo.hyj.module.apply.adapter.SampleChildBean;

import java.util.List;

/**
 * A titled group of child rows for SampleAdapter.
 */
public class SampleGroupBean {
    public List<SampleChildBean> children;
    public String title;

    public SampleGroupBean(List<SampleChildBean> children, String title) {
        this.children = children;
        this.title = title;
    }
}
