/*
 * Handles COS callbacks for the video half of a UGC upload and shares the TaskInfo in
 * TIMUGCManager.uploadTasks with CoverUploadListener, keyed by the manager's current task id. The
 * video side records its done or failed state, and only the half that finishes last acts. That
 * half reports the first stored error, or requests the upload result by session key if neither
 * half failed, and then removes the entry.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.imsdk.log.QLog;

/**
 * 视频上传回调Listener
 */
final class VideoUploadListener implements IUploadTaskListener {
    private TIMUGCManager manager;
    private String sessionKey;

    VideoUploadListener(TIMUGCManager manager, String sessionKey) {
        this.manager = manager;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void onCancel(COSRequest request, COSResult result) {
        QLog.w(TIMUGCManager.TAG, 1, "user cancel upload video");
        // Reports code 6222 immediately; no TaskInfo flag is set and the entry stays.
        this.manager.notifyUploadFailed(6222, "user canceled");
    }

    @Override
    public final void onFailed(COSRequest request, COSResult result) {
        QLog.e(TIMUGCManager.TAG, 1, "upload video failed, code:" + result.code + "|desc: " + result.msg);
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // True only when the cover failed earlier before the video finished, so the cover's stored
        // error is reported here.
        if (taskInfo.isFailed()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
            return;
        }
        // First failure: record it for the cover callback to report once the cover ends.
        taskInfo.setFailed(true);
        taskInfo.errorCode = result.code;
        taskInfo.errorMsg = result.msg + ", upload video failed";
        // The cover has already succeeded and no callback is left to report, so report now.
        if (taskInfo.isCoverDone()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        }
    }

    @Override
    public final void onProgress(COSRequest request, long currentSize, long totalSize) {
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // Only the video's share is replaced before summing: video 800 plus cover 200 bytes
        // reports 1000 of totalSize.
        taskInfo.videoProgress = currentSize;
        this.manager.notifyUploadProgress(taskInfo.coverProgress + taskInfo.videoProgress, taskInfo.totalSize);
    }

    @Override
    public final void onSuccess(COSRequest request, COSResult result) {
        QLog.d(TIMUGCManager.TAG, 1, "uploadVideo.onSuccess, sessionKey: " + this.sessionKey);
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // Marked first so a cover callback arriving later treats the video as finished.
        taskInfo.setVideoDone(true);
        if (taskInfo.isFailed()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        } else if (taskInfo.isCoverDone()) {
            // 封面和视频都已上传完成，获取上传结果
            this.manager.getUploadResult(sessionKey);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        }
    }
}
