/*
 * Shows the signed-in user's personal center: name, three money amounts and an avatar when logged
 * in, or a not-logged-in prompt otherwise, and opens other screens from its rows. User data comes
 * from AccountDataRepository, refreshed when the tab becomes visible, on resume, on a LoginEvent
 * and after a successful PaySucceedEvent; the EventBus subscription is registered in onInitialize
 * and removed in onDestroy. Every click goes through onViewClicked, which gates most destinations
 * on login. The offline-scan entry either matches the current user to a cached admin or asks the
 * user to pick one in a dialog built by showAdmin.
 */
package com.calrevo.hyj.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.activity.SettingsActivity;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.event.PaySucceedEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.AccountUpdateActivity;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.apply.activity.ApplyActivity;
import com.calrevo.hyj.module.finance.activity.FinanceActivity;
import com.calrevo.hyj.module.local.activity.LocalNetWorkActivity;
import com.calrevo.hyj.module.offline.activity.SelectSiteActivity;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.view.popup.CircleImageview;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.utils.GearLog;

public class NewMineFragment extends HYJFragment {

    /**
     * These fields are filled by the ViewBinder from the fragment's layout and are null before
     * bind and after unbind, so code touching them must run while the view exists.
     */
    @Bind(R.id.iv_head_portrait)
    CircleImageview mIvHeadPortrait;
    @Bind(R.id.ll_offline_scan)
    LinearLayout mOfflineScan;
    @Bind(R.id.ll_pay)
    LinearLayout mLLPay;
    @Bind(R.id.ll_soil_shopping)
    LinearLayout mLLSoilShopping;
    @Bind(R.id.rl_pubish)
    RelativeLayout mRlPubish;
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
    @Bind(R.id.ll_my_center)
    LinearLayout mLLMyCenter;
    @Bind(R.id.tv_notlogin)
    TextView mTvNotLogin;
    @Bind(R.id.tv_my_name)
    TextView mTvMyName;
    @Bind(R.id.iv_my_authentication)
    ImageView mIvMyAuthentication;
    @Bind(R.id.tv_my_price)
    TextView mTvMyPrice;
    @Bind(R.id.iv_my_setting)
    ImageView mIvMySetting;
    @Bind(R.id.tv_give_pick)
    TextView mTvGivePick;
    @Bind(R.id.tv_to_up_pick)
    TextView mTvToUpPick;


    /**
     * Not the login state itself: 0 means refreshView has not yet run for the current state, 1
     * means it has. refreshView sets 1 in both branches, and a LoginEvent that arrives while the
     * page is hidden resets it to 0, so the next time the page becomes visible it rebuilds the
     * whole view instead of only syncing data.
     */
    private int isLogin = 0;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // Registration here must be paired with the unregister in onDestroy; without it neither
        // event handler below is ever called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible inside MainActivity, it checks the bottom-menu button
        // rb_tab_main_APPPlatForm so the selected tab follows the page.
        if (isVisibleToUser && this.getActivity() != null && this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        }

        // First visibility, or visibility after a hidden login change, runs the full refreshView;
        // later visibilities only fetch fresh user data.
        if (isVisibleToUser && isLogin == 0) {
            refreshView();
        } else if (isVisibleToUser && isLogin == 1) {
            syncData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_new_center;
    }

