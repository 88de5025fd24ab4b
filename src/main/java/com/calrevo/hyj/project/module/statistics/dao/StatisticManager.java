/*
 * Process-wide singleton, built with double-checked locking on a volatile field, that writes
 * CNTimes rows through the shared DaoManager session.
 */
package com.calrevo.hyj.project.module.statistics.dao;

import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.statistics.bean.CNTimes;

/**
 * Local storage of the trip counts the web page reports.
 */
public class StatisticManager {
    private static volatile StatisticManager instance;

    private StatisticManager() {
    }

    public static StatisticManager getInstance() {
        if (instance == null) {
            synchronized (StatisticManager.class) {
                if (instance == null) {
                    instance = new StatisticManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the new row id, or -1 when no session is open.
     */
    public long insertCNTimes(CNTimes cnTimes) {
        // The second getSession call returns the same cached session, because DaoManager never
        // clears a session once it is open.
        if (DaoManager.getInstance().getSession() == null) {
            return -1;
        }
        // This class only inserts; it offers no query or delete.
        return DaoManager.getInstance().getSession().getCNTimesDao().insert(cnTimes);
    }
}
