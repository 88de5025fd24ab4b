/*
 * Holds one order as public fields, filled one by one, through the positional constructor or by
 * Gson. Seven fields carry @SerializedName, so Gson reads and writes them only under the annotated
 * key, e.g. the key captainId lands in captianId and dumpCompany in soilUnits. Each getter and
 * setter just reads or writes its field with no checks, so direct access and accessor have the
 * same effect. The constructor and the accessors cover the same 37 fields; isloading,
 * extraImgPath, inName and outName are reached only as fields.
 */
package com.calrevo.hyj.module.offline.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {
    /**
     * Boxed, so unlike the int ids this can be null, e.g. on an order built with the no-arg
     * constructor.
     */
    public Long id;
    /**
     * Annotated keys replace the Java name for Gson: input keyed userid would leave this field at
     * 0.
     */
    @SerializedName("userId")
    public int userid;
    public int projectId;
    public String orderSn;
    /**
     * getProjectName and setProjectName reach the value Gson exchanges as projectTitle.
     */
    @SerializedName("projectTitle")
    public String projectName;
    public String plateNumber;
    public int inUserId;
    public int outUserId;
    public String createTime;
    public String finishTime;
    /**
     * Key differs from the field only in letter case; Gson matches keys case-sensitively, so a
     * muckPlace key in JSON is ignored.
     */
    @SerializedName("muckplace")
    public String muckPlace;
    public String carhopper;
    public String mucktype;
    public int isAssign;
    /**
     * Kept as text; nothing here parses or checks it as a number.
     */
    public String price;
    public String outImgPath;
    public String inImgPath;
    /**
     * JSON key and field name differ entirely, so the value appears as dumpCompany in JSON and as
     * soilUnits in Java.
     */
    @SerializedName("dumpCompany")
    public String soilUnits;
    /**
     * Getter, setter and constructor pass this array reference through as is, so later changes to
     * the array show up in the order.
     */
    public byte[] imageDate;
    public String insertTime;
    public int status;
    public String saveImgDate;
    /**
     * Starts at 4 under either constructor, since the long one never assigns it, and it has no
     * accessor; only direct field writes or Gson change it.
     */
    public int isloading = 4;
    public String adminName;
    public int pringCount;
    /**
     * Key spelled captainId, field captianId; getCaptianId and setCaptianId keep the field's
     * spelling.
     */
    @SerializedName("captainId")
    public int captianId;
    public String carCompanyTitle;
    /**
     * Key is all lower case worktype, while the accessors are getWorkType and setWorkType.
     */
    @SerializedName("worktype")
    public int workType;
    public int mucktypeId;
    public int muckplaceId;
    public int driverId;
    public String driverName;
    /**
     * Holds the value keyed captainName; the accessors are getCaptionName and setCaptionName.
     */
    @SerializedName("captainName")
    public String captionName;
    public int carCompanyId;
    public String cameraimageone;
    public String cameraimagetwo;
    public String cameraimagetwopath;
    public String cameriImageonepath;
    /**
     * Not set by the long constructor and without accessors, so it stays null unless written
     * directly or filled by Gson under extraImgPath.
     */
    public String[] extraImgPath;
    /**
     * inName and outName, like extraImgPath, are outside the constructor and the accessors.
     */
    public String inName;
    public String outName;

    /**
     * Leaves references null and ints 0 except isloading, which its initializer sets to 4; Gson
     * can build instances through this constructor, so parsed orders also start with 4.
     */
    public OrderBean() {
    }

    /**
     * Arguments are positional and follow the field order from id to cameriImageonepath, skipping
     * isloading; many neighbours share a type, e.g. inUserId and outUserId are both int, so a
     * swapped pair compiles and stores into the other field.
     */
    public OrderBean(Long id, int userid, int projectId, String orderSn,
            String projectName, String plateNumber, int inUserId, int outUserId,
            String createTime, String finishTime, String muckPlace, String carhopper,
            String mucktype, int isAssign, String price, String outImgPath, String inImgPath,
            String soilUnits, byte[] imageDate, String insertTime, int status,
            String saveImgDate, String adminName, int pringCount, int captianId,
            String carCompanyTitle, int workType, int mucktypeId, int muckplaceId,
            int driverId, String driverName, String captionName, int carCompanyId,
            String cameraimageone, String cameraimagetwo, String cameraimagetwopath,
            String cameriImageonepath
                 ) {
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
        this.saveImgDate = saveImgDate;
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
        this.cameraimageone = cameraimageone;
        this.cameraimagetwo = cameraimagetwo;
        this.cameraimagetwopath = cameraimagetwopath;
        this.cameriImageonepath = cameriImageonepath;
    }

    /**
     * Accessors from here on read or write one field each with no validation; setStatus(-1) stores
     * -1.
     */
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
     * Returns the stored array itself, not a copy.
     */
    public byte[] getImageDate() {
        return imageDate;
    }

    public void setImageDate(byte[] imageDate) {
        this.imageDate = imageDate;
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

    /**
     * Returns the value Gson exchanges under projectTitle.
     */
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

    /**
     * Same field that Gson fills from the userId key.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns what arrived under dumpCompany.
     */
    public String getSoilUnits() {
        return soilUnits;
    }

    public void setSoilUnits(String soilUnits) {
        this.soilUnits = soilUnits;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getSaveImgDate() {
        return saveImgDate;
    }

    public void setSaveImgDate(String saveImgDate) {
        this.saveImgDate = saveImgDate;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns what arrived under worktype.
     */
    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    /**
     * Returns the value keyed captainId.
     */
    public int getCaptianId() {
        return captianId;
    }

    public void setCaptianId(int captianId) {
        this.captianId = captianId;
    }

    /**
     * No increment helper exists; a new count is written whole through setPringCount.
     */
    public int getPringCount() {
        return pringCount;
    }

    public void setPringCount(int pringCount) {
        this.pringCount = pringCount;
    }

    public String getCarCompanyTitle() {
        return carCompanyTitle;
    }

    public void setCarCompanyTitle(String carCompanyTitle) {
        this.carCompanyTitle = carCompanyTitle;
    }

    public int getMucktypeId() {
        return mucktypeId;
    }

    public void setMucktypeId(int mucktypeId) {
        this.mucktypeId = mucktypeId;
    }

    public int getMuckplaceId() {
        return muckplaceId;
    }

    public void setMuckplaceId(int muckplaceId) {
        this.muckplaceId = muckplaceId;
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

    public int getCarCompanyId() {
        return carCompanyId;
    }

    public void setCarCompanyId(int carCompanyId) {
        this.carCompanyId = carCompanyId;
    }

    /**
     * Returns the value keyed captainName.
     */
    public String getCaptionName() {
        return captionName;
    }

    public void setCaptionName(String captionName) {
        this.captionName = captionName;
    }

    /**
     * Path string for the first camera image; cameraimageone is a separate string with its own
     * accessors.
     */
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

    public String getCameraimagetwo() {
        return cameraimagetwo;
    }

    public void setCameraimagetwo(String cameraimagetwo) {
        this.cameraimagetwo = cameraimagetwo;
    }

    /**
     * Setting cameraimageone leaves cameriImageonepath as it was; the two are independent fields.
     */
    public String getCameraimageone() {
        return cameraimageone;
    }

    public void setCameraimageone(String cameraimageone) {
        this.cameraimageone = cameraimageone;
    }
}
