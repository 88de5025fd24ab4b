/*
 * Carries the screen-state code, set in the constructor, that is passed on to the web page.
 */
package com.calrevo.hyj.event;

/**
 * Screen state change passed on to the web page as getScreenStatus(status): 0 screen off,
 * 1 screen on, 2 system dialogs closed (e.g. the Home key).
 */
public class ScreenStatusEvent {

    public int status;

    public ScreenStatusEvent(int status) {
        this.status = status;
    }
}
