/*
 * Shows a web page fragment inside the web_fl frame, with a back row at the top that closes the
 * activity. onInitialize reads the "url" and "back" extras. It passes either the given url or a
 * fixed personal-centre page to the fragment as "targetUrl", and it decides whether the back row
 * is visible.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.fragment.InformationH5Fragment;

public class NativeMineInformationActivity extends HYJActivity {

    /**
     * The returned intent carries no extras, so the activity opens the default page with the back
     * row hidden.
     */
    public static Intent startIntent(Context context) {
        return new Intent(context, NativeMineInformationActivity.class);
    }

    @Bind(R.id.web_fl)
    FrameLayout webFl;
    @Bind(R.id.ll_back)
    LinearLayout mLLBack;

    private String url;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        boolean b = getIntent().getBooleanExtra("back", false);
        InformationH5Fragment informationH5Fragment = new InformationH5Fragment();
        Bundle bundle = new Bundle();
        // A null or an empty url both take the default branch.
        if (url != null && url.length() > 0) {
            bundle.putString("targetUrl", url);
        } else {
            //默认加载个人中心
            mLLBack.setVisibility(View.GONE);
            bundle.putString("targetUrl", "https://wap.company.example/101/index.html#/my?_bid=101");
        }
        informationH5Fragment.setArguments(bundle);
        replaceFragment(R.id.web_fl, informationH5Fragment);
        // Only a true "back" extra calls showfinishto, so it can show the back row again after the
        // default branch hid it. A false value leaves the visibility as set above.
        if (b) {
            showfinishto(b);
        }
    }

    boolean currFade;

    public void fade(boolean fade) {
        currFade = fade;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only the back row finishes the activity, and a click passed in from any other view is
        // ignored.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("ccm", "成功调用");
    }


    public void showfinish(boolean visiable) {
        finish();
    }


    /**
     * 是否显示顶部的返回布局
     *
     * @param visiable
     */
    public void showfinishto(boolean visiable) {

        if (visiable) {
            mLLBack.setVisibility(View.VISIBLE);
        } else {
            mLLBack.setVisibility(View.GONE);
        }
    }
}
