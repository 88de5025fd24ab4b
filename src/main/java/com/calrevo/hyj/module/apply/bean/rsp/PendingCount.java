/*
 * Pairs a date string with an order amount.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class PendingCount {
    public String date;
    public int orderAmount;
}
