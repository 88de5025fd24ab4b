/*
 * Fetches a string through AccountNetAPI.getLocalUrl and passes the result or error to a callback.
 * The caller sets the callback with setLocalUrlCallBack before calling getLocalUrl. If no callback
 * is set, results and errors are dropped.
 */
package com.calrevo.hyj.module.local.presenter;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;

import rx.Subscriber;

public class LocalUrlPresenter {

    AccountNetAPI accountNetAPI = new AccountNetAPI();
    LocalUrlCallBack localUrlCallBack;

    public void setLocalUrlCallBack(LocalUrlCallBack localUrlCallBack) {
        this.localUrlCallBack = localUrlCallBack;
    }

    public void getLocalUrl() {
        // Each call makes a new subscription. Each emitted string goes to onSuccess when a
        // callback is set, and completion does nothing.
        accountNetAPI.getLocalUrl().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (localUrlCallBack != null) {
                    localUrlCallBack.onError(e);
                }
            }

            @Override
            public void onNext(String result) {
                if (localUrlCallBack != null) {
                    localUrlCallBack.onSuccess(result);
                }
            }
        });
    }

    public interface LocalUrlCallBack {

        public void onSuccess(String result);

        public void onError(Throwable e);
    }

}
