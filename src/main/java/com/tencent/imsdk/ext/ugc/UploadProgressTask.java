/*
 * Runnable that delivers progress for the manager's current task. If the manager's listener is an
 * IMUGCUploadListener, such as the adapter used for message uploads, raw byte counts go to its
 * onProgress. Otherwise the percent goes to the progress listener from the user config of the
 * manager's identifier, with a null message and index 0.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUploadProgressListener;
import com.tencent.imsdk.log.QLog;

final class UploadProgressTask implements Runnable {
    private TIMUGCManager manager;
    private long current;
    private long total;

    UploadProgressTask(TIMUGCManager manager, long current, long total) {
        this.manager = manager;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        if (this.manager.uploadListener instanceof IMUGCUploadListener) {
            ((IMUGCUploadListener) this.manager.uploadListener).onProgress(this.manager.uploadInfo.getTaskId(), this.current, this.total);
            // Return here because the adapter already notifies the user's listener, which would
            // otherwise be called twice.
            return;
        }
        TIMUploadProgressListener cb = TIMManager.getInstanceById(this.manager.identifier).getUserConfig().getUploadProgressListener();
        if (cb != null) {
            // e.g. current 300 of total 1200 gives 25. Multiplying first keeps precision.
            cb.onMessagesUpdate(null, 0, this.manager.uploadInfo.getTaskId(), (int) ((this.current * 100) / this.total));
        } else {
            QLog.i(TIMUGCManager.TAG, 1, "upload progress listener not exist");
        }
    }
}
