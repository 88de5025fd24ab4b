/*
 * Serializable project record with counts, company ids, contact and licence details, location,
 * dates, status flags, and a nested startTime that holds create and finish times.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class RoleBean implements Serializable{
    public int id;
    public int muck_cube; // 工程土方量
    public int project_in_car;
    public int today_car_count; // 今日拉运量
    public String title; // 标题名称
    public int create_user_id_FK;
    /**
     * The build, manage and contract company ids are Strings, while dumper_company_id_FK is an
     * int.
     */
    public String build_company_id_FK;
    public String manage_company_id_FK;
    public int dumper_company_id_FK;
    public String contract_company_id_FK;
    public String director;
    public String telephone;
    public String licence_photo_path;
    public String contract_photo_path;
    public String address;
    public String lat; //纬度
    public String lng; //经度
    public String begin_time; //开始时间
    public String end_time; //结束时间
    public String city_path;
    public String create_time;
    public String delete_time;
    public int status;
    public int work_status;
    public int project_status;
    public int car_count_all;
    public Time startTime;
    public int is_boss;
    public int is_config;
    /**
     * Time is inner and Serializable, so serializing startTime also writes its enclosing RoleBean.
     */
    public class Time implements Serializable {
        public String create_time;
        public String finish_time;
    }
}
