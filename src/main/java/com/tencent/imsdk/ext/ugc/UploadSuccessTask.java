/*
 * Runnable that reports a finished upload's result to the manager's uploadListener through
 * onSuccess, so the call can be queued as a task.
 */
package com.tencent.imsdk.ext.ugc;

final class UploadSuccessTask implements Runnable {
    private TIMUGCManager manager;
    private TIMUGCUploadResult result;

    UploadSuccessTask(TIMUGCManager manager, TIMUGCUploadResult result) {
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void run() {
        this.manager.uploadListener.onSuccess(this.result);
    }
}
