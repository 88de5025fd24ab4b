/*
 * Drains pending digger orders to the server one at a time. onCreate loads the orders from
 * DiggerManager into an in-memory FIFO queue and sends the first one through DiggerPresenter. The
 * presenter may store a server-given loading_sn on the order before saving it as uploaded. Each
 * success sends the next order, or queries storage again once the queue is empty, and deletes the
 * stored order data when that query returns nothing. Each success also starts UploadSerice. The
 * static flags startupload and isUpload work as in the attendance service: the first skips the
 * start command right after creation, and the second prevents overlapping chains.
 */
package com.calrevo.hyj.project.module.digger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.digger.dao.DiggerManager;
import com.calrevo.hyj.project.module.digger.presenter.DiggerPresenter;
import com.calrevo.hyj.project.module.order.service.UploadSerice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UpdateDiggerService extends Service implements DiggerPresenter.UploadDiggerListener {
    /**
     * Orders waiting to be sent, in storage order; poll holds the one in flight.
     */
    private LinkedList<DiggerOrder> mUploadOrder = new LinkedList<>();
    private int count;
    private DiggerPresenter presenter;
    DiggerOrder  poll;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Keeps the onStartCommand that immediately follows creation from starting a duplicate
        // chain.
        startupload = 1;
        presenter = new DiggerPresenter();
        presenter.setmUploadDiggerListener(this);
        super.onCreate();
        try {
            if (null != AccountDataManager.getInstance() && null != AccountDataManager.getInstance().getUserInfo()) {
                AccountDataManager.getInstance().getUserInfo().getId();
                // Orders are loaded only when user info exists. Otherwise uploadDiggerData finds
                // nothing and deletes the stored order data.
                List<DiggerOrder> LoadingData = DiggerManager.getInstance().queryDiggerData();
                if(LoadingData.size()>0)
                    copyDate((ArrayList<DiggerOrder>) LoadingData);
            }
        } catch (Exception e) {
            if (!StringUtils.isEmpty(e.toString())){
                e.toString().length();
            }
        }
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<DiggerOrder>();
        }
        uploadDiggerData();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start command right after onCreate is skipped, onCreate already started the upload
        if(startupload == 1){
            startupload = 0;
        }else {
           // A false isUpload means no request is in flight, either because the chain finished or
           // because it failed, so a new chain can safely begin.
           if(!isUpload){
               uploadDiggerData();
           }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * The queue is used first; when it is empty, storage is queried again so that orders saved in
     * the meantime are picked up, and an empty query clears the stored order data.
     */
    public void uploadDiggerData() {
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<DiggerOrder>();
        }
        if (mUploadOrder.size() > 0) {
              upload();
        } else {
            List<DiggerOrder> LoadingData = null;
            try {
                if (null == AccountDataManager.getInstance() || null == AccountDataManager.getInstance().getUserInfo()) {
                } else {
                    AccountDataManager.getInstance().getUserInfo().getId();
                    List<DiggerOrder> queried = DiggerManager.getInstance().queryDiggerData();
                    if (queried.size() > 0) {
                        LoadingData = queried;
                    }
                }
                if (null != LoadingData && LoadingData.size() > 0) {
                    mUploadOrder.addAll(LoadingData);
                    upload();
                } else {
                    DiggerManager.getInstance().deleteDiggerOrderDate();
                    isUpload = false;
                }
            } catch (Exception e) {

            }

        }
    }
    /**
     * Sends the head of the queue and sets isUpload before the request; an empty queue ends the
     * chain with isUpload false.
     */
    public void upload(){
        poll = mUploadOrder.poll();
        if (null != poll){
            isUpload = true;
            if(null != poll)
                presenter.updateDiggerOrder(poll);
            else {
                isUpload = false;

            }
        }else {
            isUpload = false;
        }
    }
    private static boolean isUpload ;
    public static int startupload ;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isUpload is static and is not reset here, so a request still in flight keeps blocking
        // new chains across instances.
        startupload = 0;
    }

    public void copyDate(ArrayList<DiggerOrder> LoadingData) {
        if (null == mUploadOrder) {
            mUploadOrder = new LinkedList<DiggerOrder>();
        }
        for (DiggerOrder d : LoadingData) {
           mUploadOrder.add(d);
        }
    }

    @Override
    public void onError(Throwable e, DiggerOrder order) {
        // The failed order has already left the queue and stays out of it; only a later start
        // command restarts uploading.
        Log.d("xxxsss",isUpload + ":上传失败");
        isUpload =false;
    }

    @Override
    public void onSuccess(String result) {
         count = 0;
         uploadDiggerData();
        // UploadSerice is started after every successful order, not just once at the end of the
        // chain.
        startService(new Intent(this, UploadSerice.class));
    }
}
