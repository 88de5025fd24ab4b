package com.calrevo.hyj.project.module.setting.bean;

public class BusBadge {
    public boolean isShow;
    public int sum;
    public String badge;
    public BusBadge() {
    }

}
