/*
 * Hosts the information web page in a WebView and routes app events into it. The start URL is
 * chosen in initH5, and deep links in the host activity's intent are read by getScheme, which
 * either returns a page URL or opens a detail screen. When a detail screen needs a user who is not
 * signed in, the link is kept in urll and opened from the LoginEvent handler. EventBus messages
 * and screen broadcasts trigger reloads, history navigation, cache clearing and JavaScript calls,
 * and onDestroy undoes the registration made in onInitialize.
 */
package com.calrevo.hyj.project;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.ScreenStatusEvent;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.receiver.ScreenStateReceiver;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.popup.CustomPopupWindow;
import com.calrevo.hyj.view.popup.ShopDetailsMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InformationH5Fragment extends HYJFragment {


  CustomWebView webView;
  RelativeLayout mIvBack;
  Button mBtnTest;
  private ScreenStateReceiver screenStateReceiver;
  private ShopDetailsMap mPop;
  WebViewHelp webViewHelp;

  /**
   * Page loaded on start and after logout; initH5 may replace it.
   */
  private String targetUrl = BaseUrl.HYJ_INFO_MATION;
  /**
   * Status bar colour applied each time the fragment becomes visible.
   */
  public String barColor="#ffffff";

  /**
   * 登录/切换账号后延迟刷新当前页面。
   */
  private static final long LOGIN_REFRESH_DELAY_MS = 200L;

  /**
   * Only reloads while the fragment is still attached, so a delayed run after detaching does
   * nothing.
   */
  private final Runnable loginRefreshRunnable = new Runnable() {
    @Override
    public void run() {
      if (webView != null && isAdded()) {
        refresh();
      }
    }
  };

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visibility hint can arrive before the fragment is attached, so the bar is only styled
    // when an activity exists.
    if (isVisibleToUser && getActivity() != null ) {
      ImmersionBar.with(this).statusBarColor(barColor).fullScreen(true).statusBarDarkFont(true).init();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_h5_information;
  }

  /**
   * 登出后切回未登录首页；略延迟以免在结束消息派发中立刻改 WebView。
   */
  private final Runnable logoutReloadRunnable = new Runnable() {
    @Override
    public void run() {
      // Resets to targetUrl and drops any pending deep link, so a later login opens nothing saved
      // before the logout.
      if (webViewHelp != null && isAdded()) {
        webViewHelp.initWebView(targetUrl);
        urll = null;
      }
    }
  };

  @Override
  public void onInitialize(Bundle bundle) {
    // The check stops a second register call, which EventBus rejects, if initialisation runs
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    registerScreenStateReceiver();
    initH5();
    mBtnTest.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Opens the map chooser with empty coordinates, so the map branches take their unconverted
        // path.
        getPopup("","","龙华汽车站");
      }
    });
  }

  /**
   * Later sources override earlier ones: a trusted deep-link page, then the cached "infomation"
   * value, then the "targetUrl" argument, which wins if non-empty. getScheme also runs its side
   * effects here, such as opening the login screen.
   */
  private void initH5(){
    String scheme = getScheme();
    if (scheme != null&&scheme.length()>0){
      targetUrl = scheme;
    }

    String info = AccountDataRepository.instance().gearDataStorageCache.getString("infomation","");
    if (!StringUtil.isEmpty(info)){
      targetUrl = info;
    }
    webViewHelp = new WebViewHelp(webView, this);
    if (getArguments() != null && !TextUtils.isEmpty(
        getArguments().getString("targetUrl"))) {
      targetUrl = getArguments().getString("targetUrl");
    }
    webViewHelp.initWebView(targetUrl);
    if (webView != null) {
      // Returning false leaves long presses to the WebView's default handling.
      webView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view) {
          return false;
        }
      });
    }
  }



  private int getStatusHeight() {
    int statusBarHeight = 0;
    // Looks up the platform's status bar dimension by name; returns 0 when the resource is absent.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  /**
   * 返回上一级页面
   *
   * @param event
   */
  @Subscribe
  public void onMessageEvent(WebViewGoBackEvent event) {
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    }
  }

  /**
   *登入登出
   * @param loginEvent
   */
  @Subscribe
  public void onEventMainThread(LoginEvent loginEvent){
    // Both branches cancel any pending run before posting, so several events within 200 ms give
    // one reload; without a WebView the work runs at once.
    if (loginEvent.isLoginOut()) {
      if (webView != null) {
        webView.removeCallbacks(logoutReloadRunnable);
        webView.postDelayed(logoutReloadRunnable, 200L);
      } else {
        logoutReloadRunnable.run();
      }
    } else {
      if (webView != null) {
        webView.removeCallbacks(loginRefreshRunnable);
        webView.postDelayed(loginRefreshRunnable, LOGIN_REFRESH_DELAY_MS);
      } else {
        loginRefreshRunnable.run();
      }
      // Opens the detail link that getScheme stored when it sent the user to log in, but only if
      // it points at the information host.
      if (urll != null && isTrustedUrl(urll)) {
        Intent in = MineInformationActivity.startIntent(getActivity());
        in.putExtra("url", urll);
        in.putExtra("back", true);
        startActivity(in);
      }
      SharedPreferencesUtils.getInstance().set("needclear", 1);
    }
  }

  @Subscribe
  public void onEventMainThread(ConfigDataBean configDataBean) {
    // A config with id 1 loads its info_version value as the page URL.
    if (1 == configDataBean.id) {
      webViewHelp.initWebView(configDataBean.config.info_version);
    }
  }

  @Subscribe
  public void onEventMainThread(String what) {
    if ("information_reload".equals(what)) {
      refresh();
    } else if ("infoUrl".equals(what)) {
      if (webViewHelp != null) {
        webViewHelp.initWebView(targetUrl);
      }
    } else if ("webViewClearCache".equals(what)) {
      if (webView != null) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
      }
    }
  }

  /**
   * 监听屏幕状态变化
   */
  @Subscribe
  public void onEventMainThread(ScreenStatusEvent event) {
    if (event == null || webView == null) return;

    // Only statuses 0, 1 and 2 are passed to the page; for status 1 the call is
    // "javascript:getScreenStatus(1)".
    if (event.status == 0 ||
        event.status == 1 ||
        event.status == 2) {

      final int screenStatus = event.status; // 声明一个final变量

      // Posting defers the JavaScript call until after the current event and re-checks the WebView
      // when it runs.
      webView.post(new Runnable() {
        @Override
        public void run() {
          if (webView != null) {
            webView.loadUrl("javascript:getScreenStatus(" + screenStatus + ")");
          }
        }
      });
    }
  }

  /**
   * 注册屏幕状态接收器
   */
  private void registerScreenStateReceiver() {
    if (getActivity() == null) return;

    screenStateReceiver = new ScreenStateReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 用户按Home键等
    // Registered on the activity, so it must be unregistered from the same activity in onDestroy.
    getActivity().registerReceiver(screenStateReceiver, filter);
  }

  /**
   * 注销屏幕状态接收器
   */
  private void unregisterScreenStateReceiver() {
    if (screenStateReceiver != null && getActivity() != null) {
      try {
        getActivity().unregisterReceiver(screenStateReceiver);
      } catch (Exception e) {
        // 有些设备可能没有注册也会抛异常
      }
      // Clearing the field makes a second call a no-op.
      screenStateReceiver = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    webViewHelp.onResume();
    // When MainActivity marks a pending deep link, the intent is read again only for its side
    // effects; the returned URL is ignored.
    if (getActivity() instanceof MainActivity &&((MainActivity) getActivity()).isSkip) {
      getScheme();
    }
  }

  @Override public void onPause() {
    super.onPause();
    webViewHelp.onPause();
  }

  @Override public void onDestroy() {
    // Pending reload runnables are removed before teardown so they cannot touch a destroyed
    // WebView.
    if (webView != null) {
      webView.removeCallbacks(loginRefreshRunnable);
      webView.removeCallbacks(logoutReloadRunnable);
    }
    // 注销屏幕状态广播接收器
    unregisterScreenStateReceiver();

    super.onDestroy();
    webViewHelp.onDestroy();
    EventBus.getDefault().unregister(this);

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    webViewHelp.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Reloads whatever page is current, unlike refreshHome which returns to the base information
   * URL.
   */
  public void refresh () {
    webView.reload();
  }

  public void refreshHome () {
    webView.loadUrl(BaseUrl.HYJ_INFO_MATION);
  }

  /**
   * Steps back in web history on Back; the key event is not reported as consumed.
   */
  public void onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
      webView.goBack();
    }
  }

  public void ivIsShow(boolean visible){
    if (visible){
      mIvBack.setVisibility(View.VISIBLE);
    }else {
      mIvBack.setVisibility(View.GONE);
    }
  }

  /**
   * Detail link saved from a deep link while no user is logged in; read by the LoginEvent handler
   * and cleared by the logout reload.
   */
  String urll;

  /**
   * Returns a page URL only for a "showInformationExam" link whose Base64-encoded target decodes
   * to a trusted URL; every other case returns null after any side effect. Needs an attached
   * activity, since getActivity() is dereferenced directly.
   */
  public String getScheme() {
    Uri uri = getActivity().getIntent().getData();
    if (uri != null) {
      String url_all = uri.toString();  //完整的url信息
      Log.e(TAG, "url: " + uri);
      String scheme = uri.getScheme();  //scheme部分
      Log.e(TAG, "scheme: " + scheme);
      String host = uri.getHost();  //host部分
      Log.e(TAG, "host: " + host);

      if ("showInformationExam".equals(host)) {
        String startUrl = getStartUrl(uri);

        byte[] bytes = new byte[0];
        // java.util.Base64 exists only from API 26, so older devices use android.util.Base64
        // instead.
        if (startUrl != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          bytes = Base64.getDecoder().decode(startUrl);
        } else if (startUrl != null) {
          bytes = android.util.Base64.decode(startUrl, android.util.Base64.DEFAULT);
        }
        try {
          String examUrl = new String(bytes, "utf-8");
          if (isTrustedUrl(examUrl)) {
            ((MainActivity) getActivity()).fade(true);
            // This early return skips the isSkip reset below.
            return examUrl;
          }
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      } else if ("showInformationDetail".equals(host)) {
        /***华佑信息*/
      } else if ("showOrderDetail".equals(host)) {
        //华佑信息
        if (AccountDataManager.getInstance().getUserInfo()==null) {
          // Without a logged-in user the link is stored and login is shown; otherwise the detail
          // screen opens directly.
          urll = getStartUrl(uri);
          startActivity(UserLoginAct.startUserLoginAct(getActivity()));
        }else{
          startMineActivity(uri);
        }
      }else if ("jionProject".equals(host)) {
        //项目
        if (AccountDataManager.getInstance().getUserInfo()==null) {
          urll = getStartUrl(uri);
          startActivity(UserLoginAct.startUserLoginAct(getActivity()));
        }else{
          startMineActivity(uri);
        }
      }
      // Clears the flag so onResume does not process the same link again.
      if (getActivity() instanceof MainActivity &&((MainActivity) getActivity()).isSkip) {
        ((MainActivity) getActivity()).isSkip = false;
      }

    }
    return null;
  }

  /**
   * Takes everything from the first "http" to the end of the link and URL-decodes it. If "http" is
   * missing, indexOf gives -1, substring throws, and null is returned.
   */
  private String getStartUrl(Uri uri){
    String urlStr = null;
    try {
      int url_start = uri.toString().indexOf("http");
      String urll = uri.toString().substring(url_start, uri.toString().length());

      urlStr = URLDecoder.decode(urll, "UTF-8");
    } catch (Exception e) {
      return null;
    }

    return urlStr;
  }



  /** Only http or https pages on the information host may open with the user's session. */
  private boolean isTrustedUrl(String url) {
    Uri target = Uri.parse(url);
    // Matches the host case-insensitively against the information host and accepts only http or
    // https; a URL with no host fails because equalsIgnoreCase(null) is false.
    String trustedHost = Uri.parse(BaseUrl.HYJ_INFO_MATION).getHost();
    return trustedHost != null && trustedHost.equalsIgnoreCase(target.getHost())
        && ("https".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(target.getScheme()));
  }

  /**
   * Repeats getStartUrl's extraction and opens the detail screen with a back flag, silently
   * ignoring URLs that fail the host check.
   */
  private void startMineActivity(Uri uri){
    int url_start = uri.toString().indexOf("http");
    String urll = uri.toString().substring(url_start, uri.toString().length());
    try {
      String url = URLDecoder.decode(urll, "UTF-8");
      if (!isTrustedUrl(url)) {
        return;
      }
      Intent in = MineInformationActivity.startIntent(getActivity());
      in.putExtra("url", url);
      in.putExtra("back", true);
      startActivity(in);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  public void getPopup(String latitude, String longitude, String street){
    mPop = new ShopDetailsMap(getActivity().getApplicationContext());
    // The popup is shown only when hideBtnMap returns 1; any other count shows a toast saying no
    // map app is installed.
    int count=mPop.hideBtnMap(getActivity().getApplicationContext());
    if(count==1){
      mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
        @Override
        public void setOnItemClick(View view) {
          try {

            // Any exception thrown while building or starting an intent is swallowed, so a failed
            // launch leaves no message.
            switch (view.getId()) {
              case R.id.btn_clear:
                mPop.dismiss();
                break;
              case R.id.btn_baidu_map: {
                mPop.dismiss();
                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/direction?region=beijing&destination=latlng:"+latitude+","+longitude+"|name:"+street+"&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"));
                startActivity(intent);
                break;
              }
              case R.id.btn_gaode_map: {
                Intent intent;
                // With both coordinates empty they are put into the link unconverted; otherwise
                // they are converted first. For latitude "22.5" and longitude "114.0",
                // bdToGaoDe(22.5, 114.0) runs, and position[1] fills dlat while position[0] fills
                // dlon.
                if (StringUtil.isEmpty(latitude) && StringUtil.isEmpty(longitude)) {
                  intent = new Intent("android.intent.action.VIEW",
                          Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="+latitude+"&dlon="+longitude+"&dname="+street+"&dev=0&t=0"));
                } else {
                  double[] position = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  intent = new Intent("android.intent.action.VIEW",
                          Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="+position[1]+"&dlon="+position[0]+"&dname="+street+"&dev=0&t=0"));
                }
                startActivity(intent);
                mPop.dismiss();
                break;
              }
              case R.id.btn_tx_map: {
                Intent intent;
                if (StringUtil.isEmpty(latitude) && StringUtil.isEmpty(longitude)) {
                  intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="+street+"&tocoord="+latitude+","+longitude+"&policy=0&referer=appName"));

                } else {
                  double[] position = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
                  intent = new Intent("android.intent.action.VIEW",Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="+street+"&tocoord="+position[1]+","+position[0]+"&policy=0&referer=appName"));
                }
                startActivity(intent);
                mPop.dismiss();
                break;
              }
            }
          } catch (Exception e) {
          }
        }
      });
      // Anchored to the WebView at the bottom edge, with no offset.
      mPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }else{
      ToastUtil.customToastGravity(getActivity(), "你没有安装任何地图", 0, Gravity.CENTER, 0, 0);
    }
  }


  /**
   * 百度坐标(bd09ll)转高德坐标(gcj02)，返回 {经度, 纬度}
   */
  private double[] bdToGaoDe(double bd_lat, double bd_lon) {
    // Subtracts fixed offsets from the input, turns the result into a radius and an angle, nudges
    // both by small sine and cosine terms, and converts back. Index 0 is longitude and index 1
    // latitude, the reverse of the argument order.
    final double X_PI = Math.PI * 3000.0 / 180.0;
    double[] gd_lat_lon = new double[2];
    double x = bd_lon - 0.0065, y = bd_lat - 0.006;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
    gd_lat_lon[0] = z * Math.cos(theta);
    gd_lat_lon[1] = z * Math.sin(theta);
    return gd_lat_lon;
  }
}
