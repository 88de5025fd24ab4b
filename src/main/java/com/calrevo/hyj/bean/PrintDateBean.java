/*
 * Pair of id and value strings; the no-argument constructor leaves both null.
 */
package com.calrevo.hyj.bean;

public class PrintDateBean {

    public String id;
    public String value;

    public PrintDateBean() {
    }

    public PrintDateBean(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
