/*
 * Connection phases held in AbstractWagonSocket's state field.
 */
package com.calrevo.hyj.project.wagon.newwagon;

public enum WagonConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
