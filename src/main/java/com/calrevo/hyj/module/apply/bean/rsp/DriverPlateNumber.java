/*
 * Wraps one nested car record and a separate linshi_carcompany_id. Car is an inner class, so
 * building one needs an enclosing instance.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class DriverPlateNumber {
    public Car car;
    public int linshi_carcompany_id;

    public class Car {
        public int id;
        public int company_id_FK;
        public String car_plate_number;
        public String carhopper;
        public String company;
        public String img;
        public int car_type;
        public int status; // 车状态 1：派发单据预占车id 2：确认派发归位车id 3：清单退回车id
    }
}
