/*
 * Shows a main web page and a second web view in a tab fragment, switching among the pages, a
 * login prompt, a progress bar and an error panel, and feeds native data into the page by calling
 * its JavaScript functions. Every load goes through webviewLoadUrl followed by detectionLoading,
 * whose 15-second timeout shows the error panel unless loadingCompleted has already set
 * isShowLoding. isLogin is set to 4 once a load has started, so later visibility callbacks skip a
 * reload. EventBus events carry scale weights, plate results, printer state, camera lists and push
 * messages, each turned into JSON and posted to the web view. Other paths request runtime
 * permissions before opening contacts or the plate camera, print on background threads and rebuild
 * a chunked image stream into a snapshot.
 */
package com.calrevo.hyj.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hichip.control.HiGLMonitor;
import com.hichip.tools.Packet;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.kernal.plateid.controller.ImportPicRecog;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AddressListActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.api.HYJObserver;
import com.calrevo.hyj.baidumap.TraceMessage;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.bean.ConfigDataBean;
import com.calrevo.hyj.bean.JPushBean;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bean.PrintWebBean;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.bleconnet.bean.NotifyCameraInfo;
import com.calrevo.hyj.event.ApplyLoginEvent;
import com.calrevo.hyj.event.BaiduEvent;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.event.WeightEvent;
import com.calrevo.hyj.h5.WebViewHelp;
import com.calrevo.hyj.manager.DataCleanManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.module.local.activity.LocalApplyWebActivity;
import com.calrevo.hyj.module.local.activity.LocalLoginActivity;
import com.calrevo.hyj.module.offline.activity.SelectSiteActivity;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.service.WebOfflinService;
import com.calrevo.hyj.socket.PlateNumberBean;
import com.calrevo.hyj.socket.PlateNumberResult;
import com.calrevo.hyj.socket.PlateTcpClient;
import com.calrevo.hyj.socket.WagonSocket;
import com.calrevo.hyj.socket.WagonWeightBean;
import com.calrevo.hyj.socket.WebResult;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.NetWorkUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.rsaandroid.RSAAndroid;
import com.calrevo.hyj.utils.rsaandroid.RSAException;

import quarono.base.QuaroNoInstances;
import quarono.bean.MyCameras;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netease.LDNetDiagnoService.LDNetDiagnoService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import per.sue.gear2.net.ApiConnection;
import per.sue.gear2.net.ApiConnectionFactory;
import per.sue.gear2.net.parser.Gear2Parser;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

public class ApplicationPlatFormFragment extends HYJFragment implements EasyPermissions.PermissionCallbacks, AccountDataRepository.ApplyLogin {
    /**
     * The page to load. Arguments, the cached "network" value or the cached "apply" value replace
     * this default, with "apply" checked last so that it takes precedence.
     */
    private String targetUrl = BaseURL.APPLY_URL;
    @Bind(R.id.cw_app_webView)
    CustomWebView webView;
    @Bind(R.id.cw_app_ztc_webView)
    CustomWebView ztcWebView;
    @Bind(R.id.noLoginLL)
    RelativeLayout mFrameLayout;
    @Bind(R.id.toLoginBtn)
    LinearLayout mtoLoginBtn;

    @Bind(R.id.refersh)
    Button refersh;

    @Bind(R.id.close)
    Button mclose;
    @Bind(R.id.Rl_hint_error)
    RelativeLayout mRlHintError;
    @Bind(R.id.ll_refersh)
    LinearLayout mLLRefersh;

    @Bind(R.id.ll_offline_scan_fragment)
    LinearLayout mllOfflineScan;
    @Bind(R.id.ll_progressBar)
    LinearLayout mLLprogressBar;

    @Bind(R.id.iv_show)
    ImageView ivShow;

