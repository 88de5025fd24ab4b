/*
 * Runnable that defers the cover upload: run() passes the stored COS init parameters to the
 * manager's uploadCover, so the call can be queued as a task.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosInitParam;

final class CoverUploadTask implements Runnable {
    private TIMUGCManager manager;
    private CosInitParam param;

    CoverUploadTask(TIMUGCManager manager, CosInitParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public final void run() {
        this.manager.uploadCover(this.param);
    }
}
