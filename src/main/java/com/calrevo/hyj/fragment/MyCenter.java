/*
 * Shows the account page: a header with avatar and phone number, plus rows that open account,
 * finance, web and offline screens. Login state is read from AccountDataRepository, and the page
 * switches between a user-info block and a not-logged-in label. The cached UserBean is shown first
 * and is shown again when a background sync returns. A refresh runs when the fragment becomes
 * visible while the isLogin flag is 0, and also on LoginEvents from EventBus, which is registered
 * in onInitialize and unregistered in onDestroy. Clicks reach onViewClicked, which sends
 * logged-out users to the login screen for most rows and otherwise starts the target screen.
 */
package com.calrevo.hyj.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.activity.SettingsActivity;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.AccountUpdateActivity;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.finance.activity.FinanceActivity;
import com.calrevo.hyj.module.finance.activity.FinanceRechargeActivity;
import com.calrevo.hyj.module.offline.activity.SelectSiteActivity;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.widget.CircleImageView;

/**
 * 我的
 */

public class MyCenter extends HYJFragment {
    /**
     * The view binder fills these fields during bind and nulls them during unbind. Outside that
     * window they are null.
     */
    @Bind(R.id.iv_head_portrait)
    CircleImageView mIvHeadPortrait;
    @Bind(R.id.tv_iphone)
    TextView mTvIphone;
    @Bind(R.id.ll_Soil_ticket)
    LinearLayout mLLSoilTicket;
    @Bind(R.id.ll_pay)
    LinearLayout mLLPay;
    @Bind(R.id.ll_soil_shopping)
    LinearLayout mLLSoilShopping;
    @Bind(R.id.rl_pubish)
    RelativeLayout mRlPubish;
    @Bind(R.id.rl_resume)
    RelativeLayout mRlResume;
    @Bind(R.id.rl_my_publish)
    RelativeLayout mRlMyPublish;
    @Bind(R.id.rl_my_reply)
    RelativeLayout mRlMyReply;
    @Bind(R.id.rl_mapping)
    RelativeLayout mRlMapping;
    @Bind(R.id.rl_my_collect)
    RelativeLayout mRlMyCollect;
    @Bind(R.id.rl_my_attention)
    RelativeLayout mRlMyAttention;
    @Bind(R.id.rl_settings)
    RelativeLayout mRlSettings;
    @Bind(R.id.rl_my_red_packet)
    RelativeLayout mRlRedPacket;
    @Bind(R.id.ll_user_info)
    LinearLayout mLLUserInfo;
    @Bind(R.id.tv_notlogin)
    TextView mNotLogin;
    @Bind(R.id.ll_offline_scan)
    LinearLayout mOfflineScan;

