/*
 * Plain holder for the signed-in user's profile, Bearer token and password-change prompt. The core
 * fields are private, and id, token and ext_info have getters only, so other code can read them
 * but never reset them. The prompt flag and the web-page fields are public and are read and
 * written directly.
 */
package com.calrevo.hyj.project.module.account.bean;

/**
 * The signed-in user as the apply server returns it on login. It is stored as JSON under
 * "HYJ_USER_INFO"; token is the Bearer token of later requests. access_token_apply, user_id and
 * user_name are filled only for the web pages, which expect the older key names.
 */
public class UserInfo {

    private int id;
    private String username;
    /**
     * Stored as a long, so a mobile number written with a leading zero or a plus sign cannot be
     * kept as it was written.
     */
    private long mobile;
    private String avatar;
    private String token;
    private ExtInfo ext_info;

    /** True when the server asks the user to change the password after this login. */
    public boolean need_change_password;
    /** The server's message shown with the change-password prompt. */
    public String msg;

    public String access_token_apply;
    public String user_id;
    public String user_name;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public ExtInfo getExt_info() {
        return ext_info;
    }
}
