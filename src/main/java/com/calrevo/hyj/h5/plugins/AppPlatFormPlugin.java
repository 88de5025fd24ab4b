/*
 * Bridges named requests from a web page to native Android features and sends the answers back
 * through callJs. handleJsRequest picks a branch by action name. Each request is a JSON string
 * whose "callback" names the JS function to answer and whose "params" holds a second JSON string
 * with the arguments. Work that needs the host screen, such as camera, gallery, printing,
 * Bluetooth, plate scanning or payment, goes to the OnAppPlatFormPluginListener. That listener
 * must be set first, and its result returns through a public callback method here that re-parses a
 * stored request to find the callback name. Many actions share currParams, so a newer request
 * takes over the callback an older pending one would have answered; scans, weighing, Bluetooth,
 * camera and token requests keep their own fields.
 */
package com.calrevo.hyj.h5.plugins;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bean.PrintWebBean;
import com.calrevo.hyj.bean.SaveWebBean;
import com.calrevo.hyj.bean.WebOfflinBean;
import com.calrevo.hyj.bean.WebUploadImageBean;
import com.calrevo.hyj.bleconnet.WagonBalance;
import com.calrevo.hyj.event.BaiduEvent;
import com.calrevo.hyj.manager.GreenDaoManager;
import com.calrevo.hyj.manager.SaveWebManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.socket.WagonSocket;
import com.calrevo.hyj.third.UMengCustomUIHelper;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;
import com.zxy.tiny.Tiny;

import quarono.base.QuaroNoInstance;
import quarono.base.QuaroNoInstances;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.utils.BitmapUtils;
import per.sue.gear2.utils.GearLog;

import utils.Utils;

/**
 * Plugin whose request fields act as memory between a JS call and the later native answer, so one
 * instance must serve both the request and its callback.
 */
public class AppPlatFormPlugin extends HYJPlugin {

    public static final String SAVEDATE = "saveDate";
    public String TAG = AppPlatFormPlugin.class.getName();
    /**
     * Raw request of the last ScanPlate call; callbackPlate returns without replying while it is
     * empty, and takes the callback and optional projectName from it.
     */
    String sendPlateNumber;
    /**
     * Raw request shared by most listener-driven actions; callbackStaffList, callbackCoordinate,
     * callbackAddress, payResult, callbackCamera and callbackGallery all answer whatever request
     * was stored here last.
     */
    String currParams;
    /**
     * Raw GetLocalApplyTokenInfo request, read by getLocalApplyTokenInfo for its callback name.
     */
    String loaclUserInfo;
    /**
     * Raw request of GetApplyTokenInfo or GetApplyTokenInfo2, read by getApplyTokenInfo.
     */
    String userInfo;
    /**
     * Written by both getBluetoothState and openBluetooth, so callbackConnect answers whichever of
     * the two came last; while null, callbackConnect does nothing.
     */
    String bluetoothState;
    /**
     * Raw getWeight request; getWeight parses its flag and callback each time it runs.
     */
    String weightInfo;
    /**
     * Raw getCameraInfo request, read only inside that branch; the lower-case cameraInfo field
     * below holds a different request.
     */
    String CameraInfo;
    /**
     * Raw GetCameraConfig request, read by callbackCameraInfo for its callback name.
     */
    String cameraInfo;
    /**
     * Raw GetCameraImage request; callCamera takes the callback and optional watermarkContent from
     * it.
     */
    String cameraBack;
    /**
     * Raw openWeightConnect request, answered through getWagonBalanceConnect.
     */
    String wagonBalanceConnect;
    /**
     * Shared by openCameraConnect and GetCameraStatus and answered through getCameraConnect, so
     * only the newer of the two gets the reply.
     */
    String cameraConnect;
    String picCamer;
    /**
     * Raw ChangeWebview request, parsed in that branch for its flag and callback.
     */
    String ztc;
    String openBluetooth;
    /**
     * Raw GetPlateFromImage request; callbackImagePlate re-reads it for the callback and optional
     * projectName.
     */
    String imagePlateNumber;
    /**
     * Raw request of the last shock call; the branch vibrates without parsing it.
     */
    String shock;
    /**
     * Raw WagonConnect request, parsed in that branch for its callback.
     */
    String WagonWeight;


    /**
     * Host receiver for native work; while null, nearly every listener-driven action is skipped
     * with no reply to JS.
     */
    OnAppPlatFormPluginListener mAppPlatFormPluginListener;

