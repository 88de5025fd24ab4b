/*
 * Gson-mapped token response. Each field's @SerializedName fixes the JSON key it is read from and
 * written to, so a Java field can be renamed without changing the wire format, but editing an
 * annotation changes it. The class is Serializable, so a whole instance can be put into Android
 * intents or bundles.
 */
package com.calrevo.hyj.module.accont.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyTokenBean implements Serializable {
    @SerializedName("access_token")
    public String access_token;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("user_info ")
    public UserBean user;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("access_token_apply")
    public String access_token_apply;
    /**
     * Starts at 0, and Gson keeps that value when the key is absent because it builds this class
     * through the implicit no-argument constructor.
     */
    @SerializedName("refresh")
    public int refresh = 0;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("user_name")
    public String user_name;
    @SerializedName("version")
    public String version;
    @SerializedName("userId")
    public String userId;
    @SerializedName("usersig")
    public String userSig;
    @SerializedName("name")
    public String name;
}
