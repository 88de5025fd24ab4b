/*
 * Server reply to an offline order upload, giving the stored order number and id.
 */
package com.calrevo.hyj.project.module.order.bean;

public class OrderResult {

    /**
     * order_sn : order_15242627169959
     * id : 86
     */

    public String order_sn;
    public int id;
}
