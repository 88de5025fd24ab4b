/*
 * Runnable that reports a failed upload-parameter request: run() passes the stored code and
 * description to the ParamCallback's onGetParamFailed, then calls swigTakeOwnership on that
 * callback.
 */
package com.tencent.imsdk.ext.ugc;

final class ParamErrorTask implements Runnable {
    private TIMUGCManager.ParamCallback callback;
    private int code;
    private String desc;

    ParamErrorTask(TIMUGCManager.ParamCallback callback, int code, String desc) {
        this.callback = callback;
        this.code = code;
        this.desc = desc;
    }

    @Override
    public final void run() {
        this.callback.onGetParamFailed(this.code, this.desc);
        this.callback.swigTakeOwnership();
    }
}
