/*
 * Login screen that signs a user in either by account and password or through third-party OAuth,
 * then stores the token and closes. Password login runs login, then verify, then
 * AccountLoginPresenter, whose results come back through onSuccess and onError. Third-party login
 * runs through umAuthListener: it fetches the platform profile, then asks AccountThirdPresenter
 * for a token by openid, and sends an unbound openid to AccountBindSocialActivity under request
 * code 1001 first. Both paths end in dealLoginSuccess, which saves the token, sets the
 * Authorization header, registers the push id and syncs the user. AccountDataRepository later
 * calls onSucceed, which reuses the saved registrationId.
 */
package com.calrevo.hyj.module.accont.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.LatLonPoint;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.config.ThirdConfig;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.SocialAccessToken;
import com.calrevo.hyj.module.accont.bean.SocialParams;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.presenter.AccountLoginPresenter;
import com.calrevo.hyj.module.accont.presenter.AccountThirdPresenter;
import com.calrevo.hyj.utils.AndroidUtil;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.third.ThirdAPI;
import per.sue.gear2.utils.GearLog;
import per.sue.gear2.utils.ToastUtils;

/**
 * Implements LoginView to receive the password-login callbacks and OnLoginApplyListener to receive
 * the repository's apply-token result in onSucceed.
 */
