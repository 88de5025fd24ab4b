/*
 * Serializable project record with a title, an address, coordinates held as strings, and a city
 * path.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class MyProjectInfo implements Serializable {
    public int id;
    public String title;
    /**
     * Typed with ProjectInfo's nested DumperCompanyT, so its values have the same shape as in
     * ProjectInfo.
     */
    public ProjectInfo.DumperCompanyT dumper_company;
    public String address;
    public String lat;
    public String lng;
    public String city_path;

    public class DumperCompanyT {
        public int id;
        public String title;
    }
}
