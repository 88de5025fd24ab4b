/*
 * Starts the Bugly SDK. initBugly passes the given context, the BUGLY_APP_ID constant and the
 * debug flag straight to Bugly.init.
 */
package com.calrevo.hyj.config;

import android.content.Context;

import com.tencent.bugly.Bugly;

/**
 * Bugly 崩溃上报与升级配置
 */
public class BuglyConfig {

    /**
     * Bugly app id: blanked like the project's other third-party keys.
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Starts crash reporting and Beta (upgrade and hot patch); debug turns on Bugly's own log.
     */
    public static void initBugly(Context context, boolean debug) {
        Bugly.init(context, BUGLY_APP_ID, debug);
    }
}
