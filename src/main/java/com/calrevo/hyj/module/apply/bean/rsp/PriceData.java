/*
 * Pairs an id with an integer price.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class PriceData {
    public int id;
    public int price;
}
