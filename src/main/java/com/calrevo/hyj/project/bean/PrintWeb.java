/*
 * Models one order record as sent for printing. objectFromData fills it from JSON with Gson, and
 * the nested BuildingprojectBean, DumperCompanyBean and ManagerOutBean types take the nested JSON
 * objects. Fields typed Object take whatever the JSON holds: Gson turns an object into a map, an
 * array into a list, a number into a Double and text into a String. Boxed Integer fields stay null
 * when their key is absent, while the int fields loadingId, digger_id and uploaded fall back to 0.
 */
package com.calrevo.hyj.project.bean;

import com.google.gson.Gson;

import java.util.List;

public class PrintWeb {
   /**
    * Typed Object, so a numeric time arrives as a Double and a text time as a String, and callers
    * must check which one they got before using it.
    */
   public Object create_time;
   public Object manager_in;
   public Integer captain_user_id_FK;
    public String temp_create_time;
    public String finish_time;
    public Object manage_in_user_id_FK;
    public Object manage_in_name;
    public Integer car_id_FK; //打印时弃用
    public Object captain; //用作车队长名字
    public Object topCaptain;//用作施工班组名字
    public Integer todayCount; //司机集团当天累计次数
    public String price; //x元/车
    public Integer is_assign;  //司机接单状态
    public Integer mucktype_id_FK; //打印时弃用
    public Integer pass;  //作废
    public String extra_digger_info;  //打印时弃用
    public Object repeal_remark;  //作废
    public Integer amount; //本车次渣土总量
    public Integer finance_done;  //财务抹零
    public String jsonstr; //用于打印
    public Object car;  //用作车辆信息+司机
    public Object ext_related;  //客服修改打印时是弃用
    public String date; //年-月-日
    public String abnormal_remark; //n条异常
    public int loadingId;
    public int digger_id;//装载机ID
    public String digger_name;
    /**
     * Null when the key is absent, otherwise it holds the paths in the order the JSON lists them.
     */
    public List<String> extra_img_paths; //取其中一张绝对路
    public Integer index;

    public String captain_name; //用于打印
    public String carhopper; //用于打印
    public String car_company; //用于打印
    public String car_plate_number; //用于打印
    public String driver_name; //用于打印
    public String dump_company; //用于打印排渣单位
    public String hopper_img;
    public Integer id;
    public Object in_img_path;
    public String in_time;
    public String in_weight;
    public String manage_out_name; //打印时弃用
    public Integer manage_out_user_id_FK;  //打印时弃用
    /**
     * manager_in is a plain Object, but this field parses into ManagerOutBean, so its id and
     * username can be read directly.
     */
    public ManagerOutBean manager_out;
    public String muckplace;  //打印时弃用
    public Integer muckplace_id_FK;  //打印时弃用
    public String mucktype; //用于打印
    public Integer muck_place_finish;  //作废
    public String order_sn; //用于打印
    public String order_remark;//运单备注  //用于打印
    public String out_img_path;
    public String out_time; //用于打印
    public String out_weight; //运单的出场荷重
    public Object repeal_time;  //打印时弃用
    public Object finance_time; //用于打印
    public Object finance_muckpalce_time; //用于打印
    public Integer finance_muckpalce_done;  //作废
    public Integer status;  //打印时弃用
    public Integer is_linshi;  //用于 车队长计算价格
    public Integer work_type;  //打印时弃用
    public String workTypeDate;  //打印完当前当前时间为服务器的工作日
    public Integer countAsSerial;//是否显示次数
    public Integer car_company_id_FK;  //打印时弃用
    public Object driver;  //打印时弃用
    public String normal;  //正常
    public Integer ignoreNormal;//忽略异常
    public Integer driver_user_id_FK; //用于打印
    public Integer project_id_FK;
    public String order_b_addr; //起始位置
    public String order_e_addr; //终端位置
    /**
     * Filled from a nested JSON object and null when absent, so reading
     * buildingproject.dumper_company.title needs two null checks.
     */
    public BuildingprojectBean buildingproject;
    public String project_title; //项目名
    /**
     * As an int, a missing key reads as 0, the first state in its comment.
     */
    public int uploaded;//0-不可用 1-可用 2-不可修改-->可用时不显示复印
    public Integer orderCount;

    /**
     * Throws Gson's JsonSyntaxException on malformed JSON, and keys must match the field names
     * exactly, for example order_sn and not orderSn.
     */
    public static PrintWeb objectFromData(String str) {

        return new Gson().fromJson(str, PrintWeb.class);
    }

    public static class BuildingprojectBean {

        public Integer id;
        public String title;
        public Integer dumper_company_id_FK;
        public DumperCompanyBean dumper_company;

        /**
         * Parses only a project object on its own, taking the same key rules as the outer class.
         */
        public static BuildingprojectBean objectFromData(String str) {

            return new Gson().fromJson(str, BuildingprojectBean.class);
        }

        public static class DumperCompanyBean {

            public Integer id;
            public String title;

            public static DumperCompanyBean objectFromData(String str) {

                return new Gson().fromJson(str, DumperCompanyBean.class);
            }
        }
    }

    public static class ManagerOutBean {

        public Integer id;
        public String username;

        /**
         * Parses a standalone manager object, and an id that is absent or null stays null because
         * it is boxed.
         */
        public static ManagerOutBean objectFromData(String str) {

            return new Gson().fromJson(str, ManagerOutBean.class);
        }
    }
}
