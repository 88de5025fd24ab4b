/*
 * Routes a WebView's navigation and resource requests between the page, an offline resource cache
 * and a plugin engine. Page lifecycle callbacks pass the URL to the engine as events, and when a
 * page finishes the client also broadcasts a page-finished action and hides the progress bar.
 * Navigations are split three ways: payment-app launch links become Android intents, URLs
 * containing jsbridge: go to the engine's plugins, and http or https URLs load either from the
 * offline cache or from the network. Individual resource requests get the same jsbridge split.
 */
package com.calrevo.hyj.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrevo.hyj.utils.StringUtil;

import per.sue.gear2.utils.GearLog;

public class HYJWebViewClient extends WebViewClient {
    public final String TAG = this.getClass().getSimpleName();
    protected WebViewPluginEngine mPluginEngine;

    private WebView webView;
    private Fragment mFragment;
    private Context context;
    /**
     * Created once in the constructor with the application context and reused for every
     * non-jsbridge navigation and resource request.
     */
    private OfflinePlugin mOfflinePlugin;

    public HYJWebViewClient(WebViewPluginEngine mPluginEngine, Context context,
                            WebView webView, Fragment mFragment) {
        this.mPluginEngine = mPluginEngine;
        this.context = context;
        this.webView = webView;
        this.mFragment = mFragment;
        mOfflinePlugin = new OfflinePlugin(context.getApplicationContext(), webView);
    }

    public void loadUrl(String url) {
        // Does nothing when no WebView was supplied or StringUtil reports the URL empty, so
        // callers need not check either.
        if (webView != null && !StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap icon) {
        super.onPageStarted(webView, url, icon);
        GearLog.e(TAG, "onPageStarted" + url);
        if (mPluginEngine != null) {
            // Event code 0 is sent here, 1 when the page finishes and 2 on error, each with the
            // URL concerned.
            mPluginEngine.handleEvent(url, 0, null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String s) {
        super.onPageFinished(view, s);
        GearLog.e(TAG, "onPageFinished" + s);
        Intent intent = new Intent();
        // Any receiver registered for this action learns that a page has finished; the broadcast
        // is skipped when no context was given.
        intent.setAction("com.calrevo.haoyijian.ACTION_WEBPAGE_FINISHED");
        if (context != null) {
            context.sendBroadcast(intent);
        }
        // Checks the WebView passed to the constructor rather than the view argument.
        if (webView instanceof CustomWebView) {
            ((CustomWebView) webView).hideProgressBar();
        }
        if (mPluginEngine != null) {
            mPluginEngine.handleEvent(s, 1, null);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mPluginEngine != null) {
            // Only this older error overload reaches the engine; the WebResourceRequest overload
            // below just calls super.
            mPluginEngine.handleError(failingUrl, 2, errorCode);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("ccmtarget", "shouldOverrideUrlLoading target：" + url);
        GearLog.i(TAG, "shouldOverrideUrlLoading:" + url);
        BuglyLog.i("hyjbuglylog", "loading:--" + url);
        // Alipay app launch links are always intercepted and started directly
        if (url.contains("platformapi/startApp")) {
            startAlipayActivity(url);
            return true;
        }

        // Catches launch links whose two parts are not adjacent, e.g. platformapi?x=1&startApp,
        // but only on API levels above 23; on older levels such URLs fall through to the checks
        // below.
        if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startApp")) {
            startAlipayActivity(url);
            return true;
        }
        // Every non-jsbridge URL ends at the final return true, so the WebView never loads it on
        // its own; schemes other than http and https are consumed without any load.
        if (!url.contains("jsbridge:")) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // An offline hit is loaded asynchronously by the plugin; otherwise the URL is
                // loaded explicitly on the same view.
                boolean isOffline = mOfflinePlugin.isOfflineUrl(url);
                if (isOffline) {
                    mOfflinePlugin.asynLoadUrl(url);
                } else {
                    view.loadUrl(url);
                }
            }
        } else {
            if (mPluginEngine != null) {
                // canHandleJsRequest is tried before handleRequest; either one returning true
                // consumes the URL, and false from both lets the WebView handle it normally.
                boolean handleResult = mPluginEngine.canHandleJsRequest(url);
                if (handleResult) {
                    return true;
                }
                handleResult = mPluginEngine.handleRequest(url);
                if (handleResult) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        GearLog.i(TAG, "shouldInterceptRequest:" + url);
        Log.d("ccmtarget", "shouldInterceptRequest target：" + url);
        // Returning null, including when the offline plugin throws, makes the WebView fetch the
        // resource from the network.
        if (!url.contains("jsbridge:")) {
            try {
                WebResourceResponse response =
                        mOfflinePlugin.shouldInterceptRequest(url);
                return response;
            } catch (Exception e) {
                return null;
            }
        } else {
            if (mPluginEngine == null) {
                return null;
            }
            WebResourceResponse handleResult = null;
            try {
                // Event code 11 asks the engine for a response; a result that is not a
                // WebResourceResponse throws ClassCastException, which is caught, so null is
                // returned.
                handleResult = (WebResourceResponse) mPluginEngine
                        .handleEvent(url, 11);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return handleResult;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    private void startAlipayActivity(String url) {
        try {
            // URI_INTENT_SCHEME turns both intent: URIs and plain URIs into an Intent.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Clearing the component and selector leaves resolution to the intent filters of
            // BROWSABLE activities, so the URI cannot name a specific component.
            intent.setComponent(null);
            intent.setSelector(null);
            mFragment.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
