/*
 * Serializable data holder for a Baidu trace start or stop request. isOpenId selects the action.
 * The remaining public strings name the trace service, the entity and the project, captain, driver
 * and car details tied to it.
 */
package com.calrevo.hyj.event;

import java.io.Serializable;

/**
 * Track request for the Baidu trace service, parsed from the web page's JSON and also sent as the
 * "baiduevent" intent extra.
 */
public class BaiduEvent implements Serializable {

    /**
     * A fixed serialVersionUID keeps the class's serialized form stable while it travels as an
     * intent extra.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 1 starts tracking, 2 stops it.
     */
    public int isOpenId;
    /**
     * Numeric id of the trace service, as text.
     */
    public String serviceId;
    public String entity_name;
    public String entity_desc;
    /**
     * Entity name used when stopping, and a custom column of each point.
     */
    public String capityName;
    public String captainID;
    public String projectID;
    public String projectName;
    public String driverID;
    public String driverName;
    public String carStatus;
}
