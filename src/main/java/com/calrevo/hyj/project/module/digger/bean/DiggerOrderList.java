/*
 * A DiggerOrder row with two per-plate counts filled by DiggerManager.groupByPlateOrders: the
 * total number of rows for that plate and how many of them are uploaded.
 */
package com.calrevo.hyj.project.module.digger.bean;

public class DiggerOrderList extends DiggerOrder {
    private String total;
    private String uploadcount;
    public String getTotal() {
        return total;
    }
    
    public void setTotal(String total) {
        this.total = total;
    }
    
    public String getUploadcount() {
        return uploadcount;
    }
    
    public void setUploadcount(String uploadcount) {
        this.uploadcount = uploadcount;
    }
}
