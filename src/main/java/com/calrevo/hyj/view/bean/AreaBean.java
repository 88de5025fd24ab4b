/*
 * Holds an area's name and code, plus a mutable isChoose selection flag.
 */
package com.calrevo.hyj.view.bean;

public class AreaBean {
    public AreaBean(String name,String code){
        this.name = name;
        this.code = code;
    }
    public String name;
    public String code;
    public boolean isChoose;
}
