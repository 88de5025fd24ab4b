/*
 * greenDAO entity for one camera plate read. It records what was recognised, where its picture
 * lives, when and where in the picture the plate was seen, and whether the web page has handled
 * it. Most columns are plain ints, so the empty constructor yields type 0 and isExecute 0, a
 * pending friendly prompt, with every time and rectangle value at 0. A row goes from pending to
 * handled through setIsExecute, and the only field renamed in the database is isExecute.
 */
package com.calrevo.hyj.project.wt.cameradb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A plate number read by the entrance camera, queued until the web page has handled it.
 */
@Entity
public class CameraPlateNumber {
    /**
     * Pass null to receive a new autoincrement key on insert.
     */
    @Id(autoincrement = true)
    public Long id;
    /** 0 friendly prompt, 1 plate result, 2 voice prompt (as in WebPlateNumber). */
    public int type;
    /**
     * Set independently of license; nothing here keeps the two equal.
     */
    public String plateNumber;
    /** Local file of the camera picture. */
    public String pic;
    /** Remote key the picture is uploaded under, once its ImageData row is stored. */
    public String image;
    /** 0 while pending, 1 once handled. Stored as ISEXECUTE, the name the raw delete uses. */
    @Property(nameInDb = "ISEXECUTE")
    public int isExecute;
    /** "yyyy-MM-dd HH:mm:ss" time the plate was stored. */
    public String insertData;
    /** Plate text and colour from the first recognition item. */
    public String license;
    /**
     * Kept as the camera gives it; no set of allowed values is checked here.
     */
    public String color;
    /** Recognition time reported by the camera. */
    public int y;
    /**
     * Each part of the recognition time is its own int column, so ordering rows by that time means
     * comparing y, m, d, hh, mm and ss in turn.
     */
    public int m;
    public int d;
    public int hh;
    public int mm;
    public int ss;
    /** Plate rectangle in the picture (left, top, right, bottom). */
    public int l;
    /**
     * Width is r - l and height is b - t; for example, l=100, t=50, r=340, b=130 gives a plate 240
     * wide and 80 high.
     */
    public int t;
    public int r;
    public int b;

    /**
     * The arguments are positional and many of them are ints, so swapping y and d, or l and r,
     * compiles without complaint; keep call sites in field order.
     */
    public CameraPlateNumber(Long id, int type, String plateNumber, String pic, String image,
            int isExecute, String insertData, String license, String color, int y, int m, int d,
            int hh, int mm, int ss, int l, int t, int r, int b) {
        this.id = id;
        this.type = type;
        this.plateNumber = plateNumber;
        this.pic = pic;
        this.image = image;
        this.isExecute = isExecute;
        this.insertData = insertData;
        this.license = license;
        this.color = color;
        this.y = y;
        this.m = m;
        this.d = d;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
    }

    /**
     * Leaves references null and ints 0 for the setters to fill.
     */
    public CameraPlateNumber() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsExecute() {
        return isExecute;
    }

    public void setIsExecute(int isExecute) {
        this.isExecute = isExecute;
    }

    public String getInsertData() {
        return insertData;
    }

    public void setInsertData(String insertData) {
        this.insertData = insertData;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getHh() {
        return hh;
    }

    public void setHh(int hh) {
        this.hh = hh;
    }

    public int getMm() {
        return mm;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    public int getSs() {
        return ss;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public int getL() {
        return l;
    }

    public void setL(int l) {
        this.l = l;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
