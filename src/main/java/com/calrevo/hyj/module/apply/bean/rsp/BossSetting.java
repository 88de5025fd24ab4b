/*
 * Flat record of setting flags, keyed by boss user, role mapping and project ids. It implements
 * Serializable but declares no serialVersionUID, so Java computes one from the class shape, and
 * that id changes whenever fields change.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class BossSetting implements Serializable {
    public int id;
    public int boss_user_id_FK;
    public int boss_userrole_map_id_FK;
    public int default_release; // 0:默认公司 1: 默认工程
    public int work_type_setting; // 工班设置  0:否   1:是
    public int muck_type_method;
    public int extra_picture_setting;
    public int car_company;
    public int print_price_setting;
    public int scan_times_setting; // 扫码限制  0:否   1:是
    public int abnormal_limit;
    public int project_id_FK;
    /**
     * in_out and print are raw strings here, unlike the nested sections in BossConfig.
     */
    public String in_out;
    public String print;
    public int muckplace_method;
    public int choice_driver_setting;
    public int print_type;
    public int camera_setting;
    public int watermark_setting;
    public int choice_work_type_setting; // 工班选择变化 0:否  1:是
    public int status;
}
