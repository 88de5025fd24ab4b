/*
 * Shows a web page inside the screen. The URL passed through the intent goes to an HTML fragment
 * placed in the layout's frame, the page's title becomes the bar title, and the back control
 * closes the activity.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

import per.sue.gear2.fragment.HTMLFragment;
import per.sue.gear2.widget.ProgressWebView;

public class WebActivity extends HYJActivity {

    /**
     * Package-visible so that the generated binder in this package can assign it.
     */
    FrameLayout webFl;
    RelativeLayout rv_back;
    private String url;

    /**
     * The "url" extra key must match the key that onInitialize reads.
     */
    public static Intent startIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // This is null if the activity was started without startIntent's extra.
        url = getIntent().getStringExtra("url");
        HTMLFragment htmlFragment = HTMLFragment.getInstance(url);
        htmlFragment.setOnWebChromeClientListener(new ProgressWebView.OnWebChromeClientListener() {
            @Override
            public void onReceivedTitle(View view, String title) {
                setBarTitle(title);
            }
        });
        replaceFragment(R.id.web_fl, htmlFragment);
        rv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

}
