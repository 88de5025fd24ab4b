/*
 * Bridges a web page to native features and local storage. handleJsRequest receives each page call
 * as a method name plus one JSON string that holds a callback name and a params object, and routes
 * it to a handler here. A handler either answers at once from local databases, preferences or
 * device state, or passes the raw request to the SystemPluginListener, which does the native work
 * and later calls one of the public callback methods. Several fields keep the raw JSON of the
 * latest request of a kind, so those later callbacks can find the page function to answer; the
 * request must therefore arrive before its reply. Answers go out through callJs, mostly as
 * envelopes that getResultCallback builds from a status, a message and data.
 */
package com.calrevo.hyj.project.h5.plugins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.baidubce.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.calrevo.hyj.project.module.order.bean.CarCountInfo;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bean.OffResBean;
import com.calrevo.hyj.bean.ResBean;
import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.fragment.help.MobileOptionHelper;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.manager.SaveWebManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.project.WebViewHelp;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.OrderConfig;
import com.calrevo.hyj.project.bean.PrintConfig;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.project.bean.ResultWebInfo;
import com.calrevo.hyj.project.bean.ShareFileBean;
import com.calrevo.hyj.project.bean.UMStatistics;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.h5.api.SystemPluginListener;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.CallDiggerGroup;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrderList;
import com.calrevo.hyj.project.module.digger.dao.DiggerManager;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.mock.db.SGDao;
import com.calrevo.hyj.project.module.order.bean.CarCount;
import com.calrevo.hyj.project.module.order.bean.CarCountPage;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.project.module.statistics.bean.CNTimes;
import com.calrevo.hyj.project.module.statistics.dao.StatisticManager;
import com.calrevo.hyj.project.wagon.newwagon.WagonSocket;
import com.calrevo.hyj.project.wagon.newwagon.MuckWagonSocket;
import com.calrevo.hyj.project.wagon.newwagon.WagonOutSocket;
import com.calrevo.hyj.project.wagon.newwagon.SGSupplyInWagonSocket;
import com.calrevo.hyj.project.wagon.newwagon.SGSupplyOutWagonSocket;
import com.calrevo.hyj.project.wt.newwt.cameradb.CameraPlateNumberManager;
import com.calrevo.hyj.third.UMengCustomUIHelper;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.NetUtils;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.utils.BitmapUtils;

/**
 * Inherits handleJsRequest as the entry point for page calls. It also inherits callJs, the
 * getResult builders, mRuntime and TAG, none of which are declared here.
 */
public class SystemPlugin extends WebViewPlugin {

    /**
     * Native counterpart that opens screens, drives devices and runs uploads. Handlers check it
     * for null, so until setSystemPluginListener is called, requests that need native work are
     * dropped without an answer. Handlers that only touch local databases still reply.
     */
    SystemPluginListener mSystemPluginListener;


    /**
     * Should be set before the page starts calling in. Nothing here queues a request that arrives
     * while the field is still null.
     */
    public void setSystemPluginListener(SystemPluginListener listener) {
        this.mSystemPluginListener = listener;
    }

    /**
     * Each field holds the raw JSON of the most recent request of one kind. handleJsRequest writes
     * it, and a later reply method such as callbackGallery or payResult reads it back to find the
     * callback name. A newer request overwrites an older one: if the page sends two pickPhoto
     * calls before the first result returns, both results go to the second call's callback. A
     * reply method that runs before any matching request cannot parse the null field, and most of
     * them then answer nothing or an error.
     */
    String sendPlateNumber, loginInfo, camera, address, scanQR, czStatus, location, version, selectAddress, WagonWeight, bluetoothState, ping, speak, uploadOrder, openWX;
    /**
     * Time in milliseconds of the last uploadOrder call that was acted on. Starting at 0 lets the
     * first call through the gap check.
     */
    private long mLastClickTime = 0;

    /**
     * Minimum gap, in milliseconds, between two uploadOrder calls that are acted on.
     */
    public static final int TIME_INTERVAL = 2000;

