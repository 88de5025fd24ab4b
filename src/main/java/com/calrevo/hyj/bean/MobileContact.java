/*
 * Phone contact with pinyin and selection flags; as a raw BaseBean it also carries status, errmsg
 * and data.
 */
package com.calrevo.hyj.bean;

public class MobileContact extends BaseBean {
    public String name;
    public String mobile;
    public String firstPinYin;

    public boolean ischecked;
    public boolean isSource;
    public String mobileContactPinyin;
    public String historyCheckedTime;
    public boolean hideEnable;
    public int addCheckedList = 0;
}
