/*
 * Connects a CustomWebView to a plugin engine that exposes five native plugins to page script,
 * then carries out what those plugins ask for by starting activities, services, threads and device
 * features for a hosting Fragment. initWebView builds the engine, the chrome and web clients, the
 * settings and the image selectors, and then registers a listener on each plugin. Nothing else
 * works before it runs, because mPluginEngine is created there. Many callbacks launch a screen
 * under a fixed request code, and the host must forward results to onActivityResult, which maps
 * each code back to the plugin that answers the page. TO_INDEX_APPLY_SYSTEM and isCamera carry
 * state from a camera or gallery request to its later result, so the image reaches the right
 * selector and plugin.
 */
package com.calrevo.hyj.h5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kernal.plateid.controller.ImportPicRecog;
import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;
import com.tencent.mobileqq.webviewplugin.CustomWebChromeClient;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.mobileqq.webviewplugin.DefaultPluginRuntime;
import com.tencent.mobileqq.webviewplugin.PluginInfo;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPluginConfig;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.tencent.smtt.sdk.WebSettings;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AMapActivity;
import com.calrevo.hyj.activity.AddressSearchActivity;
import com.calrevo.hyj.activity.CitySelectActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.activity.WebActivity;
import com.calrevo.hyj.bean.BaseBean;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bean.PrintWebBean;
import com.calrevo.hyj.bean.ProjectAddressParams;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.bleconnet.activity.ConnectBluetoothActivity;
import com.calrevo.hyj.bleconnet.activity.ShowCameraActivity;
import com.calrevo.hyj.bleconnet.bean.NotifyCameraInfo;
import com.calrevo.hyj.btprint.BtManager;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivity;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.event.BaiduEvent;
import com.calrevo.hyj.fragment.ApplicationPlatFormFragment;
import com.calrevo.hyj.fragment.InformationH5Fragment;
import com.calrevo.hyj.h5.params.MapBean;
import com.calrevo.hyj.h5.plugins.AppPlatFormPlugin;
import com.calrevo.hyj.h5.plugins.HMediaPlugin;
import com.calrevo.hyj.h5.plugins.InformationPlugin;
import com.calrevo.hyj.h5.plugins.LocationPlugin;
import com.calrevo.hyj.h5.plugins.TestPlugin;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.manager.VoiceManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.activity.NewAccountRegistActivity;
import com.calrevo.hyj.module.apply.presenter.ApplyRoleProjectPresenter;
import com.calrevo.hyj.module.finance.activity.FinanceRechargeMoneyActivity;
import com.calrevo.hyj.module.local.activity.LocalApplyWebActivity;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.service.UploadSerice;
import com.calrevo.hyj.utils.AndroidUtil;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.voice.BaiduVoiceManager;

import es.dmoral.toasty.Toasty;

import quarono.activity.AddCameraActivity;
import quarono.base.QuaroNoInstance;
import quarono.base.QuaroNoInstances;
import quarono.bean.MyCameras;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.activity.NewCaptureActivity;
import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.controll.GearImageMatisseSelector;

/**
 * webView辅助类
 */
public class WebViewHelp implements InformationPlugin.shareUrl {
    /**
     * Read from fragment.getActivity() once, in the constructor, so it stays null if the fragment
     * was not attached at that point. Callbacks use it as the context for intents, services,
     * toasts and system services.
     */
    private Activity activity;
    /**
     * Created only in initWebView. Every getPluginByKey lookup, including those in the setter
     * methods and in onActivityResult, needs initWebView to have run first.
     */
    protected WebViewPluginEngine mPluginEngine;
    CustomWebChromeClient customWebChromeClient;
    CustomWebView webView;
    private Fragment fragment;
    //相册、相机
    private GearImageDefaultSelector gearImageDefaultSelector;
    private GearImageMatisseSelector gearImageMatisseSelector;
    /**
     * Routing flag written just before each camera or gallery request. 0 sends the chosen image
     * back through the "system" plugin and 1 through the "apply" plugin. The selector listeners
     * read it when the result arrives, so the last request made decides where a result goes.
     */
    private int TO_INDEX_APPLY_SYSTEM = 0;

    private int index;
    ImportPicRecog importPicRecog;
    private OfflinePlugin mOfflinePlugin;
    /**
     * 是否为相机（否则为相册）
     */
    boolean isCamera;

