package com.calrevo.hyj.event;

/**
 * Posted on EventBus after the apply (site management) login; status 0 means it succeeded and
 * the pages should reload with the new token.
 */
public class ApplyLoginEvent {

    public int status;

    public ApplyLoginEvent(int status) {
        this.status = status;
    }
}
