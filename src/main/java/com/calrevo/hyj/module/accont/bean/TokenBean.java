/*
 * Gson-mapped token response. The annotated keys bind the token, its type and expiry, the nested
 * user and the name, signature and user id. account and password carry no annotation, so Gson maps
 * them under their own field names.
 */
package com.calrevo.hyj.module.accont.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenBean implements Serializable {
    //1、保存token
    @SerializedName("access_token")
    public String accessToken;

    //2、令牌类型，一般来说直接使用在 Authorization 请求头信息中
    @SerializedName("token_type")
    public String tokenType;

    //3、刷新令牌有效时间
    @SerializedName("expires_in")
    public long expiresIn;

    //5、接口不返回用户信息
    @SerializedName("user_info ")
    public UserBean user;

    @SerializedName("name")
    public String name;

    @SerializedName("usersig")
    public String userSig;

    @SerializedName("userId")
    public String userId;


    public String account;     //1、手机号

    public String password;    //2、密码

}
