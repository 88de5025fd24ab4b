/*
 * Configuration values made of two version strings and an integer is_web flag.
 */
package com.calrevo.hyj.bean;

public class Config {
    public String  apply_version;
    public String  info_version;
    public int  is_web;
}
