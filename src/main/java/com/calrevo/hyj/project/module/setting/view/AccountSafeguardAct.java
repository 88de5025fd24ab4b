/*
 * Shows the account security screen for the logged-in user and binds or unbinds a WeChat account
 * through a switch. onInitialize creates the AccountLoginPresenter and then calls init, which
 * fills in the phone number, asks the presenter whether WeChat is bound and sets click listeners
 * on the switch and rows. Binding runs from a dialog to UMShareAPI WeChat authorization, then
 * presenter.accountLogin, then presenter.bindWXLogin, then getWXInfo. A progress dialog opens at
 * the start and is closed in the callbacks that end the chain. The user is read from
 * AccountDataManager on each use, and an EventBus string message refreshes the phone after a
 * number change.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.AccountPwdUpdateAct;
import com.calrevo.hyj.project.module.account.view.AccountSMSAct;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.bean.BindWXInfo;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.help.VerificationCodeHelper;

public class AccountSafeguardAct extends HYJActivity{

    /**
     * These view fields have package access because AccountSafeguardAct$$ViewBinder assigns them
     * from layout ids; they are null before binding and after unbind.
     */
    TextView mTvIphone;

    Switch mSwitch;
    RelativeLayout mRvBack;
    /**
     * Created in onInitialize before init runs, because isBind and getWXInfo do nothing while it
     * is null.
     */
    AccountLoginPresenter presenter;
    RelativeLayout rl_update_phone;

    TextView mTvWXName;
    RelativeLayout rl_update_pwd;
    RelativeLayout rl_clear_account;

    VerificationCodeHelper codeHelper;
    /**
     * Only builds the Intent; the caller has to start it.
     */
    public static Intent startAccountSafeguardAct(Context context) {
        return new Intent(context, AccountSafeguardAct.class);
    }
    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onInitialize from failing; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new AccountLoginPresenter(this);
        init();
    }


    public void init() {
        // The phone number and the bind-state query need a user; listeners are set either way, and
        // each checks login again when clicked.
        if (AccountDataManager.getInstance().getUserInfo() != null) {
            UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
            mTvIphone.setText(userInfo.getMobile() + "");
            isBind();
        }
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Switch toggles itself before its click listener runs, so isChecked is the new
                // state: checked means the user asked to bind, unchecked means unbind.
                if (mSwitch != null) {
                    if (mSwitch.isChecked()) {
                        bindDialog();
                    } else {
                        unBindDialog();
                    }
                }
            }
        });

        mRvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        rl_update_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to the login screen instead of the change-phone dialog.
                if (AccountDataManager.getInstance().getUserInfo() == null){
                    startActivity(UserLoginAct.startUserLoginAct(getContext()));
                }else {
                    showDialog();
                }
            }
        });

        rl_update_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountPwdUpdateAct.startAccountPwdUpdateAct(getContext()));
            }
        });


        rl_clear_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showClearDialog();
            }
        });

    }

    /**
     * Account removal opens LogoutAct only when a user is logged in; otherwise it shows a login
     * prompt.
     */
    private void showClearDialog() {
        if (AccountDataManager.getInstance().getUserInfo() == null) {
            ToastUtils.showToast("请先登录!");
        } else {
            startActivity(LogoutAct.startIntent(getActivity()));
        }
    }

    private void bindDialog() {
        new SuperDialog.Builder(this)
                .setRadius(10)
                .setTitle("温馨提示")
                .setMessage("是否要绑定微信账号？")
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View view) {
                        UserInfo userInfo = AccountDataManager
                                .getInstance().getUserInfo();
                        if (userInfo == null) {
                            // The click has already turned the switch on, so it is turned back off
                            // when nobody is logged in.
                            if (mSwitch != null) mSwitch.setChecked(false);
                            ToastUtils.showToast("请先登录!");
                            return;
                        }
                        showProgressDialog("绑定中。。。");
                        // The mobile number is carried through wxLogin into bindWXLogin as the
                        // account to attach WeChat to.
                        wxLogin(String.valueOf(userInfo.getMobile()));
                    }
                })
                .setNegativeButton("取消", null).build();
    }

    private void unBindDialog() {
        new SuperDialog.Builder(this)
                .setRadius(10)
                .setTitle("温馨提示")
                .setMessage("是否要解绑微信账号？")
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View view) {
                        showProgressDialog("解除绑定中。。。");
                        UserInfo userInfo = AccountDataManager.
                                getInstance().getUserInfo();
                        presenter.unBindWX("3", String.valueOf(userInfo.getId()), new ApiResult() {
                            @Override
                            public void onSucceed(String resultJson) {
                                dismissProgressDialog();
                                // On success only the shown WeChat name is cleared; the switch was
                                // already turned off by the click that opened this dialog.
                                mTvWXName.setText("");
                                ToastUtils.showShort("解除绑定成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                ToastUtils.showShort("解除绑定失败");
                            }
                        });

                    }
                })
                .setNegativeButton("取消", null).build();
    }


    /**
     * Sets the switch from the server's answer: a non-empty result counts as bound and also loads
     * the WeChat name, while an empty result counts as unbound.
     */
    public void isBind() {
        if (presenter != null) {
            UserInfo userInfo = AccountDataManager
                    .getInstance().getUserInfo();
            presenter.isBindWX("3", String.valueOf(userInfo.getId()), null, new ApiResult() {
                @Override
                public void onSucceed(String resultJson) {
                    if (mSwitch != null) {
                        if (!StringUtil.isEmpty(resultJson)) {
                            mSwitch.setChecked(true);
                            getWXInfo();
                        } else mSwitch.setChecked(false);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Error code -4 turns the switch off without a message; any other error shows
                    // its message and leaves the switch as it was.
                    if (((GearException) e).getCode() == -4) {
                        if (mSwitch != null)
                            mSwitch.setChecked(false);
                    } else ToastUtils.showShort(e.getMessage());
                }
            });
        }

    }

    /**
     * Loads the bound WeChat details, parses them into BindWXInfo and shows the name. Both
     * callbacks close the progress dialog, which is how a successful bind ends its dialog.
     */
    public void getWXInfo() {
        if (presenter != null) {
            UserInfo userInfo = AccountDataManager
                    .getInstance().getUserInfo();
            presenter.getBindInfo("4", String.valueOf(userInfo.getId()), null, new ApiResult() {
                @Override
                public void onSucceed(String resultJson) {
                    dismissProgressDialog();
                    BindWXInfo bindInfo = GsonUtil.GsonToBean(resultJson, BindWXInfo.class);
                    if (mTvWXName != null) mTvWXName.setText(bindInfo.getReal_wx_open_name());
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                }
            });
        }


    }


    /**
     * Asks UMShareAPI for the user's WeChat profile. On completion the openid is first tried as a
     * login: success means that WeChat account is already tied to an account, and error code -3
     * leads to binding it to this mobile number.
     */
    private void wxLogin(String mobile) {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // The openid and display name come from the profile map under these keys and are
                // both passed to bindWXLogin.
                String openId = map.get("openid");
                String wxOpenName = map.get("name");

                if (presenter != null) {

                    presenter.accountLogin("3", openId, new ApiResult() {
                        @Override
                        public void onSucceed(String resultJson) {
                            dismissProgressDialog();
                            // The switch is turned back off because this WeChat account is already
                            // bound.
                            mSwitch.setChecked(false);
                            ToastUtil.show(getContext(), "微信已经绑定过", 0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only code -3 goes on to bindWXLogin; any other code just closes the
                            // progress dialog.
                            if (((GearException) e).getCode() == -3) {
                                ToastUtil.show(getContext(), "登录成功", 0);
                                presenter.bindWXLogin("3", openId, mobile, wxOpenName, new ApiResult() {
                                    @Override
                                    public void onSucceed(String resultJson) {
                                        // The progress dialog is closed by getWXInfo's callbacks,
                                        // not here.
                                        getWXInfo();
                                        mSwitch.setChecked(true);
                                        ToastUtils.showShort("绑定成功");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissProgressDialog();
                                        mSwitch.setChecked(false);
                                        ToastUtils.showShort(e.getMessage());
                                    }
                                });
                            } else dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Every authorization failure closes the dialog and resets the switch. An empty
                // message ends silently, a message containing "2008" gets a fixed toast, and other
                // messages are shown as they are.
                dismissProgressDialog();
                mSwitch.setChecked(false);
                if (StringUtil.isEmpty(t.getMessage())) {
                    return;
                } else if (t.getMessage().contains("2008")) {
                    ToastUtils.showShort("没有安装微信");

                } else
                    ToastUtils.showShort(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancelling authorization resets the switch, since the click had already turned
                // it on.
                dismissProgressDialog();
                mSwitch.setChecked(false);
                ToastUtils.showShort("用户取消绑定");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onInitialize so the destroyed activity gets no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //    接收更换手机号成功后的消息
    @Subscribe
    public void onEventMainThread(String msg) {
        // With plain @Subscribe the handler runs on the thread that posted; only the "updatePhone"
        // message is handled, and the number is re-read from AccountDataManager.
        if ("updatePhone".equals(msg)) {
            if (mTvIphone != null && AccountDataManager.getInstance().getUserInfo() != null){
                mTvIphone.setText("" + AccountDataManager.getInstance().getUserInfo().getMobile());
            }
        }
    }
    /**
     * The layout must contain every id that AccountSafeguardAct$$ViewBinder requires, or binding
     * fails.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.act_account_safeguard;
    }

    /**
     * Asks whether to change the phone number; confirming opens AccountSMSAct, and cancelling does
     * nothing more.
     */
    public void showDialog() {
        SuperDialog.OnClickPositiveListener positiveListener = new SuperDialog.OnClickPositiveListener() { //按钮1监听
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountSMSAct.class);
                // The current mobile and index 5 are passed as the "mobile" and "index" extras
                // that AccountSMSAct receives.
                intent.putExtra("mobile", AccountDataManager.getInstance().getUserInfo().getMobile() + "");
                intent.putExtra("index",5);
                startActivity(intent);
            }

        };
        SuperDialog.OnClickNegativeListener negativeListener = new SuperDialog.OnClickNegativeListener() {  //按钮2监听
            @Override
            public void onClick(View v) {
            }

        };
        SuperDialog.Builder builder = new SuperDialog.Builder(this)
                .setRadius(10).setTitle("修改提示").setMessage("是否修改当前手机号？")
                .setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark), positiveListener)
                .setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark), negativeListener);
        builder.build();
    }

}
