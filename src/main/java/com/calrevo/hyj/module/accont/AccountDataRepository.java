/*
 * Keeps account state for the app in a single instance. It stores and reads user, account, token,
 * apply-token, shop, Bluetooth-device and config objects in GearDataStorageCache under string
 * keys, and clearAllData removes part of them. It also holds listener slots that callers set and
 * remove. syncUserData, updateVersion and sendLogTxt subscribe to AccountNetAPI calls and pass
 * results to the given listener. syncUserData also caches the returned user before notifying.
 * getPrintDevice fetches BaseUrl.PRINT_DEVICE_URL with OkHttp and stores the raw body in
 * SharedPreferences.
 */
package com.calrevo.hyj.module.accont;

import android.bluetooth.BluetoothDevice;

import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.module.accont.bean.AccountBean;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.LoginBean;
import com.calrevo.hyj.module.accont.bean.ShopBean;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.accont.bean.VersionSdk;
import com.calrevo.hyj.module.offline.api.OfflineApplyNetAPI;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.api.AccountNetAPI;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import per.sue.gear2.cache.GearDataStorageCache;

import rx.Subscriber;

public class AccountDataRepository {
    /**
     * These are the cache keys for each stored object. Changing a value leaves data already saved
     * under the old key unreachable.
     */
    public static final String KEY_ACCOUNT = "account-1";
    public static final String KEY_USER_DATA = "userData-1";
    public static final String KEY_TOKEN = "token-3";
    public static final String KEY_APPLY_TOKEN = "apply_token";
    public static final String KEY_SHOP = "shop";
    public static final String KEY_BOOTH = "booth";
    private static final AccountDataRepository ourInstance = new AccountDataRepository();
    public GearDataStorageCache gearDataStorageCache = GearDataStorageCache.instance();
    public AccountNetAPI accountAPI = new AccountNetAPI();
    public OfflineApplyNetAPI offlineApplyNetAPI = new OfflineApplyNetAPI();
    /**
     * Each listener slot holds one listener: setters replace it and the remove methods null it.
     * This class only stores them and never calls them itself.
     */
    public OnLoginApplyListener onLoginApplyListener;
    public OnJieSuanListener onJieSuanListener;

    public ApplyLogin mApplyLogin;

    public void setJieSuanListener(OnJieSuanListener onJieSuanListener) {
        this.onJieSuanListener = onJieSuanListener;
    }

    public void removeJieSunListener() {
        onJieSuanListener = null;
    }

    public static synchronized AccountDataRepository instance() {
        return ourInstance;
    }

    /**
     * Storing null under each key clears it. The per-MAC apply tokens, Bluetooth device and
     * config entries are left in place.
     */
    public void clearAllData() {
        storeAccountBean(null);
        storeTokenBean(null);
        storeApplyTokenBean(null);
        storeUserBean(null);
        storeShopTokenBean(null);
        gearDataStorageCache.storeString("local_url_data", null);
    }

    // User


    public void storeUserBean(UserBean userBean) {
        gearDataStorageCache.storeObject(KEY_USER_DATA, userBean);
    }

    public UserBean getUserBean() {
        return gearDataStorageCache.getObject(KEY_USER_DATA, UserBean.class);
    }


    // Account


    public void storeAccountBean(AccountBean accountBean) {
        gearDataStorageCache.storeObject(KEY_ACCOUNT, accountBean);
    }

    public AccountBean getAccountBean() {
        return gearDataStorageCache.getObject(KEY_ACCOUNT, AccountBean.class);
    }
    // Account

    public void storeTokenBean(TokenBean loginBean) {
        // storeTokenBean and storeLoginApplyBean write to the same KEY_TOKEN entry, so each
        // overwrites the other.
        gearDataStorageCache.storeObject(KEY_TOKEN, loginBean);
    }

    public TokenBean getTokenBean() {
        return gearDataStorageCache.getObject(KEY_TOKEN, TokenBean.class);
    }

    public void storeApplyTokenBean(String macAddress, ApplyTokenBean macBean) {
        // The MAC address itself is the cache key, so each device keeps its own token, separate
        // from the KEY_APPLY_TOKEN entry.
        gearDataStorageCache.storeObject(macAddress, macBean);
    }

    public ApplyTokenBean getApplyTokenBean(String macAddress) {
        return gearDataStorageCache.getObject(macAddress, ApplyTokenBean.class);
    }

    public void storeLoginApplyBean(LoginBean loginBean) {
        gearDataStorageCache.storeObject(KEY_TOKEN, loginBean);
    }

