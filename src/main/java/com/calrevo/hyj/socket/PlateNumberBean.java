/*
 * Event object that PlateTcpClient fills from each received message and posts on the default
 * EventBus.
 */
package com.calrevo.hyj.socket;

import java.net.InetAddress;

public class PlateNumberBean {
    public InetAddress addr;
    public PlateTransceiver transceiver;
    public String s;
    public int type;
    public String imagePath;
}
