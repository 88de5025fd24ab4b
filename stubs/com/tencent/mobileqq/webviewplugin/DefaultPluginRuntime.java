// Stand-in for the Tencent WebView plugin engine (not served by any registry): what a plugin runs against.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The WebView and the Activity that host the plugins.
 */
public class DefaultPluginRuntime {
    private final WebView webView;
    private final Activity activity;

    public DefaultPluginRuntime(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }
}
