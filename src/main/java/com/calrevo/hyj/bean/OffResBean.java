/*
 * Generic result with an integer status, an error message and a single payload; the two-argument
 * constructor leaves data null.
 */
package com.calrevo.hyj.bean;

public class OffResBean<T> {
    public int status;
    public String errmsg;
    public T data;

    public OffResBean(int status, String errmsg) {
        this.status = status;
        this.errmsg = errmsg;
    }

    public OffResBean(int status, String errmsg, T data) {
        this.status = status;
        this.errmsg = errmsg;
        this.data = data;
    }
}
