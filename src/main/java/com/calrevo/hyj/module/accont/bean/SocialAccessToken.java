/*
 * Token and user data returned after a third-party login. The expiration number, open id and
 * nested UserBean are kept as received, and the class is Serializable so an instance can travel
 * between Android components.
 */
package com.calrevo.hyj.module.accont.bean;

import java.io.Serializable;

/**
 * 功能：第三方登录后返回的 token 和用户信息
 */
public class SocialAccessToken implements Serializable {
    public String accessToken;
    public long expiration;
    public String openId;
    public String usId;
    public String name;
    public String roleid;
    public UserBean user;
}
