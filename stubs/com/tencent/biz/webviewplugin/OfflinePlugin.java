// Stand-in for the Tencent offline-package WebView plugin (not served by any registry): passes every load through to the network.
package com.tencent.biz.webviewplugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.biz.common.offline.HtmlOffline;

/**
 * Offline-package interception for a WebView. This stand-in serves no offline packages: no URL is
 * an offline URL, nothing is intercepted, and {@link #asynLoadUrl(String)} loads the URL normally.
 */
public class OfflinePlugin {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;

    public OfflinePlugin(Context context, WebView webView) {
        HtmlOffline.init(context);
        this.mWebView = webView;
    }

    /** Whether {@code url} is served from an offline package: never, here. */
    public boolean isOfflineUrl(String url) {
        return false;
    }

    /** Loads {@code url} in the WebView on the main thread. */
    public void asynLoadUrl(final String url) {
        final WebView webView = mWebView;
        if (webView == null || url == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /** The offline copy of {@code url}: always null here, so the WebView loads it itself. */
    public WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    public void onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mWebView = null;
    }
}
