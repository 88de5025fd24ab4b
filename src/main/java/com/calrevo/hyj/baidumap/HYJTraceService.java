/*
 * Runs a background Android service that passes BaiduEvent objects to the TraceMessage singleton
 * from two sources: EventBus posts and broadcasts carrying BAIDU_ACTION. onCreate registers with
 * the default EventBus and a receiver, and turns on file logging; onDestroy undoes both
 * registrations.
 */
package com.calrevo.hyj.baidumap;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.calrevo.hyj.event.BaiduEvent;
import com.zhangke.zlog.ZLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HYJTraceService extends Service {
    private EventBus eventBus;
    private static final String TAG = "com.calrevo.hyj.baidumap.HYJTraceService";

    public static  final String BAIDU_ACTION = "com.calrevo.hyj.baidumap.baiduReceiver";

    private baiduReceiver mBaiduReceiver;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BAIDU_ACTION);
        mBaiduReceiver = new baiduReceiver();
        // From Android 13 the flag overload marks the receiver not exported, so other apps'
        // broadcasts do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBaiduReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBaiduReceiver, intentFilter);
        }

        // 初始化日志文件
        ZLog.Init(Environment.getExternalStorageDirectory().toString()+ "/DCIM/log/");
        ZLog.openSaveToFile();

        ZLog.d(TAG, "onCreate", true);
    }

    /**
     * With no thread mode given, EventBus delivers on the poster's thread, whatever the method
     * name says.
     */
    @Subscribe
    public void onEventMainThread(BaiduEvent event) {
        // The context is set before every startTracel call; the receiver path passes its own
        // context instead.
        TraceMessage.getInstance().setContext(this);
        TraceMessage.getInstance().startTracel(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        // unregisterReceiver throws on a receiver that is not registered, so the field is nulled
        // after one unregister.
        if (mBaiduReceiver != null) {
            unregisterReceiver(mBaiduReceiver);
            mBaiduReceiver = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }


    class baiduReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra = intent.getSerializableExtra("baiduevent");
            // A missing extra is null and fails instanceof, so such intents are dropped.
            if (!(extra instanceof BaiduEvent)) {
                return;
            }
            BaiduEvent baiduEvent = (BaiduEvent) extra;
            TraceMessage.getInstance().setContext(context);
            TraceMessage.getInstance().startTracel(baiduEvent);
        }
    }
}
