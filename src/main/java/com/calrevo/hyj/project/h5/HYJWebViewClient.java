/*
 * Routes a WebView's page events, link clicks and resource requests between the page, a plugin
 * engine and an offline-content plugin. Page start, finish and load errors are forwarded to the
 * engine, and a finished page also sends an app-wide broadcast. Link clicks go through an ordered
 * chain: WeChat Pay and Alipay links, then jsbridge calls for the engine, then ordinary web links.
 * Resource requests go to the offline plugin, except jsbridge ones, which the engine answers.
 */
package com.calrevo.hyj.project.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.calrevo.hyj.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.utils.GearLog;

public class HYJWebViewClient extends WebViewClient {
    public final String TAG = getClass().getSimpleName();

    protected WebViewPluginEngine mPluginEngine;
    private Context context;
    private WebView webView;
    private Fragment mFragment;
    /**
     * Built once per client and used for both link loading and resource interception, so both
     * paths share its offline state.
     */
    private OfflinePlugin mOfflinePlugin;

    public HYJWebViewClient(WebViewPluginEngine mPluginEngine, Context context, WebView webView, Fragment fragment) {
        this.mPluginEngine = mPluginEngine;
        this.context = context;
        this.webView = webView;
        this.mFragment = fragment;
        // Gets the application context, not the context passed in.
        mOfflinePlugin = new OfflinePlugin(context.getApplicationContext(), webView);
    }



    /**
     * Does nothing if the view is null or the URL is empty as judged by StringUtil.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            if (!StringUtil.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        GearLog.e(TAG, "onPageStarted" + url);
        if (mPluginEngine != null) {
            mPluginEngine.handleEvent(url, 0, null);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        GearLog.e(TAG, "onPageFinished" + url);

        // Sent on every finished load, including redirects, and only when a context was given.
        Intent mIntent = new Intent();
        mIntent.setAction("com.calrevo.haoyijian.ACTION_WEBPAGE_FINISHED");
        if (context != null) {
            context.sendBroadcast(mIntent);
        }
        if (this.webView instanceof CustomWebView) {
            ((CustomWebView) this.webView).hideProgressBar();
        }

        if (mPluginEngine != null) {
            mPluginEngine.handleEvent(url, 1, null);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failUrl) {

        if (mPluginEngine != null) {
            mPluginEngine.handleError(failUrl, 2, errorCode);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d("ccmtarget", "shouldOverrideUrlLoading target：" + url);


        GearLog.i(TAG, "shouldOverrideUrlLoading:" + url);


        BuglyLog.i("hyjbuglylog", "loading:--" + url);
        //微信支付
        if (url.contains("wx.tenpay.com")) {
            // Reloads the pay page in the same view with an added Referer header. Returning true
            // keeps the default load, which lacks the header, from running too.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "http://shop.company.example");
            webView.loadUrl(url, extraHeaders);
            return true;
        }
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Needs the fragment to be attached, because getActivity() is null otherwise.
            mFragment.getActivity().startActivity(intent);
            return true;
        }
        //处理支付宝的支付
        if (url.contains("platformapi/startApp")) {
            startAlipayActivity(url);
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                url.contains("platformapi") && url.contains("startApp")) {
            startAlipayActivity(url);
            return true;
        }

        // Tries canHandleJsRequest first, then handleRequest. A bridge URL neither accepts, or any
        // bridge URL when there is no engine, returns false so the WebView loads it itself.
        if (url.contains("jsbridge:")) {
            if (mPluginEngine != null) {
                if (mPluginEngine.canHandleJsRequest(url)) {
                    return true;
                } else if (mPluginEngine.handleRequest(url)) {
                    return true;
                }
            }
            return false;
        } else {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (mOfflinePlugin.isOfflineUrl(url)) {
                    mOfflinePlugin.asynLoadUrl(url);
                } else {
                    webView.loadUrl(url);
                }
            }
            // Non-web schemes also return true without loading anything, so a link such as tel:123
            // is silently dropped.
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, String url) {
        GearLog.i(TAG, "shouldInterceptRequest:" + url);
        Log.d("ccmtarget", "shouldInterceptRequest target：" + url);

        WebResourceResponse res = null;

        if (url.contains("libcmsv6decode")) {
        }

        if (!url.contains("jsbridge:")) {
            try {
                res = mOfflinePlugin.shouldInterceptRequest(url);
            } catch (Exception e) {
            }
            return res;
        }

        if (mPluginEngine == null) {
            return null;
        }

        try {
            // The engine's result is cast. Any exception, including a failed cast, falls back to a
            // null response.
            res = (WebResourceResponse) mPluginEngine.handleEvent(url, 11);
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
    }


    /**
     * The URL is parsed as an intent: URI. Adding BROWSABLE and clearing the component and
     * selector means only activities that accept browsable links can open it, not a component
     * named inside the URL. Parse or launch failures are only logged, and the caller still returns
     * true.
     */
    private void startAlipayActivity(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            mFragment.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
