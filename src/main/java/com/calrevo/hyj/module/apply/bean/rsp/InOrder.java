/*
 * Holds just the id of an order, which defaults to 0.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class InOrder {
    public int orderId;
}
