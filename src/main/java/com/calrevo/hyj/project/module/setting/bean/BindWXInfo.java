package com.calrevo.hyj.project.module.setting.bean;

import com.google.gson.Gson;

public class BindWXInfo {

    private int id;
    private int user_id_FK;
    private String jpush_registration_id;
    private String real_weixin_open_id;
    private String real_wx_open_name;

    public static BindWXInfo objectFromData(String str) {
        return new Gson().fromJson(str, BindWXInfo.class);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id_FK() {
        return user_id_FK;
    }

    public void setUser_id_FK(int user_id_FK) {
        this.user_id_FK = user_id_FK;
    }

    public String getJpush_registration_id() {
        return jpush_registration_id;
    }

    public void setJpush_registration_id(String jpush_registration_id) {
        this.jpush_registration_id = jpush_registration_id;
    }

    public String getReal_weixin_open_id() {
        return real_weixin_open_id;
    }

    public void setReal_weixin_open_id(String real_weixin_open_id) {
        this.real_weixin_open_id = real_weixin_open_id;
    }

    public String getReal_wx_open_name() {
        return real_wx_open_name;
    }

    public void setReal_wx_open_name(String real_wx_open_name) {
        this.real_wx_open_name = real_wx_open_name;
    }
}
