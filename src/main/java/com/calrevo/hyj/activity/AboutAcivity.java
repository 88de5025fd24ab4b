/*
 * The about screen shows the version line and has entries for the user agreement, the service
 * phone, the app market page, sharing, the home web page and a chooser for backend addresses.
 * Callers may pass a phone number and an agreement URL as extras; extra() uses them when they are
 * not empty and falls back to built-in values otherwise. The chooser saves a pair of paired URLs
 * in the account storage cache and then posts an EventBus string event.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.biz.common.offline.HtmlOffline;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.fragment.help.MobileOptionHelper;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.third.UMengCustomUIHelper;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import per.sue.gear2.utils.APPUtils;

/**
 * 关于我们
 */
public class AboutAcivity extends HYJActivity {
    /**
     * Filled in by AboutAcivity$$ViewBinder.
     */
    @Bind(R.id.appVersionNameTV)
    TextView appVersionNameTV;

    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, AboutAcivity.class);
        return intent;
    }

    /**
     * From the web page's "about": the service phone and the agreement page it names replace the
     * built-in ones.
     */
    public static Intent startIntent(Context context, String phone, String url) {
        // Either value may be null or empty, and extra() then falls back to the default for it, so
        // empty strings act like the one-argument overload.
        return startIntent(context).putExtra("phone", phone).putExtra("url", url);
    }

    /**
     * Gives the named string extra, or def when it is missing or empty, as StringUtil.isEmpty
     * judges it.
     */
    private String extra(String key, String def) {
        String value = getIntent().getStringExtra(key);
        return StringUtil.isEmpty(value) ? def : value;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The text joins the app version name, the version code and the web bundle version from
        // getH5Version, which is 0 when no config is found.
        appVersionNameTV.setText("当前版本: " + APPUtils.getAppVersionName(getActivity()) + "." + APPUtils.getAPPVersion(getActivity()) + ".101." + getH5Version() + ":90-0");
    }


    /**
     * Prefers the online config over the one in assets. If the online config exists but has no
     * version field, the result is 0 even when the asset config has one. With neither config, the
     * result is also 0.
     */
    public int getH5Version() {
        int code = 0;
        JSONObject assetConfig = HtmlOffline.getAssetConfig(getApplication(), "101");
        JSONObject onlineConfig = HtmlOffline.getConfig("101");

        if (onlineConfig != null) {
            code = onlineConfig.optInt("version", 0);
        } else if (assetConfig != null) {
            code = assetConfig.optInt("version", 0);
        }

        return code;
    }


    @OnClick(R.id.lawTV)
    public void onLawTVClicked() {
        // Both agreement entries open the same page: the caller's url extra, or the bundled asset
        // file.
        startActivity(WebActivity.startIntent(getActivity(), extra("url", "file:///android_asset/UserAgreement.html")));
    }

    @OnClick(R.id.agreementTV)
    public void onAgreementTVClicked() {
        startActivity(WebActivity.startIntent(getActivity(), extra("url", "file:///android_asset/UserAgreement.html")));
    }

    @OnClick(R.id.serviceTellTV)
    public void onServiceTellTVClicked() {
        // Dials the caller's phone extra when it was given, otherwise the built-in number.
        MobileOptionHelper.getInstance().toTell(getActivity(), extra("phone", "0755 0000 0000"));
    }

    @OnClick(R.id.emailTV)
    public void onEmailTVClicked() {
    }

    @OnClick(R.id.rateTV)
    public void onRateTVClicked() {
        // startActivity throws when no app handles market: URIs; the catch turns that into a toast
        // instead of a crash.
        try {
            //无App Market问题
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.shareTV)
    public void onShareTVClicked() {
        // Only one channel name is passed to the share helper.
        String[] mShareList = new String[]{
                "Collect"
        };

        new UMengCustomUIHelper(AboutAcivity.this, "0", mShareList, "")
                .targetUrl("https://wap.app.example/download?k=1")
                .share("星工坊-土石方工程信息平台", "星工坊-找工地、找泥车、找挖掘机、找土场、找活。一键发布，工地各类需求都在这。");
    }

    @OnClick(R.id.webHomeLL)
    public void onWebHomeLLClicked() {
        startActivity(WebActivity.startIntent(getActivity(), "http://www.app.example"));
    }

    @OnClick(R.id.tv_network)
    public void onSelectNetWork() {
        //这里部分代码是给内部人员测试 体验版使用
        dialogChoice();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this activity is a registered EventBus subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void dialogChoice() {
        // The three arrays line up by index: the chosen position "which" picks the entry at the
        // same index in both address and address1.
        final String[] items = new String[]{"默认地址", "内部测试", "最新体验版"};
        final String[] address = new String[]{"https://apply.app.example", "https://test.app.example", "https://apply_v3.app.example"};
        final String[] address1 = new String[]{"https://api.app.example", "https://apitest.app.example", "https://api_v3.app.example"};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // When the repository or its cache is missing, nothing is stored or posted, and
                // the choice is dropped without notice.
                if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                    AccountDataRepository.instance().gearDataStorageCache.storeString("network", address[which]);
                    AccountDataRepository.instance().gearDataStorageCache.storeString("address", address1[which]);
                    // Posted only after both values are stored, so a subscriber that reads the
                    // cache sees the new pair.
                    EventBus.getDefault().post("AboutActivity_network");
                }
            }
        };


        AccountDataRepository accountDataRepository = AccountDataRepository.instance();
        String local = null;
        // local stays null when there is no cache, which leads to the first entry being
        // preselected.
        if (accountDataRepository != null && AccountDataRepository.instance().gearDataStorageCache != null) {
            local = AccountDataRepository.instance().gearDataStorageCache.getString("network", null);
        }

        AlertDialog.Builder builder;
        AlertDialog alertDialog = null;

        // 2 为 Holo 深色主题
        builder = new AlertDialog.Builder(this, 2);
        builder.setTitle("选择地址");
        builder.setIcon(R.mipmap.ic_launcher);
        // The preselected item comes from comparing the stored value with address. Any nonempty
        // value that matches neither of the first two entries selects index 2, including values
        // that match none of the three.
        if (!StringUtil.isEmpty(local)) {
            if (address[0].equals(local)) {
                builder.setSingleChoiceItems(items, 0, listener);
            } else if (address[1].equals(local)) {
                builder.setSingleChoiceItems(items, 1, listener);
            } else {
                builder.setSingleChoiceItems(items, 2, listener);
            }
        } else {
            builder.setSingleChoiceItems(items, 0, listener);
        }

        alertDialog = builder.create();
        alertDialog.show();
    }

}
