/*
 * Order data in camelCase: ids for the order, user, project, company, driver, captain, car,
 * muckplace and mucktype, plus names, images and price. workType is a String, while isAssign and
 * isLinshi are ints and carhopper is a double.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class ComPlateOrder {
    public int orderId;
    public int userId;
    public String username;
    public String plateNumber;
    public String imgPath;
    public int carCompanyId;
    public String carCompanyTitle;
    public String driverName;
    public String captainName;
    public String dumpCompany;
    public String[] extraImgPath;
    public int isAssign;
    public int isLinshi;
    public String workType;
    public int driverId;
    public int captainId;
    public int carId;
    public double carhopper;
    public String mucktype;
    public String muckplace;
    public int muckplaceId;
    public int mucktypeId;
    public int price;
    public int pass;
    public int projectId;
    public int status;
    public int bossDriverId;
}
