/*
 * Uploads offline orders from the local order store one at a time through OrderPresenter, with
 * each result callback driving the next step. onCreate loads pending orders into an in-memory
 * queue and starts the chain. Each upload() polls one order, and onSuccess sends the next one,
 * reading the store again once the queue is empty. When nothing is pending, it posts an
 * "OrderRefresh" event and calls deleteWebOrder. The static isUpload flag lets onStartCommand
 * start a chain only while none is running, and every success also starts UploadSerice.
 */
package com.calrevo.hyj.project.module.order.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.order.bean.OrderResult;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.module.order.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传离线订单
 */

public class UpdateOrderService extends Service implements OrderPresenter.UploadListener {
    public static int startupload;//首次启动标记，onCreate 之后的第一次 onStartCommand 不再重复上传
    private static boolean isUpload = false;//标识上传操作
    private OrderPresenter presenter;
    WebOrder poll;
    private LinkedList<WebOrder> mUploadOrder = new LinkedList<>();
    private int count;


    @Override
    public void onCreate() {
        // Set before the chain starts below, so the first onStartCommand after onCreate skips its
        // own upload call.
        startupload = 1;
        presenter = new OrderPresenter();
        presenter.setmUploadListener(this);
        super.onCreate();
        try {
            if (AccountDataManager.getInstance() != null) {
                if (AccountDataManager.getInstance().getUserInfo() != null) {
                    // Runs only with a logged-in user. The cast needs the store to return an
                    // ArrayList, and any exception, including a failed cast, leaves the queue
                    // empty.
                    List<WebOrder> list = OrderManager.getInstance().getAdminUploadOrderBean(0);
                    if (list.size() > 0) {
                        copyDate((ArrayList<WebOrder>) list);
                    }
                }
            }
        } catch (Exception e) {
            String exception = e.toString();
            if (!StringUtils.isEmpty(exception)) {
                exception.length();
            }
        }

        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        uploadOrderData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start requests resume the chain only when it is idle, so repeated requests never
        // run two chains at once.
        if (startupload == 1) {
            startupload = 0;
        } else {
            if (!isUpload) {
                uploadOrderData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    public void uploadOrderData() {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        // The store is read only after the in-memory queue drains, so a batch is fully sent before
        // new rows are loaded.
        if (mUploadOrder.size() > 0) {
            upload();
        } else {
            ArrayList<WebOrder> mWebList = null;
            try {
                if (AccountDataManager.getInstance() != null) {
                    if (AccountDataManager.getInstance().getUserInfo() != null) {
                        List<WebOrder> list = OrderManager.getInstance().getAdminUploadOrderBean(0);
                        if (list.size() > 0) {
                            mWebList = (ArrayList<WebOrder>) list;
                        }
                    }
                }
                if (mWebList != null && mWebList.size() > 0) {
                    mUploadOrder.addAll(mWebList);
                    upload();
                } else {
                    EventBus.getDefault().post("OrderRefresh");
                    OrderManager.getInstance().deleteWebOrder();
                    isUpload = false;
                }
            } catch (Exception e) {
            }
        }
    }


    public void upload() {
        poll = mUploadOrder.poll();
        if (poll != null) {
            isUpload = true;
            //在此调用上传接口
            if (poll != null) {
                // getIndex() picks the presenter call: 0 goes to uploadOfflineInOrder, and any
                // other value goes to uploadOfflineOrder.
                if (poll.getIndex() == 0) {
                    presenter.uploadOfflineInOrder(poll);
                } else {
                    presenter.uploadOfflineOrder(poll);
                }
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

    public void copyDate(ArrayList<WebOrder> list) {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        for (WebOrder imageData : list) {
            mUploadOrder.add(imageData);
        }
    }


    @Override
    public void onError(Throwable theme, WebOrder webOrder) {
        Log.d("xxxsss", isUpload + ":上传失败");
        // Clearing the flag ends the chain, and the polled order is not put back. The next
        // onStartCommand resumes with the rest of the queue, or with a fresh store read.
        isUpload = false;
    }



    @Override
    public void onSuccess(OrderResult orderResult) {
        count = 0;
        // Continues with the next order, then starts UploadSerice. If that service is already
        // running, its onStartCommand uploads when it is idle or records a rescan.
        uploadOrderData();
        Intent intent = new Intent(UpdateOrderService.this, UploadSerice.class);
        startService(intent);
    }
}
