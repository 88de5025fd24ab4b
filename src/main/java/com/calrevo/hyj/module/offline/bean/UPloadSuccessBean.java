/*
 * Holds the int orderId and string orderSn of one order.
 */
package com.calrevo.hyj.module.offline.bean;

public class UPloadSuccessBean {

    public int orderId;
    public String orderSn;
}
