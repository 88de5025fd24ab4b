/*
 * Holds a user id and user name as strings, and is Java-serializable.
 */
package com.calrevo.hyj.module.offline.bean;

import java.io.Serializable;

public class AdminBean implements Serializable {

    public String userId;
    public String userName;
}
