package com.calrevo.hyj.project.module.order.bean;

/**
 * Every field is a String, matching the quoted values in the sample list, so numeric-looking
 * values such as total and isupload arrive as text.
 */
public class CarCount {

    /**
     * id : 1
     * uploadcount : 5
     * order_sn : 0011
     * muckplace : 渣土点
     * total : 7
     * create_time : 1533054581
     * isupload : 1
     * car_plate_number : 120
     * driver_name : 司机
     * in_img_path : null
     * out_img_path : null
     * is_assign : 1
     * finish_time : 1533886395
     */

    public String id;
    public String uploadcount;
    public String order_sn;
    public String muckplace;
    public String total;
    public String create_time;
    public String isupload;
    public String car_plate_number;
    public String driver_name;
    public String in_img_path;
    public String out_img_path;
    public String is_assign;
    public String finish_time;
}