    /**
     * The flag is not the login state itself. refreshView sets it to 1 whether or not the user is
     * logged in. Only a LoginEvent that arrives while the fragment is not visible resets it to 0,
     * so the next time the fragment becomes visible the page is redrawn.
     */
    private int isLogin = 0; // 0表示需要刷新界面，1表示已刷新

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_center;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // This registration receives LoginEvents. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when both conditions hold. Once refreshView has set the flag to 1, later
        // visibility changes do nothing until a hidden-time LoginEvent sets it back to 0.
        if(isVisibleToUser && isLogin == 0){
            // 如果fragment切回来了，而且没有更新了用户信息，那就更新一下数据
            refreshView();
        }
    }

    // 用户登录事件
    @Subscribe
    public void onEventMainThread(LoginEvent event){
        // With no threadMode given on @Subscribe, EventBus delivers the event on the posting
        // thread. When the fragment is visible, a login shows the info block and starts a sync,
        // and a logout shows the label and the default avatar. When it is hidden, either kind of
        // event only clears the flag, and the work waits for the next setUserVisibleHint(true).
        if(!event.isLoginOut() && this.getUserVisibleHint()){
            // 当用户登录动作发生的时候
            mNotLogin.setVisibility(View.GONE);
            mLLUserInfo.setVisibility(View.VISIBLE);
            // The cached bean may be null right after login. syncData still runs, and its callback
            // binds the fresh bean when it arrives.
            if(AccountDataRepository.instance().getUserBean() != null){
                bindUserView(AccountDataRepository.instance().getUserBean());
            }
            syncData();
        }else if(event.isLoginOut() && this.getUserVisibleHint()) {
            // 当用户退出动作发生的时候
            mNotLogin.setVisibility(View.VISIBLE);
            mLLUserInfo.setVisibility(View.GONE);
            // TODO 设置一处头像
            GearImageLoad.getSingleton(getActivity()).load(R.mipmap.xtx,mIvHeadPortrait);
        }else {
            isLogin = 0;
        }
    }

    private void refreshView(){
        // This local shadows the field, so the assignments below use this.isLogin to write the
        // refresh flag.
        boolean isLogin = AccountDataRepository.instance().isLogin(); // 判断用户是否已登录
        if(!isLogin){
            this.isLogin = 1;
            // 用户未登录
            mNotLogin.setVisibility(View.VISIBLE);
            mLLUserInfo.setVisibility(View.GONE);
            // TODO 设置一处头像
            GearImageLoad.getSingleton(getActivity()).load(R.mipmap.xtx,mIvHeadPortrait);
        }else{
            this.isLogin = 1;
            // 用户已登录
            mNotLogin.setVisibility(View.GONE);
            mLLUserInfo.setVisibility(View.VISIBLE);
            if(AccountDataRepository.instance().getUserBean() != null){
                bindUserView(AccountDataRepository.instance().getUserBean());
            }
            syncData();
        }
    }

    private void syncData(){
        // 进来就刷一下数据
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean bean) {
                bindUserView(bean);
            }

            @Override
            public void onError(String erroString) {
            }
        });
    }

    private void bindUserView(UserBean bean){
        // The sync callback can arrive after the view has been destroyed or the fields unbound. In
        // that case it returns without touching any view.
        if(getView() == null || mTvIphone == null){
            return;
        }

        // String.format turns a null mobile into the text "null" rather than throwing.
        mTvIphone.setText(String.format("电话: %s", bean.mobile));
        GearImageLoad.getSingleton(getActivity()).load(bean.avatar,mIvHeadPortrait);
    }

    @OnClick({R.id.rl_pubish, R.id.rl_my_publish, R.id.rl_my_reply, R.id.rl_mapping, R.id.rl_my_collect, R.id.rl_settings, R.id.rl_my_red_packet, R.id.iv_head_portrait, R.id.ll_pay, R.id.ll_Soil_ticket, R.id.ll_offline_scan, R.id.ll_soil_shopping, R.id.rl_resume, R.id.rl_my_attention})
    public void onViewClicked(View view) {
        // Each gated case checks login at click time through the repository, not through the
        // refresh flag, so it reflects the current state even when the page has not been redrawn
        // yet.
        switch (view.getId()) {
            case R.id.rl_pubish: // 我要发布信息
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.portal.example/publish"));
                }

                break;
            case R.id.rl_my_publish: // 我的发布
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.portal.example/mypublish"));
                }

                break;
            case R.id.rl_my_reply: // 我的评论
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.portal.example/mycomment"));
                }

                break;
            case R.id.rl_my_red_packet: // 我的红包
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    // The page address is built from BaseURL.APPLY_URL with a hash route and a
                    // member type query appended.
                    String mURL = BaseURL.APPLY_URL + "/#/apply/redEnvelope?type=member";
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", mURL));
                }
                break;
            case R.id.rl_mapping: // 我的邀请码
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.portal.example/member/invitation"));
                }
                break;
            case R.id.rl_my_collect: // 我的收藏
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.portal.example/mycollect"));
                }
                break;
            // Settings is one of only two rows that open without a login check. The other,
            // shopping, only shows a message.
            case R.id.rl_settings: // 设置
                startActivity(SettingsActivity.startIntent(getActivity()));
                break;
            case R.id.iv_head_portrait:
                if(!AccountDataRepository.instance().isLogin()){
                    // 没登录，进入登录界面
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else{
                    // 已登录,进入个人信息界面
                    startActivity(AccountUpdateActivity.startIntent(getActivity()));
                }
                break;
            // No screen is opened for this row. It only shows an error toast.
            case R.id.ll_soil_shopping: // 土商购
                ToastUtils.showError("正在建设中,敬请期待!",getActivity());
                break;
            case R.id.ll_pay: // 充值

                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    // 跳转充值页面
                    startActivity(FinanceRechargeActivity.startIntent(getActivity()));
                }

                break;
            case R.id.ll_Soil_ticket:
                if(!AccountDataRepository.instance().isLogin()){
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }else {
                    startActivity(FinanceActivity.startIntent(getActivity()));
                }
                break;
            case R.id.ll_offline_scan: // 扫描离线包

                // If the admin list is null, the user is sent to login. Otherwise, a logged-in
                // user with a token is matched by comparing each admin's userId string to the
                // token's user_id as text, so user_id 42 matches "42". The first match opens its
                // sites directly, and return skips the dialog. No match, no token or not logged in
                // all lead to the selection dialog, which shows no rows for an empty list.
                List<AdminBean> admins = OfflinDateManager.getInstance().getAdmins();
                if(admins != null){
                    if(AccountDataRepository.instance().isLogin()){
                        // 可能有缓存
                        if(AccountDataRepository.instance().getApplyTokenBean() != null){
                            int userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                            // 直接进入包信息界面。
                            for(AdminBean adminBean : admins){
                                if(adminBean.userId.equals(String.valueOf(userId))){
                                    // The selected admin's data is requested before the site
                                    // screen starts, in the same order as the dialog's row click.
                                    OfflinDateManager.getInstance().getSingleAdminData(adminBean.userId);
                                    SelectSiteActivity.startSelectSiteActivity(getActivity(),adminBean);
                                    return;
                                }
                            }
                            showAdmin(admins);
                        }else{
                            // 没有缓存，选择管理员
                            showAdmin(admins);
                        }
                    }else{
                        showAdmin(admins);
                    }
                }else{
                    // 可能没有缓存
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }
                break;
        }
    }

    /**
     * Shows a centred dialog listing the admins. Tapping a row requests that admin's data, opens
     * site selection for it and dismisses the dialog.
     */
    public void showAdmin(List<AdminBean> adminBeenList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_admin_select, null);
        RecyclerView rvAdmins = (RecyclerView) layout.findViewById(R.id.rv_admin);
        rvAdmins.setHasFixedSize(true);
        rvAdmins.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The dialog is shown before its content view is set. AlertDialog installs its own content
        // when it is first shown, so setting the layout afterwards replaces that content instead
        // of being overwritten by it.
        final Dialog dialog = builder.create();
        dialog.show();

        dialog.getWindow().setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing this flag lets the dialog window work with the soft keyboard. AlertDialog may
        // set it when it finds no text input in its own content.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // convert runs for each visible row. The final dialog reference is captured so a row click
        // can close the dialog that owns the list.
        BaseQuickAdapter<AdminBean,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<AdminBean, BaseViewHolder>(R.layout.item_admin_select,adminBeenList) {
            @Override
            protected void convert(BaseViewHolder helper, final AdminBean item) {
                helper.setText(R.id.tv_admin_name,item.userName);

                helper.setOnClickListener(R.id.ll_onclick, new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        // 缓存管理员信息
                        OfflinDateManager.getInstance().getSingleAdminData(item.userId);

                        // 进入站点选择界面
                        SelectSiteActivity.startSelectSiteActivity(getActivity(),item);
                        dialog.dismiss();
                    }
                });
            }
        };
        rvAdmins.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this fragment and delivering LoginEvents to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
