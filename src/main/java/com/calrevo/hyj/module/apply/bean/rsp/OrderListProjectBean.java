/*
 * Period totals for a project, with its orders attached. orderList starts as an empty ArrayList,
 * so it is not null unless code assigns null.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.util.ArrayList;
import java.util.List;

public class OrderListProjectBean {
    public String start_time;
    public String start_time_full;
    public String stop_time;
    public int count;
    public int car_count; //工程总车数
    public int my_count;    //拉运次数
    public List<OrderListBean> orderList = new ArrayList<>();

    public class Manager {
        public int user_id_FK;
        public int work_status; //是否值班
        public String work_time; //值班时间

        /**
         * User has no access modifier, so it is package-private and mUser's type cannot be named
         * outside this package.
         */
        class User {
            public int id; // 经理用户id
            public String username; // 用户名称
        }

        public User mUser;
    }
}
