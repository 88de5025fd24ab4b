/*
 * Runs a password reset screen: the user asks for an SMS code for a phone number, then submits the
 * number, the code and a new password. getCode checks the number and asks CodeHelper before having
 * CodeSendPresenter send the code. onSuccessSendCode stores the returned SendSmsResponse, and
 * submit later passes it to AccountForgetPresenter.forget once vertifyInput accepts every field.
 * The presenters report back through onSuccess and onError, which close the progress dialog that
 * submit opened.
 */
package com.calrevo.hyj.module.accont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.presenter.AccountForgetPresenter;
import com.calrevo.hyj.module.accont.presenter.CodeSendPresenter;
import com.calrevo.hyj.utils.StringUtil;

import per.sue.gear2.help.CodeHelper;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

public class AccountForgetActivity extends HYJActivity implements AccountForgetPresenter.ForgetView, CodeSendPresenter.View {

    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, AccountForgetActivity.class);
        return intent;
    }

    /**
     * These fields are package-private so the view binder can assign them. They are null until
     * bound and null again after unbind.
     */
    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.code_et)
    EditText codeEt;
    @Bind(R.id.code_get_tv)
    TextView codeGetTv;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.password_re_et)
    EditText passwordREEt;

    private AccountForgetPresenter forgetPresenter;
    private CodeHelper codeHelper;
    private CodeSendPresenter codeSendPresenter;
    /**
     * Holds the response from the last successful code request. It is null until one arrives, and
     * submit replaces a null with an empty response.
     */
    SendSmsResponse sendSmsResponse;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // CodeHelper is given codeGetTv, so the views must already be bound when this runs.
        codeHelper = new CodeHelper(getApplication(), codeGetTv);
        forgetPresenter = new AccountForgetPresenter(getApplication(), this);
        codeSendPresenter = new CodeSendPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_forget;
    }

    @Override
    public void onSuccess(String alertMessage) {
        dismissProgressDialog();
        // alertMessage is ignored. A fixed message is shown, and then the screen closes.
        ToastUtils.showError("重置成功.", getApplicationContext());
        finish();
    }

    @Override
    public void onError(int errorCode, String hint) {
        // Only errorCode -1 closes the progress dialog and shows the hint. Any other code leaves
        // the dialog open and shows nothing.
        if (errorCode == -1) {
            dismissProgressDialog();
            ToastUtils.showError(hint, getApplicationContext());
        }
    }

    @OnClick({R.id.code_get_tv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_get_tv:
                getCode();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        if (vertifyInput()) {
            String account = accountEt.getText().toString();
            String password = passwordEt.getText().toString();
            String code = codeEt.getText().toString();
            showProgressDialog("正在提交...");
            // Submitting before any code response has arrived still goes ahead, with an empty
            // SendSmsResponse passed instead of null.
            if (sendSmsResponse == null) {
                sendSmsResponse = new SendSmsResponse();
            }
            if (forgetPresenter == null) {
                forgetPresenter = new AccountForgetPresenter(getApplication(), this);
            }
            forgetPresenter.forget(account, password, code, sendSmsResponse);
        }
    }

    public void getCode() {
        String account = accountEt.getText().toString();
        if (VerifyUtils.isMobileNo(account)) {
            // If CodeHelper refuses, a wait message is shown and no request is sent. Otherwise the
            // request goes out, and the code view is disabled right after.
            if (codeHelper.canGetCode()) {
                codeSendPresenter.sendCodeForget(account);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            accountEt.setError("手机格式错误。");
            accountEt.requestFocus();
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, setting an error on that
     * field and focusing it. It returns true only when every check passes. For example, a
     * 5-character password that StringUtil.isPassword accepts still fails the minimum check, and a
     * 21-character one fails the maximum, so only lengths 6 to 20 get through.
     */
    public boolean vertifyInput() {
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();
        String passwordRe = passwordREEt.getText().toString();
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            accountEt.setError("手机号码不能为空。");
            accountEt.requestFocus();
        } else if (!VerifyUtils.isMobileNo(account)) {
            accountEt.setError("手机格式错误。");
            accountEt.requestFocus();
        } else if (TextUtils.isEmpty(code)) {
            codeEt.setError("验证码不能为空");
            codeEt.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            passwordEt.setError("密码不能为空。");
            passwordEt.requestFocus();
        } else if (!StringUtil.isPassword(password)) {
            passwordEt.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
            passwordEt.requestFocus();
        } else if (password.length() < 6) {
            passwordEt.setError("密码不能少于6位");
            passwordEt.requestFocus();
        } else if (password.length() > 20) {
            passwordEt.setError("密码不能大于20位");
            passwordEt.requestFocus();
        } else if (TextUtils.isEmpty(passwordRe)) {
            passwordREEt.setError("确认密码不能为空");
            passwordREEt.requestFocus();
        } else if (!password.equals(passwordRe)) {
            // A mismatch shows only a toast, with no field error or focus change.
            ToastUtils.showError("两次输入密码不一致.", getApplicationContext());
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccessSendCode(SendSmsResponse sendSmsResponse) {
        this.sendSmsResponse = sendSmsResponse;
    }
}
