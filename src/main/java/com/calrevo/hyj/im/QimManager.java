/*
 * Sets up the IM SDK and signs the app's current user into it, through one shared instance that
 * records whether sign-in succeeded. initialize starts the SDK with a log level kept in
 * preferences and restores the last user identifier and signature into UserInfo. login, which
 * follows it, builds a user config with status and connection listeners plus the presentation
 * event hooks, installs it, and signs in with the mobile number and signature held by
 * AccountDataRepository. QimLoginCallback gets the result: on success it sets the shared login
 * flag, loads the user's name and avatar into the profile source, then calls the subclass's
 * loginAfter.
 */
package com.calrevo.hyj.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.fragment.app.FragmentManager;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.tls.TLSService;
import com.tencent.qcloud.tls.TlsBusiness;
import com.tencent.qcloud.ui.NotifyDialog;
import com.tencent.qcloud.ui.model.UserInfo;
import com.tencent.qcloud.ui.source.QIMProfileSource;
import com.tencent.qcloud.ui.utils.PushUtil;
import com.calrevo.hyj.R;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.net.ApiConnectionFactory;

public class QimManager {

    private static final String TAG = "QimManager";
    /**
     * Set to true only by QimLoginCallback.onSuccess through setLogin; nothing in this class sets
     * it back to false.
     */
    private boolean isLogin;//是否登陆
    /**
     * Eager singleton built when the class loads; the private constructor leaves getInstance as
     * the only way to reach it.
     */
    private static final QimManager ourInstance = new QimManager();

    public static QimManager getInstance() {
        return ourInstance;
    }

    private QimManager() {
    }

    public void initialize(Context context) {

        SharedPreferences pref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The level is stored as an int ordinal of TIMLogLevel, and DEBUG's ordinal is used when
        // the "data" preferences hold no "loglvl" entry.
        int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        //初始化SDK基本配置
        InitBusiness.start(context.getApplicationContext(), loglvl);
        // Both SDK helpers get the application context rather than the given one, so they are not
        // handed a short-lived activity context.
        TlsBusiness.init(context.getApplicationContext());

        //恢复上次登录的用户标识和签名
        TLSService tlsService = TLSService.getInstance();
        // Restores the last TLS identity into UserInfo; login overwrites both values whenever a
        // UserBean is present.
        final String id = tlsService.getLastUserIdentifier();
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(tlsService.getUserSig(id));
    }

    /**
     * 然后才可以登录im系统
     */
    public void login(final QimLoginCallback callback) {

        // Captured now but used later by the expiry listener, whenever the SDK reports that the
        // signature has expired.
        final Context context = callback.getContext();
        final FragmentManager fragmentManager = callback.getFragmentManager();

        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.d(TAG, "receive force offline message");
            }

            @Override
            public void onUserSigExpired() {
                // Shows a notice; only when the user taps it does the app drop its Authorization
                // header, post LoginEvent(1), broadcast the logout action and open the login
                // screen.
                new NotifyDialog().show(context.getString(R.string.tls_expire), fragmentManager, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiConnectionFactory.getInstance().addHead("Authorization", "");
                        EventBus.getDefault().post(new LoginEvent(1));
                        context.sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));//会话sig过期
                        //登录界面
                        context.startActivity(NewAccountLoginActivity.startIntent(context));
                    }
                });
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "onWifiNeedAuth");
            }
        });
        RefreshEvent.getInstance().init(userConfig);
        // The friendship, group and message hooks each return a config built on the one passed in,
        // and that result feeds the next, so the object installed below carries all of their
        // listeners.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        // The config is installed before loginIm below, so the listeners apply to this login
        // session.
        TIMManager.getInstance().setUserConfig(userConfig);

        // If the repository is missing or has no UserBean, no login is attempted and the callback
        // is never invoked.
        if (AccountDataRepository.instance() != null) {
            TokenBean tokenBean = AccountDataRepository.instance().getTokenBean();
            UserBean userBean = AccountDataRepository.instance().getUserBean();
            if (userBean != null) {
                // The IM identifier is the user's mobile number, and the signature comes from the
                // stored token.
                UserInfo.getInstance().setId(userBean.mobile);
                UserInfo.getInstance().setUserSig(tokenBean.userSig);
                LoginBusiness.loginIm(userBean.mobile, tokenBean.userSig, callback);
            }
        }
    }

    /**
     * Callers supply the context and fragment manager that login reads and implement loginAfter;
     * onError only logs, so loginAfter runs only after a successful login.
     */
    public static abstract class QimLoginCallback implements TIMCallBack {

        private Context context;
        private FragmentManager fragmentManager;

        public QimLoginCallback(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onError(int code, String desc) {
            Log.e(TAG, "login error : code " + code + " " + desc);
        }

        /**
         * 登录成功后的业务，请求最好的，其余初始化或者缓存
         */
        @Override
        public void onSuccess() {

            // 初始化消息监听
            PushUtil.getInstance();
            MessageEvent.getInstance();

            String brand = Build.MANUFACTURER; //获取手机厂商
            if (brand.equals("Xiaomi") && getInstance().shouldMiInit(context)) {
            }

            if (brand.equals("HUAWEI")) {
            }

            // Marked before loginAfter runs, so subclass code already sees isLogin() as true.
            getInstance().setLogin(true);
            // The profile source is initialized before updateProfile pushes the user's mobile,
            // name and avatar into it.
            QIMProfileSource.getInstance().initialize(context);
            //用户信息
            if (AccountDataRepository.instance().getUserBean() != null) {
                UserBean bean = AccountDataRepository.instance().getUserBean();
                QIMProfileSource.getInstance().updateProfile(bean.mobile, bean.name, bean.avatar);
            }

            // Runs last, after the flag and profile are in place.
            loginAfter();
        }

        public abstract void loginAfter();

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public void setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }
    }

    /**
     * Returns true only when the running-process entry with this process's pid is named exactly
     * the package name, meaning the main process; a secondary process named "pkg:remote" gives
     * false, as does an empty list.
     */
    private boolean shouldMiInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
}
