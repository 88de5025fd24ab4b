/*
 * Hosts a full-height web view for the information pages and decides which address it opens first:
 * a trusted URL decoded from a deep link, then a cached address, then a fragment argument, each
 * later source overriding the earlier. Deep links with other hosts instead open a login screen or
 * a separate detail activity and leave the web view on its default. After setup, EventBus events
 * and the login screen's refresh callback reload or repoint the page, while lifecycle calls are
 * forwarded to WebViewHelp. A test button opens a bottom popup that hands a destination to
 * whichever map app the user picks, converting coordinates first for two of them.
 */
package com.calrevo.hyj.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.event.ApplyLoginEvent;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.h5.WebViewHelp;
import com.calrevo.hyj.h5.plugins.HMediaPlugin;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.AccountLoginActivity;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.popup.CustomPopupWindow;
import com.calrevo.hyj.view.popup.ShopDetailsMap;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 信息的h5
 */

public class InformationH5Fragment extends HYJFragment implements AccountLoginActivity.InformationRefresh {


    /**
     * Created in initH5; the lifecycle and event methods call it without a null check, so they
     * rely on initH5 having run.
     */
    WebViewHelp webViewHelp;

    @Bind(R.id.iv_back)
    RelativeLayout mIvBack;
    /**
     * Default page address, replaced in initH5 and loaded again on logout.
     */
    private String targetUrl = "https://wap.portal.example";
    /**
     * Instance is created only to register this fragment as its InformationRefresh callback; the
     * registration is released in onDestroy.
     */
    AccountLoginActivity mAccountLoginActivity;

    @Bind(R.id.webView)
    CustomWebView webView;
    @Bind(R.id.btn_test)
    Button mBtnTest;
    /**
     * Replaced by a new popup on every getPopup call; the item listener reads this field to
     * dismiss it.
     */
    private ShopDetailsMap mPop;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_h5_information;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without that unregister, events would keep
        // reaching a destroyed fragment.
        EventBus.getDefault().register(this);

        initH5();
        mAccountLoginActivity = new AccountLoginActivity();
        mAccountLoginActivity.setRefresh(this);

        mBtnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes empty coordinates, so the map branches take their empty-coordinate paths
                // and bdToGaoDe is never called from here.
                getPopup("","","龙华汽车站");
            }
        });
    }

    /**
     * 可见时设置输入模式并选中底部导航
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 需要加上getActivity() != null
        if (isVisibleToUser && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            ((MainActivity) getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        }
    }

    /**
     * 初始化信息h5, 地址优先取自getArguments, 其次scheme, 无scheme时取缓存
     */
    private void initH5() {
        // getScheme also has side effects: for order or project links it starts another activity
        // here, and it returns a URL only for an accepted exam link.
        String hostUrl = getScheme();
        if (hostUrl != null && hostUrl.length() > 0) {
            targetUrl = hostUrl;
        }
        String cachedUrl = AccountDataRepository.instance().gearDataStorageCache.getString("infomation", "");
        // The cache is used only when the deep link gave nothing, so it never overrides a scheme
        // URL.
        if (!StringUtil.isEmpty(cachedUrl) && StringUtil.isEmpty(hostUrl)) {
            targetUrl = cachedUrl;
        }
        webViewHelp = new WebViewHelp(webView, this);

        // Applied last, so a non-empty targetUrl argument wins over both the scheme and the cache.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("targetUrl"))) {
            targetUrl = getArguments().getString("targetUrl");
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1920 px screen with a 72 px status bar gives the web view 1848 px.
        webView.getLayoutParams().height = dm.heightPixels - getStatusHeight();
        webViewHelp.initWebView(targetUrl);
        webViewHelp.setOnWebViewHelpViewListener(new HMediaPlugin.OnHMediaPluginiewListener() {
            @Override
            public void onFadeBottomNavBar(boolean isFade) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).fade(isFade);

                } else if (getActivity() instanceof MineInformationActivity) {
                    ((MineInformationActivity) getActivity()).fade(isFade);

                }
            }
        });
        // Inside MainActivity the finish signal steps back in web history and isShow is ignored;
        // inside MineInformationActivity isShow is passed on to showfinish.
        webViewHelp.setOnwebViewHelpBottomFinishListener(new HMediaPlugin.OnButtomListener() {
            @Override
            public void onFinishBottom(boolean isShow) {
                if (getActivity() instanceof MainActivity) {
                    if (webView != null) {
                        webView.goBack();
                    }

                } else if (getActivity() instanceof MineInformationActivity) {
                    ((MineInformationActivity) getActivity()).showfinish(isShow);

                }

            }
        });

        if (null != webView) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unconsumed, so the view's default
                    // long-press handling still runs.
                    return false;
                }
            });
        }
    }

    private int getStatusHeight() {
        int result = 0;
        // Looks up the platform's own dimension; if it is not found the id is 0, the height stays
        // 0 and the web view takes the full screen height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Subscribe
    public void onMessageEvent(WebViewGoBackEvent event) {
        // The canGoBack guard makes this event a no-op when the web view is on its first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 登录
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Only logout acts: the base address is loaded again and only the fade listener is
        // re-attached; the bottom-finish listener from initH5 is not set again here.
        if (event.isLoginOut()) {
            webViewHelp.initWebView(targetUrl);
            webViewHelp.setOnWebViewHelpViewListener(new HMediaPlugin.OnHMediaPluginiewListener() {
                @Override
                public void onFadeBottomNavBar(boolean isFade) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).fade(isFade);

                    } else if (getActivity() instanceof MineInformationActivity) {
                        ((MineInformationActivity) getActivity()).fade(isFade);

                    }

                }
            });

        }
    }

    /**
     * 申请登录
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ApplyLoginEvent event) {
        // Status 0 reloads the current page; any other status is ignored.
        if (event.status == 0) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * config
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(ConfigDataBean event) {
        //信息的config
        if (1 == event.id) {
            // Id 1 marks the information config; its info_version value is loaded as the page
            // address, but targetUrl is unchanged, so a later logout returns to targetUrl.
            webViewHelp.initWebView(event.config.info_version);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        webViewHelp.onResume();

        if (getActivity() instanceof MainActivity) {
            // The returned URL is discarded here; the call runs only for its side effects, such as
            // opening order or project screens.
            if (((MainActivity) getActivity()).isSkip) {
                getScheme();
            }

        }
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
        // Drops the callback so the login screen no longer calls refresh on this fragment.
        if (mAccountLoginActivity != null) {
            mAccountLoginActivity.removeRefresh();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
    }

    //刷新
    public void refresh() {
        webView.reload();
    }

    //刷新首页
    public void refreshHome() {
        // Loads the fixed default address, not targetUrl, so a scheme, cached or argument address
        // is not restored.
        webView.loadUrl("https://wap.portal.example");
    }

    @Override
    public void setRefresh() {
        // Callback from AccountLoginActivity; it only reloads the page already shown.
        refresh();
    }

    /**
     * 安卓实体按键回退
     *
     * @param keyCode
     * @param event
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Nothing is returned, so the caller cannot tell whether the back key was used; on the
        // first page this does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//按返回键  && webview.canGoBack()
            webView.goBack();// 返回上一页面
        }
    }


    public void ivIsShow(boolean isShow) {
        if (isShow) {
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the layout space the back area took, unlike INVISIBLE.
            mIvBack.setVisibility(View.GONE);
        }
    }


    /**
     * 得到分辨率高宽
     */
    public void getDDD() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int dWidthPixels = outMetrics.widthPixels;
        int dHeightPixels = outMetrics.heightPixels;
        float dDensity = outMetrics.density;
        int dDensityDpi = outMetrics.densityDpi;
    }

    //scheme

    public String getScheme() {
        // Reads the hosting activity's launch intent on every call, so the same link is handled
        // again each time while that intent keeps its data.
        Intent intent = getActivity().getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String string = uri.toString();
            Log.e(TAG, "url: " + uri);

            String scheme = uri.getScheme();
            Log.e(TAG, "scheme: " + scheme);

            String host = uri.getHost();
            Log.e(TAG, "host: " + host);

            // The url parameter holds Base64 text; it is decoded as UTF-8, the bottom navigation
            // is faded, and the result is returned only if isTrustedUrl accepts it. This branch
            // returns before the isSkip reset below.
            if ("showInformationExam".equals(host)) {//考试 /学习
                String jionProjectUrl = uri.getQueryParameter("url");
                //--base64
                byte[] bytes = new byte[0];
                // java.util.Base64 exists only from API 26, so older devices use the android.util
                // decoder with DEFAULT flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bytes = Base64.getDecoder().decode(jionProjectUrl);
                } else {
                    bytes = android.util.Base64.decode(jionProjectUrl, android.util.Base64.DEFAULT);
                }
                try {
                    String examUrl = new String(bytes, "utf-8");
                    if (!isTrustedUrl(examUrl)) {
                        return null;
                    }
                    ((MainActivity) getActivity()).fade(true);
                    return examUrl;
                } catch (UnsupportedEncodingException e) {
                    // On this exception control falls through to the isSkip reset and the method
                    // returns null.
                    e.printStackTrace();
                }
                //--base64

            } else if ("showInformationDetail".equals(host)) {//信息详情

            } else if ("showOrderDetail".equals(host)) {

                // No apply token means the user is not logged in: the login screen is opened with
                // the target url; otherwise the detail screen opens directly.
                if (AccountDataRepository.instance().getApplyTokenBean() == null) {
                    String orderDetailUrl = uri.getQueryParameter("url");
                    Intent i = NewAccountLoginActivity.startIntent(getActivity(), orderDetailUrl);
                    startActivity(i);
                } else {
                    startMineActivity(uri);
                }

            } else if ("jionProject".equals(host)) {//entry 项目

                if (AccountDataRepository.instance().getApplyTokenBean() == null) {
                    String jionProjectUrl = uri.getQueryParameter("url");
                    Intent i = NewAccountLoginActivity.startIntent(getActivity(), jionProjectUrl);
                    startActivity(i);
                } else {
                    startMineActivity(uri);
                }

            }

            // Clearing isSkip stops onResume from running getScheme again for this link.
            if (getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).isSkip) {
                    ((MainActivity) getActivity()).isSkip = false;
                }
            }

        }

        // Null tells initH5 to fall back to the cached or default address.
        return null;

    }


    private boolean isTrustedUrl(String url) {
        Uri target = Uri.parse(url);
        String host = target.getHost();
        return ("https".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(target.getScheme()))
                && host != null && host.toLowerCase().endsWith(".portal.example");
    }

    private void startMineActivity(Uri uri) {
        String orderDetailUrl = uri.getQueryParameter("url");

        // 根据指定的编码解码
        try {
            // Here the url is percent-encoded, unlike the Base64 exam link; it is decoded before
            // the check, and an address that fails the check opens nothing.
            String decode = URLDecoder.decode(orderDetailUrl, "UTF-8");
            if (!isTrustedUrl(decode)) {
                return;
            }
            Intent i = MineInformationActivity.startIntent(getActivity());
            i.putExtra("url", decode);
            i.putExtra("back", true);
            startActivity(i);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getPopup(String latitude, String Longitude,String name) {
        // A new popup is built on the application context; when hideBtnMap returns 1 the button
        // listener is attached, and for any other value a toast says no map app is installed.
        mPop = new ShopDetailsMap(getActivity().getApplicationContext());

        if (mPop.hideBtnMap(getActivity().getApplicationContext()) == 1) {
            mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
                @Override
                public void setOnItemClick(View view) {
                    switch (view.getId()) {
                        case R.id.btn_clear:
                            mPop.dismiss();
                            break;

                        case R.id.btn_baidu_map:
                            mPop.dismiss();
                            Intent intent = new Intent();
                            // Coordinates and name are concatenated as given and declared as
                            // bd09ll, so this app gets them without conversion.
                            intent.setData(Uri.parse("baidumap://map/direction?region=beijing&destination=latlng:" + latitude + "," + Longitude + "|name:" + name + "&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"));
                            startActivity(intent);
                            break;

                        case R.id.btn_gaode_map:

                            // When both values are empty, the empty strings go straight into dlat
                            // and dlon and only the destination name carries the target.
                            if (StringUtil.isEmpty(latitude) && StringUtil.isEmpty(Longitude)) {
                                Intent intent2 = new Intent("android.intent.action.VIEW",
                                        android.net.Uri.parse("androidamap://route?sourceApplication=appName"
                                                + "&" +
                                                "slat=" + "&" +
                                                "slon=" + "&" +
                                                "sname=" + "我的位置" + "&" +
                                                "dlat=" + latitude + "&" +
                                                "dlon=" + Longitude + "&" +
                                                "dname=" + name + "&" +
                                                "dev=" + 0 + "&" +
                                                "t=" + 0));
                                startActivity(intent2);
                            } else {

                                // 百度坐标转换为高德坐标
                                double[] doubles = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(Longitude));

                                // The converted array holds longitude at index 0 and latitude at
                                // index 1, which is why dlat takes doubles[1] and dlon takes
                                // doubles[0].
                                Intent intent2 = new Intent("android.intent.action.VIEW",
                                        android.net.Uri.parse("androidamap://route?sourceApplication=appName"
                                                + "&" +
                                                "slat=" + "&" +
                                                "slon=" + "&" +
                                                "sname=" + "我的位置" + "&" +
                                                "dlat=" + doubles[1] + "&" +
                                                "dlon=" + doubles[0] + "&" +
                                                "dname=" + name + "&" +
                                                "dev=" + 0 + "&" +
                                                "t=" + 0));
                                startActivity(intent2);
                            }

                            mPop.dismiss();
                            break;
                        case R.id.btn_tx_map:

                            if (StringUtil.isEmpty(latitude) && StringUtil.isEmpty(Longitude)) {
                                Intent intent4 = new Intent("android.intent.action.VIEW",
                                        android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + name + "&tocoord=" + latitude + "," + Longitude + "&policy=0&referer=appName"));
                                startActivity(intent4);
                            } else {
                                // 百度坐标转换后传给腾讯地图
                                double[] doubles = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(Longitude));
                                // Uses the same conversion; tocoord is written latitude first,
                                // then longitude.
                                Intent intent4 = new Intent("android.intent.action.VIEW",
                                        android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + name + "&tocoord=" + doubles[1] + "," + doubles[0] + "&policy=0&referer=appName"));
                                startActivity(intent4);
                            }

                            mPop.dismiss();
                            break;
                    }
                }
            });
        } else {
            ToastUtil.customToastGravity(getContext(),"你没有安装任何地图",0, Gravity.CENTER,0,0);
        }

        // The popup is shown at the bottom of the web view whether or not the listener was
        // attached, so in the no-app case its buttons do nothing.
        mPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Subtracts fixed offsets from the input, applies small corrections to the resulting radius
     * and angle, then converts back to x and y. Example: latitude 0.006 and longitude 0.0065 give
     * x = y = 0, so z = 0 and the result is (0, 0) whatever theta is.
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // Holds π·3000/180, about 52.36, which scales the angles fed to the small sine and cosine
        // corrections.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        // Index 0 is derived from the longitude offset x and index 1 from the latitude offset y,
        // the order the map branches depend on.
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

}
