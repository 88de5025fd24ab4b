package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.manager.JobSchedulerManager;
import com.calrevo.hyj.project.ApplicationPlatFormFragment;
import com.calrevo.hyj.project.InformationH5Fragment;
import com.calrevo.hyj.project.MineFragment;
import com.calrevo.hyj.project.MsgFragment;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.setting.bean.APPVersionInfo;
import com.calrevo.hyj.project.module.setting.bean.LocWebInfo;
import com.calrevo.hyj.project.module.setting.bean.ReqWebUpdate;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.module.setting.presenter.SettingPresenter;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.widget.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.adapter.GearFragmentAdapter;
import per.sue.gear2.bean.GearFragmentBean;
import per.sue.gear2.utils.APPUtils;

/**
 * 主界面: the tabs information, work platform, messages and mine (pages 0 to 3) above the
 * bottom menu.
 */
public class MainActivity extends HYJActivity {

    /**
     * True while the main screen is in front; push messages are handed on only then.
     */
    public static boolean isForeground = false;

    public NoScrollViewPager mainViewpager;
    public RadioGroup mRgMenu_bottom;
    /**
     * Set by the information tab while it opens a page of its own.
     */
    public boolean isSkip;
    /**
     * Polls the messages badge (BusBadge) while the main screen lives; asks for updates at start.
     */
    private final SettingPresenter settingPresenter = new SettingPresenter();

    private static final int[] TABS = {R.id.rb_tab_main_information, R.id.rb_tab_main_APPPlatForm,
            R.id.rb_tab_main_msg, R.id.rb_tab_main_mine};
    private static final int[] BADGES = {R.id.badge_information, R.id.badge_APPPlatForm,
            R.id.badge_msg, R.id.badge_mine};

    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Opens the main screen on the given page, e.g. 3 for the mine tab.
     */
    public static void startMainPage(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", page);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        checkUpdates();
        // Keep-alive: Alive21JobService reopens the app when its process is gone.
        JobSchedulerManager.getJobSchedulerInstance(getApplicationContext()).startJobScheduler();
        mainViewpager = (NoScrollViewPager) findViewById(R.id.main_viewpager);
        mRgMenu_bottom = (RadioGroup) findViewById(R.id.rg_menu_bottom);
        List<GearFragmentBean> beanList = new ArrayList<>();
        beanList.add(new GearFragmentBean(InformationH5Fragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(ApplicationPlatFormFragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(MsgFragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(MineFragment.class, new Bundle(), "", 0));
        mainViewpager.setAdapter(new GearFragmentAdapter(getSupportFragmentManager(), beanList));
        mainViewpager.setOffscreenPageLimit(beanList.size());
        mainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mRgMenu_bottom.check(TABS[position]);
            }
        });
        mRgMenu_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        mainViewpager.setCurrentItem(i);
                    }
                }
            }
        });
        showPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPage(intent);
    }

    /**
     * Once at start: asks the backend for a newer web package (SettingManager downloads and
     * unpacks it; the tab uses it from the next start) and for a newer app (the update dialog).
     */
    private void checkUpdates() {
        ReqWebUpdate request = new ReqWebUpdate();
        request.insideVersion = APPUtils.getAPPVersion(this);
        String webInfo = SettingManager.getInstance().getWebInfo(this);
        if (!StringUtil.isEmpty(webInfo)) {
            request.webVersion = GsonUtil.GsonToBean(webInfo, LocWebInfo.class).webVersion;
        }
        request.province = AMapLocationManager.getInstance().reqProvince;
        request.city = AMapLocationManager.getInstance().reqCity;
        UserInfo user = AccountDataManager.getInstance().getUserInfo();
        if (user != null) {
            request.userId = String.valueOf(user.getId());
        }
        settingPresenter.updateWebVersion(request);
        settingPresenter.setDownLoadAPPVersion(new SettingPresenter.DownLoadAPPVersion() {
            @Override
            public void onSuccess(APPVersionInfo appVersionInfo) {
                if (appVersionInfo != null && !isFinishing()) {
                    SettingManager.getInstance().updateAPPVersion(MainActivity.this, appVersionInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        settingPresenter.updateVersion(APPUtils.getAPPVersion(this), APPUtils.getAppVersionName(this));
    }

    private void showPage(Intent intent) {
        int page = intent.getIntExtra("page", 0);
        if (page >= 0 && page < TABS.length) {
            mRgMenu_bottom.check(TABS[page]);
            mainViewpager.setCurrentItem(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The messages badge (BusBadge) is polled from the first time the main screen comes to the front.
        settingPresenter.pollBadge();
    }

    @Override
    protected void onDestroy() {
        settingPresenter.stopBadge();
        super.onDestroy();
    }

    /**
     * Back goes back in the page of the tab in front; with no history there, the main screen
     * closes unless the page asked to keep it (bridge isBack, Constant.ISBACK).
     */
    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + mainViewpager.getCurrentItem());
        WebView webView = page == null ? null : findShownWebView(page.getView());
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (!Constant.ISBACK) {
            super.onBackPressed();
        }
    }

    private static WebView findShownWebView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findShownWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Hides (true) or shows (false) the bottom menu, e.g. while a page is shown full screen.
     */
    public void fade(boolean fade) {
        mRgMenu_bottom.setVisibility(fade ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_badges).setVisibility(fade ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows or hides the dot on the tab at index (0 to 3).
     */
    public void isShowBadge(boolean show, int index) {
        if (index >= 0 && index < BADGES.length) {
            findViewById(BADGES[index]).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A page asked to go back: the web pages of the tabs handle it.
     */
    public void webGoBack() {
        EventBus.getDefault().post(new WebViewGoBackEvent());
    }
}
