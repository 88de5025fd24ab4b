/*
 * Drives the account tab: it shows the user's name, avatar, balances, the mFDD badge and the
 * driver audit badge, and sends each tap to a login screen, a native screen or a web page in
 * MineInformationActivity. onInitialize registers for LoginEvent and creates the presenter.
 * Becoming visible, resuming and login events call syncData, which binds user data from the
 * repository and, when a user is stored, requests the mFDD check and driver info. parseDriverInfo
 * keeps the audit status and type in fields that both the badge and the rl_yyt tap read. The
 * logout dialog clears stored credentials and notifies other components by event and broadcast.
 */
package com.calrevo.hyj.project;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.finance.activity.FinanceActivity;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.AccountInfoAct;
import com.calrevo.hyj.project.module.account.view.SettingAct;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.project.utils.DialogUtils;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.net.ApiConnectionFactory;

public class MineFragment extends HYJFragment {

    /**
     * Bound by MineFragment$$ViewBinder and set back to null by its unbind, which is why several
     * methods check these fields for null before use.
     */
    TextView tv_my_name;
    CircleImageView avatarIV;
    TextView tv_money;
    TextView account_money;
    TextView qf_money;
    ImageView mIvOutLogin;
    ImageButton mFDD;
    LinearLayout ll_qf;
    LinearLayout ll_wyj;
    RelativeLayout rl_driver_certification;
    RelativeLayout rl_car_certification;
    LinearLayout ll_driver_auth_status;
    ImageView iv_driver_auth_status;
    TextView tv_driver_auth_status;
    /**
     * Decides what setUserVisibleHint does when the tab becomes visible: 0 runs the full
     * refreshView, and 1 runs only syncData. refreshView sets it to 1 when nobody is logged in,
     * and the LoginEvent handler resets it to 0 when an event arrives while the tab is hidden.
     */
    private int isLogin = 0;
    /**
     * Together with MIN_CLICK_DELAY_TIME, click drops any tap within 1000 ms of the last accepted
     * one, inclusive. Example: last accepted at 10,000 ms, a tap at 10,900 is ignored (900 ≤
     * 1000), while one at 11,001 goes through and becomes the new mark.
     */
    private long lastClickTime;
    private int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Audit status from the first entry of the driver info "auths" array. It is 0 when absent or
     * on error, 1 to 3 are the badge states in updateDriverAuthStatus, and only 2 lets the rl_yyt
     * tap open its page.
     */
    private int driverThirdAuditStatus = 0;
    /**
     * third_type from the same entry, sent as the thirdType query value when rl_yyt opens its
     * page.
     */
    private int driverThirdType = 0;
    // 记录当前页面需要的沉浸式状态栏颜色，默认是白色
    public String barColor = "#ffffff";
    /**
     * Created in onInitialize and used for logout, driver info and the mFDD check.
     */
    AccountLoginPresenter presenter;

    @Override
    public int getLayoutResId() {

        return R.layout.fragment_mine_two;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets this run
        // without failing when already registered. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(MineFragment.this)) {
            EventBus.getDefault().register(MineFragment.this);
        }

        presenter = new AccountLoginPresenter(getActivity());
        if (null != avatarIV) {
            // Posting defers the default avatar load to the view's message queue. By the time it
            // runs the fragment may be detached, hence the context check.
            avatarIV.post(new Runnable() {
                @Override
                public void run() {
                    if (null != getContext()) {
                        Glide.with(getContext().getApplicationContext()).load(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                    }

                }
            });
        }
        // Shows the sign-in prompt until bindUserView replaces it with the user's name.
        tv_my_name.setText("请登录");

    }


