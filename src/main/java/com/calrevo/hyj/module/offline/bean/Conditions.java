/*
 * Groups filter, sort and paging values; every field is a boxed Integer or a String, so any of
 * them can be left null.
 */
package com.calrevo.hyj.module.offline.bean;

public class Conditions {
    public String area;

    public Integer settlementWay;//结算方式

    public Integer type;

    public Integer child_type;

    public String city;

    public String province;

    public Integer timeLimit;

    public Integer pageNumber;

    public Integer pageSize;

    public Integer sortColumn;

    public Integer sortDirection;
}
