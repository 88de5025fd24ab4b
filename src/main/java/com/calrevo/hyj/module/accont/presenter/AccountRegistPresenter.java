/*
 * Handles registration by mobile number: requesting an SMS code, checking a code on its own, and
 * registering, where the code is checked again before the account is created. Every result and
 * error goes to the RegistView given at construction. Failures are told apart by code: 0 for
 * sending a code, 1 for a standalone check, and -1 for registration.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.UserBean;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AccountRegistPresenter extends AbsPresenter {

    private AccountNetAPI accountAPI;
    private Context context;
    private RegistView registView;

    public AccountRegistPresenter(Context context, RegistView registView) {
        this.context = context;
        this.registView = registView;
        accountAPI = new AccountNetAPI();
    }

    public void regist(final String mobile, String password, final String code, String name,
                       SendSmsResponse response) {
        // response must be the send-code response, since its bizId is read here. registAccount
        // runs only after verifyCode emits. The UserBean it emits is not used, and a failure in
        // either step reaches onError with -1.
        accountAPI.verifyCode(mobile, code, response.bizId)
                .flatMap(new Func1<UserBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(UserBean userBean) {
                        return accountAPI.registAccount(mobile, password, code, name);
                    }
                })
                .subscribe(s -> registView.onSuccess(s),
                        e -> registView.onError(-1, e.getMessage()));
    }

    public interface RegistView extends GearResultView<String> {
        void onCode(SendSmsResponse response);

        void onVerifyCode(UserBean bean);
    }

    /**
     * Checks a code without registering and hands the verified UserBean to onVerifyCode. A failure
     * goes to onError with code 1.
     */
    public void isVerifyCode(String mobile,String code,String bizId){
        accountAPI.verifyCode(mobile, code, bizId).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                registView.onVerifyCode(userBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                registView.onError(1, throwable.getMessage());
            }
        });
    }

    /**
     * The send response is passed to onCode as it is, with no check for null or a missing bizId,
     * unlike the login presenter's getCode.
     */
    public void getCode(String mobile) {
        accountAPI.sendCode(mobile)
                .subscribe(new Action1<SendSmsResponse>() {
                    @Override
                    public void call(SendSmsResponse sendSmsResponse) {

                        registView.onCode(sendSmsResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        registView.onError(0, throwable.getMessage());
                    }
                });
    }
}
