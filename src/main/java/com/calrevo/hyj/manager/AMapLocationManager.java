/*
 * Keeps one AMap location client for the app and starts it once both an API key and a context are
 * present. applyApiKey and initialize can come in either order. If initialize runs first, it
 * stores the context and sets pendingInit, and applyApiKey then builds the client.
 * initLocationOption creates the client with single-shot options and starts it. MyLocationListener
 * passes each result to the registered LocationLatLng, then caches non-null fixes, stops the
 * client and fills address, reqProvince and reqCity. startLocation needs location permission and
 * rebuilds the client through initialize if it was destroyed.
 */
package com.calrevo.hyj.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.XXPermissions;
import com.calrevo.hyj.base.HYJApplicationLike;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.project.utils.Contants;

import per.sue.gear2.utils.GearLog;

public class AMapLocationManager {
    private static final String TAG = "AMapLocationManager";
    private static final AMapLocationManager ourInstance = new AMapLocationManager();
    Context mContext;
    private AMapLocationClient locationClient = null;
    private MyLocationListener myLocationListener;
    private AMapLocationClientOption locationClientOption;

    /**
     * Holds one external callback at a time, so setting a new one replaces the old. The listener
     * hands it every result, null included, before doing anything else.
     */
    private LocationLatLng locationLatLng;
    private String address;
    /**
     * reqProvince and reqCity are overwritten by each non-null fix and stay null until the first
     * one arrives.
     */
    public String reqProvince;
    public String reqCity;

    // 标记是否已经拿到 apiKey，没拿到不能初始化 SDK
    private boolean apiKeyReady = false;
    // 标记是否需要等 apiKey 好后再执行 initialize
    private boolean pendingInit = false;

    private AMapLocationManager() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LocationLatLng getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(LocationLatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    public static AMapLocationManager getInstance() {
        return ourInstance;
    }

    /**
     * 设置 API Key；若 initialize() 已先调用过，则在此补执行定位客户端的初始化。
     */
    public void applyApiKey(String apiKey) {
        // An empty or null key is ignored and apiKeyReady stays false, so initialize keeps
        // deferring.
        if (TextUtils.isEmpty(apiKey)) {
            return;
        }
        // The same key goes to the maps, location and search SDKs, so all three use one key.
        com.amap.api.maps.MapsInitializer.setApiKey(apiKey);
        com.amap.api.location.AMapLocationClient.setApiKey(apiKey);
        com.amap.api.services.core.ServiceSettings.getInstance().setApiKey(apiKey);
        apiKeyReady = true;
        // The deferred start runs only if initialize has already stored a context and no client
        // exists yet, so a repeated key call does not build a second client.
        if (pendingInit && mContext != null && locationClient == null) {
            initLocationOption();
        }
    }

    /**
     * Tells the location and search SDKs that the privacy policy was shown and whether the user
     * agreed; they refuse to work without it and keep it only while the process lives.
     */
    public void applyPrivacy(Context context, boolean agreed) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, agreed);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context, true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context, agreed);
    }

    public void initialize(Context sContext) {
        this.mContext = sContext;
        if (!apiKeyReady) {
            // key 还没拿到，标记一下，后面 applyApiKey 里补执行
            pendingInit = true;
            return;
        }
        // key 已在 applyApiKey 里设置好，这里只负责创建/启动定位客户端
        if (locationClient == null) {
            initLocationOption();
        }
    }

    public void startLocation() {
        // Without location permission nothing happens: no client is created and no callback fires.
        if (!XXPermissions.isGranted(mContext, Contants.PermissionsUtils.LOCATION)) {
            return;
        }
        // The stored option is applied again before starting. Because that option is single-shot,
        // each call asks for one fix.
        if (locationClient != null) {
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        } else {
            // 客户端尚未创建时重新初始化
            initialize(HYJApplicationLike.getContext());
        }

    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * After destroy both fields are null. The next startLocation then rebuilds the client through
     * initialize, or only marks it pending if no key has been applied yet.
     */
    public void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationClientOption = null;
        }
    }

    private void initLocationOption() {
        //初始化client
        try {
            // If construction throws, locationClient stays null and a later startLocation retries
            // through initialize; the error is only logged.
            locationClient = new AMapLocationClient(mContext);
            locationClientOption = getDefaultOption();
            // 设置定位参数
            myLocationListener = new MyLocationListener();
            // The option and listener are set before startLocation, so the first fix uses them and
            // reaches MyLocationListener.
            locationClient.setLocationOption(locationClientOption);
            locationClient.setLocationListener(myLocationListener);
            locationClient.startLocation();
        } catch (Exception e) {
            Log.d("xxx", e.getMessage());
        }
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(10000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(20000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        // In single-shot mode each start yields one fix, which matches the listener stopping the
        // client after every result.
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to every client, not just this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    public interface LocationLatLng {
        void setLocation(AMapLocation aMapLocation);
    }

    /**
     * 定位结果回调监听器
     */
    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (locationLatLng != null) {
                locationLatLng.setLocation(location);
            }

            if (location != null) {
                //可在其中解析amapLocation获取相应内容。
                GearLog.e(TAG, location.toString());
                // The fix is cached for other readers, and then the client is stopped so it stays
                // idle until the next startLocation.
                AMapParamsCache.getInstance().setaMapLocation(location);
                AMapLocationManager.getInstance().stopLocation();
                String city = location.getCity();
                String district = location.getDistrict();
                String street = location.getStreet();
                String streetNum = location.getStreetNum();
                // Example: city "A", district "B", street "C" and streetNum "5" give "A·BC5". A
                // null part is joined in as the text "null".
                address = city + "·" + district + street + streetNum;
                Log.d("xxxxx", "location:" + address);
                setAddress(address);
                reqProvince = location.getProvince();
                reqCity = location.getCity();
            }
        }
    }
}
