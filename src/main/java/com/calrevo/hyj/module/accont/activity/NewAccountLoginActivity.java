/*
 * Runs a login screen with two modes, account plus password and phone plus SMS code, switched by
 * two tab texts. Taps go through click, which toggles panels or starts requests on
 * AccountLoginPresenter, and the presenter answers through this activity's callbacks: onSucceed
 * after a password login, onCode after a code is sent, onSuccess, onError and onErrorMSG. A sent
 * code stores its SendSmsResponse and opens the code panel, and six entered characters submit
 * loginSms with its bizId. A WeChat or QQ path resolves an openid and logs in with it through
 * AccountThirdPresenter. Each success path ends in dealLoginSuccess, which stores the token, sets
 * the Authorization header, syncs user data and finishes with RESULT_OK.
 */
package com.calrevo.hyj.module.accont.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.config.ThirdConfig;
import com.calrevo.hyj.event.ApplyLoginEvent;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.SocialParams;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountLoginPresenter;
import com.calrevo.hyj.module.accont.presenter.AccountThirdPresenter;
import com.calrevo.hyj.utils.AndroidUtil;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.VerfyCodeInputView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhangke.zlog.ZLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import per.sue.gear2.help.VerificationCodeHelper;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.third.ThirdAPI;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

/**
 * 登录页面 new
 */
public class NewAccountLoginActivity extends HYJActivity implements AccountLoginPresenter.LoginView, AccountLoginPresenter.CodeView, AccountLoginPresenter.OnNewLoginApplyListener {

