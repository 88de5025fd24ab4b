/*
 * Order record of ids, price, plate number, print type, image paths and timestamps, with the
 * linked project, muck type, muck place, company, captain and driver each stored as an Id and
 * title pair.
 */
package com.calrevo.hyj.bean;

public class WebOfflinBean {
    public String orderId;//运单编号
    public String qrcode; //二维码id
    public String price;//单价
    /**
     * workType and printType hold numeric codes as strings, so they must be compared against
     * values such as "1" and not against ints.
     */
    public String workType;//运渣类型1：电子渣土运输证 2：渣土票证）
    public String plateNumber;//车牌号
    public String printType;//打印类型 1:运单信息 2:进门凭证 3:打印照片 4：签到凭证
    public String userId;
    public String is_linshi;

    public String manager_out;
    public String order_sn;
    public String carhopper;
    public ProjectInfo projectInfo;
    public String buildingproject;
    public MucktypeInfo mucktypeInfo;
    public MuckplaceInfo muckplaceInfo;
    public CarCompanyIfo carCompanyInfo;
    public CarCaptainInfo carCaptainInfo;
    public DriverInfo driverInfo;
    public String imgPath;
    public String isAssign;//1：指派 2:未指派
    public String[] extraImgPath;//额外图片
    public String create_time;
    public String finish_time;

    /**
     * These inner classes are not static, so creating one directly needs an enclosing
     * WebOfflinBean instance.
     */
    public class ProjectInfo {
        public String Id;
        public String title;

    }

    public class MucktypeInfo {
        public String Id;
        public String title;

    }


    public class MuckplaceInfo {
        public String Id;
        public String title;

    }


    public class CarCompanyIfo {
        public String Id;
        public String title;

    }

    public class CarCaptainInfo {
        public String Id;
        public String title;

    }


    public class DriverInfo {
         public String Id;
         public String title;
    }


}
