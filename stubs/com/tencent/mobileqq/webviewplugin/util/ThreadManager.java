// Stand-in for the Tencent WebView plugin engine (not served by any registry): one shared background thread for plugins.
package com.tencent.mobileqq.webviewplugin.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** A lazily started {@link HandlerThread} that plugins use for background work. */
public class ThreadManager {
    private static HandlerThread sSubThread;
    private static Handler sSubHandler;

    public static synchronized Looper getSubThreadLooper() {
        if (sSubThread == null) {
            sSubThread = new HandlerThread("WebViewPlugin-sub");
            sSubThread.start();
        }
        return sSubThread.getLooper();
    }

    public static synchronized Handler getSubThreadHandler() {
        if (sSubHandler == null) {
            sSubHandler = new Handler(getSubThreadLooper());
        }
        return sSubHandler;
    }
}
