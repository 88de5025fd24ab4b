/*
 * An id and a title, with an isShow flag that starts false.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class CarCompany {
    public int id;
    public String title;
    public boolean isShow = false;
}
