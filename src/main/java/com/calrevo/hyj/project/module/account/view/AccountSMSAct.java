/*
 * Drives one SMS-code screen that serves several account flows, chosen by the integer index extra.
 * onInitialize reads the mobile number and optional login profile extras, builds the presenter and
 * the countdown helper, sends a code at once, and watches the code box so a sixth character
 * submits it. The scene string sent for both sending and verifying comes from index. The presenter
 * reports back through callbacks registered in initListener and through the RegisterView methods.
 * These either reveal the password panel, move to another screen, log the user in or out, or close
 * the screen.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidubce.util.StringUtils;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.calrevo.hyj.view.VerfyCodeInputView;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.help.VerificationCodeHelper;
import per.sue.gear2.net.ApiConnectionFactory;

/**
 * As a RegisterView this screen gets onSuccess and onError from the presenter once a register
 * request completes.
 */
public class AccountSMSAct extends HYJActivity implements AccountLoginPresenter.RegisterView {
    TextView mTvTime;
    TextView tv_mobile;
    RelativeLayout rv_back;
    EditText mEtAccountName;
    EditText mEtAccountPwd;
    EditText mEtPwdRt;
    LinearLayout ll_pwd;
    LinearLayout ll_verification_code_login;
    VerfyCodeInputView mVerfyCodeInputView;
    LinearLayout mNickName;
    ImageView iv_isShowHide;
    ImageView iv_isShowHide_1;
    RelativeLayout rl_isShowHide;
    RelativeLayout rl_isShowHide_1;
    TextView mTvShowMobile;
    ImageView iv_finish;

    /**
     * Created in onInitialize. Every network request on this screen goes through it, and its
     * results come back only through the listeners that initListener installs.
     */
    AccountLoginPresenter presenter;
    /**
     * Bound to mTvTime. canGetCode decides whether a new code may be requested yet,
     * notEnableCodeView locks the resend view, and enableCodeView unlocks it again.
     */
    VerificationCodeHelper codeHelper;
    /**
     * The openId, name and iconUrl extras come from a third-party login. A non-empty openId makes
     * a successful login also bind that account to mobileSMS.
     */
    String openId;
    String name;
    String iconUrl;
    String mobileSMS;

    /**
     * getIntExtra falls back to 0 when the extra is missing. No branch in getCode or the code
     * watcher handles 0, so no request is sent, yet the resend view is still locked.
     */
    public int index;    //1 登录  2 注册  3绑定手机号 4忘记密码  5、6修改手机 ， 7，微信登录注册


    @Override
    public int getLayoutResId() {
        return R.layout.act_account_sms;
    }

