/*
 * UgcUploadTask builds one adapter per upload. A success result is cast to TIMUGCUploadResult, and
 * its file id, video URL and cover URL go to closure.done. Progress becomes a whole percent posted
 * as a ProgressNotifyTask.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.IMCoreAndroidEnv;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUploadProgressListener;
import com.tencent.imsdk.log.QLog;

/**
 * 把UGC上传结果转发给上传任务的closure，并把上传进度在主线程通知给用户配置的进度监听
 */
final class UploadListenerAdapter implements IMUGCUploadListener {
    private UgcUploadTask uploadTask;
    private String identifier;
    /**
     * Read by ProgressNotifyTask together with index, the element's position in the message.
     */
    final TIMMessage message;
    final int index;

    UploadListenerAdapter(UgcUploadTask task, String identifier, TIMMessage message, int index) {
        this.uploadTask = task;
        this.identifier = identifier;
        this.message = message;
        this.index = index;
    }

    @Override
    public final void onError(int code, String desc) {
        uploadTask.closure.fail(code, desc);
    }

    @Override
    public final void onProgress(int taskId, long current, long total) {
        // Looked up on each progress event from the sender's user config, so a listener set after
        // the upload started still receives updates.
        TIMUploadProgressListener cb = TIMManager.getInstanceById(identifier).getUserConfig().getUploadProgressListener();
        if (cb != null) {
            // The value is multiplied by 100 before integer division: current 512 of total 2048
            // gives 25. total must be non-zero.
            IMCoreAndroidEnv.get().runOnMainThread(new ProgressNotifyTask(this, cb, taskId, (int) (current * 100 / total)));
        } else {
            QLog.i(IMCoreUGCUploader.TAG, 1, "upload progress listener not exist");
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a TIMUGCUploadResult; any other type throws ClassCastException.
        TIMUGCUploadResult tr = (TIMUGCUploadResult) result;
        uploadTask.closure.done(tr.getFileId(), tr.getVideoUrl(), tr.getCoverUrl());
    }
}
