/*
 * Shows the account screen: either a logged-out panel, or a panel with the user's name, phone and
 * avatar, plus rows that open account, finance, feedback, help and invitation screens.
 * onInitialize sets the title, registers with EventBus and calls refreshView, and each LoginEvent
 * posted later calls refreshView again. refreshView picks the panel from the login state held by
 * AccountDataRepository, shows any cached UserBean at once, then asks the repository to sync and
 * rebinds when fresh data arrives. Rows that need an account send a logged-out user to the login
 * screen instead.
 */
package com.calrevo.hyj.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.AboutAcivity;
import com.calrevo.hyj.activity.FeedbackActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.AccountUpdateActivity;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.module.finance.activity.FinanceActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.utils.APPUtils;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.widget.CircleImageView;

public class MineFragment extends HYJFragment {
    @Bind(R.id.toUserInfoLL)
    LinearLayout toUserInfoLL;
    @Bind(R.id.toMineInformationLL)
    LinearLayout toMineInformationLL;
    @Bind(R.id.toFinanceLL)
    LinearLayout toFinanceLL;
    @Bind(R.id.toCertifiedLL)
    LinearLayout toCertifiedLL;
    @Bind(R.id.toFeedbackLL)
    LinearLayout toFeedbackLL;
    @Bind(R.id.toHelpLL)
    LinearLayout toHelpLL;
    @Bind(R.id.toTestH5LL)
    LinearLayout toTestH5LL;
    /**
     * The view binder does not bind this field; onInitialize looks it up itself, so it is null
     * until then and unbind does not clear it.
     */
    TextView titleBarTV;
    @Bind(R.id.toVersionLL)
    LinearLayout toVersionLL;
    @Bind(R.id.toSettingLL)
    LinearLayout toSettingLL;

    /**
     * Shows the version label, which is filled in once in onInitialize.
     */
    @Bind(R.id.versionTV)
    TextView versionTV;

    @Bind(R.id.avatarIV)
    CircleImageView avatarIV;
    @Bind(R.id.nameTV)
    TextView nameTV;
    @Bind(R.id.mobileTV)
    TextView mobileTV;
    /**
     * infoLL and noLoginLL are the two panels that refreshView switches between, making one
     * visible and hiding the other.
     */
    @Bind(R.id.infoLL)
    View infoLL;

    @Bind(R.id.noLoginLL)
    View noLoginLL;
    @Bind(R.id.toInvite)
    LinearLayout mToInvite;

    @Override
    public void onInitialize(@Nullable Bundle state) {
        // Relies on getView() returning the inflated layout when onInitialize runs; the title bar
        // view comes from that layout.
        titleBarTV = (TextView) getView().findViewById(R.id.titleBarTV);
        // The title comes from the fragment's arguments under the key title. With no arguments or
        // no such entry, the layout's own text is kept.
        if (null != getArguments() && null != getArguments().getString("title")) {
            titleBarTV.setText(getArguments().getString("title"));
        }
        // EventBus refuses a second registration of the same subscriber, so this check keeps a
        // repeated onInitialize from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The format string inserts the version name that APPUtils reports for the hosting
        // activity.
        versionTV.setText(String.format("版本更新(当前版本: %s)", APPUtils.getAppVersionName(getActivity())));
        refreshView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onInitialize so the bus stops delivering LoginEvents to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toUserInfoLL,
            R.id.toMineInformationLL,
            R.id.toFinanceLL,
            R.id.toCertifiedLL,
            R.id.toFeedbackLL,
            R.id.toHelpLL,
            R.id.toTestH5LL,
            R.id.toVersionLL,
            R.id.toSettingLL,
            R.id.toInvite})
    public void onViewClicked(View view) {
        // Each branch that needs an account checks the login state at click time. The same row
        // therefore opens either the login screen or its target screen, depending on whether the
        // user is logged in when tapping.
        switch (view.getId()) {
            case R.id.toUserInfoLL:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(AccountUpdateActivity.startIntent(getActivity()));
                }
                break;
            case R.id.toMineInformationLL:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    // The invite row opens the same activity; only the url extra differs.
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/mypublish?_bid=101"));
                }
                break;
            case R.id.toFinanceLL:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(FinanceActivity.startIntent(getActivity()));
                }
                break;
            // This row and the version and setting rows only show an error toast and open no
            // screen.
            case R.id.toCertifiedLL:
                ToastUtils.showError("暂未完成", getActivity());
                break;
            case R.id.toFeedbackLL:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(FeedbackActivity.startIntent(getActivity()));
                }
                break;
            case R.id.toHelpLL:
                startActivity(AboutAcivity.startIntent(getActivity()));
                break;
            case R.id.toVersionLL:
                ToastUtils.showError("暂未完成", getActivity());
                break;
            case R.id.toSettingLL:
                ToastUtils.showError("待完成", getActivity());
                break;
            case R.id.toInvite:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(MineInformationActivity.startIntent(getActivity()).putExtra("url", "https://wap.company.example/member/invitation"));
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        refreshView();
    }

    private void refreshView() {
        // Views may already be unbound when a LoginEvent arrives
        if (null == getView() || null == noLoginLL) return;
        // The login state is read fresh from the repository each time and is not kept in the
        // fragment.
        if (!AccountDataRepository.instance().isLogin()) {
            noLoginLL.setVisibility(View.VISIBLE);
            infoLL.setVisibility(View.GONE);
        } else {
            noLoginLL.setVisibility(View.GONE);
            infoLL.setVisibility(View.VISIBLE);

            // A cached UserBean is shown right away so the panel has content while syncData waits.
            // If none is cached, the fields keep their earlier or layout text until the sync
            // returns.
            if (null != AccountDataRepository.instance().getUserBean()) {
                bindUserView(AccountDataRepository.instance().getUserBean());
            }

            // A sync runs on every refresh while logged in, so each LoginEvent also starts a new
            // fetch. A sync error leaves whatever is already shown.
            syncData();
        }
    }

    private void syncData() {
        // The anonymous listener holds the fragment until the repository calls back.
        // bindUserView's null check covers a callback that arrives after the views were unbound.
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean userBean) {
                bindUserView(userBean);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void bindUserView(UserBean userBean) {
        // Views may already be unbound when the async user data arrives
        if (null == getView() || null == nameTV) return;
        // userBean must be non-null here. refreshView checks this for the cached bean, while the
        // sync callback passes whatever the repository returns.
        nameTV.setText(userBean.name);
        mobileTV.setText(String.format("电话: %s", userBean.mobile));
        // Loads the avatar image into the circular view through GearImageLoad, using the hosting
        // activity as the context.
        GearImageLoad.getSingleton(getActivity()).load(userBean.avatar, avatarIV);
    }
}
