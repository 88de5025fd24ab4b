/*
 * Presenter for sending verification codes to a phone number, holding its view and an
 * AccountNetAPI created in the constructor. There is one entry point for a normal code and one for
 * password recovery, and the View contract delivers either a SendSmsResponse or an error code with
 * a message.
 */
package com.calrevo.hyj.module.accont.presenter;

import android.content.Context;

import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.project.module.account.api.AccountNetAPI;

import per.sue.gear2.presenter.AbsPresenter;

public class CodeSendPresenter extends AbsPresenter {
    /**
     * onSuccessSendCode takes the parsed SMS response, and onError takes an int code and a
     * message.
     */
    public interface View {
        void onSuccessSendCode(SendSmsResponse bean);
        void onError(int code,String message);
    }

    private AccountNetAPI accountAPI;
    private Context context;
    private View view;

    public CodeSendPresenter(View view) {
        this.view = view;
        accountAPI = new AccountNetAPI();
    }


    /**
     * 功能：发送验证码（当前为空实现）
     * @param phone
     */
    public void sendCode(String phone) {
    }

    /**
     * 功能：找回密码时发送验证码（当前为空实现）
     * @param phone
     */
    public void sendCodeForget(String phone) {
    }

}
