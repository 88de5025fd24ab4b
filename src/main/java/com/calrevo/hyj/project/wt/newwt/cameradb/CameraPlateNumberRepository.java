/*
 * Wraps greenDAO queries on the camera plate table and fetches the session from DaoManager on each
 * call. Rows with IsExecute 0 are pending and rows with 1 are executed. The finders select pending
 * rows by plate, all pending rows, the oldest pending row, rows by image path, or the latest row
 * by plate. markExecuted and the delete move rows out of the pending set and then out of the
 * table. Overloads that take a DaoSession let the service run several calls in one transaction on
 * one session. Without a session, list finders return an empty list and single finders return
 * null.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.greendao.gen.CameraPlateNumberDao;
import com.calrevo.hyj.greendao.gen.DaoSession;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;
import com.calrevo.hyj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraPlateNumberRepository {
    public boolean hasSession() {
        return getSession() != null;
    }

    /**
     * A fresh lookup on every call; it can be null, which is why the other methods check it first.
     */
    public DaoSession getSession() {
        return DaoManager.getInstance().getSession();
    }

    public long insert(CameraPlateNumber cameraPlateNumber) {
        return insert(getSession(), cameraPlateNumber);
    }

    public long insert(DaoSession session, CameraPlateNumber cameraPlateNumber) {
        return session.getCameraPlateNumberDao().insert(cameraPlateNumber);
    }

    public List<CameraPlateNumber> findPendingByPlate(String plateNumber) {
        return findPendingByPlate(getSession(), plateNumber);
    }

    /**
     * A missing session gives an empty list but an empty plate gives null; matches come newest id
     * first.
     */
    public List<CameraPlateNumber> findPendingByPlate(DaoSession session, String plateNumber) {
        if (session == null) {
            return new ArrayList<>();
        }
        if (StringUtil.isEmpty(plateNumber)) {
            return null;
        }
        return session.getCameraPlateNumberDao().queryBuilder()
                .where(CameraPlateNumberDao.Properties.PlateNumber.eq(plateNumber),
                        CameraPlateNumberDao.Properties.IsExecute.eq(0))
                .orderDesc(CameraPlateNumberDao.Properties.Id).list();
    }

    /**
     * Matches rows in any execute state whose Image equals the path, newest id first, with the
     * same empty and null rules as findPendingByPlate.
     */
    public List<CameraPlateNumber> findByImagePath(String path) {
        if (!hasSession()) {
            return new ArrayList<>();
        }
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        return DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder()
                .where(CameraPlateNumberDao.Properties.Image.eq(path))
                .orderDesc(CameraPlateNumberDao.Properties.Id)
                .list();
    }

    public List<CameraPlateNumber> findAllPending() {
        if (!hasSession()) {
            return new ArrayList<>();
        }
        return DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder()
                .where(CameraPlateNumberDao.Properties.IsExecute.eq(0))
                .list();
    }

    /**
     * Ascending id with limit 1 picks the first-inserted pending row, so callers process pending
     * rows in insertion order.
     */
    public CameraPlateNumber findOldestPending() {
        if (!hasSession()) {
            return null;
        }
        return DaoManager.getInstance().getSession().getCameraPlateNumberDao().queryBuilder()
                .where(CameraPlateNumberDao.Properties.IsExecute.eq(0))
                .orderAsc(CameraPlateNumberDao.Properties.Id)
                .limit(1)
                .unique();
    }

    public CameraPlateNumber findLatestByPlate(String plateNumber) {
        return findLatestByPlate(getSession(), plateNumber);
    }

    /**
     * Includes executed rows; InsertData is written by the service with the "yyyy-MM-dd HH:mm:ss"
     * pattern, whose fixed-width fields sort in time order as text.
     */
    public CameraPlateNumber findLatestByPlate(DaoSession session, String plateNumber) {
        if (session == null) {
            return null;
        }
        return session.getCameraPlateNumberDao().queryBuilder()
                .where(CameraPlateNumberDao.Properties.PlateNumber.eq(plateNumber))
                .orderDesc(CameraPlateNumberDao.Properties.InsertData)
                .limit(1)
                .unique();
    }

    /**
     * Only a pending row matches, so an id that is missing or already executed makes unique return
     * null and the assignment below throw; the manager logs that.
     */
    public void markExecuted(long id) {
        if (!hasSession()) {
            return;
        }
        CameraPlateNumber cameraPlateNumber = DaoManager.getInstance().getSession().getCameraPlateNumberDao()
                .queryBuilder()
                .where(CameraPlateNumberDao.Properties.Id.eq(id),
                        CameraPlateNumberDao.Properties.IsExecute.eq(0))
                .unique();
        cameraPlateNumber.isExecute = 1;
        DaoManager.getInstance().getSession().getCameraPlateNumberDao().update(cameraPlateNumber);
    }

    public void deleteExecutedWithLegacySql() {
        if (!hasSession()) {
            return;
        }
        DaoSession session = DaoManager.getInstance().getSession();
        // The table name is a literal and the column name comes from the DAO properties; one raw
        // statement removes every executed row at once.
        String sql = "delete from "
                + "CAMERA_PLATE_NUMBER"
                + " where "
                + CameraPlateNumberDao.Properties.IsExecute.columnName + " = 1";
        session.getDatabase().execSQL(sql);
    }
}
