package com.calrevo.hyj.project.module.setting.bean;

import com.google.gson.Gson;

public class WebVersionInfo {

    public String province;
    public String source_host;
    public Integer id;
    public Integer type;
    public String create_time;
    public String web_url;
    public String web_version;
    public String user_ids;
    public String package_name;
    public String city;
    public Integer status;
    public String project_user_ids;

    public static WebVersionInfo objectFromData(String str) {

        return new Gson().fromJson(str, WebVersionInfo.class);
    }
}
