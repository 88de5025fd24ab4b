/*
 * Drives the login screen with three sign-in modes: phone number plus SMS code, account plus
 * password, and sign-in through UMShareAPI's WEIXIN platform. Every bound click lands in click(),
 * which for the three login buttons goes through loginHYJ, where each mode first requires the
 * agreement checkbox and otherwise opens a privacy dialog that can tick it and retry. The network
 * work is delegated to one AccountLoginPresenter whose callbacks are registered in onInitialize;
 * they dismiss the progress dialog, show errors, hand off to registration or binding screens, or
 * call loginSuccess and then finish. The mobile field is shared between the send-code click, the
 * SMS login path and the register callbacks.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.baidubce.util.StringUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luozm.captcha.Captcha;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.help.UserVerificationCodeHelper;

public class UserLoginAct extends HYJActivity {

    /**
     * Filled by the generated binder from the layout ids and cleared again by its unbind.
     */
    RelativeLayout rvBack;
    EditText etPhone;
    EditText etSms;
    TextView tvSendSms;
    Button btnSmsLogin;
    TextView tvAccountLogin;
    ImageView ivWxLogin;
    TextView tvForgetPwd;
    LinearLayout llSmsModule;
    LinearLayout llLogin;
    EditText etAccount;
    EditText etPwd;
    Button btnLogin;
    ImageView isShowHide;
    TextView tv_xy;
    CheckBox cbCheck;

    /**
     * 0 means the password is masked, 1 means it is shown; only the rl_isShowHide click flips it,
     * and the eye icon is updated in the same step.
     */
    int isShow =0;//正常显示
    /**
     * Page address from the intent extra "url"; when present, loginSuccess opens it after a
     * successful login.
     */
    private String url;
    /**
     * mobile holds the phone number last taken from etPhone by the send-code or SMS-login path and
     * is forwarded to UserRegisterAct on the register listener's error route; name is forwarded
     * alongside it.
     */
    String mobile, name;
    /**
     * When non-empty, a successful SMS login also binds this id through bindWXLogin before
     * reporting success.
     */
    String openId;
    String iconUrl;

    /**
     * Decides whether a new code may be requested and enables or disables tvSendSms accordingly.
     */
    UserVerificationCodeHelper codeHelper;

    AccountLoginPresenter accountLoginPresenter;
    /**
     * Mode ids passed from click() through storageUserPermission to loginHYJ, and to the privacy
     * dialog so its OK button can retry the same mode.
     */
    static final int SMS_LOGIN_FINAL = 1;
    static final int LOGIN_FINAL = 2;
    static final int WX_LOGIN_FINAL = 3;


    /**
     * 跳转
     *
     * @param ctx
     * @return
     */
    public static Intent startUserLoginAct(Context ctx) {
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of this screen in the task is
        // brought forward and the activities above it are closed, instead of a second copy being
        // stacked.
        Intent it = new Intent(ctx, UserLoginAct.class);
        it.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return it;
    }

    /**
     * 跳转
     *
     * @param ctx
     * @return
     */
    public static Intent startUserLoginAct(Context ctx, String url) {
        // This variant sets no flags and carries a url extra, which onInitialize reads so that
        // loginSuccess can open that page afterwards.
        Intent it = new Intent(ctx, UserLoginAct.class);
        it.putExtra("url", url);
        return it;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_user_sms;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Order matters: codeHelper needs tvSendSms, so the views must already be bound, and the
        // presenter must exist before initCallback and initListener register their callbacks on
        // it.
        accountLoginPresenter = new AccountLoginPresenter(this);
        codeHelper = new UserVerificationCodeHelper(getApplication(), tvSendSms);
        // Null when the intent came from the flag-only overload; loginSuccess then skips the extra
        // page.
        url = getIntent().getStringExtra("url");
        initTextChange();
        initCallback();
        initListener();
    }

    /**
     * Single click handler for every view the binder wires up; it dispatches on the view id, and
     * ids not listed fall to the empty default.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rv_back:
                finish();
                break;
            case R.id.rl_isShowHide:
                try {
                    // Each branch changes the input type and transformation and then moves the
                    // cursor back to the end of the text so typing continues where it left off.
                    if (isShow == 0) {
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPwd.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                        etPwd.setSelection(etPwd.getText().length());
                        isShow = 1;
                        isShowHide.setImageResource(R.mipmap.show_pwd);
                    } else {
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPwd.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                        etPwd.setSelection(etPwd.getText().length());
                        isShow = 0;
                        isShowHide.setImageResource(R.mipmap.hide_pwd);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.tv_account_login://账号登录/手机快捷登录
                // The label text doubles as the mode state: while it shows the account-password
                // caption the SMS form is visible, so a click shows the password form and relabels
                // to the SMS caption, and the other branch does the reverse; changing either
                // caption string breaks the toggle.
                if ("账号密码登录".equals(tvAccountLogin.getText().toString())) {
                    llLogin.setVisibility(View.VISIBLE);
                    llSmsModule.setVisibility(View.GONE);
                    tvForgetPwd.setVisibility(View.VISIBLE);
                    tvAccountLogin.setText("手机快捷登录");
                } else {
                    llSmsModule.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    tvForgetPwd.setVisibility(View.GONE);
                    tvAccountLogin.setText("账号密码登录");
                }
                break;
            case R.id.tv_forget_pwd://忘记密码
                // Opens UserSMSAct with index 4 for the forgotten-password case; this screen sends
                // index 3 to the same activity for binding after WEIXIN sign-in.
                Intent intent = UserSMSAct.startUserSMSAct(getContext());
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            case R.id.tv_send_sms://发送验证码
                // Sending a code needs the agreement box ticked and an 11-character number; a
                // valid number starts the registration check whose callbacks in initCallback pick
                // a login or a register code.
                if (cbCheck.isChecked()){
                    if (etPhone != null && etPhone.getText() != null) {
                        mobile = etPhone.getText().toString();
                        // For example, a 10-digit entry gets the wrong-number toast and no request
                        // is made.
                        if (StringUtil.isEmpty(mobile) || mobile.length() != 11) {
                            ToastUtils.showShort("请输入正确的手机号!");
                        } else {
                            if (accountLoginPresenter!=null) {
                                // The progress dialog opened here is closed by the OnIsRegister
                                // callbacks set in initCallback.
                                showProgressDialog("加载中...");
                                accountLoginPresenter.isRegister(mobile);
                            }
                        }
                    }
                }else {
                    ToastUtils.showShort("请先阅读并同意用户意思协议!");
                }

                break;
            case R.id.btn_login://账号密码登录
                storageUserPermission(LOGIN_FINAL);
                break;
            case R.id.btn_sms_login://验证码登录
                storageUserPermission(SMS_LOGIN_FINAL);
                break;

            case R.id.iv_wx_login://微信登录
                storageUserPermission(WX_LOGIN_FINAL);
                break;
            default:
                break;
        }

    }


    /**
     * 获取验证码
     */
    public void getCode(int type, String mobile) {
        // Requests a code only when the number is non-empty and codeHelper allows it; type 1 asks
        // for a login code, 2 or 7 for a register code, and the send view is then disabled so
        // another tap cannot resend during the wait.
        if (!StringUtils.isEmpty(mobile)) {
            if (codeHelper.canGetCode()) {
                if (type == 1) {//登录发送手机验证码
                    accountLoginPresenter.sendCode(mobile, "login", true);
                } else if (type == 2 || type == 7) {//注册发送手机验证码
                    accountLoginPresenter.sendCode(mobile, "register", true);
                }
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showToast("请稍等...");
            }
        } else {
            ToastUtils.showToast("手机号为空!");
        }
    }


    /**
     * Set by the registration-check callbacks: 1 when the number is registered and a login code
     * was requested, 2 when it is not and a register code was requested.
     */
    int index;

    /**
     * 隐私协议
     */
    public void initTextChange() {
        // The clickable and coloured spans cover the two bracketed titles: 7 to 18 spans the first
        // title with its brackets (characters 7 through 17), and 19 to 25 spans the second through
        // the end of the 25-character string; editing the text means recomputing these offsets.
        SpannableStringBuilder spannable = new SpannableStringBuilder("我已阅读并同意《青禾通用户注册协议》和《隐私协议》");
        //部分文字变色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        //部分文字点击
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span opens MineInformationActivity on a fixed agreement page with isCustom
                // set and its own title.
                startActivity(MineInformationActivity.startIntent(getActivity())
                    .putExtra("url", "http://api.example/newAgreement.html")
                    .putExtra("isCustom", true).putExtra("title", "用户协议"));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MineInformationActivity.startIntent(getActivity())
                        .putExtra("url", "http://api.example/privacyService.html").putExtra("isCustom", true).putExtra("title", "隐私协议"));
            }
        };
        spannable.setSpan(clickableSpan1, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span, 7, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span1, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_xy.setText(spannable);
        //TextView本身并不响应点击事件，需要添加下面这行代码来响应点击事件
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 初始化
     */
    public void initCallback() {
        //判断是否注册
        accountLoginPresenter.setOnIsRegister(new AccountLoginPresenter.OnIsRegister() {
            @Override
            public void onSuccess(String mobile, String extra) {
                dismissProgressDialog();
                index = 1;
                getCode(1, mobile);
            }

            @Override
            public void onError(String mobile, Throwable throwable) {
                dismissProgressDialog();
                GearException gearException = (GearException) throwable;
                // Any error code other than -4 only closes the progress dialog, and no code is
                // sent.
                if (gearException.getCode() == -4) {//未注册发送注册验证码
                    index = 2;
                    getCode(2, mobile);
                }
            }
        });
        //账号登陆
        accountLoginPresenter.setOnAccountLoginCallback(new AccountLoginPresenter.OnAccountLoginCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                dismissProgressDialog();
                loginSuccess();
                finish();
            }

            @Override
            public void onError(String msg) {
                // A failed password login only shows the message; the form keeps what was typed.
                dismissProgressDialog();
                ToastUtils.showShort(msg);
            }
        });
    }


    /**
     * 登录成功
     */
    public void loginSuccess() {
        // Refreshes the common HTTP headers through HttpSSLUtil, posts LoginEvent(0) to EventBus
        // subscribers, and, if this screen was started with a url, opens that page with back set;
        // every caller in this class finishes this activity right after or soon after.
        HttpSSLUtil.getHttpCommonHeads(getContext(), true);
        EventBus.getDefault().post(new LoginEvent(0));
        if (url != null) {
            Intent intent = MineInformationActivity.startIntent(getActivity());
            intent.putExtra("url", url);
            intent.putExtra("back", true);
            startActivity(intent);
        }
    }


    /**
     * 回调监听
     */
    public void initListener() {
        // onSucceed hands the received string to the slider captcha, which, once passed, sends the
        // login code again with the last flag false.
        accountLoginPresenter.setOnErrorMSG(new AccountLoginPresenter.onSMSCallback() {
            @Override
            public void onSucceed(String ret, int what) {
                dialogCaptcha(ret);
            }

            @Override
            public void onError(int what, String error, int errorCode) {
                dismissProgressDialog();
                ToastUtils.showShort(error);
                // -5 and -3 re-enable the send button if the helper is still blocking it, so the
                // user can retry at once; -4 closes the screen.
                if (what == -5 || what == -3) {
                    if (codeHelper != null && !codeHelper.canGetCode()) {
                        codeHelper.enableSendCodeView();
                    }
                }
                if (what == -4) {
                    finish();
                }
            }
        });

        //验证码登录-注册
        accountLoginPresenter.setOnUserRegister(new AccountLoginPresenter.OnUserRegister() {
            @Override
            public void onSucceed(String ret, int what) {
                dismissProgressDialog();
                // what 2 means the register code was accepted: the returned string is passed on as
                // the phone number, registration continues in UserRegisterAct with index 2, the
                // send view is re-enabled, and this screen closes.
                if (what == 2) {
                    Intent intent = new Intent(getContext(), UserRegisterAct.class);
                    intent.putExtra("mobile", ret);
                    intent.putExtra("name", name);
                    intent.putExtra("index", 2);//注册流程
                    startActivity(intent);
                    if (codeHelper != null) {
                        codeHelper.enableCodeView();
                    }
                    finish();
                }
            }

            @Override
            public void onError(int what, String error, int errorCode) {
                dismissProgressDialog();
                // Error -5 with errorCode 2 takes the same route to UserRegisterAct, but uses the
                // stored mobile field rather than a returned value; every other error is only
                // shown.
                if (what == -5 && errorCode == 2) {
                    Intent intent = new Intent(getContext(), UserRegisterAct.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("name", name);
                    intent.putExtra("index", 2);//注册流程
                    startActivity(intent);
                    if (codeHelper != null) {
                        codeHelper.enableCodeView();
                    }
                    finish();
                } else {
                    ToastUtils.showShort(error);
                }
            }
        });

        //验证码登录-登录
        accountLoginPresenter.setOnNewLoginApplyListener(new AccountLoginPresenter.OnNewLoginApplyListener() {
            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSucceed(String data) {
                dismissProgressDialog();
                // With a stored openId the account is bound to it first; finish() runs without
                // waiting, so on that branch loginSuccess runs only when the bind later reports
                // success.
                if (!StringUtil.isEmpty(openId)) {
                    accountLoginPresenter.bindWXLogin("3", openId, mobile, name, new ApiResult() {
                        @Override
                        public void onSucceed(String msg) {
                            loginSuccess();
                            ToastUtils.showToast("绑定成功!");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showToast("绑定失败!");
                        }
                    });
                } else {
                    loginSuccess();
                }
                finish();
            }
        });

        // The password button is enabled only while both etAccount and etPwd are non-empty; each
        // of the two watchers checks its own text and the other field's.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!StringUtils.isEmpty(etPwd.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!StringUtils.isEmpty(etAccount.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS button is enabled only when the phone field is non-empty and the code
                // has more than five characters: with 5 characters it stays disabled, with 6 it
                // turns on. The 11-digit phone rule is checked later by verifySMS.
                if (s.length() > 0) {
                    if (!StringUtils.isEmpty(etSms.getText().toString())) {
                        String msg=etSms.getText().toString();
                        if (!StringUtils.isEmpty(msg)&&msg.length()>5)
                            changeBtnSMSBG(0);
                        else
                            changeBtnSMSBG(1);
                    } else {
                        changeBtnSMSBG(1);
                    }
                } else {
                    changeBtnSMSBG(1);
                }
            }
        });
        // Mirror of the phone watcher, run on edits to the code field, so the button state is
        // right whichever field is typed last.
        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 5) {
                    if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                        changeBtnSMSBG(0);
                    } else {
                        changeBtnSMSBG(1);
                    }
                } else {
                    changeBtnSMSBG(1);
                }
            }
        });
    }

    /**
     * 登录
     */
    private void loginAccount() {
        // Runs only after verify passes; the empty-string defaults keep absent fields from
        // becoming null arguments to accountLogin.
        if (verify()) {
            String account = "", pwd = "";
            if (etAccount != null && etPwd != null) {
                account = etAccount.getText().toString();
                pwd = etPwd.getText().toString();
            }
            if (accountLoginPresenter!=null) {
                showProgressDialog("登录中...");
                accountLoginPresenter.accountLogin(account, pwd);
            }
        }

    }

    /**
     * 更换底色背景
     */
    public void changeBtnBG(int resId) {
        // 0 enables the password button with the active background; any other value disables it
        // with the inactive one.
        if (resId == 0) {
            btnLogin.setEnabled(true);
            btnLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.user_login));
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.user_login_account));
        }
    }

    /**
     * 更换底色背景
     */
    public void changeBtnSMSBG(int resId) {
        // Same rule as changeBtnBG, applied to the SMS login button.
        if (resId == 0) {
            btnSmsLogin.setEnabled(true);
            btnSmsLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.user_login));
        } else {
            btnSmsLogin.setEnabled(false);
            btnSmsLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.user_login_account));
        }
    }

    private boolean verify() {
        boolean result = false;
        String account = "", pwd = "";
        if (etAccount != null && etPwd != null) {
            account = etAccount.getText().toString();
            pwd = etPwd.getText().toString();
        }
        // Checks run in order: empty account, empty password, then an account length other than
        // 11; the first failure shows a toast, focuses that field and returns false. Example: an
        // 11-digit account with any non-empty password passes.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("手机号码不能为空!");
            etAccount.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("验证码不能为空!");
            etPwd.requestFocus();
        }  else {
            if (account.length() != 11) {
                ToastUtils.showToast("请输入正确的手机号!");
                etAccount.requestFocus();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same checks and order as verify, applied to etPhone and etSms.
     */
    private boolean verifySMS() {
        boolean result = false;
        String account = "", pwd = "";
        if (etPhone != null && etSms != null) {
            account = etPhone.getText().toString();
            pwd = etSms.getText().toString();
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("手机号码不能为空!");
            etPhone.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("验证码不能为空!");
            etSms.requestFocus();
        }  else {
            if (account.length() != 11) {
                ToastUtils.showToast("请输入正确的手机号!");
                etPhone.requestFocus();
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Asks UMShareAPI for the WEIXIN user profile; onComplete passes the returned openid to
        // the presenter's wxLogin with type "3".
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //微信登录
                String openId = data.get("openid");
                String accessToken = data.get("accessToken");
                accountLoginPresenter.wxLogin("3", openId, new ApiResult() {
                    @Override
                    public void onSucceed(String value) {
                        dismissProgressDialog();
                        loginSuccess();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        GearException gearException = (GearException) e;
                        // On -3 the WEIXIN profile fields go to UserSMSAct with index 3 so a phone
                        // number can be bound there; any other error code only closes the progress
                        // dialog.
                        if (gearException.getCode() == -3) {//未绑定
                            String icon = data.get("iconurl");
                            Intent intent = new Intent(getContext(), UserSMSAct.class);
                            intent.putExtra("openId", openId);
                            intent.putExtra("accessToken", accessToken);
                            intent.putExtra("name", data.get("name"));
                            intent.putExtra("icon", data.get("iconurl"));
                            intent.putExtra("index", 3);//绑定流程
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissProgressDialog();
                // An empty message shows nothing; a message containing 2008 gets the fixed
                // not-installed toast, and any other message is shown as is.
                if (!StringUtil.isEmpty(t.getMessage())) {
                    if (t.getMessage().contains("2008")) {
                        ToastUtils.showShort("没有安装微信!");
                    } else {
                        ToastUtils.showShort(t.getMessage());
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissProgressDialog();
                ToastUtils.showShort("用户取消登录!");
            }

        });
    }

    /**
     * Forwards to loginHYJ unchanged; the mode id comes from click() or from the privacy dialog's
     * retry.
     */
    public void storageUserPermission(int index) {
        loginHYJ(index);
    }

    public void loginHYJ(int index) {
        // Each mode requires the agreement box; without it the privacy dialog opens with the same
        // mode, so its OK button can tick the box and call back here.
        if (index == SMS_LOGIN_FINAL) {
            if (cbCheck.isChecked()) {
                if (verifySMS()) {
                    // Kept in the shared mobile field so the register listener's error route can
                    // forward it to UserRegisterAct.
                    mobile = etPhone.getText().toString();
                    if (accountLoginPresenter!=null) {
                        showProgressDialog("加载中...");
                        // The registration check here has its own callback: a registered number
                        // verifies the code as a login, and an error of any kind falls through to
                        // verifying it as a registration; both pass the typed code and "1".
                        accountLoginPresenter.isRegister(mobile, new AccountLoginPresenter.OnIsRegister() {
                            @Override
                            public void onSuccess(String mobile, String extra) {
                                showProgressDialog("登录中...");
                                if (accountLoginPresenter != null) {
                                    String code = null;
                                    if (etSms != null) {
                                        code = etSms.getText().toString();
                                    }
                                    accountLoginPresenter.verifyCode(mobile, "login", code, "1");
                                }
                            }

                            @Override
                            public void onError(String mobile, Throwable throwable) {
                                //未注册则注册
                                if (accountLoginPresenter != null) {
                                    showProgressDialog("注册中...");
                                    if (accountLoginPresenter != null) {
                                        String code = null;
                                        if (etSms != null) {
                                            code = etSms.getText().toString();
                                        }
                                        accountLoginPresenter.verifyCodeUser(mobile, "register", code, "1");
                                    }
                                }
                            }
                        });
                    }
                }
            }else {
                dialogShowPrivacy(index);
                ToastUtils.showShort("请先阅读并同意用户隐私协议!");
            }

        } else if (index == LOGIN_FINAL) {
            if (cbCheck.isChecked()){
                loginAccount();
            }else {
                dialogShowPrivacy(index);
                ToastUtils.showShort("请先阅读并同意用户隐私协议!");
            }

        } else if (index == WX_LOGIN_FINAL) {
            if (cbCheck.isChecked()){
                wxLogin();
            }else {
                dialogShowPrivacy(index);
                ToastUtils.showShort("请先阅读并同意用户隐私协议!");
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 + 1024 = 1025; the toast reports granted only when RECORD_AUDIO and the calendar group
        // are both granted.
        if (requestCode == 1 + 1024) {//录制音频权限请求
            if (XXPermissions.isGranted(this, Permission.RECORD_AUDIO) && XXPermissions.isGranted(this, Permission.Group.CALENDAR)) {
                ToastUtils.showShort("已经授权");
            } else {
                ToastUtils.showShort("未经授权");
            }
        }
    }

    private void dialogShowPrivacy(int index) {
        SpannableStringBuilder spannable = new SpannableStringBuilder("为保护您的合法权益,请认真阅读并同意用户协议 和 隐私政策");
        //部分文字变色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MineInformationActivity.startIntent(getActivity())
                        .putExtra("url", "http://api.example/newAgreement.html")
                        .putExtra("isCustom", true).putExtra("title", "青禾通协议条款"));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MineInformationActivity.startIntent(getActivity())
                        .putExtra("url", "http://api.example/privacyService.html").putExtra("isCustom", true).putExtra("title", "青禾通协议条款"));
            }
        };
        // 18 to 22 covers the first title's four characters, and 24 to 29 runs from the space
        // before the second title to the end of the 29-character string.
        spannable.setSpan(clickableSpan1, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span, 18, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span1, 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //创建一个AlertDialog并进行相关设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the view becomes the window's content through
        // setContentView after show().
        View dialogView = inflater.inflate(R.layout.dialog_privacy_agreement, null);
        TextView message = dialogView.findViewById(R.id.tv_message);
        Button btnOK = dialogView.findViewById(R.id.btn_ok);
        Button btnFinish = dialogView.findViewById(R.id.btn_finish);
        message.setText(spannable);
        //TextView本身并不响应点击事件，需要添加下面这行代码来响应点击事件
        message.setMovementMethod(LinkMovementMethod.getInstance());
        final Dialog dialog = builder.create();
        dialog.show();                                 //必须放在window.setContentView之前，否则会出现闪退
        dialog.setCanceledOnTouchOutside(false); //触摸dialog外部不关闭
        dialog.setCancelable(true);
        Window window = dialog.getWindow();//在AlertDialog的window上进行设置才能正常显示
        window.setContentView(dialogView);//setView会在dialog上又加了一层view，虽然和dialog一样大了但显示会有问题，不如直接setContentView
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  //AlertDialog不能输入软键盘的问题，加了这两行代码后就正常显示了，sdk13之下是没弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//同上，SOFT_INPUT_ADJUST_PAN控制软键盘弹出时界面的响应方式
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The box is ticked before the retry so loginHYJ passes its check instead of
                // reopening this dialog; if the box is already ticked, OK only dismisses.
                if (cbCheck != null && !cbCheck.isChecked()) {
                    cbCheck.setChecked(true);
                    loginHYJ(index);
                }
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without agreeing starts no login; the box stays unticked.
                dialog.dismiss();
            }
        });


    }

    /**
     * 滑块验证码
     * @param mobileSMS
     */
    private void dialogCaptcha(String mobileSMS) {
        //创建一个AlertDialog并进行相关设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // mobileSMS is the string handed over by the onSMSCallback success and is reused as the
        // number for the resend.
        View dialogView = inflater.inflate(R.layout.dialog_capcha, null);
        Captcha captcha = dialogView.findViewById(R.id.captCha);
        final Dialog dialog = builder.create();
        dialog.show();                                 //必须放在window.setContentView之前，否则会出现闪退

        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long l) {
                // After 500 ms on the main thread the dialog closes and the login code is sent
                // with the last flag false; the returned text is the captcha's result message.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                        if (accountLoginPresenter!=null){
                           accountLoginPresenter.sendCode(mobileSMS, "login", false);
                        }

                    }
                }, 500);
                return "验证通过";
            }

            @Override
            public String onFailed(int i) {
                // A failed slide resets the puzzle after 1000 ms and leaves the dialog open for
                // another try.
                new Handler(Looper.getMainLooper()).postDelayed(() -> captcha.reset(false), 1000);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                // Past the failure limit the dialog closes and no code is sent.
                dialog.dismiss();
                return "验证超过次数";
            }
        });
        // The dialog is not cancelable; it is dismissed in onAccess and in onMaxFailed.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();//在AlertDialog的window上进行设置才能正常显示
        window.setContentView(dialogView);//setView会在dialog上又加了一层view，虽然和dialog一样大了但显示会有问题，不如直接setContentView
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  //解决AlertDialog不能输入软键盘的问题
    }
}
