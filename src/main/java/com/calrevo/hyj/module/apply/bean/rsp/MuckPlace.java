/*
 * Serializable id and title, with an isCheck int that starts at 0.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class MuckPlace implements Serializable {
    public int id;
    public String title;
    public int isCheck = 0;
}
