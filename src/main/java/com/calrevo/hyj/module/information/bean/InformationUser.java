package com.calrevo.hyj.module.information.bean;

/**
 * Publisher of an InformationContent. Field names follow the server's JSON keys exactly, including
 * roleid and provicncal. Renaming any field stops that value from being filled.
 */
public class InformationUser {
    /**
     * userId : 1
     * roleid : demo, user, ROLE_COMPANY
     * status : 8
     * type : 2
     * name : 员工账号
     * city : 苏州
     * provicncal : 上海
     * email :
     * idcard :
     * bonusMoney : 360
     * weight :
     * money : 360
     * createdDate : 142063562600
     * updatedDate : 142063562600
     * lastLoginIp : 127.0.0.1
     * lastLoginTime : 142063562600
     * latitudeLongitude :
     * mobile :
     * registrationId :
     * downloadCount : 7
     * inviteCount : 8
     * nickname : 111
     * avatar : <nil>
     * userCertificate : <nil>
     */

    public int userId;
    public String roleid;
    public int status;
    public int type;
    public String name;
    public String city;
    public String provicncal;
    public String email;
    public String idcard;
    /**
     * A whole number. The sample shows 360.
     */
    public int bonusMoney;
    public String weight;
    public int money;
    public long createdDate;
    public long updatedDate;
    public String lastLoginIp;
    public long lastLoginTime;
    public String latitudeLongitude;
    public String mobile;
    public String registrationId;
    public int downloadCount;
    public int inviteCount;
    public String nickname;
    /**
     * May be absent. wxAvatar is a separate field.
     */
    public String avatar;
    public String userCertificate;
    public String wxAvatar;
}
