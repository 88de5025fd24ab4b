package com.calrevo.hyj.project.module.setting.bean;

public class LocWebInfo {

    /**
     * webVersion : 1.0
     * province : 北京
     * city : 北京
     * browserVersion : 47.0 镜像爬虫
     * insideVersionMax : 333333
     * insideVersionMin : 100000
     * systemVersionAN : 23
     * systemVersionIOS : 15.3.3
     */


    public String webVersion;
    public String province;
    public String city;
    public String browserVersion;
    public String insideVersionMax;
    public String insideVersionMin;
    public String systemVersionAN;
    public String systemVersionIOS;

}
