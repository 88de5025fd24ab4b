/*
 * Integer setting flags; work_type_setting starts at 3, the others at 0.
 */
package com.calrevo.hyj.module.offline.bean;

public class ProjectSetting {

    public int work_type_setting = 3;
    public int id;
    public int extra_picture_setting;
    public int print_price_setting;
    public int choice_driver_setting;
    public int watermark_setting;
    public int status;
}
