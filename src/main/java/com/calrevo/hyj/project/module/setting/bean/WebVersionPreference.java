package com.calrevo.hyj.project.module.setting.bean;

public class WebVersionPreference {

    public int appVersion;
    public String webVersion;
    public String blackWebVersion;
    public String webLocal;
    public String titleAddress;
    public WebVersionInfo webVersionInfo;

}
