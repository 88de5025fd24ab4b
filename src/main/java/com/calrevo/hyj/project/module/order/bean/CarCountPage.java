/*
 * One page of load-count rows: the page number, an upload count, and a list of CarCount entries,
 * laid out like the sample JSON in the class comment.
 */
package com.calrevo.hyj.project.module.order.bean;

import java.util.List;

public class CarCountPage {
    /**
     * page : 1
     * uploadCount : 0
     * list : [{"id":"1","uploadcount":"5","order_sn":"0011","muckplace":"渣土点","total":"7","create_time":"1533054581","isupload":"1","car_plate_number":"120","driver_name":"司机","in_img_path":null,"out_img_path":null,"is_assign":"1","finish_time":"1533886395"},{"id":"2","uploadcount":"1","order_sn":"0012","total":"8","create_time":"1533054581","isupload":"1","car_plate_number":"122","driver_name":"司机1","in_img_path":null,"out_img_path":null,"is_assign":"1","finish_time":"1533886395"},{"id":"3","uploadcount":"1","order_sn":"0013","total":"9","create_time":"1533054581","isupload":"0","car_plate_number":"123","driver_name":"司机2","in_img_path":null,"out_img_path":null,"is_assign":"1","finish_time":"1533886395"}]
     */

    public int page;
    /**
     * Held as an int, whereas the per-row uploadcount in CarCount is a String.
     */
    public int uploadCount;
    /**
     * Not initialised here, so it stays null until filled.
     */
    public List<CarCount> list;
}
