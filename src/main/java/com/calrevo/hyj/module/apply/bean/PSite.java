/*
 * Holds a name, a number and a status, all set together by the only constructor.
 */
package com.calrevo.hyj.module.apply.bean;

public class PSite {
    public String name;
    public int number;
    public int status;

    public PSite(String name, int number, int status){
        this.name = name;
        this.number = number;
        this.status = status;
    }
}
