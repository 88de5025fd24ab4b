/*
 * Puts a horizontal ProgressBar inside a WebView as a child view and drives it from the chrome
 * client's progress callbacks. The constructor sizes the bar, enables JavaScript and DOM storage,
 * keeps navigation in the view with a plain WebViewClient, and forwards page titles to the
 * listener. The listener is read on each callback, so it can be set at any time. onScrollChanged
 * moves the bar with the scroll so it stays at the visible top.
 */
package per.sue.gear2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads. Links open inside the
 * view, and page titles go to an {@link OnWebChromeClientListener}.
 */
public class ProgressWebView extends WebView {

    /**
     * Told the title of each page the view loads.
     */
    public interface OnWebChromeClientListener {
        void onReceivedTitle(View view, String title);
    }

    private final ProgressBar progressBar;
    private OnWebChromeClientListener onWebChromeClientListener;

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // WebView's LayoutParams take a width, a height and an absolute x, y; starting at 0, 0
        // puts the bar at the top-left of the content.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode render the page at its declared width, zoomed out to
        // fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new load reports
                // less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onWebChromeClientListener != null) {
                    onWebChromeClientListener.onReceivedTitle(view, title);
                }
            }
        });
    }

    public void setOnWebChromeClientListener(OnWebChromeClientListener onWebChromeClientListener) {
        this.onWebChromeClientListener = onWebChromeClientListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps the bar at the visible top edge while the page scrolls.
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
