/*
 * Runs the gear framework's start-up in a fixed order. First it opens GearDataStorageCache with
 * the Application. Then it sets the framework's static debug-log switch from the app's debuggable
 * flag, and finally it logs one line.
 */
package com.calrevo.hyj.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.utils.GearLog;

/**
 * Start-up set-up of the gear framework.
 */
public class GearConfig {

    /**
     * Opens the app's key-value store with the application context, and turns the gear log on for
     * debuggable builds (a flag already turned on by the caller stays on).
     */
    public static void initGear(Application application) {
        GearDataStorageCache.init(application);
        // FLAG_DEBUGGABLE is set in the application info when the installed build is debuggable.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // OR-ing never turns the switch off. A release build keeps whatever value the switch
        // already had.
        GearLog.LOG_DEBUG = GearLog.LOG_DEBUG || debuggable;
        GearLog.i("GearConfig", "gear initialised");
    }
}
