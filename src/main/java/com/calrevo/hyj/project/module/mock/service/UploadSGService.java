/*
 * Uploads pending SGOrder rows one at a time through OrderPresenter, using the same chain as the
 * Digger upload service but with its own static flags. onCreate queues the rows that SGDao reports
 * as not yet uploaded and sends the first one. Each onSuccess sends the next row, reloads from
 * SGDao once the queue is empty, and starts UploadSerice. isUpload marks a request in flight.
 * startupload makes the first onStartCommand after onCreate do nothing, since onCreate has already
 * begun.
 */
package com.calrevo.hyj.project.module.mock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.mock.db.SGDao;
import com.calrevo.hyj.project.module.order.presenter.OrderPresenter;
import com.calrevo.hyj.project.module.order.service.UploadSerice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UploadSGService extends Service implements OrderPresenter.UploadSGListener {

    /**
     * Static; true from the moment upload() hands a row to the presenter until an error, an empty
     * queue or an empty query clears it.
     */
    private static boolean isUpload = false;
    private int count;
    private LinkedList<SGOrder> mUploadOrder = new LinkedList<>();
    private OrderPresenter presenter;
    /**
     * 1 between onCreate and the first onStartCommand; reset to 0 there or in onDestroy.
     */
    public static int startupload = 0;

    @Override
    public void onCreate() {
        startupload = 1;
        presenter = new OrderPresenter();
        presenter.setmUploadSGListener(this);
        super.onCreate();

        try {
            // A logged-in user is required, but getSGDates takes no id and returns every pending
            // row.
            if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                AccountDataManager.getInstance()
                        .getUserInfo().getId();
                List<SGOrder> sgOrders = SGDao.getInstance().getSGDates();
                if (sgOrders.size() > 0) {
                    // If the list isn't an ArrayList, the cast throws, the exception is caught,
                    // and uploadDiggerData below refills the queue with addAll instead.
                    copyDate((ArrayList<SGOrder>) sgOrders);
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
        // Skips the start command that directly follows onCreate; later commands resume uploading
        // only when no request is pending.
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

        // Rows already queued are sent before the database is queried again.
        if (mUploadOrder.size() > 0) {
            upload();
        } else {
            List<SGOrder> have = null;
            try {
                if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                    AccountDataManager.getInstance()
                            .getUserInfo().getId();
                    List<SGOrder> sgOrders = SGDao.getInstance().getSGDates();
                    if (sgOrders.size() > 0) {
                        have = sgOrders;
                    }
                }
                if (have != null && have.size() > 0) {
                    mUploadOrder.addAll(have);
                    upload();
                } else {
                    DiggerManager.getInstance().deleteDBDate();
                    // No user or no pending rows ends the chain until the next start command.
                    isUpload = false;
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Row currently being sent; already removed from the queue.
     */
    SGOrder poll;

    public void upload() {
        poll = mUploadOrder.poll();
        if (null != poll) {
            isUpload = true;
            if (null != poll) {
                presenter.uploadSG(poll);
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

    public void copyDate(ArrayList<SGOrder> sgOrders) {
        if (mUploadOrder == null) {
            mUploadOrder = new LinkedList<>();
        }
        for (SGOrder sgOrder : sgOrders) {
            mUploadOrder.offer(sgOrder);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onError(Throwable e, SGOrder digger) {
        Log.d("xxxsss", isUpload + ":上传失败");
        // The failed row is dropped from the queue. A later start command sends the remaining
        // queue, or requeries SGDao once the queue is empty.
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
