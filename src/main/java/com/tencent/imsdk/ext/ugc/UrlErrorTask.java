/*
 * Runnable that reports a failed URL request: run() passes the stored code and description to the
 * UrlCallback's onGetUrlFailed, then calls swigTakeOwnership on that callback.
 */
package com.tencent.imsdk.ext.ugc;

final class UrlErrorTask implements Runnable {
    private TIMUGCManager.UrlCallback callback;
    private int code;
    private String desc;

    UrlErrorTask(TIMUGCManager.UrlCallback callback, int code, String desc) {
        this.callback = callback;
        this.code = code;
        this.desc = desc;
    }

    @Override
    public final void run() {
        this.callback.onGetUrlFailed(this.code, this.desc);
        this.callback.swigTakeOwnership();
    }
}
