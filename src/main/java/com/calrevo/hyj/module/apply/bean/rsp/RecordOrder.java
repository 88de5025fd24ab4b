/*
 * Holds user and order ids, a printType, an amount and the printContent text.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class RecordOrder {
    public int userId;
    public int orderId;
    public int printType;
    public int amount; // 单量
    public String printContent;
}
