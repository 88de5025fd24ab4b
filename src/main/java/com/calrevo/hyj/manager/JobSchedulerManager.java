/*
 * Lazily creates one shared scheduler helper that starts and stops a job bound to
 * Alive21JobService on API 21 and above. startJobScheduler skips the job when the service reports
 * itself alive, and stopJobScheduler cancels every job this app has scheduled.
 */
package com.calrevo.hyj.manager;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.calrevo.hyj.service.Alive21JobService;

public class JobSchedulerManager {

    private static final int JOB_ID = 1;
    private static JobSchedulerManager   mJobManager;
    /**
     * Static and set by the constructor, so the context from the first getJobSchedulerInstance
     * call is kept and later contexts are ignored.
     */
    private static Context               mContext;

    private JobSchedulerManager(Context mContext) {
        this.mContext = mContext;
    }

    public static final JobSchedulerManager getJobSchedulerInstance(Context mContext) {
        if (mJobManager == null) {
            mJobManager = new JobSchedulerManager(mContext);
        }
        return mJobManager;
    }

    /**
     * 启动
     */
    @TargetApi(21)
    public void startJobScheduler() {
        //如果服务已经启动，或者是android 5.0以下的系统，直接return
        if (Alive21JobService.isJobServiceAlive() || isBelowLOLLIPOP()) {
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                new ComponentName(mContext, Alive21JobService.class));

        // From N onward the job runs once after at least 3000 ms; below N it repeats with a 3000
        // ms period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //设置Job最小延迟多长时间执行
            builder.setMinimumLatency(3000);
        } else {
            //每3秒执行一次任务
            builder.setPeriodic(3000);
        }

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(mContext.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(builder.build());
    }

    /**
     * 停止
     */
    @TargetApi(21)
    public void stopJobScheduler() {
        if (isBelowLOLLIPOP()) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(mContext.JOB_SCHEDULER_SERVICE);
        // cancelAll removes every job this app scheduled, not only JOB_ID.
        scheduler.cancelAll();
    }

    /**
     * 当前系统SDK版本是否在5.0之下
     */
    private boolean isBelowLOLLIPOP(){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