    /**
     * Scrolled by the keyboard listener so the inputs stay visible; touching it hides the paste
     * hint, and login uses its window token to close the keyboard.
     */
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.thirdLL)
    LinearLayout thirdLL;
    /**
     * 密码登录模块
     */
    @Bind(R.id.ll_pwd_login)
    LinearLayout mLLPwdLogin;
    /**
     * 验证码登录模块
     */
    @Bind(R.id.ll_verification_code_login)
    LinearLayout mLLVerificationCodeLogin;
    /**
     * 密码登录模块
     */
    @Bind(R.id.ll_pwd_module)
    LinearLayout mLLPWDModule;
    /**
     * 短信登录模块
     */
    @Bind(R.id.ll_sms_module)
    LinearLayout mLLSmsModule;
    /**
     * 短信登录
     */
    @Bind(R.id.tv_sms_login)
    TextView mTvSmsLogin;
    /**
     * 密码登录
     */
    @Bind(R.id.tv_pwd_login)
    TextView mTvPwdLogin;
    /**
     * 短信登录按钮
     */
    @Bind(R.id.btn_sms_login)
    Button mBtnSmsLogin;
    /**
     * Enabled only while both the account and the password field hold text, as decided by the two
     * watchers through changeBtnBG.
     */
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    /**
     * 忘记密码
     */
    @Bind(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    /**
     * 账号
     */
    @Bind(R.id.et_account)
    EditText mEtAccount;
    /**
     * 密码
     */
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    /**
     * 手机号
     */
    @Bind(R.id.et_iphone)
    EditText mEtIphone;
    /**
     * 短信登录验证码输入框
     */
    @Bind(R.id.verfy_code)
    VerfyCodeInputView mVerfyCodeInputView;
    /**
     * 获取验证码
     */
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * 重新获取手机验证码
     */
    @Bind(R.id.tv_reacquire)
    TextView mTvReacquire;
    /**
     * 手机号
     */
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    /**
     * 返回
     */
    @Bind(R.id.rv_back)
    RelativeLayout mRvBack;
    /**
     * 一键粘贴
     */
    @Bind(R.id.tv_paste)
    TextView mTvPaste;
    /**
     * 主页面
     */
    @Bind(R.id.ll_main)
    LinearLayout mLLMain;

    /**
     * 验证码发起后的返回值
     */
    private SendSmsResponse sendSmsResponse;
    /**
     * Created in onInitialize with this activity as the login view, then also registered as code
     * view and apply listener, so all three callback sets arrive here.
     */
    private AccountLoginPresenter loginPresenter;
    /**
     * Counts down on mTvTime. canGetCode guards new requests, notEnableCodeView runs right after a
     * request, and enableCodeView runs on a code error or on going back.
     */
    private VerificationCodeHelper codeHelper;
    /**
     * 剪贴板管理器
     */
    private ClipboardManager clipboardManager;

    /**
     * Taken from the "url" extra. When it is non-null, a successful login also opens
     * MineInformationActivity with this url and back set to true before this screen finishes.
     */
    private String url;

    /**
     * CLEAR_TOP with SINGLE_TOP removes activities above an existing instance in the task and
     * hands the intent to that instance instead of creating a new one.
     */
    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, NewAccountLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Same flags as the other factory; the url rides as the "url" extra that onInitialize reads
     * back.
     */
    public static Intent startIntent(Context context, String url) {
        Intent intent = new Intent(context, NewAccountLoginActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The presenter and its listeners are set up before initView, initUI and initPaste, because
     * the listeners those methods install call into loginPresenter.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        loginPresenter = new AccountLoginPresenter(this);
        loginPresenter.setmCodeView(this);
        loginPresenter.setOnNewLoginApplyListener(this);
        initView();
        initUI();
        initPaste();
    }

    /**
     * Last keyboard state seen by the global layout listener, so the listener reports only changes
     * between shown and hidden.
     */
    boolean isVisiableForLast = false;


    /**
     * Paste hint flow: a long press on the code input shows mTvPaste, and a touch on the scroll
     * area, any key press or the input's hidePaste callback hides it. Tapping the hint fills the
     * code input from the clipboard.
     */
    public void initPaste() {
        // Any touch on the scroll area hides the paste hint. Returning false leaves the event to
        // the ScrollView, so it still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mTvPaste != null) {
                    mTvPaste.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Only hidePaste does anything here; the compare and finish callbacks are left empty.
        mVerfyCodeInputView.setComparePassword(new VerfyCodeInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {

            }

            @Override
            public void hidePaste() {
                isShowPaste();
            }
        });

        mVerfyCodeInputView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mTvPaste != null) {
                    mTvPaste.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the long press, so no further long-click handling
                // follows on the code input.
                return true;
            }
        });

        mTvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint is hidden and the current entry cleared before any clipboard text is
                // set into the input.
                isShowPaste();
                if (mVerfyCodeInputView != null) {
                    mVerfyCodeInputView.cleanPsd();
                    ContactUtil contactUtil = new ContactUtil(getApplicationContext());
                    String mString = contactUtil.getTextFromClip();   //剪贴板内容
                    // Null clipboard text gives a prompt to copy the code. Text for which
                    // StringUtil.getType is not 1 is refused with a prompt to paste a correct
                    // code, and the input stays empty.
                    if (mString != null) {
                        if (StringUtil.getType(mString) == 1) {
                            mVerfyCodeInputView.setText(mString);
                        } else {
                            ToastUtil.show(getApplicationContext(), "请粘贴正确的验证码！", Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), "请复制验证码！", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    /**
     * The helper is tied to mTvTime for the countdown. The watcher added here submits the SMS
     * login without any button.
     */
    private void initUI() {
        codeHelper = new VerificationCodeHelper(getApplication(), mTvTime);
        mVerfyCodeInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is for a length of exactly 6. For example, the fifth character does
                // nothing and the sixth starts loginSms. The number comes from mTvMobile, which
                // onCode filled, and not from the phone input.
                if (s.length() == 6) {
                    if (loginPresenter != null && mTvMobile != null) {
                        String account = mTvMobile.getText().toString();
                        showProgressDialog("登录中。。。");
                        // The bizId from the last send response goes with the code; when no
                        // response is stored, an empty bizId is sent.
                        if (sendSmsResponse != null) {
                            if (loginPresenter != null) {
                                loginPresenter.loginSms(account, s.toString(), sendSmsResponse.bizId);
                            }
                        } else if (loginPresenter != null) {
                            loginPresenter.loginSms(account, s.toString(), "");
                        }
                    }
                }
            }
        });
    }


    /**
     * Receives keyboard shown or hidden changes along with the pixel height the keyboard covers.
     */
    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int heightDiff);

    }

    private void initView() {
        addOnSoftKeyBoardVisibleListener(getActivity(), new IKeyBoardVisibleListener() {
            @Override

            public void onSoftKeyBoardVisible(boolean visible, int heightDiff) {
                // Scrolling by the covered height lifts the inputs above the keyboard; a hide
                // change is ignored and leaves the scroll where it is.
                if (visible && scrollView != null) {
                    scrollView.scrollTo(0, heightDiff);
                }
            }
        });

        // The keyboard's Done action on the password field submits just like the login button;
        // other actions fall through to default handling.
        mEtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher also reads the other field, so the button turns on only when both
                // hold text. For example, account "a" with an empty password gives changeBtnBG(1),
                // which disables it.
                if (s.length() > 0) {
                    if (!StringUtil.isEmpty(mEtPwd.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (!StringUtil.isEmpty(mEtAccount.getText().toString())) {
                        changeBtnBG(0);
                    } else {
                        changeBtnBG(1);
                    }
                } else {
                    changeBtnBG(1);
                }
            }
        });

        mEtIphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled once the phone text is longer than 10 characters: ten digits leave it
                // off, and eleven turn it on. The actual format check comes later in getCode.
                if (s.length() > 10) {
                    mBtnSmsLogin.setEnabled(true);
                    mBtnSmsLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
                } else {
                    mBtnSmsLogin.setEnabled(false);
                    mBtnSmsLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
                }
            }
        });
    }

    /**
     * 0 enables the button and gives it the active background; any other value disables it and
     * gives it the inactive one.
     */
    public void changeBtnBG(int type) {
        if (type == 0) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
        }
    }


    private void startTime() {
    }

    /**
     * Receives the openid login started from umAuthListener and reports back through the view set
     * in initPresenter.
     */
    AccountThirdPresenter accountThirdPresenter;
    /**
     * 初始化第三方登录Presenter
     */
    private void initPresenter() {
        accountThirdPresenter = new AccountThirdPresenter();
        accountThirdPresenter.setAccountThirdView(new AccountThirdPresenter.AccountThirdView() {

            @Override
            public void onSuccessLoginWithOpenId(TokenBean tokenBean) {
                //若登录失败，调用绑定
                dismissProgressDialog();
                // A null token opens AccountBindSocialActivity with the socialParams built from
                // the platform profile, under request code 1001; a real token goes through the
                // normal success handling.
                if (tokenBean == null) {
                    startActivityForResult(AccountBindSocialActivity.startIntent(getActivity(), socialParams), 1001);
                } else {
                    dealLoginSuccess(tokenBean);
                }
            }

            @Override
            public void onError(String error) {
                dismissProgressDialog();
                ToastUtils.showError(error, getContext());
            }

        });
    }

    /**
     * One handler for every clickable id in the annotation, wired by the binder; ids without a
     * case fall through and do nothing.
     */
    @OnClick({R.id.rv_back, R.id.tv_sms_login, R.id.tv_pwd_login, R.id.btn_sms_login, R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.tv_time, R.id.tv_reacquire})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rv_back:
                // Back returns from the code panel to the input panel and re-enables the code
                // view, so a new code can be requested at once.
                mLLVerificationCodeLogin.setVisibility(View.GONE);
                mLLPwdLogin.setVisibility(View.VISIBLE);
                if (codeHelper != null) {
                    codeHelper.enableCodeView();
                }
                break;
            case R.id.tv_sms_login:
                // The chosen tab takes tv_pwd_login_color and the other turns black. The
                // forgot-password link shows only in password mode.
                mTvSmsLogin.setTextColor(getResources().getColor(R.color.tv_pwd_login_color));
                mTvPwdLogin.setTextColor(getResources().getColor(R.color.black));
                mLLPWDModule.setVisibility(View.GONE);
                mLLSmsModule.setVisibility(View.VISIBLE);
                mTvForgetPwd.setVisibility(View.GONE);
                break;
            case R.id.tv_pwd_login:
                mTvPwdLogin.setTextColor(getResources().getColor(R.color.tv_pwd_login_color));
                mTvSmsLogin.setTextColor(getResources().getColor(R.color.black));
                mLLPWDModule.setVisibility(View.VISIBLE);
                mLLSmsModule.setVisibility(View.GONE);
                mTvForgetPwd.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_sms_login:
                getCode();
                break;
            case R.id.tv_register:
                startActivity(NewAccountRegistActivity.startIntent(getActivity()));
                break;
            case R.id.tv_forget_pwd:
                startActivity(NewAccountRegistActivity.startIntent(getActivity(), true, 1));
                break;
            case R.id.tv_time:
                getCode();
                break;
        }
    }

    /**
     * The keyboard is closed first, then the fields are checked; only valid input shows the
     * progress dialog and calls loginApply, whose result comes back through the presenter
     * callbacks.
     */
    private void login() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (scrollView != null) {
            inputMethodManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
        }

        if (verify()) {
            // The empty defaults apply only if a view is null; otherwise verify has already
            // refused empty values.
            String account = "";
            String pwd = "";
            if (mEtAccount != null && mEtPwd != null) {
                account = mEtAccount.getText().toString();
                pwd = mEtPwd.getText().toString();
            }
            showProgressDialog("登录中...");
            if (loginPresenter != null) {
                loginPresenter.loginApply(account, pwd);
            }
        }
    }

    /**
     * The account is checked before the password, and only the first empty field gets the error
     * and focus. With both empty, only the account field shows an error.
     */
    private boolean verify() {
        String account = "";
        String pwd = "";
        if (mEtAccount != null && mEtPwd != null) {
            account = mEtAccount.getText().toString();
            pwd = mEtPwd.getText().toString();
        }
        boolean isVerify = false;
        if (TextUtils.isEmpty(account)) {
            mEtAccount.setError("手机号码不能为空");
            mEtAccount.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            mEtPwd.setError("密码不能为空");
            mEtPwd.requestFocus();
        } else {
            isVerify = true;
        }

        return isVerify;
    }

    SHARE_MEDIA currPlatform;
    Tencent mTencent;
    /**
     * Built from the WeChat or QQ profile just before the openid login, and passed to the bind
     * screen if that login returns no token.
     */
    SocialParams socialParams;
    /**
     * Two-step flow: when authorization completes with no map, getPlatformInfo is requested with
     * this same listener, so onComplete runs again with data. Any platform other than WeChat asks
     * for QZONE info.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(final SHARE_MEDIA share_media, int actionType, final Map<String, String> map) {
            currPlatform = share_media;
            if (map == null) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QZONE, umAuthListener);
                }
            } else {
                // WeChat: the profile is fetched with the access token and openid, socialParams is
                // built from it, and then the openid login starts; a failed fetch only shows a
                // toast.
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    final ThirdAPI api = new ThirdAPI();
                    api.getWXUserInfo(map.get("access_token"), map.get("openid"))
                            .subscribe(userInfo -> {
                                Map<String, String> mpp = new HashMap<>();
                                mpp.put("Openid", map.get("openid"));
                                mpp.put("Nickname", userInfo.nickname);
                                mpp.put("Sex", userInfo.sex + "");
                                mpp.put("Language", "zh-CN");
                                mpp.put("headimagurl", userInfo.headimgurl);
                                mpp.put("province", userInfo.province);
                                mpp.put("city", userInfo.city);

                                socialParams = new SocialParams(map.get("openid"), "", userInfo.nickname, userInfo.headimgurl);

                                showProgressDialog("正在登录...");
                                if (accountThirdPresenter != null) {
                                    accountThirdPresenter.loginWhiteOpenId(map.get("openid"));
                                }
                            }, throwable -> ToastUtils.showError("获取微信用户信息失败", getApplication()));

                } else {
                    // QQ: an absent openid or the literal text "null" stops the flow with a toast.
                    // The openid, token and expiry are set on the Tencent instance so the UserInfo
                    // request below runs with them.
                    mTencent = Tencent.createInstance(ThirdConfig.QQ_API_ID, getActivity());
                    if (map.get("openid") == null || "null".equals(map.get("openid"))){
                        ToastUtils.showError("获取QQ用户信息失败", getApplication());
                        return;
                    }

                    final Map<String, String> uMap = new HashMap<String, String>();
                    uMap.put("Openid", map.get("openid"));

                    String openId = map.get("openid");// openid是一个字符串
                    String accessToken = map.get("access_token");
                    String expires = map.get("expires_in");
                    mTencent.setOpenId(openId);
                    mTencent.setAccessToken(accessToken, expires);

                    final UserInfo userInfo = new UserInfo(getActivity(), mTencent.getQQToken());
                    userInfo.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            JSONObject jsonObject = (JSONObject) o;
                            try {
                                // A gender text equal to "女" gives 2, and any other value gives 1.
                                int sex = jsonObject.getString("gender").equals("女") ? 2 : 1;// 性别
                                uMap.put("Nickname", jsonObject.getString("nickname"));
                                uMap.put("Sex", sex + "");
                                uMap.put("Language", "zh-CN");
                                uMap.put("headimagurl", jsonObject.getString("figureurl"));
                                uMap.put("province", jsonObject.getString("province"));
                                uMap.put("city", jsonObject.getString("city"));

                                socialParams = new SocialParams(map.get("openid"), "", jsonObject.getString("nickname"), jsonObject.getString("figureurl"));

                                showProgressDialog("正在登录...");
                                // Any missing key throws JSONException before this call, so a bad
                                // profile ends in the parse-error toast and no login starts.
                                accountThirdPresenter.loginWhiteOpenId(map.get("openid"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showError("解析QQ信息失败", getApplication());
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            ToastUtils.showError("获取QQ信息失败", getApplication());
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showError("QQ登录已取消", getApplication());
                        }
                    });
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int actionType, Throwable throwable) {
            ToastUtils.showError("第三方登录失败, 请联系管理人员", getActivity());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int actionType) {
            ToastUtils.showError("已取消第三方登录", getActivity());
        }

    };

    /**
     * Same url forwarding as onSucceed, then the shared success handling.
     */
    @Override
    public void onSuccess(TokenBean tokenBean) {
        dismissProgressDialog();
        if (url != null) {
            Intent intent = MineInformationActivity.startIntent(getActivity());
            intent.putExtra("url", url);
            intent.putExtra("back", true);
            startActivity(intent);
        }
        dealLoginSuccess(tokenBean);
    }

    /**
     * The response is kept for its bizId, and the code panel replaces the input panel. The number
     * shown here is what the six-character watcher sends with the code.
     */
    @Override
    public void onCode(String mobile, SendSmsResponse sendSmsResponse) {
        dismissProgressDialog();
        this.sendSmsResponse = sendSmsResponse;
        mLLPwdLogin.setVisibility(View.GONE);
        mLLVerificationCodeLogin.setVisibility(View.VISIBLE);
        mTvMobile.setText(mobile);
        mLLVerificationCodeLogin.setFocusableInTouchMode(true);
        startTime();
    }

    /**
     * Besides the centered toast, the code view is re-enabled so the user can ask for another
     * code.
     */
    @Override
    public void onErrorMSG(int errorCode, String errorMsg) {
        dismissProgressDialog();
        ToastUtil.customToastGravity(this, errorMsg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        if (codeHelper != null) {
            codeHelper.enableCodeView();
        }
    }

    /**
     * The code input is cleared, so a retry needs six fresh characters and then submits again. The
     * dialog shows only for errorCode 0 while the login button is visible; posting to the button
     * runs it after the current UI work.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        dismissProgressDialog();
        if (mVerfyCodeInputView != null) {
            mVerfyCodeInputView.setText("");
        }
        if (errorCode == 0 && mBtnLogin != null) {
            mBtnLogin.post(new Runnable() {
                @Override
                public void run() {
                    if (mBtnLogin.getVisibility() == View.VISIBLE) {
                        // Not cancelable, and both buttons simply close the dialog.
                        AlertDialog.Builder alert = new AlertDialog.Builder(NewAccountLoginActivity.this);
                        alert.setTitle("错误信息");
                        alert.setCancelable(false);
                        alert.setMessage(errorMsg);
                        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alert.setNegativeButton("取消", null);
                        alert.show();
                    }
                }
            });

        }
    }

    /**
     * 登录成功后的处理
     */
    private void dealLoginSuccess(TokenBean tokenBean) {
        // The token is stored first, and then every later request carries "tokenType accessToken";
        // for example, tokenType "T" and accessToken "X" give "T X".
        AccountDataRepository.instance().storeTokenBean(tokenBean);

        final String authorization = tokenBean.tokenType + " " + tokenBean.accessToken;
        ApiConnectionFactory.getInstance().addHead("Authorization", authorization);
        // The screen finishes only once user data sync returns. On a sync error it shows a toast
        // and the screen stays open.
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean userBean) {
                EventBus.getDefault().post(new LoginEvent(0));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showError(message, getApplicationContext());
            }
        });
    }

    /**
     * 界面键盘弹出的监听
     *
     * @param activity 当前activity
     * @param listener 传递数据的回调监听
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        // The visible window frame is compared with the decor height, and a ratio below 0.8 counts
        // as keyboard shown. Example: decor 2000, visible 1200 gives 0.6, so shown with heightDiff
        // 800; visible 1900 gives 0.95, so hidden.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                final int visibleHeight = rect.bottom - rect.top;
                final int height = decorView.getHeight();
                final int heightDiff = height - visibleHeight;
                boolean visible = (double) visibleHeight / height < 0.8;
                // The listener is called only on a change, so repeated layout passes don't scroll
                // again and again.
                if (visible != isVisiableForLast) {
                    isVisiableForLast = visible;

                    listener.onSoftKeyBoardVisible(visible, heightDiff);
                }
                isVisiableForLast = visible;
            }
        });
    }

    /**
     * The phone text must pass VerifyUtils.isMobileNo, and the helper must allow a request. The
     * code view is disabled right after the request and re-enabled by onErrorMSG or back.
     */
    public void getCode() {
        String account = mEtIphone.getText().toString();

        if (VerifyUtils.isMobileNo(account)) {
            if (codeHelper.canGetCode()) {
                showProgressDialog("获取中。。。");
                loginPresenter.getCode(account);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            mEtIphone.setError("手机格式错误。");
            mEtIphone.requestFocus();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_new;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * Message-only error: closes the progress dialog and shows a centered toast; unlike
     * onError(int, String), it leaves the code input as is.
     */
    @Override
    public void onError(String message) {
        dismissProgressDialog();
        ToastUtil.customToastGravity(this, message, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    /**
     * Holds the JPush registration id once a non-empty one is read; sendLogBean copies it into the
     * log.
     */
    private String registrationId;

    /**
     * Order: apply event, optional url forwarding, common headers, then, with an apply token, the
     * crash report user id, site data, the log record, JPush binding and log upload.
     * dealLoginSuccess then runs whether or not an apply token came back.
     */
    @Override
    public void onSucceed(ApplyTokenBean applyTokenBean, TokenBean tokenBean) {
        dismissProgressDialog();
        //发消息通知，刷新用户信息
        EventBus.getDefault().post(new ApplyLoginEvent(0));

        if (url != null) {
            Intent intent = MineInformationActivity.startIntent(getActivity());
            intent.putExtra("url", url);
            intent.putExtra("back", true);
            startActivity(intent);
        }
        HttpSSLUtil.getHttpCommonHeads(this, true);
        if (applyTokenBean != null) {
            CrashReport.setUserId(String.valueOf(applyTokenBean.user_id));
            //登陆成功获取申请站点信息
            AccountDataRepository.instance().getApplySiteDate(applyTokenBean.user_id, applyTokenBean.access_token_apply, applyTokenBean.user_name);
            LogBean logBean = sendLogBean(applyTokenBean);

            //获取jpush注册ID并绑定
            String jpushRegistrationId = JPushInterface.getRegistrationID(getApplicationContext());
            ZLog.d("xxxsss", jpushRegistrationId);
            // Binding runs only for a non-empty id, and then against both backends: first with the
            // token's userId, then with the apply user id and apply access token.
            if (!jpushRegistrationId.isEmpty()) {
                registrationId = jpushRegistrationId;
                loginPresenter.bindingRegistrationId(tokenBean.userId, jpushRegistrationId);
                loginPresenter.bindingRegistrationIdPHP("" + applyTokenBean.user_id, registrationId, applyTokenBean.access_token_apply);
            }
            //发送日志
            AccountDataRepository.instance().sendLogTxt(logBean);
        }
        dealLoginSuccess(tokenBean);
    }

    /**
     * Any key hides the paste hint before the default key handling, such as back, goes ahead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        isShowPaste();
        return super.onKeyDown(keyCode, event);
    }


    /****************************************复制板监听剪贴板内容变化*****************************************/
    ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        // On a clipboard change the code input is cleared, then refilled with the clipboard text
        // when StringUtil.getType returns 1; otherwise a toast asks for a correct code.
        @Override
        public void onPrimaryClipChanged() {
            isShowPaste();
            if (mVerfyCodeInputView != null) {
                mVerfyCodeInputView.cleanPsd();
                ContactUtil contactUtil = new ContactUtil(getApplicationContext());
                String mString = contactUtil.getTextFromClip();   //剪贴板内容
                if (StringUtil.getType(mString) == 1) {
                    mVerfyCodeInputView.setText(mString);
                } else {
                    ToastUtil.show(getApplicationContext(), "请粘贴正确的验证码！", Toast.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * The clipboard listener is removed only when a clipboard manager has been set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除剪贴板的监听
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
    }

    /**
     * Only ever hides the paste hint, and only when it is visible; nothing here shows it.
     */
    public void isShowPaste() {
        if (mTvPaste != null && mTvPaste.getVisibility() == View.VISIBLE) {
            mTvPaste.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a log record from the apply token and device data. getAPNType values 0 to 4 map to the
     * labels below, and any other value leaves network unset.
     */
    private LogBean sendLogBean(ApplyTokenBean applyTokenBean) {
        LogBean logBean = new LogBean();
        logBean.account = applyTokenBean.user_name;
        logBean.userId = String.valueOf(applyTokenBean.user_id);
        logBean.registrationId = registrationId;
        logBean.platform = 3;
        logBean.appVersion = AndroidUtil.getVersionCode(this) + "";
        logBean.sysVersion = AndroidUtil.getSystemVersion();
        logBean.mobileVersion = AndroidUtil.getSystemModel();
        switch (NetWorkUtils.getAPNType(this)) {
            case 0:
                logBean.network = "没有网络";
                break;
            case 1:
                logBean.network = "WIFI";
                break;
            case 2:
                logBean.network = "2G";
                break;
            case 3:
                logBean.network = "3G";
                break;
            case 4:
                logBean.network = "4G";
                break;
        }
        logBean.toker = applyTokenBean.access_token_apply;
        return logBean;
    }
}