    /**
     * Compares the method name against each known name in turn. Nearly every branch also requires
     * exactly one argument, so a known name sent with zero or two arguments falls through to the
     * final else and is answered as an unknown method. Returns true for every call, known or not.
     */
    @Override
    protected boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        if ("GetApplyTokenInfo".equals(method) && args.length == 1) {
            // loginInfo must be set first, because callUserInfoData takes no argument and reads
            // its callback name from this field. needLogin writes the same field.
            loginInfo = args[0];
            callUserInfoData();
        } else if ("getData".equals(method) && args.length == 1) {//缓存数据
            callGetData(args[0]);
        } else if ("saveData".equals(method) && args.length == 1) {
            callSaveData(args[0]);
        } else if ("removeData".equals(method) && args.length == 1) {
            callRemoveData(args[0]);
        } else if ("ScanPlate".equals(method) && args.length == 1) { //识别车牌
            // Kept so that callbackPlate, which does nothing while this field is empty, will
            // process the recognition result the listener produces for this request.
            sendPlateNumber = args[0];
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toDiscernPlate(args[0]);
            }
        } else if ("Scan_Simulation".equals(method) && args.length == 1) { //模拟识别车牌
            callCameraSimulation(args[0]);
        } else if ("cameraOpen".equals(method) && args.length == 1) {
            callCameraOpen(args[0]);
        } else if ("WT_isConnectCamera".equals(method) && args.length == 1) { //识别车牌连接
            callWenTongIsConnectCamera(args[0]);
        } else if ("Print".equals(method) && args.length == 1) { //打印小票
            toBluetoothPrinter(args[0]);
        } else if ("NewPrint".equals(method) && args.length == 1) { //打印小票
            toBluetoothNewPrint(args[0]);
        } else if ("getBluetoothState".equals(method) && args.length == 1) {//蓝牙打印机连接
            // getBluetoothState and openBluetooth both write bluetoothState, so callbackConnect
            // answers whichever of the two arrived last.
            bluetoothState = args[0];
            toIsBleConnect(args[0]);
        } else if ("openBluetooth".equals(method) && args.length == 1) {//蓝牙打印机连接
            bluetoothState = args[0];
            toOpenBluetooth(args[0]);
        } else if ("showTabBar".equals(method) && args.length == 1) {// 是否显示底部tab
            callShowTabBar(args[0]);
        } else if ("uploadOrder".equals(method) && args.length == 1) { // 上传数据
            // Drops uploadOrder calls that come less than TIME_INTERVAL after the last accepted
            // one, and does not answer them. With calls at 10000, 11500 and 12000 ms, the first is
            // handled and stamps 10000. The second is 1500 ms later and is ignored. The third is
            // 2000 ms later and is handled. The stored uploadOrder is replaced only for accepted
            // calls, so later upload answers still go to the accepted request.
            if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
                uploadOrder = args[0];
                toUpdateData(args[0]);
                mLastClickTime = System.currentTimeMillis();
            }
        } else if ("inOrder".equals(method) && args.length == 1) { // 上传进场数据.
            // inOrder and outOrder both parse the params into a WebOrder. inOrder leaves the rest
            // to the listener, while outOrder first writes the order to the local order table.
            toInOrder(args[0]);
        } else if ("outOrder".equals(method) && args.length == 1) { // 上传电子出场单.
            toOutOrder(args[0]);
        } else if ("saveCount".equals(method) && args.length == 1) { // 上传次数统计
            toSaveCount(args[0]);
        } else if ("getConfigServer".equals(method) && args.length == 1) { // 上传配置.
            // Despite its name, this request stores the server configuration that the page sends
            // for one project.
            callbackServices(args[0]);
        } else if ("chageStatusBarColor".equals(method) && args.length == 1) {//修改状态栏颜色
            callbackBarColor(args[0]);
        } else if ("RoadgateConnect".equals(method) && args.length == 1) { //获取道闸连接状态
            // The gate requests share callBackGate with a type code: 1 asks for the connection
            // state, 2 opens and 3 closes. The same code goes to the listener together with the
            // raw request. callBackGateConnect takes such a code back and chooses its answer by
            // it.
            callBackGate(args[0], 1);
        } else if ("showbadge".equals(method) && args.length == 1) { //设置角标
            // Both badge requests go to callBadge and differ only in the boolean: true for
            // showbadge and false for hidebadge.
            callBadge(true, args[0]);
        } else if ("hidebadge".equals(method) && args.length == 1) { //设置角标
            callBadge(false, args[0]);
        } else if ("openRoadgate".equals(method) && args.length == 1) {//打开道闸
            callBackGate(args[0], 2);
        } else if ("closeRoadgate".equals(method) && args.length == 1) {// 关闭道闸
            callBackGate(args[0], 3);
        } else if ("sgInOrder".equals(method) && args.length == 1) {// 上传进场数据.
            // The four requests store their params in the same local table and differ only in the
            // type code saved with each row: 1 and 2 for sgInOrder and sgOutOrder, 3 and 4 for the
            // supply in and out variants.
            callbackSG(args[0], 1);
        } else if ("sgOutOrder".equals(method) && args.length == 1) {// 上传出场数据.
            callbackSG(args[0], 2);
        } else if ("sgInSupplyInfo".equals(method) && args.length == 1) {// 上传进场数据 .
            callbackSG(args[0], 3);
        } else if ("sgOutSupplyInfo".equals(method) && args.length == 1) {// 上传出场数据.
            callbackSG(args[0], 4);
        } else if ("GetSupplyList".equals(method) && args.length == 1) {// 获取未上传的数据.
            // GetSupplyList, updateSupplyByid and GetSupplybyid all work on the rows that
            // callbackSG writes.
            callbackSGInfo(args[0]);
        } else if ("updateSupplyByid".equals(method) && args.length == 1) {// 根据Id修改未上传数据 .
            callbackSGUpdate(args[0]);
        } else if ("GetSupplybyid".equals(method) && args.length == 1) {// 根据Id获取未上传的数据.
            callBackSGOrder(args[0]);
        } else if ("ping".equals(method) && args.length == 1) { //Ping功能
            // Stored for callPing, which takes no argument and reads the request from this field.
            ping = args[0];
            callPing();
        } else if ("pickPhoto".equals(method) && args.length == 1) { //选择图片
            // Kept in camera because the picked images come back later through callbackGallery or
            // a camera callback. Those read their callback name and options, such as notUploadnow
            // and watermarkContent, from this field.
            camera = args[0];
            toPicPhoto(args[0]);
        } else if ("drawWatermark".equals(method) && args.length == 1) { //合成图片
            drawWatermark(args[0]);
        } else if ("uploadPic".equals(method) && args.length == 1) { //上传图片
            toUploadImage(args[0]);
        } else if ("GetStaffList".equals(method) && args.length == 1) {
            // Stored for callbackStaffList, which answers once the listener returns the chosen
            // staff.
            address = args[0];
            toAddress(args[0]);
        } else if ("showShareMenu".equals(method) && args.length == 1) { //分享
            share(args[0]);
        } else if ("sendFileToWX".equals(method) && args.length == 1) { //微信文件分享
            shareFileWX(args[0]);
        } else if ("sendFile".equals(method) && args.length == 1) { //文件下载
            downloadFiles(args[0]);
        } else if ("UMStatistics".equals(method) && args.length == 1) { //埋点
            umStatistics(args[0]);
        } else if ("needLogin".equals(method) && args.length == 1) {
            loginInfo = args[0];
            toLogin(args[0]);
        } else if ("loginout".equals(method) && args.length == 1) { //退出账号
            // Logout clears the in-memory user, then all repository data, then blanks the
            // Authorization header so later API calls carry no token. Only then does it post
            // LoginEvent(1), so subscribers already see the cleared state. The page gets no
            // answer.
            if (AccountDataManager.getInstance() != null && AccountDataManager.getInstance().getUserInfo() != null) {
                AccountDataManager.getInstance().clearUserInfo();
            }

            AccountDataRepository.instance().clearAllData();
            ApiConnectionFactory.getInstance().addHead("Authorization", "");

            EventBus.getDefault().post(new LoginEvent(1));
        } else if ("call".equals(method) && args.length == 1) {
            call(args[0]);
        } else if ("speak".equals(method) && args.length == 1) {
            // toVoice reads speak back on its own thread, so the field must be written before
            // toVoice is called.
            speak = args[0];
            toVoice();
        } else if ("recordingText".equals(method) && args.length == 1) {
            toRecordingText(args[0]);
        } else if ("WagonConnect".equals(method) && args.length == 1) { //获取地磅连接
            // callbackWagon reads WagonWeight instead of taking an argument, and answers at once
            // from the socket states.
            WagonWeight = args[0];
            callbackWagon();
        } else if ("deleteCameraData".equals(method) && args.length == 1) {
            deleteCameraData(args[0]);
        } else if ("opencamera".equals(method) && args.length == 1) { //监控
            diggerVideo(args[0]);
        } else if ("GetDiggerList".equals(method) && args.length == 1) { //挖机数据
            callBackDigger(args[0]);
        } else if ("queryOrderStatus".equals(method) && args.length == 1) { //根据车牌查询订单状态
            callBackCarStatus(args[0]);
        } else if ("getVersion".equals(method) && args.length == 1) { //获取版本信息
            // Stored for callbackVersion, which answers when the listener supplies the version
            // data.
            version = args[0];
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toVersion();
            }
        } else if ("selectAddress".equals(method) && args.length == 1) { //选择地图数据
            // Stored for callbackAddress, which answers with whatever address data the listener
            // passes to it.
            selectAddress = args[0];
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toMapAddress(args[0]);
            }
        } else if ("GetLocation".equals(method) && args.length == 1) { //获取地图数据
            location = args[0];
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toGetLocation(args[0]);
            }
        } else if ("carCount".equals(method) && args.length == 1) {//查询车辆的数据次数统计
            // The three carCount requests each run their database query on a new thread, so the
            // answer is sent from that thread. The anonymous Runnable may read args because the
            // parameter is never reassigned and is therefore effectively final.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callOffline(args[0]);
                }
            }).start();
        } else if ("carCountByPage".equals(method) && args.length == 1) {//查询车辆的数据次数统计分页
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callOfflinePage(args[0]);
                }
            }).start();
        } else if ("carCountInfo".equals(method) && args.length == 1) {//查询车辆的数据记录
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callOfflineInfo(args[0]);
                }
            }).start();
        } else if ("modifyOrder".equals(method) && args.length == 1) {//修改数据
            // modifyOrder and the queries that follow run on the calling thread, unlike the
            // carCount queries above.
            callOfflineUpdateOrderSn(args[0]);
        } else if ("getOrderHistory".equals(method) && args.length == 1) {//查询历史数据
            callOfflineModificationWebOrder(args[0]);
        } else if ("getPic".equals(method) && args.length == 1) {//根据path查询图片base64
            callOfflineImg(args[0]);
        } else if ("carCountInfoFromSn".equals(method) && args.length == 1) {//通过Sn查询数据
            callOfflineSn(args[0]);
        } else if ("rePrintBySn".equals(method) && args.length == 1) {//离线票据补打
            callOfflinePrint(args[0]);
        } else if ("queryLXDData".equals(method) && args.length == 1) {//查询工地的所有订单数据
            callOfflineAll(args[0]);
        } else if ("queryLXDOrderOnly".equals(method) && args.length == 1) {//根据车牌查询订单
            callOfflineOrderOnly(args[0]);
        } else if ("updateLXDIsUpload".equals(method) && args.length == 1) { //修改订单上传状态
            callOfflinUpdateStatus(args[0]);
        } else if ("LoadingCompleted".equals(method) && args.length == 1) {
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toLoadingCompleted();
            }
        } else if ("ScanQrCode".equals(method) && args.length == 1) {
            // Stored for toScanQR. callbackQrCode later reads the same field to answer with the
            // scan result.
            scanQR = args[0];
            toScanQR();
        } else if ("openWXApp".equals(method) && args.length == 1) {
            // Stored for callOpenWX, which answers after the listener reports the outcome.
            openWX = args[0];
            toOpenWX(args[0]);
        } else if ("gohome".equals(method) && args.length == 1) {
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toHome();
            }
        } else if ("isBack".equals(method) && args.length == 1) {
            isBack(args[0]);
        } else if ("pay".equals(method) && args.length == 1) {
            // Stored for payResult. toPay itself ignores its argument.
            czStatus = args[0];
            toPay(args[0]);
        } else if ("UrlInfo".equals(method) && args.length == 1) {
            callBackUrl(args[0]);
        } else if ("finish".equals(method) && args.length == 1) {
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toFinish();
            }
        } else if ("downloadBase64".equals(method) && args.length == 1) {
            downloadLogo(args[0]);
        } else if ("getCurrentUserId".equals(method) && args.length == 1) {//获取userID
            getCurrentUserId(args[0]);
        } else if ("getCurrentUserInfo".equals(method) && args.length == 1) {//获取用户信息
            getCurrentUserInfo(args[0]);
        } else if ("finshWebview".equals(method) || "BackToMember".equals(method)) {
            if (mSystemPluginListener != null) {
                mSystemPluginListener.finshActivity();
            }
        } else if ("GetLocationInfo".equals(method)) {
            if (mSystemPluginListener != null) {
                // The raw request goes to the listener with a fixed code 3, and no answer is sent
                // here.
                mSystemPluginListener.toLocalInfo(args[0], 3);
            }
        } else if ("isGranted".equals(method)) {//权限检查
            callBackGranted(args[0]);
        } else if ("device".equals(method) && args.length == 1) { //设备设置
            callBackDriverConfig(args[0]);
        } else if ("about".equals(method) && args.length == 1) { //关于
            callBackAboutHYJ(args[0]);
        } else if ("openNewWebview".equals(method) && args.length == 1) { //打开新窗口
            openNewWebView(args[0]);
        } else if ("loginDevice".equals(method) && args.length == 1) { //登录设备
            toLoginDevice(args[0]);
        } else if ("openurl".equals(method) && args.length == 1) { //打开浏览器
            openBrowser(args[0]);
        } else if ("clearCache".equals(method) && args.length == 1) { //清除缓存
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toClearWebView();
            }
        } else if ("Mapnavigation".equals(method)) { //地图导航
            if (mSystemPluginListener != null) {
                try {
                    // The params text is parsed a second time to reach the coordinates. Missing
                    // longitude, latitude or name keys are passed on as empty strings. If the
                    // request or its params do not parse, the error is only logged and the page
                    // gets no answer.
                    JSONObject obj = new JSONObject(args[0]);
                    String params = obj.optString("params");
                    JSONObject json = new JSONObject(params);
                    String longitude = "", latitude = "", name = "";
                    if (json.has("longitude")) {
                        longitude = json.getString("longitude");
                    }
                    if (json.has("latitude")) {
                        latitude = json.getString("latitude");
                    }
                    if (json.has("name")) {
                        name = json.getString("name");
                    }
                    mSystemPluginListener.toMapNavigAtion(longitude, latitude, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("uploadDiggerOrder".equals(method) && args.length == 1) { //上传桩机/挖机详情数据
            saveDiggerOrder(args[0]);
        } else if ("DiggerCount".equals(method) && args.length == 1) { //查询桩机/挖机的数据次数统计
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callDiggerOrder(args[0]);
                }
            }).start();
        } else if ("DiggerDetailCount".equals(method) && args.length == 1) {//查询桩机/挖机的数据次数统计(详细考勤)
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callDiggerOrderInfo(args[0], true);
                }
            }).start();
        } else if ("DiggerNumber".equals(method) && args.length == 1) {//查询桩机/挖机的数据次数统计(考勤号)
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callDiggerOrderInfo(args[0], false);
                }
            }).start();
        } else if ("uploadAttendance".equals(method) && args.length == 1) { //上传挖机/桩机考勤
            saveAttendance(args[0]);
        } else {
            // Reached for an unknown method, or for a known one sent with the wrong argument
            // count. The page is still answered with status -1 when a callback can be read. If
            // args is empty or the first argument does not parse, the catch sends the same answer
            // under an empty callback name.
            String callback = "";
            try {
                JSONObject json = new JSONObject(args[0]);
                callback = json.getString("callback");
                callJs(callback, getResultCallback(-1, "未找到该方法", ""));
            } catch (Exception e) {
                callJs(callback, getResultCallback(-1, "未找到该方法", ""));
                e.printStackTrace();
            }
        }
        return true;
    }

    //登录设备
    private void toLoginDevice(String data) {
        // Parses the params only to check that they are valid JSON, then forwards the whole raw
        // request, callback included, to the listener. A request without params is accepted
        // silently. A parse error or a missing callback is answered with status 1 and the
        // exception message.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                // optString returns a nested object as its JSON text, so reparsing that text
                // accepts params sent either as an object or as an encoded string. The same step
                // recurs in nearly every handler below.
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toLoginDevice(data);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }

    //打开新窗口去连接
    private void openNewWebView(String data) {
        // url defaults to an empty string when the params lack it, and the listener still gets the
        // raw request together with that url. Without params nothing is forwarded and nothing is
        // answered.
        String callback = "";
        String url = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                if (obj.has("url")) {
                    url = obj.getString("url");
                }
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toOpenNewWebView(data, url);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }

    //获取关于页
    private void callBackAboutHYJ(String data) {
        // callback starts as null here, so when the request itself fails to parse, the error
        // answer goes out under a null callback name. phone and url default to empty strings and
        // are forwarded with the raw request.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                String phone = "", url = "";
                if (obj.has("phone")) {
                    phone = obj.getString("phone");
                }
                if (obj.has("url")) {
                    url = obj.getString("url");
                }
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toAbout(data, phone, url);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }

    // 获取设备配置
    private void callBackDriverConfig(String data) {
        // Unlike the handlers above, this one calls the listener whether or not params are
        // present. The params are parsed only to reject invalid JSON, which is then answered with
        // status 1 and the listener is not called.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
            }
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toDriver(data);
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }

    // 文件下载
    private void downloadFiles(String data) {
        // The params are parsed twice: first by org.json to check them, then by GsonUtil into a
        // ShareFileBean for the listener. A null bean or a missing listener skips the hand-off
        // without an answer. Any parse failure is answered with status 1.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject paramsData = new JSONObject(params);
                ShareFileBean bean = GsonUtil.GsonToBean(paramsData.toString(), ShareFileBean.class);
                if (bean != null) {
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toDownLoadFile(data, bean);
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "数据解析失败", null));
            e.printStackTrace();
        }
    }

    // 查询权限状态
    private void callBackGranted(String data) {
        // Forwards the raw request and the integer permissionId to the listener. Every failure
        // here is swallowed without a log entry or an answer, including a permissionId that is not
        // an integer and a request without params.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                if (obj.has("permissionId")) {
                    int pid = obj.getInt("permissionId");
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toIsGranted(data, pid);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // 返回权限是否开启
    public void isGranted(String data, int res) {
        // Answers with status 0 and the given result as data. The callback is read only if
        // present, so a request without one is answered under a null name instead of failing.
        try {
            JSONObject json = new JSONObject(data);
            String  callback = null;
            if(json.has("callback")){
                callback = json.getString("callback");
            }
            callJs(callback, getResultCallback(0, "", res));
        }catch (Exception e){

        }
    }

    //打开摄像头
    private void callCameraOpen(String data) {
        // callback is optional here. projectId must be an integer. A missing projectId or a
        // missing listener skips the call without an answer. A parse error is answered through the
        // catch, which uses status 0 with a failure message.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.has("callback") ? json.getString("callback") : null;
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                if (obj.has("projectId")) {
                    int projectId = obj.getInt("projectId");
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toCameraOpen(projectId);
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(0, "调用失败", null));
            e.printStackTrace();
        }
    }

    //埋点统计
    private void umStatistics(String data) {
        // The params become a UMStatistics bean for the listener. No answer is ever sent, even on
        // failure.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("params")) {
                String params = json.optString("params");
                if (mSystemPluginListener != null) {
                    UMStatistics umStatistics = GsonUtil.GsonToBean(params, UMStatistics.class);
                    mSystemPluginListener.toUMStatistics(umStatistics);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //设置角标
    private void callBadge(boolean isbag, String data) {
        // The success answer goes out whenever params exist, even if index is missing and the
        // listener was never called. Only a parse failure, including a non-integer index, produces
        // status 1.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject obj = new JSONObject(params);
                if (obj.has("index")) {
                    int idx = obj.getInt("index");
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toIsShowBadge(isbag, idx);
                    }
                }
                callJs(callback, getResultCallback(0, "成功!", ""));
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //修改状态栏颜色
    private void callbackBarColor(String data) {
        // The params must parse as a map whose values are maps of numbers. The nested map is
        // forwarded only when it has at least one entry. No success answer is sent; only failures
        // are answered, with status 1.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                Map<String, Map<String, Double>> paramsMap = GsonUtil.GsonToMaps(json.optString("params"));
                if (paramsMap != null && paramsMap.size() > 0) {
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toBarColor(paramsMap);
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "", ""));
            e.printStackTrace();
        }
    }

    // 保存统计的次数.
    private void toSaveCount(String data) {
        // The data field is stored as text together with an insert time in the pattern yyyy-MM-dd
        // HH:mm:ss, and an empty value is skipped. The page is never answered. A missing data key
        // throws and is only logged.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject paramsData = new JSONObject(params);
                String count = paramsData.getString("data");
                if (!StringUtil.isEmpty(count)) {
                    CNTimes offPageBean = new CNTimes();
                    offPageBean.setJson(count);
                    String currTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                    offPageBean.setInsertTime(currTime);
                    StatisticManager.getInstance().insertCNTimes(offPageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开微信
    private void toOpenWX(String data) {
        // Only key travels to the listener, with the raw request. The answer is not sent here;
        // callOpenWX answers later from the openWX field stored before this call. A missing key is
        // answered with status 2.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject paramsData = new JSONObject(params);
                String key = paramsData.getString("key");
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toOpenWXApp(data, key);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(2, "打开微信失败", ""));
            e.printStackTrace();
        }
    }

    //返回打开微信的结果
    public void callOpenWX(int status, String msg) {
        // Reads the callback from the stored openWX request rather than from an argument, so it
        // answers the most recent openWXApp call. Status and message come from the caller. If the
        // stored request cannot be parsed, the catch answers status 2, under a null callback when
        // none was read.
        String callback = null;
        try {
            JSONObject json = new JSONObject(openWX);
            if (json.has("callback")) {
                callback = json.getString("callback");
            }
            callJs(callback, getResultCallback(status, msg, null));
        } catch (Exception e) {
            callJs(callback, getResultCallback(2, "打开微信失败", null));
        }
    }


    //考勤保存数据
    private void saveAttendance(String data) {
        // Marks the record with isUpload "0" before inserting it, and treats a positive insert
        // result as success. Only after a successful insert is the listener asked for
        // toService(1). A null bean or a failed insert is answered with status 1, and nothing is
        // handed on.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonConfig = new JSONObject(params);
                Attendance attendance = GsonUtil.GsonToBean(jsonConfig.toString(), Attendance.class);
                if (attendance != null) {
                    attendance.setIsUpload("0");
                    long isSuccess = DiggerManager.getInstance().insertAttendance(attendance);
                    if (isSuccess > 0) {
                        //开启服务上传
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toService(1);
                        }
                        callJs(callback, getResultCallback(0, "数据保存成功!", ""));
                    } else {
                        callJs(callback, getResultCallback(1, "保存失败!", ""));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "保存失败!", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //保存挖机/桩机数据
    private void saveDiggerOrder(String data) {
        // Same flow as saveAttendance with service code 2. The full params text is also kept in
        // jsonstr, so fields the DiggerOrder bean does not map stay available with the row.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonConfig = new JSONObject(params);
                DiggerOrder diggerOrder = GsonUtil.GsonToBean(jsonConfig.toString(), DiggerOrder.class);
                if (diggerOrder != null) {
                    diggerOrder.setJsonstr(jsonConfig.toString());
                    diggerOrder.setIsUpload("0");
                    long isSuccess = DiggerManager.getInstance().insertDiggerOrder(diggerOrder);
                    if (isSuccess > 0) {
                        //开启服务上传
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toService(2);
                        }
                        callJs(callback, getResultCallback(0, "数据保存成功!", ""));
                    } else {
                        callJs(callback, getResultCallback(1, "保存失败!", ""));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "保存失败!", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //离线查询修改历史数据
    private void callOfflineModificationWebOrder(String data) {
        // Only a null list counts as missing. An empty history list is still answered as success
        // with an empty array. The OffResBean is serialized whole by GsonUtil instead of being
        // built with getResultCallback.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("order_sn")) {
                    String order_sn = jsonParams.getString("order_sn");
                    List<ModificationWebOrder> mars = OrderManager.getInstance().getModificationWebDates(order_sn);
                    if (mars != null) {
                        OffResBean<List<ModificationWebOrder>> resBean = new OffResBean(0, "查询成功", mars);
                        callJs(callback, GsonUtil.GsonString(resBean));
                    } else {
                        callJs(callback, getResultCallback(1, "未获取到数据", ""));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "未获取到数据", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    // 根据id查询数据
    private void callBackSGOrder(String data) {
        // id must be an integer. The answer data is the row's stored date text, which callbackSG
        // filled with the params JSON. The page therefore gets back exactly what it saved, unless
        // updateSupplyByid has replaced it since.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("id")) {
                    int id = jsonParams.getInt("id");
                    SGOrder order = SGDao.getInstance().queryOrderId(id);
                    if (order != null) {
                        OffResBean<String> offResBean = new OffResBean(0, "查询成功", order.date);
                        callJs(callback, GsonUtil.GsonString(offResBean));
                    } else {
                        callJs(callback, getResultCallback(1, "未获取到数据", ""));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "未获取到数据", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    // 根据id修改
    private void callbackSGUpdate(String data) {
        // Replaces the stored JSON of row id with the data string and echoes that string on
        // success. A missing data key throws and ends in the status 1 catch. A missing id is
        // answered with the params echoed back.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);

                if (jsonParams.has("id")) {
                    int id = jsonParams.getInt("id");
                    String date = jsonParams.getString("data");
                    long isSuccess = SGDao.getInstance().updateSGOrder(id, date);
                    if (isSuccess > 0) {
                        callJs(callback, getResultCallback(0, "修改成功", date));
                    } else {
                        callJs(callback, getResultCallback(1, "修改失败", ""));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "修改失败", jsonParams));
                }

            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    // 道闸操作（连接状态/打开/关闭）
    public void callBackGate(String data, int type) {
        // The params are parsed only to reject invalid JSON. The listener receives the raw request
        // and the type code, and no answer is sent here.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);

                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toGate(data, type);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "调用失败", ""));
            e.printStackTrace();
        }
    }

    // 返回道闸操作结果
    public void callBackGateConnect(String data, int status, int type) {
        // Only type 1 passes the caller's status through. Types 2 and 3 always answer status 0,
        // and any other type sends nothing. The stored request must still contain params, or
        // nothing is sent.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (type == 1) {
                    callJs(callback, getResultCallback(status, "未获取到数据", ""));
                } else if (type == 2) {
                    callJs(callback, getResultCallback(0, "调用成功", ""));
                } else if (type == 3) {
                    callJs(callback, getResultCallback(0, "调用成功", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //更改订单发送状态
    private void callOfflinUpdateStatus(String data) {
        // An empty callback name is answered as a failure, under that empty name. On a positive
        // update count the page is answered first, and then the listener is asked to upload
        // orders. A missing order_sn sends nothing.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (!StringUtil.isEmpty(callback)) {
                    if (jsonParams.has("order_sn")) {
                        String order_sn = jsonParams.getString("order_sn");
                        long isSuccess = OrderManager.getInstance().updateOrder(order_sn);
                        if (isSuccess > 0) {
                            callJs(callback, getResultCallback(0, "修改成功", ""));
                            if (mSystemPluginListener != null) {
                                mSystemPluginListener.toUploadOrder();
                            }
                        } else {
                            callJs(callback, getResultCallback(1, "未获取到数据", ""));
                        }
                    }
                } else {
                    callJs(callback, getResultCallback(1, "未获取到数据", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //查询工地的所有订单数据
    private void callOfflineAll(String data) {
        // Whatever the query returns, including an empty list, is sent as success. A missing
        // projectId sends no answer at all, and an empty callback name gets status 1.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (!StringUtil.isEmpty(callback)) {
                    if (jsonParams.has("projectId")) {
                        String project = jsonParams.getString("projectId");
                        List<WebOrder> webOrders = OrderManager.getInstance().getWebOrders(project);
                        OffResBean<List<WebOrder>> offResBean = new OffResBean(0, "查询成功", webOrders);
                        Log.d("aaa", "查询类容   " + GsonUtil.GsonString(offResBean));
                        callJs(callback, GsonUtil.GsonString(offResBean));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "未获取到数据", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //根据车牌和工地查询订单
    public void callOfflineOrderOnly(String data) {
        // Both keys are checked first, and each missing one has its own message. projectId must be
        // an integer. An order whose finishTime is empty, for example "", is answered with status
        // 2 like a missing order but with a different message, so the page can tell the two cases
        // apart.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (!jsonParams.has("plateNumber")) {
                    callJs(callback, getResultCallback(1, "缺少plateNumber参数", ""));
                    return;
                }
                if (!jsonParams.has("projectId")) {
                    callJs(callback, getResultCallback(1, "缺少projectId参数", ""));
                    return;
                }

                //查询数据
                String plateNumber = jsonParams.getString("plateNumber");
                int projectId = jsonParams.getInt("projectId");
                WebOrder mar = OrderManager.getInstance().getUploadOrderBean(plateNumber, projectId);
                if (mar != null && !StringUtil.isEmpty(mar.getFinishTime())) {
                    OffResBean<WebOrder> webOrderBeanOffResBean = new OffResBean<>(0, "成功", mar);
                    callJs(callback, GsonUtil.GsonString(webOrderBeanOffResBean));
                } else if (mar == null) {
                    callJs(callback, getResultCallback(2, "未获取到数据", ""));
                } else if (mar != null && StringUtil.isEmpty(mar.getFinishTime())) {
                    callJs(callback, getResultCallback(2, "finishTime 为 null", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    /**
     * Reads every row of the local table through getSGDescDates. Only a non-empty list counts as
     * success; otherwise status 1 is sent with the params echoed back.
     */
    private void callbackSGInfo(String data) {
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                List<SGOrder> orders = SGDao.getInstance().getSGDescDates();
                if (orders != null && orders.size() > 0) {
                    OffResBean<List<SGOrder>> offResBean = new OffResBean(0, "成功", orders);
                    callJs(callback, GsonUtil.GsonString(offResBean));
                } else {
                    callJs(callback, getResultCallback(1, "未查询到数据", jsonParams));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    // 保存料场订单数据
    private void callbackSG(String data, int type) {
        // Stores the whole params JSON as text, together with the type code, the current time and
        // isUpload 0. On a positive insert result the params are echoed with status 0 before the
        // listener gets the row, so the page answer does not wait for any later native work.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                SGOrder sgOrder = new SGOrder();
                // date holds the params text. callBackSGOrder returns this text, and
                // callbackSGUpdate replaces it.
                sgOrder.date = jsonParams.toString();
                sgOrder.type = type;
                String insertTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                sgOrder.insertDate = insertTime;
                sgOrder.isUpload = 0;
                long isSuccess = SGDao.getInstance().insertSGOrder(sgOrder);
                if (isSuccess > 0) {
                    callJs(callback, getResultCallback(0, "成功", jsonParams));
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toOutSGOrder(data, sgOrder);
                    }

                } else {
                    callJs(callback, getResultCallback(1, "存储失败", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //打开浏览器
    private void openBrowser(String data) {
        // Success is answered right after the hand-off, without waiting for the browser and even
        // when no listener is set. An empty url is refused with status 1, and a missing url key
        // sends nothing.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("url")) {
                    String url = jsonParams.getString("url");
                    if (!StringUtil.isEmpty(url)) {
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toOpenUrl(data, url);
                        }
                        callJs(callback, getResultCallback(0, "成功", ""));
                    } else {
                        callJs(callback, getResultCallback(1, "url为空", ""));
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //保存工地的服务器配置
    private void callbackServices(String data) {
        // The key is projectID, with a capital ID, unlike projectId elsewhere. Once projectID is
        // present, configServers is required: if it is missing, getString throws and status 1 is
        // sent. A missing projectID sends nothing.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("projectID")) {
                    int projectID = jsonParams.getInt("projectID");
                    String configServers = jsonParams.getString("configServers");
                    ConfigManager.getInstance().updateEquip(projectID, configServers);
                    callJs(callback, getResultCallback(0, "成功", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //录像监控
    private void diggerVideo(String url) {
        // The params become a Digger bean, which goes to the listener with the raw request. Only
        // failures are answered.
        String callback = "";
        try {
            JSONObject json = new JSONObject(url);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                Digger digger = GsonUtil.GsonToBean(jsonParams.toString(), Digger.class);
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toDigger(url, digger);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //根据车牌查询订单状态
    private void callBackCarStatus(String url) {
        // projectId is required as an integer whenever plateNumber is present. Only the first
        // matching order is used: its index and the order itself form the success data. No match
        // is answered with status 1 and index -1, which the page can read as no order.
        String callback = "";
        try {
            JSONObject json = new JSONObject(url);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("plateNumber")) {
                    String plateNumber = jsonParams.getString("plateNumber");
                    int projectId = jsonParams.getInt("projectId");
                    // This queryWebOrder overload takes projectId first. The overload used by
                    // callOfflineInfo takes the plate first and returns CarCountInfo rows.
                    List<WebOrder> mars = OrderManager.getInstance().queryWebOrder(projectId, plateNumber);
                    if (mars.size() > 0) {
                        WebOrder mar = mars.get(0);
                        WebOrder webOrderBean = new WebOrder();
                        ResultWebInfo info = new ResultWebInfo();
                        info.index = mar.getIndex();
                        info.orderInfo = mar;
                        OffResBean<ResultWebInfo> webInfoOffResBean = new OffResBean<>(0, "成功", info);
                        callJs(callback, GsonUtil.GsonString(webInfoOffResBean));
                        System.out.println("yyyy-iii" + GsonUtil.GsonString(webInfoOffResBean));
                    } else {
                        JSONObject object = new JSONObject();
                        object.put("index", -1);
                        callJs(callback, getResultCallback(1, "查询不到车牌", object));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有车牌", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //删除图片参数
    private void deleteCameraData(String data) {
        // A successful update sends no answer. Only a missing id or a failure is reported, both
        // with status 1.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("id")) {
                    long id = jsonParams.getLong("id");
                    CameraPlateNumberManager.getInstance().updateCameraData(id);
                } else {
                    callJs(callback, getResultCallback(1, "失败", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //下载图片Base64
    private void downloadLogo(String data) {
        // Glide loads the image asynchronously, so the answer is sent from onResourceReady with
        // the url and its base64 text. If loading fails nothing is sent, and an empty url is
        // ignored silently. A missing url key is answered with status 1.
        String callback = "";
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject paramsObj = new JSONObject(params);
                if (paramsObj.has("url")) {
                    String url = paramsObj.getString("url");
                    if (!StringUtil.isEmpty(url)) {
                        // finalCallback exists because callback is assigned twice, so the
                        // anonymous target cannot capture it directly.
                        String finalCallback = callback;
                        Glide.with(HYJApplicationLike.getContext()).asBitmap().load(url).centerCrop().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    String base64 = BitmapUtils.bitmapToBase64(resource);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("url", url);
                                    jsonObject.put("base64", base64);
                                    callJs(finalCallback, getResultCallback(0, "没有图片URL", jsonObject));
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有图片URL", ""));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "下载失败！", ""));
            e.printStackTrace();
        }
    }

    // 返回接口地址信息
    private void callBackUrl(String data) {
        // Echoes the page's own params with four base URL values from BaseUrl added. Without a
        // callback key nothing happens. Without params, the empty string fails to parse and the
        // error is only logged.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("callback")) {
                String callback = json.getString("callback");
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                jsonParams.put("informaton_api", BaseUrl.URL_PRE);
                jsonParams.put("apply_api", BaseUrl.URL_APPLY_PRE);
                jsonParams.put("apply_url", BaseUrl.HYJ_APPLY);
                jsonParams.put("information_url", BaseUrl.HYJ_INFO_MATION);
                callJs(callback, getResultCallback(0, "", jsonParams));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转支付页面
    private void toPay(String data) {
        // Ignores its argument. handleJsRequest has stored czStatus, and payResult reads it to
        // answer the page.
        if (mSystemPluginListener != null) {
            mSystemPluginListener.toPay();
        }
    }

    //设置返回标志 Constant.ISBACK
    private void isBack(String data) {
        // Nothing happens without a listener, even though only the static Constant.ISBACK is
        // written. flag must be a boolean, and the new value applies to every reader of
        // Constant.ISBACK, not only this page.
        if (mSystemPluginListener != null) {
            String callback = "";
            try {
                JSONObject json = new JSONObject(data);
                callback = json.getString("callback");
                if (json.has("params")) {
                    String params = json.optString("params");
                    JSONObject jsonParams = new JSONObject(params);
                    if (jsonParams.has("flag")) {
                        Constant.ISBACK = jsonParams.getBoolean("flag");
                        callJs(callback, getResultCallback(0, "成功", ""));
                    } else {
                        callJs(callback, getResultCallback(1, "失败", ""));
                    }
                }
            } catch (Exception e) {
                callJs(callback, getResultCallback(1, "失败", ""));
                e.printStackTrace();
            }
        }
    }

    //票据补打
    private void callOfflinePrint(String data) {
        // The whole params become an OrderConfig, and the first order found by sn is attached to
        // it before it goes to the listener for reprinting. No success answer is sent from here.
        // An empty sn or no match is answered with status 1.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("sn")) {
                    OrderConfig orderConfig = GsonUtil.GsonToBean(jsonParams.toString(), OrderConfig.class);
                    String sn = jsonParams.getString("sn");
                    if (!StringUtil.isEmpty(sn)) {
                        List<WebOrder> webOrder = OrderManager.getInstance().queryWebOrderPrint(sn);
                        if (webOrder != null && webOrder.size() > 0) {
                            if (mSystemPluginListener != null) {
                                orderConfig.order = webOrder.get(0);
                                mSystemPluginListener.toRePrint(orderConfig);
                            }
                        } else {
                            callJs(callback, getResultCallback(1, "查无此单!", null));
                        }
                    } else {
                        callJs(callback, getResultCallback(1, "查无此单!", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有订单号!", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    //根据Sn查询数据(离线查询)
    private void callOfflineSn(String data) {
        // Sends the first matching order as success. An empty sn, no match and a missing sn key
        // are each answered with status 1.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("sn")) {
                    String sn = jsonParams.getString("sn");
                    if (!StringUtil.isEmpty(sn)) {
                        List webOrder = OrderManager.getInstance().queryWebOrderInfo(sn);
                        if (webOrder != null && webOrder.size() > 0) {
                            OffResBean orderConfig = new OffResBean<>(0, "成功", webOrder.get(0));
                            callJs(callback, GsonUtil.GsonString(orderConfig));
                        } else {
                            callJs(callback, getResultCallback(1, "查无此单!", null));
                        }
                    } else {
                        callJs(callback, getResultCallback(1, "查无此单!", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有订单号!", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    //根据path查询信息(离线查询)
    private void callOfflineImg(String data) {
        // path is the value that the camera and gallery answers sent back as path, and queryONE
        // looks the row up by it. The local file comes from getImagePath of the first row found.
        // The file is recompressed synchronously with Tiny, then encoded as base64 behind a data
        // URI prefix.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("path")) {
                    String path = jsonParams.getString("path");
                    List<ImageData> imageDatas = UploadDBMessage.getInstance().queryONE(path);
                    if (imageDatas != null && imageDatas.size() > 0) {
                        String imagePath = imageDatas.get(0).getImagePath();
                        Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
                        Bitmap bitmap = Tiny.getInstance().source(imagePath).asBitmap().withOptions(options).compressSync().bitmap;
                        String base64 = null;
                        if (bitmap != null) {
                            base64 = ImageViewTool.bitmapToBase64(bitmap);
                        }
                        // If the file can no longer be decoded, status 1 is sent with the path, so
                        // the page knows which image is gone. If no row exists, status 1 is sent
                        // with the same path under a different message.
                        if (!StringUtil.isEmpty(base64)) {
                            JSONObject object = new JSONObject();
                            object.put("userId", imageDatas.get(0).userId);
                            object.put("isUpload", String.valueOf(imageDatas.get(0).isUpload));
                            object.put("path", imageDatas.get(0).path);
                            object.put("pic", "data:image/jpeg;base64," + base64);
                            callJs(callback, getResultCallback(0, "成功", object));
                        } else {
                            JSONObject object2 = new JSONObject();
                            object2.put("path", path);
                            callJs(callback, getResultCallback(1, "图片已被删除", object2));
                        }
                    } else {
                        JSONObject object = new JSONObject();
                        object.put("path", path);
                        callJs(callback, getResultCallback(1, "没有查询到结果", object));
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    // 根据车牌查询记录次数和时间,分别查询每天的数据(离线)
    private void callOffline(String data) {
        // page and pageSize are both required integers here, and a missing one ends in the status
        // 1 catch. The grouped counts come back as a bare list, whereas callOfflinePage wraps the
        // same query with the page number.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("projectId")) {
                    String projectId = jsonParams.getString("projectId");
                    int pageIndex = jsonParams.getInt("page");
                    int pageSize = jsonParams.getInt("pageSize");
                    List<CarCount> carCount = OrderManager.getInstance().groupByPlateOrders(0, projectId, pageIndex, pageSize);
                    OffResBean<List<CarCount>> listOffResBean = new OffResBean<>(0, "成功", carCount);
                    callJs(callback, GsonUtil.GsonString(listOffResBean));
                } else {
                    callJs(callback, getResultCallback(1, "没有工地ID", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    // 查询桩机/挖机的数据次数统计(离线)
    private void callDiggerOrder(String data) {
        // userId, diggerId, page and pageSize are all required; a missing one throws and is
        // answered with status 1. The result is wrapped in a CallDiggerGroup that carries the
        // requested page.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                String userId = jsonParams.getString("userId");
                String diggerId = jsonParams.getString("diggerId");
                int pageIndex = jsonParams.getInt("page");
                int pageSize = jsonParams.getInt("pageSize");
                CallDiggerGroup<DiggerOrderList> carCount = new CallDiggerGroup<>();
                carCount.list = DiggerManager.getInstance().groupByPlateOrders(userId, diggerId, pageIndex, pageSize);
                carCount.page = pageIndex;

                OffResBean<CallDiggerGroup> listOffResBean = new OffResBean<>(0, "成功", carCount);
                callJs(callback, GsonUtil.GsonString(listOffResBean));

            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    // 根据车牌查询记录次数和时间,分页查询(离线)
    private void callOfflinePage(String data) {
        // Same grouping query as callOffline, but pageSize defaults to 0 when absent, and the list
        // is wrapped in a CarCountPage that carries the requested page.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("projectId")) {
                    String projectId = jsonParams.getString("projectId");
                    int pageIndex = jsonParams.getInt("page");
                    int pageSize = jsonParams.has("pageSize") ? jsonParams.getInt("pageSize") : 0;

                    List<CarCount> carCount = OrderManager.getInstance().groupByPlateOrders(0, projectId, pageIndex, pageSize);
                    CarCountPage carCountPage = new CarCountPage();
                    carCountPage.list = carCount;
                    carCountPage.page = pageIndex;
                    OffResBean<CarCountPage> listOffResBean = new OffResBean<>(0, "成功", carCountPage);
                    callJs(callback, GsonUtil.GsonString(listOffResBean));
                } else {
                    callJs(callback, getResultCallback(1, "没有工地ID", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    // 修改离线订单数据
    public void callOfflineUpdateOrderSn(String data) {
        // Parses the params into a ModificationWebOrder and updates the stored order. On a
        // positive result the listener is told first, and then the page gets status 0. Errors are
        // answered with status 1 and the exception message.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                ZLog.d("modifyOrderxxxx", jsonParams.toString());

                // 整数值的 Double 按整数序列化
                Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                    // Unboxes src and compares it with its long value, so 12.0 is written as 12
                    // while 12.5 stays 12.5.
                    @Override
                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                        if (src == src.longValue())
                            return new JsonPrimitive(src.longValue());
                        return new JsonPrimitive(src);
                    }
                }).create();
                ModificationWebOrder webOrder = gson.fromJson(jsonParams.toString(), ModificationWebOrder.class);

                if (webOrder != null) {
                    long isSuccess = OrderManager.getInstance().updateOfflineWebOrderSn(webOrder);
                    if (isSuccess > 0) {
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toModificationWebOrder();
                        }
                        callJs(callback, getResultCallback(0, "修改成功", null));
                    } else {
                        callJs(callback, getResultCallback(1, "修改失败", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "修改失败", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }


    // 查询桩机/挖机详情数据(离线)
    private void callDiggerOrderInfo(String data, boolean isInfo) {
        // page and pageSize default to 0, and userId is required. With isInfo true the list is
        // wrapped with the page number; with false the bare list is sent. The same flag is also
        // passed into the query, so it selects the data as well as the shape.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("diggerId")) {
                    String diggerId = jsonParams.getString("diggerId");
                    String userId = jsonParams.getString("userId");
                    int pageIndex = jsonParams.has("page") ? jsonParams.getInt("page") : 0;
                    int pageSize = jsonParams.has("pageSize") ? jsonParams.getInt("pageSize") : 0;
                    List<DiggerOrder> carCount = DiggerManager.getInstance().queryDiggerOrderPageInfo(diggerId, userId, pageIndex, pageSize, isInfo);
                    if (isInfo) {
                        CallDiggerGroup callDiggerGroup = new CallDiggerGroup();
                        callDiggerGroup.list = carCount;
                        callDiggerGroup.page = pageIndex;
                        OffResBean<CallDiggerGroup> listOffResBean = new OffResBean<>(0, "成功", callDiggerGroup);
                        callJs(callback, GsonUtil.GsonString(listOffResBean));
                    } else {
                        OffResBean<List<DiggerOrder>> listOffResBean = new OffResBean<>(0, "成功", carCount);
                        callJs(callback, GsonUtil.GsonString(listOffResBean));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有diggerId", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    // 根据车牌查询所有的记录(离线)
    private void callOfflineInfo(String data) {
        // startTime and endTime stay null when absent and are passed on that way. An absent plate
        // and an empty plate both lead to the same query with an empty plate string, so the three
        // branches make only two distinct calls.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("projectId")) {
                    String projectId = jsonParams.getString("projectId");
                    String startTime = null;
                    String endTime = null;
                    if (jsonParams.has("startTime")) {
                        startTime = jsonParams.getString("startTime");
                    }
                    if (jsonParams.has("endTime")) {
                        endTime = jsonParams.getString("endTime");
                    }
                    if (jsonParams.has("plate")) {
                        String plate = jsonParams.getString("plate");
                        if (!StringUtil.isEmpty(plate)) {
                            //查询数据
                            List<CarCountInfo> webOrderBeans = OrderManager.getInstance().queryWebOrder(plate, projectId, startTime, endTime);
                            OffResBean<List<CarCountInfo>> webOrderBeanOffResBean = new OffResBean<>(0, "成功", webOrderBeans);
                            callJs(callback, GsonUtil.GsonString(webOrderBeanOffResBean));
                        } else {
                            List<CarCountInfo> webOrderBeans = OrderManager.getInstance().queryWebOrder("", projectId, startTime, endTime);
                            OffResBean<List<CarCountInfo>> webOrderBeanOffResBean = new OffResBean<>(0, "成功", webOrderBeans);
                            callJs(callback, GsonUtil.GsonString(webOrderBeanOffResBean));
                        }
                    } else {
                        List<CarCountInfo> webOrderBeans = OrderManager.getInstance().queryWebOrder("", projectId, startTime, endTime);
                        OffResBean<List<CarCountInfo>> webOrderBeanOffResBean = new OffResBean<>(0, "成功", webOrderBeans);
                        callJs(callback, GsonUtil.GsonString(webOrderBeanOffResBean));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有工地ID", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }


    //语音播报
    private void toVoice() {
        // Reads the stored speak request on a new thread, so a second speak call that arrives
        // before the thread runs replaces what it reads. Only speakContent goes to the listener,
        // and no answer is sent to the page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mSystemPluginListener != null) {
                    try {
                        JSONObject json = new JSONObject(speak);
                        if (json.has("callback")) {
                            String callback = json.getString("callback");
                        }
                        if (json.has("params")) {
                            String params = json.optString("params");
                            JSONObject jsonParams = new JSONObject(params);

                            if (jsonParams.has("speakContent")) {
                                String speakContent = jsonParams.getString("speakContent");
                                mSystemPluginListener.toVoice(speakContent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //开启录音转化文字
    private void toRecordingText(String data) {
        // Forwards only the integer index. No answer is sent unless parsing fails.
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            callback = jsonObject.getString("callback");
            if (jsonObject.has("params")) {
                String params = jsonObject.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("index")) {
                    int index = jsonParams.getInt("index");
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toRecordText(index);
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "调用出错", null));
            e.printStackTrace();
        }
    }

    // 返回本地保存的用户信息
    public void callUserInfoData() {
        // Reads the user that was saved as JSON under HYJ_USER_INFO in shared preferences. Before
        // sending it, copies the token, id and username into access_token_apply, user_id and
        // user_name. Any exception while reading or copying lands in the catch, which answers
        // status 1 and asks the page to log in.
        String callback = null;
        try {
            JSONObject json = new JSONObject(loginInfo);
            callback = json.getString("callback");
            String useinfo = (String) SharedPreferencesUtils.getInstance().get("HYJ_USER_INFO", "");
            UserInfo userInfo = GsonUtil.GsonToBean(useinfo, UserInfo.class);
            userInfo.access_token_apply = userInfo.getToken();
            userInfo.user_id = String.valueOf(userInfo.getId());
            userInfo.user_name = userInfo.getUsername();
            ResBean<UserInfo> bean = new ResBean<>(0, "成功", userInfo);
            callJs(callback, GsonUtil.GsonString(bean));
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "请调用登录!", null));
            e.printStackTrace();
        }
    }

    //保存网页缓存
    private void callSaveData(String data) {
        // Stamps the key and value pair with the current time in the pattern yyyy-MM-dd HH:mm:ss
        // and stores it. A positive insert result counts as success.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                SaveWebBean webBean = new Gson().fromJson(jsonParams.toString(), SaveWebBean.class);
                if (webBean != null) {
                    String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                    webBean.datatime = nowTime;
                }
                long success = SaveWebManager.getInstace().insertSaveDataBean(webBean);
                if (success > 0) {
                    callJs(callback, getResultCallback(0, "保存成功", null));
                } else {
                    callJs(callback, getResultCallback(1, "保存失败", null));
                }
                Log.d("xxxx", "存值key:" + webBean.key + "value:" + webBean.value);
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "保存失败", null));
            e.printStackTrace();
        }
    }

    //获取页面的缓存
    private void callGetData(String data) {
        // When StringUtil.getType reports 1, the stored text is sent as a JSON number, so a stored
        // "42" comes back as 42; otherwise it stays text. A numeric value outside int range makes
        // parseInt throw, and the page gets the not-found answer.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("key")) {
                    String key = jsonParams.getString("key");
                    SaveWebBean webBean = SaveWebManager.getInstace().getSaveWebBean(key);
                    JSONObject object = new JSONObject();
                    if (webBean != null) {
                        boolean isNumber = 1 == StringUtil.getType(webBean.value);
                        if (isNumber) {
                            int value = Integer.parseInt(webBean.value);
                            object.put("key", webBean.key);
                            object.put("value", value);
                        } else {
                            object.put("key", webBean.key);
                            object.put("value", webBean.value);
                        }
                        callJs(callback, getResultCallback(0, "成功放回", object));
                    } else {
                        callJs(callback, getResultCallback(1, "没有查询到结果", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有传递key值", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    //删除网页的缓存
    private void callRemoveData(String data) {
        // deleteData reports whether anything was removed, and false is answered with status 1.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("key")) {
                    String key = jsonParams.getString("key");
                    boolean success = SaveWebManager.getInstace().deleteData(key);
                    if (success) {
                        callJs(callback, getResultCallback(0, "成功调用", null));
                    } else {
                        callJs(callback, getResultCallback(1, "不存在这个值", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "没有传递key值", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "保存失败", null));
            e.printStackTrace();
        }
    }

    //打印小票
    private void toBluetoothPrinter(String data) {
        // Needs data or data2. A missing data becomes an empty array, whose text is still "[]", so
        // the emptiness check below passes and a request with only data2 prints with an empty
        // first list. printtype defaults to 1.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("params")) {
                String params = json.optString("params");
                if (params != null) {
                    JSONObject jsonParams = new JSONObject(params);
                    if (jsonParams.has("data") || jsonParams.has("data2")) {
                        JSONArray array = jsonParams.optJSONArray("data") != null ? jsonParams.optJSONArray("data") : new JSONArray();
                        JSONArray array2 = jsonParams.optJSONArray("data2");
                        int type = 1; //打印小票
                        if (jsonParams.has("printtype")) {
                            type = jsonParams.optInt("printtype");
                        }
                        Config tem = null;
                        // printConfig is wrapped into a new Config as its print field. Without it,
                        // the listener gets null.
                        if (jsonParams.has("printConfig")) {
                            String printConfig = jsonParams.optString("printConfig");
                            tem = new Config();
                            PrintConfig config = GsonUtil.GsonToBean(printConfig, PrintConfig.class);
                            tem.print = config;
                        }
                        if (!StringUtils.isEmpty(array.toString())) {
                            List<PrintWebBean> printOrders = new ArrayList<>();
                            List<PrintWebBean> printOrders2 = new ArrayList<>();
                            // Both arrays are rebuilt from their text before conversion. Every
                            // element must be a JSON object: optJSONObject returns null otherwise,
                            // the toString call throws, and the request ends with only a log
                            // entry.
                            JSONArray newArray = new JSONArray(array.toString());
                            if (array2 != null) {
                                JSONArray newArray2 = new JSONArray(array2.toString());
                                for (int i = 0; i < newArray2.length(); i++) {
                                    PrintWebBean printWebBean2 = GsonUtil.GsonToBean(newArray2.optJSONObject(i).toString(), PrintWebBean.class);
                                    printOrders2.add(printWebBean2);
                                }
                            }
                            for (int i = 0; i < newArray.length(); i++) {
                                PrintWebBean printWebBean = GsonUtil.GsonToBean(newArray.optJSONObject(i).toString(), PrintWebBean.class);
                                printOrders.add(printWebBean);
                            }
                            // The page is answered before the listener prints, so the answer
                            // confirms that the order lists were built, not that printing worked.
                            if (json.has("callback")) {
                                String callback = json.getString("callback");
                                if (callback != null) {
                                    callJs(callback, getResultCallback(null));
                                }
                            }
                            if (mSystemPluginListener != null) {
                                mSystemPluginListener.toBluetoothPrinter(printOrders, printOrders2, type, tem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打印小票
    private void toBluetoothNewPrint(String data) {
        // data may arrive as an array or as its text; getString yields text either way, and it is
        // reparsed. Every element must be a JSON object. No answer is sent, even on failure.
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("params")) {
                String params = json.optString("params");
                if (params != null) {
                    JSONObject jsonParams = new JSONObject(params);
                    if (jsonParams.has("data")) {
                        String array = jsonParams.getString("data");
                        JSONArray newArray = new JSONArray(array);
                        List<NewPrints> newPrints = new ArrayList<>();
                        for (int i = 0; i < newArray.length(); i++) {
                            NewPrints printWebBean = GsonUtil.GsonToBean(newArray.optJSONObject(i).toString(), NewPrints.class);
                            newPrints.add(printWebBean);
                        }
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toBluetoothNewPrinter(newPrints);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //看看打印机有没有连接
    private void toIsBleConnect(String data) {
        // Ignores its argument. callbackConnect answers later from the stored bluetoothState
        // request.
        if (mSystemPluginListener != null) {
            mSystemPluginListener.toIsBleConnect();
        }
    }

    //打开蓝牙
    private void toOpenBluetooth(String data) {
        if (mSystemPluginListener != null) {
            mSystemPluginListener.toOpenBluetooth();
        }
    }

    //选择图片
    private void toPicPhoto(String data) {
        // Maps source to the listener's mode. 0 becomes mode 1 with up to max images, default 3.
        // Values 3 to 6 pass through with a count of 0. Anything else, such as 1 or 2, becomes
        // mode 0. For example, source 0 with max 5 calls toPicPhoto(1, 5, data). A missing
        // callback throws and is only logged.
        try {
            int state = 0;
            int num = 3;
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("source")) {
                state = jsonObject.getInt("source");
            }
            if (jsonObject.has("max")) {
                num = jsonObject.getInt("max");
            }
            if (state == 0) {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(1, num, data);
                }
            } else if (state == 3) {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(3, 0, data);
                }
            } else if (state == 4) {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(4, 0, data);
                }
            } else if (state == 5) {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(5, 0, data);
                }
            } else if (state == 6) {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(6, 0, data);
                }
            } else {
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toPicPhoto(0, 0, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //公开的图片上传
    private void toUploadImage(String data) {
        // The pic text is written as an image file under Constant.IMAGE_PATH. When a path comes
        // back, pic is cleared, so the stored row holds a file path instead of the data. The
        // listener is asked to upload after every request that parses, including ones that saved
        // nothing.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            String params = json.optString("params");
            if (json.has("callback")) {
                callback = json.getString("callback");
            } else {
                callback = null;
            }
            JSONObject jsonObject = new JSONObject(params);
            ImageData imageData = GsonUtil.GsonToBean(jsonObject.toString(), ImageData.class);
            if (imageData != null && imageData.pic != null && imageData.pic.length() > 0) {
                String path = ImageFactory.saveBitmap(Constant.IMAGE_PATH, imageData.pic);
                if (!StringUtil.isEmpty(path)) {
                    imageData.setImagePath(path);
                    imageData.pic = null;
                }
                String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                imageData.setInTime(nowTime);
                long success = UploadDBMessage.getInstance().insertImageData(imageData);
                if (success <= 0) {
                    callJs(callback, getResultCallback(1, "保存失败", ""));
                } else {
                    callJs(callback, getResultCallback(0, "保存成功", ""));
                }
            } else {
                callJs(callback, getResultCallback(1, "没有任何数据", ""));
            }
            if (mSystemPluginListener != null) {
                mSystemPluginListener.toUploadImage();
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "失败", ""));
            e.printStackTrace();
        }
    }

    //选择人员
    private void toAddress(String data) {
        // Passes true for flag 1, and false for any other value or a missing flag. Without params
        // nothing is forwarded. callbackStaffList answers later from the stored address request.
        if (mSystemPluginListener != null) {
            try {
                JSONObject json = new JSONObject(data);
                String callback = null;
                if (json.has("callback")) {
                    callback = json.getString("callback");
                }
                if (json.has("params")) {
                    String params = json.optString("params");
                    JSONObject jsonParams = new JSONObject(params);
                    if (jsonParams.has("flag")) {
                        int flag = jsonParams.getInt("flag");
                        mSystemPluginListener.toAddress(flag == 1);
                    } else {
                        mSystemPluginListener.toAddress(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 开启登录模块
    private void toLogin(String data) {
        // url defaults to an empty string. No answer is sent.
        if (mSystemPluginListener != null) {
            try {
                JSONObject json = new JSONObject(data);
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                String url = "";
                if (jsonParams.has("url")) {
                    url = jsonParams.getString("url");
                }
                mSystemPluginListener.toLogin(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //支付的结果
    public void payResult(int status, String msg) {
        // Answers the latest pay request stored in czStatus, using getPayResult instead of
        // getResultCallback.
        try {
            JSONObject json = new JSONObject(czStatus);
            String callback = json.getString("callback");
            String params = json.optString("params");
            callJs(callback, getPayResult(status, msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //扫描二维码
    private void toScanQR() {
        // When nativeUrl is present, it goes first with -1 as the second code. Otherwise type is
        // read as text, an empty value counts as 0, and it goes second with 0 first; for example,
        // type "2" gives scanQrCodes(0, 2). A missing type throws and is only logged.
        try {
            JSONObject json = new JSONObject(scanQR);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String type = null;
            int qrType;
            if (jsonParams.has("nativeUrl")) {
                qrType = jsonParams.getInt("nativeUrl");
                mSystemPluginListener.scanQrCodes(qrType, -1);
            } else {
                type = jsonParams.getString("type");
                qrType = 0;
                if (!StringUtil.isEmpty(type)) {
                    qrType = Integer.parseInt(type);
                }
                mSystemPluginListener.scanQrCodes(0, qrType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取用户登录的ID
    private void getCurrentUserId(String data) {
        // Answers with an empty userId when no user is logged in. The id is sent as text.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String userId = "";
            JSONObject jsonUserId = new JSONObject();
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                userId = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId());
            }
            jsonUserId.put("userId", userId);
            callJs(callback, getResult(jsonUserId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取用户登录的信息(id, mobile, token, name)
    private void getCurrentUserInfo(String data) {
        // All four values default to empty strings when no user is stored, so the page always gets
        // the same four keys.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            JSONObject jsonUserId = new JSONObject();
            String userId = "", userName = "", mobile = "", token = "";
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                userId = userInfo.getId() + "";
                userName = userInfo.getUsername();
                mobile = userInfo.getMobile() + "";
                token = userInfo.getToken();
            }
            jsonUserId.put("user_id", userId);
            jsonUserId.put("user_name", userName);
            jsonUserId.put("token", token);
            jsonUserId.put("mobile", mobile);
            callJs(callback, getResult(jsonUserId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 文件分享
    private void shareFileWX(String data) {
        // Same parsing as downloadFiles, but the bean goes to toShareFileWX.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                ShareFileBean bean = GsonUtil.GsonToBean(jsonParams.toString(), ShareFileBean.class);
                if (bean != null) {
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toShareFileWX(data, bean);
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "数据解析失败", null));
            e.printStackTrace();
        }
    }

    //上传订单
    private void toUpdateData(String data) {
        // The listener receives the raw request and the parsed OrderConfig. callUploadOrder and
        // callUploadOrderPrint answer from the uploadOrder field stored in handleJsRequest. A null
        // bean or a missing listener is answered with status 1 at once.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                OrderConfig orderConfig = GsonUtil.GsonToBean(jsonParams.toString(), OrderConfig.class);
                if (mSystemPluginListener != null && orderConfig != null) {
                    mSystemPluginListener.toOrder(data, orderConfig);
                } else {
                    callJs(callback, getResultCallback(1, "数据解析失败", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "数据解析失败", null));
            e.printStackTrace();
        }
    }

    //上传进场单
    private void toInOrder(String data) {
        // Keeps the params text in jsonstr and leaves the rest to the listener. A null bean or a
        // missing listener is answered with status 1.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                WebOrder webOrder = GsonUtil.GsonToBean(jsonParams.toString(), WebOrder.class);
                if (mSystemPluginListener != null && webOrder != null) {
                    webOrder.setJsonstr(jsonParams.toString());
                    mSystemPluginListener.toInOrder(data, webOrder);
                } else {
                    callJs(callback, getResultCallback(1, "数据解析失败", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "数据解析失败", null));
            e.printStackTrace();
        }
    }

    //保存出场单
    private void toOutOrder(String data) {
        // Saves the order locally with index 1, hands it to the listener on success, and then
        // answers with the params. When getOrderStatus finds a row for the same plate and project
        // with index 0, that row's createTime is added to the answer.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                WebOrder webOrder = GsonUtil.GsonToBean(jsonParams.toString(), WebOrder.class);
                if (webOrder != null) {
                    webOrder.setJsonstr(jsonParams.toString());
                    webOrder.setIndex(1);
                    long isSuccess = OrderManager.getInstance().insertImageData(webOrder);
                    if (isSuccess > 0) {
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toOutOrder(data, webOrder);
                        }
                        Log.d(TAG, "toOutOrder: " + jsonParams.toString());
                        if (!StringUtil.isEmpty(webOrder.getPlateNumber())) {
                            WebOrder webOrderStatus = OrderManager.getInstance().getOrderStatus(webOrder.getPlateNumber(), webOrder.getProjectId());
                            if (webOrderStatus != null && webOrderStatus.getIndex() == 0) {
                                jsonParams.put("createTime", webOrderStatus.getCreateTime());
                            }
                        }
                        Log.d(TAG, "toOutOrder: " + jsonParams);
                        callJs(callback, getResultCallback(0, "数据保存成功", jsonParams));
                    } else {
                        callJs(callback, getResultCallback(1, "数据保存失败", null));
                    }
                } else {
                    callJs(callback, getResultCallback(1, "数据解析失败", null));
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, e.getMessage(), null));
            e.printStackTrace();
        }
    }

    //分享
    private void share(String data) {
        // Default share link, with the current time as the k value. target_url, when given,
        // replaces it completely.
        String shareUrl = BaseUrl.HYJ_INFO_MATION + "/detail?k=" + System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String title = jsonParams.getString("title");
            String content = jsonParams.getString("content");
            String id = jsonParams.has("id") ? jsonParams.getString("id") : null;
            String weChat = "";
            if (jsonParams.has("weChat")) {
                weChat = jsonParams.getString("weChat");
            }
            if (jsonParams.has("target_url")) {
                shareUrl = jsonParams.getString("target_url");
            }
            if (AccountDataManager.getInstance().getUserInfo() != null) {
                // contains("id") matches any occurrence, so a target_url that already holds
                // newsId=5 counts as having an id and gets no user id appended. The newsId step
                // also checks only the substring, and when the params have no id, the text null is
                // appended.
                if (!shareUrl.contains("id")) { // 用户的id
                    shareUrl = shareUrl + "&id=" + AccountDataManager.getInstance().getUserInfo().getId();
                }
            }
            if (!shareUrl.contains("newsId")) { // 文章的id
                shareUrl = shareUrl + "&newsId=" + id;
            }
            String[] array = null;
            // share_hide is a comma-separated list that goes to the share helper along with the
            // optional image. No answer is sent to the page.
            if (jsonParams.has("share_hide")) {
                String share_hide = jsonParams.getString("share_hide");
                if (!StringUtil.isEmpty(share_hide)) {
                    array = share_hide.split(",");
                }
            }
            String imgUrls = null;
            if (jsonParams.has("image")) { // 分享的图片
                imgUrls = jsonParams.getString("image");
            }
            JSONObject object = new JSONObject();
            UMengCustomUIHelper umengHelper = new UMengCustomUIHelper(mRuntime.getActivity(), weChat, array, imgUrls);
            umengHelper.targetUrl(shareUrl).share(title, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //模拟识别车牌
    private void callCameraSimulation(String data) {
        // projectId defaults to 0, and callback is optional.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.has("callback") ? json.getString("callback") : null;
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                int projectId = jsonParams.has("projectId") ? jsonParams.getInt("projectId") : 0;
                if (mSystemPluginListener != null) {
                    mSystemPluginListener.toScanSimulation(projectId);
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(0, "调用失败", null));
            e.printStackTrace();
        }
    }

    //展示底部
    private void callShowTabBar(String data) {
        // flag 0 is passed as true and any other value as false. The success answer is sent only
        // when a listener exists. A request without flag gets no answer.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("callback")) {
                callback = json.getString("callback");
            } else {
                callback = null;
            }

            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("flag")) {
                    int flag = jsonParams.getInt("flag");
                    JSONArray array = new JSONArray();
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toShowTableBar(flag == 0);
                        callJs(callback, getResultCallback(0, "调用成功", null));
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(0, "调用失败", null));
            e.printStackTrace();
        }
    }

    //返回车牌识别相机连接状态
    private void callWenTongIsConnectCamera(String data) {
        // Answers status 0 with true for every request whose callback can be read. No device state
        // is checked here.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            callJs(callback, getResultCallback(0, "返回成功", true));
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "返回失败", null));
            e.printStackTrace();
        }
    }

    // 返回订单上传结果
    public void callUploadOrder(String data, int status, String msg, String data1, int id) {
        // An empty data argument falls back to the stored uploadOrder request. The answer is built
        // by hand from status, errmsg, data and id instead of going through getResultCallback.
        String callback = null;
        if (StringUtil.isEmpty(data)) {
            data = uploadOrder;
        }
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            JSONObject objectData = new JSONObject();
            objectData.put("status", status);
            objectData.put("errmsg", msg);
            objectData.put("data", data1);
            objectData.put("id", id);
            callJs(callback, objectData);
        } catch (Exception e) {
            callJs(callback, getResultCallback(status, "上传失败！", null));
            e.printStackTrace();
        }
    }

    // 返回出场单上传结果
    public void callOutOrder(String data, int status, String msg, WebOrder webOrder) {
        // Same fallback to uploadOrder. The WebOrder object is placed into the answer as given.
        String callback = null;
        if (StringUtil.isEmpty(data)) {
            data = uploadOrder;
        }
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            JSONObject objectData = new JSONObject();
            objectData.put("status", status);
            objectData.put("errmsg", msg);
            objectData.put("data", webOrder);
            callJs(callback, objectData);
        } catch (Exception e) {
            callJs(callback, getResultCallback(status, "上传失败！", null));
            e.printStackTrace();
        }
    }

    //给页面传递json数据
    public void callUploadInOrder(String data, int status, String msg, String data1, int id) {
        // Builds the same answer as callUploadOrder, with the same fallback to the stored
        // uploadOrder request.
        String callback = null;
        if (StringUtil.isEmpty(data)) {
            data = uploadOrder;
        }
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            JSONObject objectData = new JSONObject();
            objectData.put("status", status);
            objectData.put("errmsg", msg);
            objectData.put("data", data1);
            objectData.put("id", id);
            callJs(callback, objectData);
        } catch (Exception e) {
            callJs(callback, getResultCallback(status, "上传失败！", null));
            e.printStackTrace();
        }
    }

    // 返回订单上传结果及打印数据
    public void callUploadOrderPrint(int status, String msg, String data, int id, String print) {
        // Always answers the stored uploadOrder request. print must be a JSON object in text form;
        // if it does not parse, the catch answers with the caller's status and a generic failure
        // message.
        String callback = null;
        try {
            JSONObject json = new JSONObject(uploadOrder);
            callback = json.getString("callback");

            JSONObject objectData = new JSONObject();
            objectData.put("status", status);
            objectData.put("errmsg", msg);
            objectData.put("data", data);
            objectData.put("id", id);
            JSONObject printJson = new JSONObject(print);
            objectData.put("print", printJson);
            callJs(callback, objectData);
        } catch (Exception e) {
            callJs(callback, getResultCallback(status, "上传失败！", null));
            e.printStackTrace();
        }
    }

    /**
     * Pings the url once through NetUtils and takes the round-trip time from the second
     * comma-separated part of the output. Status 2 in the data means reachable and status 5
     * unreachable, while the outer status is 0 in both cases. An empty url sends nothing.
     */
    private void callPing() {
        String callback = null;
        try {
            JSONObject json = new JSONObject(ping);
            if (json.has("callback")) {
                callback = json.getString("callback");
            }
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("url")) {
                    String url = jsonParams.getString("url");
                    if (!StringUtils.isEmpty(url)) {
                        String result = NetUtils.ping(url, 1, new StringBuffer());
                        if (!StringUtils.isEmpty(result)) {
                            // 从 ping 结果的第二段中截取耗时
                            String[] pingArray = result.split(",");
                            String time = "";
                            // The slice skips the five characters of "time=" and drops the last
                            // three, so a part " time=12.3 ms" yields "12.3". A result with fewer
                            // than two parts, or a time that does not parse, throws and is
                            // answered as status 5.
                            int i = pingArray[1].indexOf("time");
                            time = pingArray[1].substring(i + 5, pingArray[1].length() - 3);
                            JSONObject object = new JSONObject();
                            object.put("status", 2);
                            double totalDelay = Double.parseDouble(time);
                            object.put("time", totalDelay);
                            callJs(callback, getResultCallback(0, "调用成功", object));
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("status", 5);
                            object.put("time", 0);
                            callJs(callback, getResultCallback(0, "调用失败", object));
                        }
                    }
                }
            }
        } catch (Exception e) {
            try {
                JSONObject object = new JSONObject();
                object.put("status", 5);
                object.put("time", 0);
                callJs(callback, getResultCallback(0, "调用失败", object));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    //返回选择的地址
    public void callbackAddress(String data) {
        // Sends the listener's data unchanged as the whole answer, under the callback of the
        // stored selectAddress request.
        try {
            JSONObject json = new JSONObject(selectAddress);
            String callback = json.getString("callback");
            String params = json.optString("params");
            callJs(callback, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拨打电话
    private void call(String data) {
        // Only mobile is used. toTel is called with the current activity, and no answer is sent.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");

            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String mobile = jsonParams.getString("mobile");
            JSONObject object = new JSONObject();
            MobileOptionHelper.getInstance().toTel(mRuntime.getActivity(), mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回人员列表
    public void callbackStaffList(String data) {
        // Like callbackAddress, sends data unchanged under the callback of the stored address
        // request.
        try {
            JSONObject json = new JSONObject(address);
            String callback = json.getString("callback");
            String params = json.optString("params");
            callJs(callback, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 海康拍照的封装接口
    public void callbackHKCamera(String path, String data) {
        // A non-empty data argument replaces the stored camera request, so the answer can go to a
        // request other than the latest pickPhoto. The image is loaded and encoded as it is,
        // without a watermark. Saving needs a logged-in user; without one the token lookup throws
        // and status 1 is sent.
        String callback = null;
        try {
            if (!StringUtil.isEmpty(data)) {
                camera = data;
            }
            JSONObject json = new JSONObject(camera);
            callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String notUploadNow = "";
            if (jsonParams.has("notUploadnow")) {
                notUploadNow = jsonParams.getString("notUploadnow");
            }
            Bitmap bitmap = ImageViewTool.getimage(path);
            if (bitmap == null) {
                callJs(callback, getResultCallback(1, "图片返回失败", null));
                return;
            }
            String drawMessage = BitmapUtils.bitmapToBase64(bitmap);
            // 保存图片信息到数据库
            ImageData imageData = new ImageData();
            // The row keeps the local file in imagePath and a newly generated upload path in path.
            // That path is sent to the page and is what getPic and drawWatermark pass to queryONE.
            imageData.setImagePath(path); // 图片的地址
            String uploadPicPath = StringUtil.getUploadPicPath();
            imageData.setPath(uploadPicPath);
            String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            imageData.setInTime(nowTime);
            imageData.setIsUpload(0);
            imageData.setToken(AccountDataManager.getInstance().getUserInfo().getToken());
            imageData.setUserId(String.valueOf(AccountDataManager.getInstance().getUserInfo().getId()));
            //保存起来
            long success = UploadDBMessage.getInstance().insertImageData(imageData);
            // If the insert fails, nothing is sent. Upload is skipped only when notUploadnow is
            // "1"; "0", any other value or a missing key all trigger the listener.
            if (success > 0) {
                JSONObject object = new JSONObject();
                object.put("status", "0");
                object.put("message", "");
                object.put("data", "data:image/jpeg;base64," + drawMessage);
                object.put("path", imageData.getPath());
                callJs(callback, object);
                if (jsonParams.has("notUploadnow")) {
                    if (!"1".equals(notUploadNow)) {  // 如果传1，不上传。
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toUploadImage();
                        }
                    }
                } else {
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toUploadImage();
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "图片返回失败", null));
            e.printStackTrace();
        }
    }

    // 文通拍照的封装接口
    public void callbackCamera(String path, String data) {
        // Same flow as callbackHKCamera, but the file is decoded directly and may get a watermark
        // first.
        String callback = null;
        try {
            if (!StringUtil.isEmpty(data)) {
                camera = data;
            }
            JSONObject json = new JSONObject(camera);
            callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            Bitmap bit = BitmapFactory.decodeFile(path);
            String notUploadNow = "";
            if (jsonParams.has("notUploadnow")) {
                notUploadNow = jsonParams.getString("notUploadnow");
            }
            if (bit == null) {
                callJs(callback, getResultCallback(1, "图片返回失败", null));
                return;
            }
            String watermarkContent = "";
            if (jsonParams.has("watermarkContent")) {
                watermarkContent = jsonParams.getString("watermarkContent");
            }
            String drawMessage;
            if (StringUtils.isEmpty(watermarkContent)) {
                drawMessage = BitmapUtils.bitmapToBase64(bit);
            } else {
                // With watermarkContent set, the text and the current time are drawn on the image.
                // The time uses the pattern yyyy-MM-dd HH:mm:ss EEEE, where EEEE is the full
                // weekday name in the default locale. The result overwrites the original file at
                // quality 100, so the stored file and the answer both carry the watermark.
                String format = "yyyy-MM-dd HH:mm:ss EEEE"; //EEEE
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                Date date = new Date();
                String timeMiles = simpleDateFormat.format(date);
                Bitmap bitmap = ImageViewTool.addWatermarkAdaptive(bit, watermarkContent, bit.getWidth(), bit.getHeight(), timeMiles);
                com.calrevo.hyj.utils.BitmapUtils.saveJPGE_After(bitmap, path, 100);
                drawMessage = BitmapUtils.bitmapToBase64(bitmap);
            }
            // 保存图片信息到数据库
            ImageData imageData = new ImageData();
            imageData.setImagePath(path); // 图片的地址
            String uploadPicPath = StringUtil.getUploadPicPath();
            imageData.setPath(uploadPicPath);
            String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            imageData.setInTime(nowTime);

            imageData.setIsUpload(0);
            imageData.setToken(AccountDataManager.getInstance().getUserInfo().getToken());
            imageData.setUserId(String.valueOf(AccountDataManager.getInstance().getUserInfo().getId()));
            //保存起来
            long success = UploadDBMessage.getInstance().insertImageData(imageData);
            if (success > 0) {
                JSONObject object = new JSONObject();
                object.put("status", "0");
                object.put("message", "");
                object.put("data", "data:image/jpeg;base64," + drawMessage);
                object.put("path", imageData.getPath());
                callJs(callback, object);
                if (jsonParams.has("notUploadnow")) {
                    if (!"1".equals(notUploadNow)) {  // 如果传1，不上传。
                        if (mSystemPluginListener != null) {
                            mSystemPluginListener.toUploadImage();
                        }
                    }
                } else {
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toUploadImage();
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "图片返回失败", null));
            e.printStackTrace();
        }
    }

    // 返回蓝牙连接状态
    public void callbackConnect(int status, String data1) {
        // Returns at once when no bluetooth request has been stored yet. Otherwise answers status
        // 0 with the state and device name from the caller.
        if (bluetoothState == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(bluetoothState);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("state", status);
            jsonParams.put("name", data1);
            callJs(callback, getResultCallback(0, "返回成功", jsonParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连接地磅
    public void callbackWagon() {
        // type selects which sockets to check. 0 accepts either WagonSocket or WagonOutSocket, 1
        // and 2 check one each, 3 and 4 check the two SG supply sockets, 5 accepts either supply
        // socket, and 6 checks MuckWagonSocket. Any other type, or a missing type, sends nothing.
        String callback = null;
        try {
            JSONObject json = new JSONObject(WagonWeight);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("type")) {
                    int type = jsonParams.getInt("type");
                    if (type == 0) {//入厂或出厂
                        if (WagonSocket.getInstance().getConnect() || WagonOutSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "1号地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 1) {//入厂1
                        if (WagonSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "1号地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 2) {//出厂2
                        if (WagonOutSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "2号地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 3) {//料场进地磅
                        if (SGSupplyInWagonSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "料场进场地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 4) {//料场出地磅
                        if (SGSupplyOutWagonSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "料场出场地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 5) {//料场进或出地磅
                        if (SGSupplyOutWagonSocket.getInstance().getConnect() || SGSupplyInWagonSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "料场出场地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    } else if (type == 6) {// 渣土场地磅
                        if (MuckWagonSocket.getInstance().getConnect()) {
                            callJs(callback, getResultCallback(0, "渣土场地磅已连接", null));
                        } else {
                            callJs(callback, getResultCallback(1, "地板没有连接", null));
                        }
                    }
                }
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有返回结果", null));
            e.printStackTrace();
        }
    }

    //获取版本信息
    public void callbackVersion(JSONObject data) {
        // Answers the stored version request with the listener's data as the whole result. Only
        // JSONException is caught here.
        try {
            JSONObject json = new JSONObject(version);
            String callback = json.getString("callback");
            String params = json.optString("params");
            callJs(callback, getResultCallback(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 封装地址
    public void callbackLocation(String data) {
        // Starts positioning, then uses the cached fix if its coordinates are not both 0; a fix of
        // exactly 0,0 counts as none. Otherwise a one-shot listener answers on the next fix and
        // clears itself with setLocationLatLng(null), so later fixes do not answer again. Failures
        // are answered with status 2.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            //开始定位
            AMapLocationManager.getInstance().startLocation();
            AMapLocation location = AMapParamsCache.getInstance().getaMapLocation();
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                if (longitude == 0 && latitude == 0) {
                    AMapLocationManager.getInstance().setLocationLatLng(new AMapLocationManager.LocationLatLng() {
                        @Override
                        public void setLocation(AMapLocation locations) {
                            try {
                                if (locations == null) {
                                    AMapLocationManager.getInstance().setAddress("");
                                    callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                                } else {
                                    double longitude = locations.getLongitude();
                                    double latitude = locations.getLatitude();
                                    if (longitude == 0 && latitude == 0) {
                                        AMapLocationManager.getInstance().setAddress("");
                                        callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                                    } else {
                                        String configAddress = locations.getCity() + "·" + locations.getDistrict() + locations.getStreet() + locations.getStreetNum();
                                        AMapLocationManager.getInstance().setAddress(configAddress);
                                        JSONObject object = new JSONObject();
                                        object.put("longitude", longitude);
                                        object.put("latitude", latitude);
                                        callJs(callback, getResultCallback(object));
                                    }
                                }
                                AMapLocationManager.getInstance().setLocationLatLng(null);
                            } catch (Exception e) {
                                AMapLocationManager.getInstance().setAddress("");
                                callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                            }
                        }
                    });
                    return;
                }
                // The cached path adds the ad code to the stored address text; the listener paths
                // leave it out.
                String configAddress = location.getCity() + "·" + location.getDistrict() + location.getStreet() + location.getStreetNum() + location.getAdCode();
                AMapLocationManager.getInstance().setAddress(configAddress);
                JSONObject object = new JSONObject();
                object.put("longitude", longitude);
                object.put("latitude", latitude);
                callJs(callback, getResultCallback(object));
            } else {
                AMapLocationManager.getInstance().setLocationLatLng(new AMapLocationManager.LocationLatLng() {
                    @Override
                    public void setLocation(AMapLocation locations) {
                        try {
                            if (locations == null) {
                                AMapLocationManager.getInstance().setAddress("");
                                callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                            } else {
                                double longitude = locations.getLongitude();
                                double latitude = locations.getLatitude();
                                if (longitude == 0 && latitude == 0) {
                                    AMapLocationManager.getInstance().setAddress("");
                                    callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                                } else {
                                    String configAddress = locations.getCity() + "·" + locations.getDistrict() + locations.getStreet() + locations.getStreetNum();
                                    AMapLocationManager.getInstance().setAddress(configAddress);
                                    JSONObject object = new JSONObject();
                                    object.put("longitude", longitude);
                                    object.put("latitude", latitude);
                                    callJs(callback, getResultCallback(object));
                                }
                            }
                            AMapLocationManager.getInstance().setLocationLatLng(null);
                        } catch (Exception e) {
                            AMapLocationManager.getInstance().setAddress("");
                            callJs(callback, getResultCallback(2, "没有网络，请检查网络是否连接！", null));
                        }
                    }
                });
            }
        } catch (Exception e) {
            try {
                AMapLocationManager.getInstance().setAddress("");
                JSONObject json = new JSONObject(data);
                String callback = json.getString("callback");
                callJs(callback, getResultCallback(2, "请确认是否开启地理位置", null));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    // 封装地址
    public void callbackLocalInfo(String data) {
        // Same cached-or-wait flow as callbackLocation, but the answer carries the address split
        // into parts, with the coordinates as text. Failures are answered with status 1. A null
        // fix in the listener sends nothing but still clears the listener.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            //开始定位
            AMapLocationManager.getInstance().startLocation();
            AMapLocation location = AMapParamsCache.getInstance().getaMapLocation();
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                if (longitude == 0 && latitude == 0) {
                    AMapLocationManager.getInstance().setLocationLatLng(new AMapLocationManager.LocationLatLng() {
                        @Override
                        public void setLocation(AMapLocation locations) {
                            try {
                                if (locations != null) {
                                    double longitude = locations.getLongitude();
                                    double latitude = locations.getLatitude();
                                    if (longitude == 0 && latitude == 0) {
                                        AMapLocationManager.getInstance().setAddress("");
                                        callJs(callback, getResultCallback(1, "请确认是否开启地理位置", null));
                                    } else {
                                        String city = locations.getCity();
                                        String district = locations.getDistrict();
                                        String province = locations.getProvince();
                                        if (StringUtil.isEmpty(province)) {
                                            province = city;
                                        }
                                        if (StringUtil.isEmpty(district)) {
                                            district = locations.getStreet();
                                        }
                                        String coorType = locations.getCoordType();
                                        String configAddress = city + "·" + district + locations.getStreet() + locations.getStreetNum();
                                        AMapLocationManager.getInstance().setAddress(configAddress);
                                        JSONObject object = new JSONObject();
                                        object.put("longitude", longitude + "");
                                        object.put("latitude", latitude + "");
                                        object.put("province", province);
                                        object.put("city", city);
                                        object.put("district", district);
                                        object.put("street", locations.getStreet());
                                        object.put("number", locations.getStreetNum());
                                        object.put("adcode", locations.getAdCode());
                                        object.put("address", locations.getAddress());
                                        callJs(callback, getResultCallback(object));
                                    }
                                }
                                AMapLocationManager.getInstance().setLocationLatLng(null);
                            } catch (Exception e) {
                                callJs(callback, getResultCallback(1, e.getMessage(), null));
                            }
                        }
                    });
                    return;
                }
                String city = location.getCity();
                String district = location.getDistrict();
                String province = location.getProvince();
                // An empty province falls back to the city and an empty district to the street, so
                // those keys are filled whenever the fix has a city and a street.
                if (StringUtil.isEmpty(province)) {
                    province = city;
                }
                if (StringUtil.isEmpty(district)) {
                    district = location.getStreet();
                }
                String coorType = location.getCoordType();
                String street = location.getStreet();
                String streetNum = location.getStreetNum();
                String configAddress = city + "·" + district + street + streetNum;
                ZLog.d("xxxttt", "locType:" + coorType + "    ");
                AMapLocationManager.getInstance().setAddress(configAddress);
                JSONObject object = new JSONObject();
                object.put("longitude", longitude + "");
                object.put("latitude", latitude + "");
                object.put("province", province);
                object.put("city", city);
                object.put("district", district);
                object.put("street", location.getStreet());
                object.put("number", location.getStreetNum());
                object.put("adcode", location.getAdCode());
                object.put("address", location.getAddress());
                callJs(callback, getResultCallback(object));
            } else {
                AMapLocationManager.getInstance().setLocationLatLng(new AMapLocationManager.LocationLatLng() {
                    @Override
                    public void setLocation(AMapLocation locations) {
                        try {
                            if (locations != null) {
                                double longitude = locations.getLongitude();
                                double latitude = locations.getLatitude();
                                if (longitude == 0 && latitude == 0) {
                                    AMapLocationManager.getInstance().setAddress("");
                                    callJs(callback, getResultCallback(1, "请确认是否开启地理位置", null));
                                } else {
                                    String city = locations.getCity();
                                    String district = locations.getDistrict();
                                    String province = locations.getProvince();
                                    if (StringUtil.isEmpty(province)) {
                                        province = city;
                                    }
                                    if (StringUtil.isEmpty(district)) {
                                        district = locations.getStreet();
                                    }
                                    String coorType = locations.getCoordType();
                                    String configAddress = city + "·" + district + locations.getStreet() + locations.getStreetNum();
                                    AMapLocationManager.getInstance().setAddress(configAddress);
                                    JSONObject object = new JSONObject();
                                    object.put("longitude", longitude + "");
                                    object.put("latitude", latitude + "");
                                    object.put("province", province);
                                    object.put("city", city);
                                    object.put("district", district);
                                    object.put("street", locations.getStreet());
                                    object.put("number", locations.getStreetNum());
                                    object.put("adcode", locations.getAdCode());
                                    object.put("address", locations.getAddress());
                                    callJs(callback, getResultCallback(object));
                                }
                            }
                            AMapLocationManager.getInstance().setLocationLatLng(null);
                        } catch (Exception e) {
                            callJs(callback, getResultCallback(1, e.getMessage(), null));
                        }
                    }
                });
            }
        } catch (Exception e) {
            try {
                AMapLocationManager.getInstance().setAddress("");
                JSONObject json = new JSONObject(data);
                String callback = json.getString("callback");
                callJs(callback, getResultCallback(1, "请确认是否开启地理位置", null));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    //封装二维码数据
    public void callbackQrCode(String data1, String st, String bt, String it) {
        // Answers the stored scanQR request with the decoded content and the three number fields
        // from the caller, through getResult.
        try {
            JSONObject json = new JSONObject(scanQR);
            String callback = json.getString("callback");
            String params = json.optString("params");

            JSONObject object = new JSONObject();
            object.put("content", data1);
            object.put("serialNumber", st);
            object.put("batchNumber", bt);
            object.put("indexNumber", it);
            callJs(callback, getResult(0, "", object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// -------------------------------------------------------------------- 识别车牌 - start -----------------------------------------------------

    //识别车牌
    public void callbackPlate(Context context, String data, String imagePath, String plate, String picPath,
                              float x, float y, float z, String Confidence, String color) {
        // Returns at once while no ScanPlate request is stored, but reads the callback from the
        // data argument, not from that field. projectName, when present, becomes the watermark
        // text.
        if (StringUtils.isEmpty(sendPlateNumber)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String configAddress = "";
            String notUpload = "";
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                if (jsonParams.has("projectName")) {
                    configAddress = jsonParams.getString("projectName");
                }
                if (jsonParams.has("notUploadnow")) {
                    notUpload = jsonParams.getString("notUploadnow");//是否立即上传
                }
            }
            Bitmap pic = ImageViewTool.getimage(imagePath);
            // Without a decodable capture at picPath, nothing is sent and the file at imagePath is
            // kept.
            Bitmap plateBitmap = BitmapFactory.decodeFile(picPath);
            if (plateBitmap == null) {
                return;
            }
            String imgBase64 = "";
            if (StringUtils.isEmpty(configAddress)) {
                imgBase64 = BitmapUtils.bitmapToBase64(plateBitmap);
            } else {
                String format = "yyyy-MM-dd HH:mm:ss EEEE"; //EEEE
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                Date date = new Date();
                String configTime = simpleDateFormat.format(date);
                Bitmap bitmap = ImageViewTool.addWatermarkAdaptive(plateBitmap, configAddress, plateBitmap.getWidth(),
                        plateBitmap.getHeight(), configTime);
                com.calrevo.hyj.utils.BitmapUtils.saveJPGE_After(bitmap, picPath, 100);
                imgBase64 = BitmapUtils.bitmapToBase64(bitmap);
            }

            // An empty plate ends the call at this point. The capture may already have been
            // watermarked and saved, but no row is stored and no answer is sent.
            if (StringUtil.isEmpty(plate)) {
                return;
            }
            // 保存图片信息到数据库
            ImageData imageData = new ImageData();
            imageData.setImagePath(picPath); // 图片的地址
            String uploadPicPath = StringUtil.getUploadPicPath();
            imageData.setPath(uploadPicPath);
            String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            imageData.setInTime(nowTime);

            imageData.setIsUpload(0);
            imageData.setToken(AccountDataManager.getInstance().getUserInfo().getToken());
            imageData.setUserId(String.valueOf(AccountDataManager.getInstance().getUserInfo().getId()));
            //保存起来
            long success = UploadDBMessage.getInstance().insertImageData(imageData);
            if (success > 0) {
                // 车牌图片
                String base64 = BitmapUtils.bitmapToBase64(pic);

                JSONObject object = new JSONObject();
                object.put("image", "data:image/jpeg;base64," + base64);
                Log.d("xxxx", "savepath:" + picPath);
                object.put("plateNumber", plate);
                object.put("Confidence", Confidence);
                object.put("color", color);
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                object.put("time", time);
                object.put("pic", "data:image/jpeg;base64," + imgBase64); // 抓取图片
                object.put("path", imageData.getPath());
                // angle is fixed at 90, and x and z are sent as absolute values.
                object.put("angle", 90);
                object.put("x", Math.abs(x));
                object.put("z", Math.abs(z));

                callJs(callback, getResultCallback(object));
                // Both bitmaps are recycled only after their base64 text has been built and the
                // answer sent.
                if (pic != null && !pic.isRecycled()) {
                    pic.recycle();
                }
                if (plateBitmap != null && !plateBitmap.isRecycled()) {
                    plateBitmap.recycle();
                }

                if (!"1".equals(notUpload)) {  // 如果传1，不上传。
                    if (mSystemPluginListener != null) {
                        mSystemPluginListener.toUploadImage();
                    }
                }
            }
            // The file at imagePath is deleted whenever the method gets this far, whether or not
            // the row was stored.
            File deleteFile = new File(imagePath);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// ------------------------------------------------------------------- 识别车牌 - end -------------------------------------------------

    //相册选择返回
    public void callbackGallery(ArrayList<Photo> paths) {
        // Reads the options from the stored camera request and makes sure Constant.IMAGE_PATH
        // exists before any file is written there. Every usable photo is saved as a new JPEG in
        // that folder, stored as an image row and answered separately, so the page gets one
        // callback call per image, each with a one-element array. A photo that fails at any step
        // is skipped without an answer.
        try {
            JSONObject json = new JSONObject(camera);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);
            String configWatermark = "";
            if (jsonParams.has("watermarkContent"))
                configWatermark = jsonParams.getString("watermarkContent");
            String notUploadNow = "";
            if (jsonParams.has("notUploadnow")) {
                notUploadNow = jsonParams.getString("notUploadnow");
            }
            File configFile = new File(Constant.IMAGE_PATH);
            if (!configFile.exists()) {//如果文件夹不存在
                configFile.mkdirs();//创建文件夹
            }
            for (int i = 0; i < paths.size(); i++) {
                Photo photoModel = paths.get(i);
                if (photoModel == null || StringUtil.isEmpty(photoModel.path)) {
                    continue;
                }

                String drawMessage;
                // The name is the current time in milliseconds plus the loop index, for example
                // <millis>_2.jpeg for the third photo, so two photos handled in the same
                // millisecond still get distinct files.
                String imageSavePath = Constant.IMAGE_PATH + File.separator + System.currentTimeMillis() + "_" + i + ".jpeg";
                if (StringUtil.isEmpty(configWatermark)) {
                    // No watermark is needed. Copy the original file into the app directory before reading it.
                    if (!copyGalleryImageToAppDir(photoModel.path, imageSavePath)) {
                        continue;
                    }
                    // The copy is decoded rather than the original, so the answer and the stored
                    // row refer to the same file.
                    Bitmap bit = ImageViewTool.getimage(imageSavePath);
                    if (bit == null) {
                        continue;
                    }
                    drawMessage = BitmapUtils.bitmapToBase64(bit);
                    if (!bit.isRecycled()) {
                        bit.recycle();
                    }
                } else {
                    Bitmap bit = BitmapFactory.decodeFile(photoModel.path);
                    if (bit == null)
                        continue;

                    String format = "yyyy-MM-dd HH:mm:ss EEEE"; //EEEE
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                    Date date = new Date();
                    String timeMiles = simpleDateFormat.format(date);
                    // The original is recycled only when the watermark call returned a different
                    // bitmap, so a bitmap still in use is not freed.
                    Bitmap bitmap = ImageViewTool.addWatermarkAdaptive(bit, configWatermark, bit.getWidth(), bit.getHeight(), timeMiles);
                    if(bit != bitmap && !bit.isRecycled()){
                        bit.recycle();
                    }
                    boolean isSuccess = com.calrevo.hyj.utils.BitmapUtils.saveJPGE_After(bitmap, imageSavePath, 100);
                    if(bitmap!= null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    if (!isSuccess)
                        continue;

                    // The saved JPEG is decoded again for the answer, so the page sees what was
                    // written to disk.
                    Bitmap bit2 = ImageViewTool.getimage(imageSavePath);
                    if(bit2 == null){
                        continue;
                    }
                    drawMessage = BitmapUtils.bitmapToBase64(bit2);
                    if(!bit2.isRecycled()){
                        bit2.recycle();
                    }
                }

                // 保存图片信息到数据库
                ImageData imageData = new ImageData();
                imageData.setImagePath(imageSavePath); // 图片的地址
                String uploadPicPath = StringUtil.getUploadPicPath();
                imageData.setPath(uploadPicPath);
                String nowTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                imageData.setInTime(nowTime);

                imageData.setIsUpload(0);
                imageData.setToken(AccountDataManager.getInstance().getUserInfo().getToken());
                imageData.setUserId(String.valueOf(AccountDataManager.getInstance().getUserInfo().getId()));
                //保存起来
                long success = UploadDBMessage.getInstance().insertImageData(imageData);
                if (success > 0) {
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("image", "data:image/jpeg;base64," + drawMessage);
                    object.put("path", imageData.getPath());
                    array.put(object);
                    callJs(callback, getResultCallback(array));
                }
            }
            // Upload is triggered once after all photos, not once per photo. It is skipped only
            // when notUploadnow is "1".
            if (jsonParams.has("notUploadnow")) {
                if (!"1".equals(notUploadNow)) {  // 如果传1，不上传。
                    if (mSystemPluginListener != null)
                        mSystemPluginListener.toUploadImage();
                }
            } else {
                if (mSystemPluginListener != null)
                    mSystemPluginListener.toUploadImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the file byte for byte in 8 KB chunks, creating the target folder first. Returns
     * false when the source is missing or is not a regular file, or on any IOException. Both
     * streams are closed in finally, and failures while closing are ignored.
     */
    private boolean copyGalleryImageToAppDir(String sourcePath, String targetPath) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists() || !sourceFile.isFile()) {
                return false;
            }

            File targetFile = new File(targetPath);
            File parentFile = targetFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    //返回挖机数据
    public void callbackDigger(String data, String t, String l) {
        // Answers with the caller's time and plate under create_time and plateNumber.
        try {
            JSONObject json = new JSONObject(data);
            String callback = json.getString("callback");
            String params = json.optString("params");
            JSONObject jsonParams = new JSONObject(params);

            JSONObject object = new JSONObject();
            object.put("create_time", t);
            object.put("plateNumber", l);
            callJs(callback, getResultCallback(0, "", object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 给图片添加水印
    public void drawWatermark(String data) {
            // Checks for params and a non-empty watermarksData array on the calling thread, then
            // does the drawing on a new thread. No answer is ever sent to the page.
            try {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    if (!jsonObject.has("params")) {
                        return;
                    }
                    JSONObject params = new JSONObject(jsonObject.optString("params"));
                    String save = params.optString("save", "0");
                    JSONArray watermarksData = params.optJSONArray("watermarksData");
                    if (watermarksData == null || watermarksData.length() == 0) {
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final boolean isSave = "1".equals(save);
                                Context context = HYJApplicationLike.getContext();
                                for (int i = 0; i < watermarksData.length(); i++) {
                                    JSONObject item = watermarksData.optJSONObject(i);
                                    if (item == null) {
                                        continue;
                                    }
                                    // ossPic is looked up with queryONE, as getPic does. An item
                                    // is skipped when it has no ossPic, no watermarks, no matching
                                    // row or no local file, and also when drawing returns no path.
                                    String ossPic = item.optString("ossPic");
                                    JSONArray array = item.optJSONArray("watermarks");
                                    if (TextUtils.isEmpty(ossPic) || array == null || array.length() == 0) {
                                        continue;
                                    }
                                    List<ImageData> list = UploadDBMessage.getInstance().queryONE(ossPic);
                                    if (null == list || list.isEmpty()) {
                                        continue;
                                    }
                                    ImageData imageData = list.get(0);
                                    final String imagePath = imageData.getImagePath();
                                    if (TextUtils.isEmpty(imagePath)) {
                                        continue;
                                    }
                                    final String savePath = ImageViewTool.drawWatermark(imagePath, array);
                                    if (TextUtils.isEmpty(savePath)) {
                                        continue;
                                    }
                                    // Resetting isUpload to 0 marks the row as pending again, and
                                    // the update time is stamped. If formatting the time fails,
                                    // the row only keeps its old stamp.
                                    imageData.setIsUpload(0);
                                    try {
                                        String time = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                                        imageData.setUpdateTime(time);
                                    } catch (Exception ex) {
                                    }
                                    UploadDBMessage.getInstance().update(imageData);
                                    // With save "1", the drawn file is also copied to the gallery.
                                    // A failure there is logged and does not stop the loop.
                                    if (isSave) {
                                        try {
                                            WebViewHelp.saveToGallery(context, new File(savePath), false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The listener's upload is triggered once after the whole batch.
                                if (mSystemPluginListener != null) {
                                    mSystemPluginListener.toUploadImage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    //挖机数据查询
    public void callBackDigger(String data) {
        // Uses the DiggerManager from the excavator package by its full name, because the
        // DiggerManager from the digger package is already imported. diggerId and projectId
        // default to 0, and userId is 0 when no user is logged in.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            if (json.has("params")) {
                String params = json.optString("params");
                JSONObject jsonParams = new JSONObject(params);
                int diggerId = jsonParams.has("diggerId") ? jsonParams.getInt("diggerId") : 0;
                int projectId = jsonParams.has("projectId") ? jsonParams.getInt("projectId") : 0;
                int userId = AccountDataManager.getInstance().getUserInfo() != null ? AccountDataManager.getInstance().getUserInfo().getId() : 0;
                List diggers = com.calrevo.hyj.project.module.excavator.dao.DiggerManager.getInstance().getDiggerDates(userId, diggerId, projectId);

                OffResBean listOffResBean = new OffResBean<>(0, "成功", diggers);
                callJs(callback, GsonUtil.GsonString(listOffResBean));
            }
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    //下载excel回调
    public void callBacDownLoadExcel(String data, int code, String msg) {
        // Sends the caller's code and message as the status and message for the request's
        // callback. If the request cannot be parsed, status 1 is sent.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            callJs(callback, getResultCallback(code, msg, null));
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

    //下载文件回调
    public void callBacDownLoadFile(String data, int code, String msg) {
        // Same as callBacDownLoadExcel, for file downloads.
        String callback = null;
        try {
            JSONObject json = new JSONObject(data);
            callback = json.getString("callback");
            callJs(callback, getResultCallback(code, msg, null));
        } catch (Exception e) {
            callJs(callback, getResultCallback(1, "没有查询到结果", null));
            e.printStackTrace();
        }
    }

}
