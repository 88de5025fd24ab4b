/*
 * Holds one order record with most values, ids included, kept as String, filled one by one,
 * through the 34-argument constructor or by Gson. Ten fields carry @SerializedName, so Gson uses
 * only the annotated key for them, e.g. projectId for projectInfo_id and extraImgPath for
 * extraImg; unannotated fields such as carCaptainInfo_id and order_sn go under their own names.
 * Each accessor reads or writes one field without checks. The constructor sets every field except
 * extraImg, which also has no accessor, so it is reached only directly or through Gson.
 */
package com.calrevo.hyj.module.offline.bean;

import com.google.gson.annotations.SerializedName;

public class WebOfflineDataBean {
    /**
     * Boxed Long, so null until set, while the int status and localStatus start at 0.
     */
    public Long id;
    /**
     * insertDate and create_time are separate strings; nothing here derives one from the other.
     */
    public String insertDate;
    public String create_time; // 创建时间
    public int status;
    /**
     * The same key userId maps to an int field in OrderBean.
     */
    public String userId;
    public String username; // 用户姓名
    //关联工地信息
    public String projectInfo_title;  // 关联工地title
    /**
     * Gson matches only projectId here, never projectInfo_id; OrderBean keeps the same key as an
     * int.
     */
    @SerializedName("projectId")
    public String projectInfo_id;   // 关联工地id
    //关联土类信息
    @SerializedName("mucktype")
    public String MucktypeInfo_title;
    /**
     * The capital M in the field name does not matter to Gson, which uses mucktypeId here and
     * mucktype for MucktypeInfo_title above.
     */
    @SerializedName("mucktypeId")
    public String MucktypeInfo_id;
    //关联地点信息
    @SerializedName("muckplace")
    public String muckplaceInfo_title;  // 卸土点
    /**
     * Keyed muckplaceId, as muckplaceInfo_title above is keyed muckplace; both stay strings.
     */
    @SerializedName("muckplaceId")
    public String muckplaceInfo_id;  // 卸土点id
    //斗容
    public String carhopper;
    //运输公司信息
    @SerializedName("carCompanyId")
    public String carCompanyInfo_id;   // 运输公司 id
    /**
     * Keyed carCompanyTitle, and carCompanyInfo_id above carCompanyId, the same names OrderBean
     * uses as field names.
     */
    @SerializedName("carCompanyTitle")
    public String carCompanyInfo_title; //运输公司 title
    /**
     * No annotation, so Gson uses carCaptainInfo_id and carCaptainInfo_title themselves as keys,
     * not captainId or captainName.
     */
    public String carCaptainInfo_id;
    public String carCaptainInfo_title;
    /**
     * Keyed driverId and held as String, unlike the int driverId of OrderBean.
     */
    @SerializedName("driverId")
    public String driverInfo_id;   // 司机id
    /**
     * Keyed driverName; getDriverInfo_title returns it.
     */
    @SerializedName("driverName")
    public String driverInfo_title; // 司机title
    public String buildingproject;
    /**
     * is_linshi, isAssign, printType, workType and manager_out are plain strings; no code here
     * converts or checks them.
     */
    public String is_linshi;
    public String isAssign;
    public String printType;
    public String workType;
    public String manager_out;

    public String plateNumber;  // 车牌号
    public String price; // 价格
    /**
     * Single path string, apart from the extra images below.
     */
    public String imgPath;
    public String finish_time;
    /**
     * Array form of the extra images, keyed extraImgPath; the constructor does not set it and no
     * accessor reaches it.
     */
    @SerializedName("extraImgPath")
    public String[] extraImg;    // 额外图片
    /**
     * Separate single string, unannotated so keyed extraImgPaths; nothing here keeps it in step
     * with extraImg.
     */
    public String extraImgPaths;
    //二维码
    public String qrcode;
    /**
     * order_sn, orderId and id are three separate fields: id a Long, the other two strings.
     */
    public String order_sn;
    //order id
    public String orderId;
    /**
     * Starts at 0, the same as the default; not transient, so Gson writes it out under localStatus
     * like any other field.
     */
    public int localStatus = 0;

    /**
     * Accessors read or write one field each with no validation; setStatus(-1) stores -1.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }



    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBuildingproject() {
        return buildingproject;
    }

    public void setBuildingproject(String buildingproject) {
        this.buildingproject = buildingproject;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }



    public String getManager_out() {
        return manager_out;
    }

    public void setManager_out(String manager_out) {
        this.manager_out = manager_out;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Returns the stored text; no numeric conversion happens here.
     */
    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getDriverInfo_title() {
        return driverInfo_title;
    }

    public void setDriverInfo_title(String driverInfo_title) {
        this.driverInfo_title = driverInfo_title;
    }

    public String getDriverInfo_id() {
        return driverInfo_id;
    }

    public void setDriverInfo_id(String driverInfo_id) {
        this.driverInfo_id = driverInfo_id;
    }


    public String getCarCompanyInfo_title() {
        return carCompanyInfo_title;
    }

    public void setCarCompanyInfo_title(String carCompanyInfo_title) {
        this.carCompanyInfo_title = carCompanyInfo_title;
    }

    public String getCarCompanyInfo_id() {
        return carCompanyInfo_id;
    }

    public void setCarCompanyInfo_id(String carCompanyInfo_id) {
        this.carCompanyInfo_id = carCompanyInfo_id;
    }

