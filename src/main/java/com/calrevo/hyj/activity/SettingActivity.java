/*
 * Shows a settings screen with two version labels: the installed app's version and the version of
 * the offline web bundle "101". When initialized, the activity writes both values into text views
 * that the generated binder fills from the layout.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.biz.common.offline.HtmlOffline;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

import org.json.JSONObject;

public class SettingActivity extends HYJActivity {

    @Bind(R.id.appVersionNameTV)
    TextView appVersionNameTV;
    @Bind(R.id.h5VersionNameTV)
    TextView h5VersionNameTV;

    public static Intent startIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        appVersionNameTV.setText(getAppVersionName(getApplication()));
        // Appending "" turns the int into text; passing the bare int to setText would treat it as
        // a string resource id.
        h5VersionNameTV.setText(getH5Version() + "");
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Joins name and code, so versionName "1.2" with versionCode 5 gives "1.2.5".
            versionName = pi.versionName + "." + pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            // On failure the error is logged and the initial empty string is returned.
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }

    public int getH5Version(){
        // The on-disk config wins over the packaged asset config; with neither, or no "version"
        // key, the result is 0.
        JSONObject assetConfig = HtmlOffline.getAssetConfig(getApplication(), "101");
        JSONObject diskConfig = HtmlOffline.getConfig("101");
        int version = 0;

        if (diskConfig != null) {
            version = diskConfig.optInt("version", 0);
        }else if (assetConfig != null){
            version = assetConfig.optInt("version", 0);
        }
        return version;
    }


    @Override
    public int getLayoutResId() {
        // Layout inflated for this screen, holding both version text views.
        return R.layout.activity_setting;
    }
}
