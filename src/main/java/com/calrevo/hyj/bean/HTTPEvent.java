/*
 * Holds a single integer status, assigned by the constructor and still publicly writable.
 */
package com.calrevo.hyj.bean;

public class HTTPEvent {

    public int status;

    public HTTPEvent(int status) {
        this.status = status;
    }
}
