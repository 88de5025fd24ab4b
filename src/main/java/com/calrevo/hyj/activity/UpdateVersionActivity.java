/*
 * Shows the installed and the latest app version and lets the user open a download page.
 * onInitialize asks AccountDataRepository.updateVersion for the latest release. Its callback
 * compares the installed version code with the response's update_version to enable or disable the
 * update button. The enabled button opens MineInformationActivity on a fixed download URL, and the
 * back layout just closes the screen.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.VersionSdk;
import com.calrevo.hyj.utils.AndroidUtil;

//版本更新界面
public class UpdateVersionActivity extends HYJActivity {

    Button mBtnUpdateVersion;
    TextView mTvNowVersion;
    TextView mTvNewVersion;
    RelativeLayout mRvBack;

    AccountDataRepository mAccountDataRepository;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_version;
    }

    public static Intent startIntent(Context context) {
        return new Intent(context, UpdateVersionActivity.class);
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        mAccountDataRepository = new AccountDataRepository();
        //更新版本
        mAccountDataRepository.updateVersion(2, new AccountDataRepository.OnUpdateListener() {

            // The labels and button keep their layout state until this callback runs.
            @Override
            public void onUpdateShow(VersionSdk response) {
                if (response != null) {
                    int appVersionCode = AndroidUtil.getVersionCode(getApplicationContext());
                    String versionName = AndroidUtil.getVersionName(getApplicationContext());
                    mTvNowVersion.setText("当前版本:" + versionName);
                    mTvNewVersion.setText("最新版本:" + response.name);
                    // With installed code 12, an update_version of 12 or lower marks the app
                    // current and disables the button, while 13 enables it.
                    if (appVersionCode >= response.update_version) {
                        mBtnUpdateVersion.setEnabled(false);
                        mBtnUpdateVersion.setText("已经是最新版本");
                        mBtnUpdateVersion.setBackgroundColor(getResources().getColor(R.color.btn_update_version));
                        mBtnUpdateVersion.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        mBtnUpdateVersion.setEnabled(true);
                        mBtnUpdateVersion.setText("更新版本");
                        mBtnUpdateVersion.setBackgroundColor(getResources().getColor(R.color.tv_pwd_login_color));
                        mBtnUpdateVersion.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    mBtnUpdateVersion.setEnabled(false);
                    mBtnUpdateVersion.setText("已经是最新版本");
                    mBtnUpdateVersion.setBackgroundColor(getResources().getColor(R.color.btn_update_version));
                    mBtnUpdateVersion.setTextColor(getResources().getColor(R.color.black));
                    int appVersionCode = AndroidUtil.getVersionCode(getApplicationContext());
                    String versionName = AndroidUtil.getVersionName(getApplicationContext());
                    mTvNowVersion.setText("当前版本:" + versionName + "." + appVersionCode);
                    mTvNewVersion.setText("最新版本:" + versionName + "." + appVersionCode);
                }
            }

            @Override
            public void onError(String tip) {

            }
        });
        mRvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The view binder ties this to the update button. The "url" extra makes
     * MineInformationActivity load this page instead of its default. No "back" or "isCustom" extra
     * is set, so that screen hides its back row and title bar.
     */
    public void click(View view) {

        String url = "https://wap.appvendor.example/download";

        startActivity(MineInformationActivity.startIntent(getActivity())
                .putExtra("url", url));
    }
}