    /**
     * The close icon and the back container share one branch. It unlocks the code view before
     * finishing so the helper's countdown state is released.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                getCode();
                break;
            case R.id.iv_finish:
            case R.id.rv_back:
                if (codeHelper != null) {
                    codeHelper.enableCodeView();
                }
                finish();
                break;
            case R.id.rl_isShowHide:
                showOrHide(mEtAccountPwd, iv_isShowHide);
                break;
            case R.id.rl_isShowHide_1:
                showOrHide(mEtPwdRt, iv_isShowHide_1);
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    /**
     * Must run after presenter is created. It installs the four result listeners plus this screen
     * as the register view, and each listener decides what the screen shows next or whether it
     * closes.
     */
    public void initListener() {
        presenter.setRegisterView(this);
        presenter.setOnErrorMSG(new AccountLoginPresenter.onSMSCallback() {
            @Override
            public void onSucceed(String msg, int code) {
                try {
                    // Here code is the flow code the presenter reports and msg is the mobile
                    // number. In flow 7 this branch wins for any code, so the later index 7 branch
                    // only matches when this one did not.
                    if (code == 2 || index == 7) {
                        ll_pwd.setVisibility(View.VISIBLE);
                        mTvShowMobile.setText("手机号:" + msg);
                        ll_verification_code_login.setVisibility(View.GONE);
                        if (codeHelper != null) {
                            codeHelper.enableCodeView();
                        }
                    } else if (code == 4) {   //忘记密码
                        ll_pwd.setVisibility(View.VISIBLE);
                        mTvShowMobile.setText("手机号:" + msg);
                        ll_verification_code_login.setVisibility(View.GONE);
                        mNickName.setVisibility(View.GONE);
                        if (codeHelper != null) {
                            codeHelper.enableCodeView();
                        }
                    } else if (code == 5 && index == 5) {   //修改手机
                        Intent intent = AccountRegisterAct.startAccountRegisterAct(getContext());
                        intent.putExtra("index", 6);
                        startActivity(intent);
                        finish();
                    } else if (index == 6) {
                        presenter.updatePhoneNumber(msg, String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile()));
                    } else if (index == 7 && code == 7) {
                        ll_pwd.setVisibility(View.VISIBLE);
                        mTvShowMobile.setText("手机号:" + msg);
                        ll_verification_code_login.setVisibility(View.GONE);
                        if (codeHelper != null) {
                            codeHelper.enableCodeView();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int errCode, String msg, int index1) {
                ToastUtils.showShort(msg);
                // Every error shows its message, but only errCode -4 also closes the screen.
                if (errCode == -4) {
                    finish();
                }
            }
        });

        // Runs after a code login succeeds. finish is called straight after the bind request
        // starts, so the bind result is only shown as a toast and does not hold the screen open.
        presenter.setOnNewLoginApplyListener(new AccountLoginPresenter.OnNewLoginApplyListener() {
            @Override
            public void onSucceed(String data) {
                dismissProgressDialog();
                if (!StringUtil.isEmpty(openId)) {
                    presenter.bindWXLogin("3", openId, mobileSMS, name, new ApiResult() {
                        @Override
                        public void onSucceed(String result) {
                            // Refreshes the shared HTTP headers with the new session before
                            // LoginEvent(0) tells other screens that login finished.
                            HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                            EventBus.getDefault().post(new LoginEvent(0));
                            ToastUtils.showToast("绑定成功");
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast("绑定失败");

                        }
                    });
                } else {
                    HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                    EventBus.getDefault().post(new LoginEvent(0));
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);
            }
        });
        // On success the screen closes before the toast shows. On failure only the progress dialog
        // is dismissed and the error text shown, and the screen stays open for another try.
        presenter.setOnForget(new AccountLoginPresenter.OnForget() {
            @Override
            public void onSuccess(String data) {
                finish();
                ToastUtils.showShort("修改成功");
            }

            @Override
            public void onError(Throwable error) {
                dismissProgressDialog();
                ToastUtils.showShort(error.getMessage());
            }
        });

        // A changed number ends the session. It clears stored account data, empties the
        // Authorization header, posts LoginEvent(1) and a logout broadcast, clears user info and
        // opens the login screen.
        presenter.setOnUpdatePhone(new AccountLoginPresenter.OnUpdatePhone() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post("updatePhone");
                //先退掉该账号,然后跳到登录页
                AccountDataRepository.instance().clearAllData();
                ApiConnectionFactory.getInstance().addHead("Authorization", "");
                EventBus.getDefault().post(new LoginEvent(1));
                getActivity().sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                AccountDataManager.getInstance().clearUserInfo();
                startActivity(UserLoginAct.startUserLoginAct(getContext()));
                finish();
            }

            @Override
            public void onError(Throwable error) {
                ToastUtils.showShort(error.getMessage());
                finish();
            }
        });
    }

    /**
     * Needs both mobileSMS and codeHelper, which onInitialize sets before its first call. index
     * picks the scene and flag: 1 gives ("login", true), 2 and 7 give ("register", true), 3 gives
     * ("bind", false), 4 gives ("forgetPwd", true), and 5 and 6 both give ("changeMobile", false).
     */
    public void getCode() {
        if (!StringUtils.isEmpty(mobileSMS)) {
            if (codeHelper.canGetCode()) {
                if (index == 1) {
                    presenter.sendCode(mobileSMS, "login", true);
                } else if (index == 2 || index == 7) {
                    presenter.sendCode(mobileSMS, "register", true);
                } else if (index == 3) {
                    presenter.sendCode(mobileSMS, "bind", false);
                } else if (index == 4) {
                    presenter.sendCode(mobileSMS, "forgetPwd", true);
                } else if (index == 5) {
                    presenter.sendCode(mobileSMS, "changeMobile", false);
                } else if (index == 6) {
                    presenter.sendCode(mobileSMS, "changeMobile", false);
                }
                // Runs after any of the branches above, including when no index matched, so every
                // allowed request locks the resend view until the helper releases it.
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showToast("请稍等.");
            }
        } else {
            ToastUtils.showToast("手机号为空");
        }
    }

