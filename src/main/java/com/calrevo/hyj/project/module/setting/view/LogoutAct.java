/*
 * Account deletion screen that shows the logged-in mobile; its close button opens a dialog where
 * an SMS code is requested and entered. A six-digit code goes to the presenter for verification.
 * On success, the screen checks a binding through isBindWX, unbinds when one is reported, and then
 * asks the presenter to clear the account. The clear-account callback registered in initData wipes
 * local account data, the auth header and user info, notifies other parts of the app through
 * EventBus and a broadcast, and returns to the main page. The presenter is created before initView
 * and initData because both go through it.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.al.open.SplitEditTextView;
import com.baidubce.util.StringUtils;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.help.VerificationCodeHelper;
import per.sue.gear2.net.ApiConnectionFactory;

public class LogoutAct extends HYJActivity {

    TextView mTvAccount;

    Button mBtnClose;

    RelativeLayout mRvBack;
    /**
     * Created first in onInitialize; code requests, verification and deletion callbacks all run
     * through it.
     */
    AccountLoginPresenter presenter;

    public static Intent startIntent(Context context) {
        return new Intent(context, LogoutAct.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_logout;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        presenter = new AccountLoginPresenter(this);
        initView();
        initData();
    }

    private void initData() {
        if (presenter != null) {

            // Both callbacks dismiss the progress dialog started before deletion. onSuccess always
            // treats the account as deleted. onError does the same only when the returned message
            // equals the success text "注销成功"; otherwise it shows a failure toast and leaves local
            // data untouched.
            presenter.setClearAccount(new AccountLoginPresenter.OnUserClearAccount() {
                @Override
                public void onSuccess(String msg) {
                    dismissProgressDialog();

                    ToastUtils.showToast("注销成功");

                    // Cleanup order: stored data first, then the Authorization header is set to
                    // empty so later requests carry no token, then the login event and broadcast
                    // go out, then cached user info is cleared. Last, the main page replaces this
                    // screen.
                    AccountDataRepository.instance().clearAllData();

                    ApiConnectionFactory.getInstance().addHead("Authorization", "");
                    EventBus.getDefault().post(new LoginEvent(0x1));
                    getActivity().sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                    AccountDataManager.getInstance().clearUserInfo();

                    MainActivity.startMainPage(getActivity(), 3);
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    dismissProgressDialog();

                    if ("注销成功".equals(msg)) {
                        ToastUtils.showToast(msg);
                    } else {
                        ToastUtils.showToast("注销失败，请联系客服!");
                        return;
                    }

                    AccountDataRepository.instance().clearAllData();

                    ApiConnectionFactory.getInstance().addHead("Authorization", "");
                    EventBus.getDefault().post(new LoginEvent(0x1));
                    getActivity().sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                    AccountDataManager.getInstance().clearUserInfo();

                    MainActivity.startMainPage(getActivity(), 3);
                    finish();

                }
            });
        }
    }

    /**
     * Created for each dialog in closeAccount and used by getCode to limit how often codes can be
     * requested.
     */
    VerificationCodeHelper codeHelper;

    private void initView() {

        // Requires a logged-in user: getUserInfo must be non-null when this screen opens.
        String mobile = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
        mTvAccount.setText("注销账号:  " + mobile);

        mRvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeAccount();
            }
        });

    }

    private void closeAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_close_account, null); //从布局中获取
        final SplitEditTextView code = (SplitEditTextView) view.findViewById(R.id.splitEdit);

        final TextView sendSmsView = (TextView) view.findViewById(R.id.tv_send_sms);
        TextView clearView = (TextView) view.findViewById(R.id.tv_clear);
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);

        // A new helper is created for every dialog and tied to the send-code view, which it
        // disables while waiting.
        codeHelper = new VerificationCodeHelper(getApplication(), sendSmsView);
        final Dialog dialog = builder.create();
        // show comes before setContentView, per the existing comment. The soft-input mode opens
        // the keyboard for the code field and pans the window instead of resizing it.
        dialog.show();
        dialog.getWindow().setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的后面
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        sendSmsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    String mobile = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
                    getCode(mobile);
                }
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (AccountDataManager.getInstance().getUserInfo() == null) {
                    ToastUtils.showToast("请先登录!");
                    return;
                }

                String mobile = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
                String smsCode = code.getText().toString();

                // The code must be exactly six characters. An empty code, a code of any other
                // length, or a missing presenter stops here with the same toast.
                if (StringUtil.isEmpty(smsCode) || smsCode.length() != 6 || presenter == null) {
                    ToastUtils.showToast("请输入6位验证码!");
                    return;
                }
                presenter.verifyCode(mobile, "logout", smsCode, "1");
            }
        });

        // On a verification failure, only a toast is shown and the dialog stays open. On success,
        // the progress dialog starts; the clear-account callbacks in initData dismiss it.
        presenter.setOnNewLoginApplyListener(new AccountLoginPresenter.OnNewLoginApplyListener() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast("验证码错误!");
            }

            @Override
            public void onSucceed(String msg) {

                showProgressDialog("账号注销中...");
                clearAccount();
            }
        });

    }

    /**
     * Rejects an empty mobile first. It requests a code only when codeHelper allows it and then
     * disables the send view; otherwise it shows a wait toast.
     */
    public void getCode(String mobile) {

        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.showToast("手机号为空!");
            return;
        }

        if (codeHelper.canGetCode()) {
            presenter.sendCode(mobile, "logout", true);
            codeHelper.notEnableCodeView();

        } else {
            ToastUtils.showToast("请稍等...");

        }
    }


    /**
     * Deletion runs in up to three network steps: isBindWX, then unBindWX only when the first step
     * returns a non-empty result, then clearAccount with the mobile. Errors in either binding step
     * still fall through to clearAccount, so a binding failure does not block deletion. With no
     * presenter or no user info, nothing is requested.
     */
    private void clearAccount() {

        if (presenter != null) {


            UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
            if (userInfo != null) {
                presenter.isBindWX("3", String.valueOf(userInfo.getId()), null, new ApiResult() {
                    @Override
                    public void onSucceed(String result) {
                        // 绑定了  解绑
                        if (!StringUtil.isEmpty(result)) {
                            presenter.unBindWX("3", String.valueOf(userInfo.getId()), new ApiResult() {
                                @Override
                                public void onSucceed(String result) {
                                    presenter.clearAccount(String.valueOf(userInfo.getMobile()));
                                }

                                @Override
                                public void onError(Throwable error) {
                                    presenter.clearAccount(String.valueOf(userInfo.getMobile()));

                                }
                            });
                        } else {
                            presenter.clearAccount(String.valueOf(userInfo.getMobile()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        presenter.clearAccount(String.valueOf(userInfo.getMobile()));
                    }
                });

            }
        }
    }
}
