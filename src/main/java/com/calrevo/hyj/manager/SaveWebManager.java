/*
 * Stores SaveWebBean rows through DaoManager's greenDAO session as a key-value table looked up by
 * the Key property. insertSaveDataBean works as an upsert, and deleteData relies on getSaveWebBean
 * to find the row to remove.
 */
package com.calrevo.hyj.manager;

import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.greendao.gen.SaveWebBeanDao;
import com.calrevo.hyj.project.module.db.manager.DaoManager;

import java.util.List;

public class SaveWebManager {
    public static SaveWebManager instace;

    private SaveWebManager() {

    }

    public static SaveWebManager getInstace() {
        if (instace == null) {
            instace = new SaveWebManager();
        }
        return instace;
    }

    /**
     * Returns null, not an empty list, when there is no session.
     */
    public List<SaveWebBean> getSaveWebBeanAll() {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        return DaoManager.getInstance().getSession().getSaveWebBeanDao().loadAll();
    }

    public SaveWebBean getSaveWebBean(String key) {
        if (DaoManager.getInstance().getSession() == null) {
            return null;
        }
        // unique() gives null when no row has this key. Exceptions here are not caught.
        return DaoManager.getInstance().getSession().getSaveWebBeanDao().queryBuilder().where(SaveWebBeanDao.Properties.Key.eq(key)).unique();
    }

    /**
     * 保存String数据
     */
    public long insertSaveDataBean(SaveWebBean saveWebBean) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return -1;
            }
            // Upsert by key: an existing row keeps its id, takes the new value and datatime, and
            // the method returns 1. Otherwise insert returns the new row id. Any exception ends at
            // -1.
            SaveWebBean data = DaoManager.getInstance().getSession().getSaveWebBeanDao().queryBuilder().where(SaveWebBeanDao.Properties.Key.eq(saveWebBean.key)).build().unique();
            if (data != null) {
                data.value = saveWebBean.value;
                data.datatime = saveWebBean.datatime;
                DaoManager.getInstance().getSession().getSaveWebBeanDao().update(data);
                return 1l;
            }
            long result = DaoManager.getInstance().getSession().getSaveWebBeanDao().insert(saveWebBean);
            return result;
        } catch (Exception ex) {

        }
        return -1;
    }

    public boolean deleteData(String key) {
        try {
            // A missing session makes getSaveWebBean return null, so this reports false. Delete
            // exceptions also give false.
            SaveWebBean saveWebBean = getSaveWebBean(key);
            if (saveWebBean == null) {
                return false;
            }
            DaoManager.getInstance().getSession().getSaveWebBeanDao().delete(saveWebBean);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public void deleteDatas() {
        if (DaoManager.getInstance().getSession() == null) {
            return;
        }
        DaoManager.getInstance().getSession().getSaveWebBeanDao().deleteAll();
    }
}
