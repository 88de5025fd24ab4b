/*
 * Data holder with a single string field, des, which MyDes nests.
 */
package com.calrevo.hyj.project.module.account.bean;

public class ExtInfo {

    public String des;
}
