package com.calrevo.hyj.project.module.setting.bean;

import com.google.gson.Gson;

public class Badge {
    /**
     * infoTempNum : 1
     * hyjPushNum : 1
     * diggerAttendanceNum : 1
     * updateOrderApplyNum : 1
     * approvalNum : 2
     * workNum : 1
     * errmsg : 成功
     * status : 0
     */

    public Integer infoTempNum;
    public Integer hyjPushNum;
    public Integer diggerAttendanceNum;
    public Integer updateOrderApplyNum;
    public Integer approvalNum;
    public Integer workNum;
    public String errmsg;
    public Integer status;

    public static Badge objectFromData(String str) {

        return new Gson().fromJson(str, Badge.class);
    }
}
