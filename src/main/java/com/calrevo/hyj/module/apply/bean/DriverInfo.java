/*
 * Driver record that pairs its own id fields with nested user, captain and car records. The nested
 * classes are inner, not static, so building one by hand needs a DriverInfo instance.
 */
package com.calrevo.hyj.module.apply.bean;

public class DriverInfo {
    public int id;
    public int user_id_FK;
    public int captain_user_id_FK;
    public int car_id_FK;
    public User user;
    public Captain captain;
    public Car car;

    public class User {
        public String username;
        public String mobile;
        public int id;
    }

    public class Captain {
        public String username;
        public String mobile;
        public int id;
    }

    /**
     * carhopper is a String in this car record.
     */
    public class Car {
        public String carhopper; //车斗
        public String car_plate_number;
        public int company_id_FK;
        public String company;
        public int id;
    }
}
