/*
 * Entry screen for local release that decides between fetching the local server settings and going
 * straight to the web page. The next button shows only when NetWorkUtils.getAPNType returns 1. On
 * click, a cached local_url_data string sends the user to LocalApplyWebActivity; otherwise
 * LocalUrlPresenter fetches it, and its callback stores the result under local_url_data and opens
 * LocalLoginActivity. LocalLoginActivity and LocalApplyWebActivity later read that same cache key.
 */
package com.calrevo.hyj.module.local.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.local.presenter.LocalUrlPresenter;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

public class LocalNetWorkActivity extends HYJActivity {

    @Bind(R.id.tv_next)
    TextView mNext;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    LocalUrlPresenter localUrlPresenter;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        mTitle.setText("本地放行");
        // Created before the click listener and callback are set, since both use it.
        localUrlPresenter = new LocalUrlPresenter();

        int apnType = NetWorkUtils.getAPNType(getApplication());
        if (apnType == 1) {
            mNext.setVisibility(View.VISIBLE);
        } else {
            mNext.setVisibility(View.GONE);
        }

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String localUrl = null;
                if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                    // localUrl stays null when the repository or cache is missing, so the empty
                    // check alone decides between fetching and opening the web page.
                    localUrl = AccountDataRepository.instance().gearDataStorageCache.getString("local_url_data", null);
                }
                if (StringUtil.isEmpty(localUrl)) {
                    if (localUrlPresenter != null) {
                        localUrlPresenter.getLocalUrl();
                    }
                } else {
                    Intent intent = new Intent(LocalNetWorkActivity.this, LocalApplyWebActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Attached within onInitialize, before any click can start a fetch, so a result always has
        // a handler.
        localUrlPresenter.setLocalUrlCallBack(new LocalUrlPresenter.LocalUrlCallBack() {
            @Override
            public void onSuccess(String localUrl) {
                // If the repository or cache is gone when the fetch returns, nothing is stored and
                // the screen stays open.
                if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                    AccountDataRepository.instance().gearDataStorageCache.storeString("local_url_data", localUrl);
                    Intent intent = new Intent(LocalNetWorkActivity.this, LocalLoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch only shows a toast; the screen stays so the user can press next
                // again.
                ToastUtil.show(getApplicationContext(), "本地服务器链接失败！", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_network;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
