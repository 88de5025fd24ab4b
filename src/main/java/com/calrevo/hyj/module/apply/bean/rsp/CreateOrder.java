/*
 * Fields for creating an order. They mostly match ComPlateOrder, but this class adds projectTitle
 * and driverMobile and has no orderId or status.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

public class CreateOrder {
    public int userId;
    public String username;
    public String plateNumber;
    public String imgPath;
    public int carCompanyId;
    public String carCompanyTitle;
    public int projectId;
    public String projectTitle;
    public String driverName;
    public String driverMobile;
    public String captainName;
    public String dumpCompany;
    public String[] extraImgPath;
    public int isLinshi;
    /**
     * isAssign starts at -1 rather than 0, so a value that was never set can be told apart from an
     * explicit 0.
     */
    public int isAssign = -1;
    public String workType = null;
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
    public int bossDriverId;
}
