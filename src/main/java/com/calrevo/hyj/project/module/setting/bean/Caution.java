package com.calrevo.hyj.project.module.setting.bean;

public class Caution {

    public int type;

    /**
     * dateTime : 2018-04-18
     * type : 1
     */

    public String dateTime;

}
