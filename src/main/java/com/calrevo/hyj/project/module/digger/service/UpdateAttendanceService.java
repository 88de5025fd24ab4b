/*
 * Drains pending attendance records to the server one at a time. onCreate loads the records from
 * DiggerManager into an in-memory FIFO queue and sends the head of that queue through
 * DiggerPresenter. Each onSuccess callback sends the next record; once the queue is empty, storage
 * is queried again, and when that query finds nothing the stored attendance data is deleted. The
 * static flags startupload and isUpload are shared by every instance: startupload skips the start
 * command that directly follows creation, and isUpload keeps later start commands from starting a
 * second chain while a request is in flight. A failure ends the chain until the next start
 * command.
 */
package com.calrevo.hyj.project.module.digger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.dao.DiggerManager;
import com.calrevo.hyj.project.module.digger.presenter.DiggerPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 出勤记录上传
 */
public class UpdateAttendanceService extends Service implements DiggerPresenter.UploadAttendanceListener {
    /**
     * The record currently being sent; upload() has already removed it from the queue.
     */
    Attendance poll;
    /**
     * Records waiting to be sent, in the order in which storage returned them.
     */
    private LinkedList<Attendance> mUploadOrder = new LinkedList<>();
    private int count;
    private DiggerPresenter presenter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Set before the first upload so that the onStartCommand that follows creation does not
        // start a second chain.
        startupload = 1;
        presenter = new DiggerPresenter();
        // Registered before any upload so that onSuccess and onError reach this service.
        presenter.setmUploadAttendanceListener(this);
        super.onCreate();
        try {
            if (null != AccountDataManager.getInstance() && null != AccountDataManager.getInstance().getUserInfo()) {
                AccountDataManager.getInstance().getUserInfo().getId();
                // Records are loaded only when user info exists. Without it, uploadData below
                // takes its empty branch and deletes the stored attendance data.
                List<Attendance> LoadingData = DiggerManager.getInstance().queryAttendanceData();
                if(LoadingData.size()>0)
                    copyDate((ArrayList<Attendance>) LoadingData);
            }
        } catch (Exception e) {
            // Exceptions are swallowed, and the service continues with whatever was already
            // queued.
            if (!StringUtils.isEmpty(e.toString())){
                e.toString().length();
            }
        }
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<Attendance>();
        }
        uploadData();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start command right after onCreate is skipped, onCreate already started the upload
        if(startupload == 1){
            startupload = 0;
        }else {
            // When isUpload is true a request is already running, and onSuccess will continue the
            // chain, so a second chain is not started.
            if(!isUpload){
                uploadData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Queued records are sent first, and storage is queried again only when the queue is empty.
     * For example, with three records loaded, each of the first two successes sends the next one;
     * after the third success the queue is empty, so storage is queried, and an empty result
     * clears the stored data and resets isUpload.
     */
    public void uploadData() {
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<Attendance>();
        }
        if (mUploadOrder.size() > 0) {
            upload();
        } else {
            List<Attendance> LoadingData = null;
            try {
                if (null == AccountDataManager.getInstance() || null == AccountDataManager.getInstance().getUserInfo()) {
                } else {
                    AccountDataManager.getInstance().getUserInfo().getId();
                    List<Attendance> queried = DiggerManager.getInstance().queryAttendanceData();
                    if (queried.size() > 0) {
                        LoadingData = queried;
                    }
                }
                if (null != LoadingData && LoadingData.size() > 0) {
                    mUploadOrder.addAll(LoadingData);
                    upload();
                } else {
                    DiggerManager.getInstance().deleteAttendanceDate();
                    isUpload = false;
                }
            } catch (Exception e) {

            }

        }
    }
    /**
     * isUpload is set before the request goes out so that a start command arriving meanwhile waits
     * for this chain.
     */
    public void upload() {
        poll = mUploadOrder.poll();
        if (null != poll) {
            isUpload = true;
            if (null != poll)
                presenter.updateAttendance(poll);
            else {
                isUpload = false;
            }
        } else {
            isUpload = false;
        }
    }
    public static int startupload ;
    private static boolean isUpload ;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only startupload is reset here, so that the next onCreate sets it again; isUpload keeps
        // its value across instances.
        startupload = 0;
    }

    /**
     * Appends the records in list order behind anything already queued.
     */
    public void copyDate(ArrayList<Attendance> LoadingData) {
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<Attendance>();
        }
        for (Attendance d : LoadingData) {
            mUploadOrder.offer(d);
        }
    }

    @Override
    public void onError(Throwable e, Attendance order) {
        Log.d("xxxsss",isUpload + ":上传失败");
        isUpload = false;
    }

    @Override
    public void onSuccess(String result) {
        // Each success triggers the next step, which makes the uploads run strictly one after
        // another.
        count = 0;
        uploadData();
    }
}
