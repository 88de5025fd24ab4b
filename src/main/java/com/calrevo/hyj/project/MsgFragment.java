/*
 * Shows the message web page to a logged-in user, and otherwise a panel with a login button. It
 * switches between the two when the fragment becomes visible and when a LoginEvent arrives.
 * EventBus also delivers back-navigation requests and badge counts; badge counts update the host
 * activity's badge and reach the page through its notice function. A delayed runnable loads the
 * page the first time after login or reloads it later, and index records whether the page has been
 * loaded. onInitialize must run first, because it creates webViewHelp and wires the login button.
 */
package com.calrevo.hyj.project;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.bean.BusBadge;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends HYJFragment {

    CustomWebView webView;

    WebViewHelp webViewHelp;

    private static final long LOGIN_REFRESH_DELAY_MS = 700L;
    /**
     * Runs 700 ms after a login event. The isAdded and null checks skip the work if the fragment
     * has left its activity or the views were unbound in the meantime. With index 0 the page is
     * loaded for the first time and index becomes 1; otherwise the already loaded page is
     * reloaded.
     */
    private final Runnable loginRefreshRunnable = () -> {
        if (webView != null && webViewHelp != null && isAdded()) {
            if (this.index == 0) {
                webViewHelp.initWebView(this.targetUrl);
                index = 1;
            } else {
                refresh();
            }
        }
    };

    int index;
    private String targetUrl = BaseUrl.HYJ_MSG_URL;

    public String barColor = "#ffffff";//状态栏颜色

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_h5_msg;
    }

    RelativeLayout mFrameLayout;
    LinearLayout mtoLoginBtn;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            ImmersionBar.with(this).statusBarColor(barColor).fullScreen(true).statusBarDarkFont(true).init();
            if (this.index == 0) {
                initH5();
            }
        }
    }

    @Override
    public void onInitialize(Bundle bundle) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        webViewHelp = new WebViewHelp(webView, this);//处理webview

        mtoLoginBtn.setOnClickListener(view -> {
            startActivity(UserLoginAct.startUserLoginAct(getContext()));
        });
    }

    private void initH5() {
        // A non-empty value stored under HYJ_USER_INFO counts as logged in. Only then is the page
        // loaded and index set to 1, so a logged-out user gets another attempt on the next visible
        // hint.
        if (!StringUtil.isEmpty((String) SharedPreferencesUtils.getInstance().get("HYJ_USER_INFO", ""))) {
            index = 1;
            webViewHelp.initWebView(targetUrl);
            webView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            //无登录
            webView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed, so the web view's own
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }


    @Subscribe
    public void onMessageEvent(WebViewGoBackEvent event) {
        if (webView != null) {
            // Without history nothing happens, so this event never leaves the first page.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusBadge badge) {
        if (badge != null) {
            if (getActivity() instanceof MainActivity) {
                // Any sum above zero shows the badge at position 2 of MainActivity; zero or less
                // hides it.
                if (badge.sum > 0) {
                    ((MainActivity) getActivity()).isShowBadge(true, 2);
                } else {
                    ((MainActivity) getActivity()).isShowBadge(false, 2);
                }
            }
            if (webView != null) {

                // The script runs later from the view's queue, and unbind may have cleared webView
                // by then, hence the second null check. With badge.badge equal to 3 the script is
                // javascript:notice(3).
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:notice(" + badge.badge + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.d("notice", s);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        if (loginEvent.isLoginOut()) {
            if (webView != null) {
                // Cancels a refresh still pending from an earlier login so the page is not loaded
                // for a logged-out user.
                webView.removeCallbacks(loginRefreshRunnable);
            }
            webView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            if (webView != null) {
                // Removing first means several login events in quick succession leave only one
                // pending refresh.
                webView.removeCallbacks(loginRefreshRunnable);
                webView.postDelayed(loginRefreshRunnable, LOGIN_REFRESH_DELAY_MS);
            } else {
                loginRefreshRunnable.run();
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
        if (webView != null) {
            // Dropping the pending refresh before teardown keeps it from firing on a destroyed
            // fragment.
            webView.removeCallbacks(loginRefreshRunnable);
        }
        super.onDestroy();
        webViewHelp.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
    }

    public void refresh() {
        webView.reload();
    }

}
