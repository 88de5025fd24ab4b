/*
 * Flat holder for a shop session: user and session ids, profile fields, a login flag and an access
 * token, all public.
 */
package com.calrevo.hyj.module.accont.bean;

public class ShopBean {
    public String user_id;
    public String sess_id;
    public String mobile;
    public String nickName;
    public String avatarUrl;
    public String language;
    public boolean is_login;
    public String accesstoken;
}
