package com.calrevo.hyj.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A value the web page saved under a key (see SaveWebManager). Each key has at most one row.
 */
@Entity
public class SaveWebBean {
    @Id(autoincrement = true)
    public Long id;
    public String key;
    public String value;
    /** "yyyy-MM-dd HH:mm:ss" time of the last save. */
    public String datatime;

    public SaveWebBean(Long id, String key, String value, String datatime) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.datatime = datatime;
    }

    public SaveWebBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }
}
