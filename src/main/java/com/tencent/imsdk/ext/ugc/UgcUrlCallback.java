/*
 * Receives the result of the request for the uploaded files' addresses. On failure it logs and
 * reports the error through the manager. On success it copies the file id, video URL and cover URL
 * from the core result into a TIMUGCUploadResult and reports it through notifyUploadSuccess.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosUrlResult;
import com.tencent.imsdk.log.QLog;

final class UgcUrlCallback extends TIMUGCManager.UrlCallback {
    private TIMUGCManager manager;

    UgcUrlCallback(TIMUGCManager manager) {
        // UrlCallback is an inner class of TIMUGCManager, so this qualified super call binds it to
        // the manager.
        manager.super();
        this.manager = manager;
    }

    @Override
    final public void onGetUrlFailed(int errCode, String errMsg) {
        QLog.e(TIMUGCManager.TAG, 1, "getUGCURL failed, code: " + errCode + "|desc:" + errMsg);
        this.manager.notifyUploadFailed(errCode, errMsg);
    }

    @Override
    final public void onGetUrlSucceeded(CosUrlResult result) {
        QLog.d(TIMUGCManager.TAG, 1, "getUGCURL succ, fileid: " + result.getFile_id() + "|coverUrl: " + result.getCover_url() + "|videoUrl: " + result.getVideo_url());
        TIMUGCUploadResult uploadResult = new TIMUGCUploadResult();
        uploadResult.setFileId(result.getFile_id());
        uploadResult.setVideoUrl(result.getVideo_url());
        uploadResult.setCoverUrl(result.getCover_url());
        this.manager.notifyUploadSuccess(uploadResult);
    }
}
