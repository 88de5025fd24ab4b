/*
 * Records one change to an order: who made it, the before and after states as strings, a remark, a
 * time and an upload flag.
 */
package com.calrevo.hyj.project.bean;

import java.util.Map;

public class ModificationWebOrderJson {
    public Long id;
    public String operation_user_id_FK;
    public String orderSn;
    public String update;
    public String before;
    /**
     * Starts at 3 in every new instance and keeps that value unless it is assigned.
     */
    public int operation_type = 3;//2修改1补单3闭环
    public String operation_remark;
    public String operation_time;
    public Map<String,Object> operator;
    public int isupload;
}
