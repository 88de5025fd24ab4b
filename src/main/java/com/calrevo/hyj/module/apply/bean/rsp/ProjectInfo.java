/*
 * Serializable project record. Its nested DumperCompanyT also implements Serializable, which
 * serialization requires because dumper_company is a field of this class.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
    public int id;
    public String title;
    public DumperCompanyT dumper_company;
    public String address;
    public String lat;
    public String lng;
    public String city_path;

    public class DumperCompanyT implements Serializable {
        public int id;
        public String title;
    }
}