    @Bind(R.id.hgm_test)
    HiGLMonitor hiGLMonitor;
    /**
     * Wraps webView; ztcWebViewHelp wraps ztcWebView, and every lifecycle and activity-result call
     * is forwarded to both.
     */
    WebViewHelp webViewHelp;
    WebViewHelp ztcWebViewHelp;
    /**
     * Taken from the arguments; 1000 sends the login button to LocalLoginActivity instead of
     * NewAccountLoginActivity, and a logout resets it to 0.
     */
    public int index = 0;
    public int open = 0;
    /**
     * 0 means no load has started. 4 is set when a load begins, which stops setUserVisibleHint
     * from loading again. 1 only makes the main page visible again.
     */
    public int isLogin = 0;
    /**
     * Passed to AddressListActivity as the "isRadio" extra when the contact list opens.
     */
    private boolean isRadio = false;
    public boolean ztcHide = true;
    /**
     * Set only by loadingCompleted; while it is true, the timeout in detectionLoading and the
     * "MainActivity_refres" reload leave the page alone.
     */
    public boolean isShowLoding = false;
    /**
     * A push message waiting to be shown; dialogEvent clears it after confirm or cancel.
     */
    JPushBean jPushBean = null;
    private LDNetDiagnoService _netDiagnoService;
    /**
     * Set by the "AboutActivity_network" event and consumed the next time the tab becomes visible
     * with the page showing.
     */
    private boolean isNewWork = false;
    String network = null;
    TraceMessage traceMessage;
    private List<MobileContact> mobileContacts;
    /**
     * Bound to the looper of the thread that creates the fragment. It runs the load timeout and,
     * for message 1, shows the bitmap that createSnapshot stored, so image decoding can happen off
     * that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ivShow.setImageBitmap(bitmap);
                    break;
            }
        }

    };
    private Bitmap bitmap;
    /**
     * Holds only the most recent timeout posted by detectionLoading; a logout removes that one.
     */
    Runnable run;

    WagonSocket wagonSocket;

