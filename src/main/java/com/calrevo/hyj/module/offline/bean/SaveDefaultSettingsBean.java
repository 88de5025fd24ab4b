/*
 * Groups a carhopper string with two int values, printCont and sinceFall.
 */
package com.calrevo.hyj.module.offline.bean;

public class SaveDefaultSettingsBean {
    public String carhopper;
    public int printCont;
    public int sinceFall;
}
