/*
 * Holds an int id, mobile and username; Captains links one per entry.
 */
package com.calrevo.hyj.module.offline.bean;

public class UserBean{

    public int id;
    public String mobile;
    public String username;
}
