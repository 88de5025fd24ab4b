/*
 * Runnable that reports an upload error to the manager's uploadListener through onError, carrying
 * the code and message captured at construction.
 */
package com.tencent.imsdk.ext.ugc;

final class UploadErrorTask implements Runnable {
    private int code;
    private String desc;
    private TIMUGCManager manager;

    UploadErrorTask(TIMUGCManager manager, int errCode, String errMsg) {
        this.manager = manager;
        this.code = errCode;
        this.desc = errMsg;
    }

    @Override
    public final void run() {
        this.manager.uploadListener.onError(this.code, this.desc);
    }
}
