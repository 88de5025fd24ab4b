/*
 * Registration screen: the user asks for an SMS code, fills in name, phone, code and password, and
 * submits everything to AccountRegistPresenter. CodeHelper controls whether the code view can be
 * used: getCode disables it after a request and onError enables it again. The SendSmsResponse
 * delivered to onCode is kept and sent with the registration. onInitialize must create the helper
 * and presenter before any click, and on success the screen closes and, if the launch Intent asked
 * for it, opens NewAccountLoginActivity.
 */
package com.calrevo.hyj.module.accont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.WebActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountRegistPresenter;
import com.calrevo.hyj.utils.StringUtil;

import per.sue.gear2.help.CodeHelper;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

public class AccountRegistActivity extends HYJActivity implements AccountRegistPresenter.RegistView {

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
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.agreement_ck)
    CheckBox agreementCK;
    @Bind(R.id.tv_errmsg)
    TextView mTvErrMsg;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;

    private CodeHelper codeHelper; // 获取验证码

    private AccountRegistPresenter registPresenter; // P层

    /**
     * Null until onCode arrives; regist swaps in a new default instance so it never passes null to
     * the presenter.
     */
    SendSmsResponse sendSmsResponse;    // 获取的验证码

    boolean isFinishRegAndToLogin; // 注册成功之后是否直接返回并打开登录界面


    public AccountRegistActivity() {
    }

    public static Intent startIntent(Context context) {
        return new Intent(context, AccountRegistActivity.class);
    }

    /**
     * Sets the extra that onInitialize reads; the one-argument overload leaves it out, which reads
     * as false.
     */
    public static Intent startIntent(Context context, boolean isFinishRegAndToLogin) {
        Intent intent = new Intent(context, AccountRegistActivity.class);
        intent.putExtra("isFinishRegAndToLogin", isFinishRegAndToLogin);
        return intent;
    }


    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        isFinishRegAndToLogin = getIntent().getBooleanExtra("isFinishRegAndToLogin", false);

        // CodeHelper is given codeGetTv, the view that getCode disables and onError enables again.
        codeHelper = new CodeHelper(getApplication(), codeGetTv);
        registPresenter = new AccountRegistPresenter(getApplication(), this);
    }


    @Override
    public void onCode(SendSmsResponse sendSmsResponse) {
        // Stores the response for regist and hides any error text left from an earlier failure.
        this.sendSmsResponse = sendSmsResponse;
        mTvErrMsg.setVisibility(View.GONE);
    }

    @Override
    public void onVerifyCode(UserBean o) {
    }

    @Override
    public void onSuccess(String resultMsg) {
        dismissProgressDialog();
        ToastUtils.showError("注册成功.", getApplicationContext());
        // finish runs before startActivity, so pressing back from the login screen does not return
        // to registration.
        finish();
        if(isFinishRegAndToLogin){
            startActivity(NewAccountLoginActivity.startIntent(getActivity()));
        }
    }

    @Override
    public void onError(int errorCode, final String message) {
        // The base handling runs first. post then applies the text change on the UI thread, even
        // when onError is called from another thread.
        super.onError(errorCode, message);
        if (mTvErrMsg != null) {
            mTvErrMsg.post(new Runnable() {
                @Override
                public void run() {
                    mTvErrMsg.setVisibility(View.VISIBLE);
                    mTvErrMsg.setText(message);
                    // Enabling the code view on every reported error lets the user ask for a new
                    // code after a failed send or a failed registration.
                    codeHelper.enableCodeView();
                }
            });
        }
    }


    @OnClick({R.id.code_get_tv, R.id.submit_btn, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_get_tv:
                getCode();
                break;
            case R.id.submit_btn:
                regist();
                break;
            case R.id.tv_protocol:
                // The agreement page is a bundled asset opened in WebActivity.
                startActivity(WebActivity.startIntent(getActivity(), "file:///android_asset/UserAgreement.html"));
                break;
            default:
                break;
        }
    }

    /**
     * Fields are read only after vertifyInput passes; the progress dialog shown here is dismissed
     * in onSuccess.
     */
    private void regist() {
        if (vertifyInput()) {
            String accountId = accountEt.getText().toString();
            String password = passwordEt.getText().toString();
            String code = codeEt.getText().toString();
            String userName = nameEt.getText().toString();

            if (sendSmsResponse == null) {
                sendSmsResponse = new SendSmsResponse();
            }
            showProgressDialog("正在提交...");
            registPresenter.regist(accountId, password, code, userName, sendSmsResponse);
        }
    }

    public void getCode() {
        String accoutid = accountEt.getText().toString();
        // Both a valid number and a ready CodeHelper are needed. The request goes out first and
        // the view is disabled right after, so another tap only gets the wait toast until
        // CodeHelper allows it again.
        if (VerifyUtils.isMobileNo(accoutid)) {
            if (codeHelper.canGetCode()) {
                registPresenter.getCode(accoutid);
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
     * Checks run top to bottom and stop at the first failure, setting an error on that field and
     * focusing it; the result is true only when all checks pass. The name is checked first, and
     * length under 6 is tested before the pattern, so "ab1" gets the short-password message. A
     * password mismatch and an unchecked agreement show toasts instead of field errors.
     */
    public boolean vertifyInput() {
        boolean vertifyResult = false;
        String accountId = accountEt.getText().toString();
        String password = passwordEt.getText().toString();
        String conform = passwordREEt.getText().toString();
        String code = codeEt.getText().toString();
        String userName = nameEt.getText().toString();

        // 验证用户
        if (TextUtils.isEmpty(userName)) {
            nameEt.setError("用户名不能为空。");
            nameEt.requestFocus();
            // 验证账号
        } else if (TextUtils.isEmpty(accountId)) {
            accountEt.setError("手机号码不能为空。");
            accountEt.requestFocus();
        } else if (!VerifyUtils.isMobileNo(accountId)) {
            accountEt.setError("手机格式错误。");
            accountEt.requestFocus();
            // 验证验证码
        } else if (TextUtils.isEmpty(code)) {
            codeEt.setError("验证码不能为空");
            codeEt.requestFocus();
            // 验证密码
        } else if (TextUtils.isEmpty(password)) {
            passwordEt.setError("密码不能为空。");
            passwordEt.requestFocus();
        } else if (password.length() < 6) {
            passwordEt.setError("密码不能少于6位");
            passwordEt.requestFocus();
        } else if (!StringUtil.isPassword(password)) {
            passwordEt.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
            passwordEt.requestFocus();
        } else if (password.length() > 20) {
            passwordEt.setError("密码不能大于20位");
            passwordEt.requestFocus();
        } else if (TextUtils.isEmpty(conform)) {
            passwordREEt.setError("确认密码不能为空");
            passwordREEt.requestFocus();
        } else if (!password.equals(conform)) {
            ToastUtils.showError("两次输入密码不一致.", getApplicationContext());
        } else if (!agreementCK.isChecked()) {
            ToastUtils.showError("请同意好易建用户协议.", getApplicationContext());
        } else {
            vertifyResult = true;
        }

        return vertifyResult;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_regist;
    }

}
