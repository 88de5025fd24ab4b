/*
 * Serializable order id, with is_linshi and status ints.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class OrderPlateNumber implements Serializable {
    public int id;
    public int is_linshi;
    public int status;
}
