/*
 * greenDAO entity for one attendance row. Apart from the id, every column is a String, the type
 * and upload flags included, so comparisons must use the quoted values such as "0" and "1". The
 * full constructor fills every column, while the empty one leaves them all null until the setters
 * run.
 */
package com.calrevo.hyj.project.module.digger.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An attendance (clock-in or clock-out) record from the web page, kept until it is uploaded.
 */
@Entity
public class Attendance {
    /**
     * With autoincrement, pass a null id to get a fresh key on insert; SQLite does not hand out a
     * deleted row's id again.
     */
    @Id(autoincrement = true)
    public Long id;
    /** "1" for clocking in, "2" for clocking out. */
    public String type;
    /** JSON body posted as it is to the attendance endpoint. */
    public String content;
    /** "0" while waiting for upload, "1" once uploaded. */
    public String isUpload;
    public String insertTime;

    public Attendance(Long id, String type, String content, String isUpload, String insertTime) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.isUpload = isUpload;
        this.insertTime = insertTime;
    }

    public Attendance() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
}
