/*
 * Serializable holder for one geographic point: longitude and latitude plus its address and area
 * names.
 */
package com.calrevo.hyj.h5.params;

import java.io.Serializable;

public class MapBean implements Serializable {
    public double longitude;
    public double latitude;
    public String address;
    public String city;
    public String area;
    public String township;
    public String province;
}
