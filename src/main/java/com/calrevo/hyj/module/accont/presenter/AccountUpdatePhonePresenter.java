/*
 * Drives a phone-number change in two steps: getCode asks the API to send an SMS and hands its
 * response to the view, then isVerifyCode submits the code with the SMS id and passes the returned
 * token on. Both steps report failure through one view error callback, told apart by an integer
 * step code.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.api.AccountNetAPI;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;

import per.sue.gear2.presenter.AbsPresenter;
import per.sue.gear2.presenter.GearResultView;

import rx.functions.Action1;

/**
 * 获取验证码在前 校验验证码在后
 */
public class AccountUpdatePhonePresenter extends AbsPresenter{
    private AccountNetAPI accountAPI;
    private RegistView registView;
    private Context context;
    /**
     * The view is required, because unlike the open-ID presenter these callbacks never check it
     * for null.
     */
    public AccountUpdatePhonePresenter(Context context ,RegistView view){
        this.context = context;
        this.registView = view;
        accountAPI = new AccountNetAPI();
    }


    public void isVerifyCode(String userId,String verifyCode,String smsSid,String phoneNumber,String phoneCountry){

        // Arguments are reordered for the API: user id, phone, country, then code and SMS id.
        accountAPI.updatePhoneNumber(userId,phoneNumber,phoneCountry,verifyCode,smsSid).subscribe(new Action1<String>() {
            @Override
            public void call(String token) {
                registView.onVerifyCode(token);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Step code 1 marks a verification failure; getCode reports 0.
                registView.onError(1,throwable.getMessage());
            }
        });

    }





    public void getCode(String phoneNumber){
        accountAPI.sendCode(phoneNumber).subscribe(new Action1<SendSmsResponse>() {
            @Override
            public void call(SendSmsResponse sendSmsResponse) {
               registView.onCode(sendSmsResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                registView.onError(0,throwable.getMessage());
            }
        });
    }












    public interface  RegistView extends GearResultView<String>{

        void onCode(SendSmsResponse sendSmsResponse);
        void onVerifyCode(String token);
    }
}
