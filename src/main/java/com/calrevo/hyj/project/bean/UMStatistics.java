/*
 * Holds an event ID with a raw, untyped Map of values for that event.
 */
package com.calrevo.hyj.project.bean;

import java.util.Map;

public class UMStatistics {
    public String eventID;
    public Map map;
}
