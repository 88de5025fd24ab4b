/*
 * Serializable id and title, with a check int that starts at 0.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class MuckType implements Serializable {
    public int id;
    public String title;
    public int check = 0;

}
