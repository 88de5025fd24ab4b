/*
 * Logs an error at most once per key in each 60-second window. The time of the last log for each
 * key is kept in a shared concurrent map.
 */
package com.calrevo.hyj.project.wt.newwt.core;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 按 key 限频输出错误日志的小工具，降低异常风暴下的日志开销。
 * <p>仅用于异常日志裁剪，静默丢弃被限频的日志不影响业务。</p>
 */
public final class RateLimitedLogger {

    /** 默认限频窗口：60 秒。 */
    private static final long DEFAULT_INTERVAL_MS = 60_000L;

    private static final ConcurrentHashMap<String, AtomicLong> LAST_LOG_TIMES = new ConcurrentHashMap<>();

    private RateLimitedLogger() {
    }

    public static void error(String tag, String key, String message, Throwable e) {
        final long now = System.nanoTime() / 1_000_000L;
        final AtomicLong fresh = new AtomicLong(0L);
        final AtomicLong holder = LAST_LOG_TIMES.putIfAbsent(key, fresh);
        final AtomicLong slot = holder != null ? holder : fresh;
        final long last = slot.get();

        // Zero marks a key that has never been logged. For example, after a log at 1000 ms, a call
        // at 30000 ms is dropped and one at 61000 ms logs again.
        if (last != 0L && now - last < DEFAULT_INTERVAL_MS) {
            return; // 限频窗口内，静默丢弃
        }
        // When threads race past the window check, only the one whose compare-and-set wins writes
        // the log.
        if (slot.compareAndSet(last, now)) {
            Log.e(tag, message, e);
        }
    }
}