public class AccountLoginActivity extends HYJActivity implements AccountLoginPresenter.LoginView,
        AccountDataRepository.OnLoginApplyListener {

    private static final String TAG = "AccountLoginActivity";

    private AccountLoginPresenter loginPresenter;
    AccountThirdPresenter accountThirdPresenter;
    Tencent mTencent;

    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.login_btn)
    Button login_btn;
    @Bind(R.id.thirdLL)
    LinearLayout thirdLL;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Filled from the fetched social profile before loginWhiteOpenId runs, so that an unbound
     * openid can pass its nickname and avatar to the bind screen.
     */
    SocialParams socialParams;

    /**
     * Optional callback fired only after a password login succeeds. Callers attach it with
     * setRefresh and detach it with removeRefresh.
     */
    InformationRefresh mInformationRefresh;
    /**
     * Set only by the two-argument startIntent. When it is non-null, a password login also opens
     * MineInformationActivity with it.
     */
    private String url;
    /**
     * Written in dealLoginSuccess only when JPush returns a non-empty id. onSucceed and
     * sendLogBean read it later, so it stays null if no id was available.
     */
    private String registrationId;

    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login instance and removes the activities
        // above it, instead of stacking a second login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent startIntent(Context context, String url) {
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public void setRefresh(InformationRefresh refresh) {
        this.mInformationRefresh = refresh;
    }

    public void removeRefresh() {
        this.mInformationRefresh = null;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // Read before the presenters and views are set up, so that onSuccess can see it.
        url = getIntent().getStringExtra("url");
        initPresenter();
        initView();
        // Registering here is what makes the repository's loginApply result arrive in onSucceed.
        if (AccountDataRepository.instance() != null) {
            AccountDataRepository.instance().setOnLoginApplyListener(this);
        }
        if (AccountDataRepository.instance() != null &&
                AccountDataRepository.instance().gearDataStorageCache != null) {
            // This local url shadows the field. A cached non-empty "address" replaces
            // BaseURL.URL_APPLY_PRE for the whole app; a missing or empty one keeps the default.
            String url = AccountDataRepository.instance().gearDataStorageCache.getString("address", null);
            if (!StringUtil.isEmpty(url)) {
                BaseURL.URL_APPLY_PRE = url;
            }
        }
    }

    @OnClick({R.id.regist_tv, R.id.forget_tv, R.id.login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_tv:
                startActivity(NewAccountRegistActivity.startIntent(getActivity()));
                break;
            case R.id.forget_tv:
                // The forget link opens the same screen as registration, passing the extra
                // arguments true and 1.
                startActivity(NewAccountRegistActivity.startIntent(getActivity(), true, 1));
                break;
            case R.id.login_btn:
                login();
                break;
            default:
                break;
        }
    }

    private void initPresenter() {
        this.loginPresenter = new AccountLoginPresenter(this);
        this.accountThirdPresenter = new AccountThirdPresenter();
        // Both callbacks dismiss the progress dialog shown before loginWhiteOpenId. The 1001
        // request code is matched again in onActivityResult.
        accountThirdPresenter.setAccountThirdView(new AccountThirdPresenter.AccountThirdView() {
            @Override
            public void onSuccessLoginWithOpenId(TokenBean tokenBean) {
                dismissProgressDialog();
                if (tokenBean == null) {
                    //未绑定, 跳入绑定页面
                    startActivityForResult(AccountBindSocialActivity.startIntent(getActivity(), socialParams), 1001);
                } else {
                    //获取到token
                    dealLoginSuccess(tokenBean);
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                ToastUtils.showError(msg, getContext());
            }
        });
    }

    private void initView() {
        // While the keyboard is up, the form scrolls down by the hidden height and the third-party
        // row is hidden; the row comes back when the keyboard closes.
        addOnSoftKeyBoardVisibleListener(getActivity(), new IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                if (visible) {
                    scrollView.scrollTo(0, windowBottom);
                    thirdLL.setVisibility(View.GONE);
                } else {
                    thirdLL.setVisibility(View.VISIBLE);
                }
            }
        });
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the password field submits like the login button. Returning
                // true consumes the action; any other action falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });
    }

    private void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden even when verification fails. Hiding it also lets the layout
        // listener bring the third-party row back.
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
        if (verify()) {
            String account = accountEt.getText().toString();
            String password = passwordEt.getText().toString();
            showProgressDialog("登录中...");
            // The progress dialog shown here is dismissed in onSuccess or in onError(int, String).
            loginPresenter.login(account, password);
        }
    }

    /**
     * Only checks that both fields are non-empty, and checks the account first. With both fields
     * empty, only the account field shows an error and takes focus.
     */
    private boolean verify() {
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            accountEt.setError("手机号码不能为空");
            accountEt.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEt.setError("密码不能为空");
            passwordEt.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(TokenBean tokenBean) {
        dismissProgressDialog();
        AccountDataRepository repo = AccountDataRepository.instance();
        if (tokenBean != null && !StringUtil.isEmpty(tokenBean.account)
                && !StringUtil.isEmpty(tokenBean.password)) {
            // loginApply runs only when the token carries both an account and a password. Its
            // result arrives later and asynchronously in onSucceed.
            repo.loginApply(tokenBean.account, tokenBean.password);
        }
        if (mInformationRefresh != null) {
            mInformationRefresh.setRefresh();
        }
        // MineInformationActivity is started before dealLoginSuccess finishes this screen.
        // back=true goes with it.
        if (url != null) {
            Intent intent = MineInformationActivity.startIntent(getActivity());
            intent.putExtra("url", url);
            intent.putExtra("back", true);
            startActivity(intent);
        }
        dealLoginSuccess(tokenBean);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onError(int errCode, final String errMsg) {
        dismissProgressDialog();
        // An alert is shown only for errCode 0. Other codes only dismiss the progress dialog. post
        // defers the dialog to the button's UI queue, and the visibility check skips it if the
        // button is no longer shown.
        if (errCode == 0 && login_btn != null) {
            login_btn.post(new Runnable() {
                @Override
                public void run() {
                    if (login_btn.getVisibility() == View.VISIBLE) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AccountLoginActivity.this);
                        builder.setTitle("错误信息");
                        builder.setCancelable(false);
                        builder.setMessage(errMsg);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                    }
                }
            });
        }
    }

    private void dealLoginSuccess(TokenBean tokenBean) {
        AccountDataRepository.instance().storeTokenBean(tokenBean);

        // For example, tokenType "Bearer" and accessToken "abc" give "Bearer abc". Adding it to
        // ApiConnectionFactory makes later requests carry this header.
        String authorization = tokenBean.tokenType + " " + tokenBean.accessToken;
        ApiConnectionFactory.getInstance().addHead("Authorization", authorization);
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        // With an empty id, the registrationId field keeps its old value and the push binding is
        // skipped. Login still continues.
        if (registrationID.isEmpty()) {
            Toast.makeText(this, "Get registration fail, JPush init failed!", Toast.LENGTH_SHORT).show();
            GearLog.e(TAG, "JPush init failed");
        } else {
            registrationId = registrationID;
            loginPresenter.bindingRegistrationId(tokenBean.userId, registrationID);
            GearLog.e(TAG, "JPush init success");
        }
        // The activity closes only when the user sync succeeds. On error it stays open and shows a
        // toast. setResult(RESULT_OK) reports success to any caller that used
        // startActivityForResult.
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean user) {
                EventBus.getDefault().post(new LoginEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg, getApplicationContext());
            }
        });
    }

    /**
     * One listener serves both doOauthVerify and getPlatformInfo. A completion without data
     * therefore re-enters this listener through a platform-info request.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(final SHARE_MEDIA share_media, int i, Map<String, String> map) {
            currPlatform = share_media;
            if (null != map) {
                // The WEIXIN branch fetches the profile through ThirdAPI with the access_token and
                // openid, then builds socialParams and requests the token. If the profile fetch
                // fails, only a toast appears.
                if (share_media == SHARE_MEDIA.WEIXIN) { //微信登录
                    new ThirdAPI().getWXUserInfo(map.get("access_token"), map.get("openid")).
                            subscribe((wxUserInfo) -> {
                                Map<String, String> userMap = new HashMap<>();
                                userMap.put("Openid", map.get("openid"));
                                userMap.put("Nickname", wxUserInfo.nickname);
                                userMap.put("Sex", wxUserInfo.sex + "");
                                userMap.put("Language", "zh-CN");
                                userMap.put("headimagurl", wxUserInfo.headimgurl);
                                userMap.put("province", wxUserInfo.province);
                                userMap.put("city", wxUserInfo.city);
                                socialParams = new SocialParams(map.get("openid"), "",
                                        wxUserInfo.nickname, wxUserInfo.headimgurl);
                                showProgressDialog("正在登录...");
                                accountThirdPresenter.loginWhiteOpenId(map.get("openid"));
                            }, (e) -> {
                                ToastUtils.showError("获取微信用户信息失败", getApplication());
                            });
                } else { //QQ登录
                    // Every platform other than WEIXIN is handled with the Tencent SDK. A new
                    // Tencent instance is created on each completion.
                    mTencent = Tencent.createInstance(ThirdConfig.QQ_API_ID, getActivity());
                    // Stops when openid is missing or equals the literal string "null".
                    if (map.get("openid") == null || "null".equals(map.get("openid"))) {
                        ToastUtils.showError("获取QQ用户信息失败", getApplication());
                        return;
                    }

                    final Map<String, String> userMap = new HashMap<>();
                    userMap.put("Openid", map.get("openid"));
                    String qqOpenId = map.get("openid");
                    String accessToken = map.get("access_token");
                    String expires_in = map.get("expires_in");
                    // Putting the openid and token on the Tencent instance makes getQQToken carry
                    // them, so the UserInfo request is authorized.
                    mTencent.setOpenId(qqOpenId);
                    mTencent.setAccessToken(accessToken, expires_in);
                    UserInfo info = new UserInfo(getActivity(), mTencent.getQQToken());


                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            JSONObject obj = (JSONObject) o;
                            try {
                                String gender = obj.getString("gender");

                                // A gender of "女" maps to 2; any other value, including an empty
                                // one, maps to 1.
                                int sex = "女".equals(gender) ? 2 : 1;

                                userMap.put("Nickname", obj.getString("nickname"));
                                userMap.put("Sex", sex + "");
                                userMap.put("Language", "zh-CN");
                                userMap.put("headimagurl", obj.getString("figureurl"));
                                userMap.put("province", obj.getString("province"));
                                userMap.put("city", obj.getString("city"));
                                socialParams = new SocialParams(map.get("openid"), "",
                                        obj.getString("nickname"), obj.getString("figureurl"));
                                showProgressDialog("正在登录...");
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
            } else {
                // 授权未返回数据时, 改为获取平台用户信息
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN,
                            AccountLoginActivity.this.umAuthListener);
                } else {
                    // With no data, every platform other than WEIXIN retries with
                    // SHARE_MEDIA.QZONE, not QQ. A second completion without data asks again.
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QZONE,
                            AccountLoginActivity.this.umAuthListener);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showError("第三方登录失败, 请联系管理人员", getActivity());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showError("已取消第三方登录", getActivity());
        }
    };
    SHARE_MEDIA currPlatform;

    @OnClick(R.id.login_qq_iv)
    public void onLoginQqIvClicked() {
        // The OAuth result comes back through onActivityResult, which forwards it to UMShareAPI
        // and so to umAuthListener.
        UMShareAPI.get(this).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
    }

    @OnClick(R.id.login_wx_iv)
    public void onLoginWxIvClicked() {
        UMShareAPI.get(this).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick(R.id.login_sina_iv)
    public void onLoginSinaIvClicked() {
    }

    /**
     * Called by AccountDataRepository after loginApply. The common HTTP headers are refreshed
     * first. Then, for a non-null bean, it tags crash reports with the user id, loads the site
     * data, binds the push id with the apply token and sends the login log.
     */
    @Override
    public void onSucceed(ApplyTokenBean applyTokenBean) {
        HttpSSLUtil.getHttpCommonHeads(this, true);

        if (applyTokenBean != null) {
            CrashReport.setUserId(String.valueOf(applyTokenBean.user_id));
            AccountDataRepository.instance().getApplySiteDate(applyTokenBean.user_id,
                    applyTokenBean.access_token_apply, applyTokenBean.user_name);

            // registrationId is the value saved in dealLoginSuccess and may still be null here.
            loginPresenter.bindingRegistrationIdPHP(applyTokenBean.user_id + "",
                    registrationId, applyTokenBean.access_token_apply);

            LogBean dataBean = sendLogBean(applyTokenBean);
            AccountDataRepository.instance().sendLogTxt(dataBean);
        }
    }

    // 当前是否在输入法
    boolean isVisiableForLast = false;

    /**
     * The listener is never removed. It runs on every layout pass but calls back only when the
     * keyboard state flips.
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final IKeyBoardVisibleListener listener) {
        // 获取Activity的根视图
        final View decorView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                // For example, a decor height of 2000 with 1200 visible gives a ratio of 0.6,
                // below 0.8, so the keyboard counts as visible and windowBottom is 800.
                int visibleHeight = rect.bottom - rect.top;
                // 获取屏幕的高度
                int screenHeight = decorView.getHeight();
                // 不可见部分的高度, 键盘弹起时变大
                int windowBottom = screenHeight - visibleHeight;

                boolean isVisiable = false;
                if (((double) visibleHeight / screenHeight) < 0.8) {
                    // 可视部分不足屏幕4/5则视为键盘弹起
                    isVisiable = true;
                }

                // isVisiableForLast starts false, so the first callback happens when the keyboard
                // first opens, not on the initial layout.
                if (isVisiable != isVisiableForLast) {
                    // 如果状态发生改变，则回调
                    isVisiableForLast = isVisiable;
                    listener.onSoftKeyBoardVisible(isVisiable, windowBottom);
                }

                // 更新keyboard的状态
                isVisiableForLast = isVisiable;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, so the OAuth result reaches umAuthListener whatever the
        // request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request 1001 is the bind screen. Its OK result must carry a SocialAccessToken, whose
        // openId is used to retry the token request.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            SocialAccessToken socialAccessToken = (SocialAccessToken) data.getSerializableExtra("SocialAccessToken");
            showProgressDialog("正在登录...");
            accountThirdPresenter.loginWhiteOpenId(socialAccessToken.openId);
        }
    }

    public interface InformationRefresh {
        void setRefresh();
    }

    /**
     * windowBottom is the height of the window hidden below the visible frame, which is the amount
     * scrolled in initView.
     */
    interface IKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }


    // 组装登录日志信息
    private LogBean sendLogBean(ApplyTokenBean applyTokenBean) {
        // Builds the login log from the apply token, the saved registrationId, the cached
        // location, device details and the network type.
        LogBean data = new LogBean();
        data.account = applyTokenBean.user_name;
        data.userId = String.valueOf(applyTokenBean.user_id);
        data.registrationId = registrationId;
        data.platform = 3;
        // Latitude and longitude are set only when the map cache instance exists.
        if (AMapParamsCache.getInstance() != null) {
            LatLonPoint p = AMapParamsCache.getInstance().latLonPoint();
            data.lat = p.getLatitude();
            data.lon = p.getLongitude();
        }
        data.appVersion = "" + AndroidUtil.getVersionCode(this);
        data.sysVersion = AndroidUtil.getSystemVersion();
        data.mobileVersion = AndroidUtil.getSystemModel();
        // APN codes 0 to 4 map to fixed labels. Any other code leaves network unset.
        switch (NetWorkUtils.getAPNType(this)) {
            case 0:
                data.network = "没有网络";
                break;
            case 1:
                data.network = "WIFI";
                break;
            case 2:
                data.network = "2G";
                break;
            case 3:
                data.network = "3G";
                break;
            case 4:
                data.network = "4G";
                break;
        }
        data.toker = applyTokenBean.access_token_apply;
        return data;
    }

    /**
     * These HYJActivity hooks supply the layout, hide the back view and select the custom-layout
     * mode.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_login;
    }

    @Override
    public boolean showBackView() {
        return false;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

}
