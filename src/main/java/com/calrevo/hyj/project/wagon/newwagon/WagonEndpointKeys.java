/*
 * Cache key names that WagonOutSocket uses as its first fallback for host and port.
 */
package com.calrevo.hyj.project.wagon.newwagon;

/**
 * 出碴地址缓存 key。
 */
public final class WagonEndpointKeys {
    public static final String WAGON_OUT_IP = "wagon_out_ip";
    public static final String WAGON_OUT_PORT = "wagon_out_port";

    private WagonEndpointKeys() {
    }
}
