package com.calrevo.hyj.project.module.setting.bean;

import com.google.gson.Gson;

public class APPVersionInfo {

    public Integer id;
    public String create_time;
    public String update_time;
    public String package_addr;
    public String update_tips;
    public Integer update_tips_type;
    public Integer type;
    public String remark;
    public String source_host;
    public String channel_no;
    public Integer status;
    public Integer env;
    public String inside_version;
    public String channel;
    public Object operated_user;
    public Object json_str;
    public Object backout_time;
    public String issue_time;
    public String version;
    public String size;
    public Integer update_type;


    public static APPVersionInfo objectFromData(String str) {

        return new Gson().fromJson(str, APPVersionInfo.class);
    }


}
