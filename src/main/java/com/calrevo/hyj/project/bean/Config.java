/*
 * Pairs entry-time settings with receipt print settings, and every nested type is Serializable
 * too.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;

public class Config implements Serializable {
    public InOut in_out;

    public PrintConfig print;
}
