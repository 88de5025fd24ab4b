/*
 * Runs a screen that works in two modes: account registration when isRegistRt is 0, and password
 * reset for any other value. It steps through three panels: phone entry (mLLRegist), SMS code
 * (mLLVerificationCode) and password (mLLPwd), and the presenter callbacks switch which panel is
 * visible. getCode asks a presenter for an SMS code, and onCode or onSuccessSendCode store bizId
 * and show the code panel. Typing six characters calls isVerifyCode; onVerifyCode then shows the
 * password panel, and regist validates the input and submits through the register or forget
 * presenter. mobile, biz, smscode and sendSmsResponse carry state between these asynchronous
 * steps, and text watchers enable the buttons as fields fill.
 */
package com.calrevo.hyj.module.accont.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountForgetPresenter;
import com.calrevo.hyj.module.accont.presenter.AccountRegistPresenter;
import com.calrevo.hyj.module.accont.presenter.CodeSendPresenter;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.VerfyCodeInputView;

import per.sue.gear2.help.VerificationCodeHelper;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

/**
 * Implements three presenter view interfaces, so the presenters report results through the
 * callback methods below.
 */
public class NewAccountRegistActivity extends HYJActivity implements
        AccountRegistPresenter.RegistView,
        AccountForgetPresenter.ForgetView,
        CodeSendPresenter.View {

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_regist)
    LinearLayout mLLRegist;
    @Bind(R.id.ll_verification_code_login)
    LinearLayout mLLVerificationCode;
    @Bind(R.id.ll_pwd)
    LinearLayout mLLPwd;
    @Bind(R.id.et_iphone)
    EditText mEtIphone;
    @Bind(R.id.btn_sms_login)
    Button mBtnSmsLogin;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.verfy_code)
    VerfyCodeInputView mVerfyCode;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.btn_register)
    Button mBtnRegister;
    @Bind(R.id.et_account_name)
    EditText mEtAccountName;
    @Bind(R.id.et_account_pwd)
    EditText mEtAccountPwd;
    @Bind(R.id.et_pwd_rt)
    EditText mEtPwdRt;
    @Bind(R.id.rv_back)
    RelativeLayout mRvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_head_for_login)
    TextView mTvHeadForLogin;
    @Bind(R.id.ll_explals)
    LinearLayout mLLExplals;
    @Bind(R.id.ll_nick_name)
    LinearLayout mLLNickName;
    @Bind(R.id.tv_paste)
    TextView mTvPaste;
    /**
     * Drives the countdown shown on mTvTime and decides through canGetCode whether a new code may
     * be requested yet.
     */
    private VerificationCodeHelper codeHelper;
    private AccountRegistPresenter registPresenter;
    private AccountForgetPresenter forgetPresenter;
    private CodeSendPresenter codeSendPresenter;
    /**
     * Set in getCode and used by the code-verification watcher, so a code typed before getCode
     * runs is verified against a null number.
     */
    public String mobile;
    /**
     * bizId from the last send response, passed along when the code is verified.
     */
    public String biz;
    public String smscode;
    /**
     * The last send response. regist replaces a null value with an empty instance, so the
     * presenters always receive a non-null object.
     */
    SendSmsResponse sendSmsResponse;
    /**
     * 0 selects registration; any other value selects password reset. It is read from the intent
     * in onInitialize, before initUI uses it.
     */
    public int isRegistRt = 0;

    public static Intent startIntent(Context context) {
        return new Intent(context, NewAccountRegistActivity.class);
    }

    /**
     * b becomes isFinishRegAndToLogin and i becomes isRegistRt. For example, startIntent(ctx,
     * true, 1) opens password reset and goes to login after success.
     */
    public static Intent startIntent(Context context, boolean b, int i) {
        Intent intent = new Intent(context, NewAccountRegistActivity.class);
        intent.putExtra("isFinishRegAndToLogin", b);
        intent.putExtra("isRegistRt", i);
        return intent;
    }

    boolean isFinishRegAndToLogin;//注册成功后直接结束注册界面，并跳转到登录界面，不执行登录。
    /**
     * Reads the extras first because initUI branches on isRegistRt. The helper and the presenters
     * are created before the listeners that use them are registered.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        isFinishRegAndToLogin = getIntent().getBooleanExtra("isFinishRegAndToLogin", false);
        isRegistRt = getIntent().getIntExtra("isRegistRt", 0);
        codeHelper = new VerificationCodeHelper(getApplication(), mTvTime);
        registPresenter = new AccountRegistPresenter(getApplication(), this);
        forgetPresenter = new AccountForgetPresenter(getApplication(), this);
        codeSendPresenter = new CodeSendPresenter(this);
        initUI();
        initView();
        initPaste();

    }
    /**
     * Last keyboard state reported, so the listener below fires only when visibility actually
     * changes.
     */
    boolean isVisiableForLast = false;
    private void initView() {
        // Scrolls by the keyboard height so the input panels stay above the keyboard.
        addOnSoftKeyBoardVisibleListener(getActivity(), new NewAccountLoginActivity.IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean aBoolean, int i) {
                if (aBoolean&&scrollView!=null){//显示键盘就向上顶
                    scrollView.scrollTo(0, i);
                }
            }
        });
        mEtIphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (mBtnSmsLogin==null)return;
                // More than 10 characters enables the SMS button. For example, an 11-digit number
                // enables it and deleting one digit disables it again; getCode still checks the
                // format.
                if (editable.length() > 10) {
                    //设置button点击
                    mBtnSmsLogin.setEnabled(true);
                    mBtnSmsLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
                } else {
                    //设置button不可点击
                    mBtnSmsLogin.setEnabled(false);
                    mBtnSmsLogin.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
                }

            }
        });
        mEtAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The submit button is enabled only when the name and both password fields are
                // non-empty. Clearing the name always disables it.
                if (editable.length() > 0) {
                    // These fields are bound in the same pass as mEtAccountName, so this guard
                    // returns only after unbind.
                    if (mEtAccountPwd == null || mEtPwdRt == null) {
                        return;
                    }
                    String pws = mEtAccountPwd.getText().toString();
                    String pre = mEtPwdRt.getText().toString();
                    if (StringUtil.isEmpty(pws) || StringUtil.isEmpty(pre)) {
                        changeBtnBG(1);
                    } else {
                        changeBtnBG(0);
                    }
                } else {
                    changeBtnBG(1);
                }
            }

        });
        mEtAccountPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In registration mode the name must also be non-empty. If it is empty, the button
                // is left in its current state rather than disabled.
                if (editable.length() > 0) {
                    String pre = mEtPwdRt.getText().toString();
                    if (StringUtil.isEmpty(pre)) {
                        changeBtnBG(1);
                    } else {
                        // In reset mode the name row is hidden by initUI, so the two passwords
                        // alone enable submission.
                        if (isRegistRt == 0) {
                            String phone = mEtAccountName.getText().toString();
                            if (!StringUtil.isEmpty(phone)) {
                                changeBtnBG(0);
                            }
                        } else {
                            changeBtnBG(0);
                        }
                    }
                } else {
                    changeBtnBG(1);
                }

            }
        });
        mEtPwdRt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the password watcher with the two fields swapped, so typing in
                // either order gives the same button state.
                if (editable.length() > 0) {
                    String pws = mEtAccountPwd.getText().toString();
                    if (StringUtil.isEmpty(pws)) {
                        changeBtnBG(1);
                    } else {
                        if (isRegistRt == 0) {
                            String phone = mEtAccountName.getText().toString();
                            if (!StringUtil.isEmpty(phone)) {
                                changeBtnBG(0);
                            }
                        } else {
                            changeBtnBG(0);
                        }
                    }
                } else {
                    changeBtnBG(1);
                }

            }
        });
    }

    /**
     * 0 enables the submit button with the active background; any other value disables it with the
     * inactive one.
     */
    public void changeBtnBG(int b) {
        if (mBtnRegister == null) {
            return;
        }
        if (b == 0) {
            mBtnRegister.setEnabled(true);
            mBtnRegister.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
        } else {
            mBtnRegister.setEnabled(false);
            mBtnRegister.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
        }

    }

    private void initUI() {
        mVerfyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Verification starts automatically once exactly six characters are present.
                // Typing past six, or deleting back to five, does not send it again. The same
                // register presenter checks the code in both modes.
                if (editable.length() == 6) {
                    smscode = editable.toString();
                    showProgressDialog("正在验证...");
                    registPresenter.isVerifyCode(mobile, smscode, biz);
                }
            }
        });
        // Reset mode retitles the screen, relabels the SMS button and hides the name row, the
        // explanation block and the link to login.
        if (isRegistRt != 0) {
            mTvTitle.setText(("忘记密码"));
            mBtnSmsLogin.setText("获取验证码");
            mLLExplals.setVisibility(View.GONE);
            mLLNickName.setVisibility(View.GONE);
            mTvHeadForLogin.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regist_new;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * The ids here match the six listeners the binder attaches, so each tap arrives here and is
     * dispatched by view id.
     */
    @OnClick({R.id.btn_sms_login,  R.id.tv_agreement,R.id.tv_time, R.id.btn_register, R.id.rv_back, R.id.tv_head_for_login})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rv_back:
                backHide();
                break;
            case R.id.btn_sms_login:
                getCode();
                break;
            // Tapping the countdown text re-requests a code, but getCode refuses while the
            // helper's canGetCode is false.
            case R.id.tv_time:
                getCode();
                break;
            case R.id.tv_head_for_login:
                startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                break;
            case R.id.tv_agreement:
                startActivity(
                        MineInformationActivity.startIntent(getActivity())
                                .putExtra("url", "file:///android_asset/UserAgreement.html")
                                .putExtra("isCustom", true)
                                .putExtra("title", "好易建协议条款"));
                break;
            case R.id.btn_register:
                regist();
                break;

        }
    }

    /**
     * Steps back one panel: password or code panel returns to the phone panel, and the phone panel
     * closes the screen. Leaving the password panel clears all three text fields; leaving the code
     * panel clears the code and re-enables the countdown view.
     */
    public void backHide() {
        if (mLLPwd.getVisibility() == View.VISIBLE) {
            mLLRegist.setVisibility(View.VISIBLE);
            mTvHeadForLogin.setVisibility(View.VISIBLE);
            mLLVerificationCode.setVisibility(View.GONE);
            mTvHeadForLogin.setVisibility(View.VISIBLE);
            mLLPwd.setVisibility(View.GONE);
            mEtAccountName.setText("");
            mEtAccountPwd.setText("");
            mEtPwdRt.setText("");
        } else if (mLLVerificationCode.getVisibility() == View.VISIBLE) {
            mLLRegist.setVisibility(View.VISIBLE);
            mTvHeadForLogin.setVisibility(View.VISIBLE);
            mLLVerificationCode.setVisibility(View.GONE);
            mTvHeadForLogin.setVisibility(View.VISIBLE);
            mLLPwd.setVisibility(View.GONE);
            mVerfyCode.setText("");
            codeHelper.enableCodeView();
        } else {
            this.finish();
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Also copies the number into mTvMobile. regist and vertifyInput later read the phone from
        // mTvMobile, not from the input field.
        mobile = mEtIphone.getText().toString();
        mTvMobile.setText(mobile);
        if (VerifyUtils.isMobileNo(mobile)) {
            if (codeHelper.canGetCode()) {
                // Registration requests the code through the register presenter; reset uses the
                // code-send presenter, which answers through onSuccessSendCode.
                if (isRegistRt == 0) {
                    registPresenter.getCode(mobile);
                } else {
                    codeSendPresenter.sendCodeForget(mobile);
                }
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            mEtIphone.setError("手机格式错误。");
            mEtIphone.requestFocus();
        }

    }

    /**
     * Keeps bizId for verification, locks the code view while the countdown runs, and shows only
     * the code panel.
     */
    @Override
    public void onCode(SendSmsResponse response) {
        sendSmsResponse = response;
        biz = response.bizId;
        if (codeHelper != null) {
            codeHelper.notEnableCodeView();
        }
        mLLRegist.setVisibility(View.GONE);
        mLLVerificationCode.setVisibility(View.VISIBLE);
        mLLPwd.setVisibility(View.GONE);
    }

    /**
     * Verification passed, so the password panel is shown. The countdown view is re-enabled so
     * backing out lets the user request a new code.
     */
    @Override
    public void onVerifyCode(UserBean response) {
        dismissProgressDialog();
        mLLRegist.setVisibility(View.GONE);
        mLLVerificationCode.setVisibility(View.GONE);
        mLLPwd.setVisibility(View.VISIBLE);
        codeHelper.enableCodeView();
        mTvHeadForLogin.setVisibility(View.GONE);
    }

    /**
     * The toast text depends on the mode.
     */
    @Override
    public void onSuccess(String resp) {
        dismissProgressDialog();
        if (isRegistRt == 0) {
            ToastUtils.showError("注册成功", getApplicationContext());
        } else {
            ToastUtils.showError("修改密码成功", getApplicationContext());
        }
        // Finishes before starting login, so the registration screen is not left under the login
        // screen.
        finish();
        if(isFinishRegAndToLogin){//注册成功跳转到登录页面，不执行登录
            startActivity(NewAccountLoginActivity.startIntent(getActivity()));
        }

    }

    @Override
    public void onError(int errCode, String reason) {
        dismissProgressDialog();
        // Error code 1 clears the code view so a new code can be typed, which lets the
        // six-character watcher fire again.
        if (errCode==1&&mVerfyCode!=null){
            mVerfyCode.setText("");
        }
        ToastUtil.customToastGravity(this, reason, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    //忘记密码发送验证码
    @Override
    public void onSuccessSendCode(SendSmsResponse response) {
        // Same state changes as onCode, and it also hides the link to login.
        sendSmsResponse = response;
        biz = response.bizId;
        if (codeHelper != null) {
            codeHelper.notEnableCodeView();
        }
        mLLRegist.setVisibility(View.GONE);
        mLLVerificationCode.setVisibility(View.VISIBLE);
        mLLPwd.setVisibility(View.GONE);
        mTvHeadForLogin.setVisibility(View.GONE);
    }

    //注册修改密码
    private void regist() {
        // Nothing is sent unless every check in vertifyInput passes.
        if (vertifyInput()) {
            String mobile = mTvMobile.getText().toString();
            String passWord = mEtAccountPwd.getText().toString();
            String verfyCode = mVerfyCode.getText().toString();
            String accountName = mEtAccountName.getText().toString();
            // A code can be submitted without a stored send response; an empty instance is passed
            // in that case.
            if (sendSmsResponse == null) {
                sendSmsResponse = new SendSmsResponse();
            }
            showProgressDialog("正在提交...");
            if (isRegistRt == 0) {
               registPresenter.regist(mobile, passWord, verfyCode, accountName, sendSmsResponse);
            } else {
                forgetPresenter.forget(mobile, passWord, verfyCode, sendSmsResponse);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error mark and focus. For
     * example, an empty code with an empty password reports only the code.
     */
    public boolean vertifyInput() {
        boolean flag = false;
        String phone = mTvMobile.getText().toString();
        String passWord = mEtAccountPwd.getText().toString();
        String passWordPre = mEtPwdRt.getText().toString();
        String verfyCode = mVerfyCode.getText().toString();
        String accountName = mEtAccountName.getText().toString();
        // stringFilter's output is compared with the raw name. Any change it makes counts as a
        // forbidden character.
        String res = StringUtil.stringFilter(accountName);
        mEtAccountName.setText(accountName);
        // Because && binds before ||, the empty-name check applies only when isRegistRt is 0,
        // while a name altered by stringFilter fails in either mode.
        if (isRegistRt == 0 && TextUtils.isEmpty(accountName) || !accountName.equals(res)) {
            mEtAccountName.setError("用户名不能为空和有特殊符号。");
            mEtAccountName.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            mTvMobile.setError("手机号码不能为空。");
            mTvMobile.requestFocus();
        } else if (!VerifyUtils.isMobileNo(phone)) {
            mTvMobile.setError("手机格式错误。");
            mTvMobile.requestFocus();
        } else if (TextUtils.isEmpty(verfyCode)) {
            mVerfyCode.setError("验证码不能为空");
            mVerfyCode.requestFocus();
        } else if (TextUtils.isEmpty(passWord)) {
            mEtAccountPwd.setError("密码不能为空。");
            mEtAccountPwd.requestFocus();
        } else if (passWord.length() < 6) {
            mEtAccountPwd.setError("密码不能少于6位");
            mEtAccountPwd.requestFocus();
        } else if (!StringUtil.isPassword(passWord)) {
            mEtAccountPwd.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
            mEtAccountPwd.requestFocus();
        } else if (passWord.length() > 20) {
            mEtAccountPwd.setError("密码不能大于20位");
            mEtAccountPwd.requestFocus();
        } else if (TextUtils.isEmpty(passWordPre)) {
            mEtPwdRt.setError("确认密码不能为空");
            mEtPwdRt.requestFocus();
        } else if (!passWord.equals(passWordPre)) {
            ToastUtils.showError("两次输入密码不一致.", getApplicationContext());
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Infers the keyboard state from layout changes, because the decor view's visible frame
     * shrinks while the keyboard is up.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity act, final NewAccountLoginActivity.IKeyBoardVisibleListener listener) {
        final View decorView = act.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                int hideKeyHight = hight-displayHight;
                // For example, a 1920 px decor view with a 1200 px visible frame gives a ratio of
                // 0.625, which is below 0.8, so the keyboard counts as visible and hideKeyHight is
                // 720.
                boolean visible = ((double) displayHight / hight) < 0.8;
                // Reports only changes. Repeated layouts with the same state do not scroll again.
                if (visible!=isVisiableForLast){
                    isVisiableForLast = visible;
                    listener.onSoftKeyBoardVisible(visible, hideKeyHight);
                }
                isVisiableForLast = visible;
            }
        });
    }

    // 验证码粘贴提示的显示与隐藏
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

        mVerfyCode.setComparePassword(new VerfyCodeInputView.onPasswordListener() {

            @Override
            public void onEqual(String mFirstPassword) {

            }

            @Override
            public void onDifference(String mFirstPassword,
                                     String mSecondPassword) {

            }

            @Override
            public void inputFinished(String mFirstPassword) {
            }

            // The code view asks to hide the paste hint; isShowPaste hides it only if it is
            // showing.
            @Override
            public void hidePaste() {
                isShowPaste();
            }
        });

        //编辑框 长按粘贴
        mVerfyCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so only this listener handles it.
                mTvPaste.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Pasting clears the code first. A clip that getType classes as 1 is set into the code
        // view, which can reach six characters and start verification. A null clip gets its own
        // prompt.
        mTvPaste.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isShowPaste();
                if (mVerfyCode != null) {
                    mVerfyCode.cleanPsd();
                    String text = new ContactUtil(getApplicationContext()).getTextFromClip();
                    if (text != null) {
                        if (StringUtil.getType(text) == 1) {
                            mVerfyCode.setText(text);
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
     * onDestroy unregisters clipChangedListener only when this field is non-null.
     */
    private ClipboardManager clipboardManager;

    /**
     * Same paste handling as the paste hint but triggered by clipboard changes. It runs only if
     * registered with a ClipboardManager.
     */
    ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        public void onPrimaryClipChanged() {
            isShowPaste();
            if (mVerfyCode != null) {
                mVerfyCode.cleanPsd();
                String text = new ContactUtil(getApplicationContext()).getTextFromClip();
                if (StringUtil.getType(text) == 1) {
                    mVerfyCode.setText(text);
                } else {
                    ToastUtil.show(getApplicationContext(), "请粘贴正确的验证码！", Toast.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * Hides the paste hint if it is showing. The null check covers calls after unbind.
     */
    public void isShowPaste() {
        if (mTvPaste != null) {
            if (mTvPaste.getVisibility() == View.VISIBLE) {
                mTvPaste.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the clipboard listener so the clipboard service no longer holds this destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
    }
}
