/*
 * A page number together with one page of orders, typed as DiggerOrder or a subclass.
 */
package com.calrevo.hyj.project.module.digger.bean;

import java.util.List;

public class CallDiggerGroup<T extends DiggerOrder> {
    public int page;
    public List<T> list;

}
