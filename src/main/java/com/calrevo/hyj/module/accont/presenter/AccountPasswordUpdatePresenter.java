/*
 * Sends a password reset through AccountNetAPI and relays the outcome to a result view. Each
 * emitted String goes to onSuccess, an error goes to onError with code 0 and the exception
 * message, and completion goes to onCompleted. Every callback checks the view for null, so a
 * presenter built with a null view still runs the request but discards its results.
 */
package com.calrevo.hyj.module.accont.presenter;

import com.calrevo.hyj.project.module.account.api.AccountNetAPI;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Subscriber;

public class AccountPasswordUpdatePresenter extends AbsPresenter {
    private static final String TAG = "LoginPresenter";

    public interface View extends GearResultView<String> {


    }

    private AccountNetAPI accountAPI;
    private View view;

    public AccountPasswordUpdatePresenter(View view) {
        this.view = view;
        accountAPI = new AccountNetAPI();
    }

    /**
     * Subscribes at once, so each call starts a separate request, passing phone, pwd and code
     * through unchanged.
     */
    public void resetPassword(String phone, String pwd, String code) {
        accountAPI.resetPassword(phone, pwd, code).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                if (view != null) {
                    view.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.onError(0, e.getMessage());
                }
            }

            @Override
            public void onNext(String bean) {
                if (view != null) {
                    view.onSuccess(bean);
                }
            }
        });
    }


}
