/*
 * Camera connection settings: a type code plus an IP address and a port kept as a string.
 */
package com.calrevo.hyj.bean;

public class CameraBean {

    public int type;    // 0：易视UTC 1：金螺旋摄像机
    public String ip;
    public String port;

}
