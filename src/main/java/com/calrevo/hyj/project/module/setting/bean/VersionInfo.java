package com.calrevo.hyj.project.module.setting.bean;

public class VersionInfo {

    /**
     * operated_user :
     * id : 8901
     * checkcode :
     * type : 1
     * memory : 40.0M
     * create_time : 1618301796
     * inside_version : 1631172875630
     * version : minAndroidVersion is not used
     * remark : 发版测试
     * status : 1
     * isUpdate : 1
     * isDownload : 1
     * fileName : webapp-1.0.0.zip
     */

    public String operated_user;
    public String package_addr;
    public int id;
    public String checkcode;
    public int type;
    public String memory;
    public String create_time;
    public long inside_version;
    public String version;
    public String remark;
    public int status;
    public int isUpdate;
    public int isDownload;
    public String fileName;

}
