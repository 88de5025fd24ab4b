/*
 * When the system runs this job, the service stores itself in a static field and passes the job
 * parameters to its own main-thread Handler. The handler callback scans the running processes for
 * one whose name equals the package name and, if none matches, starts MainActivity in a new task.
 * It then calls jobFinished without asking for a retry, and onStopJob removes any message not yet
 * handled.
 */
package com.calrevo.hyj.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrevo.hyj.activity.MainActivity;

import java.util.List;

import per.sue.gear2.utils.GearLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Alive21JobService extends JobService {
    private static final String TAG = "KeepAliveService";
    private Handler mHandler = new Handler(new AliveHandlerCallback());
    /**
     * Assigned only in onStartJob and never reset, so once a job has run, isJobServiceAlive stays
     * true for the rest of this process.
     */
    private static volatile Service mKeepAliveService;
    private static final int MESSAGE_ID_TASK = 0x01;
    private String packageName;

    public static boolean isJobServiceAlive() {
        return mKeepAliveService != null;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        packageName = getPackageName();
        GearLog.e(TAG, "KeepAliveService----->JobService服务被启动..." +  packageName);
        mKeepAliveService = this;
        Message message = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(message);
        // Returning true tells the scheduler the work goes on after this method returns;
        // jobFinished in the handler callback ends it.
        return true;
    }
    public boolean isAliveing(Context context,String packageName){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        boolean isLive=false;
        // The loop goes through the whole list without breaking; any exact name match sets the
        // flag, and a list with no match leaves it false.
        for (ActivityManager.RunningAppProcessInfo info:infos) {
            if (info.processName.equals(packageName)){
                isLive=true;
            }
        }
         return isLive;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mHandler.removeMessages(MESSAGE_ID_TASK);
        Log.d(TAG, "KeepAliveService----->JobService服务被关闭");
        // Returning false tells the scheduler not to retry the stopped job.
        return false;
    }

    private class AliveHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            boolean isAlive =  isAliveing(getApplicationContext(), packageName);
            if (!isAlive) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // msg.obj holds the JobParameters given to onStartJob; false means this run asks for
            // no retry.
            jobFinished((JobParameters) msg.obj, false);
            return true;
        }
    }
}
