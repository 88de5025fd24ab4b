/*
 * Lazily creates one DaoManager per process and, through it, one greenDAO session on hyj.db that
 * every DAO shares. getSession is synchronized, so two first calls at the same moment cannot open
 * the database twice. The session is cached only after the open finished without error.
 */
package com.calrevo.hyj.project.module.db.manager;

import android.content.Context;
import android.util.Log;

import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.greendao.gen.DaoMaster;
import com.calrevo.hyj.greendao.gen.DaoSession;

/**
 * App-wide owner of the local greenDAO database. The database is opened on the first getSession
 * call that finds the application context set, and stays open for the life of the process.
 */
public class DaoManager {
    private static final String TAG = "DaoManager";
    private static final String DB_NAME = "hyj.db";

    /**
     * volatile lets the unlocked check in getInstance see a fully built object.
     */
    private static volatile DaoManager instance;

    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops a second
        // thread that also saw null from making another instance.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared session, opening the database on first use. Returns null while
     * HYJApplicationLike has no context yet or when the database cannot be opened; callers check
     * for null and skip their work. A later call tries again.
     */
    public synchronized DaoSession getSession() {
        if (session == null) {
            Context context = HYJApplicationLike.getContext();
            if (context == null) {
                return null;
            }
            try {
                // DevOpenHelper drops and recreates every table when SCHEMA_VERSION changes.
                helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
                session = daoMaster.newSession();
            } catch (Exception e) {
                Log.e(TAG, "open database failed", e);
                // A failure after the helper was made, for example inside getWritableDb, closes
                // the helper so no half-open one is kept; session stays null.
                if (helper != null) {
                    helper.close();
                    helper = null;
                }
                return null;
            }
        }
        return session;
    }
}
