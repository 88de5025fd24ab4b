/*
 * Data holder that combines an ExtInfo object with a mobile string.
 */
package com.calrevo.hyj.project.module.account.bean;

public class MyDes {

    public ExtInfo extInfo;
    public String mobile;
}
