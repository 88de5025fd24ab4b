/*
 * Reads the cached local_url_data JSON from the account repository, turns it into a LocalUrl and
 * shows an ApplicationPlatFormFragment aimed at its localUrl inside the web_fl container. If the
 * repository, its cache or the stored JSON is missing, or parsing yields null, no fragment is
 * added and the screen stays empty.
 */
package com.calrevo.hyj.module.local.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.local.bean.LocalUrl;
import com.calrevo.hyj.project.ApplicationPlatFormFragment;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

public class LocalApplyWebActivity extends HYJActivity {

    @Bind(R.id.web_fl)
    FrameLayout webFl;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        LocalUrl localUrl = null;
        // Both the singleton and its cache are checked because either can be null; the blank
        // default lets the empty check below skip parsing.
        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
            final String data = AccountDataRepository.instance().gearDataStorageCache.getString("local_url_data", "");
            if (!StringUtil.isEmpty(data)) {
                localUrl = GsonUtil.GsonToBean(data, LocalUrl.class);
            }
        }
        if (localUrl != null) {
            String url = localUrl.localUrl;
            ApplicationPlatFormFragment applicationPlatFormFragment = new ApplicationPlatFormFragment();
            Bundle bundle = new Bundle();
            bundle.putString("targetUrl", url);
            bundle.putInt("index", 1000);
            applicationPlatFormFragment.setArguments(bundle);

            replaceFragment(R.id.web_fl, applicationPlatFormFragment);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_webview;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
