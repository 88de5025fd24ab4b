/*
 * A singleton that keeps the signed-in user as JSON in shared preferences and builds on that
 * record. It reads the user back, copies the user's id and token into the beans held by
 * AccountDataRepository, and uploads a login log. sendLogBean gathers app, device, network and
 * location details, then waits for an IP lookup before passing the log to
 * AccountDataRepository.sendLogTxt. Three fields, guarded by the instance lock, keep only one
 * upload in flight and drop repeats for the same user within a minute. clearUserInfo and
 * resetSendLogDedup reset them.
 */
package com.calrevo.hyj.project.module.account.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.baidubce.util.StringUtils;
import com.calrevo.hyj.bean.LogBean;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.setting.bean.LocWebInfo;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.utils.IPUtils;
import com.calrevo.hyj.utils.AndroidUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.zhangke.zlog.ZLog;

public class AccountDataManager {
    private static AccountDataManager instance;
    /**
     * 60 * 1000 ms is sixty seconds, the window in which a second log for the same user is
     * dropped.
     */
    private static final long SEND_LOG_DEDUP_INTERVAL_MS = 60 * 1000;
    /**
     * -1 means no log has been recorded yet, so no user id matches it.
     */
    private int lastSendLogUserId = -1;
    private long lastSendLogTime = 0;
    /**
     * While true, every sendLogBean call returns at once. Only the IP callback and
     * resetSendLogDedup set it back to false.
     */
    private boolean sendLogPending = false;

    private AccountDataManager() {
    }

