/*
 * Carries two strings for a car going out: its hopper and its soil type.
 */
package com.calrevo.hyj.module.apply.bean;

public class Choice {
    public String outCarhopper;   //出场车斗
    public String outMuckstyle;   //出场土类
}
