/*
 * Uploads the locally stored Digger records of the logged-in user's company one at a time through
 * OrderPresenter. onCreate fills an in-memory queue from DiggerManager and sends the first record.
 * Each onSuccess callback sends the next one, reloading from the database once the queue is empty,
 * and also starts UploadSerice. The static isUpload flag marks a request in flight so that later
 * start commands don't begin a second chain. The static startupload flag makes the first
 * onStartCommand after onCreate do nothing, because onCreate has already started uploading.
 */
package com.calrevo.hyj.project.module.excavator.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.order.presenter.OrderPresenter;
import com.calrevo.hyj.project.module.order.service.UploadSerice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UpdateDiggerService extends Service implements OrderPresenter.UploadDiggerListener {

    /**
     * Static, so it outlives a single service instance. It is set in upload() when a record is
     * handed to the presenter, and cleared on error, on an empty queue, or when the database has
     * nothing to send.
     */
    private static boolean isUpload = false;
    private int count;
    /**
     * Records waiting to be sent; upload() removes the head before sending it.
     */
    private LinkedList<Digger> mUploadOrder = new LinkedList<>();
    private OrderPresenter presenter;
    /**
     * Set to 1 in onCreate and reset to 0 by the next onStartCommand or by onDestroy.
     */
    public static int startupload = 0;

    @Override
    public void onCreate() {
        startupload = 1;
        presenter = new OrderPresenter();
        presenter.setmUploadDiggerListener(this);
        super.onCreate();

        int companyid;
        try {
            if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                companyid = AccountDataManager.getInstance()
                        .getUserInfo().getId();
                List<Digger> diggers = DiggerManager.getInstance()
                        .getDiggerData(companyid);
                if (diggers.size() > 0) {
                    // The cast assumes getDiggerData returns an ArrayList; if it doesn't, the
                    // exception is caught and the queue stays empty, but uploadDiggerData below
                    // still reloads the rows with addAll.
                    copyDate((ArrayList<Digger>) diggers);
                }
            }

        } catch (Exception e) {
            if (!StringUtils.isEmpty(e.toString())) {
                e.toString().length();
            }
        }
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        uploadDiggerData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startService on a new service runs onCreate and then onStartCommand, so this skips the
        // duplicate start. Later commands start a new chain only when no request is pending.
        if (startupload == 1) {
            startupload = 0;
        } else {
            if (!isUpload) {
                uploadDiggerData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 上传数据到服务器
    public void uploadDiggerData() {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }

        if (mUploadOrder.size() > 0) {
            upload();
        } else {
            int companyid;
            List<Digger> have = null;
            try {
                if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                    companyid = AccountDataManager.getInstance()
                            .getUserInfo().getId();
                    List<Digger> diggers = DiggerManager.getInstance()
                            .getDiggerData(companyid);
                    if (diggers.size() > 0) {
                        have = diggers;
                    }
                }
                // `have` stays null when no user is logged in, so that case also takes the else
                // branch.
                if (have != null && have.size() > 0) {
                    mUploadOrder.addAll(have);
                    upload();
                } else {
                    DiggerManager.getInstance().deleteDBDate();
                    isUpload = false;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Record currently being sent; it has already left the queue.
     */
    Digger poll;

    public void upload() {
        // An empty queue yields null, so isUpload is cleared and the chain stops.
        poll = mUploadOrder.poll();
        if (null != poll) {
            isUpload = true;
            if (null != poll) {
                presenter.uploadDigger(poll);
            } else {
                isUpload = false;
            }
        } else {
            isUpload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startupload = 0;
    }

    public void copyDate(ArrayList<Digger> diggers) {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        for (Digger digger : diggers) {
            mUploadOrder.offer(digger);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onError(Throwable e, Digger digger) {
        Log.d("xxxsss", isUpload + ":上传失败");
        // The failed record is not put back in the queue. The next start command continues with
        // the remaining queue, or reloads from the database if the queue is empty.
        isUpload = false;
    }

    @Override
    public void onSuccess(String msg) {
        count = 0;
        // 再重新请求
        uploadDiggerData();

        Intent intent = new Intent(this, UploadSerice.class);
        startService(intent);

    }
}
