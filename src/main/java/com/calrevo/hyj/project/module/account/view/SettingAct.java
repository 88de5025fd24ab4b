/*
 * Settings screen. onInitialize creates the presenters, hides the logout button when no user is
 * stored, prepares a confirmation popup that carries out the logout, and asks SettingPresenter for
 * a version check whose callback reveals the update row. click receives every tap the view binder
 * routes and picks an action by view id: closing, opening other screens, clearing the web cache by
 * event, sharing, or showing the logout popup. The view fields are filled by the binder and set
 * back to null on unbind, which is why the asynchronous version callback checks them before use.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AboutAcivity;
import com.calrevo.hyj.activity.DetectionNetWorkActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.activity.UpdateVersionActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.bean.APPVersionInfo;
import com.calrevo.hyj.project.module.setting.presenter.SettingPresenter;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceAct;
import com.calrevo.hyj.project.module.setting.view.AccountSafeguardAct;
import com.calrevo.hyj.project.module.setting.view.DevicesSettingAct;
import com.calrevo.hyj.third.UMengCustomUIHelper;
import com.calrevo.hyj.view.popup.CustomPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.APPUtils;

/**
 * 设置
 */
public class SettingAct extends HYJActivity {

    /**
     * Shown only while a user is stored, and also the anchor the logout popup is placed against.
     */
    Button mBtLogout;
    
    /**
     * Made visible only when the version check returns a non-null result.
     */
    LinearLayout mLLUpdate;
    
    TextView mTvVersion;
    
    RelativeLayout mAccountDevice;
    
    /**
     * Used here only for the server logout call made from the popup's confirm button.
     */
    AccountLoginPresenter presenter;
    
    SettingPresenter settingPresenter;
    
    /**
     * Created in onInitialize; its confirm button runs the whole logout sequence and its cancel
     * button just closes it.
     */
    private CustomPopupWindow mPop;
    
    /**
     * Only builds the Intent; the caller still has to start it.
     */
    public static Intent startSettingAct(Context context) {
        return new Intent(context, SettingAct.class);
    }
    
    public SettingAct() {
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.act_setting;
    }
    
    /**
     * Runs with the view fields already bound, since mBtLogout is dereferenced here without a null
     * check.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onInitialize(Bundle savedInstanceState) {
        settingPresenter = new SettingPresenter();
        presenter = new AccountLoginPresenter(this);
        
        // With no stored user there is nothing to log out of, so the button is removed from the
        // layout entirely.
        if (AccountDataManager.getInstance().getUserInfo() == null) {
            mBtLogout.setVisibility(View.GONE);
        }
        
        
        mPop = new CustomPopupWindow(getApplicationContext());
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                // Any other id clicked inside the popup falls through and does nothing.
                switch (v.getId()) {
                    case R.id.btn_call_off:
                        mPop.dismiss();
                        break;
                    case R.id.btn_confirm:
                        // The server logout is built first, so it still carries the token; both
                        // callbacks are empty and local state is cleared at once below.
                        presenter.loginOut(new ArrayList<>(), new AccountLoginPresenter.OnResult() {
                            @Override
                            public void onSuccess(String result) { }
                            
                            @Override
                            public void onError(Throwable e) { }
                        });
                        // Local cleanup runs in this order. Stored data goes first, then the
                        // Authorization header is blanked so later requests carry no token.
                        // Listeners are then told through LoginEvent(1) and a broadcast, and only
                        // after that is the in-memory user cleared.
                        AccountDataRepository.instance().clearAllData();
                        ApiConnectionFactory.getInstance().addHead("Authorization", "");
                        
                        EventBus.getDefault().post(new LoginEvent(1));
                        // 发送退出登录广播
                        sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                        
                        AccountDataManager.getInstance().clearUserInfo();
                        
                        // The login screen replaces this one, and finish keeps settings out of the
                        // back stack.
                        startActivity(UserLoginAct.startUserLoginAct(getContext()));
                        finish();
                        break;
                }
            }
        });
        
        if (settingPresenter != null) {
            // The installed version code and name are passed to updateVersion as they are, for
            // example code 12 with name "1.2.0".
            int versionCode = APPUtils.getAPPVersion(getActivity());
            String versionName = APPUtils.getAppVersionName(getActivity());
            settingPresenter.updateVersion(versionCode, versionName);
        }
        
        // Registers the result handler for the version check requested just above.
        initCallBack();
    }
    
    /**
     * Sets the handler that decides whether the update row and the version text appear.
     */
    private void initCallBack() {
        settingPresenter.setDownLoadAPPVersion(new SettingPresenter.DownLoadAPPVersion() {
            @Override
            public void onSuccess(APPVersionInfo model) {
                // A null model, like an error, leaves the update row hidden.
                if (model != null) {
                    
                    if (mLLUpdate != null) {
                        mLLUpdate.setVisibility(View.VISIBLE);
                    }
                    
                    if (mTvVersion != null) {
                        // Shows version "2.3.0" with inside_version 45 as "2.3.0(45)".
                        mTvVersion.setText(model.version + "(" + model.inside_version + ")");
                    }
                }
            }
            
            @Override
            public void onError(Throwable e) { }
        });
    }
    
    /**
     * Each case is keyed by an id the binder wired; a view whose id has no case here does nothing.
     */
    @SuppressWarnings("deprecation")
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rv_back:
                finish();
                break;
            
            case R.id.rl_clear:
                // Posts a plain String event, so only subscribers taking a String receive it; the
                // toast appears at once without waiting for any of them.
                EventBus.getDefault().post("webViewClearCache");
                ToastUtils.show("清除成功 ");
                break;
            
            case R.id.rl_net_inspect:
                startActivity(DetectionNetWorkActivity.startIntent(this));
                break;
            
            case R.id.rl_feedback:
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url",
                        "https://support.qq.com/product/YOUR_PRODUCT_ID"));
                break;
            
            case R.id.shareTV:
                String[] ps = { "Collect" };
                // The helper is built with "0", a single "Collect" entry and an empty string; the
                // shared link points at the download path under BaseUrl.HYJ_INFO_MATION.
                UMengCustomUIHelper umCustomUIHelper = new UMengCustomUIHelper(this, "0", ps, "");
                umCustomUIHelper.targetUrl(BaseUrl.HYJ_INFO_MATION + "/download?k=1")
                    .share("好易建-土石方工程信息平台", "好易建-找工地、找泥车、找挖掘机、找土场、找活。一键发布，工地各类需求都在这。");
                break;
            
            case R.id.rl_update:
                startActivity(UpdateVersionActivity.startIntent(getApplicationContext()));
                break;
            
            case R.id.rl_about:
                startActivity(AboutAcivity.startIntent(getActivity()));
                break;
            
            case R.id.btn_out: // 退出登录
                // Shows the confirmation popup at the bottom centre of the button's window with
                // zero offsets; the logout itself happens only from the popup's confirm button.
                mPop.showAtLocation(mBtLogout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            
            case R.id.rl_account_device:
                // Account pages need a stored user. Without one the login screen opens instead,
                // and return skips the target screen.
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    return;
                }
                startActivity(AccountDeviceAct.startAccountDeviceAct(getContext()));
                break;
            
            case R.id.rl_devices_setting:   // 设备设置
                // Device settings open without the login check that the two account cases make.
                startActivity(DevicesSettingAct.startDevicesSettingAct(getContext()));
                break;
            
            case R.id.rl_account_safeguard: // 账号安全
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    return;
                }
                startActivity(AccountSafeguardAct.startAccountSafeguardAct(getContext()));
                break;
        }
    }
}
