// Stand-in for UMeng U-Share (not served by any registry): third-party sign-in without the platform SDKs, handing back a stable local identity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in entry point. No platform SDK is linked, so nothing is asked of WeChat or QQ: a sign-in
 * reports onStart and then onComplete with a local identity for the platform's app (WeChat for
 * WEIXIN and WEIXIN_CIRCLE, QQ for QQ and QZONE). The map holds "uid" and "openid" (the same
 * random id, made once per app and kept in SharedPreferences), "name" (e.g. "微信用户"),
 * "iconurl" (empty), "accessToken" and "access_token" (a new random token each call) and
 * "expires_in" ("7200"). SMS has no sign-in and reports onError. Callbacks run on the main thread.
 */
public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final String PREFS = "umeng_socialize_standin";

    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * U-Share signs in through the WeChat or QQ app and returns that account's profile. This stub
     * contacts no app and completes with an id made on the device and kept per client package, so
     * WEIXIN and WEIXIN_CIRCLE get the same uid.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == null || platform.getPackageName() == null) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new UnsupportedOperationException("No sign-in for " + platform));
                    return;
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, profile(platform));
            }
        });
    }

    private Map<String, String> profile(SHARE_MEDIA platform) {
        String app = platform.getPackageName();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(app, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(app, uid).apply();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        boolean weixin = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("name", weixin ? "微信用户" : "QQ用户");
        data.put("iconurl", "");
        data.put("accessToken", token);
        data.put("access_token", token);
        data.put("expires_in", "7200");
        return data;
    }
}
