/*
 * Serializable set of values for one printed ticket: driver, times, soil and vehicle details,
 * price and amount, plus integer flags that choose the optional printed parts and a PrintConfig.
 */
package com.calrevo.hyj.bean;

import com.calrevo.hyj.project.bean.PrintConfig;

import java.io.Serializable;

public class PrintBean implements Serializable {
    public String driver;
    public String captain;
    public String ordernumber;
    public String intime;
    public String printtime;
    public String outtime;
    public String carbucket;
    public String carhopper;
    public String soiltype;
    public String platenumber;
    public String qrcode;
    public String remark;
    public String releaseperson;
    public String carCompanyInfo;
    public String carCompanys;
    public String dumperCompany;
    public String price;
    public int amount;
    /**
     * Java serialization of this bean succeeds only if PrintConfig is itself Serializable, because
     * the field is not transient.
     */
    public PrintConfig printConfig;
    public int isSetting; // 0 不打印校验码；1 打印校验码
    public int isPrintPrice; // 0 不打印单价和金额； 1 打印

    public String validationcode; // 校验码
    public String order_count; // 累计运单

    /**
     * A value of 0 means there is no header; any other value is used as the header coordinate.
     */
    public int offset; // 抬头坐标， 0 代表没有
    public String title; // 标题

    public String Poursoiltype; // 倾倒渣土类型
    /**
     * The codes 1 to 3 are stored as a string, so they must be compared as text.
     */
    public String workType;  // 在废弃渣土站内作业类型1：堆填；2：压实；3：摊铺
    public String workTypeDate; // 在废弃渣土站内作业时间
    public int printtype;  //有无泥水标签  0：没有 1：有
    public int index;
    public int printId;
    public int printWorkType;

}
