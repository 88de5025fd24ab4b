/*
 * First-run guidance screen: a portrait-locked pager of four intro fragments with a circle
 * indicator, covered at start by a modal privacy consent dialog. Agreeing starts crash reporting
 * through BuglyConfig, gives location consent, and stores firstLaunch-1 as false. Refusing
 * withholds location consent, sets result code 100 and finishes. Two clickable links in the
 * consent text open MineInformationActivity with the agreement page or the privacy page.
 */
package com.calrevo.hyj.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.config.BuglyConfig;
import com.calrevo.hyj.fragment.guidance.GuidanceFirstFragment;
import com.calrevo.hyj.fragment.guidance.GuidanceFourFragment;
import com.calrevo.hyj.fragment.guidance.GuidanceSecondFragment;
import com.calrevo.hyj.fragment.guidance.GuidanceThirdFragment;
import com.calrevo.hyj.manager.AMapLocationManager;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.adapter.GearFragmentAdapter;
import per.sue.gear2.bean.GearFragmentBean;
import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.widget.nav.CirclePageIndicator;

public class GuidanceActivity extends HYJActivity {

    /**
     * GuidanceActivity$$ViewBinder assigns both fields. onInitialize dereferences both, so binding
     * has to happen before it runs.
     */
    ViewPager viewPager;
    CirclePageIndicator circleIndicator;

    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, GuidanceActivity.class);
        return intent;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewPager.setAdapter(getPager());
        circleIndicator.setViewPager(viewPager);
        dialogShowPrivacy();
    }


    /**
     * Pages appear in list order, so the Four fragment is shown third and the Third fragment last.
     * Each page gets an empty Bundle, an empty title and 0.
     */
    private PagerAdapter getPager() {
        List<GearFragmentBean> beanList = new ArrayList<>(); //fragment标识
        beanList.add(new GearFragmentBean(GuidanceFirstFragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(GuidanceSecondFragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(GuidanceFourFragment.class, new Bundle(), "", 0));
        beanList.add(new GearFragmentBean(GuidanceThirdFragment.class, new Bundle(), "", 0));

        GearFragmentAdapter adapter = new GearFragmentAdapter(getSupportFragmentManager(), beanList);
        return adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_guidance;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    //重写onSaveInstanceState方法
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the consent text with coloured, clickable spans over the two bracketed document
     * titles. It shows the text in a dialog that back and outside taps cannot dismiss, so the user
     * has to press one of the two buttons.
     */
    private void dialogShowPrivacy() {
        StringBuilder sb = new StringBuilder();
        sb.append("欢迎使用好易建。您同意后，在登录/注册时由您主动填写手机号码（电话号码），用于账号验证，不会读取本机电话号码；读取设备型号、系统版本用于兼容性适配；读取设备IP地址，用于登录安全校验与异常登录排查。相机、定位、存储、麦克风等权限仅在使用对应功能时申请。点击“不同意且退出app”将退出应用，不会采集上述信息。详情请阅读《好易建用户注册协议》和《隐私政策》。");
        String temp = sb.toString();
        SpannableStringBuilder style = new SpannableStringBuilder(temp);
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        //设置部分文字为特殊颜色
        int ss = temp.indexOf("《好易建用户注册协议》");
        // Each span ends at its start plus the title's length including its brackets: 11
        // characters for the agreement title and 6 for the privacy title. For example, an
        // agreement title found at index n gets a span from n up to n+11, exclusive.
        int se = ss + 11;
        int ts = temp.indexOf("《隐私政策》");
        int te = ts + 6;

        ClickableSpan span1;
        ClickableSpan span2;
        // Both links open MineInformationActivity with a page address, the isCustom flag and the
        // same title; only the address differs.
        span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = MineInformationActivity.startIntent(getActivity()).putExtra("url", "http://api-admin.vendor.example/newAgreement.html")
                        .putExtra("isCustom", true).putExtra("title", "好易建协议条款");
                startActivity(intent);
            }
        };
        span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = MineInformationActivity.startIntent(getActivity()).putExtra("url", "http://api-admin.vendor.example/PrivacyService.html")
                        .putExtra("isCustom", true).putExtra("title", "好易建协议条款");
                startActivity(intent);
            }
        };

        style.setSpan(span1, ss, se, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击
        style.setSpan(span2, ts, te, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置点击
        style.setSpan(foregroundColorSpan, ss, se, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色
        style.setSpan(foregroundColorSpan2, ts, te, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //设置颜色

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_privacy = inflater.inflate(R.layout.dialog_privacy, null);
        TextView tv_message = (TextView) dialog_privacy.findViewById(R.id.tv_message);
        Button btn_ok = (Button) dialog_privacy.findViewById(R.id.btn_ok);
        Button btn_finish = (Button) dialog_privacy.findViewById(R.id.btn_finish);

        tv_message.setText(style);
        //very important:注意这一行代码
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());


        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The custom layout is put into the window after show, replacing the content the dialog
        // built while showing; the builder itself was given no view.
        dialog.getWindow().setContentView(dialog_privacy);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //允许对话框窗口与输入法交互
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be visible and for the window to pan, not resize, when the
        // keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Crash reporting and location consent are enabled only here, after agreement. The
                // stored firstLaunch-1 value of false records that choice.
                BuglyConfig.initBugly(getApplication(), true);
                AMapLocationManager.getInstance().applyPrivacy(getActivity(), true);
                GearDataStorageCache.instance().storeBoolean("firstLaunch-1", false);
            }
        });
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AMapLocationManager.getInstance().applyPrivacy(getActivity(), false);
                // Result code 100 reports the refusal to the launching activity before this one
                // finishes. Nothing is stored on this path, so onInitialize shows the dialog again
                // the next time this screen starts.
                setResult(100);
                finish();
            }
        });
    }

}
