/*
 * Uploads offline web order records read from the GreenDao store through
 * AdditionalRecordingPresenter, and writes each outcome back to the store. Each start command
 * loads the records from getWebOfflineData, turns each record's comma-joined image paths into an
 * array and submits the record; if there are none, the service stops itself. The presenter reports
 * per record through onSuccess or onError. Success and error state -3 both set localStatus to 1,
 * while other errors schedule mPostDelayed on the main-thread handler, which reloads and resubmits
 * once the network type is 1 or 4 and otherwise checks again every five minutes.
 */
package com.calrevo.hyj.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.calrevo.hyj.manager.GreenDaoManager;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class WebOfflinService extends Service implements AdditionalRecordingPresenter.WebDataUploadListener {
    private AdditionalRecordingPresenter mAdditionalRecordingPresenter;
    Handler handler = new Handler();
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getUploadWebData();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAdditionalRecordingPresenter = new AdditionalRecordingPresenter();
        // onCreate always runs before onStartCommand, so the presenter and its listener exist
        // before getUploadWebData first uses them.
        mAdditionalRecordingPresenter.setmWebDataUploadListener(WebOfflinService.this);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public void getUploadWebData() {
        if (GreenDaoManager.getInstance() != null) {
            List<WebOfflineDataBean> list = GreenDaoManager.getInstance().getWebOfflineData();
            // An empty list stops the service; after records are submitted, the service keeps
            // running so that callbacks and retries can still arrive.
            if (list.size() > 0) {
                for (WebOfflineDataBean bean : list) {
                    if (!StringUtil.isEmpty(bean.extraImgPaths)) {
                        // For example, "a.jpg,b.jpg" becomes {"a.jpg", "b.jpg"}; when StringUtil
                        // reports the field as empty, extraImg is left unchanged.
                        bean.extraImg = bean.extraImgPaths.split(",");
                    }
                    // The record's id goes with it, and the presenter answers for each record
                    // separately through onSuccess or onError.
                    mAdditionalRecordingPresenter.uploadWebOrderData(bean.getId(),bean);
                }
            } else {
                stopSelf();
            }

        }
    }
    Runnable mPostDelayed=new Runnable() {
        @Override
        public void run() {
            int networkstate = NetWorkUtils.getAPNType(getApplication());
            // retry later unless the network type is 1 or 4
            if(networkstate == 1||networkstate == 4){
                if(mAdditionalRecordingPresenter!=null){
                    // The retry reloads the store instead of reusing the earlier list, so it
                    // submits whatever getWebOfflineData returns at that moment.
                    getUploadWebData();
                }
            }else{
                // The runnable re-posts itself, so the network check repeats every 300000 ms until
                // the type is 1 or 4.
                if(handler!=null)
                    handler.postDelayed(mPostDelayed,300000);
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onError(int state, WebOfflineDataBean bean) {
        if (state == -3) {
            // State -3 is not retried; the record is marked with localStatus 1 as on success, but
            // insertDate is not set.
            bean.localStatus = 1;
            GreenDaoManager.getInstance().UpdateWebOfflineData(bean);
        } else {
            // 5*1000*60 = 300000 ms. A pending retry is replaced, so several failures queue
            // a single retry.
            handler.removeCallbacks(mPostDelayed);
            handler.postDelayed(mPostDelayed,5*1000*60);
        }
    }

    @Override
    public void onSuccess(long id, WebOfflineDataBean bean) {
        try {
            bean.localStatus = 1;
            // If DateUtils throws ParseException, the store update is skipped, so the stored
            // record keeps its old status even though the in-memory bean was changed.
            bean.insertDate = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            GreenDaoManager.getInstance().UpdateWebOfflineData(bean);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
