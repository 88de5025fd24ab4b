/*
 * Holds receipt print switches, each an int flag with the values given in its own comment, plus a
 * nested PrintAllot. The int fields default to 0, and 0 is the off or default case in each
 * comment.
 */
package com.calrevo.hyj.project.bean;

import java.io.Serializable;

public class PrintConfig implements Serializable {
    public int print_price_setting;//0/1 (0默认金额隐藏，1不隐藏)
    public int print_type;//(0默认打印测试数据，1打印可用数据)
    public int printLogo;//（0不开启Logo，1开启logo）

    public int print_fill_open;//（0不开启项目渣土运排名以及承运分页方案，1开启）

    /**
     * Stays null unless assigned, so code that reads its a1 to a3 must check it first.
     */
    public PrintAllot printAllot;

    public int printInCompany;//（0不开启小票上的承运单位，1开启）
    public int printDriver;//（0不开启小票上的司机姓名，1开启）
    public int printCarhopper;//（0不开启小票上的车斗容量，1开启）
    public int printInCaptain;//（0不开启小票上的班组信息，1开启）
    public int printOrderNum;//（0不开启运单编号，1开启）
    public int printInTime;//（0不开启入场时间，1开启）

    public int printCount;//（0不开启打印次数，1开启）

}
