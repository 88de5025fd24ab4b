/*
 * Serializable holder of an alert title, a web content string and an integer index.
 */
package com.calrevo.hyj.bean;

import java.io.Serializable;

public class JPushBean implements Serializable{
    public String alerttitle;
    public String webContext;
    public int index;

}
