package com.calrevo.hyj.module.offline.bean;

/**
 * Flat values with text for times and names. price is a double here, unlike the String price of
 * OrderBean.
 */
public class ProjectWater {
    public String siteName;
    public String adminName;
    public String driverName;
    public String captianName;
    public String assignName;
    public String siteOrder; // 任务单号
    public String soilUnits;// 土方单位
    public String CarCompanys;// 运输公司
    public String in_time;// 进场时间
    public String soiltyoe;// 土方类型
    public String carHopperSize;// 斗容：方/斗
    public String out_time;// 离开时间
    public double price; // 价格
    public String plate;// 车牌号
    public int assign;// 装车方式
    public int printCont; // 打印次数
}
