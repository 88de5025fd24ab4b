/*
 * Holds the cache key string used to record the app's first launch.
 */
package com.calrevo.hyj.base;

public class GlobalCacheKey {
    /**
     * 是否是首次启动app
     */
    public static final String KEY_FIRST_LAUNCH = "firstLaunch-1";
}
