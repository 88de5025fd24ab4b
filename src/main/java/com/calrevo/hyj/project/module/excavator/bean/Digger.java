/*
 * Bean for one excavator record: who recorded it, for which project and digger, the order, plate
 * and image data, and an upload flag. DiggerManager saves and queries it through DiggerDao,
 * filtering on userId, projectId, diggerId and isUpload. Through DiggerFind it is Serializable.
 */
package com.calrevo.hyj.project.module.excavator.bean;

public class Digger extends DiggerFind{

  private Long id;

  private int userId; //user id
  private String digger_user; //user name
  private int projectId; //projectId;
  private int diggerId; // diggerId;

  private String type; //digger type;
  private String diggerOrderSn;
  private String plateNumber;
  private int manual;
  private String create_time;
  /**
   * Stored by reference in the constructor and setter, so later changes to the caller's array show
   * through here.
   */
  private String[] image;
  private String inImg;
  /**
   * Starts at 0, the value DiggerManager's pending queries match; rows set to 1 are returned by
   * getUploadDiggerData and are the only ones deleteDBDate removes.
   */
  private int isUpload = 0;

  /**
   * Sets every field except inImg, which stays null until setInImg is called.
   */
  public Digger(Long id, int userId, int projectId, int diggerId, String type, String diggerOrderSn, String plateNumber,
      int manual, String create_time, String digger_user, String[] image, int isUpload) {
    this.id = id;
    this.userId = userId;
    this.projectId = projectId;
    this.diggerId = diggerId;
    this.type = type;
    this.diggerOrderSn = diggerOrderSn;
    this.plateNumber = plateNumber;
    this.manual = manual;
    this.create_time = create_time;
    this.digger_user = digger_user;
    this.image = image;
    this.isUpload = isUpload;
  }

  /**
   * Leaves id null, ints at 0, strings and image null, and isUpload at 0.
   */
  public Digger() {
  }

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public int getProjectId() {
    return projectId;
  }

  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  public int getDiggerId() {
    return diggerId;
  }

  public void setDiggerId(int diggerId) {
    this.diggerId = diggerId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDiggerOrderSn() {
    return diggerOrderSn;
  }

  public void setDiggerOrderSn(String diggerOrderSn) {
    this.diggerOrderSn = diggerOrderSn;
  }

  public String getPlateNumber() {
    return plateNumber;
  }

  public void setPlateNumber(String plateNumber) {
    this.plateNumber = plateNumber;
  }

  public int getManual() {
    return manual;
  }

  public void setManual(int manual) {
    this.manual = manual;
  }

  public String getCreate_time() {
    return create_time;
  }

  public void setCreate_time(String create_time) {
    this.create_time = create_time;
  }

  public String[] getImage() {
    return image;
  }

  public void setImage(String[] image) {
    this.image = image;
  }

  /**
   * id is a boxed Long, so it can be null, for example after the no-arg constructor, until setId
   * is called.
   */
  public Long getId() {
    return this.id;
  }

  public int getIsUpload() {
    return this.isUpload;
  }

  /**
   * Switching this from 0 to 1 moves the row out of getDiggerData and getDiggerDates and into
   * getUploadDiggerData.
   */
  public void setIsUpload(int isUpload) {
    this.isUpload = isUpload;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getDigger_user() {
    return this.digger_user;
  }

  public void setDigger_user(String digger_user) {
    this.digger_user = digger_user;
  }

  public String getInImg() {
    return this.inImg;
  }

  public void setInImg(String inImg) {
    this.inImg = inImg;
  }
}
