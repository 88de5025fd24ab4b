/*
 * Runs a login screen with two modes, account plus password and phone plus SMS code, and also
 * offers login through WeChat. Text watchers turn the two login buttons on or off as the user
 * types. click() then sends each tap either to the presenter or to another screen. Presenter
 * callbacks close the screen on success, or route to AccountSMSAct or AccountRegisterAct based on
 * the GearException code. After a successful login a LoginEvent is posted over EventBus. Any
 * non-logout LoginEvent the screen receives closes it. It registers with EventBus in onInitialize
 * and unregisters in onDestroy. onInitialize needs the view fields already bound.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidubce.util.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.exception.GearException;

public class AccountLoginAct extends HYJActivity {

    /**
     * This field and the view fields below are filled by AccountLoginAct$$ViewBinder.bind and
     * cleared by its unbind.
     */
    TextView tv_login_msg;//登录方式

    TextView tv_des;//描述

    EditText et_phone;
    EditText et_pwd;
    EditText et_msg_iphone;
    LinearLayout ll_account_login;
    LinearLayout ll_phone_login;
    LinearLayout ll_login_sms;
    Button bt_login_account;
    Button bt_login_msg;
    TextView tv_xy;
    ImageView isShowHide;

    AccountLoginPresenter accountLoginPresenter;

    /**
     * Password visibility flag: 0 means et_pwd is masked, 1 means its text is shown. Only the
     * rl_isShowHide tap changes it.
     */
    int isShow = 0;

    /**
     * Returns a plain intent for UserLoginAct with no extras. Callers start it themselves.
     */
    public static Intent startAccountLoginAct(Context context) {
        Intent intent = new Intent(context, UserLoginAct.class);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_account_login;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // With ADJUST_PAN the window slides up instead of resizing when the keyboard opens, so the
        // focused input stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        accountLoginPresenter = new AccountLoginPresenter(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onInitialize from crashing. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Result of accountLogin. On success the screen runs the HttpSSLUtil helper, posts
        // LoginEvent(0) and closes. On failure the presenter's message is shown as a toast.
        accountLoginPresenter.setOnAccountLoginCallback(new AccountLoginPresenter.OnAccountLoginCallback() {
            @Override
            public void onSuccess(UserInfo user) {
                dismissProgressDialog();
                HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                EventBus.getDefault().post(new LoginEvent(0));
                finish();
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                ToastUtils.showShort(msg);
            }
        });
        //动态刷新(手机号码编辑框)
        et_msg_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS button turns on only at 11 or more characters. For example, "1380000000"
                // (10 characters) keeps it off, and one more digit turns it on.
                if (s.length() > 10) {
                    bt_login_msg.setEnabled(true);
                    bt_login_msg.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
                } else {
                    bt_login_msg.setEnabled(false);
                    bt_login_msg.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
                }
            }
        });

        // Both calls use the presenter or views set up above, so they must come after the
        // presenter is created.
        initTextChange();
        initCallback();
    }

    /**
     * Builds the clickable agreement line under the login button and attaches the watchers that
     * control bt_login_account.
     */
    public void initTextChange() {
        String text = "登录即代表已同意《好易建用户注册协议》和《隐私协议》";
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#1677FF"));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "http://portal.example/newAgreement.html").putExtra("isCustom", true).putExtra("title", "好易建协议条款"));

            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "http://portal.example/privacyService.html").putExtra("isCustom", true).putExtra("title", "好易建协议条款"));

            }
        };
        // Offsets index the 26-character text. Range 8–19 covers the first 《…》 title, characters 8
        // to 18. Range 20–26 covers 《隐私协议》, characters 20 to 25. The 和 at 19 stays plain. If the
        // text changes, these offsets must be recounted.
        s.setSpan(clickableSpan, 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(clickableSpan1, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        s.setSpan(span, 8, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(span1, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv_xy.setText(s);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges, and
        // neither agreement page would open.
        tv_xy.setMovementMethod(LinkMovementMethod.getInstance());

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account button turns on only when both phone and password are non-empty. The
                // et_pwd watcher below does the same check from the other side, so the order of
                // typing does not matter.
                if (s.length() > 0) {
                    if (!StringUtils.isEmpty(et_pwd.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });
    }

    //回调
    public void initCallback() {
        // Result of isRegister for the SMS flow. Success opens AccountSMSAct with index 1.
        accountLoginPresenter.setOnIsRegister(new AccountLoginPresenter.OnIsRegister() {
            @Override
            public void onSuccess(String phone, String code) {
                dismissProgressDialog();
                Intent intent = new Intent(getActivity(), AccountSMSAct.class);
                intent.putExtra("mobile", phone);
                intent.putExtra("index", 1);
                startActivity(intent);
            }

            @Override
            public void onError(String phone, Throwable e) {
                dismissProgressDialog();
                GearException e1 = (GearException) e;
                // Only error code -4 continues, opening AccountSMSAct with index 2. Any other code
                // just closes the progress dialog, with no message.
                if (e1.getCode() == -4) {
                    Intent intent = new Intent(getActivity(), AccountSMSAct.class);
                    intent.putExtra("mobile", phone);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 改变登录按钮背景
     */
    public void changeBtnBG(int i) {
        // 0 turns the account login button on and gives it the active background. Any other value
        // turns it off.
        if (i == 0) {
            bt_login_account.setEnabled(true);
            bt_login_account
                    .setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
        } else {
            bt_login_account
                    .setEnabled(false);
            bt_login_account.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
        }
    }

    /**
     * Single tap handler for every view wired by the binder. The view id picks the action.
     */
    public void click(View v) {
        switch (v.getId()) {
            //登录方式
            case R.id.tv_login_msg:
                // The label text itself holds the current mode. When it reads 账号密码登录, the screen
                // switches to the account layout and relabels to 短信快捷登录, and the other way round.
                // Changing either string breaks the toggle.
                if ("账号密码登录".equals(tv_login_msg.getText().toString())) {
                    //展示账号密码登录页面
                    ll_account_login.setVisibility(View.VISIBLE);
                    ll_phone_login.setVisibility(View.GONE);
                    ll_login_sms.setVisibility(View.GONE);
                    tv_login_msg.setText("短信快捷登录");
                    tv_des.setText("");
                } else {
                    //展示手机登录页面
                    ll_phone_login.setVisibility(View.VISIBLE);
                    ll_account_login.setVisibility(View.GONE);
                    ll_login_sms.setVisibility(View.VISIBLE);
                    tv_login_msg.setText("账号密码登录");
                    tv_des.setText("验证即登录，未注册则自动创建新账号");
                }
                break;
            //登录
            case R.id.bt_login_account:
                loginAccount();
                break;
            //获取手机短信验证码
            case R.id.bt_login_msg:
                // s stays null if et_msg_iphone is unbound. The null is passed to the presenter
                // unchanged.
                String s = null;
                if (et_msg_iphone != null) {
                    s = et_msg_iphone.getText().toString();
                }
                if (accountLoginPresenter != null) {
                    showProgressDialog("加载中...");
                    accountLoginPresenter.isRegister(s);
                }
                break;

            case R.id.rv_back:
                finish();
                break;
            case R.id.iv_wx_login:
                wxLogin();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = AccountRegisterAct.startAccountRegisterAct(getContext());
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            case R.id.rl_isShowHide:
                try {
                    // Switching the input type and transformation between visible and password
                    // shows or masks the text. isShow and the icon are updated to match.
                    if (isShow == 0) {
                        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Changing the input type moves the cursor. This puts it back at the end
                        // of the text.
                        et_pwd.setSelection(et_pwd.getText().length());
                        isShow = 1;
                        isShowHide.setImageResource(R.mipmap.show_pwd);
                    } else {
                        //隐藏密码
                        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        et_pwd.setSelection(et_pwd.getText().length());
                        isShow = 0;
                        isShowHide.setImageResource(R.mipmap.hide_pwd);
                        break;
                    }

                } catch (Exception e) {

                }
                break;
        }
    }

    private void wxLogin() {
        // Asks the Umeng share SDK for the WeChat account profile. onStart shows the progress
        // dialog, and each of the other three callbacks closes it.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                showProgressDialog("加载中。。。");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // The openid from the profile map goes to the presenter. accessToken is kept in
                // case the account is new and must be registered.
                String openid = map.get("openid");
                String accessToken = map.get("accessToken");
                //登录接口
                accountLoginPresenter.wxLogin("3", openid, new ApiResult() {
                    @Override
                    public void onSucceed(String result) {
                        dismissProgressDialog();
                        HttpSSLUtil.getHttpCommonHeads(getContext(), true);

                        EventBus.getDefault().post(new LoginEvent(0));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        GearException e1 = (GearException) e;
                        // Error code -3 opens AccountRegisterAct with index 3, passing the WeChat
                        // openId, accessToken, name and icon URL from the profile map. Other codes
                        // end silently.
                        if (e1.getCode() == -3) {
                            String iconurl = map.get("iconurl");
                            Intent intent = new Intent(getContext(), AccountRegisterAct.class);
                            intent.putExtra("openId", openid).putExtra("accessToken", accessToken)
                                    .putExtra("name", map.get("name")).putExtra("icon", map.get("iconurl"))
                                    .putExtra("index", 3);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissProgressDialog();
                // An error with an empty message is dropped without a toast. A message containing
                // "2008" gets the not-installed toast, and any other message is shown as it is.
                if (StringUtil.isEmpty(t.getMessage())) {
                    return;
                } else if (t.getMessage().contains("2008")) {
                    ToastUtils.showShort("没有安装微信");
                } else {
                    ToastUtils.showShort(t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissProgressDialog();
                ToastUtils.showShort("用户取消登录");
            }
        });
    }

    /**
     * 登录
     */
    private void loginAccount() {
        // Runs verify first, so the presenter only gets a non-empty phone of exactly 11 characters
        // and a non-empty password.
        if (!verify())
            return;
        String phone = "";
        String pwd = "";
        if (et_phone != null && et_pwd != null) {
            phone = et_phone.getText().toString();
            pwd = et_pwd.getText().toString();
        }
        if (accountLoginPresenter != null) {
            showProgressDialog("登录中...");
            accountLoginPresenter.accountLogin(phone, pwd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("xxx", "你好");
    }

    /**
     * Any LoginEvent that is not a logout closes this screen, including logins finished on the SMS
     * or register screens it opened.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (!event.isLoginOut()) {
            finish();
        }
    }

    /**
     * Checks run in order and only the first failure is marked. For example, an empty phone with
     * an empty password only flags the phone field. Phone "138" with a password fails the length
     * check, because its length is 3, not 11.
     */
    private boolean verify() {
        String phone = "";
        String pwd = "";
        if (et_phone != null && et_pwd != null) {
            phone = et_phone.getText().toString();
            pwd = et_pwd.getText().toString();
        }
        boolean b = true;
        if (TextUtils.isEmpty(phone)) {
            et_phone.setError("手机号码不能为空");
            et_phone.requestFocus();
            b = false;
        } else if (TextUtils.isEmpty(pwd)) {
            et_pwd.setError("密码不能为空");
            et_pwd.requestFocus();
            b = false;
        } else if (phone.length() != 11) {
            et_phone.setError("请输入正确的手机号");
            et_phone.requestFocus();
            b = false;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onInitialize, so the finished activity stops getting
        // LoginEvent deliveries.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when the WeChat SDK reports the app installed with an API level above 0.
     */
    public static boolean isWxAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean installedAndSupported = false;
        boolean b = msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() > 0;
        if (b) {
            installedAndSupported = true;
        } else {
            // If the SDK check fails, it scans the installed package list for com.tencent.mm and
            // returns true on the first match. Otherwise it returns false.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if (packageInfo.packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return installedAndSupported;
    }
}
