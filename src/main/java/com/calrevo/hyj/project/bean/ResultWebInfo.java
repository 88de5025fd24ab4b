/*
 * Pairs a position index with a WebOrder.
 */
package com.calrevo.hyj.project.bean;

public class ResultWebInfo {
    public int index;
    public WebOrder orderInfo;
}
