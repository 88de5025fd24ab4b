/*
 * Connects a hybrid web page to the native Android app. WebViewHelp sets up a plugin-enabled
 * WebView for a host fragment and registers SystemPlugin under the key "system". A
 * SystemPluginListener then answers each page request by starting activities, services, permission
 * prompts, Bluetooth printing, downloads or local order storage. Replies go back through
 * SystemPlugin callback methods or as injected JavaScript calls such as webPrint, deviceStatus and
 * wentong_camera. The host must call initWebView first and forward onActivityResult, onResume,
 * onPause and onDestroy, because the request codes started here are matched again in
 * onActivityResult. Plates pushed by the TCP camera singletons are stored and relayed to the page
 * by a self-rescheduling Runnable guarded by the block flag.
 */
package com.calrevo.hyj.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mylhyl.superdialog.SuperDialog;
import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;
import com.tencent.mobileqq.webviewplugin.CustomWebChromeClient;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.mobileqq.webviewplugin.DefaultPluginRuntime;
import com.tencent.mobileqq.webviewplugin.PluginInfo;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.webviewplugin.WebViewPluginConfig;
import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AboutAcivity;
import com.calrevo.hyj.activity.AddressSearchActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.bean.BaseBean;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bean.ResBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.btprint.BtManager;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivity;
import com.calrevo.hyj.btprint.PrintType;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.camera.HKWCameraAct;
import com.calrevo.hyj.camera.MyPlateidCameraActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.finance.activity.FinanceRechargeMoneyActivity;
import com.calrevo.hyj.project.baidu.ocr.BaiDuOCR;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.OrderConfig;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.project.bean.ShareFileBean;
import com.calrevo.hyj.project.bean.UMStatistics;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.h5.HYJWebViewClient;
import com.calrevo.hyj.project.h5.QQAuthorizeConfig;
import com.calrevo.hyj.project.h5.api.SystemPluginListener;
import com.calrevo.hyj.project.h5.plugins.SystemPlugin;
import com.calrevo.hyj.project.huawei.asr.SasrHttpManager;
import com.calrevo.hyj.project.manager.GateManager;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.digger.service.UpdateAttendanceService;
import com.calrevo.hyj.project.module.digger.service.UpdateDiggerService;
import com.calrevo.hyj.project.module.excavator.CameraRealAct;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.mock.service.UploadSGService;
import com.calrevo.hyj.project.module.order.api.OrderApi;
import com.calrevo.hyj.project.module.order.bean.OrderResult;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.module.order.service.UpdateOrderService;
import com.calrevo.hyj.project.module.order.service.UploadModificationOrderService;
import com.calrevo.hyj.project.module.order.service.UploadSerice;
import com.calrevo.hyj.project.module.setting.bean.LocWebInfo;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceAct;
import com.calrevo.hyj.project.module.setting.view.DevicesSettingAct;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.project.utils.DialogUtils;
import com.calrevo.hyj.project.utils.GlideEngine;
import com.calrevo.hyj.project.utils.WeChatShareUtils;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.newwt.camearin.MyTcpCamera;
import com.calrevo.hyj.project.wt.newwt.camearout2.OutMyTcpCamera;
import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;
import com.calrevo.hyj.project.wt.newwt.cameradb.CameraPlateNumberManager;
import com.calrevo.hyj.utils.AndroidUtil;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.CpNetUtil;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GpsUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.calrevo.hyj.voice.BaiduVoiceManager;
import com.umeng.analytics.MobclickAgent;
import com.zhangke.zlog.ZLog;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.activity.NewCaptureActivity;
import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.controll.GearImageMatisseSelector;
import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.APPUtils;
import per.sue.gear2.utils.BitmapUtils;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * Each instance serves one WebView and one host fragment. Its state is shared between the
 * page-facing listener and the activity-result handler, so the same instance must receive the
 * host's lifecycle and result calls.
 */
public class WebViewHelp {
    /**
     * Every startActivityForResult here goes through this fragment, so results arrive at the
     * fragment, which has to pass them on to onActivityResult of this helper.
     */
    private Fragment fragment;
    /**
     * Read once from fragment.getActivity() in the constructor, so the helper must be built while
     * the fragment is attached; getActivity() of this class returns this field, never a fresh
     * lookup.
     */
    private Activity activity;
    private static final String TAG = WebViewHelp.class.getName();
    /**
     * Created in initWebView from the application context and released in onDestroy.
     */
    private OfflinePlugin mOfflinePlugin;
    /**
     * Routes page calls to the plugins in WebViewPluginConfig.list plus pluginInfos;
     * onActivityResult also offers it any result not matched by an explicit branch.
     */
    protected WebViewPluginEngine mPluginEngine;
    /**
     * Built at most once in initWebView; it also holds the pending file-chooser callback that
     * onActivityResultAboveL completes and clears.
     */
    CustomWebChromeClient customWebChromeClient;
    private GearImageDefaultSelector gearImageDefaultSelector;
    private GearImageMatisseSelector gearImageMatisseSelector;
    /**
     * Explanation dialog from locationPermission, kept in a field rather than a local because
     * localPermissions' asynchronous callbacks dismiss it later.
     */
    Dialog dialogFragment;
    CustomWebView webView;
    /**
     * Created in the constructor; uploadOrder reports an upload failure to the page when it is
     * null.
     */
    private OrderApi mOrderApi;
    /**
     * Registers SystemPlugin under the key "system"; initPluginListener looks it up by the same
     * key, so both strings must stay in step.
     */
    private PluginInfo[] pluginInfos = {new PluginInfo(SystemPlugin.class, "system", "system ", "1.0")};
    /**
     * Null until initPluginListener finds the plugin, which is why every reply path checks it
     * before calling.
     */
    SystemPlugin systemPlatFormPlugin;
    /**
     * Decides which image selector receives results that no other branch of onActivityResult
     * claims: true goes to the default selector, false to the Matisse selector.
     */
    boolean isCamera;
    /**
     * Last location mode asked for by the page (1 address picker, 2 location callback, 3 local
     * info); onActivityResult reuses it to retry after the location settings screen returns with
     * request 10021.
     */
    public int indexX;
    /**
     * Page argument kept for that same retry; only toLocalInfo assigns it.
     */
    public String callArg;
    /**
     * Single callback shared by the in and out TCP cameras; initWebView creates and registers it.
     */
    public CallBackCamera callBackCamera;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this helper, so
     * runnable, including its synchronous image compression, runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * True while the relay loop is queued or running; callBackCamera starts the loop only when it
     * is false, and stopSendWEbCameraData resets it.
     */
    boolean block = false;
    /**
     * Sends one stored camera plate per run: it takes the next CameraPlateNumber, compresses its
     * picture, wraps it as a base64 JPEG data URI inside a ResBean with code 0, and calls
     * wentong_camera on the page. Once the call is posted, the UI thread queues the next run 5000
     * ms later; when no plate is left, the loop stops instead.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CameraPlateNumberManager.getInstance().queryAll();
            // A null result ends the loop through stopSendWEbCameraData, which also clears block.
            final CameraPlateNumber number = CameraPlateNumberManager.getInstance().queryCameraPlate();
            if (number != null) {
                Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
                // Compression happens synchronously on the handler's thread, before any work is
                // handed to the UI thread.
                Tiny.BitmapResult result = Tiny.getInstance().source(number.pic).asBitmap().withOptions(options).compressSync();
                final String base64 = BitmapUtils.bitmapToBase64(result.bitmap);
                WebPlateNumber plateNumber = new WebPlateNumber();
                plateNumber.plateNumber = number.plateNumber;
                // The same data URI fills both image and pic; path keeps the stored file location
                // and id the database row, so the page can refer back to the record.
                plateNumber.image = "data:image/jpeg;base64," + base64;
                plateNumber.pic = "data:image/jpeg;base64," + base64;
                plateNumber.id = number.getId();
                plateNumber.path = number.getImage();
                plateNumber.type = number.type;
                final String result1 = GsonUtil.GsonString(new ResBean(0, "成功", plateNumber));
                if (webView != null) {
                    // WebView calls must run on the UI thread, so the injection is posted to the
                    // view instead of being made from the handler thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.loadUrl("javascript:" + "wentong_camera(" + result1 + ")");
                            }

                            // The next run is queued only after this injection, so runs stay at
                            // least 5000 ms apart and never overlap each other.
                            if (handler != null && runnable != null) {
                                handler.postDelayed(runnable, 5000);
                            }
                        }
                    });
                }
                block = true;
            } else {
                // An empty queue clears block, so the next qualifying plate from callBackCamera
                // starts a new loop.
                stopSendWEbCameraData();
            }
        }
    };

    /**
     * Only stores references and creates the order API; the WebView is not touched until
     * initWebView runs.
     */
    public WebViewHelp(CustomWebView webView, Fragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        mOrderApi = new OrderApi();
    }

