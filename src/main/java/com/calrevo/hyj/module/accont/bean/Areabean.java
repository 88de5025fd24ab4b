/*
 * Plain holder for a chosen address, with numeric province, city and district ids next to their
 * display names and a free-text address line.
 */
package com.calrevo.hyj.module.accont.bean;

public class Areabean {
    public int provinceId;
    public int cityId;
    public int districtId;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String addressName;

}
