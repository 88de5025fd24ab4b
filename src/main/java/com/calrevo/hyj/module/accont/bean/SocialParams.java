/*
 * Carries the four values passed to the third-party login call. They are set together by the
 * single constructor and stay public and writable afterwards.
 */
package com.calrevo.hyj.module.accont.bean;

import java.io.Serializable;

/**
 * 功能：第三方登录调用接口时需要的参数
 */
public class SocialParams implements Serializable {
    public String openId;
    public String mobile;
    public String name;
    public String avatar;

    /**
     * No argument is checked, so a null for any of them is stored as is.
     */
    public SocialParams(String openId, String mobile, String name, String avatar) {
        this.openId = openId;
        this.mobile = mobile;
        this.name = name;
        this.avatar=avatar;
    }
}
