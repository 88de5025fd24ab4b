/*
 * Holds one city name and the live list of its districts, which the XML handler fills. toString
 * returns the name, so an adapter that prints items shows it.
 */
package com.calrevo.hyj.utils.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province with its districts, read from the province data asset.
 */
public class CityModel {
    private String name;
    /**
     * Created empty together with the city, so getDistrictList never returns null.
     */
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();
    /** Set while the city row is the selected one of a picker. */
    public boolean ischeck;

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The districts in asset order; the list is live, so the parser adds to it. */
    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
