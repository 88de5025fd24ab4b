/*
 * Key and value string pair; both are null until assigned.
 */
package com.calrevo.hyj.bean;

public class SaveDataBean {
    public String key;
    public String value;

    public SaveDataBean() {
    }

}
