/*
 * Runnable that delivers a fetched URL result: run() passes it to the UrlCallback's
 * onGetUrlSucceeded, then calls swigTakeOwnership on that callback.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosUrlResult;

final class UrlSuccessTask implements Runnable {
    private TIMUGCManager.UrlCallback callback;
    private CosUrlResult result;

    UrlSuccessTask(TIMUGCManager.UrlCallback callback, CosUrlResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.onGetUrlSucceeded(this.result);
        this.callback.swigTakeOwnership();
    }
}
