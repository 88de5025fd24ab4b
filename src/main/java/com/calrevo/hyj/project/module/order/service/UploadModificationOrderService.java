/*
 * Uploads stored modification orders one at a time through OrderPresenter, with the chain driven
 * by its onSuccess and onError callbacks. onCreate loads pending rows into an in-memory queue and
 * calls uploadDiggerData. That method sends the queue head or, once the queue is empty, reloads
 * rows from OrderManager. A failed order goes back to the tail, and a run of failures as long as
 * the queue pauses the chain. With no rows left, it calls DiggerManager.deleteDBDate. The static
 * isUpload flag lets onStartCommand restart the chain only when it is idle.
 */
package com.calrevo.hyj.project.module.order.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.module.order.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UploadModificationOrderService extends Service implements OrderPresenter.UploadModificationListener {
    public static int startupload;//首次启动标记，onCreate 之后的第一次 onStartCommand 不再重复上传
    private static boolean isUpload = false;//标识上传操作
    private OrderPresenter presenter;
    ModificationWebOrder poll;
    private LinkedList<ModificationWebOrder> mUploadOrder = new LinkedList<>();
    /**
     * Counts failures in a row since the last success. onSuccess resets it, and onError compares
     * it with the queue size.
     */
    private int count;


    @Override
    public void onCreate() {
        // Set before the chain starts, so the first onStartCommand after onCreate does not call
        // uploadDiggerData a second time.
        startupload = 1;
        presenter = new OrderPresenter();
        presenter.setModificationWebOrderListener(this);
        super.onCreate();
        try {
            if (AccountDataManager.getInstance() != null) {
                if (AccountDataManager.getInstance().getUserInfo() != null) {
                    int mUserId = AccountDataManager.getInstance().getUserInfo().getId();

                    List<ModificationWebOrder> list = OrderManager.getInstance().getModificationWebDates();
                    if (list.size() > 0) {
                        copyDate((ArrayList<ModificationWebOrder>) list);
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
        uploadDiggerData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (startupload == 1) {
            startupload = 0;
        } else {
            if (!isUpload) {
                uploadDiggerData();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }




    public void uploadDiggerData() {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        // The store is read again only after the queue drains, so orders that onError put back are
        // retried before new rows are loaded.
        if (mUploadOrder.size() > 0) {
            upload();
        } else {
            ArrayList<ModificationWebOrder> mWebList = null;
            try {
                if (AccountDataManager.getInstance() != null) {
                    if (AccountDataManager.getInstance().getUserInfo() != null) {
                        List<ModificationWebOrder> list = OrderManager.getInstance().getModificationWebDates();
                        if (list.size() > 0) {
                            mWebList = (ArrayList<ModificationWebOrder>) list;
                        }
                    }
                }
                if (mWebList != null && mWebList.size() > 0) {
                    mUploadOrder.addAll(mWebList);
                    upload();
                } else {
                    // No pending rows: DiggerManager.deleteDBDate runs and the service goes idle.
                    DiggerManager.getInstance().deleteDBDate();
                    isUpload = false;
                }
            } catch (Exception e) {
            }
        }
    }


    public void upload() {
        // The polled order leaves the queue. onError puts it back at the tail if its request
        // fails.
        poll = mUploadOrder.poll();
        if (poll != null) {
            isUpload = true;
            //在此调用上传接口
            if (poll != null) {
                presenter.uploadModificationWebOrder(poll);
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

    public void copyDate(ArrayList<ModificationWebOrder> list) {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        for (ModificationWebOrder imageData : list) {
            mUploadOrder.offer(imageData);
        }
    }


    @Override
    public void onSuccess(String string) {
        count = 0;

        uploadDiggerData();
    }

    /**
     * The failed order is offered to the tail, so the other orders are tried before it again. The
     * chain pauses once every queued order has failed in a row, and the next onStartCommand resumes it.
     */
    @Override
    public void onError(Throwable t, ModificationWebOrder modificationWebOrder) {
        count++;

        mUploadOrder.offer(modificationWebOrder);
        // Example with orders A, B and C queued. A fails, so count is 1 and the queue is B C A. B
        // fails, so count is 2 and the queue is C A B. C fails, so count is 3, the size is 3, and
        // the chain pauses with all three still queued. A success anywhere in between resets count
        // to 0.
        if (count >= mUploadOrder.size()) {
            count = 0;
            isUpload = false;
            return;
        }
        // Otherwise the next head is sent at once.
        uploadDiggerData();
    }

}
