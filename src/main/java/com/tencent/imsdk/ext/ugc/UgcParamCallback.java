/*
 * Receives the result of the upload-parameter request for one TIMUGCManager. On failure it logs,
 * reports the error through the manager and removes the current task. On success it hands the COS
 * init parameters to upload2cos.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosInitParam;
import com.tencent.imsdk.log.QLog;

final class UgcParamCallback extends TIMUGCManager.ParamCallback {
    private TIMUGCManager manager;

    UgcParamCallback(TIMUGCManager manager) {
        // ParamCallback is an inner class of TIMUGCManager, so this qualified super call binds it
        // to the given manager.
        manager.super();
        this.manager = manager;
    }

    @Override
    final public void onGetParamFailed(int errCode, String errMsg) {
        QLog.e(TIMUGCManager.TAG, 1, "getUGCParam failed, code: " + errCode + "|desc:" + errMsg);
        this.manager.notifyUploadFailed(errCode, errMsg);
        this.manager.removeTask(this.manager.uploadInfo.getTaskId());
    }

    @Override
    final public void onGetParamSucceeded(CosInitParam param) {
        QLog.d(TIMUGCManager.TAG, 1, "getUGCParam succ");
        this.manager.upload2cos(param);
    }
}
