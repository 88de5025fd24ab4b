/*
 * Bundles an order with its type code, the Config to apply to it and a string sn.
 */
package com.calrevo.hyj.project.bean;

public class OrderConfig {
    public WebOrder order;
    public int type;//1新增订单，//2修改订单
    public Config config;
    public String sn;
}
