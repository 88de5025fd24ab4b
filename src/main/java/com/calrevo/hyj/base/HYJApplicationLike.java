package com.calrevo.hyj.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.calrevo.hyj.config.BuglyConfig;
import com.calrevo.hyj.config.GearConfig;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.voice.BaiduVoiceManager;

import per.sue.gear2.utils.GearLog;

/**
 * Function 应用的Application
 */
public class HYJApplicationLike extends DefaultApplicationLike {

    private static final String TAG = "HYJApplicationLike";
    private static Context mContext;


    /**
     * Tinker builds this delegate and forwards the Application lifecycle to it; all arguments pass
     * straight to the base.
     */
    public HYJApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
    }


    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        GearLog.LOG_DEBUG = true; // 打开Log

        BuglyConfig.initBugly(getApplication(), true);

        GearConfig.initGear(getApplication());

        // The map SDKs' key, so that the location client can be created; the voice engines.
        AMapLocationManager.getInstance().applyApiKey(Contants.ConfigParty.AMAP_KEY);
        BaiduVoiceManager.getInstance().initialTts(getApplication());

        // Set after Bugly and Gear, so getContext is still null while they initialise.
        mContext = getApplication();

        // Environment and address overrides saved in the settings (read through mContext)
        BaseUrl.initFromSettings();

        // Downloads (web packages, the page's sendFile) go through FileDownloader's service
        FileDownloader.setup(getApplication());
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed before Tinker is set up.
        MultiDex.install(base);
        Beta.installTinker(this);
    }


    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        //关闭定位，并销毁定位客户端
        AMapLocationManager.getInstance().stopLocation();
        // Stops and then destroys the location client; Bugly Beta is shut down last.
        AMapLocationManager.getInstance().destroyLocation();
        Beta.unInit();
    }


}
