/*
 * A greenDAO entity in which one row ties a driver to a plate number within a project and records
 * when the pair was last used. Fields are public and are also reached through plain getters and
 * setters.
 */
package com.calrevo.hyj.module.offline.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A driver remembered for a plate number in a project, offered again the next time that
 * plate is released offline.
 */
@Entity
public class DriverBean {
    /**
     * Leave id null on a new row so the database assigns the next key on insert.
     */
    @Id(autoincrement = true)
    public Long id;
    /** 0 when the driver name was typed in rather than picked from the list. */
    public int driverId;
    public String driverName;
    public String plateNumber;
    /** Stored as text, for example "12". */
    public String projectId;
    /** "yyyy-MM-dd HH:mm:ss" time the pair was last used. Lists are ordered by it. */
    public String insertTimer;

    /**
     * Pass a null id for a row that is not yet stored.
     */
    public DriverBean(Long id, int driverId, String driverName, String plateNumber,
            String projectId, String insertTimer) {
        this.id = id;
        this.driverId = driverId;
        this.driverName = driverName;
        this.plateNumber = plateNumber;
        this.projectId = projectId;
        this.insertTimer = insertTimer;
    }

    /**
     * Leaves every field at its default, with id null; the setters fill it in.
     */
    public DriverBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getInsertTimer() {
        return insertTimer;
    }

    /**
     * Keep the zero-padded pattern, since text order matches time order only then: "09:05:00"
     * sorts before "10:00:00", while an unpadded "9:05:00" would sort after it.
     */
    public void setInsertTimer(String insertTimer) {
        this.insertTimer = insertTimer;
    }
}
