/*
 * Plain holder for one menu grid cell; the constructor sets all three public fields.
 */
package com.calrevo.hyj.utils.gridviewpage;

/**
 * One icon of the paged menu grid: its id (what a tap opens), icon resource and title.
 */
public class DataBean {
    public int id;
    public int iconRes;
    public String name;

    public DataBean(int id, int iconRes, String name) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
    }
}