    //当前Fragment是否在屏幕中显示
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any exception is swallowed, so a call that arrives before the views, presenter or
        // activity exist does nothing visible.
        try {
        if (isVisibleToUser && isLogin == 0) {
            refreshView();
        } else if (isVisibleToUser && isLogin == 1) {
            syncData();
        }

        if (isVisibleToUser && getActivity() != null) {
            // Re-applied each time the tab becomes visible, using barColor with full-screen layout
            // and dark status bar icons.
            ImmersionBar.with(this)
                    .statusBarColor(barColor)
                    .fullScreen(true)
                    .statusBarDarkFont(true)
                    .init();
        }
        } catch (Exception e) {

        }
    }


    /**
     * Shared handler for every click the view binder wires up. After the throttle, protected
     * entries send a logged-out user to the login screen instead of their target; the two settings
     * ids skip the login check.
     */
    public void click(View view) {
        long now = Calendar.getInstance().getTimeInMillis();
        if ((now - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            return;
        }
        // The mark is set before the switch, so even a tap that only redirects to login starts a
        // new one-second window.
        lastClickTime = now;
        String url = "";
        switch (view.getId()) {
            case R.id.to_account_info://账号信息
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                startActivity(AccountInfoAct.startAccountInfoAct(getContext()));
                break;
            case R.id.rl_driver_certification://司机认证
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }

                url = BaseUrl.HYJ_INFO_MATION + "/freightUploadDriverInfo";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.rl_car_certification://车辆认证
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                // needclear is a one-shot flag. When it is 1, the URL becomes
                // ".../loadingPage?type=carVertify&needclear=1" and the stored value is reset to
                // 0, so only the next launch carries it.
                int needclear = (int) SharedPreferencesUtils.getInstance().get("needclear", 0);
                url = BaseUrl.HYJ_INFO_MATION + "/loadingPage?type=carVertify";
                if (needclear == 1) {
                    url = url + "&needclear=1";
                    SharedPreferencesUtils.getInstance().set("needclear", 0);
                }
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.iv_out_login://退出登录
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                outLoginDialog();
                break;
            case R.id.iv_setting:
            case R.id.rl_my_setting://设置
                startActivity(SettingAct.startSettingAct(getContext()));
                break;
            case R.id.rl_my_publish://我发布的
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = BaseUrl.HYJ_INFO_MATION + "/mypublish";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.rl_my_collect://我的收藏
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = BaseUrl.HYJ_INFO_MATION + "/mycollect";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.rl_my_msg://我的消息
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = BaseUrl.HYJ_INFO_MATION + "/mycomment";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.rl_my_user_feedback://意见反馈
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                // The feedback page opens only after the permission flow in getPhoneStatePre
                // grants everything it asks for.
                getPhoneStatePre();
                break;
            case R.id.rl_my_user_problem://常见问题
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = BaseUrl.HYJ_INFO_MATION + "/question";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.rl_yyt:
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                if (presenter == null) return;

                // Driver info is fetched fresh on every tap instead of being read from the fields.
                // parseDriverInfo also refreshes both badges before the status decides the
                // outcome.
                presenter.getDriverInfo(new AccountLoginPresenter.OnDriverInfo() {
                    @Override
                    public void onSuccess(@NonNull String result) {
                        parseDriverInfo(result);

                        int needclear;
                        // Any status other than 2, including pending (1) and failed (3), falls
                        // through to the prompt below. Its positive button opens the driver upload
                        // page, and its negative button only closes it.
                        if (driverThirdAuditStatus == 2) {
                            // 认证通过：进入页面
                            needclear = (int) SharedPreferencesUtils.getInstance().get("needclear", 0);
                            // Example: third_type 5 with needclear 1 gives
                            // ".../loadingPage?thirdType=5&needclear=1" and clears the stored
                            // flag. With needclear 0 the suffix is left off.
                            String targetUrl = BaseUrl.HYJ_INFO_MATION + "/loadingPage?thirdType=" + driverThirdType;
                            if (needclear == 1) {
                                targetUrl = targetUrl + "&needclear=1";
                                SharedPreferencesUtils.getInstance().set("needclear", 0);
                            }
                            startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", targetUrl));
                            return;
                        }

                        // 未认证：给提示
                        new SuperDialog.Builder(getActivity()).setRadius(10)
                                .setTitle("很遗憾,您还未认证", 0, 60)
                                .setMessage("只有认证司机才能使用此功能，请立即前往认证", 0, 48)
                                .setPositiveButton("前往认证", getResources().getColor(R.color.color_3d8cfd), new SuperDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClick(@NonNull View v) {
                                        String url = BaseUrl.HYJ_INFO_MATION + "/freightUploadDriverInfo";
                                        startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                                    }
                                })
                                .setNegativeButton("暂不认证", getResources().getColor(R.color.tv_color_2e2d3d), null)
                                .build();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Falls back to a fixed text when the exception carries no message.
                        ToastUtils.showToast(e.getMessage() != null ? e.getMessage() : "获取信息失败");
                    }
                });
                break;

            case R.id.ll_tp_cz:
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                startActivity(FinanceActivity.startIntent(getActivity()));
                break;
            case R.id.ll_public://发布
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = BaseUrl.HYJ_INFO_MATION + "/publish";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
            case R.id.ll_shopping://商城
                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    break;
                }
                url = "https://shop.example/";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                break;
        }
    }


    private void getPhoneStatePre() {
        Dialog dialog = null;
        // The explanation dialog is shown only when the permission group is not yet granted.
        // Otherwise dialog stays null and both callbacks skip dismissing it.
        if (!XXPermissions.isGranted(getActivity(), Contants.PermissionsUtils.PLATE_PERMISSION)) {
            dialog = DialogUtils.permissionPrompt(getActivity(), "设备信息权限使用说明",
                    "用于访问网络状态、手机型号、系统版本等场景");
        }
        // Copied into an effectively final variable because the anonymous callback below captures
        // it.
        Dialog finalDialogFragment = dialog;
        XXPermissions.with(getActivity()).permission(Contants.PermissionsUtils.PLATE_PERMISSION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (finalDialogFragment != null) {
                    finalDialogFragment.dismiss();
                }
                // allGranted is false when only part of the group was granted. That case is
                // treated like a refusal, and the page is not opened.
                if (!allGranted) {
                    ToastUtils.showToast("为了更好的服务您,请你开启定位权限。");
                    return;
                }
                String url = BaseUrl.HYJ_INFO_MATION + "/feedback";
                startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (finalDialogFragment != null) {
                    finalDialogFragment.dismiss();
                }
                // When the system will no longer prompt, a non-cancelable dialog offers the app's
                // permission settings page for the denied permissions. Otherwise only a toast is
                // shown.
                if (doNotAskAgain) {
                    new SuperDialog.Builder(getActivity()).setRadius(10).setCancelable(false)
                            .setTitle("权限提醒")
                            .setMessage("没有设备信息权限，开启后您將获得相关服务。打开应用设置界面以修改应用权限")
                            .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(@NonNull View v) {
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .build();

                    return;
                }
                ToastUtils.showToast("为了更好的服务您,请你开启定位权限。");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so balances and badges refresh after the user returns from login,
        // settings or a web page.
        syncData();
    }

    private void outLoginDialog() {
        new SuperDialog.Builder(getActivity()).setRadius(10)
                .setTitle("温馨提示", 0, 60)
                .setMessage("退出登录", 0, 48, new int[]{50, 25, 50, 75})
                .setPositiveButton("确定", getResources().getColor(R.color.color_3d8cfd), new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(@NonNull View v) {
                        // Goes on only while the logout button is visible, which refreshView and
                        // bindUserView set once a user is known.
                        if (mIvOutLogin == null || mIvOutLogin.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // The server logout is built first, so it still carries the token. Its
                        // result is ignored either way, so logout never waits on the network.
                        presenter.loginOut(new ArrayList<>(), new AccountLoginPresenter.OnResult() {
                            @Override
                            public void onSuccess(@NonNull String result) {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }
                        });
                        // After the server call is sent, local state is cleared in order. Stored
                        // account data goes first, then the Authorization header is blanked so
                        // later requests carry no token, then subscribers and broadcast receivers
                        // are told. The in-memory user is dropped last, just before the login
                        // screen opens.
                        AccountDataRepository.instance().clearAllData();
                        ApiConnectionFactory.getInstance().addHead("Authorization", "");
                        EventBus.getDefault().post(new LoginEvent(1));
                        getActivity().sendBroadcast(
                                new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                        AccountDataManager.getInstance().clearUserInfo();
                        startActivity(UserLoginAct.startUserLoginAct(getContext()));
                    }
                })
                .setNegativeButton("取消", getResources().getColor(R.color.tv_color_2e2d3d), null)
                .build();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is nothing to read, so the method stops here.
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("qrCode");
        int nativeUrl = data.getIntExtra("nativeUrl", 0);
        // Without a token, the qrCode extra is passed to the login screen. With one, an http URL
        // opens in the web screen with back set, and any other value is tried as a Bluetooth
        // connection target.
        if (AccountDataRepository.instance().getApplyTokenBean() == null) {
            startActivity(UserLoginAct.startUserLoginAct(getActivity(), result));
        } else {
            if (StringUtil.isHttpUrl(result)) {
                Intent intent = MineInformationActivity.startIntent(getActivity());
                intent.putExtra("url", result);
                intent.putExtra("back", true);
                startActivity(intent);
            } else {
                if (Tools.getInstan().connect(result)) {
                    ToastUtils.showShort("蓝牙连接成功");
                }
            }

        }


    }

    /**
     * Called on becoming visible while isLogin is 0. Setting isLogin to 1 when logged out means
     * later visibility changes only call syncData until a LoginEvent resets it.
     */
    private void refreshView() {
        if (AccountDataManager.getInstance().getUserInfo() == null) {
            isLogin = 1;
            if (tv_my_name != null) {
                tv_my_name.setText("请登录");
            }
            if (null != avatarIV) {
                Glide.with(getContext().getApplicationContext()).load(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
            }
            // Passing null hides the car row because no payee is available.
            updateCarCertificationVisibility(null);
        } else {
            if (mIvOutLogin != null) {
                mIvOutLogin.setVisibility(View.VISIBLE);
            }
            if (AccountDataRepository.instance().getUserBean() != null) {
                bindUserView(AccountDataRepository.instance().getUserBean());
            }
            // The repository's current bean is bound first for an immediate display. syncData then
            // rebinds whatever the repository delivers and requests the badges.
            syncData();
        }
    }

    /**
     * With the default thread mode of EventBus's Subscribe annotation, this runs on the thread
     * that posted the event. The method name does not change that.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        try {
            // Login and logout are handled only while this tab is visible. Otherwise isLogin drops
            // to 0, so the next time the tab becomes visible refreshView redraws everything.
            if (!event.isLoginOut() && getUserVisibleHint()) {//登录成功
                if (AccountDataRepository.instance().getUserBean() != null) {
                    bindUserView(AccountDataRepository.instance().getUserBean());
                }
                syncData();
            } else if (event.isLoginOut() && getUserVisibleHint()) {//退出登录
                // Logout resets the texts to the sign-in prompt and zero balances, and clears both
                // audit fields so the badge hides. It also hides the car row and the mFDD badge
                // and restores the default avatar.
                tv_my_name.setText("请登录");
                tv_money.setText("0.00");
                account_money.setText("0.00");
                qf_money.setText("0.00");
                driverThirdAuditStatus = 0;
                driverThirdType = 0;
                updateDriverAuthStatus();
                updateCarCertificationVisibility(null);
                Glide.with(getContext().getApplicationContext()).load(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx)).into(avatarIV);
                if (mFDD != null) {
                    mFDD.setVisibility(View.GONE);
                }
            } else {
                isLogin = 0;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Runs two independent paths. The repository callback binds user data, and, when a user is
     * stored, the mFDD check and driver info requests are sent. Neither waits for the other, so
     * their results can arrive in any order.
     */
    private void syncData() {
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(@NonNull UserBean bean) {
                bindUserView(bean);
            }

            @Override
            public void onError(@NonNull String errorMsg) {
                Log.d("aa", errorMsg);
            }
        });
        // This guard is the precondition showFDDVerifyView relies on, since that method reads the
        // user id without a null check.
        if (AccountDataManager.getInstance().getUserInfo() != null) {
            showFDDVerifyView();
            fetchDriverInfo();
        }
    }

    private void fetchDriverInfo() {
        if (presenter == null) return;
        presenter.getDriverInfo(new AccountLoginPresenter.OnDriverInfo() {
            @Override
            public void onSuccess(@NonNull String result) {
                parseDriverInfo(result);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure, both audit fields reset to 0 so the badge and car row hide instead
                // of showing an earlier status.
                driverThirdAuditStatus = 0;
                driverThirdType = 0;
                updateDriverAuthStatus();
                updateCarCertificationVisibility(null);
            }
        });
    }

    /**
     * The car row shows only for a logged-in user whose driver info has a non-null, non-empty
     * payee; for example {"payee":"x"} shows it. A missing key, {"payee":null} or a null argument
     * hides it.
     */
    private void updateCarCertificationVisibility(@Nullable JSONObject driverInfoJson) {
        if (rl_car_certification == null) return;
        if (AccountDataManager.getInstance().getUserInfo() == null) {
            rl_car_certification.setVisibility(View.GONE);
            return;
        }
        String vehicle = null;
        if (driverInfoJson != null) {
            // The isNull check matters because opt on a JSON null returns JSONObject.NULL, whose
            // string form "null" would otherwise count as a value.
            if (driverInfoJson.has("payee") && !driverInfoJson.isNull("payee")) {
                Object v = driverInfoJson.opt("payee");
                vehicle = v != null ? String.valueOf(v) : null;
            }
        }
        if (!StringUtil.isEmpty(vehicle)) {
            rl_car_certification.setVisibility(View.VISIBLE);
        } else {
            rl_car_certification.setVisibility(View.GONE);
        }
    }

    private void updateDriverAuthStatus() {
        // All three badge views must be bound; otherwise nothing is changed.
        if (ll_driver_auth_status == null || iv_driver_auth_status == null || tv_driver_auth_status == null) return;

        if (AccountDataManager.getInstance().getUserInfo() == null) {
            ll_driver_auth_status.setVisibility(View.GONE);
            return;
        }

        // Any status outside 1 to 3, including the 0 used for absent or failed data, hides the
        // badge.
        switch (driverThirdAuditStatus) {
            case 1://认证审核中
                iv_driver_auth_status.setImageResource(R.drawable.ic_driver_auth_pending);
                tv_driver_auth_status.setText("司机认证审核中");
                tv_driver_auth_status.setTextColor(Color.parseColor("#666666"));
                ll_driver_auth_status.setVisibility(View.VISIBLE);
                break;
            case 2://认证通过
                iv_driver_auth_status.setImageResource(R.drawable.ic_driver_auth_check);
                tv_driver_auth_status.setText("已通过司机认证");
                tv_driver_auth_status.setTextColor(Color.parseColor("#1677FF"));
                ll_driver_auth_status.setVisibility(View.VISIBLE);
                break;
            case 3://认证未通过
                iv_driver_auth_status.setImageResource(R.drawable.ic_driver_auth_failed);
                tv_driver_auth_status.setText("司机认证失败");
                tv_driver_auth_status.setTextColor(Color.parseColor("#666666"));
                ll_driver_auth_status.setVisibility(View.VISIBLE);
                break;
            default:
                ll_driver_auth_status.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Updates the car row from the whole response first, then takes the audit status and type from
     * the first element of "auths" only; later elements are ignored. Example:
     * {"auths":[{"third_audit_status":2,"third_type":5}]} sets status 2 and type 5 and shows the
     * passed badge.
     */
    private void parseDriverInfo(@NonNull String resultData) {
        try {
            JSONObject object = new JSONObject(resultData);
            updateCarCertificationVisibility(object);

            if (!object.has("auths")) {
                driverThirdAuditStatus = 0;
                driverThirdType = 0;
                updateDriverAuthStatus();
                return;
            }

            JSONArray authsArray = object.getJSONArray("auths");
            if (authsArray.length() == 0) {
                driverThirdAuditStatus = 0;
                driverThirdType = 0;
                updateDriverAuthStatus();
                return;
            }

            JSONObject authObject = authsArray.getJSONObject(0);
            // optInt returns 0 for a missing or non-numeric value, so an entry without these keys
            // hides the badge.
            driverThirdAuditStatus = authObject.optInt("third_audit_status", 0);
            driverThirdType = authObject.optInt("third_type", 0);
            updateDriverAuthStatus();

        } catch (JSONException e) {
            // Reached for malformed JSON, or when "auths" or its first element has an unexpected
            // type. Everything resets just as for a failed request.
            driverThirdAuditStatus = 0;
            driverThirdType = 0;
            updateDriverAuthStatus();
            updateCarCertificationVisibility(null);
            e.printStackTrace();
        }
    }

    private void bindUserView(UserBean userInfo) {
        // getView is null before the layout is created and after it is destroyed, when the bound
        // fields cannot be used.
        if (getView() == null || userInfo == null) {
            return;
        }

        // An empty name keeps whatever text is already shown.
        if (!StringUtil.isEmpty(userInfo.name)) {
            tv_my_name.setText(userInfo.name);
        }
        // Amounts are integers divided by 100 and rounded to two places. For example, 12345 shows
        // as 123.45 and 0 as 0.00.
        tv_money.setText(StringUtil.roundByScale((double) userInfo.amount_late_fee / 100.0, 2));
        qf_money.setText(StringUtil.roundByScale((double) userInfo.amount_arrears / 100.0, 2));
        account_money.setText(StringUtil.roundByScale((double) userInfo.amount / 100.0, 2));

        // The arrears and late-fee rows are made visible here only when their amount is positive.
        if (userInfo.amount_arrears > 0) {
            ll_qf.setVisibility(View.VISIBLE);
        }
        if (userInfo.amount_late_fee > 0) {
            ll_wyj.setVisibility(View.VISIBLE);
        }
        if (mIvOutLogin != null) {
            mIvOutLogin.setVisibility(View.VISIBLE);
        }

        // The avatar value picks the source. A value containing "/picture/" is appended to a fixed
        // server base and loaded by both GearImageLoad and Glide, one containing "http" is loaded
        // as it is, and anything else is appended to a second base. The "/picture/" test comes
        // first, so a full URL containing that segment is still prefixed.
        if (userInfo.avatar != null) {
            // Sets the fallback image for GearImageLoad before its load call below.
            GearImageLoad.getSingleton(getActivity()).setErrorResId(R.mipmap.xtx);
            if (userInfo.avatar.contains("/picture/")) {
                GearImageLoad.getSingleton(getActivity()).load("https://www.app.example:8082/app" + userInfo.avatar, avatarIV);
                Glide.with(getContext().getApplicationContext())
                        .load("https://www.app.example:8082/app" + userInfo.avatar)
                        .error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx))
                        .into(avatarIV);
                return;
            }
            if (userInfo.avatar.contains("http")) {
                Glide.with(getContext().getApplicationContext()).load(userInfo.avatar)
                        .error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx))
                        .into(avatarIV);
                return;
            }
            Glide.with(getContext().getApplicationContext())
                    .load("https://source.app.example/" + userInfo.avatar)
                    .error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx))
                    .into(avatarIV);
            return;
        }
        // With no avatar, the default drawable is loaded.
        Glide.with(getContext().getApplicationContext())
                .load(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx))
                .error(ContextCompat.getDrawable(getActivity(), R.mipmap.xtx))
                .into(avatarIV);
    }

    /**
     * Precondition: a user must be stored, because the id is read without a null check. syncData
     * checks this before calling.
     */
    public void showFDDVerifyView() {
        if (presenter == null) {
            return;
        }

        int id = AccountDataManager.getInstance().getUserInfo().getId();
        presenter.FDDCheckVerify(id, new AccountLoginPresenter.OnFDDVerify() {
            @Override
            public void onSuccess(@NonNull String resultData) {
                // Responses of five characters or fewer are skipped, which leaves the badge as it
                // was.
                if (!StringUtil.isEmpty(resultData) && resultData.length() > 5) {
                    try {
                        JSONObject object = new JSONObject(resultData);
                        // getBoolean throws when either key is missing or not a boolean, so such a
                        // response leaves the badge unchanged.
                        boolean isPerson = object.getBoolean("isPerson");
                        boolean isCompany = object.getBoolean("isCompany");
                        if (mFDD != null) {
                            // Company verification takes precedence: when both flags are true, the
                            // company image is shown.
                            if (isCompany) {
                                mFDD.setVisibility(View.VISIBLE);
                                mFDD.setImageResource(R.mipmap.fdd_verify_company);
                            } else if (isPerson) {
                                mFDD.setVisibility(View.VISIBLE);
                                mFDD.setImageResource(R.mipmap.fdd_verify_name);
                            } else {
                                mFDD.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored, which leaves the badge unchanged.
            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in onInitialize.
        EventBus.getDefault().unregister(MineFragment.this);
    }
}
