// Stand-in for the Tencent WebView plugin engine (not served by any registry): the plugin host WebView, with a thin page-load progress bar.
package com.tencent.mobileqq.webviewplugin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView that shows the page-load progress (fed by {@link CustomWebChromeClient}) in a thin
 * bar along its top edge, and destroys the plugins of its {@link WebViewPluginEngine} with itself.
 */
@SuppressWarnings("deprecation")
public class CustomWebView extends WebView {
    private static final int BAR_HEIGHT_DP = 3;

    private final ProgressBar mProgressBar;
    /** Set by the engine whose runtime holds this view. */
    WebViewPluginEngine pluginEngine;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(View.GONE);
        int height = Math.round(BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    /** Shows {@code progress} (0..100); the bar hides itself at 100. */
    void setLoadProgress(int progress) {
        if (progress >= 100) {
            hideProgressBar();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        if (pluginEngine != null) {
            pluginEngine.destroy();
            pluginEngine = null;
        }
        super.destroy();
    }
}
