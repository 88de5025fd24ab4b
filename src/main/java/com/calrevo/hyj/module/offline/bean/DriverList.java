/*
 * Entry with plate number, driver and count; compareTo orders entries by count, so sorting a list
 * puts the smallest count first.
 */
package com.calrevo.hyj.module.offline.bean;

public class DriverList implements Comparable<Object>{
    public int id;
    public String car_plate_number;
    public int status;
    public Driver driver;
    public int count;

    /**
     * o must be a non-null DriverList, else it throws; counts 2 and 5 give -1, equal counts 0.
     */
    @Override
    public int compareTo(Object o) {
        DriverList driverList = (DriverList) o;
        if (count == driverList.count){
            return 0;
        }
        if (count < driverList.count){
            return -1;
        }else {
            return 1;
        }
    }
    public class Driver {
        public int id;
        public String mobile;
        public String username;

    }
}
