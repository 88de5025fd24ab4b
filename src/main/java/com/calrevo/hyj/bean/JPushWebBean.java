package com.calrevo.hyj.bean;

public class JPushWebBean {
    public int type; // 链接类型： 1 ，普通链接；2 跳转，3 百度地图
    public String url; // 普通链接
    /**
     * url is paired with type 1 and url2 with type 3, per the notes on these fields.
     */
    public String url2; // 百度地图
    public String params; // 参数
    public String popupContent;
}
