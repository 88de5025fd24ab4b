/*
 * Runs as a started service: on creation it registers with the default EventBus and, on Android M
 * and later, asks the user to exempt the app from battery optimization when it is not already
 * exempt. Trace start and stop results arrive through traceListener. A successful start creates a
 * partial wake lock and a TrackReceiver that holds it, then registers that receiver for screen and
 * GPS-status broadcasts; a successful stop unregisters it. onDestroy stops tracing and gathering
 * when a client exists, then unregisters from EventBus.
 */
package com.calrevo.hyj.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.calrevo.hyj.receiver.TrackReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class TrackService extends Service {

    /**
     * Trace client and trace description that onDestroy hands to stopTrace; both stop calls are
     * skipped while mClient is null.
     */
    public LBSTraceClient mClient = null;
    public Trace mTrace = null;
    // Baidu trace service id
    public long serviceId = 0L;
    public String entityName = "粤A12345";
    int gatherInterval = 10;
    int packInterval = 15;
    private LocRequest locRequest = null;
    /**
     * Created on the first successful start callback and reused on later starts, so one lock backs
     * the one receiver instance.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Built once around wakeLock, registered on each successful start callback and unregistered on
     * a successful stop callback.
     */
    private TrackReceiver trackReceiver = null;
    private PowerManager powerManager = null;
    boolean isNeedObjectStorage = true;
    EventBus eventBus ;
    static class RealTimeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    public TrackService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be used by starting it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("bshui","service---onCreate-------");
        eventBus = EventBus.getDefault();
        // A registration failure is logged rather than rethrown, so the rest of onCreate still
        // runs.
        try {
            eventBus.register(this);
        } catch (EventBusException e) {
            Log.w("bshui", "eventBus register failed", e);
        }
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String pkgName = getApplicationContext().getPackageName();
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations
                    (pkgName);
            // 判断应用是否已加入电池优化白名单，若没有，弹出加入电池优化的白名单的设置对话框。
            if (!isIgnoring) {
                Intent intent = new Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + pkgName));
                // A Service has no activity task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity on the device handles the request, the exception is printed and
                // creation continues.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // The stop calls run only when mClient has been assigned. Both stop calls report through
       // traceListener, where the receiver is unregistered.
       if (mClient != null) {
           mClient.stopTrace(mTrace,traceListener);
           mClient.stopGather(traceListener);
       }
       eventBus.unregister(this);
    }
    OnTraceListener traceListener = new OnTraceListener() {

        @Override
        public void onBindServiceCallback(int i, String s) {
            Log.i("bshui","onBindServiceCallback errorNo:"+i +" message"+s);
        }

        @Override
        public void onStartTraceCallback(int i, String s) {
            // The receiver is set up when the result code is 0 or at least 10003; for example i =
            // 10004 registers it, while i = 1 only logs.
            if (0 == i || 10003 <= i) {
                if (wakeLock == null) {
                    // A partial wake lock keeps the CPU running with the screen off; it is handed
                    // to the receiver rather than acquired here.
                    wakeLock = powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "track upload");
                }

                if (trackReceiver == null) {
                    trackReceiver = new TrackReceiver(wakeLock);
                }

                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(
                        "com.baidu.trace.action.GPS_STATUS");
                // Registered on the application context, so the matching unregisterReceiver in
                // onStopTraceCallback also goes through getApplication().
                getApplication().registerReceiver(trackReceiver, filter);
            }

            Log.i("bshui","onStartTraceCallback errorNo:"+i +" message"+s);
        }

        @Override
        public void onStopTraceCallback(int i, String s) {
            // Only result code 0 or 11004 unregisters the receiver; any other code leaves it
            // registered.
            if (0 == i || 11004 == i) {
                getApplication().unregisterReceiver(trackReceiver);
            }
            Log.i("bshui","onStopTraceCallback errorNo:"+i +" message"+s);
        }

        @Override
        public void onStartGatherCallback(int i, String s) {
            Log.i("bshui","onStartGatherCallback errorNo:"+i +" message"+s);
        }

        @Override
        public void onStopGatherCallback(int i, String s) {
            Log.i("bshui","onStopGatherCallback errorNo:"+i +" message"+s);
        }

        @Override
        public void onPushCallback(byte b, PushMessage pushMessage) {

        }

        @Override
        public void onInitBOSCallback(int i, String s) {
            Log.i("bshui","onInitBOSCallback:errorNo:"+i+" message:"+s);
        }
    };
}
