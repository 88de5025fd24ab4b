/*
 * Serializable navigation item with image and name, plus code and platform as boxed Integers that
 * may be null.
 */
package com.calrevo.hyj.bean;

import java.io.Serializable;

public class ConfigMainNavBean implements Serializable {
    public String img;
    public String name;
    public Integer code;
    public Integer platform;

}
