/*
 * Handles COS callbacks for the cover half of a UGC upload and coordinates with
 * VideoUploadListener through the TaskInfo kept in the static TIMUGCManager.uploadTasks under the
 * manager's current task id. Each half sets its own done or failed flag, and whichever half
 * finishes last does the reporting. It reports the first recorded error if either half failed;
 * otherwise it asks the manager for the upload result with the session key. The half that reports
 * also removes the task entry.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.tencent.imsdk.log.QLog;

/**
 * 封面上传回调listener
 */
final class CoverUploadListener implements IUploadTaskListener {
    private TIMUGCManager manager;
    private String sessionKey;

    CoverUploadListener(TIMUGCManager manager, String sessionKey) {
        this.manager = manager;
        this.sessionKey = sessionKey;
    }

    @Override
    public final void onCancel(COSRequest request, COSResult result) {
        // Cancellation reports the fixed code 6222 at once and leaves the TaskInfo flags and entry
        // untouched.
        QLog.w(TIMUGCManager.TAG, 1, "user cancel upload cover");
        this.manager.notifyUploadFailed(6222, "user canceled");
    }

    @Override
    public final void onFailed(COSRequest request, COSResult result) {
        QLog.e(TIMUGCManager.TAG, 1, "upload cover failed, code:" + result.code + "|desc: " + result.msg);
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // Set only if the video half failed first while the cover was unfinished, so this callback
        // reports that earlier error, not its own.
        if (taskInfo.isFailed()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
            return;
        }
        // First failure: store it so the video half reports it when it finishes.
        taskInfo.setFailed(true);
        taskInfo.errorCode = result.code;
        taskInfo.errorMsg = result.msg + ", upload cover failed";
        // The video half already succeeded, so no other callback will report; report now.
        if (taskInfo.isVideoDone()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        }
    }

    @Override
    public final void onProgress(COSRequest request, long currentSize, long totalSize) {
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // Only the cover's share is replaced, then both shares are summed: cover 200 plus video
        // 800 bytes gives 1000 of totalSize.
        taskInfo.coverProgress = currentSize;
        this.manager.notifyUploadProgress(taskInfo.coverProgress + taskInfo.videoProgress, taskInfo.totalSize);
    }

    @Override
    public final void onSuccess(COSRequest request, COSResult result) {
        QLog.d(TIMUGCManager.TAG, 1, "uploadCover.onSuccess| sessionKey: " + sessionKey);
        TIMUGCManager.TaskInfo taskInfo = (TIMUGCManager.TaskInfo) TIMUGCManager.uploadTasks.get(String.valueOf(this.manager.uploadInfo.getTaskId()));
        // Set before the checks so a later video callback sees the cover as finished.
        taskInfo.setCoverDone(true);
        if (taskInfo.isFailed()) {
            this.manager.notifyUploadFailed(taskInfo.errorCode, taskInfo.errorMsg);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        } else if (taskInfo.isVideoDone()) {
            // 封面和视频都已上传完成，获取上传结果
            this.manager.getUploadResult(sessionKey);
            this.manager.removeTask(this.manager.uploadInfo.getTaskId());
        }
    }
}
