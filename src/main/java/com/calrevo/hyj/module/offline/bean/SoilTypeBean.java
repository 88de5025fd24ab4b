/*
 * Pairs an int tid with a title; SiteBean lists these as mucktypeList.
 */
package com.calrevo.hyj.module.offline.bean;

public class SoilTypeBean {

    public int tid;
    public String title;
}
