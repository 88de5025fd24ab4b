/*
 * Holds one order record: its ids, order number, project, plate number, times, muck place and
 * type, price, image paths, driver and captain details, and the status and print counters. The
 * record is filled either by Gson, whose @SerializedName annotations map JSON keys onto fields
 * with other names, or by the all-arguments constructor. Fields are public and every getter and
 * setter reads or writes one field directly, with no checks or conversion. A key missing from the
 * JSON leaves an int field at 0 and a reference field at null, so a missing value cannot be told
 * apart from a real 0.
 */
package com.calrevo.hyj.module.offline.bean;

import com.google.gson.annotations.SerializedName;

public class newOrderBean {

    // id
    public Long id;
    // orderBean 中用户id
    @SerializedName("userId")
    public int userid;
    // order订单 项目ID
    public int projectId;
    // order 订单号
    public String orderSn;
    /**
     * Gson reads and writes this field under the JSON key "projectTitle", not "projectName".
     */
    @SerializedName("projectTitle")
    // order 项目名称
    public String projectName;
    // 车牌号
    public String plateNumber;
    // order 订单中正在登录的用户ID
    public int inUserId;
    /**
     * Has no comment of its own and no annotation, so Gson matches the key "outUserId" exactly; it
     * stays 0 when the key is absent.
     */
    public int outUserId;
    // 开始时间
    public String createTime;
    // order 结束时间
    public String finishTime;
    // 渣土受纳地
    @SerializedName("muckplace")
    public String muckPlace;
    // order 订单单位
    public String carhopper;
    // 渣土类型
    public String mucktype;
    // 是否分配
    public int isAssign;
    // 价格
    public String price;
    // 输入图像路径
    public String inImgPath;
    // 输出图像路径
    public String outImgPath;
    // 渣土单位
    @SerializedName("dumpCompany")
    public String soilUnits;

    public String cameriImageonepath;
    public String cameraimagetwopath;

    public String getCameriImageonepath() {
        return cameriImageonepath;
    }

    public void setCameriImageonepath(String cameriImageonepath) {
        this.cameriImageonepath = cameriImageonepath;
    }

    public String getCameraimagetwopath() {
        return cameraimagetwopath;
    }

    public void setCameraimagetwopath(String cameraimagetwopath) {
        this.cameraimagetwopath = cameraimagetwopath;
    }

    //处理过的图像
    public byte[] imageDate;
    // 插入订单时间
    public String insertTime;
    // 状态
    public int status;
    // 管理员
    public String adminName;
    //标记打印
    public int pringCount;
    //车队长id
    @SerializedName("captainId")
    public int captianId;
    //车队长公司名称
    public String carCompanyTitle;
    //orderBean 工种
    @SerializedName("worktype")
    public int workType;
    //渣土类型id
    public int mucktypeId;
    //渣土倾倒地点类型id
    public int muckplaceId;

     //司机id
    public int driverId;
    //司机姓名
    public String driverName;
    //车队长承包人名字
    @SerializedName("captainName")
    public String captionName;
    //车队长公司id
    public int carCompanyId;
    //  外来字段
    public String extraImgPath[];
    /**
     * inName and outName are not set by either constructor and have no getter or setter, so they
     * change only through direct field access or Gson.
     */
    public String inName;
    /**
     * Like inName, this stays null unless Gson finds an "outName" key or code writes the field
     * directly.
     */
    public String outName;


    public int getCarCompanyId() {
        return carCompanyId;
    }

    public void setCarCompanyId(int carCompanyId) {
        this.carCompanyId = carCompanyId;
    }

    /**
     * Filled from the JSON key "captainName" through the annotation on captionName.
     */
    public String getCaptionName() {
        return captionName;
    }

