/*
 * Pairs an int cid with a title; SiteBean holds a list of these.
 */
package com.calrevo.hyj.module.offline.bean;

public class CarCompanys {
    public int cid;
    public String title;
}
