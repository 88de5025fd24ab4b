/*
 * Holds one selectable area or time-period option, made of its id and name, with a selection flag
 * that starts unchecked.
 */
package com.calrevo.hyj.module.information.bean;

public class AreaTime {
    public AreaTime(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int id;//区域或时间段的id
    public String name;//中文名称
    public boolean isCheck = false;//是否选中
}
