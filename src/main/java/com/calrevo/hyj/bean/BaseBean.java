/*
 * Generic response wrapper holding a status string, an error message and a list of items.
 */
package com.calrevo.hyj.bean;

import java.util.List;

public class BaseBean<T> {
    public String status;
    public String errmsg;
    public List<T> data;
}
