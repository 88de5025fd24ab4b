/*
 * Uploads digger orders and attendance records through DiggerApi and records the result locally.
 * Each update method subscribes to the request that DiggerApi returns. On a response, the record
 * is marked uploaded with "1", saved through DiggerManager, and the matching listener is told of
 * the success. On an error, the local record is left as it was and the listener gets both the
 * error and the record. Each kind of upload has its own listener slot, set and cleared by its own
 * pair of methods; while a slot is null, outcomes still update storage but nobody hears of them.
 */
package com.calrevo.hyj.project.module.digger.presenter;

import com.calrevo.hyj.project.module.digger.api.DiggerApi;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.digger.dao.DiggerManager;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DiggerPresenter {
    /**
     * Assigned once in the constructor and used by both upload methods.
     */
    private DiggerApi mDiggerApi;
    /**
     * Gets the outcome of updateDiggerOrder; it may be null, in which case success still updates
     * storage silently.
     */
    private UploadDiggerListener mUploadDiggerListener;
    private UploadAttendanceListener mUploadAttendanceListener;
    public DiggerPresenter() {
        mDiggerApi = new DiggerApi();
    }

    /**
     * onError hands back the order that failed so that the caller can decide whether to retry it.
     */
    public interface UploadDiggerListener {
        void onSuccess(String result);
        void onError(Throwable e, DiggerOrder order);
    }

    public void setmUploadDiggerListener(UploadDiggerListener mUploadDiggerListener){
        this.mUploadDiggerListener = mUploadDiggerListener;
    }
    public void removemUploadDiggerListener(){
        this.mUploadDiggerListener = null;
    }
    public interface UploadAttendanceListener {
        void onSuccess(String result);
        void onError(Throwable e, Attendance order);
    }

    public void setmUploadAttendanceListener(UploadAttendanceListener mUploadAttendanceListener){
        this.mUploadAttendanceListener = mUploadAttendanceListener;
    }
    public void removemUploadAttendanceListener(){
        this.mUploadAttendanceListener = null;
    }
    /**
     * The result arrives asynchronously through the subscriber below, not as a return value, so
     * callers must register a listener first to learn the outcome.
     */
    public void updateDiggerOrder(final DiggerOrder diggerOrder) {
        if (mDiggerApi != null) {
            mDiggerApi.updateDiggerOrder(diggerOrder).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure neither the upload flag nor storage is touched, so the order
                    // stays as it was before the call.
                    if (mUploadDiggerListener != null) {
                        mUploadDiggerListener.onError(e, diggerOrder);
                    }
                }

                @Override
                public void onNext(String s) {
                    ZLog.d("xxxx", "updateDiggerOrder:  " + s);
                    // Take the server-assigned loading_sn from the response, if any
                    if (!StringUtil.isEmpty(s)) {
                        try {
                            // The body must be a JSON object; otherwise JSONException is printed
                            // and the order is still marked uploaded below. For example,
                            // {"loading_sn":"A7"} stores "A7", while {"loading_sn":""} or a body
                            // without the key keeps the order's current loading_sn.
                            JSONObject payObj = new JSONObject(s);
                            if (payObj.has("loading_sn")) {
                                String loading_sn = payObj.getString("loading_sn");
                                if (!StringUtil.isEmpty(loading_sn)) {
                                    diggerOrder.setLoading_sn(loading_sn);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The record is saved before the listener is called, so whatever the listener
                    // does next already sees the updated record in storage.
                    diggerOrder.setIsUpload("1");
                    DiggerManager.getInstance().updateDiggerOrderData(diggerOrder);
                    if (mUploadDiggerListener != null) {
                        mUploadDiggerListener.onSuccess(s);
                    }
                }
            });
        }
    }
    /**
     * Unlike the order upload, the response body is not read here: any emitted value counts as
     * success.
     */
    public void updateAttendance(final Attendance attendance) {
        if (mDiggerApi != null) {
            mDiggerApi.updateAttendance(attendance).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    if (mUploadAttendanceListener != null) {
                        mUploadAttendanceListener.onError(e, attendance);
                    }
                }
                @Override
                public void onNext(String s) {
                    attendance.setIsUpload("1");
                    DiggerManager.getInstance().updateAttendanceData(attendance);
                    if (mUploadAttendanceListener != null) {
                        mUploadAttendanceListener.onSuccess(s);
                    }
                }
            });
        }
    }
}