    public BluetoothDevice getBluetoothDeviceBean() {
        return gearDataStorageCache.getObject(KEY_BOOTH, BluetoothDevice.class);
    }

    public void storeBluetoothDeviceBean(BluetoothDevice device) {
        gearDataStorageCache.storeObject(KEY_BOOTH, device);
    }

    public LoginBean getLoginApplyBean() {
        return gearDataStorageCache.getObject(KEY_TOKEN, LoginBean.class);
    }


    /**
     * This overload takes no MAC and uses the fixed KEY_APPLY_TOKEN entry, which clearAllData
     * clears.
     */
    public void storeApplyTokenBean(ApplyTokenBean applyTokenBean) {
        gearDataStorageCache.storeObject(KEY_APPLY_TOKEN, applyTokenBean);
    }

    public ApplyTokenBean getApplyTokenBean() {
        return gearDataStorageCache.getObject(KEY_APPLY_TOKEN, ApplyTokenBean.class);
    }

    public void storeShopTokenBean(ShopBean shopBean) {
        gearDataStorageCache.storeObject(KEY_SHOP, shopBean);
    }

    public ShopBean getShopTokenBean() {
        return gearDataStorageCache.getObject(KEY_SHOP, ShopBean.class);
    }

    public void storeConfigBean(ConfigDataBean configDataBean) {
        gearDataStorageCache.storeObject("update_version", configDataBean);
    }

    public ConfigDataBean getConfigBean() {
        return gearDataStorageCache.getObject("update_version", ConfigDataBean.class);
    }


    public void setOnLoginApplyListener(OnLoginApplyListener onLoginApplyListener) {
        this.onLoginApplyListener = onLoginApplyListener;
    }

    // 是否登录
    public boolean isLogin() {
        // Login state is only whether a cached token exists, so after clearAllData this returns
        // false.
        return getTokenBean() != null;
    }


    public interface OnLoginApplyListener {
        void onSucceed(ApplyTokenBean applytokenBean);

        void onError(String error);
    }

    public interface OnJieSuanListener {
        void onSucceed(String data);

        void onError(String error);
    }


    // 登录刷新回调接口
    public interface ApplyLogin {
        void applyLoginRefersh();
    }

    public void setApplyLogin(ApplyLogin applyLogin) {
        this.mApplyLogin = applyLogin;
    }

    public void removeApplyLogin() {
        this.mApplyLogin = null;
    }


    public interface OnUserCacheDataListener {
        void onGetUserData(UserBean userBean);

        void onError(String error);
    }

    public void syncUserData(final OnUserCacheDataListener onUserCacheDataListener) {
        // The user id comes from AccountDataManager, not from the cached UserBean. With no
        // listener or no user, no request is made and nothing is called back.
        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
        if (onUserCacheDataListener == null || userInfo == null) {
            return;
        }
        String account = String.valueOf(userInfo.getId());
        accountAPI.getUserInfo(account).subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onUserCacheDataListener != null) {
                    onUserCacheDataListener.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(UserBean userBean) {
                // The user is stored before notifying, so a listener that calls getUserBean sees
                // the new value.
                storeUserBean(userBean);
                if (onUserCacheDataListener != null) {
                    onUserCacheDataListener.onGetUserData(userBean);
                }
            }
        });
    }

    public interface OnUpdateListener {
        void onUpdateShow(VersionSdk versionSdk);

        void onError(String error);
    }

    public void updateVersion(int versonCode, final OnUpdateListener updateListener) {
        // Errors and results go straight to the listener. If the listener is null, they are
        // dropped.
        accountAPI.updateVersion(versonCode).subscribe(new Subscriber<VersionSdk>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (updateListener != null) {
                    updateListener.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(VersionSdk versionSdk) {
                if (updateListener != null) {
                    updateListener.onUpdateShow(versionSdk);
                }
            }
        });
    }

    public void sendLogTxt(LogBean logBean) {
        // The result and any error are both ignored.
        accountAPI.addLoginHistory(logBean).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String log) {
            }
        });
    }

    public void getPrintDevice() {
        // The thread only builds the request. enqueue runs the call on OkHttp's own dispatcher, so
        // the callbacks arrive on a background thread, not this one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(BaseUrl.PRINT_DEVICE_URL)
                        .build();
                // A new OkHttpClient is created on every call, so nothing is shared with other
                // requests.
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response == null || response.body() == null || !response.isSuccessful()) {
                            return;
                        }
                        // The raw body text is stored without parsing. OkHttp also calls
                        // onResponse for HTTP error statuses; those keep the stored value.
                        SharedPreferencesUtils.getInstance().set("printDevice", response.body().string());

                    }
                });
            }
        }).start();

    }
}
