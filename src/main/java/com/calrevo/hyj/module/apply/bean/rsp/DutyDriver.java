/*
 * Same shape as DriverInfo, with nested user, captain and car records. The one difference is that
 * carhopper is a double here but a String in DriverInfo; the nested classes are inner and need an
 * enclosing DutyDriver.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class DutyDriver {
    public int id;
    public int user_id_FK;
    public int captain_user_id_FK;
    public int car_id_FK;
    public User user;
    public Captain captain;
    public Car car;

    public class User {
        public int id;
        public String username;
        public String mobile;
    }

    public class Captain {
        public int id;
        public String username;
        public String mobile;
    }

    public class Car {
        public int id;
        public int company_id_FK;
        public String car_plate_number;
        public double carhopper;
        public String company;
    }
}
