/*
 * Holds one province name and the live list of its cities, which the XML handler fills. toString
 * returns the name for display.
 */
package com.calrevo.hyj.utils.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, read from the province data asset.
 */
public class ProvinceModel {
    private String name;
    /**
     * Created empty together with the province, so getCityList never returns null.
     */
    private List<CityModel> cityList = new ArrayList<CityModel>();
    /** Set while the province row is the selected one of a picker. */
    public boolean ischeck;

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The cities in asset order; the list is live, so the parser adds to it. */
    public List<CityModel> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
