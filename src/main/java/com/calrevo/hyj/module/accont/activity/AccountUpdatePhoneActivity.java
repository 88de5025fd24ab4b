/*
 * Screen for changing the signed-in account's phone number. The user asks for an SMS code through
 * the presenter, which reports back through onCode, and then submits the phone and code together
 * with the stored access token and user id. If the change succeeds, onVerifyCode clears the
 * account data and the Authorization header, signals logout, and opens the login screen. A text
 * watcher enables the submit button only while both fields have text. CodeHelper throttles code
 * requests.
 */
package com.calrevo.hyj.module.accont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.fragment.NewNativeInformationFragment;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.presenter.AccountUpdatePhonePresenter;
import com.calrevo.hyj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.help.CodeHelper;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

public class AccountUpdatePhoneActivity extends HYJActivity implements AccountUpdatePhonePresenter.RegistView{

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_sms)
    EditText mEtSms;
    @Bind(R.id.phone_sms)
    TextView mPhoneSms;
    @Bind(R.id.submit_phone)
    Button mSubmitPhone;
    /**
     * Wraps the mPhoneSms view. getCode disables it after a request and onError enables it again.
     */
    private CodeHelper codeHelper;
    private AccountUpdatePhonePresenter updatePhonePresenter;
    /**
     * Holds the last send-code response. Submit will not go ahead while this is null, and its
     * bizId is sent with the verification call.
     */
    SendSmsResponse code;

    public static Intent startIntent(Context context) {
        return new Intent(context, AccountUpdatePhoneActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_update_phone;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle argument) {
        updatePhonePresenter = new AccountUpdatePhonePresenter(getApplication(), this);
        codeHelper = new CodeHelper(getApplication(), mPhoneSms);
        init();
    }

    @OnClick({R.id.phone_sms, R.id.submit_phone, R.id.rv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.phone_sms:
            /*
            * 获取验证码
            * */
                getCode();

                break;
            case R.id.submit_phone:
                // verifyPhone dismisses this dialog as its first step, so the dialog is already
                // gone when the presenter call starts.
                showProgressDialog("修改中...");
                final String phone = mEtPhone.getText().toString();
                String sms = mEtSms.getText().toString();
                boolean verifyPhone = verifyPhone(phone, sms);
                // If the token bean is null, nothing else happens: there is no toast and no
                // request.
                if (verifyPhone && AccountDataRepository.instance() != null) {
                    TokenBean tokenBean = AccountDataRepository.instance().getTokenBean();
                    if (tokenBean != null) {
                        if (code != null) {
                            // The presenter's answer comes back through onVerifyCode on success or
                            // onError on failure.
                            updatePhonePresenter.isVerifyCode(phone,sms,code.bizId,
                                    tokenBean.accessToken,tokenBean.userId);

                        } else {
                            /*
                            * 尚未获取验证码
                            * */
                            dismissProgressDialog();
                            ToastUtil.customToastGravity(getApplicationContext(),
                                    "请获取验证码", 0, 17, 0, 0);
                        }

                    }

                }

                break;
            case R.id.rv_back:

                finish();
                break;
        }
    }
    public void init() {
        if (mEtPhone != null) {
            // Each listener is added on a later turn of the UI thread's queue, so text placed in
            // the field before then does not run the watcher.
            mEtPhone.post(new Runnable() {
                @Override
                public void run() {
                    mEtPhone.addTextChangedListener(watcher);
                }
            });
        }

        if (mEtSms != null) {
            mEtSms.post(new Runnable() {
                @Override
                public void run() {
                    mEtSms.addTextChangedListener(watcher);
                }
            });
        }
    }
    /**
     * One watcher is shared by both fields, and each callback reads both lengths again. For
     * example, phone "13800000000" with code "" keeps the button disabled and gray, and typing one
     * code digit turns it on with the update_phone colour.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int pl = mEtPhone.getText().length();
            int cl = mEtSms.getText().length();

            if (pl > 0 && cl > 0) {
                mSubmitPhone.setEnabled(true);
                mSubmitPhone.setBackgroundColor(getResources()
                        .getColor(R.color.update_phone));
            }else {
                mSubmitPhone.setEnabled(false);
                mSubmitPhone.setBackgroundColor(getResources()
                        .getColor(R.color.grayLight));
            }
        }
    };

    /*
  * 验证手机号
  * */
    private boolean verifyPhone(String phone, String code) {
        // The checks run in order: empty phone, then bad phone format, then empty code. The first
        // one that fails sets an error on its field, moves focus there, and returns false.
        dismissProgressDialog();
        if (TextUtils.isEmpty(phone)) {
            mEtPhone.setError("请输入手机号码！");
            mEtPhone.requestFocus();
            return false;
        }

        if (!VerifyUtils.isMobileNo(phone)) {
            mEtPhone.setError("请输入正确的手机号码！");
            mEtPhone.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            mEtSms.setError("请输入验证码！");
            mEtSms.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onCode(SendSmsResponse data) {
        // The value is replaced on each successful code request, so submit uses the bizId from the
        // most recent request.
        this.code = data;
    }

    @Override
    public void onVerifyCode(String info) {
        dismissProgressDialog();
        ToastUtil.customToastGravity(getApplicationContext(),
                "修改成功", 0, 17, 0, 0);

        // After a successful change the local session ends. Stored data is cleared, the auth
        // header is blanked, and a LoginEvent and a logout broadcast are sent before the login
        // screen opens.
        AccountDataRepository.instance().clearAllData();
        ApiConnectionFactory.getInstance().addHead("Authorization", "");
        EventBus.getDefault().post(new LoginEvent(1));

        sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));

        NewNativeInformationFragment.isWebUser = true;
        startActivity(NewAccountLoginActivity.startIntent(getActivity()));
        finish();

    }

    @Override
    public void onSuccess(String info) {
        dismissProgressDialog();
    }

    @Override
    public void onError(int code, String error) {
        dismissProgressDialog();
        // Enables the code view again after notEnableCodeView in getCode, so the user can ask for
        // a code again after any failure.
        codeHelper.enableCodeView();
        ToastUtil.customToastGravity(getApplicationContext(),
                error, 0, 17, 0, 0);
    }

    public void getCode() {
        final String phone = mEtPhone.getText().toString();

        // The phone format is checked before the throttle. An invalid number only shows a field
        // error and does not use up a request.
        if (VerifyUtils.isMobileNo(phone)) {
            if (codeHelper.canGetCode()) {
                updatePhonePresenter.getCode(phone);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            dismissProgressDialog();
            mEtPhone.setError("手机格式错误。");
            mEtPhone.requestFocus();
        }

    }
}
