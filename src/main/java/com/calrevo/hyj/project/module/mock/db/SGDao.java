/*
 * Singleton access to SGOrder rows through the greenDAO session held by DaoManager. Each method
 * first checks for a session and returns a fallback value when there is none: -1, null, an empty
 * list, or no action for the void update. The two list queries return rows whose IsUpload is 0,
 * ordered by id ascending or descending. UploadSGService reads the ascending list to fill its
 * upload queue.
 */
package com.calrevo.hyj.project.module.mock.db;

import com.calrevo.hyj.greendao.gen.SGOrderDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;

import java.util.ArrayList;
import java.util.List;

public class SGDao {

    public static SGDao instance;

    private SGDao() {
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads from both creating it.
     */
    public static SGDao getInstance() {
        if (instance == null) {
            synchronized (SGDao.class) {
                if (instance == null) {
                    instance = new SGDao();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the singleton. Returns the row id that greenDAO's insert gives back, or -1
     * when there is no session.
     */
    public synchronized long insertSGOrder(SGOrder bean) {
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }

        long result = DaoManager.getInstance().getSession().getSGOrderDao().insert(bean);
        return result;
    }

    /*
    更新数据
     */
    public void updateSGOrder(SGOrder bean) {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getSGOrderDao().update(bean);
    }

    /**
     * Returns -1 with no session, -2 when no row has this id, and 1 after storing the new date.
     * The whole entity is loaded and written back, not just the date column.
     */
    public long updateSGOrder(long id, String date) {
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        SGOrder bean = queryOrderId(id);
        if (bean == null) {
            return -2;
        }
        bean.date = date;
        //更新表中的某一个字段
        DaoManager.getInstance().getSession().getSGOrderDao().update(bean);
        return 1;
    }

    /*
    查询Id对应的对象
     */
    public SGOrder queryOrderId(long id) {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        SGOrder bean;
        // greenDAO's load returns null when no row has this key.
        bean = DaoManager.getInstance().getSession().getSGOrderDao().load(id);
        return bean;
    }

    /**
     * 获取本地数据
     */
    public List<SGOrder> getSGDates() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        // Oldest first, so uploads go out in insertion order of ids.
        List<SGOrder> list = DaoManager.getInstance().getSession()
                .getSGOrderDao().queryBuilder()
                .where(SGOrderDao.Properties.IsUpload.eq(0))
                .orderAsc(SGOrderDao.Properties.Id).list();
        return list;
    }

    /**
     * 获取本地数据
     */
    public List<SGOrder> getSGDescDates() {
        if (DaoManager.getInstance().getSession() == null) {
            return new ArrayList<>();
        }
        // Same filter as getSGDates but newest first.
        List<SGOrder> list = DaoManager.getInstance().getSession()
                .getSGOrderDao().queryBuilder()
                .where(SGOrderDao.Properties.IsUpload.eq(0))
                .orderDesc(SGOrderDao.Properties.Id).list();
        return list;
    }
}