    /**
     * Inserted into the engine in initWebView. The second argument of each entry is the key that
     * later getPluginByKey calls use, so "location", "system", "information" and "apply" must
     * match the lookups throughout this class.
     */
    private PluginInfo[] pluginInfos = {
            new PluginInfo(TestPlugin.class, "test", "test ", "1.0"),
            new PluginInfo(LocationPlugin.class, "location", "location ", "1.0"),
            new PluginInfo(HMediaPlugin.class, "system", "system ", "1.0"),
            new PluginInfo(InformationPlugin.class, "information", "information ", "1.0"),
            new PluginInfo(AppPlatFormPlugin.class, "apply", "apply ", "1.0"),
    };
    TextToSpeech textToSpeech;
    InformationPlugin mInformationPlugin;
    /**
     * Used only by toSimulateClick, which calls it from a worker thread.
     */
    ApplyRoleProjectPresenter applyRoleProjectPresenter=new ApplyRoleProjectPresenter();
    /**
     * The fragment must already be attached when this runs, because activity is copied from it
     * here and never refreshed. No plugin engine exists until initWebView is called.
     */
    public WebViewHelp(CustomWebView webView, Fragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        mInformationPlugin = new InformationPlugin();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(String url) {
        // The runtime ties the engine to this webView and activity. The plugins are inserted right
        // after, so initPluginListener can find them by key.
        mPluginEngine = new WebViewPluginEngine(WebViewPluginConfig.list, new DefaultPluginRuntime(webView, getActivity()));
        if (mPluginEngine != null) {
            mPluginEngine.insertPlugin(pluginInfos);
        }

        // Created lazily with the activity context and kept in the field. toImageDiscernPlate
        // reuses it and rebuilds it only if it is still null.
        if (importPicRecog == null) {
            importPicRecog = new ImportPicRecog(activity);
        }

        if (customWebChromeClient == null) {
            // The chrome client shares the engine and fragment. onActivityResult later reads its
            // pending file-chooser callbacks and IMG_PATH for request codes 10000 and 9999.
            customWebChromeClient = new CustomWebChromeClient(mPluginEngine, fragment);
        }

        if (webView != null) {
            webView.setWebChromeClient(customWebChromeClient);
            // Returning true consumes every long press, so the WebView's own long-press handling,
            // such as text selection, never starts.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            WebSettings settings = webView.getSettings();

            settings.setSupportZoom(false);// 不支持缩放
            settings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
            /*
             * 缩放至屏幕的大小
             */
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);//设置可以访问文件
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            /*
             * 允许加载js
             */
            settings.setJavaScriptEnabled(true);
            //设置userAngnet
            settings.setUserAgentString("QQJSSDK/1.0.0 Android AndroidQQ");
            //配置授权获取的方式
            AuthorizeConfig.setClass(QQAuthorizeConfig.class);

            // Built with the application context so the plugin does not hold the activity.
            // onDestroy releases it.
            mOfflinePlugin = new OfflinePlugin(fragment.getContext().getApplicationContext(), webView);
            HYJWebViewClient hyjWebViewClient = new HYJWebViewClient(mPluginEngine, getActivity(), webView, fragment);
            webView.setWebViewClient(hyjWebViewClient);
            //通过反射禁止文件URL的跨域访问
            try {
                // The setter is reached by reflection and guarded to API 16 and above. If the
                // settings class lacks it, the exception is printed and loading goes on with
                // whatever the default is.
                if (Build.VERSION.SDK_INT >= 16) {
                    Class<?> clazz = webView.getSettings().getClass();
                    Method method = clazz.getMethod(
                            "setAllowUniversalAccessFromFileURLs", boolean.class);
                    if (method != null) {
                        method.invoke(webView.getSettings(), false);
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // The page is loaded through HYJWebViewClient rather than through the view directly.
            // Listeners and image selectors are attached only afterwards and only inside the
            // webView null check, so a null webView leaves both selectors unset.
            hyjWebViewClient.loadUrl(url);
            initPluginListener();
            initImageSelector();
            if (mInformationPlugin != null) {
                mInformationPlugin.setmUrl(this);
            }
        }
    }

    /**
     * 初始化插件回调
     */
    private void initPluginListener() {
        // Each plugin is fetched by its registered key and given an anonymous listener. A null
        // lookup skips wiring for that plugin without any error.
        LocationPlugin location = (LocationPlugin) mPluginEngine.getPluginByKey("location");
        if (location != null) {
            location.setLocationPluginListener(new LocationPlugin.OnLocationPluginListener() {

                @Override
                public void startLocation(ProjectAddressParams params) {
                    if (params != null) {
                        String city = params.city;
                    }
                    if (fragment != null) {
                        // The chosen address comes back under request code 1001, where
                        // onActivityResult passes the "data" extra to
                        // LocationPlugin.callbackAddress.
                        fragment.startActivityForResult(AddressSearchActivity.startIntent(getActivity()), 1001);
                    }
                }

                @Override
                public void startLocationCity() {
                    if (fragment != null) {
                        // A chosen city returns under code 1002 as the "cityName" extra and is
                        // handed to LocationPlugin.callbackChangeCity.
                        fragment.startActivityForResult(CitySelectActivity.startIntent(getActivity()), 1002);
                    }
                }
            });
        }
        HMediaPlugin hMediaPlugin = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
        if (hMediaPlugin != null) {
            hMediaPlugin.setOnHMediaPluginListener(new HMediaPlugin.OnHMediaPluginListener() {
                @Override
                public void startCamera() {
                    // isCamera makes onActivityResult forward the result to the default (camera)
                    // selector. A routing value of 0 sends the captured path back through
                    // HMediaPlugin as a file URI.
                    isCamera = true;
                    TO_INDEX_APPLY_SYSTEM = 0;
                    gearImageDefaultSelector.toCamera();
                }

                @Override
                public void startGallery(int num) {
                    isCamera = false;
                    TO_INDEX_APPLY_SYSTEM = 0;
                    // The limit is set on every call, overriding the default of 9 set in
                    // initImageSelector. For example, num 3 lets the user pick at most three
                    // images for this request.
                    gearImageMatisseSelector.maxSelectableCount(num);
                    gearImageMatisseSelector.selectorImage();
                }

                @Override
                public void startToWebBrowser(String url) {
                    // URLs matching openWithBrowser go to an external viewer through ACTION_VIEW.
                    // All others open in the app's own WebActivity.
                    if (openWithBrowser(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        getActivity().startActivity(intent);
                    } else {
                        getActivity().startActivity(WebActivity.startIntent(getActivity(), url));
                    }
                }

                @Override
                public void scanQrCodes(int flag) {
                    Intent intent = new Intent(getActivity(), NewCaptureActivity.class);
                    // onActivityResult reads "nativeUrl" back from the returned intent under codes
                    // 1008/1008. 0 sends the scanned text to the page, and any other value makes
                    // the app act on it natively.
                    intent.putExtra("nativeUrl", flag);
                    if (fragment != null) {
                        //扫一扫
                        fragment.startActivityForResult(intent, 1008);
                    }
                }

                @Override
                public void getVersion() {
                    if (hMediaPlugin != null && activity != null) {
                        // The page receives the installed version code as a decimal string.
                        hMediaPlugin.callbackVersion(String.valueOf(AndroidUtil.getVersionCode(activity.getApplicationContext())));
                    }
                }

                @Override
                public void BackToMember() {
                    //返回  我的界面
                    if (getActivity() instanceof MineInformationActivity) {
                        ((MineInformationActivity) getActivity()).finish();
                    } else if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).webGoBack();
                    }
                }
            });
        }
        InformationPlugin informationPlugin = (InformationPlugin) mPluginEngine.getPluginByKey("information");
        if (informationPlugin != null) {
            informationPlugin.setOnInformationPluginListener(new InformationPlugin.OnInformationPluginListener() {
                @Override
                public void toLogin() {
                    // Ignored when hosted by LocalApplyWebActivity. Otherwise a RESULT_OK under
                    // code 1003 makes onActivityResult call InformationPlugin.callbackLogin.
                    if (!(activity instanceof LocalApplyWebActivity)) {
                        if (fragment != null) {
                            fragment.startActivityForResult(NewAccountLoginActivity.startIntent(getActivity()), 1003);
                        }
                    }
                }

                @Override
                public void toRegist() {
                    if (fragment != null) {
                        // A RESULT_OK under code 1004 is matched in onActivityResult but no plugin
                        // is told about it.
                        fragment.startActivityForResult(NewAccountRegistActivity.startIntent(getActivity(), true, 0), 1004);
                    }
                }

                @Override
                public void goToMap(MapBean bean) {
                    if (fragment != null) {
                        fragment.startActivity(AMapActivity.startIntent(getActivity(), bean));
                    }
                }

                @Override
                public void toHome() {
                    // Only an InformationH5Fragment host can refresh its home page. Other fragment
                    // types ignore the request.
                    if (fragment != null && fragment instanceof InformationH5Fragment) {
                        ((InformationH5Fragment) fragment).refreshHome();
                    }
                }

                @Override
                public void finshActivity() {
                    if (getActivity() instanceof MineInformationActivity) {
                        ((MineInformationActivity) getActivity()).finish();
                    } else if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).webGoBack();
                    }
                }

                @Override
                public void toMineFragment() {
                }

                @Override
                public void toMapNavigAtion(String lat, String lon, String address) {
                    //弹窗
                    if (fragment != null) {
                        ((InformationH5Fragment) fragment).getPopup(lon, lat, address);
                    }
                }

                @Override
                public String toIsHomeNative() {
                    // Defaults to 3 when the host is neither known activity. In
                    // MineInformationActivity the static MainActivity.flag is used and also shown
                    // as a toast. For example, a MainActivity whose isNabive() returns 1 answers
                    // "1".
                    int flag = 3;
                    if (getActivity() instanceof MainActivity) {
                        flag = ((MainActivity) getActivity()).isNabive();
                    } else if (getActivity() instanceof MineInformationActivity) {
                        flag = MainActivity.flag;
                        ToastUtil.show(activity, "" + flag, Toast.LENGTH_SHORT);
                    }
                    return String.valueOf(flag);
                }

            });
        }


        AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
        if (appPlatFormPlugin != null) {
            appPlatFormPlugin.setAppPlatFormPluginListener(new AppPlatFormPlugin.OnAppPlatFormPluginListener() {

                @Override
                public void toDiscernPlate(String identityNo) {
                    if (fragment != null) {
                        //车牌识别
                        ((ApplicationPlatFormFragment) fragment).getPermission(1, false);
                    }
                }

                @Override
                public void toImageDiscernPlate(String imgurl) {
                    if (importPicRecog == null) {
                        importPicRecog = new ImportPicRecog(getActivity().getApplicationContext());
                    }
                    try {
                        // Recognition runs synchronously on the calling thread. The page is
                        // answered only when at least one result comes back, and any exception is
                        // printed and swallowed, so the page gets no reply on failure.
                        String[] pics = importPicRecog.recogPicResults(imgurl);
                        if (pics != null && pics.length > 0) {
                            if (appPlatFormPlugin != null) {
                                appPlatFormPlugin.callbackImagePlate(imgurl, pics);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void toBluetoothPrinter(List<PrintWebBean> list, List<PrintWebBean> printList, int len) {
                    //蓝牙打印
                    print(list, printList, len);
                }

                @Override
                public void toWebDataPrinter(PrintBean list, int len) {
                    //网页数据打印
                    ((ApplicationPlatFormFragment) fragment).printWebData(list, len);
                }

                @Override
                public void toWebDataUpload(WebOfflineDataBean list) {
                    ((ApplicationPlatFormFragment) fragment).updateWebData(list);
                }

                @Override
                public void toAddress(boolean isCurrent) {
                    if (fragment != null) {
                        ((ApplicationPlatFormFragment) fragment).getPermission(0, isCurrent);
                    }
                }

                /*
                //经纬度
                 */
                @Override
                public void toCoordinate() {
                    AMapLocationManager.getInstance().startLocation();
                    double longitude = AMapParamsCache.getInstance().getaMapLocation() != null ? AMapParamsCache.getInstance().getaMapLocation().getLongitude() : 0;
                    double latitude = AMapParamsCache.getInstance().getaMapLocation() != null ? AMapParamsCache.getInstance().getaMapLocation().getLatitude() : 0;
                    // The location request is only started here, and the cache is read straight
                    // away. The reply can therefore carry the previous fix, or 0, 0 when no
                    // location is cached yet.
                    appPlatFormPlugin.callbackCoordinate(longitude, latitude);
                }

                @Override
                public void toVoice(String content) {
                    // The stored voice setting picks the engine: an empty setting, or one equal to
                    // that exact label, uses BaiduVoiceManager, and any other value uses
                    // VoiceManager.
                    if (!StringUtil.isEmpty(FileUtil.getVoice())) {
                        if (FileUtil.getVoice().equals("百度语音")) {
                            BaiduVoiceManager.getInstance().speak(activity, content);
                        } else {
                            VoiceManager.getInstance().voice(activity.getApplication(), content);
                        }
                    } else {
                        BaiduVoiceManager.getInstance().speak(activity, content);
                    }
                }

                @Override
                public void toMapAddress() {
                    //跳转至地址选点界面
                    Intent intent = new Intent(activity,
                            AddressSearchActivity.class);
                    // The picked point returns under codes 1009/1009 as the "map" string extra and
                    // reaches AppPlatFormPlugin.callbackAddress unchanged.
                    fragment.startActivityForResult(intent, 1009);
                }

                @Override
                public void toShowtableBar(boolean is) {
                    // Both host activities expose fade; any other host ignores the request.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).fade(is);
                    } else if (activity instanceof MineInformationActivity) {
                        ((MineInformationActivity) activity).fade(is);
                    }
                }

                @Override
                public void toRemind(boolean is) {
                    if (activity instanceof MainActivity)
                        ((MainActivity) activity).applyFade(is);

                }

                /*
                蓝牙连接
                 */
                @Override
                public void toBluetoothConnect() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a new thread, so callbackConnect is invoked off the main
                            // thread. A connected printer is reported as 1 with its device name,
                            // and a disconnected one as 0 with an empty name.
                            BtManager.getInstance().setContext(getActivity());
                            //*----0:未建立连接     1:已建立连接
                            boolean connect = BtManager.getInstance().getStatus();
                            String deviceName = ConnectPrint.getInstance().getBoothName();
                            if (appPlatFormPlugin != null) {
                                if (connect) {
                                    appPlatFormPlugin.callbackConnect(1, deviceName);
                                } else {
                                    appPlatFormPlugin.callbackConnect(0, "");
                                }
                            }
                        }
                    }).start();
                }

                @Override
                public void toOpenBluetooth() {
                    //打开蓝牙
                    Intent blueTooth = new Intent(getActivity(), NewSearchBluetoothActivity.class);
                    blueTooth.putExtra("back", "result");
                    // The search screen returns under codes 10012/10012. onActivityResult reports
                    // its "state" extra, defaulting to 3, together with the current device name.
                    fragment.startActivityForResult(blueTooth, 10012);
                }

                @Override
                public void toStartTrace(BaiduEvent baiduEvent) {
                    //开始轨迹
                    ((ApplicationPlatFormFragment) fragment).isOpen(baiduEvent);
                }

                @Override
                public void toCloseTrace(BaiduEvent baiduEvent) {
                    //结束轨迹
                    ((ApplicationPlatFormFragment) fragment).isOpen(baiduEvent);
                }

                @Override
                public void toLoadingCompleted() {
                    ((ApplicationPlatFormFragment) fragment).loadingCompleted();
                }

                @Override
                public void tofinshWebView() {
                    // Finishes the whole host activity, not just the page.
                    activity.finish();
                }

                @Override
                public void toInputMode(int flag) {
                    //输入模式
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).setInputMode(flag);
                    }
                }

                @Override
                public void toPay() {
                    // A user who is not logged in only sees the login screen, with no result
                    // expected. Otherwise the recharge screen's result under 10020 becomes a
                    // payResult call.
                    if (!(AccountDataRepository.instance().isLogin())) {
                        fragment.startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                    } else {
                        Intent intent = new Intent(activity, FinanceRechargeMoneyActivity.class);
                        intent.putExtra("payResult", 1);
                        fragment.startActivityForResult(intent, 10020);
                    }
                }

                @Override
                public void startCamera() {
                    isCamera = true;
                    // Same as the system camera path, but a routing value of 1 returns the raw
                    // file path through AppPlatFormPlugin.callbackCamera instead of a file URI.
                    TO_INDEX_APPLY_SYSTEM = 1;
                    gearImageDefaultSelector.toCamera();
                }

                @Override
                public void startGallery(int num) {
                    isCamera = false;
                    TO_INDEX_APPLY_SYSTEM = 1;
                    gearImageMatisseSelector.maxSelectableCount(num);
                    gearImageMatisseSelector.selectorImage();
                }

                @Override
                public void toUploadImage(int model) {
                    // Starts UploadSerice with a bare intent; nothing from model is put into it.
                    Intent server = new Intent(activity, UploadSerice.class);
                    activity.startService(server);
                }

                @Override
                public void toWagonBalanceConnect() {
                    //car balance connect
                    fragment.startActivityForResult(ConnectBluetoothActivity.startIntent(activity, 1), 10021);
                }

                /*
                hicCamera连接
                 */
                @Override
                public void toHicCamearConnect(int model) {
                    // Model 0 opens the add-camera screen, whose result comes back under 10031.
                    // Any other model reconnects the stored camera, or reports "0" at once when no
                    // camera info is stored.
                    if (model == 0) {
                        //camera connect
                        fragment.startActivityForResult(AddCameraActivity.startIntent(activity, 1), 10031);

                    } else {
                        if (StringUtil.isEmpty(QuaroNoInstance.getInstance().getCameraInfo())) {
                            appPlatFormPlugin.getCameraConnect("0");
                        } else {
                            QuaroNoInstance.getInstance().connectWebCamear(activity.getApplicationContext());
                            QuaroNoInstance.getInstance().setCameraCallback(new QuaroNoInstance.CameraCallback() {
                                @Override
                                public void isConnect(int statusConnect) {
                                    // Statuses 0, 3 and 5 report "0" and status 4 reports "1".
                                    // Each of these removes the callback first or afterwards, so
                                    // later status changes from the shared instance do not reach
                                    // the page again. Status 1 only logs and keeps waiting.
                                    switch (statusConnect) {
                                        //断开连接
                                        case 0:
                                            Log.d("statusConnect", "断开连接");
                                            QuaroNoInstance.getInstance().removeCameraCallback();
                                            appPlatFormPlugin.getCameraConnect("0");
                                            break;
                                        //连接中
                                        case 1:
                                            Log.d("statusConnect", "连接中");
                                            break;
                                        //密码错误
                                        case 3:
                                            Log.d("statusConnect", "密码错误");
                                            QuaroNoInstance.getInstance().removeCameraCallback();
                                            appPlatFormPlugin.getCameraConnect("0");
                                            break;
                                        //连接成功
                                        case 4:
                                            appPlatFormPlugin.getCameraConnect("1");
                                            QuaroNoInstance.getInstance().removeCameraCallback();
                                            break;
                                        //未知错误
                                        case 5:
                                            Log.d("statusConnect", "未知错误");
                                            QuaroNoInstance.getInstance().removeCameraCallback();
                                            appPlatFormPlugin.getCameraConnect("0");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void toShowCmear(String cameraInfo) {
                    //jiankong
                    fragment.startActivityForResult(ShowCameraActivity.startIntent(activity, cameraInfo), 10041);
                }

                /*
                 getCameraInfo
                  */
                @Override
                public void toCameraInfo() {
                    // Each stored camera is copied into a CameraInfo holding its uid plus its type
                    // and connection values as strings. The list is serialised to JSON and sent
                    // with status "0", and only then is connectList started, so the page sees the
                    // state from before this reconnect.
                    List<MyCameras> myCameras = QuaroNoInstances.getInstance().myCameras;
                    List<NotifyCameraInfo.CameraInfo> cameras = new ArrayList<>();
                    for (int index = 0; index < myCameras.size(); index++) {
                        NotifyCameraInfo notifyCameraInfo = new NotifyCameraInfo();
                        NotifyCameraInfo.CameraInfo cameraInfo = notifyCameraInfo.new CameraInfo();
                        cameraInfo.uid = myCameras.get(index).getUid();
                        cameraInfo.type = myCameras.get(index).type + "";
                        cameraInfo.connect = myCameras.get(index).connectcenter + "";
                        cameras.add(cameraInfo);

                    }
                    String all = GsonUtil.GsonString(cameras);
                    appPlatFormPlugin.callbackCameraInfo("0", all);
                    QuaroNoInstances.getInstance().connectList();
                }

                @Override
                public void toVibrator(int time) {
                    if (activity != null) {
                        Vibrator mVibrator = (Vibrator) activity.getApplicationContext().getSystemService
                                (Context.VIBRATOR_SERVICE);
                        // Vibrates for a fixed 1000 ms through the application context's vibrator
                        // service.
                        mVibrator.vibrate(1000);
                    }
                }

                @Override
                public void toHideWebView(int state) {
                    ((ApplicationPlatFormFragment) fragment).isChangeShowWebView(state);
                }

                @Override
                public void toSimulateClick(String id) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs the presenter call on a new thread so it never blocks the UI
                            // thread.
                            applyRoleProjectPresenter.getSimulateClick(id);
                        }
                    }).start();
                }
            });
        }
    }


