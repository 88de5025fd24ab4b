/*
 * Runs at app start and asks for storage, location and camera permissions through EasyPermissions.
 * Once all are held, it starts location and moves on once, to the guidance screen on first launch
 * or to the main screen after that. The "firstLaunch-1" flag in GearDataStorageCache picks the
 * route and whether location privacy consent is applied on start. A denial either opens the app
 * settings or closes the splash. Returning from settings rechecks the permissions and then either
 * retries or closes.
 */
package com.calrevo.hyj.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.manager.AMapLocationManager;

import java.util.List;

import per.sue.gear2.cache.GearDataStorageCache;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends HYJActivity {
    public static final String TAG = SplashActivity.class.getName();
    ImageView bgAdView;
    TextView countDownTV;
    TextView loadMessageTV;
    ViewGroup configLoadVG;
    /**
     * Guards skip so the next screen starts only once, even if the permission check passes again
     * through AfterPermissionGranted or the settings return.
     */
    boolean hasSkip = false;
    /**
     * One request code ties together the request, the AfterPermissionGranted method and the
     * callbacks.
     */
    final int RC_CAMERA_PERM_LOCATION = 10123;
    String[] Locationperms = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,

    };


    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        // The consent given in the guide's dialog is stored; the map SDKs need it on every start.
        if (!GearDataStorageCache.instance().getBoolean("firstLaunch-1", true)) {
            AMapLocationManager.getInstance().applyPrivacy(getApplication(), true);
        }

        // If all permissions are already held, this ends in skip and finish right away; otherwise
        // the system dialog shows and the flow resumes from the permission callbacks.
        verifyPermissionForLocation();

        // Still runs when the check above has already called finish, since finish does not end
        // this method.
        AppInfo.init(getApplicationContext());
    }

    private void skip() {
        if (hasSkip) {//已经跳转过
            return;
        }
        hasSkip = true;
        // Same flag and default as in onInitialize: true on a fresh install sends the user to the
        // guidance screen.
        if (GearDataStorageCache.instance().getBoolean("firstLaunch-1", true)) {
            startActivity(GuidanceActivity.startIntent(getActivity()));
            finish();
        } else {
            configLoadVG.setVisibility(View.VISIBLE);
            AMapLocationManager.getInstance().startLocation();
            MainActivity.startMain(getActivity());
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 申请定位、相机、存储权限
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_LOCATION)
    public void verifyPermissionForLocation() {
        // EasyPermissions calls this annotated method again once every permission in the request
        // is granted, so this branch is also reached that way.
        if (EasyPermissions.hasPermissions(getActivity(), Locationperms)) {
            AMapLocationManager.getInstance().initialize(getApplication());
            AMapLocationManager.getInstance().startLocation();
            skip();
        } else {
            EasyPermissions.requestPermissions(this,
                    "相机、定位、存储服务未开启,开启后您將获得相机、定位、存储相关服务。",
                    RC_CAMERA_PERM_LOCATION, Locationperms);
        }

    }

    /**
     * Left empty because verifyPermissionForLocation runs again once all are granted; a partial
     * grant alone leads nowhere.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently denied permission can't be asked for again by dialog, so the user is sent
        // to app settings. The return arrives in onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        } else {
            //权限被拒绝
            if (!EasyPermissions.hasPermissions(this, Locationperms)) {
                // Any missing permission closes the splash instead of moving on.
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from app settings, rechecking decides between retrying the whole check and closing.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, Locationperms)) {
                finish();
            } else {
                verifyPermissionForLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted, onPermissionsDenied and the
        // AfterPermissionGranted method; without it none of them fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
