/*
 * Screen that asks for a mobile number and an SMS code before binding a social account whose
 * parameters arrive in the launching Intent. onInitialize reads those parameters and builds the
 * presenters. Tapping the code view validates the number, asks CodeSendPresenter to send a code
 * and has CodeHelper disable the view; a successful send stores its response. Submitting validates
 * both fields, requires that stored response, writes the number into the parameters and passes
 * everything to AccountBindSocialPresenter. On success the token is returned as RESULT_OK data and
 * the screen closes; errors show a toast.
 */
package com.calrevo.hyj.module.accont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.SocialAccessToken;
import com.calrevo.hyj.module.accont.bean.SocialParams;
import com.calrevo.hyj.module.accont.presenter.AccountBindSocialPresenter;
import com.calrevo.hyj.module.accont.presenter.CodeSendPresenter;

import per.sue.gear2.help.CodeHelper;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

/** 
 * 绑定社会化账号，需要先输入手机与验证码
 */
public class AccountBindSocialActivity extends HYJActivity{

    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.code_et)
    EditText codeEt;
    @Bind(R.id.code_get_tv)
    TextView codeGetTv;

    private CodeHelper codeHelper;
    SocialParams socialParams;
    SendSmsResponse sendSmsResponse;


    /**
     * The parameters go under the key "SocialParams", which onInitialize reads back, so the two
     * keys must match. The token is returned with setResult, so callers only receive it if they
     * start this screen for a result.
     */
    public static Intent startIntent(Context context, SocialParams socialParams ) {
        Intent intent = new Intent(context, AccountBindSocialActivity.class);
        intent.putExtra("SocialParams", socialParams);
        return intent;
    }
    ///////////////////////////////////////////// BaseActivity ////////////////////////////////////////////////
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        socialParams = (SocialParams) getIntent().getSerializableExtra("SocialParams");
        // initPresenter hands codeGetTv to CodeHelper, so it needs the view fields to be bound
        // already.
        initPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_bind_social;
    }

    ///////////////////////////////////////////// presenter比如请求服务器 ////////////////////////////////////////////////
    private CodeSendPresenter codeSendPresenter;
    AccountBindSocialPresenter accountBindSocialPresenter;

    private void initPresenter() {
        codeHelper = new CodeHelper(getApplication(), codeGetTv);
        // Send failures only show a toast. Only success stores the response that submit later
        // requires, so after a failed send, submit refuses with a code error.
        codeSendPresenter = new CodeSendPresenter(new CodeSendPresenter.View() {
            @Override
            public void onError(int type, String error) {
                ToastUtils.showError(error, AccountBindSocialActivity.this.getApplication());
            }

            @Override
            public void onSuccessSendCode(SendSmsResponse sendSmsResponse) {
                AccountBindSocialActivity.this.sendSmsResponse = sendSmsResponse;
            }
        });
        accountBindSocialPresenter = new AccountBindSocialPresenter();
        accountBindSocialPresenter.setBindSocialView(new AccountBindSocialPresenter.BindSocialView() {
            @Override
            public void onError(String error) {
                // The dialog is dismissed on both outcomes because submit shows it just before
                // calling bindSocial.
                AccountBindSocialActivity.this.dismissProgressDialog();
                ToastUtils.showError(error, AccountBindSocialActivity.this.getApplication());
            }

            @Override
            public void onSuccessBind(SocialAccessToken socialAccessToken) {
                AccountBindSocialActivity.this.dismissProgressDialog();
                Intent intent = new Intent();
                // The token goes back under the key "SocialAccessToken" for the caller to read
                // from the result Intent.
                intent.putExtra("SocialAccessToken", socialAccessToken);
                AccountBindSocialActivity.this.setResult(RESULT_OK, intent);
                AccountBindSocialActivity.this.finish();
            }
        });
    }

    ///////////////////////////////////////////// 点击获取验证码 ////////////////////////////////////////////////
    @OnClick(R.id.code_get_tv)
    public void onCodeGetTvClicked() {
        sendCode();
    }

    ///////////////////////////////////////////// 提交事件 ////////////////////////////////////////////////
    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        submit();
    }


///////////////////////////////////////////// 请求服务器发送验证码 ////////////////////////////////////////////////

    public void sendCode() {
        String phoneStr = accountEt.getText().toString();
        if (VerifyUtils.isMobileNo(phoneStr)) {
            // A valid number entered while CodeHelper still forbids a new code gets a "please
            // wait" toast instead of a second request.
            if (codeHelper.canGetCode()) {
                codeSendPresenter.sendCode(phoneStr);
                // The view is disabled as soon as the request is issued, without waiting for the
                // reply.
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            accountEt.setError("手机格式错误。");
            accountEt.requestFocus();
        }
    }


    ///////////////////////////////////////////// 提交绑定数据 ////////////////////////////////////////////////
    private void submit() {
        if (verifyInput()) {
            String tel = accountEt.getText().toString();
            String code = codeEt.getText().toString();
            // A missing send response means no code was successfully requested on this screen, so
            // binding is refused rather than sent.
            if(sendSmsResponse!=null) {
                showProgressDialog("正在提交...");
                // The validated number is written into the shared parameters object, which is then
                // sent along with the code and send response.
                socialParams.mobile = tel;
                accountBindSocialPresenter.bindSocial(socialParams,code,sendSmsResponse);
            }else{
                ToastUtils.showError("验证码错误, 请填写正确验证码",getApplication());
            }
        }
    }


    ///////////////////////////////////////////// 验证输入 ////////////////////////////////////////////////
    public boolean verifyInput() {
        // Checks run in this order: empty number, number format, empty code. The first failure
        // marks its field, focuses it and returns false. Only the code's presence is checked here,
        // not its content.
        String phoneStr = accountEt.getText().toString();
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            accountEt.setError("手机号码不能为空。");
            accountEt.requestFocus();
            return false;
        }
        if (!VerifyUtils.isMobileNo(phoneStr)) {
            accountEt.setError("手机格式错误。");
            accountEt.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            codeEt.setError("验证码不能为空");
            codeEt.requestFocus();
            return false;
        }
        return true;
    }

}