    /**
     * Every branch reads params[0], so callers must pass at least one string, the JSON request;
     * parse failures are mostly caught and printed, with some branches also replying code "1" or
     * "-1".
     */
    @Override
    protected boolean handleJsRequest(String namespace, String name, String action, String... params) {

        BuglyLog.i("hyjbuglylog", "Apply:--" + action);
        // GetStaffList: the staff list arrives later through callbackStaffList, which answers the
        // callback stored in currParams.
        if ("GetStaffList".equals(action)) {
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("callback")) {
                        String callback = jsonObject.getString("callback");

                    }
                    // The "params" value is itself a JSON string, so it is parsed a second time;
                    // without it the listener is not called at all.
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("flag")) {
                            int flag = dataObj.getInt("flag");
                            // Only flag 1 maps to true; for example flag 0 or 2 both give
                            // toAddress(false).
                            mAppPlatFormPluginListener.toAddress(flag == 1 ? true : false);
                        } else {
                            //没有传flag参数
                            mAppPlatFormPluginListener.toAddress(false);
                        }

                    }

                } catch (Exception e) {
                    // Errors are only printed, so a malformed GetStaffList request gets no JS
                    // reply.
                    e.printStackTrace();
                }
            }

        } else if ("GetCoordinate".equals(action)) {
            // GetCoordinate: the position is returned later by callbackCoordinate using this
            // stored request.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {

                mAppPlatFormPluginListener.toCoordinate();

            }
        } else if ("ScanPlate".equals(action)) {
            // Kept in its own field rather than currParams so that later actions cannot redirect
            // the plate result; callbackPlate reads it.
            sendPlateNumber = params[0];
            if (mAppPlatFormPluginListener != null) {

                mAppPlatFormPluginListener.toDiscernPlate("");

            }
        } else if ("GetPlateFromImage".equals(action)) {
            // GetPlateFromImage: decodes the page's base64 image, saves it as a file and hands the
            // path to the listener; callbackImagePlate sends the answer.
            imagePlateNumber = params[0];
            // Only JSONException is caught here, so other failures such as an invalid base64
            // string, which makes Base64.decode throw IllegalArgumentException, leave
            // handleJsRequest by exception.
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                // Nothing happens unless the request carries a callback key, even though the image
                // itself sits under params.
                if (jsonObject.has("callback")) {
                    String callback = jsonObject.getString("callback");
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("base64")) {

                            byte[] bytes = Base64.decode(dataObj
                                    .optString("base64"), Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            String mCompressImagePath = Utils.savePicturePrototype(bitmap);

                            // The listener is only called when a path was produced; otherwise the
                            // page gets no reply.
                            if (mAppPlatFormPluginListener != null && !StringUtil.isEmpty(mCompressImagePath)) {
                                mAppPlatFormPluginListener.toImageDiscernPlate(mCompressImagePath);
                                Log.d("xxxsss", "xxx:" + mCompressImagePath);

                            }

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("Print".equals(action)) {
            // Print: params.data and params.data2 are arrays of print rows, converted to
            // PrintWebBean lists and sent with printtype to the Bluetooth printer.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {

                try {

                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        ZLog.d("reqParam", "-----" + data, true);
                        if (data != null) {
                            JSONObject dataJsonObj = new JSONObject(data);

                            // At least one of data or data2 must be present, otherwise nothing
                            // prints and nothing replies.
                            if (dataJsonObj.has("data") || dataJsonObj.has("data2")) {

                                // A missing data array becomes an empty one, so a request with
                                // only data2 still prints; data2 may stay null and is checked
                                // before use.
                                JSONArray datas = dataJsonObj.optJSONArray("data") != null ? dataJsonObj.optJSONArray("data") : new JSONArray();
                                JSONArray datas2 = dataJsonObj.optJSONArray("data2");
                                //没有传printtype时默认为1
                                int printType = 1;
                                if (dataJsonObj.has("printtype")) {
                                    // optInt yields 0 when printtype is present but not a number,
                                    // so a non-numeric value gives type 0 rather than the default
                                    // 1.
                                    printType = dataJsonObj.optInt("printtype");
                                }

                                if (!StringUtil.isEmpty(datas.toString())) {
                                    List<PrintWebBean> prList = new ArrayList<>();
                                    List<PrintWebBean> prListEntity = new ArrayList<>();

                                    // Arrays are re-parsed from their text and each element is
                                    // mapped by Gson into PrintWebBean.
                                    JSONArray jsonArray = new JSONArray(datas.toString());
                                    if (datas2 != null) {
                                        JSONArray jsonArray2 = new JSONArray(datas2.toString());
                                        for (int i = 0; i < jsonArray2.length(); i++) {
                                            // A non-object element makes optJSONObject return null
                                            // and the toString call throw; the outer catch
                                            // swallows it and nothing prints.
                                            JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                                            PrintWebBean printWebBean = GsonUtil.GsonToBean(jsonObject2.toString(), PrintWebBean.class);
                                            prListEntity.add(printWebBean);
                                        }
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        PrintWebBean printWebBean = GsonUtil.GsonToBean(jsonObject1.toString(), PrintWebBean.class);
                                        prList.add(printWebBean);
                                    }
                                    // The JS callback fires once with a null result before
                                    // printing starts, so it confirms the request was accepted,
                                    // not that printing succeeded.
                                    if (jsonObject.has("callback")) {
                                        String callback = jsonObject.getString("callback");
                                        if (callback != null) { //回调一次js方法
                                            callJs(callback, getResultCallback(null));
                                        }
                                    }
                                    if (mAppPlatFormPluginListener != null) {
                                        mAppPlatFormPluginListener.toBluetoothPrinter(prList, prListEntity, printType);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("selectAddress".equals(action)) {
            // selectAddress: the chosen address is returned later by callbackAddress through
            // currParams.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                //地图选择地址
                mAppPlatFormPluginListener.toMapAddress();
            }
        } else if ("showTabBar".equals(action)) {
            // showTabBar: unlike GetStaffList, flag 0 maps to true here, so flag 0 gives
            // toShowtableBar(true) and any other number false; no reply is sent.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {

                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("callback")) {
                        String callback = jsonObject.getString("callback");

                    }
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("flag")) {
                            int flag = dataObj.getInt("flag");
                            JSONArray dataArr = new JSONArray();
                            mAppPlatFormPluginListener.toShowtableBar(flag == 0 ? true : false);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("speak".equals(action)) {
            // speak runs on a new thread, so the listener's toVoice is called off the calling
            // thread and may run after handleJsRequest has returned true.
            currParams = params[0];
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mAppPlatFormPluginListener != null) {

                        try {
                            // The varargs array is captured by the Runnable; parsing happens on
                            // the worker thread, and errors there are only printed.
                            JSONObject jsonObject = new JSONObject(params[0]);
                            String callback = null;
                            if (jsonObject.has("callback")) {
                                callback = jsonObject.getString("callback");
                            }
                            if (jsonObject.has("params")) {
                                String data = jsonObject.optString("params");
                                JSONObject dataObj = new JSONObject(data);
                                if (dataObj.has("speakContent")) {
                                    String voice = dataObj.getString("speakContent");
                                    mAppPlatFormPluginListener.toVoice(voice);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } else if ("GetApplyTokenInfo".equals(action) || "GetApplyTokenInfo2".equals(action)) {
            // Both action names share one handler; the reply is built from the stored account
            // token by getApplyTokenInfo.
            userInfo = params[0];
            if (mAppPlatFormPluginListener != null) {
                getApplyTokenInfo();
            }
        } else if ("GetLocalApplyTokenInfo".equals(action)) {
            // Reads the token saved under "local_token" instead of the current one; see
            // getLocalApplyTokenInfo.
            loaclUserInfo = params[0];
            if (mAppPlatFormPluginListener != null) {
                getLocalApplyTokenInfo();
            }
        } else if ("showShareMenu".equals(action)) {
            // showShareMenu shares only when target_url is given, and never answers the JS
            // callback.
            currParams = params[0];

            if (mAppPlatFormPluginListener != null) {
                applyShare(currParams);
            }
        } else if ("getBluetoothState".equals(action)) {//获取手机蓝牙连接状态
            // getBluetoothState: the listener checks the connection and the state comes back
            // through callbackConnect.
            bluetoothState = params[0];
            if (mAppPlatFormPluginListener != null) {
                mAppPlatFormPluginListener.toBluetoothConnect();

            }
        } else if ("openBluetooth".equals(action)) {//开启手机蓝牙
            // openBluetooth overwrites the same field as getBluetoothState, so callbackConnect
            // answers this request once it is made.
            bluetoothState = params[0];
            if (mAppPlatFormPluginListener != null) {
                mAppPlatFormPluginListener.toOpenBluetooth();
            }
        } else if ("startTrace".equals(action)) {
            // startTrace and closeTrace map the same params into a BaiduEvent and mark it with
            // isOpenId 1 for start or 2 for stop before handing it to the listener.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        Gson gson = new Gson();
                        BaiduEvent baiduEvent = gson.fromJson(dataObj.toString(), BaiduEvent.class);
                        baiduEvent.isOpenId = 1;//判断是开启还是停止
                        mAppPlatFormPluginListener.toStartTrace(baiduEvent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if ("closeTrace".equals(action)) {
            // Same parsing as startTrace; only isOpenId and the listener method differ.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        Gson gson = new Gson();
                        BaiduEvent baiduEvent = gson.fromJson(dataObj.toString(), BaiduEvent.class);
                        baiduEvent.isOpenId = 2;//判断是开启还是停止
                        mAppPlatFormPluginListener.toCloseTrace(baiduEvent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if ("saveData".equals(action)) {
            // saveData: stores the params object as a SaveWebBean with the current time; the
            // answer is code "0" when the insert returns a positive value, otherwise "1".
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {

                //保存数据
                String callback = null;
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    // getString throws when callback is missing; the catch then replies with a
                    // null callback name.
                    callback = jsonObject.getString("callback");
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        // If the account repository or its storage cache is not ready, nothing is
                        // saved and no reply is sent.
                        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                            String paramJson = dataObj.toString();
                            Log.d("paramJson", paramJson);
                            Gson gson = new Gson();
                            SaveWebBean saveWebBean = gson.fromJson(paramJson, SaveWebBean.class);
                            if (saveWebBean != null) {
                                // Stamps the save time as "yyyy-MM-dd HH:mm:ss", for example
                                // 2024-01-05 08:30:00 style text.
                                saveWebBean.datatime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                            }

                            if (SaveWebManager.getInstace().insertSaveDataBean(saveWebBean) > 0) {
                                callJs(callback, getResultCallback("0", "保存成功", null));

                            } else {
                                callJs(callback, getResultCallback("1", "保存失败", null));
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a Gson parse error, reports "保存失败" to the callback
                    // read so far, which is null if the failure came before it.
                    callJs(callback, getResultCallback("1", "保存失败", null));
                    e.printStackTrace();
                }
            }
        } else if ("getData".equals(action)) {
            // getData works without a listener and answers directly from SaveWebManager with {key,
            // value} on success or code "1" when the key is unknown.
            currParams = params[0];

            //读取保存的数据
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(currParams);

                callback = jsonObject.getString("callback");
                if (jsonObject.has("params")) {
                    String data = jsonObject.optString("params");
                    JSONObject dataObj = new JSONObject(data);
                    if (dataObj.has("key")) {
                        String key = dataObj.getString("key");
                        SaveWebBean saveWebBean = SaveWebManager.getInstace().getSaveWebBean(key);
                        //返回结果
                        JSONObject object = new JSONObject();
                        if (saveWebBean != null) {
                            // When StringUtil.getType reports 1, the stored text is returned as a
                            // JSON number via Integer.parseInt; if parsing fails, the catch
                            // reports "没有查询到结果" instead.
                            int valueName = StringUtil.getType(saveWebBean.value);
                            if (1 == valueName) {
                                int valueNameI = Integer.parseInt(saveWebBean.value);
                                object.put("key", saveWebBean.key);
                                object.put("value", valueNameI);

                            } else {
                                object.put("key", saveWebBean.key);
                                object.put("value", saveWebBean.value);
                            }
                            callJs(callback, getResultCallback("0", "成功放回", object));

                        } else {
                            callJs(callback, getResultCallback("1", "没有查询到结果", null));
                        }

                    }
                }
            } catch (Exception e) {
                callJs(callback, getResultCallback("1", "没有查询到结果", null));
                e.printStackTrace();
            }
        } else if ("removeData".equals(action)) {
            // removeData: replies "0" when SaveWebManager deletes the key, "1" when it reports
            // false or the key field is missing, and nothing when params is absent.
            currParams = params[0];

            //移除保存的数据
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(currParams);

                callback = jsonObject.getString("callback");
                if (jsonObject.has("params")) {
                    String data = jsonObject.optString("params");
                    JSONObject dataObj = new JSONObject(data);
                    if (dataObj.has("key")) {
                        String key = dataObj.getString("key");
                        if (SaveWebManager.getInstace().deleteData(key)) {
                            callJs(callback, getResultCallback("0", "成功调用", null));
                        } else {
                            callJs(callback, getResultCallback("1", "不存在这个值", null));

                        }

                    } else {
                        callJs(callback, getResultCallback("1", "没有参数KEY", null));
                    }
                }
            } catch (Exception e) {
                callJs(callback, getResultCallback("1", "不存在这个值", null));
                e.printStackTrace();
            }

        } else if ("".equals(action)) {
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                mAppPlatFormPluginListener.toRemind(false);
            }
        } else if ("LoadingCompleted".equals(action)) {
            // LoadingCompleted tells the host the page finished loading; no JS reply.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                //通知activity 加载完成
                mAppPlatFormPluginListener.toLoadingCompleted();
            }
        } else if ("BackToMember".equals(action) && params.length == 1) {
            // Only matches with exactly one param; otherwise this action falls through to the end
            // and handleJsRequest still returns true.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                //这里通知activity 结束
                mAppPlatFormPluginListener.tofinshWebView();
            }
        } else if ("pay".equals(action)) {
            // pay: the payment outcome is returned later by payResult using currParams.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                //支付功能，提供给js调用
                mAppPlatFormPluginListener.toPay();
            }
        } else if ("InputMode".equals(action)) {
            // InputMode passes the raw integer flag to the listener; a missing flag does nothing.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    if (jsonObject.has("callback")) {
                        String callback = jsonObject.getString("callback");

                    }
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("flag")) {
                            int flag = dataObj.getInt("flag");
                            mAppPlatFormPluginListener.toInputMode(flag);


                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if ("pickPhoto".equals(action) && params.length == 1) {
            /**
             * {
             "callback":"cb_0",
             "params":
             {
             "source":0,//0：从手机相册选择，其他：使用相机拍照
             "max":5    //最多几张，默认3
             }
             }
             */
            currParams = params[0];
            // pickPhoto: source 0, the default, opens the gallery with max images, default 3; any
            // other source opens the camera and ignores max. The images return through
            // callbackGallery or callbackCamera, which read watermarkContent from this stored
            // request.
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                // A missing callback makes getString throw, so the request is dropped without
                // opening anything.
                String callback = jsonObject.getString("callback");
                String data = jsonObject.optString("params");
                JSONObject dataObj = new JSONObject(data);
                int source = 0;
                if (dataObj.has("source")) {
                    source = dataObj.getInt("source");
                }
                int max = 3;
                if (dataObj.has("max")) {
                    max = dataObj.getInt("max");
                }
                if (source == 0) {
                    if (mAppPlatFormPluginListener != null) {
                        mAppPlatFormPluginListener.startGallery(max);
                    }

                } else {
                    if (mAppPlatFormPluginListener != null) {
                        mAppPlatFormPluginListener.startCamera();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("uploadData".equals(action) && params.length == 1) {

            /**
             运单数据保存并上传
             {
             "callback":"cb_0",
             "params":
             {
             "setAppData":Json字符串
             }
             }
             */
            currParams = params[0];
            // uploadData: params.setAppData is a third level of JSON text mapped to WebOfflinBean,
            // flattened by capyData, saved locally and then uploaded and printed.
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                callback = jsonObject.getString("callback");
                String data = jsonObject.optString("params");
                JSONObject dataObj = new JSONObject(data);
                if (dataObj.has("setAppData")) {
                    String data2 = dataObj.getString("setAppData");
                    Log.d("uploadData", data2);
                    WebOfflinBean webOfflinBean = GsonUtil.GsonToBean(data2, WebOfflinBean.class);
                    WebOfflineDataBean offlineDataBean;
                    if (webOfflinBean != null) {
                        offlineDataBean = capyData(webOfflinBean);
                        // saveWebOrderData returns -1 on failure; any other id counts as saved.
                        long id = GreenDaoManager.getInstance().saveWebOrderData(offlineDataBean);
                        if (id != -1) {
                            //保存后在提交
                            if (mAppPlatFormPluginListener != null) {
                                // Upload is only started after the row has been stored locally,
                                // and the JS side is told "保存成功" right after handing it off.
                                mAppPlatFormPluginListener.toWebDataUpload(offlineDataBean);
                            }
                            //返回保存成功
                            callJs(callback, getResultCallback("0", "保存成功", null));

                        } else {
                            callJs(callback, getResultCallback("1", "保存失败", null));

                        }
                    }

                    // Printing runs whether or not the save succeeded; a non-numeric printType or
                    // a missing nested info object throws here, and the catch sends "保存失败" even
                    // after a success reply was already sent.
                    PrintBean printBean = printWebData(webOfflinBean);
                    if (printBean != null && mAppPlatFormPluginListener != null) {
                        mAppPlatFormPluginListener.toWebDataPrinter(printBean, Integer.parseInt(webOfflinBean.printType));
                    }


                }


            } catch (Exception e) {
                callJs(callback, getResultCallback("1", "保存失败", null));
                e.printStackTrace();
            }


        } else if ("isBack".equals(action) && params.length == 1) {
            // isBack: sets the global Constant.ISBACK from a boolean flag; org.json accepts
            // true/false or the strings "true"/"false", and a missing params object gets no reply.
            currParams = params[0];
            if (mAppPlatFormPluginListener != null) {
                String callback = "";
                try {
                    JSONObject jsonObject = new JSONObject(params[0]);
                    callback = jsonObject.getString("callback");
                    if (jsonObject.has("params")) {
                        String data = jsonObject.optString("params");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("flag")) {
                            boolean flag = dataObj.getBoolean("flag");
                            Constant.ISBACK = flag;
                            callJs(callback, getResultCallback("0", "成功", ""));


                        } else {
                            callJs(callback, getResultCallback("1", "失败", ""));
                        }
                    }

                } catch (Exception e) {
                    callJs(callback, getResultCallback("1", "失败", ""));
                    e.printStackTrace();
                }
            }
        } else if ("uploadPic".equals(action)) {
            /**
             * params.data 为图片数组，每项的 pic 为图片数据，先保存到本地再上传
             */
            currParams = params[0];

            // uploadPic: each params.data item is saved to a local file and a database row, then
            // the listener uploads stored images; replies here use a null callback name.
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                String data = jsonObject.optString("params");
                JSONObject dataJsonObj = new JSONObject(data);
                if (dataJsonObj.has("data")) {
                    WebUploadImageBean imageBean = GsonUtil.GsonToBean(dataJsonObj.toString(), WebUploadImageBean.class);
                    if (imageBean != null) {
                        if (imageBean.data != null && imageBean.data.size() > 0) {
                            ImageData imageData;
                            //用于判断数据是否保存成功
                            boolean isSuccess = false;
                            for (int i = 0; i < imageBean.data.size(); i++) {
                                imageData = imageBean.data.get(i);
                                // Each item has its own try, so one failing image does not stop
                                // the rest of the loop.
                                try {
                                    if (imageData != null && imageData.pic != null && imageData.pic.length() > 0) {
                                        // When the picture is written to Constant.IMAGE_PATH, the
                                        // row keeps only the file path and the raw pic data is
                                        // dropped; if no path comes back, the row is inserted with
                                        // pic still set.
                                        String path = ImageFactory.saveBitmap(Constant.IMAGE_PATH, imageData.pic);
                                        if (!StringUtil.isEmpty(path)) {
                                            imageData.imagePath = path;
                                            imageData.pic = null;

                                        }
                                        imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                                        if (UploadDBMessage.getInstance().insertImageData(imageData) > 0) {
                                            isSuccess = true;
                                        }

                                    } else {
                                        // An item with no pic data sends a "没有任何数据" reply for that
                                        // item and the loop goes on, so several such items give
                                        // several replies.
                                        callJs(null, getResultCallback("1", "没有任何数据", ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            // isSuccess becomes true if any single insert succeeded, so the "保存失败"
                            // reply is sent only when every item failed.
                            if (!isSuccess) {
                                callJs(null, getResultCallback("2", "保存失败", ""));
                            }
                            // toUploadImage(0) is called even when nothing was saved, so earlier
                            // stored images can still be sent.
                            if (mAppPlatFormPluginListener != null) {
                                mAppPlatFormPluginListener.toUploadImage(0);
                            }

                        } else {
                            callJs(null, getResultCallback("1", "没有任何数据", ""));
                        }

                    }


                }

            } catch (Exception e) {
                callJs(null, getResultCallback("1", "失败", ""));
                e.printStackTrace();
            }

        } else if ("getWeight".equals(action)) {
            /**
             *获取电子称返回值
             */
            weightInfo = params[0];

            // getWeight stores the request first because it reads weightInfo rather than its
            // arguments.
            getWeight();
        } else if ("WagonConnect".equals(action)) {
            /**
             *获取地磅连接状态
             */
            WagonWeight = params[0];
            // WagonConnect answers at once from the socket state: "0" when connected, "-1" when
            // not, and "-1" on a parse error; a request without params gets no reply.
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(WagonWeight);
                callback = jsonObject.getString("callback");
                if (jsonObject.has("params")) {
                    String data = jsonObject.optString("params");
                    JSONObject dataJsonObj = new JSONObject(data);
                    if (WagonSocket.getInstance().getConnect()) {
                        callJs(callback, getResultCallback("0", "地磅已连接", null));
                    } else {
                        callJs(callback, getResultCallback("-1", "地板没有连接", null));
                    }

                }
            } catch (Exception e) {
                callJs(callback, getResultCallback("-1", "没有返回结果", null));
                e.printStackTrace();
            }

        } else if ("getCameraInfo".equals(action)) {
            /**
             *获取摄像头配置
             */
            CameraInfo = params[0];
            // getCameraInfo returns the string stored under "getWebIPPort" in the account storage
            // cache, or code "-1" when the cache or the value is missing.
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(CameraInfo);
                callback = jsonObject.getString("callback");
                if (jsonObject.has("params")) {
                    String data = jsonObject.optString("params");
                    JSONObject dataJsonObj = new JSONObject(data);
                    String cameraInfo = null;
                    if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                        cameraInfo = AccountDataRepository.instance().gearDataStorageCache.getString(
                                "getWebIPPort", null);
                    }
                    if (cameraInfo != null) {
                        callJs(callback, getResultCallback("0", "摄像头数据", cameraInfo));
                    } else {
                        callJs(callback, getResultCallback("-1", "没有配置摄像头", null));
                    }

                }
            } catch (Exception e) {

                callJs(callback, getResultCallback("-1", "没有配置摄像头", null));
                e.printStackTrace();
            }

        } else if ("openWeightConnect".equals(action)) {
            /**
             *启动连接地磅
             */
            wagonBalanceConnect = params[0];

            // When the balance is already connected the page is answered at once with state "1";
            // otherwise the listener starts the connection and the answer must come later through
            // getWagonBalanceConnect.
            if (WagonBalance.getInstance().isConnect()) {
                getWagonBalanceConnect("1");
            } else {
                if (mAppPlatFormPluginListener != null) {
                    mAppPlatFormPluginListener.toWagonBalanceConnect();
                }
            }

        } else if ("openCameraConnect".equals(action)) {
            /**
             *获取启动连接摄像头
             */
            cameraConnect = params[0];

            // openCameraConnect asks the listener with style 0 and GetCameraStatus with style 1;
            // both answer through getCameraConnect with state "1" when the camera is already
            // connected.
            if (QuaroNoInstance.getInstance().isCameraConnect()) {
                getCameraConnect("1");
            } else {
                if (mAppPlatFormPluginListener != null) {
                    mAppPlatFormPluginListener.toHicCamearConnect(0);
                }
            }

        }else if ("GetCameraStatus".equals(action)) {
            /**
             *获取启动连接摄像头
             */
            cameraConnect = params[0];

            if (QuaroNoInstance.getInstance().isCameraConnect()) {
                getCameraConnect("1");
            } else {
                if (mAppPlatFormPluginListener != null) {
                    mAppPlatFormPluginListener.toHicCamearConnect(1);
                }
            }

        } else if ("postCamera".equals(action)) {
            /**
             *模拟摄像机
             */
            String callback = null;
            // postCamera is not stored in a field; url stays null when absent and is passed on as
            // null; only a parse error gets a reply, "-1".
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                callback = jsonObject.getString("callback");
                if (jsonObject.has("params")) {
                    String data = jsonObject.optString("params");
                    JSONObject dataJsonObj = new JSONObject(data);
                    String url = null;
                    if (dataJsonObj.has("url")) {
                        url = dataJsonObj.optString("url");

                    }
                    if (mAppPlatFormPluginListener != null) {

                        mAppPlatFormPluginListener.toSimulateClick(url);
                    }
                }
            } catch (Exception e) {

                callJs(callback, getResultCallback("-1", "没有配置摄像头", null));
                e.printStackTrace();
            }

        } else if ("GetCameraImage".equals(action)) {
            /**
             * GetCameraImage
             */
            cameraBack = params[0];
            // GetCameraImage: a connected camera for uid is shown through the listener and the
            // captured image later comes back through callCamera; an unconnected one is only asked
            // to connect, with no reply.
            try {
                JSONObject jsonObject = new JSONObject(params[0]);
                String data = jsonObject.optString("params");
                JSONObject jsonObjectTwo = new JSONObject(data);
                if (jsonObjectTwo.has("uid")) {

                    String uid = jsonObjectTwo.getString("uid");
                    if (!StringUtil.isEmpty(uid)) {

                        if (QuaroNoInstances.getInstance().getCameraStatus(uid)) {
                            mAppPlatFormPluginListener.toShowCmear(uid);
                        } else {
                            QuaroNoInstances.getInstance().connectCamrea(uid);

                        }

                    }
                }
            } catch (Exception e) {
                callJs(null, getResultCallback("1", "失败", ""));
                e.printStackTrace();
            }


        } else if ("GetCameraConfig".equals(action)) {
            /**
             * GetCameraConfig
             *
             * 获取用户本地配置的摄像头数据及状态
             */
            cameraInfo = params[0];
            // GetCameraConfig: with at least one configured camera the listener gathers their
            // state; with none, callbackCameraInfo replies code "-1" with an empty string.
            if (QuaroNoInstances.getInstance().myCameras.size() > 0) {
                if (mAppPlatFormPluginListener != null)
                    mAppPlatFormPluginListener.toCameraInfo();
            } else {
                callbackCameraInfo("-1", "");
            }
        } else if ("shock".equals(action)) {
            /**
             * 震动
             */
            shock = params[0];

            // shock always asks for a vibration of 1000 and never replies.
            if (mAppPlatFormPluginListener != null)
                mAppPlatFormPluginListener.toVibrator(1000);
        } else if ("ChangeWebview".equals(action)) {
            // ChangeWebview reads flag as text; "1" and "2" are passed to toHideWebView, any other
            // value is ignored without a reply.
            ztc = params[0];
            String callback = null;
            try {
                JSONObject jsonObject = new JSONObject(ztc);
                callback = jsonObject.getString("callback");
                String data = jsonObject.optString("params");
                JSONObject dataJsonObj = new JSONObject(data);
                if (dataJsonObj.has("flag")) {
                    String flag = dataJsonObj.getString("flag");
                    if ("1".equals(flag)) {
                        if (mAppPlatFormPluginListener != null)
                            mAppPlatFormPluginListener.toHideWebView(1);

                    } else if ("2".equals(flag)) {
                        if (mAppPlatFormPluginListener != null)
                            mAppPlatFormPluginListener.toHideWebView(2);
                    }
                }
            } catch (Exception e) {

                callJs(callback, getResultCallback("1", "失败", ""));
                e.printStackTrace();
            }

        }
        // Returns true for every action, including unknown names, so unmatched requests look
        // handled.
        return true;
    }


    /**
     * Must be called before requests arrive; most actions check this listener and skip their work
     * while it is null.
     */
    public void setAppPlatFormPluginListener(OnAppPlatFormPluginListener appPlatFormPluginListener) {
        mAppPlatFormPluginListener = appPlatFormPluginListener;
    }

    //返回js结果参数
    public interface OnAppPlatFormPluginListener {
        /**
         * Implemented by the host screen; handleJsRequest calls these methods and the host later
         * answers through the public callback methods of this plugin. Values as passed here:
         * toAddress gets true only for flag 1, toShowtableBar true only for flag 0, startGallery a
         * max defaulting to 3, toHicCamearConnect style 0 or 1, toVibrator 1000, toUploadImage 0,
         * toHideWebView 1 or 2, and toVoice is called on a worker thread.
         */
        void toAddress(boolean bool);

        void toCoordinate();

        //扫描车牌
        void toDiscernPlate(String address);

        //蓝牙打印
        void toBluetoothPrinter(List<PrintWebBean> prList, List<PrintWebBean> prListEntity, int printType);

        //打开本地选择地址 map
        void toMapAddress();

        //显示隐藏tableBar
        void toShowtableBar(boolean bool);

        //语音播报
        void toVoice(String voice);

        /**
         * Receives a BaiduEvent with isOpenId set to 1.
         */
        void toStartTrace(BaiduEvent baiduEvent);

        /**
         * Receives a BaiduEvent with isOpenId set to 2.
         */
        void toCloseTrace(BaiduEvent baiduEvent);

        /**
         * Expected to answer through callbackConnect, which uses bluetoothState.
         */
        void toBluetoothConnect();

        void toOpenBluetooth();

        /**
         * Called with false when the action name matches the empty-string branch.
         */
        void toRemind(boolean bool);

        void toLoadingCompleted(); //加载完成接口

        void toPay();

        //通知关闭当前webview
        void tofinshWebView();

        /**
         * Receives the params flag unchanged, for example 0 or 1 as sent by the page.
         */
        void toInputMode(int flag);

        /**
         * Opened for any pickPhoto source other than 0; the result goes through callbackCamera.
         */
        void startCamera();

        /**
         * Opened for pickPhoto source 0 with max, default 3; results go through callbackGallery.
         */
        void startGallery(int max);

        //离线上传功能
        void toWebDataUpload(WebOfflineDataBean offlineDataBean);

        //新接口的打印
        void toWebDataPrinter(PrintBean printBean, int printType);

        //上传已保存的图片
        void toUploadImage(int condition);

        //开启连接摄像头
        void toHicCamearConnect(int style);

        //显示我的摄像头
        void toShowCmear(String uid);

        /**
         * Called only when QuaroNoInstances has at least one configured camera; answers through
         * callbackCameraInfo.
         */
        void toCameraInfo();

        void toVibrator(int time);

        /**
         * url may be null when postCamera sent no url field.
         */
        void toSimulateClick(String url);

        /**
         * Called only when WagonBalance reports no connection; the page waits for
         * getWagonBalanceConnect.
         */
        void toWagonBalanceConnect();

        //通过图片识别车牌
        void toImageDiscernPlate(String imagePath);

        /**
         * type is 1 or 2, taken from the ChangeWebview flag string.
         */
        void toHideWebView(int type);
    }


    private long mLastClickTime = 0;

    public static final int TIME_INTERVAL = 1000;


    /**
     * Sends staffList to the callback in currParams as given, without the getResultCallback
     * wrapper; if another action replaced currParams meanwhile, that action's callback receives
     * it.
     */
    public void callbackStaffList(String staffList) {

        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            callJs(callback, staffList);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取坐标
    public void callbackCoordinate(double longitude, double latitude) {
        // Wraps {longitude, latitude} with getResultCallback and answers the callback in
        // currParams.
        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("longitude", longitude);
            jsonObject1.put("latitude", latitude);
            callJs(callback, getResultCallback(jsonObject1));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 车牌机返回结果
     *
     * @param plateResult 车牌结果
     * @param imagePath   保存图片路径
     */
    public void callbackPlate(String imagePath, String plateResult, String compressPath, float x, float angle, float z) {
        // Without a stored ScanPlate request there is nobody to answer, so the result is dropped
        // and both image files are left on disk.
        if (StringUtil.isEmpty(sendPlateNumber)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(sendPlateNumber);
            String callback = jsonObject.getString("callback");
            String projectName = "";
            // projectName is optional; when present, the compressed picture gets a watermark with
            // the project name and the current time.
            if (jsonObject.has("params")) {
                String data = jsonObject.optString("params");
                JSONObject dataObj = new JSONObject(data);
                if (dataObj.has("projectName")) {
                    projectName = dataObj.getString("projectName");
                }
            }

            // If the full image cannot be read the method returns silently: no reply and no file
            // cleanup.
            Bitmap bitmap = ImageViewTool.getimage(imagePath);
            if (bitmap == null) return;

            //压缩到360 * 640
            Bitmap compressBitmap;
            int userWidth = 360;
            int userHeight = 640;
            // Tiny compresses the image at compressPath to fit 360 wide by 640 high; the result
            // goes in "pic", while "image" carries the full original.
            Tiny.BitmapCompressOptions options2 = new Tiny.BitmapCompressOptions();
            options2.height = userHeight;
            options2.width = userWidth;
            Tiny.BitmapCompressResult result2 = Tiny.getInstance().source(compressPath).asBitmap().withOptions(options2).compressSync();
            compressBitmap = result2.bitmap;
            if (compressBitmap == null) return;

            String encodeStrComPressImage;
            if (StringUtil.isEmpty(projectName)) {
                encodeStrComPressImage = BitmapUtils.bitmapToBase64(compressBitmap);
            } else {
                /**
                 * 添加水印
                 */
                String texr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Bitmap buitmapWatermark = ImageViewTool.addWatermarkBitmap2(
                        compressBitmap, projectName, compressBitmap.getWidth(), compressBitmap.getHeight(), texr);
                encodeStrComPressImage = BitmapUtils.bitmapToBase64(buitmapWatermark);
            }

            String encodeStrImage = BitmapUtils.bitmapToBase64(bitmap);
            JSONObject jsonObject1 = new JSONObject();
            // Only "image" gets the data URI prefix; "pic" holds bare base64 as produced by
            // bitmapToBase64.
            jsonObject1.put("image", "data:image/jpeg;base64," + encodeStrImage);
            jsonObject1.put("plateNumber", plateResult);
            jsonObject1.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis())));
            jsonObject1.put("pic", encodeStrComPressImage);//装载压缩图片
            // angle, x and z are sent as absolute values, so an angle of -12.5 becomes 12.5.
            jsonObject1.put("angle", Math.abs(angle));
            jsonObject1.put("x", Math.abs(x));
            jsonObject1.put("z", Math.abs(z));
            // Bitmaps are encoded and sent before being recycled, since a recycled bitmap can no
            // longer be encoded.
            callJs(callback, getResultCallback(jsonObject1));
            //销毁资源
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            if (compressBitmap != null && !compressBitmap.isRecycled()) {
                compressBitmap.recycle();
                compressBitmap = null;
            }
            // Both the original and the compressed files are deleted after the reply; on any
            // earlier return they remain.
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            //删除压缩后的图片
            File file2 = new File(compressPath);
            if (file2.exists()) {
                file2.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片返回结果
     *
     * @param plateResult 车牌结果
     * @param imagePath   保存图片路径
     */
    public void callbackImagePlate(String imagePath, String[] plateResult) {

        // Answers a GetPlateFromImage request with the first entry of plateResult, the full image,
        // a 360 by 640 compressed copy and the time; failures reply code "1" with "没有识别到结果".
        String callback = null;
        String projectName = "";
        try {
            JSONObject jsonObject = new JSONObject(imagePlateNumber);
            callback = jsonObject.getString("callback");

            if (jsonObject.has("params")) {
                String data = jsonObject.optString("params");
                JSONObject dataObj = new JSONObject(data);
                if (dataObj.has("base64")) {
                    String base64Str = dataObj
                            .optString("base64");
                    byte[] bytesstrBitmap = Base64.decode(base64Str,
                            Base64.DEFAULT);

                }
                // projectName turns on the same watermark as in callbackPlate.
                if (dataObj.has("projectName")) {
                    projectName = dataObj.getString("projectName");
                }

            }
            if (StringUtil.isEmpty(imagePlateNumber) && plateResult == null && plateResult.length < 0) {
                callJs(callback, getResultCallback("1", "没有识别到结果", ""));
                return;
            }

            // A null or empty plateResult throws here and the catch replies "没有识别到结果"; an empty
            // first entry gets the same reply just below.
            String plateNumber = plateResult[0];
            if (StringUtil.isEmpty(plateNumber)) {

                callJs(callback, getResultCallback("1", "没有识别到结果", ""));
                return;
            }

            // A file that cannot be decoded ends the method silently, leaving the page without an
            // answer.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) return;

            //压缩到360 * 640
            Bitmap compressBitmap;
            int userWidth = 360;
            int userHeight = 640;
            Tiny.BitmapCompressOptions options2 = new Tiny.BitmapCompressOptions();
            options2.height = userHeight;
            options2.width = userWidth;
            // Unlike callbackPlate, the compressed copy is made from the same imagePath, so there
            // is only one file to delete afterwards.
            Tiny.BitmapCompressResult result2 = Tiny.getInstance().source(imagePath).asBitmap().withOptions(options2).compressSync();
            compressBitmap = result2.bitmap;
            if (compressBitmap == null) return;
            String encodeStrComPressImage;
            if (StringUtil.isEmpty(projectName)) {
                encodeStrComPressImage = BitmapUtils.bitmapToBase64(compressBitmap);
            } else {
                /**
                 * 添加水印
                 */
                String texr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Bitmap buitmapWatermark = ImageViewTool.addWatermarkBitmap2(
                        compressBitmap, projectName, compressBitmap.getWidth(), compressBitmap.getHeight(), texr);
                encodeStrComPressImage = BitmapUtils.bitmapToBase64(buitmapWatermark);
            }
            String encodeStrImage = BitmapUtils.bitmapToBase64(bitmap);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("image", "data:image/jpeg;base64," + encodeStrImage);
            jsonObject1.put("plateNumber", plateNumber);
            jsonObject1.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(System.currentTimeMillis())));
            jsonObject1.put("pic", encodeStrComPressImage);//装载压缩图片

            // The reply carries no angle, x or z, only image, plateNumber, time and pic.
            callJs(callback, getResultCallback(jsonObject1));

            //销毁资源
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            if (compressBitmap != null && !compressBitmap.isRecycled()) {
                compressBitmap.recycle();
                compressBitmap = null;
            }

            // The saved image from GetPlateFromImage is removed once the answer has been sent.
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {

            callJs(callback, getResultCallback("1", "没有识别到结果", ""));
            e.printStackTrace();
        }
    }

    //获取到地址信息
    public void callbackAddress(String address) {
        // Sends the address string unwrapped to the callback in currParams, so selectAddress must
        // be the last action stored there.
        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            callJs(callback, address);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取支付结果
    public void payResult(int code, String errMag) {
        // The payment reply body is built by getPayResult from code and errMag and sent to the
        // callback in currParams.
        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            callJs(callback, getPayResult(code, errMag));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向webview 传回 图片
     */
    public void callbackCamera(String filePath) {
        // Answers pickPhoto or another currParams request with a one-element array holding the
        // compressed camera photo, watermarked when params.watermarkContent is set.
        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            /**
             * 对图片进行压缩，按照比例
             */
            Bitmap compressBitmap;
            int userWidth = 360;
            int userHeight = 640;
            // The photo is scaled by Tiny to fit within 360 by 640; if compression yields no
            // bitmap the method returns with no reply and the file is kept.
            Tiny.BitmapCompressOptions options2 = new Tiny.BitmapCompressOptions();
            options2.height = userHeight;
            options2.width = userWidth;
            Tiny.BitmapCompressResult result2 = Tiny.getInstance().source(filePath).asBitmap().withOptions(options2).compressSync();
            compressBitmap = result2.bitmap;
            if (compressBitmap == null) return;
            String encodeStrImage;
            String watermarkContent = "";
            if (dataObj.has("watermarkContent")) {
                watermarkContent = dataObj.getString("watermarkContent");
            }
            if (StringUtil.isEmpty(watermarkContent)) {
                encodeStrImage = BitmapUtils.bitmapToBase64(compressBitmap);
            } else {
                /**
                 * 添加水印
                 */
                String texr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Bitmap buitmapWatermark = ImageViewTool.addWatermarkBitmap2(compressBitmap, watermarkContent
                        , compressBitmap.getWidth(), compressBitmap.getHeight(), texr);
                encodeStrImage = BitmapUtils.bitmapToBase64(buitmapWatermark);
            }

            jsonObject1.put("image", "data:image/jpeg;base64," + encodeStrImage);
            // put(0, …) places the single photo at index 0, giving the same array shape as
            // callbackGallery.
            jsonArray.put(0, jsonObject1);
            callJs(callback, getResultCallback(jsonArray));

            // The source photo is deleted only after a successful reply.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 向webview 传回 选择图片
     */
    public void callbackGallery(List<String> filePaths) {
        // Sends one callJs per readable file, each with a one-element array, so selecting three
        // images fires the JS callback three times; unreadable files are skipped and no files are
        // deleted.
        try {
            JSONObject jsonObject = new JSONObject(currParams);
            String callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            long startTime = System.currentTimeMillis();
            String encodeStrImage;
            String watermarkContent = "";
            if (dataObj.has("watermarkContent")) {
                watermarkContent = dataObj.getString("watermarkContent");
            }
            for (String filePath : filePaths) {
                Bitmap bitmapImage = ImageViewTool.getimage(filePath);
                // A file that ImageViewTool.getimage cannot load is skipped without a reply of its
                // own.
                if (bitmapImage == null) continue;
                if (StringUtil.isEmpty(watermarkContent)) {
                    encodeStrImage = BitmapUtils.bitmapToBase64(bitmapImage);
                } else {
                    /**
                     * 添加水印
                     */
                    String texr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    Bitmap buitmapWatermark = ImageViewTool.addWatermarkBitmap2(bitmapImage, watermarkContent
                            , bitmapImage.getWidth(), bitmapImage.getHeight(), texr);
                    encodeStrImage = BitmapUtils.bitmapToBase64(buitmapWatermark);
                }
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("image", "data:image/jpeg;base64," + encodeStrImage);
                jsonArray.put(jsonObject1);
                callJs(callback, getResultCallback(jsonArray));

            }

            // The total encode time for all files is logged in milliseconds.
            long endTime = System.currentTimeMillis();
            GearLog.e("HMediaPlugin callbackCamera ", "" + (endTime - startTime));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flattens the nested info objects of a web order into one database row; every nested info
     * object and extraImgPath must be non-null, otherwise a NullPointerException reaches the
     * uploadData catch.
     */
    private WebOfflineDataBean capyData(WebOfflinBean webOfflinBean) throws ParseException {

        WebOfflineDataBean offlineDataBean = new WebOfflineDataBean();

        offlineDataBean.orderId = webOfflinBean.orderId;
        offlineDataBean.order_sn = webOfflinBean.order_sn;
        offlineDataBean.qrcode = webOfflinBean.qrcode;
        offlineDataBean.projectInfo_id = webOfflinBean.projectInfo.Id;
        offlineDataBean.projectInfo_title = webOfflinBean.projectInfo.title;
        offlineDataBean.muckplaceInfo_id = webOfflinBean.muckplaceInfo.Id;
        offlineDataBean.muckplaceInfo_title = webOfflinBean.muckplaceInfo.title;
        offlineDataBean.carhopper = webOfflinBean.carhopper;
        offlineDataBean.isAssign = webOfflinBean.isAssign;
        offlineDataBean.MucktypeInfo_id = webOfflinBean.mucktypeInfo.Id;
        offlineDataBean.MucktypeInfo_title = webOfflinBean.mucktypeInfo.title;
        offlineDataBean.price = webOfflinBean.price;
        offlineDataBean.carCompanyInfo_id = webOfflinBean.carCompanyInfo.Id;
        offlineDataBean.carCompanyInfo_title = webOfflinBean.carCompanyInfo.title;
        offlineDataBean.carCaptainInfo_id = webOfflinBean.carCaptainInfo.Id;
        offlineDataBean.carCaptainInfo_title = webOfflinBean.carCaptainInfo.title;
        offlineDataBean.driverInfo_id = webOfflinBean.driverInfo.Id;
        offlineDataBean.driverInfo_title = webOfflinBean.driverInfo.title;
        offlineDataBean.userId = webOfflinBean.userId;
        offlineDataBean.printType = webOfflinBean.printType;
        offlineDataBean.workType = webOfflinBean.workType;
        offlineDataBean.create_time = webOfflinBean.create_time;
        offlineDataBean.manager_out = webOfflinBean.manager_out;
        offlineDataBean.plateNumber = webOfflinBean.plateNumber;
        offlineDataBean.buildingproject = webOfflinBean.buildingproject;
        offlineDataBean.imgPath = webOfflinBean.imgPath;

        offlineDataBean.is_linshi = webOfflinBean.is_linshi;

        // username is filled only when the repository and its token bean exist; otherwise it stays
        // unset.
        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().getApplyTokenBean() != null) {
            offlineDataBean.username = AccountDataRepository.instance().getApplyTokenBean().user_name;
        }
        // finish_time and insertDate are both stamped with the current time, and status is fixed
        // at 4 for rows saved this way.
        offlineDataBean.finish_time = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        offlineDataBean.status = 4;
        // An empty extraImgPath array leaves extraImgPaths unset.
        if (webOfflinBean.extraImgPath.length > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            String[] datas = webOfflinBean.extraImgPath;
            for (String data : datas) {
                stringBuffer.append(data);
                stringBuffer.append(",");
            }
            String pathCommon = stringBuffer.toString();
            // Each entry is followed by a comma, so the last character is always a comma and is
            // cut off; for example ["a.jpg","b.jpg"] gives "a.jpg,b.jpg".
            offlineDataBean.extraImgPaths = pathCommon.charAt(stringBuffer.toString().length() - 1) == ',' ? pathCommon.substring(0, pathCommon.length() - 1) : pathCommon;
        }
        //插入的数据
        offlineDataBean.insertDate = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        return offlineDataBean;
    }

    /**
     * Builds the receipt for uploadData from the same web order; returns null only for a null
     * bean, and a null isAssign or nested info, or a non-numeric printType, throws to the caller.
     */
    private PrintBean printWebData(WebOfflinBean webOfflinBean) throws ParseException {

        if (webOfflinBean != null) {
            PrintBean printBean = new PrintBean();
            //设置标题
            printBean.title = webOfflinBean.projectInfo.title;
            //设置单号
            printBean.ordernumber = webOfflinBean.order_sn;
            //设置二维码内容
            printBean.qrcode = webOfflinBean.qrcode;
            //设置施工项目
            printBean.dumperCompany = webOfflinBean.buildingproject;
            //设置车牌号
            printBean.platenumber = webOfflinBean.plateNumber;
            //设置车型
            printBean.carhopper = webOfflinBean.carhopper;
            //设置车队
            printBean.carCompanyInfo = webOfflinBean.carCompanyInfo.title;
            //设置车队长

            printBean.carCompanys = webOfflinBean.carCaptainInfo.title;
            //设置设置司机
            printBean.driver = webOfflinBean.driverInfo.title;
            //设置放行人
            printBean.releaseperson = webOfflinBean.manager_out;
            //设置倒土类型---自倒或者指定
            if (webOfflinBean.isAssign.equals("0")) {
                // isAssign "0" prints as self-dumping; any other value prints the assigned muck
                // place title in parentheses.
                printBean.Poursoiltype = "自倒";

            } else {
                printBean.Poursoiltype = "指定渣土场(" + webOfflinBean.muckplaceInfo.title + ")";
            }

            //设置渣土
            printBean.soiltype = webOfflinBean.mucktypeInfo.title;
            //设置 渣土价格
            printBean.price = webOfflinBean.price;
            //设置打印单价类型
            printBean.isPrintPrice = Integer.parseInt(webOfflinBean.printType);
            //进场时间
            printBean.intime = webOfflinBean.create_time;
            //设置出场时间
            printBean.outtime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            // 班次类型
            if ("0".equals(webOfflinBean.workType) || "3".equals(webOfflinBean.workType)) {
                //白班
                printBean.workType = "白班";

            } else if ("1".equals(webOfflinBean.workType) || "4".equals(webOfflinBean.workType)) {
                //晚班
                printBean.workType = "晚班";

            } else if ("2".equals(webOfflinBean.workType) && !StringUtil.isEmpty(printBean.outtime)) {

                // workType 0 or 3 prints the day shift and 1 or 4 the night shift; for 2 the shift
                // follows the exit time just stamped in outtime. Any other value leaves workType
                // unset.
                Date scheduleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(printBean.outtime);
                // Hours 7 to 17 count as day shift: 06:30 and 18:00 both give the night shift,
                // 07:00 and 17:59 the day shift.
                if (scheduleDate.getHours() > 6 && scheduleDate.getHours() < 18)
                    printBean.workType = "白班";
                else
                    printBean.workType = "晚班";
            }

            return printBean;
        }
        return null;

    }


    /**
     * Answers with access_token_apply, mobile, user_id, user_name and version of the current token
     * bean, or code "-1" with an empty object when no bean exists; a null repository instance
     * throws and also gets "-1".
     */
    private void getApplyTokenInfo() {
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            JSONObject jsonObject1 = new JSONObject();

            if (AccountDataRepository.instance().getApplyTokenBean() != null) {
                jsonObject1.put("access_token_apply", AccountDataRepository.instance().getApplyTokenBean().access_token_apply);
                jsonObject1.put("mobile", AccountDataRepository.instance().getApplyTokenBean().mobile);
                jsonObject1.put("user_id", AccountDataRepository.instance().getApplyTokenBean().user_id);
                jsonObject1.put("user_name", AccountDataRepository.instance().getApplyTokenBean().user_name);
                jsonObject1.put("version", AccountDataRepository.instance().getApplyTokenBean().version);

                callJs(callback, getResultCallback(jsonObject1));
            } else {
                callJs(callback, getResultCallback("-1", "", jsonObject1));

            }

        } catch (Exception e) {
            callJs(callback, getResultCallback("-1", "", ""));
            e.printStackTrace();

        }
    }

    /**
     * Same reply shape as getApplyTokenInfo but from the bean stored under "local_token"; each
     * missing step yields code "-1" with an empty object.
     */
    private void getLocalApplyTokenInfo() {
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(loaclUserInfo);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            JSONObject jsonObject1 = new JSONObject();


            if (AccountDataRepository.instance() != null) {
                if (AccountDataRepository.instance().getApplyTokenBean("local_token") != null) {
                    ApplyTokenBean tokenBean = AccountDataRepository.instance().getApplyTokenBean("local_token");
                    if (tokenBean != null) {
                        jsonObject1.put("access_token_apply", tokenBean.access_token_apply);
                        jsonObject1.put("mobile", tokenBean.mobile);
                        jsonObject1.put("user_id", tokenBean.user_id);
                        jsonObject1.put("user_name", tokenBean.user_name);
                        jsonObject1.put("version", tokenBean.version);

                        callJs(callback, getResultCallback(jsonObject1));
                    } else {
                        callJs(callback, getResultCallback("-1", "", jsonObject1));

                    }
                } else {
                    callJs(callback, getResultCallback("-1", "", jsonObject1));
                }
            } else {
                callJs(callback, getResultCallback("-1", "", jsonObject1));
            }


        } catch (Exception e) {
            callJs(callback, getResultCallback("-1", "", ""));
            e.printStackTrace();

        }
    }

    /**
     * title and content are required, and a missing one makes getString throw and the share is
     * dropped; sharing runs on the runtime's activity only when target_url is present, and the
     * page is never answered.
     */
    private void applyShare(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String callback = jsonObject.getString("callback");
            String data1 = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data1);
            String title = dataObj.getString("title");
            String content = dataObj.getString("content");
            String targetUrl = null;
            if (dataObj.has("target_url")) {
                targetUrl = dataObj.getString("target_url");
            }

            if (targetUrl != null) {
                JSONObject backObject = new JSONObject();

                UMengCustomUIHelper ucuHelper = new UMengCustomUIHelper(mRuntime.getActivity(), true);
                ucuHelper.targetUrl(targetUrl).share(title, content);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replies {State, name} to the last getBluetoothState or openBluetooth request; until one has
     * been made the result is dropped.
     */
    public void callbackConnect(int state, String name) {
        if (bluetoothState == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(bluetoothState);
            String callback = jsonObject.getString("callback");
            String data1 = jsonObject.optString("params");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("State", state);
            jsonObject1.put("name", name);
            callJs(callback, getResultCallback(jsonObject1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag 0 starts weighing, 1 returns the collected weights, and 2 clears and stops
     * notifications; any other number gets no reply, while a missing flag or an error clears
     * WagonBalance and replies "1".
     */
    public void getWeight() {

        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(weightInfo);

            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            if (!dataObj.has("flag")) {
                WagonBalance.getInstance().clear();
                callJs(callback, getResultCallback("1", "失败", ""));
                return;

            }

            int flag = dataObj.getInt("flag");
            if (flag == 0) {
                WagonBalance.getInstance().startWeight();
                callJs(callback, getResultCallback("0", "开启采集", ""));
            } else if (flag == 1) {
                // A null list is treated as no connection and answered with isConnect 0 instead of
                // weights.
                List<Integer> weights = WagonBalance.getInstance().resultWeight();

                if (weights != null) {
                    JSONObject jsonObject1 = new JSONObject();
                    // weights is put as one string value produced by GsonUtil.GsonString, not as a
                    // nested JSON array, so the page must parse it again.
                    jsonObject1.put("weights", GsonUtil.GsonString(weights));
                    jsonObject1.put("isConnect", 1);
                    JSONObject js = getResultCallback("0", "地磅返回值", jsonObject1);
                    Log.d("lzxxx", js.toString());
                    callJs(callback, js);
                    // clear is called only after the weights were sent, so a failed callJs build
                    // leaves them in place until the catch clears them.
                    WagonBalance.getInstance().clear();

                } else {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("isConnect", 0);
                    callJs(callback, getResultCallback("0", "地磅返回值", jsonObject1));

                }


            } else if (flag == 2) {
                WagonBalance.getInstance().clear();
                WagonBalance.getInstance().closeNotify();
                callJs(callback, getResultCallback("0", "关闭采集", ""));
            }

        } catch (Exception e) {
            WagonBalance.getInstance().clear();
            callJs(callback, getResultCallback("1", "失败", ""));
            e.printStackTrace();
        }

    }

    /**
     * Answers the stored openWeightConnect request with code "0" and state as data, for example
     * "1" when the balance is already connected.
     */
    public void getWagonBalanceConnect(String state) {

        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(wagonBalanceConnect);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);

            callJs(callback, getResultCallback("0", "", state));

        } catch (Exception e) {
            callJs(callback, getResultCallback("1", "失败", ""));
            e.printStackTrace();
        }

    }


    /**
     * Answers the stored openCameraConnect or GetCameraStatus request with code "0" and state as
     * data; per the comment below, "1" means connected and anything else disconnected.
     */
    public void getCameraConnect(String state) {
        /**
         * res.params.state
         0   断开
         1   连接
         其他 断开
         */
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(cameraConnect);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);

            callJs(callback, getResultCallback("0", "", state));

        } catch (Exception e) {
            callJs(callback, getResultCallback("1", "失败", ""));
            e.printStackTrace();
        }

    }

    /**
     * 返回camera的连接信息
     *
     * @param state
     * @param camerainfo
     */
    public void callbackCameraInfo(String state, String camerainfo) {
        /**
         * res.params.state
         0   断开
         1   连接
         其他 断开
         */
        String callback = null;
        // Unlike getCameraConnect, state becomes the reply code itself; for example
        // GetCameraConfig with no cameras replies code "-1" with an empty string.
        try {
            JSONObject jsonObject = new JSONObject(cameraInfo);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);

            callJs(callback, getResultCallback(state, "", camerainfo));

        } catch (Exception e) {
            callJs(callback, getResultCallback("1", "失败", ""));
            e.printStackTrace();
        }

    }

    /**
     * camera
     *
     * @param filePath
     */
    public void callCamera(String filePath) {
        // Answers the stored GetCameraImage request with the scaled photo, watermarked when
        // watermarkContent is set, and isConnect "1".
        String callback = null;
        try {
            JSONObject jsonObject = new JSONObject(cameraBack);
            callback = jsonObject.getString("callback");
            String data = jsonObject.optString("params");
            JSONObject dataObj = new JSONObject(data);
            // A null path or an unreadable image returns after parsing, with no reply to the page.
            if (filePath == null) return;

            Bitmap bitmap = null;
            Uri uri = Uri.fromFile(new File(filePath));
            // The file path is turned into a file URI string before BitmapUtils loads and scales
            // it.
            bitmap = BitmapUtils.getBitMBitmapAndScale(uri.toString());

            if (bitmap == null) return;
            String watermarkContent = "";
            if (dataObj.has("watermarkContent")) {
                watermarkContent = dataObj.getString("watermarkContent");
            }
            String encodeStrImage;
            if (StringUtil.isEmpty(watermarkContent)) {
                encodeStrImage = BitmapUtils.bitmapToBase64(bitmap);
            } else {
                /**
                 * 添加水印
                 */
                String texr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Bitmap buitmapWatermark = ImageViewTool.addWatermarkBitmap2(bitmap, watermarkContent
                        , bitmap.getWidth(), bitmap.getHeight(), texr);
                encodeStrImage = BitmapUtils.bitmapToBase64(buitmapWatermark);
            }
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("image", "data:image/jpeg;base64," + encodeStrImage);
            jsonObject1.put("isConnect", "1");
            callJs(callback, getResultCallback("0", "", jsonObject1));

            //删除照片
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }


        } catch (Exception e) {
            callJs(callback, getResultCallback("1", "失败", ""));
            e.printStackTrace();
        }
    }

}
