// Stand-in for the Tencent WebView plugin engine (not served by any registry): what a plugin runs against.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView and the Activity that host the plugins; {@link #context} is the application context.
 */
public class DefaultPluginRuntime {
    public final Context context;
    private final WebView webView;
    private final Activity activity;

    public DefaultPluginRuntime(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        if (activity != null) {
            this.context = activity.getApplicationContext();
        } else {
            this.context = webView != null ? webView.getContext().getApplicationContext() : null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }
}
