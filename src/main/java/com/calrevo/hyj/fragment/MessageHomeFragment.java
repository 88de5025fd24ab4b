/*
 * Shows the message tab, switching between a login prompt and a conversation list hosted in
 * imContentFL. onInitialize sets the title, initializes the IM manager and registers for EventBus
 * login events, which flip the two containers. When the tab becomes visible with no list attached,
 * refreshView picks the container from the stored token. refreshMessage then attaches a
 * ConversationFragment once both the account and IM sessions are logged in, and sets isLogin.
 * onDestroy unregisters and detaches the unread-count hookup.
 */
package com.calrevo.hyj.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.qcloud.ui.activity.ConversationFragment;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.im.QimManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.utils.ToastUtils;

/**
 * 消息页面
 */

public class MessageHomeFragment extends HYJFragment {

    TextView titleBarTV;
    String title;
    /**
     * 0 until a ConversationFragment has been attached, then 1; once it is 1, setUserVisibleHint
     * stops rebuilding the view.
     */
    private int isLogin = 0;

    @Bind(R.id.imContentFL)
    FrameLayout imContentFL;
    @Bind(R.id.noLoginLL)
    View noLoginLL;
    private ConversationFragment mConversationFragment;
    @Bind(R.id.btn_inits)
    Button mBtnInits;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_home;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        titleBarTV = (TextView) getView().findViewById(R.id.titleBarTV);
        // The title comes from a "title" argument; without one the layout's text stays.
        if (null != getArguments() && getArguments().getString("title") != null) {
            titleBarTV.setText(getArguments().getString("title"));
        }
        QimManager.getInstance().initialize(getContext());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mConversationFragment != null) {
            mConversationFragment.removeTotalUnreadNum();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Net effect: a logout shows the prompt and any other event shows the conversation
        // container; the first and third branches do the same thing.
        if (!event.isLoginOut() && getUserVisibleHint()) {
            noLoginLL.setVisibility(View.GONE);
            imContentFL.setVisibility(View.VISIBLE);
        } else if (event.isLoginOut()) {
            noLoginLL.setVisibility(View.VISIBLE);
            imContentFL.setVisibility(View.GONE);
        } else if (!event.isLoginOut()) {
            noLoginLL.setVisibility(View.GONE);
            imContentFL.setVisibility(View.VISIBLE);

        }
    }

    private void refreshView() {
        if (AccountDataRepository.instance().getTokenBean() == null) {
            noLoginLL.setVisibility(View.VISIBLE);
            imContentFL.setVisibility(View.GONE);
        } else {
            noLoginLL.setVisibility(View.GONE);
            imContentFL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 需要加上getActivity() != null
        if (isVisibleToUser && getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        }
        // noLoginLL is null until the views are bound, so a visibility change that arrives earlier
        // is skipped.
        if (isVisibleToUser && isLogin == 0 && noLoginLL != null) {
            refreshView();
            refreshMessage();
        }

    }

    /**
     * 刷新消息
     */
    private void refreshMessage() {
        if (AccountDataRepository.instance().isLogin() && QimManager.getInstance().isLogin()) {
            // setTotalUnreadNum receives the host cast to MainActivity, so this path assumes that
            // host.
            mConversationFragment = new ConversationFragment().setTotalUnreadNum(((MainActivity) getActivity()));
            // commitAllowingStateLoss lets the replace run even after the activity has saved its
            // state, at the cost of the change not being kept in that saved state.
            getChildFragmentManager().beginTransaction().replace(R.id.imContentFL, mConversationFragment).commitAllowingStateLoss();
            isLogin = 1;
        }
    }

    @OnClick(R.id.noticeMessageTV)
    public void onNoticeMessageTVClicked() {
        ToastUtils.showError("待开发", getActivity());
    }

    @OnClick(R.id.projectMessageTV)
    public void onProjectMessageTVClicked() {

    }

    @OnClick(R.id.privateMessageTV)
    public void onPrivateMessageTVClicked() {

    }


    @OnClick(R.id.toLoginBtn)
    public void onViewClicked() {
        // Opens the login screen without a target url.
        Intent i = NewAccountLoginActivity.startIntent(getActivity());
        startActivity(i);
    }

    /**
     * 登录QIM
     */
    private void loadQIM() {
        clearNotification();
        // After IM login the transaction is posted to imContentFL, so it runs later on the main
        // thread; an exception there is caught and leaves isLogin at 0.
        QimManager.getInstance().login(new QimManager.QimLoginCallback(getContext(), getChildFragmentManager()) {
            @Override
            public void loginAfter() {
                mConversationFragment = new ConversationFragment().setTotalUnreadNum(((MainActivity) getActivity()));
                if (mConversationFragment != null && getActivity() != null && imContentFL != null) {
                    imContentFL.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getChildFragmentManager().beginTransaction().replace(R.id.imContentFL, mConversationFragment).commitAllowingStateLoss();
                                isLogin = 1;
                            } catch (Exception e) {
                            }

                        }
                    });

                }
            }
        });
    }

    private void clearNotification() {
        if (getActivity() != null) {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels every notification of the app, then those shown through MiPushClient.
            notificationManager.cancelAll();
            // 小米推送
            MiPushClient.clearNotification(getContext().getApplicationContext());
        }
    }
}
