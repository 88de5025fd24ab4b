package com.calrevo.hyj.module.apply.bean;

import com.calrevo.hyj.module.apply.adapter.SampleChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of {@link com.calrevo.hyj.module.apply.adapter.SampleAdapter}: a title row and the
 * child rows shown under it while the group is expanded.
 */
public class SampleGroupBean {

    public final List<SampleChildBean> children;
    public final String name;

    public SampleGroupBean(List<SampleChildBean> children, String name) {
        this.children = children == null ? new ArrayList<SampleChildBean>() : children;
        this.name = name;
    }
}