    public void print(final List<PrintWebBean> data, final List<PrintWebBean> itemize, final int version) {
        // Gives the shared Bluetooth manager the current activity before each print. data, itemize
        // and version are passed through unchanged.
        BtManager.getInstance().setContext(getActivity());
        BtManager.getInstance().print(data, itemize, version);
    }

    //含有指定域名时用浏览器打开
    private boolean openWithBrowser(String url) {
        // Plain substring tests, so a listed domain anywhere in the string, including the path or
        // query, sends the URL to the external viewer.
        if (url.contains("taobao.com") ||
                url.contains("jd.com")) {
            return true;
        }
        return false;
    }

    /**
     * 相册相机控件
     */
    private void initImageSelector() {
        // Both selectors are bound to the fragment so their activity results come back through it.
        // onActivityResult then chooses between them by isCamera.
        gearImageDefaultSelector = new GearImageDefaultSelector(fragment);
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String path) {
                super.onSuccessGetImage(path);
                if (TO_INDEX_APPLY_SYSTEM == 1) {
                    AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                    if (appPlatFormPlugin != null) {
                        appPlatFormPlugin.callbackCamera(path);
                    }
                } else {
                    HMediaPlugin web = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
                    if (web != null) {
                        web.callbackCamera(Uri.fromFile(new File(path)).toString());
                    }
                }

            }

