/*
 * Login and device record combining user, location, app and system versions, network and machine
 * details; its string form covers only part of these fields.
 */
package com.calrevo.hyj.bean;

public class LogBean {
    public String userId;
    public String registrationId;
    /**
     * A record whose platform is never set reports 3, the pc value.
     */
    public int platform = 3; //1：ios 2：安卓 3：pc
    public String account;
    /**
     * lat and lon are primitive doubles, so they read 0.0 until they are assigned.
     */
    public double lat;
    public double lon;
    public String appVersion;
    public String sysVersion;
    public String mobileVersion;
    public String network;
    public String toker;
    public String address;
    public String login_ip;
    public String machine_uuid;
    public int login_type;
    public String machine_detail;

    @Override
    public String toString() {
        // Prints fields up to toker only; address, login_ip, machine_uuid, login_type and
        // machine_detail do not appear.
        return "LogBean{" +
                "userId='" + userId + '\'' +
                ", registrationId='" + registrationId + '\'' +
                ", platform=" + platform +
                ", account='" + account + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", appVersion='" + appVersion + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", mobileVersion='" + mobileVersion + '\'' +
                ", network='" + network + '\'' +
                ", toker='" + toker + '\'' +
                '}';
    }
}