    /**
     * 登录状态变化回调
     *
     * @param event 登录或签退事件
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Both login branches act only when the page is visible; a change while hidden just marks
        // the view stale so setUserVisibleHint rebuilds it later.
        if (!event.isLoginOut() && getUserVisibleHint()) {   //登录成功
            mTvNotLogin.setVisibility(View.GONE);
            mLLMyCenter.setVisibility(View.VISIBLE);
            // Cached user data is shown at once, and syncData then replaces it when the remote
            // copy arrives.
            if (AccountDataRepository.instance().getUserBean() != null) {
                bindUserView(AccountDataRepository.instance().getUserBean());
            }
            syncData();
        } else if (event.isLoginOut() && getUserVisibleHint()) {
            //签退成功
            mTvNotLogin.setVisibility(View.VISIBLE);
            mLLMyCenter.setVisibility(View.GONE);
            // Resets the three amounts to the format bindUserView produces, so no previous user's
            // balance stays on screen.
            mTvMyPrice.setText("0.00");
            mTvToUpPick.setText("0.00");
            mTvGivePick.setText("0.00");
            GearImageLoad.getSingleton(getActivity())
                    .load(R.mipmap.xtx, mIvHeadPortrait);
        } else {
            isLogin = 0;
        }
    }

    private void refreshView() {
        // Chooses between the logged-in layout and the not-logged-in prompt, and loads data only
        // in the logged-in branch.
        if (AccountDataRepository.instance().isLogin()) {
            isLogin = 1;
            mTvNotLogin.setVisibility(View.GONE);
            mLLMyCenter.setVisibility(View.VISIBLE);
            if (AccountDataRepository.instance().getUserBean() != null) {
                bindUserView(AccountDataRepository.instance().getUserBean());
            }
            syncData();
        } else {
            isLogin = 1;
            mTvNotLogin.setVisibility(View.VISIBLE);
            mLLMyCenter.setVisibility(View.GONE);
            GearImageLoad.getSingleton(getActivity())
                    .load(R.mipmap.xtx, mIvHeadPortrait);
        }

    }

    private void syncData() {
        // Asynchronous: the result reaches bindUserView later, which is why that method checks
        // getView first. onError is empty, so a failed sync leaves the previous values on screen.
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean data) {
                bindUserView(data);
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    private void bindUserView(UserBean newUserBean) {
        // Returns early when the callback lands after the fragment's view is gone, or when no user
        // data came back.
        if (getView() == null || newUserBean == null) return;
        // An empty name leaves the text view as it was instead of blanking it.
        if (!StringUtil.isEmpty(newUserBean.name)) {
            mTvMyName.setText(newUserBean.name);
        }
        // Amounts are stored as whole numbers divided by 100 and rounded to two places, for
        // example money 12345 gives 12345 / 100.00 = 123.45, shown as "123.45". The 100.00 literal
        // forces floating-point division, so 5 becomes 0.05 rather than 0.
        mTvMyPrice.setText(StringUtil.roundByScale(newUserBean.totalMoney() / 100.00, 2));
        mTvToUpPick.setText(StringUtil.roundByScale(newUserBean.money / 100.00, 2));
        mTvGivePick.setText(StringUtil.roundByScale(newUserBean.bonusMoney / 100.00, 2));

        //头部刷新显示
        if (newUserBean.avatar != null) {
            // The error image is set on the shared loader before load, so a failed avatar download
            // falls back to the default avatar.
            GearImageLoad.getSingleton(getActivity())
                    .setErrorResId(R.mipmap.xtx);
            GearImageLoad.getSingleton(getActivity())
                    .load(newUserBean.avatar, mIvHeadPortrait);
        } else {
            //如果头像url为空，则显示默认头像
            GearImageLoad.getSingleton(getActivity())
                    .load(R.mipmap.xtx, mIvHeadPortrait);
        }
    }

    @OnClick({R.id.iv_head_portrait, R.id.ll_pay, R.id.ll_soil_shopping, R.id.iv_my_setting,
            R.id.ll_local_scan, R.id.rl_mapping, R.id.rl_my_red_packet, R.id.rl_pubish,
            R.id.rl_my_publish, R.id.rl_my_reply, R.id.rl_my_collect, R.id.rl_my_attention,
            R.id.tv_notlogin, R.id.ll_offline_scan, R.id.rl_settings, R.id.ll_scan, R.id.rl_resume})
    public void onViewClicked(View view) {
        // Most cases start the login screen when no user is logged in and otherwise the feature
        // itself; ll_local_scan, iv_my_setting and rl_settings open without that check.
        switch (view.getId()) {
            case R.id.ll_scan:
                if (!AccountDataRepository.instance().isLogin())
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                else {
                    startActivity(new Intent(getActivity(), ApplyActivity.class));
                }
                break;
            case R.id.ll_pay: //支付
                if (!AccountDataRepository.instance().isLogin())
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                else
                    startActivity(FinanceActivity.startIntent(getActivity()));
                break;
            case R.id.ll_local_scan:
                startActivity(new Intent(getActivity(), LocalNetWorkActivity.class));
                break;
            case R.id.ll_soil_shopping:
                if (!AccountDataRepository.instance().isLogin())
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                else
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://shop.company.example/"));
                break;
            case R.id.iv_head_portrait: //个人信息详情
                if (!AccountDataRepository.instance().isLogin())
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                else
                    startActivity(AccountUpdateActivity.startIntent(getActivity()));
                break;
            case R.id.tv_notlogin://个人信息详情
                if (!AccountDataRepository.instance().isLogin())
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                else
                    startActivity(AccountUpdateActivity.startIntent(getActivity()));
                break;
            case R.id.iv_my_setting: //设置
                startActivity(SettingsActivity.startIntent(getActivity()));
                break;
            case R.id.ll_offline_scan://离线扫描，先确定管理员
                // A null admin list sends the user to the login screen whatever the login state; a
                // non-null list always ends in SelectSiteActivity or the admin dialog.
                List<AdminBean> admins = OfflinDateManager.getInstance().getAdmins();
                if (admins != null) {
                    if (AccountDataRepository.instance().isLogin()) {
                        if (AccountDataRepository.instance().getApplyTokenBean() != null) {
                            // The numeric user id is compared as a string with each admin's
                            // userId, for example user_id 42 matches an admin whose userId is
                            // "42". The first match loads that admin's data and opens site
                            // selection directly, and the return skips the dialog.
                            int user_id = AccountDataRepository.instance().getApplyTokenBean().user_id;
                            for (AdminBean b : admins) {
                                if (b.userId.equals(String.valueOf(user_id))) {
                                    OfflinDateManager.getInstance().getSingleAdminData(b.userId);
                                    SelectSiteActivity.startSelectSiteActivity(getActivity(), b);
                                    return;
                                }
                            }
                            // No admin matched the current user, so the user chooses one by hand.
                            showAdmin(admins);
                        } else {
                            showAdmin(admins);
                        }
                    } else {
                        showAdmin(admins);
                    }
                } else {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                }
                break;
            case R.id.rl_pubish:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/publish"));
                }
                break;
            case R.id.rl_my_publish:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/mypublish"));
                }
                break;
            case R.id.rl_my_reply:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));

                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/mycomment"));
                }
                break;
            case R.id.rl_my_red_packet:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    // The address is built from BaseURL.APPLY_URL with a client-side route and a
                    // type=member query, unlike the fixed addresses in the other cases.
                    String url = BaseURL.APPLY_URL + "/#/apply/redEnvelope?type=member";
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", url));
                }
                break;
            case R.id.rl_mapping:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/member/invitation"));
                }
                break;
            case R.id.rl_my_collect:
                //我的收藏
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/mycollect"));
                }
                break;
            case R.id.rl_settings:
                startActivity(SettingsActivity.startIntent(getActivity()));
                break;
        }
    }


    /**
     * Called only from the offline-scan case with a non-null list; an empty list gives a dialog
     * with no rows.
     */
    public void showAdmin(List<AdminBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_admin_select, null);
        RecyclerView admin = (RecyclerView) view.findViewById(R.id.rv_admin);
        admin.setHasFixedSize(true);
        admin.setLayoutManager(new LinearLayoutManager(getActivity()));
        final Dialog dialog = builder.create();
        // The content view is installed after show() because AlertDialog sets up its own content
        // while being shown, and that setup would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog window work with the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        BaseQuickAdapter<AdminBean, BaseViewHolder> adminAdapter = new BaseQuickAdapter<AdminBean, BaseViewHolder>
                (R.layout.item_admin_select, list) {
            @Override
            protected void convert(BaseViewHolder helper, final AdminBean item) {
                helper.setText(R.id.tv_admin_name, item.userName);
                // Picking a row does what a matched admin does in onViewClicked, loading that
                // admin's data and opening site selection, then closes the dialog.
                helper.setOnClickListener(R.id.ll_onclick, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OfflinDateManager.getInstance().getSingleAdminData(item.userId);
                        SelectSiteActivity.startSelectSiteActivity(NewMineFragment.this.getActivity(), item);
                        dialog.dismiss();
                    }
                });
            }
        };
        admin.setAdapter(adminAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when this page is the visible tab, so hidden pages do not sync.
        if (getUserVisibleHint())
            syncData();
    }

    @Subscribe
    public void onEventMainThread(PaySucceedEvent event) {
        GearLog.e(TAG, "PayResultEvent");
        // Syncs after a successful payment only once the view has been refreshed, so new balances
        // appear without leaving the page.
        if (event.isSucceed && isLogin == 1)
            syncData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed fragment and from
        // keeping it referenced.
        EventBus.getDefault().unregister(this);
    }
}
