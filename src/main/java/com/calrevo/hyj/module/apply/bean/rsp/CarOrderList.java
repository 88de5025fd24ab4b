/*
 * Serializable order record that combines flat columns (ids, names, image paths, times, amount and
 * price) with nested project, captain, car, driver, manager and operator objects. Every nested
 * class is an inner class that also implements Serializable. Serializing one of them also writes
 * its enclosing CarOrderList, so the outer class has to stay Serializable too.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class CarOrderList implements Serializable{
    public int id;
    public int project_id_FK;
    public int car_company_id_FK;
    /**
     * car_id_FK and muckplace_id_FK are Strings, while the other _FK ids here are ints.
     */
    public String car_id_FK;
    public String order_sn;
    public String car_plate_number;
    public String project_title;
    public String mucktype;
    public int mucktype_id_FK;
    public String muckplace;
    public String muckplace_id_FK;
    public String car_company;
    public int driver_user_id_FK;
    public int captain_user_id_FK;
    public String dump_company;
    public String carhopper;
    public String in_img_path;
    public String out_img_path;
    public String driver_name;
    public String captain_name;
    public int manage_in_user_id_FK;
    public int manage_out_user_id_FK;
    public String manage_in_name;
    public String manage_out_name;
    public String create_time;
    public String finish_time;
    public int status;
    public int amount; // 单量
    public int price; // 单价（元）
    public Buildingproject buildingproject;
    /**
     * The fields captain, car and driver have the same lowercase names as the nested types they
     * hold.
     */
    public captain captain;
    public car car;
    public driver driver;
    /**
     * The in and out managers refer to the nested ManagerIn and ManagerOut by their fully
     * qualified names.
     */
    public com.calrevo.hyj.module.apply.bean.rsp.CarOrderList.ManagerIn manager_in;
    public com.calrevo.hyj.module.apply.bean.rsp.CarOrderList.ManagerOut manager_out;
    public int is_assign; //是否配车 1：未派车，2：配车完成
    public int is_linshi;
    public int work_type;
    public String[] extra_img_paths;
    /**
     * printStatus uses camelCase, unlike the snake_case fields around it.
     */
    public int printStatus;
    public OperateRelated operate_related;

    public class Buildingproject implements Serializable {
        public int id;
        public String title;
        public int dumper_company_id_FK;
    }

    public class captain implements Serializable {
        public int id;
        public String username;
        public String mobile;
    }

    public class car implements Serializable {
        public int id;
        public int company_id_FK;
        public String car_plate_number;
        public String carhopper;
        public String company;
        public String grouping;
        public String car_sn;
        public String img;
        public int is_using;
        public int car_type; // 车类型 0：自营车 1：外协车
        public int status; // 车状态 1：派发单据预占车id 2：确认派发归位车id 3：清单退回车id
    }

    public class driver implements Serializable {
        public int id;
        public String username;
        public String mobile;
    }

    public class ManagerOut implements Serializable {
        public int id;
        public String username;
        public String mobile;
    }

    public class ManagerIn implements Serializable {
        public int id;
        public String username;
        public String mobile;
    }

    /**
     * Pairs an operation_type with the nested Operator, which carries only an id and a username.
     */
    public class OperateRelated implements Serializable {
        public int operation_type;
        public Operator operator;
    }

    public class Operator implements Serializable {
        public int id;
        public String username;
    }
}