    /**
     * Only flows 2, 7 and 4 act on the register button; in any other flow a tap does nothing. The
     * progress dialog is shown only after validation passes.
     */
    private void register() {
        if (index == 2 || index == 7) {  //注册逻辑
            if (vertifyInput()) {
                String mobile = mobileSMS;
                String pwd = mEtAccountPwd.getText().toString();
                String name = mEtAccountName.getText().toString();
                showProgressDialog("登录中");
                // openId and iconUrl are passed as read from the intent, so outside the
                // third-party flows they are null whenever those extras are absent.
                presenter.register(mobile, pwd, name, "3", openId, iconUrl);
            }
        } else if (index == 4) {
            if (vertifyForget()) {
                String mobile = mobileSMS;
                String pwd = mEtAccountPwd.getText().toString();
                showProgressDialog("修改中");
                presenter.forgetPassword(mobile, pwd);
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check reports and returns false. For
     * example, "abc12" fails the six-character minimum before the letter-and-digit rule is
     * reached. With an empty mobileSMS it returns false and shows no message.
     */
    public boolean vertifyInput() {
        boolean isSuccess = false;
        //获取流程输入的用户信息,判断输入是否有效
        String mobile = mobileSMS;
        String pwd = mEtAccountPwd.getText().toString();
        String pwdRt = mEtPwdRt.getText().toString();
        String code = mVerfyCodeInputView.getPasswordString();
        String str = mEtAccountName.getText().toString();
        // The name is accepted only if StringUtil.stringFilter leaves it unchanged, so any
        // character the filter strips makes the field report an error.
        String result = StringUtil.stringFilter(str);
        mEtAccountName.setText(str);
        if (TextUtils.isEmpty(str) || !str.equals(result)) {
            mEtAccountName.setError("用户名不能为空和有特殊符号。");
            mEtAccountName.requestFocus();
        } else {
            if (!TextUtils.isEmpty(mobile)) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(pwd)) {
                    mEtAccountPwd.setError("密码不能为空。");
                    mEtAccountPwd.requestFocus();
                } else if (pwd.length() < 6) {
                    mEtAccountPwd.setError("密码不能少于6位");
                    mEtAccountPwd.requestFocus();
                } else if (!StringUtil.isPassword(pwd)) {
                    mEtAccountPwd.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
                    mEtAccountPwd.requestFocus();
                } else if (pwd.length() > 20) {
                    mEtAccountPwd.setError("密码不能大于20位");
                    mEtAccountPwd.requestFocus();
                } else if (TextUtils.isEmpty(pwdRt)) {
                    mEtPwdRt.setError("确认密码不能为空");
                    mEtPwdRt.requestFocus();
                } else if (!pwd.equals(pwdRt)) {
                    ToastUtils.showToast("两次输入密码不一致.");
                } else {
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * Same password and confirmation chain as vertifyInput, without the user name check, because a
     * reset keeps the existing account name.
     */
    public boolean vertifyForget() {
        boolean isSuccess = false;
        //获取流程输入的用户信息,判断输入是否有效
        String mobile = mobileSMS;
        String pwd = mEtAccountPwd.getText().toString();
        String pwdRt = mEtPwdRt.getText().toString();
        String code = mVerfyCodeInputView.getPasswordString();

        if (!TextUtils.isEmpty(mobile)) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast("验证码不能为空");
            } else if (TextUtils.isEmpty(pwd)) {
                mEtAccountPwd.setError("密码不能为空。");
                mEtAccountPwd.requestFocus();
            } else if (pwd.length() < 6) {
                mEtAccountPwd.setError("密码不能少于6位");
                mEtAccountPwd.requestFocus();
            } else if (!StringUtil.isPassword(pwd)) {
                mEtAccountPwd.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
                mEtAccountPwd.requestFocus();
            } else if (pwd.length() > 20) {
                mEtAccountPwd.setError("密码不能大于20位");
                mEtAccountPwd.requestFocus();
            } else if (TextUtils.isEmpty(pwdRt)) {
                mEtPwdRt.setError("确认密码不能为空");
                mEtPwdRt.requestFocus();
            } else if (!pwd.equals(pwdRt)) {
                ToastUtils.showToast("两次输入密码不一致.");
            } else {
                isSuccess = true;
            }

        }
        return isSuccess;
    }

    /**
     * Called after registration succeeds. In flow 7 the stored user's name replaces the intent
     * name when user info exists, and the third-party account is then bound to mobileSMS.
     */
    @Override
    public void onSuccess(String msg) {
        dismissProgressDialog();
        if (index == 7) {
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                name = AccountDataManager.getInstance().getUserInfo().user_name;
            }
            presenter.bindWXLogin("3", openId, mobileSMS, name, new ApiResult() {
                @Override
                public void onSucceed(String result) {
                    HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                    EventBus.getDefault().post(new LoginEvent(0));
                    ToastUtils.showToast("绑定成功");
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast("绑定失败");
                }
            });
        } else {
            HttpSSLUtil.getHttpCommonHeads(getContext(), true);
            EventBus.getDefault().post(new LoginEvent(0));
        }

        finish();
    }

    /**
     * Only closes the progress dialog; this method shows no message itself.
     */
    @Override
    public void onError(int errCode, String msg) {
        dismissProgressDialog();
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        presenter = new AccountLoginPresenter(this);
        //初始化发送验证码辅助类
        codeHelper = new VerificationCodeHelper(getApplication(), mTvTime);
        mobileSMS = getIntent().getStringExtra("mobile");
        openId = getIntent().getStringExtra("openId");
        name = getIntent().getStringExtra("name");
        iconUrl = getIntent().getStringExtra("iconUrl");
        index = getIntent().getIntExtra("index", 0);
        if (!StringUtils.isEmpty(mobileSMS)) {
            tv_mobile.setText(mobileSMS);
        }
        if (!StringUtil.isEmpty(name)) {
            mEtAccountName.setText(name);
        }
        // A code is requested as soon as the screen opens, before initListener has registered the
        // result listeners.
        getCode();
        mVerfyCodeInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                int length = s.length();
                // Submits automatically at exactly six characters, after toggling the soft
                // keyboard. For example, in flow 1 the sixth digit shows "登录中..." and calls
                // verifyCode(mobileSMS, "login", code, "1"). Only login and bind pass "1" and show
                // a progress dialog; the other flows pass "0".
                if (length == 6) {
                    try {
                        ((InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                        if (index == 2 || index == 7) {
                            presenter.verifyCode(mobileSMS, "register", s.toString(), "0");
                        } else if (index == 1) {
                            if (presenter != null) {
                                showProgressDialog("登录中...");
                                if (presenter != null) {
                                    presenter.verifyCode(mobileSMS, "login", s.toString(), "1");
                                }
                            }
                        } else if (index == 3) {
                            if (presenter != null) {
                                showProgressDialog("绑定中...");
                                if (presenter != null) {
                                    presenter.verifyCode(mobileSMS, "bind", s.toString(), "1");
                                }
                            }
                        } else if (index == 4) {
                            presenter.verifyCode(mobileSMS, "forgetPwd", s.toString(), "0");
                        } else if (index == 5) {
                            presenter.verifyCode(mobileSMS, "changeMobile", s.toString(), "0");
                        } else if (index == 6) {
                            presenter.verifyCode(mobileSMS, "changeMobile", s.toString(), "0");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Listeners are installed last, once every field they use has been set.
        initListener();
    }

    /**
     * Toggles one password field between hidden and visible text and swaps the matching icon. The
     * local index holds the cursor position, which setInputType does not keep, so it is restored
     * afterwards.
     */
    private void showOrHide(final EditText et, ImageView iv_imageview) {
        int index = et.getSelectionStart();//获取光标所在位置
        // Any input type other than exactly text plus password, including the visible-password
        // type, switches the field to hidden and shows the hide icon.
        if (et.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_imageview.setImageResource(R.mipmap.hide_pwd);
        } else {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_imageview.setImageResource(R.mipmap.show_pwd);
        }
        et.setSelection(index);
    }
}
