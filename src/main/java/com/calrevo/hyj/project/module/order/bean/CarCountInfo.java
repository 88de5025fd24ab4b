/*
 * Flat record for one truck load. It holds plate, company, muck type, project, dump place, digger,
 * driver, entry and exit weights and images, managers, order number, times and upload flags. It is
 * plain public fields with no behaviour: the _FK ids and counters are ints, while weights, price
 * and times are strings.
 */
package com.calrevo.hyj.project.module.order.bean;

/**
 * 数据库对象
 */

public class CarCountInfo {

    public String car_plate_number;
    public int car_company_id_FK;
    public int mucktype_id_FK;
    public String mucktype;
    public int project_id_FK;
    public String project_title;
    public int muckplace_id_FK;
    public String muckplace;
    public int digger_id;
    public String digger_name;
    public String car_company;
    public String driver_name;
    public String driver_mobile;
    public String extra_digger_info;
    public String in_hopper_status;
    public String in_weight;
    public String in_img_path;
    public int is_assign;
    public String manage_in_name;
    public int manage_in_user_id_FK;
    public String manage_out_name;
    public int manage_out_user_id_FK;
    public String order_sn;
    public String order_remark;
    public String out_img_path;
    public String finish_time;
    public String create_time;
    public String out_hopper_status;
    public String out_weight;
    public String price;
    public int amount;
    public int loading_id;
    public String work_type;
    public int captain_user_id_FK;
    public String captain_name;
    /**
     * Image paths are held as string arrays rather than a single path, so one record can carry
     * several scene or extra images.
     */
    public String[] scene_img_paths;
    public int ignore_normal;
    public int carId;
    public String carhopper;
    public String[] extra_img_paths;
    public String normal;
    public String abnormal_remark;
    public int uploaded;
    public int isupload;

    public int is_linshi;
    public int pass;
    public String temp_create_time;

    public int diggerLoadingId;
    public String diggerLoadingInfo;

    public String manageInName;

    /**
     * Keeps a JSON string alongside the structured fields; nothing in this class keeps the two in
     * step.
     */
    public String jsonstr;

    public int index;
}
