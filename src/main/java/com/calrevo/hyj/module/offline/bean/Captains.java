/*
 * Record pairing an id and remark with a UserBean and integer codes.
 */
package com.calrevo.hyj.module.offline.bean;

public class Captains {

    public int id;
    public UserBean user;
    public String remark;
    public int work_type;
    public int status;
    public int is_boss;
    public int work_status;
}
