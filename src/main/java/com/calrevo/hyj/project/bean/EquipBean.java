/*
 * Holds one device's mode, address, port and title. objectFromData fills it from JSON with Gson,
 * which matches keys to field names exactly, so the address key must be "IP".
 */
package com.calrevo.hyj.project.bean;

import com.google.gson.Gson;

public class EquipBean {

    /**
     * mode : DO
     * IP :
     * port : 4
     * title : 蓝牙开闸机
     */

    public String mode;
    public String IP;
    public String port;
    public String title;

    public static EquipBean objectFromData(String str) {

        return new Gson().fromJson(str, EquipBean.class);
    }
}
