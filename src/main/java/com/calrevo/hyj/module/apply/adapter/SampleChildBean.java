package com.calrevo.hyj.module.apply.adapter;

/**
 * A child row of {@link SampleAdapter}.
 */
public class SampleChildBean {

    public final String name;

    public SampleChildBean(String name) {
        this.name = name;
    }
}
