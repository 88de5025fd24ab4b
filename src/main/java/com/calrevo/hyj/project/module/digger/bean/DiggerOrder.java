package com.calrevo.hyj.project.module.digger.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/*
装车界面实体类*/
@Entity
public class DiggerOrder {
    @Id(autoincrement = true)
    private Long id;

    private String insertTime;//插入时间
    private String isUpload;//是否上传
    private String car_plate_number;//车牌号
    private String car_plate_number_img;//车牌图片地址
    private String create_time;//创建时间
    private String diggerId;//挖机id
    private String imgUrl;//磅单图片
    private String projectId;//当前项目
    private String remark;//备注
    private String roleId;
    private String userId;
    private String _version_;
    private String projectTitle;//项目名称
    private String diggerDriverName;//司机姓名
    private String diggerDriverMobile;//司机电话
    private String loading_sn;//装车单号
    private String diggerNumber;//挖机编号
    private String mucktype_id;//土方类型
    private String mucktype_title;//土方名称
    private String cartype_id;//车辆类型
    private String cartype_title;//车辆名称
    private String hopper_id;//料斗id
    private String hopper_title;//料斗名称
    private String projectMucktypeId;//项目土方类型id
    private String projectMucktypeTitle;//项目土方类型名称
    private String hopper;//料斗方量

    private Integer attendanceId;
    @Transient
    private String jsonstr;
    @Generated(hash = 434054521)
    public DiggerOrder(Long id, String insertTime, String isUpload, String car_plate_number,
            String car_plate_number_img, String create_time, String diggerId, String imgUrl,
            String projectId, String remark, String roleId, String userId, String _version_,
            String projectTitle, String diggerDriverName, String diggerDriverMobile,
            String loading_sn, String diggerNumber, String mucktype_id, String mucktype_title,
            String cartype_id, String cartype_title, String hopper_id, String hopper_title,
            String projectMucktypeId, String projectMucktypeTitle, String hopper,
            Integer attendanceId, String jsonstr) {
        this.id = id;
        this.insertTime = insertTime;
        this.isUpload = isUpload;
        this.car_plate_number = car_plate_number;
        this.car_plate_number_img = car_plate_number_img;
        this.create_time = create_time;
        this.diggerId = diggerId;
        this.imgUrl = imgUrl;
        this.projectId = projectId;
        this.remark = remark;
        this.roleId = roleId;
        this.userId = userId;
        this._version_ = _version_;
        this.projectTitle = projectTitle;
        this.diggerDriverName = diggerDriverName;
        this.diggerDriverMobile = diggerDriverMobile;
        this.loading_sn = loading_sn;
        this.diggerNumber = diggerNumber;
        this.mucktype_id = mucktype_id;
        this.mucktype_title = mucktype_title;
        this.cartype_id = cartype_id;
        this.cartype_title = cartype_title;
        this.hopper_id = hopper_id;
        this.hopper_title = hopper_title;
        this.projectMucktypeId = projectMucktypeId;
        this.projectMucktypeTitle = projectMucktypeTitle;
        this.hopper = hopper;
        this.attendanceId = attendanceId;
        this.jsonstr = jsonstr;
    }
    @Generated(hash = 784868453)
    public DiggerOrder() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getInsertTime() {
        return this.insertTime;
    }
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
    public String getIsUpload() {
        return this.isUpload;
    }
    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }
    public String getCar_plate_number() {
        return this.car_plate_number;
    }
    public void setCar_plate_number(String car_plate_number) {
        this.car_plate_number = car_plate_number;
    }
    public String getCar_plate_number_img() {
        return this.car_plate_number_img;
    }
    public void setCar_plate_number_img(String car_plate_number_img) {
        this.car_plate_number_img = car_plate_number_img;
    }
    public String getCreate_time() {
        return this.create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getDiggerId() {
        return this.diggerId;
    }
    public void setDiggerId(String diggerId) {
        this.diggerId = diggerId;
    }
    public String getImgUrl() {
        return this.imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getProjectId() {
        return this.projectId;
    }
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRoleId() {
        return this.roleId;
    }
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String get_version_() {
        return this._version_;
    }
    public void set_version_(String _version_) {
        this._version_ = _version_;
    }
    public String getProjectTitle() {
        return this.projectTitle;
    }
    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }
    public String getDiggerDriverName() {
        return this.diggerDriverName;
    }
    public void setDiggerDriverName(String diggerDriverName) {
        this.diggerDriverName = diggerDriverName;
    }
    public String getDiggerDriverMobile() {
        return this.diggerDriverMobile;
    }
    public void setDiggerDriverMobile(String diggerDriverMobile) {
        this.diggerDriverMobile = diggerDriverMobile;
    }
    public String getLoading_sn() {
        return this.loading_sn;
    }
    public void setLoading_sn(String loading_sn) {
        this.loading_sn = loading_sn;
    }
    public String getDiggerNumber() {
        return this.diggerNumber;
    }
    public void setDiggerNumber(String diggerNumber) {
        this.diggerNumber = diggerNumber;
    }
    public Integer getAttendanceId() {
        return this.attendanceId;
    }
    public void setAttendanceId(Integer attendanceId) {
        this.attendanceId = attendanceId;
    }
    public String getMucktype_id() {
        return this.mucktype_id;
    }
    public void setMucktype_id(String mucktype_id) {
        this.mucktype_id = mucktype_id;
    }
    public String getMucktype_title() {
        return this.mucktype_title;
    }
    public void setMucktype_title(String mucktype_title) {
        this.mucktype_title = mucktype_title;
    }
    public String getCartype_id() {
        return this.cartype_id;
    }
    public void setCartype_id(String cartype_id) {
        this.cartype_id = cartype_id;
    }
    public String getCartype_title() {
        return this.cartype_title;
    }
    public void setCartype_title(String cartype_title) {
        this.cartype_title = cartype_title;
    }
    public String getHopper_id() {
        return this.hopper_id;
    }
    public void setHopper_id(String hopper_id) {
        this.hopper_id = hopper_id;
    }
    public String getHopper_title() {
        return this.hopper_title;
    }
    public void setHopper_title(String hopper_title) {
        this.hopper_title = hopper_title;
    }
    public String getProjectMucktypeId() {
        return this.projectMucktypeId;
    }
    public void setProjectMucktypeId(String projectMucktypeId) {
        this.projectMucktypeId = projectMucktypeId;
    }
    public String getHopper() {
        return this.hopper;
    }
    public void setHopper(String hopper) {
        this.hopper = hopper;
    }
    public String getProjectMucktypeTitle() {
        return this.projectMucktypeTitle;
    }
    public void setProjectMucktypeTitle(String projectMucktypeTitle) {
        this.projectMucktypeTitle = projectMucktypeTitle;
    }
    public String getJsonstr() {
        return this.jsonstr;
    }
    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }
    
}
