/*
 * Order summary for a project: id, number, plate, titles, the in-manager name and image, plus
 * order_count.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class OrderByProject {
    public int order_count;
    public int id;//单据ID
    public int project_id_FK;//工程ID
    public String order_sn;//单据编号
    public String car_plate_number;//车牌号
    public String project_title;//工程名称
    public String dump_company;//总包公司
    public String manage_in_name;
    public String in_img_path;
}
