/*
 * Runnable that defers the video upload: run() passes the stored COS init parameters to the
 * manager's uploadVideo, so the call can be queued as a task.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosInitParam;

final class VideoUploadTask implements Runnable {
    private TIMUGCManager manager;
    private CosInitParam param;

    VideoUploadTask(TIMUGCManager manager, CosInitParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public final void run() {
        this.manager.uploadVideo(this.param);
    }
}
