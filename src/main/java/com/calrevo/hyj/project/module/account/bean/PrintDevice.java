/*
 * Data record for one device: string device_id and time fields, plus integer id, status and type
 * codes.
 */
package com.calrevo.hyj.project.module.account.bean;

public class PrintDevice {
    public String create_time;
    public String device_id;
    public int id;
    public int status;
    public int type;
    public String update_time;
}
