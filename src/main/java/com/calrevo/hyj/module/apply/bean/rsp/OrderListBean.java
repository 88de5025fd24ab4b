/*
 * Order list row with status, times and in and out manager ids, plus nested driver, manager_in and
 * manager_out records. All three nested classes are inner, so each needs an enclosing
 * OrderListBean to create.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class OrderListBean {
    public int id;//单据ID
    public String order_sn;//单据编号
    public String car_plate_number;//车牌号
    /**
     * car_id_FK is a String, while driver_user_id_FK is an int.
     */
    public String car_id_FK;//车辆id
    public String carhopper;//车斗
    public int driver_user_id_FK;//司机ID
    public String create_time;
    public String finish_time;
    public int status;//状态 1在场
    public int manage_out_user_id_FK;//出车
    public int manage_in_user_id_FK;
    public int work_type;// 1：白班 2：夜班
    public ManagerIn manager_in;
    public Driver driver;
    public ManagerOut manager_out;
    public int is_assign; //是否配车 1：未派车，2：配车完成
    public int is_linshi;

    public class Driver {
        public int id;
        public String username;
        public String mobile;
    }

    public class ManagerIn {
        public int id;
        public String username;
    }

    public class ManagerOut {
        public int id;
        public String username;
    }
}
