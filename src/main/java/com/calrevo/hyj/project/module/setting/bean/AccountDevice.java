package com.calrevo.hyj.project.module.setting.bean;

public class AccountDevice {


    /**
     * address : 45
     * machine_detail : 42
     * id : 47
     * login_type : 48
     * login_time : 45
     * machine_uuid : 31
     */

    public int id;
    public String machine_detail;
    public int login_type;
    public String login_time;
    public String machine_uuid;
    public String address;

}
