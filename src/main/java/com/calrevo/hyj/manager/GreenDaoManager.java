/*
 * Reads and writes WebOfflineDataBean rows through the greenDAO session that DaoManager supplies,
 * behind a lazily created singleton. Every method checks for a missing session first and then
 * returns -1, an empty list or nothing.
 */
package com.calrevo.hyj.manager;

import com.calrevo.hyj.greendao.gen.WebOfflineDataBeanDao;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.project.module.db.manager.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoManager {
    private static GreenDaoManager instance;

    private GreenDaoManager() {
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    /**
     * Returns the new row id from insert, or -1 when there is no session. Insert exceptions are
     * not caught and reach the caller.
     */
    public long saveWebOrderData(WebOfflineDataBean dataBean) {
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        return DaoManager.getInstance().getSession().getWebOfflineDataBeanDao().insert(dataBean);
    }

    public List<WebOfflineDataBean> getWebOfflineData() {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return new ArrayList<>();
            }
            // Only rows with LocalStatus 0 are returned, highest Id first. Any query exception
            // gives an empty list, the same as a missing session.
            List<WebOfflineDataBean> offlineDataBeanList = DaoManager.getInstance().getSession().getWebOfflineDataBeanDao().queryBuilder()
                    .where(WebOfflineDataBeanDao.Properties.LocalStatus.eq(0))
                    .orderDesc(WebOfflineDataBeanDao.Properties.Id)
                    .list();
            return offlineDataBeanList;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Update failures are swallowed, so the caller gets no signal either way.
     */
    public void UpdateWebOfflineData(WebOfflineDataBean webOfflineDataBean) {
        try {
            if (DaoManager.getInstance().getSession() == null) {
                return;
            }
            DaoManager.getInstance().getSession().getWebOfflineDataBeanDao().update(webOfflineDataBean);
        } catch (Exception ex) {

        }
    }
}
