package com.calrevo.hyj.project.module.setting.presenter;

import android.util.Log;

import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.setting.api.SettingApi;
import com.calrevo.hyj.project.module.setting.bean.APPVersionInfo;
import com.calrevo.hyj.project.module.setting.bean.Badge;
import com.calrevo.hyj.project.module.setting.bean.BusBadge;
import com.calrevo.hyj.project.module.setting.bean.ReqWebUpdate;
import com.calrevo.hyj.project.module.setting.bean.VersionInfo;
import com.calrevo.hyj.project.module.setting.bean.WebVersionInfo;
import com.calrevo.hyj.project.module.setting.bean.WebVersionPreference;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SettingPresenter {
    SettingApi settingApi;
    DownLoadVersion downLoadVersion;
    DownLoadAPPVersion downLoadAPPVersion;
    DownLoadWebVersion downLoadWebVersion;

    public SettingPresenter() {
        settingApi = new SettingApi();
    }

    public DownLoadVersion getDownLoadVersion() {
        return downLoadVersion;
    }

    public void setDownLoadVersion(DownLoadVersion downLoadVersion) {
        this.downLoadVersion = downLoadVersion;
    }

    public DownLoadAPPVersion getDownLoadAPPVersion() {
        return downLoadAPPVersion;
    }

    public void setDownLoadAPPVersion(DownLoadAPPVersion downLoadAPPVersion) {
        this.downLoadAPPVersion = downLoadAPPVersion;
    }

    public DownLoadWebVersion getDownLoadWebVersion() {
        return downLoadWebVersion;
    }

    public void setDownLoadWebVersion(DownLoadWebVersion downLoadWebVersion) {
        this.downLoadWebVersion = downLoadWebVersion;
    }

    /**
     * 获取服务器WEB版本
     */
    public void getVersionInfo() {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(BaseUrl.APPLY.UPDATE_WEB).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("xxxx",e.getMessage());
                if (downLoadVersion != null) {
                    downLoadVersion.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = getResponseString(response);
                VersionInfo online = GsonUtil.GsonToBean(s, VersionInfo.class);
                String sw = (String) SharedPreferencesUtils.getInstance().get("webVersionInfo", "");
                if (StringUtil.isEmpty(sw)) {
                    SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
                } else {
                    VersionInfo local = GsonUtil.GsonToBean(sw, VersionInfo.class);
                    if (local != null && online != null) {
                        if (local.inside_version < online.inside_version && downLoadVersion != null) {
                            downLoadVersion.onSuccess(online);
                        }
                    }
                }
                Log.d("xxxx", getResponseString(response));
            }
        });
    }

    private String getResponseString(Response response) {
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        String bodyString = "";
        if (!bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            //Buffer the entire body.
            try {
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"));
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            if (contentLength != 0) {
                Buffer clone = buffer.clone();
                bodyString = clone.readString(charset);
            }

        }
        return bodyString;
    }

    public void getVersion(int appVersion) {
        settingApi.getVersionInfo().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (downLoadVersion != null) {
                    downLoadVersion.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                VersionInfo online = GsonUtil.GsonToBean(s, VersionInfo.class);
                String sw = (String) SharedPreferencesUtils.getInstance().get("webVersionInfo", "");
                if (!StringUtil.isEmpty(sw)) {
                    VersionInfo local = GsonUtil.GsonToBean(sw, VersionInfo.class);
                    if (local != null && online != null) {
                        if (local.inside_version != online.inside_version && downLoadVersion != null) {
                            downLoadVersion.onSuccess(online);
                        }
                    }
                } else if (online != null && appVersion != online.inside_version) {
                    SharedPreferencesUtils.getInstance().set("webVersionInfo", s);
                    if (downLoadVersion != null) {
                        downLoadVersion.onSuccess(online);
                    }
                }
                Log.d("xxx", "onNext: " + s);
            }
        });
    }

    /**
     * 检测App版本
     *
     * @param appVersion
     * @param version
     */
    public void updateVersion(int appVersion, String version) {
        settingApi.getUpdateVersionInfo(appVersion, version).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (downLoadAPPVersion != null) {
                    downLoadAPPVersion.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (!StringUtil.isEmpty(s) && s.length() > 5) {
                    APPVersionInfo appVersionInfo = GsonUtil.GsonToBean(s, APPVersionInfo.class);
                    if (downLoadAPPVersion != null) {
                        downLoadAPPVersion.onSuccess(appVersionInfo);
                    }
                    if (appVersionInfo != null) {
                        if (appVersionInfo.status == 1&&!StringUtil.isEmpty(appVersionInfo.inside_version)) {
                            Integer.parseInt(appVersionInfo.inside_version);
                        }
                    }

                } else {
                    if (downLoadAPPVersion != null) {
                        downLoadAPPVersion.onSuccess(null);
                    }
                }
            }
        });
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    public void updateWebVersion(ReqWebUpdate reqWebUpdate) {
        settingApi.getUpdateWebVersion(reqWebUpdate).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (downLoadWebVersion != null) {
                    downLoadWebVersion.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (s.length() > 10) {
                    WebVersionInfo online = GsonUtil.GsonToBean(s, WebVersionInfo.class);
                    String sw = (String) SharedPreferencesUtils.getInstance().get("webLoadUrl", "");
                    WebVersionPreference local = null;
                    if (!StringUtil.isEmpty(sw)) {
                        local = GsonUtil.GsonToBean(sw, WebVersionPreference.class);
                    }
                    // skip the version marked as blacklisted
                    if (local != null && online != null && !StringUtil.isEmpty(local.blackWebVersion) && !StringUtil.isEmpty(online.web_version) && local.blackWebVersion.equals(online.web_version)) {
                        return;
                    }
                    SettingManager.getInstance().downloadWeb(online);
                }
            }
        });
    }

    public void updateWebVersion2(ReqWebUpdate reqWebUpdate,DownLoadWebVersion mDownLoadWebVersion) {
        settingApi.getUpdateWebVersion(reqWebUpdate).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mDownLoadWebVersion != null) {
                    mDownLoadWebVersion.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                if (s.length() > 10) {
                    WebVersionInfo online = GsonUtil.GsonToBean(s, WebVersionInfo.class);
                    String sw = (String) SharedPreferencesUtils.getInstance().get("webLoadUrl", "");
                    WebVersionPreference local = null;
                    if (!StringUtil.isEmpty(sw)) {
                        local = GsonUtil.GsonToBean(sw, WebVersionPreference.class);
                    }
                    // skip the version marked as blacklisted
                    if (local != null && online != null && !StringUtil.isEmpty(local.blackWebVersion) && !StringUtil.isEmpty(online.web_version) && local.blackWebVersion.equals(online.web_version)) {
                        return;
                    }
                    if (mDownLoadWebVersion != null) {
                        mDownLoadWebVersion.onSuccess(s);
                    }
                }
            }
        });
    }

    public interface DownLoadVersion {
        void onSuccess(VersionInfo msg);

        void onError(Throwable e);
    }

    public interface DownLoadAPPVersion {
        void onSuccess(APPVersionInfo appVersionInfo);

        void onError(Throwable e);
    }

    public interface DownLoadWebVersion {
        void onSuccess(String msg);

        void onError(Throwable e);
    }

    private void getHorn() {
        OkHttpClient okHttpClient;
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS) //设置读取超时时间
                .writeTimeout(180, TimeUnit.SECONDS)//设置写的超时时间
                .build();

        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String token = "Bearer " + userInfo.getToken();
            FormBody formBody = new FormBody.Builder()
                    .build();
            Request request = new Request.Builder().addHeader("Authorization", token)
                    .url(BaseUrl.APPLY.URL_HORN)
                    .post(formBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() == 200) {
                        String badge = response.body().string();
                        BusBadge busBadge = new BusBadge();
                        if (!StringUtil.isEmpty(badge)) {
                            busBadge.badge = badge;
                            Badge badgeBean = GsonUtil.GsonToBean(badge, Badge.class);
                            if (badgeBean != null) {
                                if (badgeBean.status == 0) {
                                    EventBus.getDefault().post(badgeBean);
                                    busBadge.sum = (badgeBean.hyjPushNum + badgeBean.workNum + badgeBean.approvalNum + badgeBean.diggerAttendanceNum + badgeBean.updateOrderApplyNum);
                                }
                            }
                        }
                        EventBus.getDefault().post(busBadge);
                    } else {
                        response.body().close();
                    }
                }
            });
        }


    }

    private Timer badgeTimer;

    /**
     * Fetches the badge now and every 30 seconds; while it polls, a second call starts nothing.
     */
    public void pollBadge() {
        if (badgeTimer != null) {
            return;
        }
        badgeTimer = new Timer();//实例化Timer类
        badgeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getHorn();
            }
        }, 0, 30 * 1000);
    }

    public void stopBadge() {
        if (badgeTimer != null) {
            badgeTimer.cancel();
            badgeTimer = null;
        }
    }

}
