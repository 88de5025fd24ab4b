/*
 * Holds one district's name and postal code as read from the XML attributes. Either is null when
 * its attribute is missing, and toString returns the name so list adapters display it.
 */
package com.calrevo.hyj.utils.xml.model;

/**
 * A district of a city, read from the province data asset.
 */
public class DistrictModel {
    private String name;
    private String zipcode;
    /** Set while the district row is the selected one of a picker. */
    public boolean ischeck;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    /** Postal code of the district; may be null when the asset names none. */
    public String getZipcode() {
        return zipcode;
    }

    @Override
    public String toString() {
        return name;
    }
}
