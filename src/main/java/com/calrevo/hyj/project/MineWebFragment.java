/*
 * Shows the user-center web page inside a fragment, loading it each time the fragment becomes
 * visible. Lifecycle callbacks and activity results are forwarded to a WebViewHelp wrapper.
 * onInitialize must run before the first visible hint, because initH5 and the lifecycle hooks use
 * the webViewHelp it creates. Login state changes arrive over EventBus and are passed to the page
 * as calls to its JavaScript functions.
 */
package com.calrevo.hyj.project;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineWebFragment extends HYJFragment {


    CustomWebView webView;
    WebViewHelp webViewHelp;//webView工具类

    /**
     * Stays at its default 0 in this class, so the check in setUserVisibleHint lets initH5 run on
     * every visible hint.
     */
    int index;
    private String targetUrl = BaseUrl.HYJ_MINE_URL;

    public String barColor = "#ffffff";//状态栏颜色

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_web;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null while the fragment is detached, and both the status bar styling
        // and SettingManager need the activity.
        if (isVisibleToUser && getActivity() != null) {
            ImmersionBar.with(this).statusBarColor(barColor).fullScreen(true).statusBarDarkFont(true).init();
            if (this.index == 0) {
                initH5();
            }
        }
    }

    @Override
    public void onInitialize(Bundle bundle) {
        // EventBus throws when an already registered subscriber registers again, so this check
        // keeps repeated initialization from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        webViewHelp = new WebViewHelp(webView, this);//处理webview
    }

    private void initH5() {
        // Replaces the default URL from BaseUrl: whatever base getLocUrl returns gets the
        // #/userCenter route appended.
        targetUrl = SettingManager.getInstance().getLocUrl(getActivity()) + "#/userCenter";
        webViewHelp.initWebView(targetUrl);
    }


    private void syncData() {
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean bean) {
            }

            @Override
            public void onError(String msg) {
                Log.d("aa", msg);
            }
        });
    }

    //登录状态变化后通知h5
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // A logout calls logoutSuccess() in the loaded page and any other login event calls
        // loginSuccess(). Nothing is sent while no web view is bound.
        if (loginEvent.isLoginOut()){
            if (webView != null){
                webView.loadUrl("javascript:logoutSuccess()");
            }
        }else {
            if (webView != null){
                webView.loadUrl("javascript:loginSuccess()");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewHelp.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        webViewHelp.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        webViewHelp.onDestroy();
        // Balances the registration in onInitialize so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
    }
}