    public void setCaptionName(String captionName) {
        this.captionName = captionName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getMuckplaceId() {
        return muckplaceId;
    }

    public void setMuckplaceId(int muckplaceId) {
        this.muckplaceId = muckplaceId;
    }

    public int getMucktypeId() {
        return mucktypeId;
    }

    public void setMucktypeId(int mucktypeId) {
        this.mucktypeId = mucktypeId;
    }

    /**
     * Filled from the lower-case JSON key "worktype"; an order without that key reads back as work
     * type 0.
     */
    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getCarCompanyTitle() {
        return carCompanyTitle;
    }

    public void setCarCompanyTitle(String carCompanyTitle) {
        this.carCompanyTitle = carCompanyTitle;
    }

    /**
     * Filled from the JSON key "captainId"; 0 when the key is absent.
     */
    public int getCaptianId() {
        return captianId;
    }

    public void setCaptianId(int captianId) {
        this.captianId = captianId;
    }

    public int getPringCount() {
        return pringCount;
    }

    public void setPringCount(int pringCount) {
        this.pringCount = pringCount;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into the returned array change
     * this bean's data.
     */
    public byte[] getImageDate() {
        return imageDate;
    }

    public void setImageDate(byte[] imageDate) {
        this.imageDate = imageDate;
    }

    /**
     * Filled from the JSON key "dumpCompany" through the annotation on soilUnits.
     */
    public String getSoilUnits() {
        return soilUnits;
    }

    public void setSoilUnits(String soilUnits) {
        this.soilUnits = soilUnits;
    }

    public String getInImgPath() {
        return inImgPath;
    }

    public void setInImgPath(String inImgPath) {
        this.inImgPath = inImgPath;
    }

    public String getOutImgPath() {
        return outImgPath;
    }

    public void setOutImgPath(String outImgPath) {
        this.outImgPath = outImgPath;
    }

    /**
     * The price is kept as text; nothing here parses or checks it as a number.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }

    public String getMucktype() {
        return mucktype;
    }

    public void setMucktype(String mucktype) {
        this.mucktype = mucktype;
    }

    public String getCarhopper() {
        return carhopper;
    }

    public void setCarhopper(String carhopper) {
        this.carhopper = carhopper;
    }

    /**
     * Filled from the lower-case JSON key "muckplace".
     */
    public String getMuckPlace() {
        return muckPlace;
    }

    public void setMuckPlace(String muckPlace) {
        this.muckPlace = muckPlace;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(int outUserId) {
        this.outUserId = outUserId;
    }

    public int getInUserId() {
        return inUserId;
    }

    public void setInUserId(int inUserId) {
        this.inUserId = inUserId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * Filled from the JSON key "userId", while the field and accessors use the spelling userid.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * id is a boxed Long and may be null, for example after the no-argument constructor; unboxing
     * it into a long would then throw NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Sets every field except extraImgPath, inName and outName, which stay null. Parameter order
     * differs from field order: outImgPath comes before inImgPath, and cameraimagetwopath comes
     * before cameriImageonepath. Both pairs are Strings, so swapped arguments still compile and
     * store each path in the other field.
     */
    public newOrderBean(Long id, int userid, int projectId, String orderSn, String projectName, String plateNumber, int inUserId, int outUserId, String createTime, String finishTime, String muckPlace, String carhopper, String mucktype, int isAssign, String price, String outImgPath, String inImgPath, String soilUnits, byte[] imageDate, String insertTime, int status, String adminName, int pringCount, int captianId, String carCompanyTitle, int workType, int mucktypeId, int muckplaceId, int driverId, String driverName, String captionName, int carCompanyId, String cameraimagetwopath, String cameriImageonepath) {
        this.id = id;
        this.userid = userid;
        this.projectId = projectId;
        this.orderSn = orderSn;
        this.projectName = projectName;
        this.plateNumber = plateNumber;
        this.inUserId = inUserId;
        this.outUserId = outUserId;
        this.createTime = createTime;
        this.finishTime = finishTime;
        this.muckPlace = muckPlace;
        this.carhopper = carhopper;
        this.mucktype = mucktype;
        this.isAssign = isAssign;
        this.price = price;
        this.outImgPath = outImgPath;
        this.inImgPath = inImgPath;
        this.soilUnits = soilUnits;
        this.imageDate = imageDate;
        this.insertTime = insertTime;
        this.status = status;
        this.adminName = adminName;
        this.pringCount = pringCount;
        this.captianId = captianId;
        this.carCompanyTitle = carCompanyTitle;
        this.workType = workType;
        this.mucktypeId = mucktypeId;
        this.muckplaceId = muckplaceId;
        this.driverId = driverId;
        this.driverName = driverName;
        this.captionName = captionName;
        this.carCompanyId = carCompanyId;
        this.cameraimagetwopath = cameraimagetwopath;
        this.cameriImageonepath = cameriImageonepath;
    }

    /**
     * Leaves int fields at 0 and reference fields at null; Gson uses this constructor when it
     * deserializes a record and then sets the fields present in the JSON.
     */
    public newOrderBean() {
    }
}
