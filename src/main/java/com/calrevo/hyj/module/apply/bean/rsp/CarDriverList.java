/*
 * Links a record id and a driver user id to nested driver details.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class CarDriverList {
    public int id;
    public int driver_user_id_FK;
    public Driver driver;

    public class Driver {
        public int id;
        public String username;
        public String mobile;
    }
}