            @Override
            public void onSuccessUploadImage(String path) {
            }
        });

        gearImageMatisseSelector = new GearImageMatisseSelector(fragment);
        // 9 is only the starting limit, because each startGallery call resets it to the count the
        // page asked for.
        gearImageMatisseSelector.maxSelectableCount(9).imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(List<String> paths) {
                super.onSuccessGetImage(paths);
                // Selected paths are passed through as they are to whichever plugin the routing
                // flag names.
                if (TO_INDEX_APPLY_SYSTEM == 1) {
                    AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                    if (appPlatFormPlugin != null) {
                        appPlatFormPlugin.callbackGallery(paths);
                    }
                } else {
                    HMediaPlugin web = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
                    if (web != null) {
                        web.callbackGallery(paths);
                    }
                }

            }

            @Override
            public void onSuccessUploadImage(String uploadNum) {

            }
        });
    }

    /**
     * 设置web回调
     */
    public void setOnWebViewHelpViewListener(HMediaPlugin.OnHMediaPluginiewListener listener) {
        // Needs initWebView first, because mPluginEngine is dereferenced without a null check.
        HMediaPlugin hMediaPlugin = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
        if (hMediaPlugin != null) {
            hMediaPlugin.setOnWebViewHelpViewListener(listener);
        }
    }

    /**
     * 设置底部导航隐藏和显示
     */
    public void setOnwebViewHelpBottomFinishListener(HMediaPlugin.OnButtomListener listener) {
        // Sets the bottom-bar listener on the "system" plugin. Like the other setters, it needs
        // the engine to exist already.
        HMediaPlugin hMediaPlugin = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
        if (hMediaPlugin != null) {
            hMediaPlugin.setOnButtomListener(listener);
        }
    }

    /**
     * 平台化业务
     */
    public void setAppPlatFormPluginListener(AppPlatFormPlugin.OnAppPlatFormPluginListener listener) {
        // Installs a host-supplied listener on the same "apply" plugin that initPluginListener
        // also configures.
        AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
        if (appPlatFormPlugin != null) {
            appPlatFormPlugin.setAppPlatFormPluginListener(listener);
        }
    }

    public void onResume() {
        // Keeps the WebView's paused and resumed state in step with the host lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    /**
     * Destroys the view first, then the offline plugin, then any speech engine that has been set.
     * The helper cannot be used again afterwards.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        if (mOfflinePlugin != null) {
            mOfflinePlugin.onDestroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }

    /**
     * Most branches need the request and result codes to match the same custom number, because the
     * launched screens report with those codes rather than RESULT_OK. An unmatched code falls to
     * the last branch, where the engine's default handling and then the image selectors get a
     * chance. Any exception raised while handling a result is caught at the end and dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        try {
            if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
                // The "data" extra is cast to ProjectAddressParams; a null intent here ends in the
                // outer catch.
                ProjectAddressParams params = (ProjectAddressParams) intent.getSerializableExtra("data");
                //回调设备
                LocationPlugin locationPlugin = (LocationPlugin) mPluginEngine.getPluginByKey("location");
                if (locationPlugin != null) {
                    locationPlugin.callbackAddress(params);
                }
            } else if (1002 == requestCode && Activity.RESULT_OK == resultCode) {
                String cityName = intent.getStringExtra("cityName");
                LocationPlugin pluginLocation = (LocationPlugin) mPluginEngine.getPluginByKey("location");
                if (pluginLocation != null) {
                    pluginLocation.callbackChangeCity(cityName);
                }
            } else if (1003 == requestCode && Activity.RESULT_OK == resultCode) {
                InformationPlugin pluginLocation = (InformationPlugin) mPluginEngine.getPluginByKey("information");
                if (pluginLocation != null) {
                    pluginLocation.callbackLogin();
                }
            } else if (1004 == requestCode && Activity.RESULT_OK == resultCode) {
                //注册登录
            } else if (1005 == requestCode && 1006 == resultCode) {
                //员工管理
                //回调设备
                String staffInfo = intent.getStringExtra("staff");
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null) {
                    appPlatFormPlugin.callbackStaffList(staffInfo);
                }
            } else if (1007 == requestCode && 1007 == resultCode) {
                //车牌识别
                if (intent != null) {
                    final String path = intent.getStringExtra("path");
                    final String plateNumber = intent.getStringExtra("number");
                    final String savepath = intent.getStringExtra("savepath");
                    // The three float extras default to 0 when absent. The plugin callback is made
                    // on a new thread, so the page is answered off the main thread.
                    final float x = intent.getFloatExtra("x",0);
                    final float y = intent.getFloatExtra("y",0);
                    final float z = intent.getFloatExtra("z",0);
                    final AppPlatFormPlugin mAppPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");

                    if (mAppPlatFormPlugin != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (mAppPlatFormPlugin != null) {
                                    mAppPlatFormPlugin.callbackPlate(path, plateNumber, savepath, x, y, z);
                                }
                            }
                        }).start();
                    }
                }
            } else if (1008 == requestCode && 1008 == resultCode) {
                //扫一扫
                if (intent != null) {
                    String code = intent.getStringExtra("qrCode");
                    //0:扫描结果回调网页
                    int mode = intent.getIntExtra("nativeUrl", 0);
                    HMediaPlugin pluginCode = (HMediaPlugin) mPluginEngine.getPluginByKey("system");
                    if (pluginCode != null) {
                        // Mode 0 returns the code to the page. Otherwise, with no apply token, the
                        // login screen opens carrying the code; an http URL opens in
                        // MineInformationActivity with back set; and any other text is tried as a
                        // Bluetooth connection target, with a toast only on success.
                        if (mode == 0) {
                            pluginCode.callbackQrCode(code);
                        } else {
                            if (AccountDataRepository.instance().getApplyTokenBean() == null) {
                                fragment.startActivity(NewAccountLoginActivity.startIntent(getActivity(), code));
                            } else {
                                if (StringUtil.isHttpUrl(code)) {
                                    Intent intent1 = MineInformationActivity.startIntent(getActivity());
                                    intent1.putExtra("url", code);
                                    intent1.putExtra("back", true);
                                    fragment.startActivity(intent1);
                                } else if (Tools.getInstan().connect(code)) {
                                    ToastUtil.show(activity.getApplicationContext(), "蓝牙连接成功", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }
            } else if (1009 == requestCode && 1009 == resultCode) {
                String map_string = intent.getStringExtra("map");
                AppPlatFormPlugin pluginMap = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (pluginMap != null) {
                    pluginMap.callbackAddress(map_string);
                }
            } else if (10012 == requestCode && 10012 == resultCode) {
                //connect bluetooth
                int state = intent.getIntExtra("state", 3);
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                String name = ConnectPrint.getInstance().getBoothName();
                if (appPlatFormPlugin != null) {
                    appPlatFormPlugin.callbackConnect(state, name);
                }
            } else if (10020 == requestCode && 10020 == resultCode) {
                // A missing "code" extra defaults to 1 and is reported as failure. Only 0 counts
                // as a successful payment.
                int payResult = intent.getIntExtra("code", 1);
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null) {
                    if (payResult == 0) {
                        appPlatFormPlugin.payResult(0, "支付成功");
                    } else {
                        appPlatFormPlugin.payResult(1, "支付失败");
                    }
                }
            } else if (10021 == requestCode && 10021 == resultCode) {
                //car balance
                int state = intent.getIntExtra("status", 3);
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null && state != 3) {
                    appPlatFormPlugin.getWagonBalanceConnect(String.valueOf(state));
                }

            } else if (10031 == requestCode && 10031 == resultCode) {
                //camera connect
                int state = intent.getIntExtra("status", 3);
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null && state != 3) {
                    appPlatFormPlugin.getCameraConnect(String.valueOf(state));
                }

            } else if (10041 == requestCode && 10041 == resultCode) {
                //monitor
                String url = intent.getStringExtra("snapshot");
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null) {
                    appPlatFormPlugin.callCamera(url);
                }

            } else if (requestCode == 16061) {
                // 不做处理
            } else if (requestCode == 10000) {
                // Request 10000 serves the page's file chooser. It returns at once when no chooser
                // callback is waiting, uses the multi-URI path when the newer callback is pending,
                // and otherwise hands the single-URI callback one Uri or null and clears it.
                if (customWebChromeClient.getUploadMessage() == null && customWebChromeClient.getUploadMessageAboveL() == null)
                    return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (customWebChromeClient.getUploadMessageAboveL() != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (customWebChromeClient.getUploadMessage() != null) {
                    customWebChromeClient.getUploadMessage().onReceiveValue(result);
                    customWebChromeClient.setUploadMessage(null);
                }
            } else if (10013 == requestCode && 10012 == resultCode) {
                //connect bluetooth
                int state = intent.getIntExtra("state", 3);
                AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                if (appPlatFormPlugin != null) {
                    // The result is wrapped as {"type":"print","data":{"State":"n"}} and pushed to
                    // the page's notifications function through a javascript: URL, not through a
                    // plugin callback.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("State", state + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject backToWeb = getResultCallback(object);
                    webView.loadUrl("javascript:notifications('"
                            + backToWeb.toString() + "')");
                }

            } else if (requestCode == 9999) {
                // 来自网页相机
                if (intent != null) {
                    // Request 9999 comes from the page's own camera. With an intent, IMG_PATH is
                    // handed over as-is. Without one, the file at IMG_PATH is first inserted into
                    // MediaStore and that content URL is handed over, or the chooser is cancelled
                    // when the file is missing or the insert yields null.
                    Uri result[] = new Uri[1];
                    if (customWebChromeClient.IMG_PATH != null) {
                        result[0] = Uri.parse(customWebChromeClient.IMG_PATH);
                        customWebChromeClient.getUploadMessageAboveL().onReceiveValue(result);
                        customWebChromeClient.setUploadMessageAboveL(null);
                    }
                } else {
                    if (customWebChromeClient.IMG_PATH != null) {
                        try {
                            String url = null;
                            File f = new File(customWebChromeClient.IMG_PATH);
                            if (f.exists()) {
                                url = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                        customWebChromeClient.IMG_PATH, "", "");
                            }
                            if (url != null) {
                                Uri[] result = new Uri[1];
                                result[0] = Uri.parse(url);
                                customWebChromeClient.getUploadMessageAboveL().onReceiveValue(result);
                                customWebChromeClient.setUploadMessageAboveL(null);
                            } else {
                                customWebChromeClient.cancelFilePathCallback();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 10011) {
                // A null intent, for example a cancelled contact pick, returns at once. Otherwise
                // the picked contact's name and number go through achieveResult, and only a valid
                // number reaches the page.
                if (intent == null) return;
                //员工管理
                Uri uri = intent.getData();
                ContactUtil contactUtil = new ContactUtil(getActivity().getApplicationContext());
                //0:name   1:mobile
                String[] info = contactUtil.getPhoneContacts(uri);
                String staffInfo = achieveResult(info);
                if (!StringUtil.isEmpty(staffInfo)) {
                    //回调设备
                    AppPlatFormPlugin appPlatFormPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
                    if (appPlatFormPlugin != null) {
                        appPlatFormPlugin.callbackStaffList(staffInfo);
                    }
                } else {
                    // The two colour settings are applied before the info toast so it shows white
                    // text on black.
                    Toasty.Config.getInstance().setInfoColor(activity.getResources().getColor(R.color.black)).apply();
                    Toasty.Config.getInstance().setTextColor(activity.getResources().getColor(R.color.white)).apply();
                    Toasty.info(activity, "手机号格式不正确!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The engine's default handler gets first claim on unknown codes; when it consumes
                // the result, the selectors are skipped.
                if (WebViewPlugin.defaultPluginOnActivityResult(mPluginEngine, requestCode, resultCode, intent))
                    return;

                if (gearImageDefaultSelector != null) {
                    // isCamera from the last camera or gallery request picks the selector. Both
                    // selectors exist together, so the null check on the default one covers both.
                    if (isCamera)
                        gearImageDefaultSelector.onActivityResult(requestCode, resultCode, intent);
                    else
                        //相册
                        gearImageMatisseSelector.onActivityResult(requestCode, resultCode, intent);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Wraps any value under "data" next to a fixed "type" of "print". For example, a JSONObject
     * with State "1" yields {"type":"print","data":{"State":"1"}}. Put failures are printed, and
     * the partly filled object is still returned.
     */
    public JSONObject getResultCallback(Object data) {
        JSONObject object = new JSONObject();
        try {
            try {
                object.put("type", "print");
                object.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return object;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 消息分享使用
     */
    @Override
    public String getShareUrl() {
        // Returns the WebView's current URL, or null before any page has loaded.
        if (webView.getUrl() != null)
            return webView.getUrl();
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Runs only for request 10000 with a pending newer-style callback. A cancelled pick sends
        // null. A multi-pick fills one Uri per ClipData item, but a non-null data string then
        // replaces the array with that single URI. For example, two clip items and no data string
        // yield two URIs.
        if (requestCode != 10000
                || customWebChromeClient.getUploadMessageAboveL() == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // The callback is always answered and then cleared, so the page can open the chooser
        // again.
        customWebChromeClient.getUploadMessageAboveL().onReceiveValue(results);
        customWebChromeClient.setUploadMessageAboveL(null);
    }

    /**
     * info[0] is the name and info[1] the number. Spaces are removed first, then a number
     * containing "+" loses its first three characters and one starting with "86" loses two. For
     * example, "+86 138 0013 8000" becomes "13800138000".
     */
    public String achieveResult(String[] info) {
        List<MobileContact> contacts = new ArrayList<>();
        MobileContact contact = new MobileContact();
        contact.name = info[0];
        contact.mobile = info[1].replace(" ", "");
        //格式
        if (contact.mobile.contains("+")) {
            contact.mobile = contact.mobile.substring(3);
        } else if (contact.mobile.startsWith("86")) {
            contact.mobile = contact.mobile.substring(2);
        }
        // A number that is not all digits, or fails the phone-length check, yields null, which the
        // caller shows as a format error toast.
        if (StringUtil.isInteger(contact.mobile)) {
            if (!StringUtil.isPhoneLength(contact.mobile)) {
                return null;
            }
        } else {
            return null;
        }
        contacts.add(contact);
        BaseBean<List<MobileContact>> baseBean = new BaseBean<>();
        // Serialised as a BaseBean with status "0", an empty errmsg and a one-element contact
        // list, the same shape the page receives under request 1005.
        baseBean.status = "0";
        baseBean.errmsg = "";
        baseBean.data = contacts;
        Gson gson = new Gson();
        return gson.toJson(baseBean);
    }

    /**
     * Passes the string to callbackStaffList unchanged, with none of the wrapping that
     * achieveResult applies.
     */
    public void sendApplyMessage(String phone) {
        AppPlatFormPlugin applyPlugin = (AppPlatFormPlugin) mPluginEngine.getPluginByKey("apply");
        if (applyPlugin != null) {
            applyPlugin.callbackStaffList(phone);
        }
    }

    /**
     * Clears the WebView cache including disk files, then deletes two WebView database names; any
     * failure while deleting is ignored.
     */
    public void clearWebview() {
        webView.clearCache(true);
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception ex) {
        }
    }

    /**
     * Only swaps the reference. The plugin runtime, chrome client and web client built in
     * initWebView stay bound to the earlier view, while lifecycle calls and getShareUrl now act on
     * the new one.
     */
    public void hideWebview(CustomWebView web) {
        this.webView = web;
    }

}
