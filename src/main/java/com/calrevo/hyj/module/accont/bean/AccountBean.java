/*
 * Holds a phone number and password pair, both set by the constructor and exposed as public,
 * writable fields.
 */
package com.calrevo.hyj.module.accont.bean;

public class AccountBean {
    //手机号
    public String account;
    //密码
    public String password;

    public AccountBean(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
