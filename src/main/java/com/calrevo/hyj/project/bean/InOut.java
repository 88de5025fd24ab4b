/*
 * Holds the entry time for Config, and is Serializable so Config can be too.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;

public class InOut implements Serializable {
    public String timein;//入场时间
}
