/*
 * Generic response with an integer status, an error message and one payload; data stays null when
 * the two-argument constructor is used.
 */
package com.calrevo.hyj.bean;

public class ResBean<T> {

    public int status;
 	public String errmsg;
 	public T data;

    public ResBean(int status, String errmsg) {
        this.status = status;
        this.errmsg = errmsg;
    }

    public ResBean(int status, String errmsg, T data) {
        this.status = status;
        this.errmsg = errmsg;
        this.data = data;
    }
}
