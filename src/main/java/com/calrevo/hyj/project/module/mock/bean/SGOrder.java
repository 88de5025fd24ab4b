/*
 * greenDAO entity for one supply-ground order. Despite its name, date holds the JSON body, while
 * insertDate is the row's own save time. type and isUpload are ints, so a row built with the empty
 * constructor has type 0, which matches none of the four kinds, and isUpload 0, which means
 * waiting.
 */
package com.calrevo.hyj.project.module.mock.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A supply-ground order saved by the web page, kept until it is uploaded.
 */
@Entity
public class SGOrder {
    /**
     * Pass a null id to get a new autoincrement key on insert.
     */
    @Id(autoincrement = true)
    public Long id;
    /** 1 in order, 2 out order, 3 supply-in info, 4 supply-out info. */
    public int type;
    /** JSON body posted as it is to the endpoint chosen by type. */
    public String date;
    public String insertDate;
    /**
     * 0 while waiting for upload, 1 once uploaded, or the server error code when the
     * upload was refused.
     */
    public int isUpload;

    public SGOrder(Long id, int type, String date, String insertDate, int isUpload) {
        this.id = id;
        this.type = type;
        this.date = date;
        this.insertDate = insertDate;
        this.isUpload = isUpload;
    }

    public SGOrder() {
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
