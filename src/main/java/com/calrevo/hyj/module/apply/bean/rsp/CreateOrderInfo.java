package com.calrevo.hyj.module.apply.bean.rsp;

public class CreateOrderInfo {
    public int orderId;
    /**
     * orderInfo is null until assigned. orderId sits outside it.
     */
    public OrderInfo orderInfo;

    /**
     * Non-static inner class, so building one needs a CreateOrderInfo instance.
     */
    public class OrderInfo {
        public int id;
        public String order_sn;         //单据号
        public int is_linshi;           //是否临时 
        public int is_assign;           //是否配车
        public String car_company;      //车队
        public String car_plate_number; //车牌号  
        public String repeal_time;      //撤销时间
        public String repeal_remark;    //撤销原因
        public String project_title;    //工程名
        public String mucktype;         //土类
        public String muckplace;        //消纳场
        public String dump_company;     //总包 
        public String driver_name;      //驾驶员
        /**
         * carhopper is a String here, but a double in CreateOrder.
         */
        public String carhopper;        //车斗
        public String in_img_path;      //进场照片
        public String out_img_path;     //出场照片
        public String manage_in_name;   //进场操作人
        public String manage_out_name;  //出场操作人
        public String captain_name;     //大组长 
        public String create_time;      //建单时间
        public String finish_time;      //完成时间
        public int status;              //状态 (0:撤销, 1:进场, 2:出场)
        public int amount;              //单量
        public int price;               //单价（元）
        public String[] extra_img_paths;//额外照片
        public int work_type;           // 工班 1：白班 2： 夜班
        public int finance_done;        // 财务今日已审核
    }
}