    /**
     * Price stays text, e.g. "12.5" comes back unchanged.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMuckplaceInfo_title() {
        return muckplaceInfo_title;
    }

    public void setMuckplaceInfo_title(String muckplaceInfo_title) {
        this.muckplaceInfo_title = muckplaceInfo_title;
    }

    public String getMuckplaceInfo_id() {
        return muckplaceInfo_id;
    }

    public void setMuckplaceInfo_id(String muckplaceInfo_id) {
        this.muckplaceInfo_id = muckplaceInfo_id;
    }

    public String getIsAssign() {
        return isAssign;
    }

    public void setIsAssign(String isAssign) {
        this.isAssign = isAssign;
    }

    public String getCarhopper() {
        return carhopper;
    }

    public void setCarhopper(String carhopper) {
        this.carhopper = carhopper;
    }

    public String getMucktypeInfo_title() {
        return MucktypeInfo_title;
    }

    /**
     * No this. needed: the parameter mucktypeInfo_title differs from the field MucktypeInfo_title
     * in letter case, so the bare field name resolves to the field.
     */
    public void setMucktypeInfo_title(String mucktypeInfo_title) {
        MucktypeInfo_title = mucktypeInfo_title;
    }

    public String getMucktypeInfo_id() {
        return MucktypeInfo_id;
    }

    /**
     * Same letter-case difference as in the title setter above.
     */
    public void setMucktypeInfo_id(String mucktypeInfo_id) {
        MucktypeInfo_id = mucktypeInfo_id;
    }

    public String getProjectInfo_title() {
        return projectInfo_title;
    }

    public void setProjectInfo_title(String projectInfo_title) {
        this.projectInfo_title = projectInfo_title;
    }

    public String getProjectInfo_id() {
        return projectInfo_id;
    }

    public void setProjectInfo_id(String projectInfo_id) {
        this.projectInfo_id = projectInfo_id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExtraImgPaths() {
        return extraImgPaths;
    }

    public void setExtraImgPaths(String extraImgPaths) {
        this.extraImgPaths = extraImgPaths;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * A parsed record without a localStatus key keeps the initial 0.
     */
    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public String getIs_linshi() {
        return is_linshi;
    }

    public void setIs_linshi(String is_linshi) {
        this.is_linshi = is_linshi;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Leaves references null and both ints 0; Gson can build parsed records through it.
     */
    public WebOfflineDataBean() {
    }

    /**
     * Arguments follow their own order, starting id, orderId, order_sn, qrcode and ending status,
     * localStatus, insertDate, not the field order; almost all are String, so a swapped pair
     * compiles and stores into the other field.
     */
    public WebOfflineDataBean(Long id, String orderId, String order_sn,
            String qrcode, String projectInfo_id, String projectInfo_title,
            String mucktypeInfo_id, String mucktypeInfo_title, String carhopper,
            String isAssign, String muckplaceInfo_id, String muckplaceInfo_title,
            String price, String carCompanyInfo_id, String carCompanyInfo_title, String carCaptainInfo_id,
            String carCaptainInfo_title, String driverInfo_id, String driverInfo_title, String userId,
            String username, String is_linshi, String printType, String workType,
            String create_time, String manager_out, String plateNumber, String buildingproject,
            String imgPath,
            String finish_time, String extraImgPaths,  int status, int localStatus, String insertDate) {
        this.id = id;
        this.orderId = orderId;
        this.order_sn = order_sn;
        this.qrcode = qrcode;
        this.projectInfo_id = projectInfo_id;
        this.projectInfo_title = projectInfo_title;
        // Parameters are lower-case mucktypeInfo_*, fields upper-case MucktypeInfo_*; this. makes
        // the target explicit.
        this.MucktypeInfo_id = mucktypeInfo_id;
        this.MucktypeInfo_title = mucktypeInfo_title;
        this.carhopper = carhopper;
        this.isAssign = isAssign;
        this.muckplaceInfo_id = muckplaceInfo_id;
        this.muckplaceInfo_title = muckplaceInfo_title;
        this.price = price;
        this.carCompanyInfo_id = carCompanyInfo_id;
        this.carCompanyInfo_title = carCompanyInfo_title;
        this.carCaptainInfo_id = carCaptainInfo_id;
        this.carCaptainInfo_title = carCaptainInfo_title;
        this.driverInfo_id = driverInfo_id;
        this.driverInfo_title = driverInfo_title;
        this.userId = userId;
        this.username = username;
        this.is_linshi = is_linshi;
        this.printType = printType;
        this.workType = workType;
        this.create_time = create_time;
        this.manager_out = manager_out;
        this.plateNumber = plateNumber;
        this.buildingproject = buildingproject;
        this.imgPath = imgPath;
        this.finish_time = finish_time;
        this.extraImgPaths = extraImgPaths;

        // status and localStatus are adjacent ints, so swapping them at a call site compiles.
        this.status = status;
        this.localStatus = localStatus;
        this.insertDate = insertDate;
    }

    public String getCarCaptainInfo_title() {
        return carCaptainInfo_title;
    }

    public void setCarCaptainInfo_title(String carCaptainInfo_title) {
        this.carCaptainInfo_title = carCaptainInfo_title;
    }

    /**
     * Returns the id as text; no conversion to a number happens here.
     */
    public String getCarCaptainInfo_id() {
        return carCaptainInfo_id;
    }

    public void setCarCaptainInfo_id(String carCaptainInfo_id) {
        this.carCaptainInfo_id = carCaptainInfo_id;
    }
}