    PlateTcpClient plateTcpClient;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_h5_appliction;
    }

    @Override
    public void onAttach(Context context) {
        open = 0;
        super.onAttach(context);
    }

    /**
     * Runs on every tab change. Becoming visible refreshes the target URL and the activity's input
     * mode; the first visible call with an apply token starts the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
            }

            // The order sets the precedence: the default is replaced by a non-empty "network"
            // value, which is in turn replaced by a non-empty "apply" value.
            if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                network = AccountDataRepository.instance().gearDataStorageCache.getString("network", null);
                if (!StringUtil.isEmpty(network)) {
                    targetUrl = network;
                }
            }

            String string = AccountDataRepository.instance().gearDataStorageCache.getString("apply", "");
            if (!StringUtil.isEmpty(string)) {
                targetUrl = string;
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).setInputMode(1);
            }
            // After a network change event, the next visible call with the page showing opens the
            // login screen once, except when the host is LocalApplyWebActivity.
            if (isNewWork && webView.getVisibility() == View.VISIBLE) {
                isNewWork = false;
                if (!(getActivity() instanceof LocalApplyWebActivity)) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }
            }
        }

        // The load starts only when isLogin is still 0 and an access_token_apply exists. Setting
        // it to 4 means switching tabs later does not reload the page.
        if (isLogin == 0 && isVisibleToUser) {
            if (AccountDataRepository.instance().getApplyTokenBean() != null && AccountDataRepository.instance().getApplyTokenBean().access_token_apply != null && webView != null) {
                webView.setVisibility(View.VISIBLE);
                ztcWebView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
                webviewLoadUrl(targetUrl);
                mLLprogressBar.setVisibility(View.VISIBLE);
                isLogin = 4;
                detectionLoading();
            }
        } else if (1 == isLogin) {
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                ztcWebView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh reloads the target page behind the progress bar and restarts the timeout. Offline
     * scan opens site selection for the logged-in user's admin record.
     */
    @OnClick({R.id.ll_refersh, R.id.ll_offline_scan_fragment})
    public void onRefershlistener(View view) {
        switch (view.getId()) {
            case R.id.ll_refersh:
                webviewLoadUrl(targetUrl);
                webView.setVisibility(View.VISIBLE);
                ztcWebView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
                mRlHintError.setVisibility(View.GONE);
                mLLprogressBar.setVisibility(View.VISIBLE);
                detectionLoading();
                break;
            case R.id.ll_offline_scan_fragment:
                // A null admin list shows the login toast. Otherwise the first admin whose userId
                // equals the current user_id as text (for example user_id 42 matches "42") has its
                // data loaded and is passed to SelectSiteActivity. With no match, or when not
                // logged in, nothing happens.
                List<AdminBean> admins = OfflinDateManager.getInstance().getAdmins();
                if (admins != null) {
                    if (AccountDataRepository.instance().isLogin() && AccountDataRepository.instance().getApplyTokenBean() != null) {
                        int user_id = AccountDataRepository.instance().getApplyTokenBean().user_id;
                        for (AdminBean adm : admins) {
                            if (adm.userId.equals(String.valueOf(user_id))) {
                                OfflinDateManager.getInstance().getSingleAdminData(adm.userId);
                                SelectSiteActivity.startSelectSiteActivity(getActivity(), adm);
                                break;
                            }
                        }
                    }
                } else {
                    ToastUtil.show(getActivity().getApplicationContext(), "请登录后使用离线扫描", 0);
                }
                break;
        }

    }

    /**
     * The helpers are created first because webviewLoadUrl uses both of them. The EventBus
     * registration made here is undone in onDestroy, and this fragment becomes the repository's
     * login callback for applyLoginRefersh.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        webViewHelp = new WebViewHelp(webView, this);
        ztcWebViewHelp = new WebViewHelp(ztcWebView, this);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("targetUrl"))) {
            this.targetUrl = getArguments().getString("targetUrl");
            index = getArguments().getInt("index");
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                ztcWebView.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.GONE);
                webviewLoadUrl(targetUrl);
                detectionLoading();
            }

        }
        importPicRecog = new ImportPicRecog(getActivity());
        EventBus.getDefault().register(this);
        traceMessage = TraceMessage.getInstance().setContext(getActivity());
        AccountDataRepository.instance().setApplyLogin(this);
        refersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Reads a PEM private key from a raw resource, signs a fixed text with it, Base64-encodes
        // the signature without line breaks and hands the result to ApplyComeOutCarPresenter.
        // Key-read errors are printed, and the signing step still runs.
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyComeOutCarPresenter applyComeOutCarPresenter = new ApplyComeOutCarPresenter();
                PrivateKey privateKey = null;
                InputStream is = getResources().openRawResource(R.raw.privatekey);
                try {
                    privateKey = RSAAndroid.openSSLPemStringToPrivateKey(RSAAndroid.convertStreamToString(is));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    byte[] signature;
                    signature = RSAAndroid
                            .encode("科学剧院在线解答".getBytes(), privateKey);
                    String iptg = new String(Base64.encode(signature, Base64.NO_WRAP));
                    applyComeOutCarPresenter.getRsaCallback(iptg);
                } catch (RSAException e) {
                    e.printStackTrace();
                }
            }
        });
        mtoLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the local login screen when the fragment was opened with index 1000.
                if (index == 1000) {
                    Intent intent = new Intent(getActivity(), LocalLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }
            }
        });

        // Starts the load right away when an apply token already exists, marking isLogin 4 so the
        // first visibility callback does not repeat it.
        if (AccountDataRepository.instance().getApplyTokenBean() != null && AccountDataRepository.instance().getApplyTokenBean().access_token_apply != null && webView != null) {
            webView.setVisibility(View.VISIBLE);
            ztcWebView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);
            webviewLoadUrl(targetUrl);
            mLLprogressBar.setVisibility(View.VISIBLE);
            isLogin = 4;
            detectionLoading();
        }
        if (webView != null) {
            // Returning false leaves the long click unconsumed, so the web view's own long-press
            // handling still runs.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }

    }


    /**
     * Reassembly state for reciveBmpBuffer. A null bmpBuffer means the next packet starts a new
     * image, and curbmpPos is the write offset into it.
     */
    private int curbmpPos = 0;
    private byte[] bmpBuffer = null;

    /**
     * Packet layout, little-endian: bytes 0-3 give the total image size (read only on the first
     * packet), 4-7 the chunk length, 8-9 an end flag, and the payload starts at byte 10. Example:
     * the size is 3000 and three 1000-byte chunks arrive; they are copied at 0, 1000 and 2000, and
     * the third carries flag 1, so the image is decoded and true is returned. A chunk that would
     * run past the buffer is not copied.
     */
    public boolean reciveBmpBuffer(byte[] buffer) {
        // The 10-byte header must be present before any field can be read.
        if (buffer.length < 10)
            return false;

        if (bmpBuffer == null) {
            curbmpPos = 0;
            int picsize = Packet.byteArrayToInt_Little(buffer, 0);
            // A zero or negative size leaves bmpBuffer null, so the next packet is again treated
            // as the first one.
            if (picsize <= 0)
                return false;
            bmpBuffer = new byte[picsize];
        }
        int datalen = Packet.byteArrayToInt_Little(buffer, 4);
        if (curbmpPos + datalen <= bmpBuffer.length)
            System.arraycopy(buffer, 10, bmpBuffer, curbmpPos, datalen);

        curbmpPos += datalen;
        short endflag = Packet.byteArrayToShort_Little(buffer, 8);
        if (endflag == 1) {
            createSnapshot();
            return true;
        }
        return false;
    }

    /**
     * 收到视频,建立快照
     */
    private void createSnapshot() {
        // Decodes the whole buffer. The bitmap is handed to the handler, which shows it on its own
        // thread, and the buffer is reset even when decoding fails so the next image starts clean.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bmpBuffer, 0, bmpBuffer.length);
        if (bitmap != null) {
            this.bitmap = bitmap;
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
        bmpBuffer = null;
        curbmpPos = 0;
    }


    /**
     * Posts a 15-second check. If the login prompt is not showing, the check hides the progress
     * bar, and it swaps both web views for the error panel unless loadingCompleted has run by
     * then. Each call posts a new check; earlier ones stay queued.
     */
    public void detectionLoading() {
        try {
            run = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mFrameLayout != null && mFrameLayout.getVisibility() != View.VISIBLE) {

                            if (mLLprogressBar != null) {
                                mLLprogressBar.setVisibility(View.GONE);
                                if (!isShowLoding && mRlHintError != null) {
                                    webView.setVisibility(View.GONE);
                                    ztcWebView.setVisibility(View.GONE);
                                    mRlHintError.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (!isShowLoding && mRlHintError != null) {
                            if (webView != null) {
                                webView.setVisibility(View.GONE);
                                ztcWebView.setVisibility(View.GONE);
                            }
                            mRlHintError.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            if (mHandler != null && run != null) {
                mHandler.postDelayed(run, 15 * 1000);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Logout blanks the page, clears stored account data, shows the login prompt, cancels the
     * latest timeout, drops the apply token and resets index, then asks the page to run
     * clearLocal.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (event.isLoginOut()) {//退出登录

            if (webView != null) {
                mLLprogressBar.setVisibility(View.GONE);
                webView.loadUrl("about:blank");
            }
            AccountDataRepository.instance().clearAllData();
            if (webView != null) {
                webView.setVisibility(View.GONE);
                ztcWebView.setVisibility(View.GONE);
                mRlHintError.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
            }
            if (mHandler != null && run != null) {
                mHandler.removeCallbacks(run);
            }
            if (AccountDataRepository.instance().getApplyTokenBean() != null) {
                AccountDataRepository.instance().storeApplyTokenBean(null);
            }
            index = 0;
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:clearLocal()");
                    }
                });
            }
        }
    }

    /**
     * Status 0 starts a fresh load like the first visible call, and sets isLogin to 4.
     */
    @Subscribe
    public void onEventMainThread(ApplyLoginEvent event) {
        if (event.status == 0) {

            webView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            webviewLoadUrl(targetUrl);
            mLLprogressBar.setVisibility(View.VISIBLE);
            isLogin = 4;
            detectionLoading();
        }
    }

    /**
     * Only config id 2 reinitialises the main page, passing apply_version.
     */
    @Subscribe
    public void onEventMainThread(ConfigDataBean bean) {
        if (2 == bean.id) {
            webViewHelp.initWebView(bean.config.apply_version);
        }
    }

    /**
     * Serialises the whole event, not only data, and inserts it unquoted as a JavaScript object
     * argument to get_scales_data.
     */
    @Subscribe
    public void onEventMainThread(WeightEvent event) {
        if (null != event.data) {
            final String weights = GsonUtil.GsonString(event);
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:get_scales_data(" + weights + ")");
                    }
                });
            }
        }
    }

    /**
     * The weight is turned into text and quoted, so getWeight receives a string and not a number.
     */
    @Subscribe
    public void onEventMainThread(WagonWeightBean event) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:getWeight(" + toJsString(String.valueOf(event.weight)) + ")");
                }
            });
        }
    }

    /**
     * String commands from elsewhere in the app, dispatched by exact text.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("MainActivity_refres".equals(event)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads only when the page has not finished its first load, the tab is
                    // visible, the page is shown, a load has started (isLogin 4) and the token's
                    // refresh flag is 1.
                    if (!isShowLoding && getUserVisibleHint() && webView.getVisibility() == View.VISIBLE && isLogin == 4 && AccountDataRepository.instance() != null && (AccountDataRepository.instance().getApplyTokenBean() != null) && AccountDataRepository.instance().getApplyTokenBean().refresh == 1) {
                        webView.loadUrl(targetUrl);
                    }
                }
            });

        } else if ("AboutActivity_network".equals(event)) {
            this.isNewWork = true;
        } else if ("clear_cache".equals(event)) {
            DataCleanManager.clearAllCache(getActivity());
            if (webViewHelp != null) {
                webViewHelp.clearWebview();
                webViewHelp.initWebView(targetUrl);
            }
        } else if ("state".equals(event) || "state1".equals(event)) {
            if (webViewHelp != null && webView != null) {
                JSONObject json = new JSONObject();
                try {
                    String boothName = ConnectPrint.getInstance().getBoothName();
                    if ("state1".equals(event)) {
                        json.put("status", "0");
                    } else {
                        json.put("status", "1");
                    }
                    json.put("name", boothName);
                    final JSONObject jsonObject = webViewHelp.getResultCallback(json);
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:notifications(" + toJsString(jsonObject.toString()) + ")");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("cameraInfo".equals(event)) {
            sendCameraInfo();
        }
    }

    /**
     * Kept from a type 1 event until the matching type 2 event supplies the image path.
     */
    PlateNumberResult plateNumberResult;

    /**
     * Handled in two phases. Type 1 parses the cleaned JSON result. Type 2 needs a parsed result
     * with at least one item, attaches the path and notifies the page.
     */
    @Subscribe
    public void onEventMainThread(PlateNumberBean plateNumberBean) {
        if (plateNumberBean.type == 1) {
            plateNumberResult = GsonUtil.GsonToBean(StringUtil.cleanString(plateNumberBean.s).trim(), PlateNumberResult.class);
            if (plateNumberResult != null) {
            }
        } else if (plateNumberBean.type == 2) {
            if (plateNumberResult != null && plateNumberResult.items != null && plateNumberResult.items.length > 0) {
                plateNumberResult.imagePath = plateNumberBean.s;
                WebResult webResult = new WebResult();
                // Only the first recognised item is sent; the same image path fills both image
                // fields.
                webResult.license = plateNumberResult.items[0].license;
                webResult.platecolor = plateNumberResult.items[0].color;
                // The time fields are joined as year-month-day hour:minute:second using each
                // field's own text form.
                webResult.recotime = plateNumberResult.rec_time.y + "-" + plateNumberResult.rec_time.mm + "-" + plateNumberResult.rec_time.d + " " + plateNumberResult.rec_time.hh + ":" + plateNumberResult.rec_time.m + ":" + plateNumberResult.rec_time.ss;
                webResult.imageFile = plateNumberResult.imagePath;
                webResult.imageFragmentFile = plateNumberResult.imagePath;
                String result = GsonUtil.GsonString(webResult);
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:notify(" + toJsString(result) + ")");
                        }
                    });
                }
            }
        }
    }

    /**
     * Looks up the system status_bar_height dimension by name and returns 0 when the platform does
     * not define it.
     */
    private int getStatusHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void savePlateDate() {
    }

    /**
     * Both helpers receive every result; request codes 1005 and 1007 come from the contact and
     * plate flows here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
        ztcWebViewHelp.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
        webViewHelp.onResume();
        ztcWebViewHelp.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewHelp.onPause();
        ztcWebViewHelp.onPause();
    }

    /**
     * Unregistering here pairs with the registration in onInitialize, so events stop reaching this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webViewHelp.onDestroy();
        ztcWebViewHelp.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Printing runs on a new thread each call. The shared Tools instance is given the current
     * activity before every job.
     */
    public void print(final List<PrintWebBean> mPrintWebBean, final int printNumber) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tools.getInstan().setContext(ApplicationPlatFormFragment.this.getActivity());
                Tools.getInstan().getPrintWeb(mPrintWebBean, printNumber);
            }
        }).start();
    }

    /**
     * Same as print, but sends a single offline PrintBean through getPrintWebOffline.
     */
    public void printWebData(final PrintBean mPrintWebBean, final int printNumber) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tools.getInstan().setContext(ApplicationPlatFormFragment.this.getActivity());
                Tools.getInstan().getPrintWebOffline(mPrintWebBean, printNumber);
            }
        }).start();
    }


    /**
     * Type 0 opens the contact flow and records isRadio for it; type 1 opens the plate camera;
     * other values are ignored.
     */
    public void getPermission(int functionType, boolean isRadio) {
        switch (functionType) {
            case 0://通讯录
                this.isRadio = isRadio;
                verifyPermissionForLocation();
                break;
            case 1:
                platePermissionForLocation();
                break;
            default:
                break;
        }
    }


    /**
     * Locationperms holds only the contacts permission, despite the name; PlatePermission is used
     * by the plate camera flow.
     */
    String[] Locationperms = {
            Manifest.permission.READ_CONTACTS
    };
    String[] PlatePermission = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };
    final int RC_CAMERA_PERM_LOCATION = 10124;
    final int READ_PHONE_STATE = 10125;

    @AfterPermissionGranted(RC_CAMERA_PERM_LOCATION)
    public void verifyPermissionForLocation() {
        // With more than 500 contacts, for example 800, the manual entry dialog is shown instead
        // of the list; otherwise AddressListActivity opens for result 1005.
        if (EasyPermissions.hasPermissions(getActivity(), Locationperms)) {
            //有权限尽情使用吧！
            mobileContacts = new ContactUtil(getActivity().getApplicationContext()).btnOtherReadContacts(getActivity().getApplicationContext());
            if (mobileContacts.size() > 500) {
                dialogShow();
            } else {
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                intent.putExtra("isRadio", isRadio);
                startActivityForResult(intent, 1005);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "联系人权限",
                    RC_CAMERA_PERM_LOCATION, Locationperms);
        }
    }

    @AfterPermissionGranted(READ_PHONE_STATE)
    public void platePermissionForLocation() {
        // Opens the plate recognition camera for result 1007, with takePicMode switched off in its
        // CoreSetup.
        if (EasyPermissions.hasPermissions(getActivity(), PlatePermission)) {
            //有权限尽情使用吧！
            CoreSetup coreSetup = new CoreSetup();
            Intent it = new Intent(getActivity(),
                    PlateidCameraActivity.class);
            coreSetup.takePicMode = false;
            it.putExtra("coreSetup", coreSetup);// 参数设置
            startActivityForResult(it, 1007);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "车牌识别权限",
                    READ_PHONE_STATE, PlatePermission);
        }
    }

    /**
     * Opens the system phone picker for result 10011; it is reached from the skip button in the
     * manual entry dialog.
     */
    private void startActionPick() {
        Uri uri = android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 10011);
    }


    /**
     * A permanently denied permission leads to the app settings dialog. Otherwise the toast
     * appears only while the contacts permission is missing, whichever request was denied.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        } else {
            if (!EasyPermissions.hasPermissions(getActivity(), Locationperms)) {

                ToastUtil.show(getActivity(), "请授予权限以便更好的操作", 1);

            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * EasyPermissions turns the raw result into the granted and denied callbacks and into calls of
     * the annotated methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    ImportPicRecog importPicRecog;

    public void refreshApply() {
        webView.reload();
    }


    /**
     * Called by the account repository. It resets isLogin and, when the tab is visible, reloads
     * the page and restarts the timeout.
     */
    @Override
    public void applyLoginRefersh() {
        isLogin = 0;
        if (isLogin == 0 && getUserVisibleHint()) {

            webView.setVisibility(View.VISIBLE);
            ztcWebView.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);
            webviewLoadUrl(targetUrl);
            mLLprogressBar.setVisibility(View.VISIBLE);
            isLogin = 4;
            detectionLoading();
        }
    }

    /**
     * An APN type of 0 takes the offline branch: both web views are hidden and the error panel is
     * shown. Otherwise the main view's height is set to screen height minus status bar (for
     * example 1920 - 72 = 1848 px), and both helpers load their pages.
     */
    public void webviewLoadUrl(String url) {
        int type = NetWorkUtils.getAPNType(getActivity());
        if (type != 0) {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            webView.getLayoutParams().height = screenHeight - getStatusHeight();
            webViewHelp.initWebView(url);
            ztcWebViewHelp.initWebView("http://203.0.113.10:8085/");
        } else {
            webView.setVisibility(View.GONE);
            ztcWebView.setVisibility(View.GONE);
            mRlHintError.setVisibility(View.VISIBLE);
            mLLprogressBar.setVisibility(View.GONE);
        }
    }

    /**
     * On the listed directorScan pages, back is taken twice so the user skips the entry before
     * that page; on any other page it is taken once. Nothing happens when there is no history.
     */
    @Subscribe
    public void onMessageEvent(WebViewGoBackEvent webViewGoBackEvent) {
        if (webView != null && webView.canGoBack()) {
            if (webView.getUrl().equals("https://apply.example/stmanager/directorScan")) {
                webView.goBack();
                webView.goBack();
            } else if (webView.getUrl().equals("http://apply.example/stmanager/directorScan")) {
                webView.goBack();
                webView.goBack();
            } else if (webView.getUrl().equals("https://apitest.example/stmanager/directorScan")) {
                webView.goBack();
                webView.goBack();
            } else {
                webView.goBack();
            }
        }
    }

    /**
     * The message is kept. It is shown now if the page is visible; otherwise dialogEvent shows it
     * later, from loadingCompleted.
     */
    @Subscribe
    public void onMessageEvent(JPushBean jPushBean) {
        this.jPushBean = jPushBean;
        if (webView.getVisibility() == View.VISIBLE) {
            dialogEvent();
        }
    }

    /**
     * Confirm switches MainActivity to tab 1 and passes webContext to the page's notify function.
     * Both buttons clear the pending message so it is shown only once.
     */
    public void dialogEvent() {
        if (jPushBean != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder
                    .setTitle("消息提醒")//设置对话框的标题
                    .setMessage(jPushBean.alerttitle)//设置对话框的内容
                    .setCancelable(false)
                    //设置对话框的按钮
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).mainViewpager.setCurrentItem(1);
                                    ((MainActivity) getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
                                }
                                if (jPushBean != null && !StringUtil.isEmpty(jPushBean.webContext) && webView != null) {
                                    webView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (webView != null && jPushBean != null) {
                                                webView.loadUrl("javascript:notify(" + toJsString(jPushBean.webContext) + ")");

                                            }
                                            jPushBean = null;
                                        }
                                    });

                                }
                            } catch (Exception e) {

                            }


                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            jPushBean = null;
                        }
                    }).show();
        }
    }

    /**
     * Builds a "cameraConfig" notification with status "0", one entry per known camera carrying
     * its uid and its type and connect values as text, and sends it to notify as a quoted JSON
     * string.
     */
    public void sendCameraInfo() {
        List<MyCameras> myCamerasList = QuaroNoInstances.getInstance().myCameras;
        String camearInfo = null;
        NotifyCameraInfo notifyCameraInfo = new NotifyCameraInfo();
        notifyCameraInfo.type = "cameraConfig";
        notifyCameraInfo.status = "0";
        notifyCameraInfo.errmsg = "";
        if (null == notifyCameraInfo.data) {
            notifyCameraInfo.data = new ArrayList<>();
        }
        List<NotifyCameraInfo.CameraInfo> list = new ArrayList<>();
        for (MyCameras myCameras : myCamerasList) {
            NotifyCameraInfo.CameraInfo cameraInfo = notifyCameraInfo.new CameraInfo();
            cameraInfo.uid = myCameras.getUid();
            cameraInfo.type = myCameras.type + "";
            cameraInfo.connect = myCameras.connectcenter + "";
            notifyCameraInfo.data.add(cameraInfo);
        }
        Gson gson = new Gson();
        camearInfo = gson.toJson(notifyCameraInfo);

        if (webView != null) {
            final String finalCamearInfo = camearInfo;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:notify(" + toJsString(finalCamearInfo) + ")");
                }
            });
        }

    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and wraps the text in
     * double quotes, so a"b becomes "a\"b" and is safe to embed in a javascript: call; null
     * becomes the quoted text null.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Marks the first load as finished, so pending timeouts leave the page alone, shows any
     * pending push dialog and makes sure the main page replaces the error panel.
     */
    public void loadingCompleted() {
        isShowLoding = true;
        mLLprogressBar.setVisibility(View.GONE);
        dialogEvent();
        if (mRlHintError != null) {
            ztcWebView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            mRlHintError.setVisibility(View.GONE);
        }
    }


    /**
     * A manual contact-entry dialog used when the contact list is too large. The custom view is
     * set after show(), because the window content is replaced only once the dialog exists.
     */
    private void dialogShow() {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_address, null);
        final EditText mEtIphone = (EditText) view.findViewById(R.id.tv_iphone);
        mEtIphone.setInputType(InputType.TYPE_CLASS_NUMBER);
        final EditText mEtName = (EditText) view.findViewById(R.id.tv_name);
        Button skipAddress = (Button) view.findViewById(R.id.btn_skip_address);
        ImageView close = (ImageView) view.findViewById(R.id.btn_close);
        Button ok = (Button) view.findViewById(R.id.btn_ok);
        mEtIphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths 11 and 13 trigger a lookup by exact match against stored mobiles, so a
                // number typed with separators can match too; a hit fills in the name.
                if (s.length() == 11 && mobileContacts != null) {
                    String name = selectAddressName(s.toString());
                    if (name != null) {
                        mEtName.setText(name);
                    }
                }
                if (s.length() == 13 && mobileContacts != null) {
                    String name = selectAddressName(s.toString());
                    if (name != null) {
                        mEtName.setText(name);
                    }
                }
            }
        });
        Dialog dialog = builder1.create();
        dialog.show();
        dialog.getWindow().setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的后面

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 holds the name and 1 the phone. Both must be filled and the phone must
                // pass isPhoneLength before the result is sent to the page and the dialog closes.
                String telemessage[] = new String[2];
                if (!StringUtil.isEmpty(mEtIphone.getText().toString())) {
                    telemessage[1] = mEtIphone.getText().toString();
                }
                if (!StringUtil.isEmpty(mEtName.getText().toString())) {
                    telemessage[0] = mEtName.getText().toString();
                }
                if (!StringUtil.isEmpty(telemessage[0]) && !StringUtil.isEmpty(telemessage[1])) {
                    if (StringUtil.isPhoneLength(telemessage[1])) {
                        String result = webViewHelp.achieveResult(telemessage);
                        webViewHelp.sendApplyMessage(result);
                        dialog.dismiss();
                    } else {
                        ToastUtil.customToastGravity(getActivity(), "请输入正确的手机号码！", 0, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
        // Skipping closes the dialog and falls back to the system contact picker.
        skipAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActionPick();
            }
        });

    }

    /**
     * Linear scan returning the first contact whose mobile equals the input exactly, or null;
     * mobileContacts must be loaded first, which the dialog's text watcher checks.
     */
    public String selectAddressName(String mobile) {
        for (MobileContact mobileContact : mobileContacts) {
            if (mobileContact.mobile.equals(mobile)) {
                return mobileContact.name;
            }
        }
        return null;
    }

    /**
     * 设置MapPopupWindow布局
     */
    public void getBottomDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mapLayout = inflater.inflate(R.layout.popupwindow_map, null);
        Dialog dialog = builder1.create();
        dialog.show();
        dialog.getWindow().setContentView(mapLayout);//自定义布局应该在这里添加，要在dialog.show()的后面
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    /**
     * Starts WebOfflinService from the host activity.
     */
    public void updateWebData(WebOfflineDataBean adminWebOfflineDataDetailBean) {
        Intent mIntent = new Intent(getActivity(), WebOfflinService.class);
        getActivity().startService(mIntent);
    }

    /**
     * 1 shows the main page and 2 the second web view; any other value leaves both unchanged.
     */
    public void isChangeShowWebView(int index) {
        if (index == 1) {
            webView.setVisibility(View.VISIBLE);
            ztcWebView.setVisibility(View.GONE);
        } else if (index == 2) {
            webView.setVisibility(View.GONE);
            ztcWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a form-encoded POST, parses the reply as a plain String and returns an Observable
     * delivering on the main thread; the request is sent only when someone subscribes.
     */
    public Observable<String> addHistoryChoice(String noticeId) {
        Type mType = new TypeToken<String>() {
        }.getType();
        ApiConnection connection = ApiConnectionFactory.getInstance().createPOST("http://192.168.3.204/cgi-bin/param.cgi?random=0.8807816880039381", null);
        //头设置
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("Content-Type", "application/x-www-form-urlencoded");
        connection.setHeads(heads);
        Gear2Parser<String> gear2Parser = new Gear2Parser<String>(mType);
        HYJObserver<String> addCarObserver = new HYJObserver<String>(connection, gear2Parser);
        return addCarObserver.observeOnMainThread();

    }


    /**
     * Logs the width and height of the default display.
     *
     * @param context
     */
    public static void getScreenDispaly(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Log.d("xxxsss", "width:" + display.getWidth() + "height:" + display.getHeight());
    }

    public void isOpen(BaiduEvent event) {
    }

}
