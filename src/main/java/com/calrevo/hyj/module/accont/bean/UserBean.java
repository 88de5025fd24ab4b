/*
 * Gson-mapped user profile with nested certificate data, balances and login metadata.
 * latitudeLongitude has no annotation and so maps under its field name. totalMoney derives a
 * combined balance from the two integer money fields.
 */
package com.calrevo.hyj.module.accont.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable {
    //1、用户 id
    @SerializedName("userId")
    public Integer userId;

    //2、用户名
    @SerializedName("name")
    public String name;

    //5、手机号
    @SerializedName("mobile")
    public String mobile;

    //8、用户邮箱
    @SerializedName("email")
    public String email;

    //10、用户头像 网络图片链接资源
    @SerializedName("avatar")
    public String avatar;

    //11、鹰眼发送给服务器的坐标值 格式如：139.12,39.99
    public String latitudeLongitude;

    @SerializedName("userCertificate")
    public UserCertificate userCertificate;

    //12、发送给服务器的状态值
    @SerializedName("status")
    public int status;

    @SerializedName("createdDate")
    public String createdDate;

    @SerializedName("updatedDate")
    public String updatedDate;

    @SerializedName("bonusMoney")
    public int bonusMoney;

    @SerializedName("money")
    public int money;

    /**
     * The Java name rid differs from the JSON key registrationId, so code must use rid while the
     * JSON uses registrationId.
     */
    @SerializedName("registrationId")
    public String rid;

    @SerializedName("lastLoginTime")
    public String lastLoginTime;

    @SerializedName("lastLoginIp")
    public String lastLoginIp;

    @SerializedName("idcard")
    public String idcard;

    @SerializedName("amount")
    public double amount;

    @SerializedName("amount_arrears")
    public double amount_arrears;

    @SerializedName("amount_late_fee")
    public double amount_late_fee;

    /**
     * Adds bonusMoney and money as ints, for example 30 + 120 gives 150; a sum above
     * Integer.MAX_VALUE wraps around to a negative value.
     */
    public int totalMoney() {
        return bonusMoney + money;
    }
}
