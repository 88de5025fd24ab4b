/*
 * Hosts a web page in an InformationH5Fragment placed in the web_fl container, driven by intent
 * extras. The "url" extra picks the page, "back" toggles the back row, and "isCustom" with "title"
 * shows a custom title bar. With no url, a default page under BaseUrl.HYJ_INFO_MATION is passed as
 * targetUrl instead. onInitialize reads the bound view fields, so they must be bound before it
 * runs.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.InformationH5Fragment;
import com.calrevo.hyj.project.api.BaseUrl;

//我的资讯界面
public class MineInformationActivity extends HYJActivity {

    boolean currFade;
    FrameLayout webFl;
    LinearLayout mLLBack;
    RelativeLayout title;
    RelativeLayout image_back;
    TextView tv_title;
    /**
     * Read from the intent each time onInitialize runs; true shows the title bar with strTitle,
     * false hides it.
     */
    private boolean isCustom = false;
    private String strTitle = "";


    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }


    /**
     * Returns a bare intent; callers add extras such as "url" before starting it, as
     * UpdateVersionActivity does.
     */
    public static Intent startIntent(Context context) {
        return new Intent(context, MineInformationActivity.class);
    }

    private String url;

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        this.url = getIntent().getStringExtra("url");
        boolean isShowback = getIntent().getBooleanExtra("back",false);
        isCustom = getIntent().getBooleanExtra("isCustom", false);
        strTitle = getIntent().getStringExtra("title");
        if (isCustom) {
            title.setVisibility(View.VISIBLE);
            tv_title.setText(strTitle);
        } else {
            title.setVisibility(View.GONE);
        }
        InformationH5Fragment webFragment = new InformationH5Fragment();
        Bundle bundle = new Bundle();
        // Both null and an empty string fall back to the default page.
        if (url != null && url.length() > 0) {
            bundle.putString("targetUrl", url);
        } else {
            // showfinishto below sets the back row's visibility again from the "back" extra, so
            // that later call decides the row's final state.
            mLLBack.setVisibility(View.GONE);
            bundle.putString("targetUrl", BaseUrl.HYJ_INFO_MATION + "/101/index.html#/my?_bid=101");
        }
        webFragment.setArguments(bundle);
        // The fragment receives its page only through the "targetUrl" argument set just above.
        replaceFragment(R.id.web_fl, webFragment);
        showfinishto(isShowback);
        // The title bar's back view closes the screen, the same as the ll_back row.
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineInformationActivity.this.finish();
            }
        });
    }


    public void fade(boolean isFade) {
        this.currFade = isFade;
    }

    /**
     * Bound by the view binder to the ll_back row only; other ids fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The "back" extra defaults to false, so without it the back row ends up hidden.
     */
    public void showfinishto(boolean isShow) {
        if (isShow) {
            mLLBack.setVisibility(View.VISIBLE);
        } else {
            mLLBack.setVisibility(View.GONE);
        }
    }
}
