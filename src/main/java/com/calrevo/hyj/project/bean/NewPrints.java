/*
 * Wraps a list of print elements, and PrintWebBean is Serializable, so the whole list can be
 * serialized.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;
import java.util.List;

public class NewPrints implements Serializable {
    public List<PrintWebBean> newdata;
}