    /**
     * Lazily creates the single instance. The second null check, made inside the class lock, keeps
     * two threads that both saw null from each building one.
     */
    public static AccountDataManager getInstance() {
        if (instance == null) {
            synchronized (AccountDataManager.class) {
                if (instance == null) {
                    instance = new AccountDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // The empty-string default stands for "nothing saved". The String cast assumes the stored
        // value is a string.
        Object userInfo = SharedPreferencesUtils.getInstance().get("HYJ_USER_INFO", "");
        if (!StringUtils.isEmpty((String) userInfo)) {
            return GsonUtil.GsonToBean((String) userInfo, UserInfo.class);
        }
        return null;
    }

    /**
     * Stores, from the stored signed-in user, the TokenBean and ApplyTokenBean that the built
     * screens read, named as SystemPlugin.callUserInfoData hands the user to the page:
     * access_token_apply (and accessToken) is the token, user_id (and userId) the id.
     */
    public void storeTokenBeans() {
        // Requires a stored user, because getUserInfo returns null when none is saved and getId
        // below would then throw.
        UserInfo userInfo = getUserInfo();
        TokenBean tokenBean = new TokenBean();
        // TokenBean takes the id as a string, while ApplyTokenBean takes the raw int.
        tokenBean.userId = String.valueOf(userInfo.getId());
        tokenBean.accessToken = userInfo.getToken();
        AccountDataRepository.instance().storeTokenBean(tokenBean);
        ApplyTokenBean applyTokenBean = new ApplyTokenBean();
        applyTokenBean.user_id = userInfo.getId();
        applyTokenBean.user_name = userInfo.getUsername();
        applyTokenBean.access_token_apply = userInfo.getToken();
        AccountDataRepository.instance().storeApplyTokenBean(applyTokenBean);
    }

    public void clearUserInfo() {
        // Stores an empty string rather than removing the key, and getUserInfo reads that as "no
        // user". Dedup state is reset as well, so the next login is logged at once.
        SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", "");
        resetSendLogDedup();
    }

    public void resetSendLogDedup() {
        synchronized (this) {
            lastSendLogUserId = -1;
            lastSendLogTime = 0;
            sendLogPending = false;
        }
    }

    /**
     * 上传登陆日志
     */
    public void sendLogBean(Context context, UserInfo userInfo, String registrationId) {
        // Returns without sending when either argument is null or no user is stored. dbUser is
        // fetched only for this check.
        if (context == null || userInfo == null) {
            return;
        }
        UserInfo dbUser = getUserInfo();
        if (dbUser == null) {
            return;
        }
        // 使用同步锁确保原子性检查和更新
        int userId = userInfo.getId();
        // Example: if user 7 was logged at t=1000 ms, a call at 50000 ms gives 49000 < 60000 and
        // returns, while a call at 62000 proceeds. The time is recorded only when the IP callback
        // fires.
        synchronized (this) {
            if (sendLogPending) {
                return; // 如果当前正在发送，直接返回
            }
            long currentTime = System.currentTimeMillis();
            if (userId == lastSendLogUserId
                    && (currentTime - lastSendLogTime) < SEND_LOG_DEDUP_INTERVAL_MS) {
                // 同一用户在60秒内不重复发送
                return;
            }
            // 标记为发送中，防止重复发送
            sendLogPending = true;
        }
        final LogBean logBean = new LogBean();
        logBean.account = userInfo.getUsername();
        logBean.userId = String.valueOf(userInfo.getId());
        logBean.registrationId = registrationId;
        logBean.platform = 3;
        // Location and address are filled only when a cached location exists. Otherwise they keep
        // LogBean's defaults.
        if (AMapParamsCache.getInstance() != null && AMapParamsCache.getInstance().getaMapLocation() != null) {
            logBean.lat = AMapParamsCache.getInstance().getaMapLocation().getLatitude();
            logBean.lon = AMapParamsCache.getInstance().getaMapLocation().getLongitude();
            logBean.address = getProvinceCity();
        }
        String webInfo = SettingManager.getInstance().getWebInfo(context);
        String webVersion = "";
        if (!StringUtil.isEmpty(webInfo)) {
            // With web info stored, the app version reads like "3.4.0(120)-2.1". Without it, the
            // dash suffix is omitted.
            webVersion = "-" + GsonUtil.GsonToBean(webInfo, LocWebInfo.class).webVersion;
        }
        logBean.appVersion = AndroidUtil.getVersionName(context) + "(" + AndroidUtil.getVersionCode(context) + ")" + webVersion;
        logBean.sysVersion = AndroidUtil.getSystemVersion();
        logBean.mobileVersion = AndroidUtil.getSystemModel();

        // Only codes 0 to 4 are mapped. Any other value from getAPNType leaves network unset.
        switch (NetWorkUtils.getAPNType(context)) {
            case 0:
                logBean.network = "没有网络";
                break;
            case 1:
                logBean.network = "WIFI";
                break;
            case 2:
                logBean.network = "2G";
                break;
            case 3:
                logBean.network = "3G";
                break;
            case 4:
                logBean.network = "4G";
                break;
        }
        logBean.toker = userInfo.getToken();
        // 获取设备标识
        logBean.machine_uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 获取设备型号
        logBean.machine_detail = Build.BRAND + Build.MODEL;
        // 获取 登录方式
        int index = (Integer) SharedPreferencesUtils.getInstance().get("HYJ_LOGIN_TYPE", 0);
        logBean.login_type = index;
        // The log goes out only from this callback, once the IP lookup answers. The dedup window
        // starts then, and pending is cleared before the upload.
        IPUtils.getIPAddress(new IPUtils.OnIPInfoListener() {

            @Override
            public void onIPInfoReceived(String login_ip, String msg) {
                // Uses the same monitor as the synchronized(this) blocks above, so the check and
                // this update cannot interleave across threads.
                synchronized (AccountDataManager.this) {
                    lastSendLogUserId = userId;
                    lastSendLogTime = System.currentTimeMillis();
                    sendLogPending = false; // 标记发送完成
                }
                logBean.login_ip = login_ip;

                ZLog.d("system", logBean.toString(), true);
                AccountDataRepository.instance().sendLogTxt(logBean);
            }
        });
    }

    /**
     * 获取地址省份+城市
     */
    public String getProvinceCity() {
        AMapLocation aMapLocation = AMapParamsCache.getInstance().getaMapLocation();
        // With no cached location the result is "". A null province or city is then treated as
        // empty.
        if (aMapLocation == null) {
            return "";
        }
        String province = aMapLocation.getProvince();
        String city = aMapLocation.getCity();
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        // 直辖市或特别行政区只返回城市
        if (!province.equals(city) && !(province.contains("特别行政区"))
                && !city.equals("北京市") && !city.equals("天津市") && !city.equals("上海市") && !city.equals("重庆市")) {
            // 处理普通省份和城市
            if (!province.isEmpty() && !city.isEmpty()) {
                return province + "/" + city;
            } else {
                // 其他情况（省份或城市为空）
                return (province.isEmpty() && !city.isEmpty()) ? city :
                        (!province.isEmpty() && city.isEmpty()) ? province : "";
            }
        } else {
            return city;
        }
    }
}
