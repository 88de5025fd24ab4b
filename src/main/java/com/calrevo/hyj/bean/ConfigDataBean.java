/*
 * Pairs an integer id with a Config that holds version strings and is_web.
 */
package com.calrevo.hyj.bean;

public class ConfigDataBean {
    public int  id;
    public Config config;
}
