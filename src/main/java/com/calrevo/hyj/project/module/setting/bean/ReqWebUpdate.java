package com.calrevo.hyj.project.module.setting.bean;

import com.calrevo.hyj.project.api.BaseUrl;

public class ReqWebUpdate {

    /**
     * insideVersion : 0
     * env : 2
     * province : 北京
     * city : 北京
     * type : 1
     * webVersion : 1.0
     */


    public Integer insideVersion;
    public String userId;
    public Integer env;
    public String province;
    public String city;
    public String type;
    public String webVersion;

    public ReqWebUpdate() {
        type = "1";
        env = BaseUrl.ENV;
    }
}
