/*
 * Plain login data holder with the phone, both token strings, refresh and version as text, and the
 * user's numeric id and name.
 */
package com.calrevo.hyj.module.accont.bean;

public class LoginBean {
    public String mobile;
    public String access_token;
    public String access_token_apply;
    public String refresh;
    public String version;
    public int user_id;
    public String user_name;
}
