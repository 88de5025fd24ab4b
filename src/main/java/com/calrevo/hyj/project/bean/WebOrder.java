/*
 * Holds one order's full record: project, load type, vehicle, driver, captain, car company, entry
 * and exit staff with their images, weights, hopper states, digger and loading details, status and
 * times. It can be built three ways: by Gson through objectFromData, by the no-arg constructor
 * followed by setters, or by one positional constructor that assigns every field except
 * lin_shi_finishTime. Other classes reach the private fields through the paired getters and
 * setters, while Gson sets them by reflection under their declared names. Array fields are stored
 * and returned by reference, so changing an array passed in or handed back also changes this
 * order.
 */
package com.calrevo.hyj.project.bean;

import com.google.gson.Gson;

public class WebOrder {
    /**
     * Boxed, so it can be null, unlike the int ids below that default to 0, and getOrderId unboxes
     * it.
     */
    private Long id;
    private int projectId;
    private String projectTitle;
    private int mucktypeId;
    private String mucktype;
    /**
     * Held as a double, so a value such as 12.5 keeps its fraction, while amount is an int.
     */
    private double carhopper;
    private int isAssign;
    private int muckplaceId;
    private String muckplace;
    private int carId;
    private String plateNumber;
    private int driverId;
    private String driverName;
    private int captainId;
    private String captainName;
    private int carCompanyId;
    private String carCompany;
    /**
     * Not among the positional constructor's arguments, so it stays null unless its setter runs or
     * the JSON carries the key lin_shi_finishTime.
     */
    private String lin_shi_finishTime;
    /**
     * The accessor names keep the field's underscores, so code that finds accessors by name must
     * use them as written.
     */
    public String getLin_shi_finishTime() {
        return lin_shi_finishTime;
    }
    public void setLin_shi_finishTime(String lin_shi_finishTime) {
        this.lin_shi_finishTime = lin_shi_finishTime;
    }

    private int userId;
    private String normal;
    /**
     * Null until set, and like every String[] field here it shares the caller's array instead of
     * copying it.
     */
    private String[] abnormalRemark;

    private String inImg;
    private int manageInId;
    private String manageInName;
    private int manageOutId;
    private String manageOutName;
    private String outImg;
    private String[] extraImg;

    private String workType;
    private int amount;
    /**
     * Both hopper fields are 0 after the no-arg constructor or when their JSON key is absent, and
     * 0 is outside the 1 to 3 range in their comments, so an unset value can be told apart.
     */
    private int inHopperStatus; //入场斗型取值：1（合格），2（松尖），3（尖堆）
    private int outHopperStatus; //出场斗型取值：1（合格），2（松尖），3（尖堆）

    private String orderRemark;
    private double inWeight;
    private double outWeight;

    /**
     * Gson matches this field only to the JSON key NETFLAG, written exactly in capitals.
     */
    private int NETFLAG;  //webView显示的颜色

    private String dumper_company ;//排渣单位

    private String orderSn;  //运单编号
    private String loadPlatePath;//装载牌铭牌路径
    private String loadCarPath;//装车照路径

    private int ignoreNormal;//忽略异常
    private int status;
    private String finishTime; //出场时间
    private String createTime;
    private String insertTime;
    private int pass; //财务审核
    /**
     * A plain int, so objectFromData leaves it 0 when the key is absent.
     */
    private int index;  //顺序编号
    private String price;
    private String tempCreateTime;

    private String driverMobile;

    private String diggerName;
    private int diggerId;
    /**
     * 0 when the key is absent from JSON or the field is never set.
     */
    private int uploaded;
    private String[] sceneImg;
    private int loadingId;
    private String extra_digger_info;

    /**
     * Set only through the positional constructor, its setter, or the JSON key diggerLoadingId.
     */
    private int diggerLoadingId;
    private String diggerLoadingInfo;

    private String jsonstr; //用于打印

    public int getManageInId() {
        return manageInId;
    }

    public void setManageInId(int manageInId) {
        this.manageInId = manageInId;
    }

    public String getManageInName() {
        return manageInName;
    }

    public void setManageInName(String manageInName) {
        this.manageInName = manageInName;
    }

    /**
     * Returns 0 for a new instance, or one built from JSON without the key, and the field comment
     * gives 1 to 3 as the set values.
     */
    public int getInHopperStatus() {
        return inHopperStatus;
    }

