/*
 * Request parameters for starting an order: ids for project, company, driver, captain and car,
 * their display names, an image path and a fractional carhopper value.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class GetInitOrder {
    public int userId;
    public String username;
    public String plateNumber;
    public int id;
    public String imgPath;
    public int projectId;
    public int carCompanyId;
    public String carCompanyTitle;
    public String projectTitle;
    public String driverName;
    public String captainName;
    public String dumpCompany;
    public int driverId;
    public int captainId;
    public int carId;
    public double carhopper;
}
