package com.calrevo.hyj.project.bean;

/**
 * Plain status holder. Primitive connect reads 0 when never set, which differs from the -1 in the
 * sample below.
 */
public class DeviceStatus {

    /**
     * type : deviceStatus
     * connect : -1
     * title : 蓝牙开闸机
     */

    public String type;
    public int connect;
    public String title;
    /**
     * projectId is text, not a number, unlike the numeric project ids elsewhere.
     */
    public String projectId;

}
