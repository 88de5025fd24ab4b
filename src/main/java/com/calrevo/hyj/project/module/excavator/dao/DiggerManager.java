/*
 * Singleton wrapper around the greenDAO DiggerDao that stores Digger rows and reads them back by
 * upload state. Every method first checks DaoManager's session; when it is null it returns -1, an
 * empty list or nothing instead of touching the database. Rows with isUpload 0 are read per user,
 * or per user, digger and project. Rows with 1 are read in bulk and purged once there are more
 * than ten.
 */
package com.calrevo.hyj.project.module.excavator.dao;

import com.calrevo.hyj.greendao.gen.DiggerDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.excavator.bean.Digger;

import java.util.ArrayList;
import java.util.List;

public class DiggerManager {

  private DiggerManager() {

  }

  /**
   * Public and assignable, so callers can read or replace it directly; getInstance creates one
   * only while it is null.
   */
  public static DiggerManager instance = null;

  /**
   * Tests for null both outside and inside the class lock, so a thread that waited on the lock
   * does not build a second instance.
   */
  public static DiggerManager getInstance() {
    if (instance == null) {
      synchronized (DiggerManager.class) {
        if (instance == null) {
          instance = new DiggerManager();
        }
      }
    }
    return instance;
  }


  /**
   * Synchronized on the manager, so concurrent inserts run one at a time; returns the DAO's insert
   * result, or -1 when there is no session.
   */
  public synchronized long insertDigger(Digger digger) {
    if (DaoManager.getInstance().getSession() == null) {
      return -1;
    }
    return DaoManager.getInstance().getSession().getDiggerDao().insert(digger);
  }

  public List<Digger> getDiggerData(int userId) {
    if (DaoManager.getInstance().getSession() == null) {
      return new ArrayList<>();
    }
    // Both conditions must hold: only rows still at IsUpload 0 that belong to userId.
    return DaoManager.getInstance().getSession().getDiggerDao().queryBuilder()
        .where(DiggerDao.Properties.IsUpload.eq(0), DiggerDao.Properties.UserId.eq(userId)).list();
  }

  public List<Digger> getUploadDiggerData() {
    if (DaoManager.getInstance().getSession() == null) {
      return new ArrayList<>();
    }
    return DaoManager.getInstance().getSession().getDiggerDao().queryBuilder()
        .where(DiggerDao.Properties.IsUpload.eq(1))
        .list();
  }

  /**
   * greenDAO's update matches on the primary key, so digger must carry the id of an existing row.
   */
  public void updateDiggerData(Digger digger) {
    if (DaoManager.getInstance().getSession() == null) {
      return;
    }
    DaoManager.getInstance().getSession().getDiggerDao().update(digger);
  }

  public List<Digger> getDiggerDates(int userId, int diggerId, int projectId) {
    if (DaoManager.getInstance().getSession() == null) {
      return new ArrayList<>();
    }
    // Descending Id puts the highest id first, so index 0 is the last inserted matching row.
    return DaoManager.getInstance().getSession().getDiggerDao().queryBuilder()
        .where(DiggerDao.Properties.IsUpload.eq(0),
            DiggerDao.Properties.DiggerId.eq(diggerId),
            DiggerDao.Properties.ProjectId.eq(projectId),
            DiggerDao.Properties.UserId.eq(userId))
        .orderDesc(DiggerDao.Properties.Id).list();

  }

  public void deleteDBDate() {
    if (DaoManager.getInstance().getSession() == null) {
      return;
    }
    // Example: with 11 uploaded rows all 11 are deleted; with exactly 10 nothing is removed. The
    // raw SQL names the DIGGER table and IS_UPLOAD column, so it must follow any rename of the
    // entity or its field.
    if (getUploadDiggerData().size() > 10) {
      DaoManager.getInstance().getSession().getDatabase()
          .execSQL("delete from DIGGER where IS_UPLOAD = 1");
    }
  }
}
