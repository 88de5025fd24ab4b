/*
 * Carries the list of scale weights handed over in the constructor. The list is held as given, not
 * copied.
 */
package com.calrevo.hyj.event;

import java.util.List;

/**
 * Weights read from the Bluetooth scale since the last post, oldest first. Serialized as
 * {"data":[...]} for the web page.
 */
public class WeightEvent {

    public List<Integer> data;

    public WeightEvent(List<Integer> data) {
        this.data = data;
    }
}