    /**
     * Setup follows a fixed order: plugin engine with SystemPlugin, chrome client, WebView
     * settings, web view client, camera relay, page load, then the plugin listener and image
     * selectors. When webView is null, only the engine and chrome client are created, so no page
     * reply paths exist.
     */
    public void initWebView(String url) {
        mPluginEngine = new WebViewPluginEngine(WebViewPluginConfig.list, new DefaultPluginRuntime(webView, getActivity()));
        if (mPluginEngine != null) {
            mPluginEngine.insertPlugin(pluginInfos);
        }
        // Created only once; calling initWebView again keeps the existing client together with any
        // pending file-chooser callback.
        if (customWebChromeClient == null) {
            customWebChromeClient = new CustomWebChromeClient(mPluginEngine, fragment);
        }
        if (webView != null) {
            // Remote debugging of page contents is switched on only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            webView.setWebChromeClient(customWebChromeClient);
            // Returning true consumes every long press, so the WebView's own long-press handling,
            // such as text selection, never starts.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            // Zoom is off, the page uses its viewport width fitted to the screen, and file,
            // content, DOM storage, database and geolocation access are allowed for the loaded
            // page.
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(false);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setLoadsImagesAutomatically(true);
            settings.setAllowFileAccess(true);
            settings.setAllowContentAccess(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setBuiltInZoomControls(false);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 缓存
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            // The isLoadCache preference, false when unset, chooses the cache mode: LOAD_DEFAULT
            // may serve cached responses, LOAD_NO_CACHE always fetches from the network.
            boolean isLoadCache = (Boolean) SharedPreferencesUtils.getInstance().get("isLoadCache", false);
            if (isLoadCache) {
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
            settings.setJavaScriptEnabled(true);
            // Replaces the entire default user agent with this fixed string rather than appending
            // to it, so page scripts that inspect the agent see only this value.
            settings.setUserAgentString("QQJSSDK/1.0.0 Android " + "AndroidQQ");
            // Sets the class AuthorizeConfig uses before the web view client is created and the
            // first page loads.
            AuthorizeConfig.setClass(QQAuthorizeConfig.class);
            mOfflinePlugin = new OfflinePlugin(fragment.getContext().getApplicationContext(), webView);
            // The client gets the same engine and fragment, and the page load at the end of this
            // method goes through it.
            HYJWebViewClient hywebViewClient = new HYJWebViewClient(mPluginEngine, getActivity(), webView, fragment);
            webView.setWebViewClient(hywebViewClient);
            // Calls setAllowUniversalAccessFromFileURLs(false) by reflection on API 16 and up, so
            // scripts in file URL pages cannot read content from other origins; every reflection
            // failure is only printed and setup continues.
            try {
                if (Build.VERSION.SDK_INT >= 16) {
                    Class<?> clazz = webView.getSettings().getClass();
                    Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);//利用反射机制去修改设置对象
                    if (method != null) {
                        method.invoke(webView.getSettings(), false);//修改设置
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
            // Plates stored in an earlier session start relaying as soon as the page is set up.
            List<CameraPlateNumber> list = CameraPlateNumberManager.getInstance().queryAll();
            if (list.size() > 0) {
                startSendWebCameraData();
            }
            // A plate is kept only when plateDate exists with a positive count, it converts to a
            // CameraPlateNumber with a number and a color containing 黄, and the insert returns a
            // positive row. The relay loop then starts unless block says it is already running;
            // any exception is printed and the plate is dropped.
            callBackCamera = new CallBackCamera() {
                @Override
                public void sendWebPlateNumber(WebPlateNumber number) {
                    try {
                        if (number.plateDate != null && number.plateDate.count > 0) {
                            CameraPlateNumber plateNumber = CameraPlateNumberManager.getInstance().copyCameraPlateNumber(number);
                            if (plateNumber != null && !StringUtil.isEmpty(plateNumber.plateNumber) && !StringUtil.isEmpty(plateNumber.color) && plateNumber.color.contains("黄") && CameraPlateNumberManager.getInstance().insertPlateNumber(plateNumber) > 0) {
                                if (block == false) {
                                    startSendWebCameraData();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Both camera singletons hold this one callback, so the helper that last ran
            // initWebView receives every plate.
            MyTcpCamera.getInstance().setCallBackCamera(callBackCamera);
            OutMyTcpCamera.getInstance().setCallBackCamera(callBackCamera);
            // Loaded through the client rather than webView.loadUrl, after every setting above is
            // in place.
            hywebViewClient.loadUrl(url);
            // Needs the engine built above, since the plugin is found by its key; until this runs,
            // systemPlatFormPlugin stays null.
            initPluginListener();
            initImageSelector();

        }
    }

    /**
     * Queues runnable with no delay and marks the loop running.
     */
    public void startSendWebCameraData() {
        block = true;
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Removes every queued run of runnable and clears block so callBackCamera can start the loop
     * again; onDestroy calls it to drop queued runs.
     */
    public void stopSendWEbCameraData() {
        block = false;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Calls deviceStatus on the page with the number as its argument, e.g. 1 becomes
     * javascript:deviceStatus(1); like any loadUrl, it must be called on the UI thread.
     */
    public void sendDeviceStatus(int status) {
        if (webView != null) {
            webView.loadUrl("javascript:" + "deviceStatus(" + status + ")");
        }
    }

    /**
     * Each listener method runs when the page calls the matching SystemPlugin function, and
     * results return through callback methods on systemPlatFormPlugin. When the engine holds no
     * plugin under "system", no listener is set and page requests go unanswered here.
     */
    private void initPluginListener() {
        systemPlatFormPlugin = (SystemPlugin) mPluginEngine.getPluginByKey("system");
        if (systemPlatFormPlugin != null) {
            systemPlatFormPlugin.setSystemPluginListener(new SystemPluginListener() {
                @Override
                public void toDiscernPlate(String arg) {
                    // Asks for the plate permissions first; the plate camera starts only from the
                    // permission callback, with request 1007.
                    platePermissionForLocation(arg);
                }

                @Override
                public void toScanSimulation(int simulation) {
                    // The page's value goes unchanged to both the in and the out camera; the same
                    // holds for toCameraOpen below.
                    MyTcpCamera.getInstance().getPlate(simulation);
                    OutMyTcpCamera.getInstance().getPlate(simulation);
                }

                @Override
                public void toCameraOpen(int open) {
                    MyTcpCamera.getInstance().getRaiseTheBar(open);
                    OutMyTcpCamera.getInstance().getRaiseTheBar(open);
                }

                @Override
                public void toShowTableBar(boolean fade) {
                    // Only MainActivity and MineInformationActivity hosts react; any other host
                    // ignores the request.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).fade(fade);
                    } else if (activity instanceof MineInformationActivity) {
                        ((MineInformationActivity) activity).fade(fade);
                    }
                }

                @Override
                public void toOrder(String arg, OrderConfig orderConfig) {
                    // Handles a released order. NETFLAG 0 uploads online through uploadOrder after
                    // stamping a provisional finish time. Any other value stores it offline at
                    // once, with a new order number, pass 1, amount plus one and finish time now.
                    // An earlier uploaded order for the same plate and project that finished
                    // inside the configured window first raises a confirmation dialog.
                    WebOrder webOrder = orderConfig.order;
                    // toOrder always saves with index 1, while toInOrder saves with index 0.
                    webOrder.setIndex(1);
                    Config config = orderConfig.config;
                    if (webOrder.getNETFLAG() == 0) {
                        try {
                            // uploadOrder's failure path takes this provisional time as the finish
                            // time when it falls back to saving offline.
                            webOrder.setLin_shi_finishTime(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            uploadOrder(arg, webOrder, config);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The order number comes from OrderManager for this project and
                            // outbound id, before the insert below uses it.
                            String order = OrderManager.getInstance().getOrderNumber(webOrder.getProjectId(), webOrder.getManageOutId());
                            webOrder.setPass(1);
                            webOrder.setOrderSn(order);
                            // Amount goes up by one on each save or reprint, e.g. 0 becomes 1
                            // here.
                            webOrder.setAmount(webOrder.getAmount() + 1);
                            webOrder.setFinishTime(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            final WebOrder bean = OrderManager.getInstance().getUploadOrderBean(webOrder.getPlateNumber(), webOrder.getProjectId());
                            // Repeat window in minutes: 30 unless config.in_out.timein holds a
                            // value, which is parsed as an integer. A value of 0 or less turns the
                            // check off, because the dialog also needs number > 0.
                            int number = 30;
                            if (config != null && config.in_out != null && !StringUtil.isEmpty(config.in_out.timein)) {
                                number = Integer.parseInt(config.in_out.timein);
                            }
                            if (bean != null && !StringUtil.isEmpty(bean.getFinishTime())) {
                                // Example: window 30, previous finish 10:00, this finish 10:20; if
                                // getDateMinutes gives 20, then 20 < 30 and the user must confirm
                                // before the order is saved.
                                int mus = DateUtils.getDateMinutes(webOrder.getFinishTime(), bean.getFinishTime());
                                if (number > 0 && mus < number) {
                                    // The dialog cannot be cancelled, so the user must choose:
                                    // confirm saves the order marked as a repeat, cancel reports
                                    // code 3 to the page and saves nothing.
                                    new SuperDialog.Builder(fragment.getActivity())
                                            .setRadius(10)
                                            .setCancelable(false)
                                            .setMessage("该车辆在" + number + "分钟之内已经放行过一次，是否继续放行？", getActivity().getResources().getColor(R.color.red))
                                            .setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (webOrder != null && bean != null) {
                                                        // normal is a comma-separated list and each
                                                        // confirmed repeat appends 0, e.g. "1" becomes "1,0"
                                                        // and an empty value becomes "0".
                                                        if (!StringUtil.isEmpty(webOrder.getNormal())) {
                                                            webOrder.setNormal(webOrder.getNormal() + ",0");
                                                        } else {
                                                            webOrder.setNormal("0");
                                                        }
                                                        // The remarks are copied into an array one slot
                                                        // longer, and the repeat note with the previous
                                                        // finish time fills the last slot; e.g. two remarks
                                                        // become three.
                                                        if (webOrder.getAbnormalRemark() != null && webOrder.getAbnormalRemark().length > 0) {
                                                            String[] strings = new String[webOrder.getAbnormalRemark().length + 1];
                                                            for (int i = 0; i < strings.length; i++) {
                                                                if (i == strings.length - 1) {
                                                                    strings[i] = "短时间内已经放行过一次,上次放行时间" + bean.getFinishTime();
                                                                } else {
                                                                    strings[i] = webOrder.getAbnormalRemark()[i];
                                                                }
                                                            }
                                                            webOrder.setAbnormalRemark(strings);
                                                        } else {
                                                            String remark = "短时间内已经放行过一次,上次放行时间" + bean.getFinishTime();
                                                            webOrder.setAbnormalRemark(new String[]{remark});
                                                        }
                                                    }
                                                    if (!StringUtil.isEmpty(webOrder.getPlateNumber())) {
                                                        // A positive result means saved, -2 means a
                                                        // duplicate order number, and any other value is
                                                        // reported as a storage failure.
                                                        long j = OrderManager.getInstance().insertImageData(webOrder);
                                                        if (j > 0) {
                                                            if (systemPlatFormPlugin != null) {
                                                                // Code 2 tells the page the order was kept as an
                                                                // offline order; code 1 below reports failures.
                                                                systemPlatFormPlugin.callUploadOrder(arg, 2, "保存为离线单", "", -1);
                                                            }
                                                            BtManager.getInstance().setContext(activity);
                                                            String result = GsonUtil.GsonString(BtManager.getInstance().copyToWebOrder(webOrder, 0));
                                                            if (webView != null) {
                                                                webView.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // evaluateJavascript returns the script result as
                                                                        // JSON, so a page returning the string "0" yields
                                                                        // "\"0\"" and native printing is skipped; any other
                                                                        // result, including "null" when webPrint returns
                                                                        // nothing, prints natively with mode 2.
                                                                        webView.evaluateJavascript("javascript:" + "webPrint(" + result + ")", new ValueCallback<String>() {
                                                                            @Override
                                                                            public void onReceiveValue(String s) {
                                                                                if (!"\"0\"".equals(s)) {
                                                                                    PrintBean printBean = BtManager.getInstance().copyToOrder(webOrder, config);
                                                                                    BtManager.getInstance().nativePrint(printBean, 2);
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                            // Every successful save starts UpdateOrderService,
                                                            // just as the other order paths do.
                                                            Intent intent = new Intent(activity, UpdateOrderService.class);
                                                            activity.startService(intent);
                                                        } else {
                                                            if (systemPlatFormPlugin != null) {
                                                                if (j == -2L) {
                                                                    systemPlatFormPlugin.callUploadOrder(arg, 1, "重复单号", "", -1);
                                                                } else {
                                                                    systemPlatFormPlugin.callUploadOrder(arg, 1, "存储失败", "", -1);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (systemPlatFormPlugin != null) {
                                                            systemPlatFormPlugin.callUploadOrder(arg, 1, "存储失败", "", -1);
                                                        }
                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickNegativeListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (systemPlatFormPlugin != null) {
                                                        systemPlatFormPlugin.callUploadOrder(arg, 3, "离线单异常用户取消", "", -1);
                                                    }
                                                }
                                            })
                                            .build();
                                } else {
                                    // Outside the window, or with no earlier finish time, the
                                    // order is saved without asking.
                                    saveDBOrder(arg, webOrder, config);
                                }
                            } else {
                                saveDBOrder(arg, webOrder, config);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void toInOrder(String arg, WebOrder webOrder) {
                    // Stores an inbound order with index 0 and creation time now, then starts
                    // UpdateOrderService on success. Both outcomes reply with code 0 and only the
                    // message differs; any exception is dropped without a reply.
                    if (webOrder != null) {
                        try {
                            String currentTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                            webOrder.setCreateTime(currentTime);
                            webOrder.setIndex(0);
                            long j = OrderManager.getInstance().insertImageData(webOrder);
                            if (j > 0) {
                                if (systemPlatFormPlugin != null) {
                                    systemPlatFormPlugin.callUploadOrder(arg, 0, "保存为离线单成功", "", -1);
                                }
                                Intent intent = new Intent(activity, UpdateOrderService.class);
                                activity.startService(intent);
                            } else {
                                if (systemPlatFormPlugin != null) {
                                    systemPlatFormPlugin.callUploadOrder(arg, 0, "保存为离线单失败", "", -1);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void toOutOrder(String arg, WebOrder webOrder) {
                    // Ignores both arguments and only starts UpdateOrderService.
                    Intent intent = new Intent(activity, UpdateOrderService.class);
                    activity.startService(intent);
                }

                @Override
                public void toBluetoothPrinter(List<PrintWebBean> webBeans, List<PrintWebBean> itemWebs, int index, Config config) {
                    // Gravity 17 is Gravity.CENTER, so the printing toast appears mid-screen.
                    ToastUtil.customToastGravity(activity, "打印中", 0, 17, 0, 0);
                    // BtManager is a singleton, so its context is set to this activity again
                    // before each print.
                    BtManager.getInstance().setContext(activity);
                    BtManager.getInstance().print(webBeans, itemWebs, index, config, null);
                }

                @Override
                public void toBluetoothNewPrinter(List<NewPrints> newPrintsList) {
                    BtManager.getInstance().setContext(activity);
                    // Shares the print entry point with toBluetoothPrinter, passing only the
                    // NewPrints list and null or 0 for everything else.
                    BtManager.getInstance().print(null, null, 0, null, newPrintsList);
                }

                @Override
                public void toPicPhoto(int index, int count, String arg) {
                    // Index 1 opens the album with at most count images (request 101). Indexes 3,
                    // 4 and 5 open HKWCameraAct with the index as flag. Any other index opens the
                    // plate camera in take-picture mode with source set to the index. Both cameras
                    // use request 0, whose result branch checks a returned source extra for 6 to
                    // run OCR.
                    if (index == 1) {//相册
                        storagePermission(1, count);
                    } else if (index == 3 || index == 4 || index == 5) {
                        Intent intent = new Intent(activity, HKWCameraAct.class);
                        intent.putExtra("arg", arg);
                        intent.putExtra("flag", index);
                        fragment.startActivityForResult(intent, 0);
                    } else {
                        CoreSetup coreSetup = new CoreSetup();
                        coreSetup.takePicMode = true;
                        Intent intent = new Intent(activity, MyPlateidCameraActivity.class);
                        intent.putExtra("coreSetup", coreSetup);
                        intent.putExtra("index", 2);
                        intent.putExtra("source", index);
                        intent.putExtra("arg", arg);
                        fragment.startActivityForResult(intent, 0);
                    }
                }

                @Override
                public void toUploadImage() {
                    // Starts the image upload service without any data; the service works from its
                    // own store.
                    Intent intent = new Intent(activity, UploadSerice.class);
                    activity.startService(intent);
                }

                @Override
                public void toIsBleConnect() {
                    // Runs on a new thread because it may open a Bluetooth connection. When
                    // already connected, it reports 1 with the stored name. Otherwise, with a
                    // stored address, it reconnects and reports 1 or 0. With no stored address, it
                    // reports 0 and an empty name.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            BtManager.getInstance().setContext(activity);
                            boolean connect = BtManager.getInstance().getStatus();
                            String btName = AppInfo.btName;
                            if (systemPlatFormPlugin != null) {
                                if (connect) {
                                    systemPlatFormPlugin.callbackConnect(1, btName);
                                } else {
                                    if (!StringUtil.isEmpty(AppInfo.btAddress)) {
                                        boolean isconnect = false;
                                        // Names accepted by Constant.printName connect as POS;
                                        // every other name, whether or not it matches BMTU32 or
                                        // HM, connects as CPCL.
                                        if (Constant.printName(btName)) {
                                            isconnect = BtManager.getInstance().connect(PrintType.POS, AppInfo.btAddress);
                                        } else if ("BMTU32".equalsIgnoreCase(btName) || AppInfo.btName.contains("HM")) {
                                            isconnect = BtManager.getInstance().connect(PrintType.CPCL, AppInfo.btAddress);
                                        } else {
                                            isconnect = BtManager.getInstance().connect(PrintType.CPCL, AppInfo.btAddress);
                                        }
                                        if (isconnect) {
                                            systemPlatFormPlugin.callbackConnect(1, btName);
                                        } else {
                                            systemPlatFormPlugin.callbackConnect(0, "");
                                        }
                                    } else {
                                        systemPlatFormPlugin.callbackConnect(0, "");
                                    }
                                }
                            }
                        }
                    });
                    thread.start();
                }

                @Override
                public void toOpenBluetooth() {
                    // Request 10012 brings the user back to onActivityResult, which reports the
                    // connection state in the same 1-or-0 form.
                    Intent intent = new Intent(fragment.getActivity(), NewSearchBluetoothActivity.class);
                    intent.putExtra("back", "result");
                    fragment.startActivityForResult(intent, 10012);
                }

                @Override
                public void toAddress(boolean flag) {
                    // The host must be an ApplicationPlatFormFragment here, because the cast is
                    // not checked.
                    if (fragment != null) {
                        ((ApplicationPlatFormFragment) fragment).getPermission(0, flag);
                    }
                }

                @Override
                public void toLogin(String arg) {
                    // Stored account data and the Authorization header are cleared only when a
                    // user is logged in. LoginEvent(1) is posted and the login screen opens with
                    // request 1003 in every case; a RESULT_OK return triggers callUserInfoData.
                    if (fragment != null) {
                        if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                            AccountDataRepository.instance().clearAllData();
                            ApiConnectionFactory.getInstance().addHead("Authorization", "");
                            AccountDataManager.getInstance().clearUserInfo();
                        }
                        EventBus.getDefault().post(new LoginEvent(1));
                        Intent intent = UserLoginAct.startUserLoginAct(getActivity());
                        fragment.startActivityForResult(intent, 1003);
                    }
                }

                @Override
                public void toVoice(String arg) {
                    // The voice preference defaults to 1, and 0 or less mutes every request; the
                    // text stopSpeak stops speech instead of being spoken.
                    int index = (Integer) SharedPreferencesUtils.getInstance().get("voice", 1);
                    if (index > 0) {
                        if ("stopSpeak".equals(arg)) {
                            BaiduVoiceManager.getInstance().stop();
                        } else {
                            BaiduVoiceManager.getInstance().speak(activity, arg);
                        }
                    }
                }

                @Override
                public void toVersion() {
                    try {
                        // Nothing is sent while the firstLaunch-1 flag is still true, which is its
                        // default, so the page gets no reply until that flag is cleared elsewhere.
                        boolean isFirst = GearDataStorageCache.instance().getBoolean("firstLaunch-1", true);
                        if (!isFirst) {
                            String versionName = AndroidUtil.getVersionName(activity) + "(" + AndroidUtil.getVersionCode(activity) + ")";
                            String sysVersion = AndroidUtil.getSystemVersion();//系统版本
                            String versionModule = AndroidUtil.getSystemModel();//手机型号
                            String version = String.valueOf(AndroidUtil.getVersionCode(activity.getApplicationContext()));
                            String netType = "none";
                            String webVersion = "";
                            // Network type and web version are read only when external storage
                            // read permission is granted; otherwise they stay "none" and empty.
                            if (XXPermissions.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                                netType = CpNetUtil.getInstance().getNetType(activity);
                                String webInfo = SettingManager.getInstance().getWebInfo(getActivity());
                                if (!StringUtil.isEmpty(webInfo)) {
                                    LocWebInfo locWebInfo = GsonUtil.GsonToBean(webInfo, LocWebInfo.class);
                                    if (locWebInfo != null) {
                                        webVersion = locWebInfo.webVersion;
                                    }
                                }
                            }
                            // A logged-in user is identified by APPUtils.getUniqueId, a guest by
                            // APPUtils.getUUID.
                            String uuid;
                            if (AccountDataManager.getInstance().getUserInfo() != null) {
                                uuid = APPUtils.getUniqueId(activity);
                            } else {
                                uuid = APPUtils.getUUID(activity);
                            }
                            JSONObject object = new JSONObject();
                            object.put("uuid", uuid);
                            object.put("platform", "ANDROID");
                            object.put("version", version);
                            object.put("sysVersion", sysVersion);
                            object.put("network", netType);
                            object.put("mobileVersion", versionModule);
                            object.put("appVersion", versionName);
                            object.put("webVersion", webVersion);
                            object.put("brand", Build.BRAND);
                            object.put("device_id", Build.DEVICE);
                            object.put("phone_model", Build.MODEL);
                            object.put("display", Build.DISPLAY);
                            systemPlatFormPlugin.callbackVersion(object);
                        }
                    } catch (Exception e) {
                        // Any failure above still answers the page, with only platform, version
                        // and appVersion filled in.
                        JSONObject object = new JSONObject();
                        try {
                            String versionName = AndroidUtil.getVersionName(activity) + "(" + AndroidUtil.getVersionCode(activity) + ")";
                            String version = String.valueOf(AndroidUtil.getVersionCode(activity.getApplicationContext()));
                            object.put("platform", "ANDROID");
                            object.put("version", version);
                            object.put("appVersion", versionName);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        systemPlatFormPlugin.callbackVersion(object);

                        e.printStackTrace();
                    }
                }

                // The host must be an ApplicationPlatFormFragment, because the cast is not
                // checked.
                @Override
                public void toLoadingCompleted() {
                    ((ApplicationPlatFormFragment) fragment).loadingCompleted();
                }

                @Override
                public void toRePrint(final OrderConfig orderConfig) {
                    // Reprints a stored order. Amount goes up by one on the bean and also inside
                    // jsonstr when that JSON has an amount key, e.g. 2 becomes 3 in both. The
                    // print payload carries the new amount, and the updated order is written back
                    // at the end.
                    final WebOrder webOrder = orderConfig.order;
                    BtManager.getInstance().setContext(activity);
                    webOrder.setAmount(webOrder.getAmount() + 1);
                    String jstr = webOrder.getJsonstr();
                    try {
                        if (!StringUtil.isEmpty(jstr)) {
                            // A jsonstr that does not parse is printed and left as it is, and the
                            // reprint goes on.
                            JSONObject jsonObject = new JSONObject(webOrder.getJsonstr());
                            if (jsonObject.has("amount")) {
                                jsonObject.put("amount", jsonObject.getInt("amount") + 1);
                            }
                            webOrder.setJsonstr(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String result = GsonUtil.GsonString(BtManager.getInstance().copyToWebOrder(webOrder, webOrder.getAmount()));
                    if (webView != null) {
                        // Type 1 also records a ModificationWebOrder with print count, time,
                        // current user and new amount, and starts its upload service when the
                        // insert returns a positive row; any failure here, such as no logged-in
                        // user, is only printed.
                        if (orderConfig != null && orderConfig.type == 1) {
                            try {
                                ModificationWebOrder modificationWebOrder = new ModificationWebOrder();
                                modificationWebOrder.orderSn = webOrder.getOrderSn();
                                modificationWebOrder.type = 1;
                                modificationWebOrder.printCount = orderConfig.config.print.printCount;
                                modificationWebOrder.create_time = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                                modificationWebOrder.username = AccountDataManager.getInstance().getUserInfo().getUsername();
                                modificationWebOrder.userId = AccountDataManager.getInstance().getUserInfo().getId();
                                modificationWebOrder.amount = webOrder.getAmount();
                                long j = OrderManager.getInstance().insertModificationWebOrder(modificationWebOrder);
                                if (j > 0) {
                                    Intent intent = new Intent(activity, UploadModificationOrderService.class);
                                    activity.startService(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript("javascript:" + "webPrint(" + result + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        if (!"\"0\"".equals(s)) {
                                            PrintBean printBean = BtManager.getInstance().copyToOrder(webOrder, orderConfig.config);
                                            BtManager.getInstance().nativePrint(printBean, 2);
                                        }
                                    }
                                });
                            }
                        });
                    }
                    // Runs straight away, before the posted print callback, so the stored amount
                    // changes whether or not printing happens.
                    OrderManager.getInstance().updateOrderBean(webOrder);
                }

                @Override
                public void toMapAddress(String arg) {
                    // indexX keeps the mode for the retry after the location settings screen;
                    // callArg is not changed here.
                    indexX = 1;
                    locationPermission(arg, 1);
                }

                @Override
                public void toGetLocation(String arg) {
                    // Mode 2 hands the page argument straight back through callbackLocation once
                    // permission and GPS are in place.
                    indexX = 2;
                    locationPermission(arg, 2);
                }

                // cameraPermission acts only on type 1, which this call always passes.
                @Override
                public void scanQrCodes(int nativeUrl, int flag) {
                    cameraPermission(nativeUrl, 1, flag);
                }

                @Override
                public void toHome() {
                    // Only an InformationH5Fragment host refreshes; other hosts ignore the
                    // request.
                    if (fragment != null && fragment instanceof InformationH5Fragment) {
                        ((InformationH5Fragment) fragment).refreshHome();
                    }
                }

                @Override
                public void toPay() {
                    // A guest goes to the login screen with no result code; a logged-in user opens
                    // the recharge screen, whose result returns as request 10020.
                    if (AccountDataManager.getInstance().getUserInfo() == null) {
                        fragment.startActivity(UserLoginAct.startUserLoginAct(activity));
                    } else {
                        Intent intent = new Intent(activity, FinanceRechargeMoneyActivity.class);
                        intent.putExtra("payResult", 1);
                        fragment.startActivityForResult(intent, 10020);
                    }
                }

                @Override
                public void toFinish() {
                    if (activity instanceof MineInformationActivity) {
                        ((MineInformationActivity) activity).finish();
                    }
                }

                @Override
                public void finshActivity() {
                    // A MineInformationActivity host closes, while a MainActivity host steps its
                    // web view back instead.
                    if (getActivity() instanceof MineInformationActivity) {
                        ((MineInformationActivity) getActivity()).finish();
                    } else if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).webGoBack();
                    }
                }

                @Override
                public void toMapNavigAtion(String latString, String longString, String charset) {
                    // getPopup receives longitude first and latitude second, the reverse of this
                    // method's order; the host must be an InformationH5Fragment, because the cast
                    // is not checked.
                    if (fragment != null) {
                        ((InformationH5Fragment) fragment).getPopup(longString, latString, charset);
                    }
                }

                @Override
                public void toLocalInfo(String arg, int index) {
                    // The only place callArg is set; the page's index goes into indexX, but mode 3
                    // is passed here.
                    callArg = arg;
                    indexX = index;
                    locationPermission(callArg, 3);
                }

                @Override
                public void toIsGranted(String arg, int group) {
                    // Answers with 1, 0 or 2 through isGranted, as worked out in getPermissionId.
                    getPermissionId(arg, group);
                }

                @Override
                public void toClearWebView() {
                    // clearCache(true) also removes cached disk files; form data and back history
                    // are cleared as well.
                    if (webView != null) {
                        webView.clearCache(true);
                        webView.clearFormData();
                        webView.clearHistory();
                    }
                }

                @Override
                public void toDigger(String arg, Digger digger) {
                    // Request 10017 returns arg, createTime and plateNumber, which
                    // onActivityResult passes to callbackDigger.
                    Intent intent = new Intent(activity, CameraRealAct.class);
                    intent.putExtra("arg", arg);
                    intent.putExtra("digger", digger);
                    fragment.startActivityForResult(intent, 10017);
                }

                @Override
                public void toOpenUrl(String arg, String url) {
                    // Opens the URL outside the app through a browser chooser; the page argument
                    // is not used.
                    openBrowser(activity, url);
                }

                @Override
                public void toInSGOrder(String arg, SGOrder sgOrder) {
                    // Both in and out SG requests only start UploadSGService and ignore their
                    // arguments.
                    Intent intent = new Intent(activity, UploadSGService.class);
                    activity.startService(intent);
                }

                @Override
                public void toOutSGOrder(String arg, SGOrder sgOrder) {
                    Intent intent = new Intent(activity, UploadSGService.class);
                    activity.startService(intent);
                }

                @Override
                public void toUploadOrder() {
                    Intent intent = new Intent(activity, UpdateOrderService.class);
                    activity.startService(intent);
                }

                @Override
                public void toGate(String arg, int type) {
                    // Type 1 connects and reports GateManager's result; types 2 and 3 pass that
                    // value to gate and always report 0; any other type gets no reply.
                    if (type == 1) {
                        int j = GateManager.getInstance(activity).gateConnect(activity);
                        if (systemPlatFormPlugin != null) {
                            systemPlatFormPlugin.callBackGateConnect(arg, j, type);
                        }
                    } else if (type == 2) {
                        GateManager.getInstance(activity).gate(activity, 2);
                        if (systemPlatFormPlugin != null) {
                            systemPlatFormPlugin.callBackGateConnect(arg, 0, type);
                        }
                    } else if (type == 3) {
                        GateManager.getInstance(activity).gate(activity, 3);
                        if (systemPlatFormPlugin != null) {
                            systemPlatFormPlugin.callBackGateConnect(arg, 0, type);
                        }
                    }
                }

                @Override
                public void toModificationWebOrder() {
                    Intent intent = new Intent(activity, UploadModificationOrderService.class);
                    activity.startService(intent);
                }

                @Override
                public void toService(int index) {
                    startServices(index);
                }

                @Override
                public void toOpenWXApp(String arg, String plateNumber) {
                    getWechatApi(activity, plateNumber);
                }

                @Override
                public void toBarColor(Map<String, Map<String, Double>> map) {
                    // Page numbers map to host fragments as worked out in setBarColor.
                    setBarColor(map);
                }

                @Override
                public void toIsShowBadge(boolean b, int index) {
                    // Only a MainActivity host shows or hides the badge.
                    if (activity != null && activity instanceof MainActivity) {
                        ((MainActivity) activity).isShowBadge(b, index);
                    }
                }

                @Override
                public void toRecordText(final int exam) {
                    // Exam 0 starts recording and 1 stops it and sends the text to the page; other
                    // values and denied permission do nothing.
                    XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                if (exam == 0) {
                                    SasrHttpManager.getInstance().startRecording();
                                } else if (exam == 1) {
                                    try {
                                        SasrHttpManager.getInstance().stopRecording(new SasrHttpManager.ServiceListener() {
                                            @Override
                                            public void onResult(final String info) {
                                                Log.d("ooooooo", info);
                                                if (webView != null) {
                                                    webView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject();
                                                                jsonObject.put("status", "0");
                                                                jsonObject.put("message", "");
                                                                jsonObject.put("data", info);
                                                                String json = jsonObject.toString();
                                                                // The result is wrapped as
                                                                // {"status":"0","message":"","data":...}; results
                                                                // containing ClientRequestException are not
                                                                // forwarded, so the page gets no reply for them.
                                                                if (webView != null && !json.contains("ClientRequestException")) {
                                                                    webView.loadUrl("javascript:" + "voiceToText(" + jsonObject.toString() + ")");
                                                                }
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void toUMStatistics(final UMStatistics umStatistics) {
                    if (umStatistics != null) {
                        // Sent on a new thread with the event map as received; the map must not be
                        // null, since it is turned into a string for the log.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ZLog.d("UMStatistics", "umStatistics.eventID:" + umStatistics.eventID + "---" + umStatistics.map.toString(), true);
                                MobclickAgent.onEventObject(fragment.getContext(), umStatistics.eventID, umStatistics.map);
                            }
                        });
                        thread.start();
                    }
                }

                @Override
                public void toShareFileWX(String arg, ShareFileBean shareFileBean) {
                    XXPermissions.with(activity).permission(Contants.PermissionsUtils.WR_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                downloadExcel(arg, shareFileBean);
                            }
                        }
                    });
                }

                @Override
                public void toDownLoadFile(String arg, ShareFileBean shareFileBean) {
                    XXPermissions.with(activity).permission(Contants.PermissionsUtils.WR_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                downloadAndSaveToGallery(arg, shareFileBean);
                            }
                        }
                    });
                }

                @Override
                public void toDriver(String arg) {
                    if (activity != null) {
                        activity.startActivity(DevicesSettingAct.startDevicesSettingAct(activity));
                    }
                }

                @Override
                public void toAbout(String arg, String title, String content) {
                    // The page's title and content are shown in AboutAcivity; the argument is not
                    // used.
                    if (activity != null) {
                        activity.startActivity(AboutAcivity.startIntent(getActivity(), title, content));
                    }
                }

                @Override
                public void toOpenNewWebView(String arg, String url) {
                    // Opens the URL in a new MineInformationActivity rather than in this WebView.
                    if (activity != null) {
                        Intent intent = new Intent(activity, MineInformationActivity.class);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void toLoginDevice(String arg) {
                    if (activity != null) {
                        activity.startActivity(AccountDeviceAct.startAccountDeviceAct(activity));
                    }
                }
            });
        }
    }

    /**
     * Maps the page's group to a permission set and replies 2 for an unknown group (1, 6 or above
     * 7), 1 when every permission in the set is granted, and 0 otherwise. Groups 3 and 7 both mean
     * storage.
     */
    private void getPermissionId(String arg, int group) {
        String[] array = null;
        if (group == 0) {
            array = Contants.PermissionsUtils.LOCATION;
        } else if (group == 2) {
            array = Contants.PermissionsUtils.CAMERA;
        } else if (group == 3 || group == 7) {
            array = Contants.PermissionsUtils.WR_EXTERNAL_STORAGE;
        } else if (group == 4) {
            array = Contants.PermissionsUtils.PLATE_PERMISSION;
        } else if (group == 5) {
            array = Contants.PermissionsUtils.AUDIO;
        }
        if (array == null) {
            systemPlatFormPlugin.isGranted(arg, 2);
        } else if (XXPermissions.isGranted(activity, array)) {
            systemPlatFormPlugin.isGranted(arg, 1);
        } else {
            systemPlatFormPlugin.isGranted(arg, 0);
        }
    }

    /**
     * Index 1 means fileData is a complete URL; any other index means it is a path appended to the
     * fixed base address. On completion the page gets code 0 and the file goes to
     * WeChatShareUtils; on error, code 1.
     */
    public void downloadExcel(final String arg, final ShareFileBean shareFileBean) {
        String url;
        if (shareFileBean != null && shareFileBean.index == 1) {
            url = shareFileBean.fileData;
        } else {
            url = "https://source.example" + shareFileBean.fileData;
        }
        // setPath with true treats the path as a directory, so the file name comes from the
        // download; the download is forced to run again even when a file exists, with at most 300
        // progress callbacks and speed updated no more often than every 400 ms.
        FileDownloader.getImpl().create(url).setPath(Contants.LoadURL.SHARE_FILE_PATH, true)
                .setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setForceReDownload(true).setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Multiplying by 1.0 makes the ratio floating point, so a zero total logs NaN or
                // Infinity instead of throwing.
                Log.e(TAG, "----->progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (soFarBytes * 1.0 / totalBytes) + ",speed:" + task.getSpeed());
                super.progress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                ZLog.d("xxxx", "下载成功！");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The page is told of success only here, after the whole file is written.
                Log.e(TAG, "---------->completed taskId:" + task.getId() + ",isReuse:" + task.reuse());
                super.completed(task);
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callBacDownLoadExcel(arg, 0, "下载成功");
                }
                WeChatShareUtils.shareXlsFileToWeChat(getActivity(), shareFileBean);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e(TAG, "--------->error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                super.error(task, e);
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callBacDownLoadExcel(arg, 1, "下载失败");
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        }).start();
    }

    /**
     * Downloads into the app's external downloads directory, copies the file into the shared
     * gallery, deletes the temporary copy and reports the result. A title that would land outside
     * that directory is refused before any download starts.
     */
    public void downloadAndSaveToGallery(final String arg, final ShareFileBean bean) {
        File downloadDir = HYJApplicationLike.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // bean.title comes from the page and becomes the file name, so it is checked before use.
        String tempPath = downloadDir + File.separator + bean.title;
        // Refused names get code 1 and the method returns without creating a task.
        if (!isInsideDir(downloadDir, tempPath)) {
            Log.e("Download", "下载失败：文件名无效");
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callBacDownLoadExcel(arg, 1, "下载失败");
            }
            return;
        }
        // 使用FileDownloader下载到临时目录
        FileDownloader.getImpl().create(bean.fileData)
                .setPath(tempPath, false)
                .setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A total of 0 or less, meaning unknown size, logs 0% instead of dividing.
                        Log.d("Download", "下载进度：" + (totalBytes > 0 ? (soFarBytes * 1.0 / totalBytes) * 100 : 0) + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("Download", "下载完成：" + task.getPath());
                        // 保存到相册
                        File file = new File(task.getPath());
                        // The match ignores case, e.g. CLIP.MOV counts as a video and goes to the
                        // video collection, while photo.png goes to images.
                        boolean isVideo = file.getName().toLowerCase().endsWith(".mp4") ||
                                file.getName().toLowerCase().endsWith(".mov") ||
                                file.getName().toLowerCase().endsWith(".mkv");
                        boolean saved = saveToGallery(activity, file, isVideo);
                        // The temporary copy is deleted whether or not the gallery save worked.
                        if (file.exists()) {
                            boolean re = file.delete();
                            Log.d("Download", "临时文件删除：" + re + ", path:" + file.getPath());
                        }
                        if (systemPlatFormPlugin != null) {
                            if (saved) {
                                systemPlatFormPlugin.callBacDownLoadFile(arg, 0, "下载成功");
                            } else {
                                systemPlatFormPlugin.callBacDownLoadExcel(arg, 1, "下载失败");
                            }
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("Download", "下载失败：" + e.getMessage());
                        if (systemPlatFormPlugin != null) {
                            systemPlatFormPlugin.callBacDownLoadExcel(arg, 1, "下载失败");
                        }
                    }
                }).start();
    }

    /**
     * Resolves both paths to canonical form and requires the target to start with the base plus a
     * separator. Example: base /x/Download and title ../a.jpg resolve to /x/a.jpg, which fails;
     * /x/Download2/a.jpg also fails because of the added separator; /x/Download/a.jpg passes.
     */
    private static boolean isInsideDir(File baseDir, String path) {
        try {
            String base = new File(String.valueOf(baseDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // An I/O error while resolving counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Inserts a MediaStore row with IS_PENDING 1, which keeps it hidden from other apps, streams
     * the file into it in 8192-byte chunks, then sets IS_PENDING to 0 to publish it. RELATIVE_PATH
     * and IS_PENDING need API 29; the outer catch turns any failure into false.
     */
    public static boolean saveToGallery(Context context, File file, boolean isVideo) {
        try {
            String mimeType = isVideo ? "video/mp4" : "image/jpeg";
            String relativePath = isVideo ? Environment.DIRECTORY_MOVIES + "/MyApp/" : Environment.DIRECTORY_PICTURES + "/MyApp/";

            ContentValues values = new ContentValues();
            // The Images column names are also used for video rows, since both collections share
            // these MediaColumns names.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);

            // 确保使用正确的Uri
            Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(collection, values);

            if (uri == null) {
                Log.e("SaveToGallery", "插入MediaStore失败");
                return false;
            }

            // try-with-resources closes both streams before the pending flag is cleared, so the
            // published item is complete.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = fis.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
            }

            // 更新状态：这是关键步骤，必须执行
            values.clear();
            // Until IS_PENDING becomes 0 the item stays hidden, so this update must come after the
            // copy.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);

            Log.d("SaveToGallery", "保存到相册成功：" + uri);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SaveToGallery", "保存到相册失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * e.g. "img" gives "img" followed by the current milliseconds, and null gives the milliseconds
     * alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //{"2":{"r":255,"g":255,"b":255,"a":1},"3":{"r":255,"g":255,"b":255,"a":1}}
    public void setBarColor(final Map<String, Map<String, Double>> map) {
        // Keys are page numbers 1 to 4 and values are RGBA maps; r, g and b are truncated to int
        // and written as two hex digits each, e.g. 255, 128, 0 gives #FF8000. The colour is stored
        // on the host only when the key matches its fragment type, but the status bar is
        // recoloured for every entry, so the last entry wins.
        for (String page : map.keySet()) {
            Map<String, Double> color = map.get(page);
            int r = color.get("r").intValue();
            int g = color.get("g").intValue();
            int b = color.get("b").intValue();
            int a = color.get("a").intValue();
            String colorString = String.format("#%02X%02X%02X", r, g, b);
            if (fragment != null) {
                if ("1".equals(page) && fragment instanceof InformationH5Fragment) {
                    ((InformationH5Fragment) fragment).barColor = colorString;
                }
                if ("2".equals(page) && fragment instanceof ApplicationPlatFormFragment) {
                    ((ApplicationPlatFormFragment) fragment).barColor = colorString;
                }
                if ("3".equals(page) && fragment instanceof MsgFragment) {
                    ((MsgFragment) fragment).barColor = colorString;
                }
                if ("4".equals(page) && fragment instanceof MineFragment) {
                    ((MineFragment) fragment).barColor = colorString;
                }
                // Dark status bar icons are used whatever the colour.
                ImmersionBar.with(fragment).statusBarColor(colorString).statusBarDarkFont(true).init();
            }
        }
    }

    /**
     * Starts the launcher activity of the com.tencent.mm package in a new task and then copies the
     * plate number to the clipboard. The page gets 0 on success, or 2 when the activity cannot be
     * found.
     */
    public void getWechatApi(final Context context, String plateNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Reached only after a successful start, so a failed launch leaves the clipboard
            // untouched.
            cm.setText(plateNumber);
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callOpenWX(0, "跳转成功");
            }
        } catch (ActivityNotFoundException e) {
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callOpenWX(2, "没有安装微信");
            }
        }
    }

    /**
     * 1 starts the attendance upload service and 2 the digger upload service; other values do
     * nothing.
     */
    private void startServices(int index) {
        if (index == 1) {//考勤
            Intent intent = new Intent(activity, UpdateAttendanceService.class);
            activity.startService(intent);
        } else if (index == 2) {//挖机/自卸
            Intent intent1 = new Intent(activity, UpdateDiggerService.class);
            activity.startService(intent1);
        }
    }

    /**
     * Shows a chooser for ACTION_VIEW on the URL, or a toast when no activity can open it. The
     * intent has no NEW_TASK flag, so the context given must be one that can start activities on
     * its own, such as an Activity.
     */
    public static void openBrowser(Context applicationContext, String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(applicationContext.getPackageManager());
            applicationContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtils.showToast("链接错误或无浏览器");
        }
    }

    /**
     * Requests the plate permission group and, on a full grant, opens the plate camera in
     * recognition mode with request 1007, whose result reaches the page through callbackPlate.
     */
    public void platePermissionForLocation(final String arg) {
        Dialog dialogFragment = null;
        if (!XXPermissions.isGranted(activity, Contants.PermissionsUtils.PLATE_PERMISSION)) {
            // The explanation dialog appears only when permission is missing, alongside the system
            // prompt, and both callbacks dismiss it.
            dialogFragment = DialogUtils.permissionPrompt(getActivity(), "设备信息权限使用说明", "用于访问网络状态、手机型号、系统版本等场景");
        }
        final Dialog finalDialogFragment = dialogFragment;
        XXPermissions.with(activity).permission(Contants.PermissionsUtils.PLATE_PERMISSION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (finalDialogFragment != null) {
                    finalDialogFragment.dismiss();
                }
                if (allGranted) {
                    CoreSetup coreSetup = new CoreSetup();
                    coreSetup.takePicMode = false;
                    Intent intent = new Intent(activity, PlateidCameraActivity.class);
                    intent.putExtra("coreSetup", coreSetup);
                    intent.putExtra("arg", arg);
                    fragment.startActivityForResult(intent, 1007);
                } else {
                    // A partial grant asks again through EasyPermissions with request 10125.
                    EasyPermissions.requestPermissions(activity, "车牌识别服务未开启,开启后您将获得相关服务。", 10125, Contants.PermissionsUtils.PLATE_PERMISSION);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (finalDialogFragment != null) {
                    finalDialogFragment.dismiss();
                }
                // A permanent denial offers the app settings screen; an ordinary denial only shows
                // a toast.
                if (doNotAskAgain) {
                    new SuperDialog.Builder((FragmentActivity) activity)
                            .setRadius(10)
                            .setCancelable(false)
                            .setTitle("权限提醒")
                            .setMessage("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();
                } else {
                    com.hjq.toast.ToastUtils.show("为了更好的体验,请允许存储权限!");
                }
            }
        });
    }

    /**
     * Requests the camera and, on grant with type 1, opens the QR scanner with request 1008, or
     * the login screen when no user is logged in; other types do nothing after the grant.
     */
    public void cameraPermission(final int nativeUrl, final int type, final int index) {
        Dialog dialogFragment = null;
        if (!XXPermissions.isGranted(activity, Contants.PermissionsUtils.CAMERA)) {
            dialogFragment = DialogUtils.permissionPrompt(getActivity(), "相机权限使用说明", "用于扫描二维码、拍照等场景");
        }

        final Dialog finalDialogFragment = dialogFragment;
        XXPermissions.with(activity).permission(Contants.PermissionsUtils.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // The explanation dialog is dismissed here only on this type 1 path.
                if (type == 1) {
                    if (finalDialogFragment != null) {
                        finalDialogFragment.dismiss();
                    }
                    if (AccountDataManager.getInstance().getUserInfo() == null) {
                        Intent intent = UserLoginAct.startUserLoginAct(getActivity());
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NewCaptureActivity.class);
                        intent.putExtra("nativeUrl", nativeUrl);
                        intent.putExtra("type", type);
                        intent.putExtra("index", index);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, 1008);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (finalDialogFragment != null) {
                    finalDialogFragment.dismiss();
                }

                if (doNotAskAgain) {
                    new SuperDialog.Builder(fragment.getActivity())
                            .setRadius(10)
                            .setCancelable(false)
                            .setTitle("权限提醒")
                            .setMessage("没有该相机权限，开启后您将获得相关服务。打开应用设置界面以修改应用权限")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View v) {
                                    XXPermissions.startPermissionActivity(fragment.getActivity(), permissions);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();
                }
            }
        });
    }

    /**
     * Only type 1 is handled: it requests storage and, on a full grant, opens the photo album.
     */
    public void storagePermission(final int type, final int count) {
        if (type == 1) {
            Dialog dialogFragment = null;
            if (!XXPermissions.isGranted(activity, Contants.PermissionsUtils.WR_EXTERNAL_STORAGE)) {
                dialogFragment = DialogUtils.permissionPrompt(getActivity(), "存储权限使用说明", "用于访问相册等场景");
            }

            final Dialog finalDialogFragment = dialogFragment;
            XXPermissions.with(activity).permission(Contants.PermissionsUtils.WR_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (finalDialogFragment != null) {
                        finalDialogFragment.dismiss();
                    }
                    if (allGranted) {
                        // The album opens without the camera option and lets the user pick at most
                        // count images; the picks return under request 101.
                        EasyPhotos.createAlbum(fragment, false, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.calrevo.hyj.provider")
                                .setCount(count)//参数说明：最大可选图片数
                                .start(101);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    if (finalDialogFragment != null) {
                        finalDialogFragment.dismiss();
                    }
                    if (doNotAskAgain) {
                        new SuperDialog.Builder(fragment.getActivity())
                                .setRadius(10)
                                .setCancelable(false)
                                .setTitle("权限提醒")
                                .setMessage("没有该存储权限，开启后您将获得相关服务。打开应用设置界面以修改应用权限")
                                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClick(View v) {
                                        XXPermissions.startPermissionActivity(fragment.getActivity(), permissions);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .build();
                    }
                }
            });
        }
    }

    /**
     * Stores an order that has a plate number and replies through callOutOrder: code 0 with the
     * order on success, and code 1 with a null order for a duplicate (-2), a storage failure or an
     * empty plate.
     */
    public void saveWebOrder(String arg, WebOrder webOrder) {
        if (!StringUtil.isEmpty(webOrder.getPlateNumber())) {
            long j = OrderManager.getInstance().insertImageData(webOrder);
            if (j > 0) {
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callOutOrder(arg, 0, "保存为成功", webOrder);
                }
                Intent intent = new Intent(activity, UpdateOrderService.class);
                activity.startService(intent);
            } else {
                if (systemPlatFormPlugin != null) {
                    if (j == -2) {
                        systemPlatFormPlugin.callOutOrder(arg, 1, "重复单号", null);
                    } else {
                        systemPlatFormPlugin.callOutOrder(arg, 1, "存储失败", null);
                    }
                }
            }
        } else {
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callOutOrder(arg, 1, "存储失败", null);
            }
        }
    }

    /**
     * Passes info to the page only when the system plugin is present.
     */
    public void locationInfo(String info) {
        if (systemPlatFormPlugin != null) {
            systemPlatFormPlugin.callbackLocalInfo(info);
        }
    }

    /**
     * Without permission, it starts the request, whose callbacks run later, and then shows the
     * explanation dialog in the shared field if permission is still missing. With permission, it
     * goes straight to callLocation. The method is synchronized so two calls cannot interleave on
     * the dialog field.
     */
    public synchronized void locationPermission(final String arg, final int index) {
        if (!XXPermissions.isGranted(activity, Contants.PermissionsUtils.LOCATION)) {
            localPermissions(arg, index);
            if (!XXPermissions.isGranted(activity, Contants.PermissionsUtils.LOCATION)) {
                // Assigned after the request has started; the callbacks read the field only when
                // they fire, so they still find this dialog.
                dialogFragment = DialogUtils.permissionPrompt(getActivity(), "定位权限使用说明", "用于定位、获取地理位置、蓝牙搜索等场景");
            }
        } else {
            callLocation(arg, index);
        }
    }

    /**
     * Acts only when location permission is granted and GPS is on. Mode 1 opens the address picker
     * with request 1009, mode 2 calls callbackLocation and mode 3 callbackLocalInfo, while other
     * modes do nothing. When GPS is off, a dialog leads to location settings with request 10021.
     */
    public void callLocation(final String arg, final int index) {
        //判断是否拥有动态权限
        if (XXPermissions.isGranted(activity, Contants.PermissionsUtils.LOCATION)) {
            boolean isOpenLocal = GpsUtil.isOPen(activity);
            if (isOpenLocal) {
                if (index == 1) {
                    // The cached location is checked right after startLocation, so without an
                    // earlier fix the user sees the error toast instead of the picker.
                    if (AMapLocationManager.getInstance() != null) {
                        AMapLocationManager.getInstance().startLocation();
                        if (AMapParamsCache.getInstance().getaMapLocation() != null) {
                            try {
                                String title = null;
                                if (!StringUtil.isEmpty(arg)) {
                                    // arg is the page's JSON and its params field is itself a JSON
                                    // string, e.g. {"params":"{\"title\":\"Site\"}"} gives the
                                    // title Site; any parse failure silently skips the picker.
                                    JSONObject object = new JSONObject(arg);
                                    if (object.has("params")) {
                                        String params = object.optString("params");
                                        JSONObject jsonObject = new JSONObject(params);
                                        if (jsonObject.has("title")) {
                                            title = jsonObject.getString("title");
                                        }
                                    }
                                }
                                Intent intent = new Intent(activity, AddressSearchActivity.class);
                                intent.putExtra("title", title);
                                fragment.startActivityForResult(intent, 1009);
                            } catch (Exception e) {

                            }

                        } else {
                            per.sue.gear2.utils.ToastUtils.showError("无法获取定位坐标，请打开位置信息", fragment.getContext());
                        }
                    } else {
                        per.sue.gear2.utils.ToastUtils.showError("请打开GPS定位", fragment.getContext());
                    }
                } else if (index == 2) {
                    if (systemPlatFormPlugin != null) {
                        systemPlatFormPlugin.callbackLocation(arg);
                    }
                } else if (index == 3) {
                    if (systemPlatFormPlugin != null) {
                        systemPlatFormPlugin.callbackLocalInfo(arg);
                    }
                }
            } else {
                // The settings screen returns with request 10021, and onActivityResult then runs
                // locationPermission again with callArg and indexX.
                new SuperDialog.Builder((FragmentActivity) activity)
                        .setRadius(10)
                        .setTitle("打开定位服务")
                        .setMessage("定位服务未开启，开启后您将获得相关服务。")
                        .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                fragment.startActivityForResult(intent, 10021);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .build();
            }
        }
    }

    /**
     * Saves an order that has a plate number with the values it already carries, replies code 2,
     * lets webPrint decide about native printing and starts UpdateOrderService. Failures reply
     * code 1, telling a duplicate order number (-2) apart from other storage failures.
     */
    public void saveDBOrder(String arg, WebOrder webOrder, Config config) {
        if (!StringUtil.isEmpty(webOrder.getPlateNumber())) {
            long j = OrderManager.getInstance().insertImageData(webOrder);
            if (j > 0) {
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callUploadOrder(arg, 2, "保存为离线单", "", -1);
                }
                BtManager.getInstance().setContext(activity);
                final String result = GsonUtil.GsonString(BtManager.getInstance().copyToWebOrder(webOrder, 0));
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + "webPrint(" + result + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    if (!"\"0\"".equals(s)) {
                                        PrintBean printBean = BtManager.getInstance().copyToOrder(webOrder, config);
                                        BtManager.getInstance().nativePrint(printBean, 2);
                                    }
                                }
                            });
                        }
                    });
                }
                Intent intent = new Intent(activity, UpdateOrderService.class);
                activity.startService(intent);
            } else {
                if (systemPlatFormPlugin != null) {
                    if (j == -2L) {
                        systemPlatFormPlugin.callUploadOrder(arg, 1, "重复单号", "", -1);
                    } else {
                        systemPlatFormPlugin.callUploadOrder(arg, 1, "存储失败", "", -1);
                    }
                }
            }
        } else {
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callUploadOrder(arg, 1, "存储失败", "", -1);
            }
        }
    }

    /**
     * Like saveDBOrder, but first gives the order a new order number, pass 1 and amount plus one;
     * failures get a single message with no duplicate case.
     */
    public void saveZXDBOrder(String arg, WebOrder webOrder, Config config) {
        if (!StringUtil.isEmpty(webOrder.getPlateNumber())) {
            String order = OrderManager.getInstance().getOrderNumber(webOrder.getProjectId(), webOrder.getManageOutId());
            webOrder.setPass(1);
            webOrder.setOrderSn(order);
            webOrder.setAmount(webOrder.getAmount() + 1);
            long j = OrderManager.getInstance().insertImageData(webOrder);
            if (j > 0) {
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callUploadOrder(arg, 2, "保存为离线单成功!", "", -1);
                }
                BtManager.getInstance().setContext(activity);
                final String result = GsonUtil.GsonString(BtManager.getInstance().copyToWebOrder(webOrder, 0));
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + "webPrint(" + result + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    if (!"\"0\"".equals(s)) {
                                        PrintBean printBean = BtManager.getInstance().copyToOrder(webOrder, config);
                                        BtManager.getInstance().nativePrint(printBean, 2);
                                    }
                                }
                            });
                        }
                    });
                }
                Intent intent = new Intent(activity, UpdateOrderService.class);
                activity.startService(intent);
            } else {
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callUploadOrder(arg, 1, "保存为离线单失败！", "", -1);
                }
            }
        } else {
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callUploadOrder(arg, 1, "保存为离线单失败！", "", -1);
            }
        }
    }

    /**
     * Uploads an order and replies with the server result from onNext. onCompleted marks status 1,
     * stores the order and starts UploadSerice. onError either re-asks (code -4), reports a
     * timeout (code 0) or falls back to saving offline.
     */
    public void uploadOrder(final String arg, final WebOrder webOrder, final Config config) {
        if (mOrderApi != null) {
            mOrderApi.updateOrder(webOrder).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    webOrder.setStatus(1);
                    long j = OrderManager.getInstance().insertImageData(webOrder);
                    if (j > 0) {
                        Log.d("xxx", "上传成功");
                    }
                    Intent intent = new Intent(activity, UploadSerice.class);
                    activity.startService(intent);
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        // The cast assumes the error is a GearException; anything else ends in the
                        // outer catch, which only prints it.
                        int code = ((GearException) e).getCode();
                        if (code == -4) {
                            new SuperDialog.Builder(fragment.getActivity())
                                    .setRadius(10)
                                    .setCancelable(false)
                                    .setMessage(e.getMessage(), getActivity().getResources().getColor(R.color.red))
                                    .setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                                        @Override
                                        public void onClick(View v) {
                                            webOrder.setPass(1);
                                            uploadOrder(arg, webOrder, config);
                                        }
                                    })
                                    .setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickNegativeListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (systemPlatFormPlugin != null) {
                                                systemPlatFormPlugin.callUploadOrder(arg, 3, "取消工单!", "", -1);
                                            }
                                        }
                                    })
                                    .build();
                        } else if (code == 0) {
                            // Code 0 is shown as a network timeout with code 3, and the order is
                            // not stored.
                            if (systemPlatFormPlugin != null) {
                                systemPlatFormPlugin.callUploadOrder(arg, 3, "网络超时！", "", -1);
                            }
                        } else {
                            // Any other code saves the order offline through saveZXDBOrder, after
                            // the same repeat-window check as toOrder.
                            if (webOrder != null) {
                                // The finish time comes from the provisional time toOrder stamped,
                                // or from now when that time is empty.
                                if (StringUtil.isEmpty(webOrder.getFinishTime())) {
                                    try {
                                        if (StringUtil.isEmpty(webOrder.getLin_shi_finishTime())) {
                                            String currentTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                                            webOrder.setFinishTime(currentTime);
                                        } else {
                                            webOrder.setFinishTime(webOrder.getLin_shi_finishTime());
                                        }
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                // The window is 30 minutes unless config.in_out.timein overrides
                                // it, and 0 or less turns the check off, as in toOrder.
                                final WebOrder bean = OrderManager.getInstance().getUploadOrderBean(webOrder.getPlateNumber(), webOrder.getProjectId());
                                int number = 30;
                                if (config != null && config.in_out != null && !StringUtil.isEmpty(config.in_out.timein)) {
                                    number = Integer.parseInt(config.in_out.timein);
                                }
                                if (bean != null && !StringUtil.isEmpty(bean.getFinishTime())) {
                                    int mus = DateUtils.getDateMinutes(webOrder.getFinishTime(), bean.getFinishTime());
                                    if (number > 0 && mus < number) {
                                        new SuperDialog.Builder(fragment.getActivity())
                                                .setRadius(10)
                                                .setCancelable(false)
                                                .setMessage("该车辆在" + number + "分钟之内已经放行过一次，是否继续放行？", getActivity().getResources().getColor(R.color.red))
                                                .setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (webOrder != null && bean != null) {
                                                            if (!StringUtil.isEmpty(webOrder.getNormal())) {
                                                                webOrder.setNormal(webOrder.getNormal() + ",0");
                                                            } else {
                                                                webOrder.setNormal("0");
                                                            }
                                                            if (webOrder.getAbnormalRemark() != null && webOrder.getAbnormalRemark().length > 0) {
                                                                String[] strings = new String[webOrder.getAbnormalRemark().length + 1];
                                                                for (int i = 0; i < strings.length; i++) {
                                                                    if (i == strings.length - 1) {
                                                                        strings[i] = "短时间内已经放行过一次,上次放行时间" + bean.getFinishTime();
                                                                    } else {
                                                                        strings[i] = webOrder.getAbnormalRemark()[i];
                                                                    }
                                                                }
                                                                webOrder.setAbnormalRemark(strings);
                                                            } else {
                                                                String remark = "短时间内已经放行过一次,上次放行时间" + bean.getFinishTime();
                                                                webOrder.setAbnormalRemark(new String[]{remark});
                                                            }
                                                        }
                                                        // Confirming saves the order flagged as a repeat,
                                                        // with a new order number and amount plus one.
                                                        saveZXDBOrder(arg, webOrder, config);
                                                    }
                                                })
                                                .setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickNegativeListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (systemPlatFormPlugin != null) {
                                                            systemPlatFormPlugin.callUploadOrder(arg, 3, "离线单异常用户取消", "", -1);
                                                        }
                                                    }
                                                })
                                                .build();
                                    } else {
                                        saveZXDBOrder(arg, webOrder, config);
                                    }
                                } else {
                                    saveZXDBOrder(arg, webOrder, config);
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onNext(String json) {
                    // The reply carries order_sn, id and the raw JSON so the page can print or
                    // show the server record.
                    OrderResult result = GsonUtil.GsonToBean(json, OrderResult.class);
                    if (systemPlatFormPlugin != null) {
                        systemPlatFormPlugin.callUploadOrderPrint(0, "上传成功", result.order_sn, result.id, json);
                    }
                }
            });
        } else {
            // Without an API object the page is told the upload failed with code 1.
            if (systemPlatFormPlugin != null) {
                systemPlatFormPlugin.callUploadOrder(arg, 1, "上传失败", "", -1);
            }
        }
    }

    /**
     * Same call as toBluetoothPrinter but without the toast, with the context set from
     * getActivity().
     */
    public void print(List<PrintWebBean> webBeans, List<PrintWebBean> itemWebs, int index, Config config) {
        BtManager.getInstance().setContext(getActivity());
        BtManager.getInstance().print(webBeans, itemWebs, index, config, null);
    }

    /**
     * True when the URL contains either listed domain fragment anywhere in the string, including
     * in a query parameter.
     */
    private boolean openWithBrowser(String url) {
        boolean result = false;
        if (url.contains("taobao.com")
                || url.contains("jd.com")) {
            result = true;
        }
        return result;
    }


    /**
     * The default selector returns single images, the Matisse one up to 9; onActivityResult picks
     * between them with isCamera.
     */
    private void initImageSelector() {
        gearImageDefaultSelector = new GearImageDefaultSelector(fragment);
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessUploadImage(String imagePath) {
                if (systemPlatFormPlugin != null) {
                    File temp = new File(imagePath);
                    String path = Uri.fromFile(temp).toString();
                    // Uploaded images are passed on as file URIs, while fetched images pass their
                    // path as given.
                    systemPlatFormPlugin.callbackCamera(path, "");
                }
            }

            @Override
            public void onSuccessGetImage(String imagePath) {
                super.onSuccessGetImage(imagePath);
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callbackCamera(imagePath, "");
                }
            }
        });

        gearImageMatisseSelector = new GearImageMatisseSelector(fragment);
        // The Matisse listener only calls the superclass and sends nothing to the page.
        gearImageMatisseSelector.maxSelectableCount(9)
                .imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
                    @Override
                    public void onSuccessGetImage(List<String> imagePath) {
                        super.onSuccessGetImage(imagePath);
                    }

                    @Override
                    public void onSuccessUploadImage(String imagePath) {

                    }
                });
    }

    /**
     * Resuming the WebView restarts the timers and scripts onPause stopped; webView must not be
     * null here, unlike in onDestroy.
     */
    public void onResume() {
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    /**
     * Destroys the WebView and the offline plugin, then drops queued camera relay runs.
     */
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }

        if (mOfflinePlugin != null) {
            mOfflinePlugin.onDestroy();
        }
        stopSendWEbCameraData();
    }

    /**
     * Branches are tried in order, and the first match wins; most need both request and result
     * codes to match the values used when the activity was started. Every branch runs inside one
     * catch that discards exceptions, so a failing branch ends silently.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Plate camera from platePermissionForLocation; the recognition data is passed to
            // callbackPlate on a new thread.
            if (1007 == requestCode && 1007 == resultCode) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    String result = data.getStringExtra("number");
                    String savepath = data.getStringExtra("savepath");
                    String confidence = data.getStringExtra("confidence");
                    final String color = data.getStringExtra("color");
                    final String arg = data.getStringExtra("arg");
                    float x = data.getFloatExtra("x", 0);
                    float y = data.getFloatExtra("y", 0);
                    float z = data.getFloatExtra("z", 0);
                    if (systemPlatFormPlugin != null) {
                        final String finalSavepath = savepath;
                        final String finalResult = result;
                        final String finalConfidence = confidence;
                        final float finalX = x;
                        final float finalY = y;
                        final float finalZ = z;
                        final String finalPath = path;
                        // callbackPlate gets the activity too, and runs off the UI thread.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (systemPlatFormPlugin != null) {
                                    systemPlatFormPlugin.callbackPlate(activity, arg, finalPath, finalResult, finalSavepath, finalX, finalY, finalZ, finalConfidence, color);
                                }
                            }
                        });
                        thread.start();
                    }
                }
            } else if (10012 == requestCode && 10012 == resultCode) {
                // Bluetooth picker from toOpenBluetooth; reports 1 with the stored name when
                // connected, else 0 with an empty name.
                boolean connect = false;
                String btName = AppInfo.btName;
                connect = BtManager.getInstance().getStatus();
                if (systemPlatFormPlugin != null) {
                    if (connect) {
                        systemPlatFormPlugin.callbackConnect(1, btName);
                    } else {
                        systemPlatFormPlugin.callbackConnect(0, "");
                    }

                }
            } else if (requestCode == 0) {
                //获取拍照结果文件路径
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != data) {
                            String imgPath = data.getStringExtra("IMG_PATH");
                            String watermark = data.getStringExtra("watermark");
                            String arg = data.getStringExtra("arg");
                            // Request 0 comes from the cameras opened by toPicPhoto. Source 6
                            // first runs OCR on the cropped image; then a non-empty watermark
                            // sends the image to callbackHKCamera, otherwise to callbackCamera.
                            int flag = data.getIntExtra("source", 0);
                            if (flag == 6) {
                                String afterCuttingPath = data.getStringExtra("afterCuttingPath");
                                characterRecognition(afterCuttingPath);
                            }
                            if (!StringUtil.isEmpty(watermark)) {
                                if (systemPlatFormPlugin != null) {
                                    systemPlatFormPlugin.callbackHKCamera(imgPath, arg);
                                }
                            } else {
                                if (systemPlatFormPlugin != null) {
                                    systemPlatFormPlugin.callbackCamera(imgPath, arg);
                                }
                            }
                        }

                    }
                });
                thread.start();

            } else if (resultCode == 1) {
                String imgPath = data.getStringExtra("IMG_PATH");
            } else if (1003 == requestCode && -1 == resultCode) {//登陆
                // Login from toLogin; RESULT_OK (-1) lets the page fetch the user again.
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callUserInfoData();
                }
            } else if (1005 == requestCode && 1006 == resultCode) {//员工列表
                String staffData = data.getStringExtra("staff");
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callbackStaffList(staffData);
                }
            } else if (requestCode == 10011) {//通讯录
                // Contact picker result: the first two entries are name and phone, and
                // achieveResult turns them into staff JSON or null; every failure shows the same
                // phone-format toast.
                if (data == null) {
                    return;
                }
                ContactUtil contactUtil = new ContactUtil(getActivity().getApplicationContext());
                Uri uri = data.getData();
                if (uri != null) {
                    String[] array = contactUtil.getPhoneContacts(uri);
                    if (array != null && array.length > 0) {
                        String staff = achieveResult(array);
                        if (!StringUtil.isEmpty(staff)) {
                            if (systemPlatFormPlugin != null) {
                                systemPlatFormPlugin.callbackStaffList(staff);
                            }
                        } else {
                            ToastUtil.show(activity, "手机号格式不正确!", Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtil.show(activity, "手机号格式不正确!", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(activity, "手机号格式不正确!", Toast.LENGTH_SHORT);
                }
            } else if (1009 == requestCode && 1009 == resultCode) {//返回地址
                // Address picker from callLocation mode 1; the chosen address JSON goes to the
                // page unchanged.
                String result = data.getStringExtra("map");
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callbackAddress(result);
                }
            } else if (1008 == requestCode && 1008 == resultCode) {//扫码
                if (data != null) {
                    String qrCode = data.getStringExtra("qrCode");
                    String serialNumber = data.getStringExtra("serialNumber");
                    String batchNumber = data.getStringExtra("batchNumber");
                    String indexNumber = data.getStringExtra("indexNumber");
                    int nativeUrl = data.getIntExtra("nativeUrl", 0);
                    if (systemPlatFormPlugin != null) {
                        // QR scan from cameraPermission. nativeUrl 0 hands every field to the
                        // page. Otherwise a guest is sent to login with the code, an http URL
                        // opens in a new web screen, and any other text is tried as a Bluetooth
                        // connection target.
                        if (nativeUrl == 0) {
                            systemPlatFormPlugin.callbackQrCode(qrCode, serialNumber, batchNumber, indexNumber);
                        } else {
                            if (AccountDataManager.getInstance().getUserInfo() == null) {
                                Intent intent = UserLoginAct.startUserLoginAct(getActivity(), qrCode);
                                fragment.startActivity(intent);
                            } else {
                                if (StringUtil.isHttpUrl(qrCode)) {
                                    Intent intent = MineInformationActivity.startIntent(getActivity());
                                    intent.putExtra("url", qrCode);
                                    intent.putExtra("back", true);
                                    fragment.startActivity(intent);
                                } else {
                                    if (Tools.getInstan().connect(qrCode)) {
                                        ToastUtil.show(activity, "蓝牙连接成功", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (10020 == requestCode && 10020 == resultCode) {//支付
                // Recharge screen from toPay; code 0 means paid, and a missing code defaults to 1,
                // failure.
                int payResult = data.getIntExtra("code", 1);
                if (systemPlatFormPlugin != null) {
                    if (payResult == 0) {
                        systemPlatFormPlugin.payResult(0, "支付成功");
                    } else {
                        systemPlatFormPlugin.payResult(1, "支付失败");
                    }
                }
            } else if (10021 == requestCode) {
                // Back from location settings; retries with the saved argument and mode, so GPS is
                // checked again.
                locationPermission(callArg, indexX);
            } else if (requestCode == 1025) {
                // With location granted, the page's GetLocationInfoFn is called so it fetches the
                // location itself.
                if (XXPermissions.isGranted(activity, Contants.PermissionsUtils.LOCATION)) {
                    if (webView != null) {
                        webView.loadUrl("javascript:" + "GetLocationInfoFn()");
                    }
                } else {
                    ToastUtils.showToast("");
                }
            } else if (10017 == requestCode && 10017 == resultCode) {
                if (systemPlatFormPlugin != null) {
                    String arg = data.getStringExtra("arg");
                    String path = data.getStringExtra("createTime");
                    String plateNumber = data.getStringExtra("plateNumber");
                    systemPlatFormPlugin.callbackDigger(arg, path, plateNumber);
                }
            } else if (Activity.RESULT_OK == resultCode && 101 == requestCode) {
                // Photos picked in the album opened by storagePermission, passed to the page as
                // the list EasyPhotos returned.
                ArrayList resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (systemPlatFormPlugin != null) {
                    systemPlatFormPlugin.callbackGallery(resultPhotos);
                }
            } else if (WebViewPlugin.defaultPluginOnActivityResult(mPluginEngine, requestCode, resultCode, data)) {
                return;
            } else {
                // Anything left goes to one image selector, chosen by isCamera.
                if (null != gearImageDefaultSelector) {
                    if (isCamera) {
                        gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
                    } else {
                        gearImageMatisseSelector.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Files under 10 * 1024 * 1024 = 10485760 bytes are sent to OCR and the result is posted on
     * EventBus as "imageStr" plus the text; larger files, and any exception, post "imageError". A
     * missing file has length 0 and so is still sent to OCR.
     */
    public void characterRecognition(String path) {
        try {
            File temp = new File(path);
            if (temp.length() < 10 * 1024 * 1024) {
                EventBus.getDefault().post("imageStr" + BaiDuOCR.getInstance().getImageResult(path));
            } else {
                EventBus.getDefault().post("imageError");
            }
        } catch (Exception e) {
            Log.d("OCR", e.getMessage());
            EventBus.getDefault().post("imageError");
        }
    }

    /**
     * Builds {"type":"print","data":data}; a put failure is printed and the object returned as far
     * as it got.
     */
    public JSONObject getResultCallback(Object data) {
        JSONObject resObj = new JSONObject();
        try {
            resObj.put("type", "print");
            resObj.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resObj;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Completes the file chooser the chrome client opened with request 10000. The WebView expects
     * its callback to be invoked once, so it is called even on cancel (with null) and then
     * cleared, letting the next chooser work.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (null == customWebChromeClient.getUploadMessageAboveL()) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        // Multiple picks arrive as ClipData, one URI per item.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single data string, when present, replaces the ClipData list.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            customWebChromeClient.getUploadMessageAboveL().onReceiveValue(results);
            customWebChromeClient.setUploadMessageAboveL(null);
        }
    }

    /**
     * array[0] is the name and array[1] the number, with spaces removed. A number containing +
     * loses its first three characters, and one starting with 86 loses two, e.g. +86 followed by
     * eleven digits leaves the eleven digits. The result must be all digits and of phone length,
     * or null is returned.
     */
    public String achieveResult(String[] array) {
        List<MobileContact> contactList = new ArrayList<MobileContact>();
        MobileContact contact = new MobileContact();
        contact.name = array[0];
        contact.mobile = array[1].replace(" ", "");
        if (contact.mobile.contains("+")) {
            contact.mobile = contact.mobile.substring(3);
        } else if (contact.mobile.startsWith("86")) {
            contact.mobile = contact.mobile.substring(2);
        }
        if (StringUtil.isInteger(contact.mobile)) {
            if (StringUtil.isPhoneLength(contact.mobile)) {
                contactList.add(contact);
            } else {
                return null;
            }
        } else {
            return null;
        }
        // The single contact is wrapped as {"status":"0","errmsg":"","data":[...]}, the same form
        // callbackStaffList receives from the staff list screen.
        BaseBean baseBean = new BaseBean();
        baseBean.status = "0";
        baseBean.errmsg = "";
        baseBean.data = contactList;
        String staff = new Gson().toJson(baseBean);
        return staff;
    }


    /**
     * Lets other code pass ready staff JSON to the page; nothing happens before initPluginListener
     * has run.
     */
    public void sendApplyMessage(String staff) {
        if (systemPlatFormPlugin != null) {
            systemPlatFormPlugin.callbackStaffList(staff);
        }
    }

    // 清除缓存和 WebView 数据库
    public void clearWebview() {
        // Clears the WebView cache including disk files, then deletes the two WebView database
        // files by name; a delete failure is ignored.
        webView.clearCache(true);
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
    }

    /**
     * On a full grant it starts locating and retries callLocation; a partial grant shows a toast.
     * A permanent denial calls callLocation, which checks permission again, and shows a toast
     * pointing to the settings screen. Both callbacks dismiss the dialog stored by
     * locationPermission.
     */
    public void localPermissions(final String arg, final int index) {
        XXPermissions.with(activity).permission(Contants.PermissionsUtils.LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }

                if (allGranted) {
                    AMapLocationManager.getInstance().startLocation();
                    callLocation(arg, index);
                } else {
                    ToastUtils.showToast("为了更好的服务您,请你开启定位权限。");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }

                // callLocation checks the permission itself, so it can act here only if permission
                // was granted in the meantime.
                if (doNotAskAgain) {
                    callLocation(arg, index);
                    ToastUtils.showToast("没有该定位权限，开启后您将获得相关服务。打开应用设置界面以修改应用权限");
                } else {
                    ToastUtils.showToast("为了更好的服务您,请你开启定位权限。");
                }
            }
        });
    }
}
