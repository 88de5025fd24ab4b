/*
 * Pairs an int pid with a title; SiteBean keeps these in muckplaceList.
 */
package com.calrevo.hyj.module.offline.bean;

public class MuckListBean {

    public int pid;
    public String title;
}