    public void setInHopperStatus(int inHopperStatus) {
        this.inHopperStatus = inHopperStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Uses a new Gson on each call, and Gson builds the object through the no-arg constructor, so
     * absent keys leave the defaults. Malformed input throws JsonSyntaxException, and keys must
     * match the field names exactly, for example orderSn, dumper_company and NETFLAG.
     */
    public static WebOrder objectFromData(String str) {

        return new Gson().fromJson(str, WebOrder.class);
    }
    /**
     * The arguments do not follow the field declaration order. For example, ignoreNormal comes
     * after price, driverMobile and tempCreateTime follow it, and diggerId comes before
     * diggerName. Match positions against this parameter list, not the fields. The compiler cannot
     * catch two neighbouring arguments of the same type being swapped, such as inImg and
     * manageInName or inWeight and outWeight.
     */
    public WebOrder(Long id, int projectId, String projectTitle, int mucktypeId, String mucktype, double carhopper, int isAssign, int muckplaceId, String muckplace, int carId, String plateNumber, int driverId, String driverName, int captainId, String captainName, int carCompanyId, String carCompany, int userId, String normal, String[] abnormalRemark, String inImg,int manageInId,String manageInName, int manageOutId, String manageOutName, String outImg, String[] extraImg, String workType, int amount, int inHopperStatus, int outHopperStatus, String orderRemark, double inWeight, double outWeight, int NETFLAG, String dumper_company, String orderSn, String loadPlatePath, String loadCarPath, int status, String finishTime, String createTime,String insertTime, int pass, int index, String price, int ignoreNormal, String driverMobile, String tempCreateTime,int diggerId ,String diggerName, int diggerLoadingId, String diggerLoadingInfo, int uploaded, String[] sceneImg, int loadingId, String extra_digger_info,String jsonstr) {
        this.id = id;
        this.projectId = projectId;
        this.projectTitle = projectTitle;
        this.mucktypeId = mucktypeId;
        this.mucktype = mucktype;
        this.carhopper = carhopper;
        this.isAssign = isAssign;
        this.muckplaceId = muckplaceId;
        this.muckplace = muckplace;
        this.carId = carId;
        this.plateNumber = plateNumber;
        this.driverId = driverId;
        this.driverName = driverName;
        this.captainId = captainId;
        this.captainName = captainName;
        this.carCompanyId = carCompanyId;
        this.carCompany = carCompany;
        this.userId = userId;
        this.normal = normal;
        this.abnormalRemark = abnormalRemark;
        this.inImg = inImg;
        this.manageInId = manageInId;
        this.manageInName = manageInName;
        this.manageOutId = manageOutId;
        this.manageOutName = manageOutName;
        this.outImg = outImg;
        this.extraImg = extraImg;
        this.workType = workType;
        this.amount = amount;
        this.inHopperStatus = inHopperStatus;
        this.outHopperStatus = outHopperStatus;
        this.orderRemark = orderRemark;
        this.inWeight = inWeight;
        this.outWeight = outWeight;
        this.NETFLAG = NETFLAG;
        this.dumper_company = dumper_company;
        this.orderSn = orderSn;
        this.loadPlatePath = loadPlatePath;
        this.loadCarPath = loadCarPath;
        this.status = status;
        this.finishTime = finishTime;
        this.createTime = createTime;
        this.insertTime = insertTime;
        this.pass = pass;
        this.index = index;
        this.price = price;
        this.ignoreNormal = ignoreNormal;
        this.driverMobile = driverMobile;
        this.tempCreateTime = tempCreateTime;
        this.diggerId = diggerId;
        this.diggerName = diggerName;
        this.diggerLoadingId = diggerLoadingId;
        this.diggerLoadingInfo = diggerLoadingInfo;
        this.uploaded = uploaded;
        this.sceneImg = sceneImg;
        this.loadingId = loadingId;
        this.extra_digger_info = extra_digger_info;
        this.jsonstr = jsonstr;
    }
    /**
     * Leaves every field at its default of null, 0 or 0.0 until setters run, and Gson builds
     * through this constructor too.
     */
    public WebOrder() {
    }
    public int getProjectId() {
        return this.projectId;
    }
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
    public String getProjectTitle() {
        return this.projectTitle;
    }
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }
    public int getMucktypeId() {
        return this.mucktypeId;
    }
    public void setMucktypeId(int mucktypeId) {
        this.mucktypeId = mucktypeId;
    }
    public String getMucktype() {
        return this.mucktype;
    }
    public void setMucktype(String mucktype) {
        this.mucktype = mucktype;
    }
    /**
     * Returns the double as stored, so callers that print it need their own formatting, for
     * example 12.0 rather than 12.
     */
    public double getCarhopper() {
        return this.carhopper;
    }
    public void setCarhopper(double carhopper) {
        this.carhopper = carhopper;
    }
    public int getIsAssign() {
        return this.isAssign;
    }
    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }
    public int getMuckplaceId() {
        return this.muckplaceId;
    }
    public void setMuckplaceId(int muckplaceId) {
        this.muckplaceId = muckplaceId;
    }
    public String getMuckplace() {
        return this.muckplace;
    }
    public void setMuckplace(String muckplace) {
        this.muckplace = muckplace;
    }
    public int getCarId() {
        return this.carId;
    }
    public void setCarId(int carId) {
        this.carId = carId;
    }
    public String getPlateNumber() {
        return this.plateNumber;
    }
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
    public int getDriverId() {
        return this.driverId;
    }
    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }
    public String getDriverName() {
        return this.driverName;
    }
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
    public int getCaptainId() {
        return this.captainId;
    }
    public void setCaptainId(int captainId) {
        this.captainId = captainId;
    }
    public String getCaptainName() {
        return this.captainName;
    }
    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }
    public int getCarCompanyId() {
        return this.carCompanyId;
    }
    public void setCarCompanyId(int carCompanyId) {
        this.carCompanyId = carCompanyId;
    }
    public String getCarCompany() {
        return this.carCompany;
    }
    public void setCarCompany(String carCompany) {
        this.carCompany = carCompany;
    }
    public String getNormal() {
        return this.normal;
    }
    public void setNormal(String normal) {
        this.normal = normal;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getInImg() {
        return this.inImg;
    }
    public void setInImg(String inImg) {
        this.inImg = inImg;
    }
    public int getManageOutId() {
        return this.manageOutId;
    }
    public void setManageOutId(int manageOutId) {
        this.manageOutId = manageOutId;
    }
    public String getManageOutName() {
        return this.manageOutName;
    }
    public void setManageOutName(String manageOutName) {
        this.manageOutName = manageOutName;
    }
    public String getOutImg() {
        return this.outImg;
    }
    public void setOutImg(String outImg) {
        this.outImg = outImg;
    }
    /**
     * Returns the stored array itself, not a copy, so changes made through it alter this order.
     */
    public String[] getExtraImg() {
        return this.extraImg;
    }
    /**
     * Keeps the caller's array reference, so later changes to that array show up here.
     */
    public void setExtraImg(String[] extraImg) {
        this.extraImg = extraImg;
    }
    public String getWorkType() {
        return this.workType;
    }
    public void setWorkType(String workType) {
        this.workType = workType;
    }
    /**
     * Returns an int, so any fraction has to be held in carhopper or the weight fields instead.
     */
    public int getAmount() {
        return this.amount;
    }
    public void setAmount(int amount) {
        this.amount = amount;
    }
    /**
     * The accessors keep the all-capitals name, so tools that derive property names from get/set
     * prefixes see the property as NETFLAG.
     */
    public int getNETFLAG() {
        return this.NETFLAG;
    }
    public void setNETFLAG(int NETFLAG) {
        this.NETFLAG = NETFLAG;
    }
    /**
     * Keeps the underscore to match both the field and its JSON key dumper_company.
     */
    public String getDumper_company() {
        return this.dumper_company;
    }
    public void setDumper_company(String dumper_company) {
        this.dumper_company = dumper_company;
    }
    /**
     * Returns the boxed value and may return null, which makes it safer than getOrderId on an
     * instance whose id has not been set.
     */
    public Long getId() {
        return this.id;
    }
    /**
     * A Long argument picks this overload and a primitive long picks setId(long), and both store
     * into the same field.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public String getLoadPlatePath() {
        return this.loadPlatePath;
    }
    public void setLoadPlatePath(String loadPlatePath) {
        this.loadPlatePath = loadPlatePath;
    }
    public String getLoadCarPath() {
        return this.loadCarPath;
    }
    public void setLoadCarPath(String loadCarPath) {
        this.loadCarPath = loadCarPath;
    }
    public String getOrderSn() {
        return this.orderSn;
    }
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
    /**
     * Unboxes id, so it throws NullPointerException while id is null, as it is on a new no-arg
     * instance.
     */
    public long getOrderId() {
        return id;
    }
    /**
     * Boxes the primitive into the Long field, so a call such as setId(5L) resolves here instead
     * of the Long overload above.
     */
    public void setId(long id) {
        this.id = id;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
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
    /**
     * Both weights are doubles, so a reading such as 15.3 keeps its fraction.
     */
    public double getInWeight() {
        return inWeight;
    }
    public void setInWeight(double inWeight) {
        this.inWeight = inWeight;
    }
    public double getOutWeight() {
        return outWeight;
    }
    /**
     * Widens the int to a double: setOutWeight(20) resolves here and stores 20.0, while
     * setOutWeight(20.5) goes to the double overload below.
     */
    public void setOutWeight(int outWeight) {
        this.outWeight = outWeight;
    }
    public String getOrderRemark() {
        return this.orderRemark;
    }
    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }
    public int getOutHopperStatus() {
        return this.outHopperStatus;
    }
    public void setOutHopperStatus(int outHopperStatus) {
        this.outHopperStatus = outHopperStatus;
    }
    /**
     * Returns the stored array by reference, the same as getExtraImg.
     */
    public String[] getAbnormalRemark() {
        return this.abnormalRemark;
    }
    public void setAbnormalRemark(String[] abnormalRemark) {
        this.abnormalRemark = abnormalRemark;
    }
    public int getPass() {
        return this.pass;
    }
    public void setPass(int pass) {
        this.pass = pass;
    }
    /**
     * The double overload of setOutWeight, which writes the same field as the int overload.
     */
    public void setOutWeight(double outWeight) {
        this.outWeight = outWeight;
    }
    public String getInsertTime() {
        return insertTime;
    }
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
    /**
     * Price is held as a String, so any numeric use needs parsing first.
     */
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public int getIgnoreNormal() {
        return ignoreNormal;
    }
    public void setIgnoreNormal(int ignoreNormal) {
        this.ignoreNormal = ignoreNormal;
    }
    public String getTempCreateTime() {
        return tempCreateTime;
    }
    public void setTempCreateTime(String tempCreateTime) {
        this.tempCreateTime = tempCreateTime;
    }
    public String getDriverMobile() {
        return driverMobile;
    }
    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }
    public String getDiggerName() {
        return diggerName;
    }
    public void setDiggerName(String diggerName) {
        this.diggerName = diggerName;
    }
    public int getDiggerId() {
        return diggerId;
    }
    public void setDiggerId(int diggerId) {
        this.diggerId = diggerId;
    }
    /**
     * Returns 0 when the value was never set or the JSON had no uploaded key.
     */
    public int getUploaded() {
        return uploaded;
    }
    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
    /**
     * Returns the stored array by reference, so edits through it reach this order.
     */
    public String[] getSceneImg() {
        return sceneImg;
    }
    /**
     * Stores the caller's array reference without copying it.
     */
    public void setSceneImg(String[] sceneImg) {
        this.sceneImg = sceneImg;
    }
    public int getLoadingId() {
        return loadingId;
    }
    public void setLoadingId(int loadingId) {
        this.loadingId = loadingId;
    }
    public String getExtra_digger_info() {
        return extra_digger_info;
    }
    public void setExtra_digger_info(String extra_digger_info) {
        this.extra_digger_info = extra_digger_info;
    }
    public int getDiggerLoadingId() {
        return diggerLoadingId;
    }
    public void setDiggerLoadingId(int diggerLoadingId) {
        this.diggerLoadingId = diggerLoadingId;
    }
    public String getDiggerLoadingInfo() {
        return diggerLoadingInfo;
    }
    public void setDiggerLoadingInfo(String diggerLoadingInfo) {
        this.diggerLoadingInfo = diggerLoadingInfo;
    }
    /**
     * Returns whatever string was stored, unchanged, or null if none was ever given.
     */
    public String getJsonstr() {
        return jsonstr;
    }
    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }
}
