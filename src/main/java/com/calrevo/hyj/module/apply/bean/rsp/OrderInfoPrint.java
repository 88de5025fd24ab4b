package com.calrevo.hyj.module.apply.bean.rsp;

/**
 * Flat print data. carhopper is a String here, unlike the double in CreateOrder.
 */
public class OrderInfoPrint {
    public int id;
    public String order_sn;         //单据号
    public int is_linshi;           //是否临时 
    public int is_assign;           //是否配车
    public String car_company;      //车队
    public String car_plate_number; //车牌号  
    public int project_id_FK;       //工程ID
    public String project_title;    //工程名
    public String mucktype;         //土类
    public int mucktype_id_FK;      //土类id
    public String muckplace;        //消纳场
    public String dump_company;     //总包 
    public String driver_name;      //驾驶员
    public String carhopper;        //车斗
    public String in_img_path;      //进场照片
    public String out_img_path;     //出场照片
    public String manage_in_name;   //进场操作人
    public String manage_out_name;  //出场操作人
    public String captain_name;     //大组长 
    public String create_time;      //建单时间
    public String finish_time;      //完成时间
    public String date;     //拉运日期
    public String in_time;      //进场时间
    public String out_time;      //出场时间
    public int status;              //状态 (0:撤销, 1:进场, 2:出场)
    public int amount;              //单量
    public int price;               //单价（元）
    /**
     * orderCount and todayCount are counts kept apart from this order's own amount.
     */
    public int orderCount;          //范围内单量
    public int todayCount;          //今日单量
    public int work_type;           // 工班 1：白班 2： 夜班
    /**
     * workTypeDate and date are both raw strings. Neither is parsed here.
     */
    public String workTypeDate;     //拉运日期（白班）
}
