/*
 * greenDAO entity holding one report of trip counts as unparsed JSON text together with its save
 * time; StatisticManager inserts it.
 */
package com.calrevo.hyj.project.module.statistics.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Trip counts the web page reported, kept as the JSON it sent.
 */
@Entity
public class CNTimes {
    /**
     * Left null before insert so that the database assigns the next autoincrement key.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * Stored as received; nothing here checks that it is valid JSON.
     */
    public String json;
    /** "yyyy-MM-dd HH:mm:ss" time the counts were saved. */
    public String insertTime;

    public CNTimes(Long id, String json, String insertTime) {
        this.id = id;
        this.json = json;
        this.insertTime = insertTime;
    }

    public CNTimes() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
}
