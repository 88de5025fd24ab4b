/*
 * Holds three string settings nested in PrintConfig, and is Serializable so PrintConfig can be
 * too.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;

public class PrintAllot implements Serializable {
    public String a1;
    public String a2;
    public String a3;
}
