/*
 * Runnable that delivers fetched COS init parameters: run() passes them to the ParamCallback's
 * onGetParamSucceeded, then calls swigTakeOwnership on that callback.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.CosInitParam;

final class ParamSuccessTask implements Runnable {
    private TIMUGCManager.ParamCallback callback;
    private CosInitParam param;

    ParamSuccessTask(TIMUGCManager.ParamCallback callback, CosInitParam param) {
        this.callback = callback;
        this.param = param;
    }

    @Override
    public final void run() {
        this.callback.onGetParamSucceeded(this.param);
        this.callback.swigTakeOwnership();
    }
}
