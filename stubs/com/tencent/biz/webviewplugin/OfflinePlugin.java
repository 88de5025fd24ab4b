// Stand-in for the Tencent offline-package WebView plugin (not served by any registry): serves the local web packages at http://localhost:9183/<path> and passes every other load through to the network.
package com.tencent.biz.webviewplugin;

import android.content.Context;
import android.os.Handler;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.biz.common.offline.HtmlOffline;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Offline-package interception for a WebView. {@code http://localhost:9183/<path>} (the address
 * SettingManager.toWebViewUrl gives a local page) is answered from the file {@code /<path>} where
 * it exists (an unpacked downloaded package), else from the asset {@code <path>} (the shipped
 * package); other URLs are not intercepted, and {@link #asynLoadUrl(String)} loads a URL normally.
 */
public class OfflinePlugin {
    private static final String LOCAL_HOST = "http://localhost:9183/";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private WebView mWebView;

    public OfflinePlugin(Context context, WebView webView) {
        HtmlOffline.init(context);
        this.mContext = context;
        this.mWebView = webView;
    }

    /** Whether {@code url} is served from a local package. */
    public boolean isOfflineUrl(String url) {
        return url != null && url.startsWith(LOCAL_HOST);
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

    /**
     * The local copy of {@code url} with a content type from its name (404 when there is none), or
     * null for a URL that is not local, so that the WebView loads it itself.
     */
    public WebResourceResponse shouldInterceptRequest(String url) {
        if (!isOfflineUrl(url)) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase());
        try {
            File file = new File(path);
            InputStream in = file.isFile() ? new FileInputStream(file) : mContext.getAssets().open(path.substring(1));
            return new WebResourceResponse(type == null ? "application/octet-stream" : type, "UTF-8", in);
        } catch (IOException e) {
            return new WebResourceResponse("text/plain", "UTF-8", 404, "Not Found", null,
                    new ByteArrayInputStream(new byte[0]));
        }
    }

    public void onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mWebView = null;
    }
}
