/*
 * Drives a phone-number and SMS-code screen whose behaviour is chosen by the int extra "index".
 * That value picks the code type sent to the server, the title text, and where the user goes once
 * the code checks out. Clicks funnel into click, which validates input and then either requests a
 * code through getCode or verifies one through VerificationSms. Results come back through three
 * presenter listeners installed in initListener, which open the next screen, run a WeChat bind,
 * post a LoginEvent or finish. codeHelper owns the enabled state of the send-code view, and index
 * can be rewritten by the bind-status check.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baidubce.util.StringUtils;
import com.luozm.captcha.Captcha;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.account.view.AccountRegisterAct;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.help.UserVerificationCodeHelper;

/*
 * 发送短信
 */
public class UserSMSAct extends HYJActivity {

    /**
     * Written by UserSMSAct$$ViewBinder and nulled on unbind, which is why these fields are
     * package-private.
     */
    Button btnNext;
    TextView tvSendSms;
    EditText etSms;
    EditText etPhone;
    TextView tvTitle;

    /**
     * Limits code requests: getCode rejects a request while canGetCode is false and disables the
     * send view after each request, and some presenter callbacks enable it again.
     */
    UserVerificationCodeHelper codeHelper;
    AccountLoginPresenter presenter;
    //手机号码
    String mobileSMS;
    //微信id
    String openId;
    /**
     * Forwarded with openId to UserRegisterAct when registration follows the code check.
     */
    String iconUrl;
    String name;
    /**
     * Scenario selector from the intent, defaulting to 0, used by getCode and VerificationSms. 1
     * is login, 2 and 7 register, 3 bind, 4 forgetPwd, and 5 and 6 changeMobile; any other value
     * requests and verifies no code.
     */
    int index;

    /**
     * Returns a bare intent; callers add the index, mobile, openId and iconUrl extras that
     * onInitialize reads.
     */
    public static Intent startUserSMSAct(Context context) {
        return new Intent(context, UserSMSAct.class);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.act_user_send_sms;
    }

    @Override
    public void onInitialize(Bundle bundle) {
        // initListener at the end dereferences presenter, so the presenter must be created first.
        presenter = new AccountLoginPresenter(this);
        codeHelper = new UserVerificationCodeHelper(getApplication(), tvSendSms);
        // The mobile extra goes into mobileSMS, but click reads the number from etPhone. mobileSMS
        // is only used as the fallback number in the WeChat bind after verification.
        index = getIntent().getIntExtra("index", 0);
        mobileSMS = getIntent().getStringExtra("mobile");
        openId = getIntent().getStringExtra("openId");
        iconUrl = getIntent().getStringExtra("iconUrl");
        // Only the bind scenario relabels the title and button; every other index keeps the
        // layout's text.
        if (index == 3) {
            tvTitle.setText("绑定手机号码");
            btnNext.setText("手机一键绑定");
        }
        initListener();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // The number must be exactly 11 characters. An empty, shorter or longer entry
                // shows a toast and returns before any request is made.
                if (etPhone == null || etPhone.getText() == null || StringUtil.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号!");
                    etPhone.requestFocus();
                    return;
                }
                String mobile = etPhone.getText().toString();
                // For forgetPwd the number is first checked with isRegister. Its OnIsRegister
                // success callback then calls getCode, so an unregistered number never gets a
                // code.
                if (index == 4) {
                    if (presenter != null) {
                        showProgressDialog("加载中...");
                        presenter.isRegister(mobile);
                    }
                } else {
                    // All other scenarios request the code at once and move focus to the code
                    // field.
                    getCode(mobile);
                    etSms.requestFocus();
                }
                break;
            case R.id.rv_back:
                finish();
                break;
            case R.id.btn_next:
                // The code is verified only when both fields pass VerificationData.
                if (VerificationData()) {
                    VerificationSms(etPhone.getText().toString(), etSms.getText().toString());
                }
                break;
        }
    }

    /**
     * Applies the same 11-character rule as sending, plus a non-empty code; the code's length is
     * not checked.
     */
    private boolean VerificationData() {
        if (etPhone == null || etPhone.getText() == null || StringUtil.isEmpty(etPhone.getText().toString()) || etPhone.getText().toString().length() != 11) {
            ToastUtils.showToast("请输入正确的手机号和验证码!");
            etPhone.requestFocus();
            return false;
        }
        if (etSms == null || etSms.getText() == null || StringUtil.isEmpty(etSms.getText().toString())) {
            ToastUtils.showToast("请检查输入的手机号码和验证码!");
            etSms.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * The parameter shadows the mobileSMS field, and the anonymous callback below captures the
     * parameter, not the field.
     */
    public void getCode(String mobileSMS) {
        if (!StringUtils.isEmpty(mobileSMS)) {
            // canGetCode is false while the previous request's countdown runs, so repeated taps
            // only get a toast.
            if (!codeHelper.canGetCode()) {
                ToastUtils.showToast("请稍等.");
                return;
            }
            if (index == 1) {
                presenter.sendCode(mobileSMS, "login", true);
            } else if (index == 2 || index == 7) {
                presenter.sendCode(mobileSMS, "register", true);
            } else if (index == 3) {
                // The bind scenario first asks isBindWX. Its success path only shows the
                // already-bound dialog and sends no code.
                presenter.isBindWX("3", "", mobileSMS, new ApiResult() {
                    @Override
                    public void onSucceed(String result) {
                        showDialog(mobileSMS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        GearException e1 = (GearException) e;
                        // -4 sends a bind code and keeps index at 3. -3 sends a register code
                        // through sendCodeUser and sets index to 7, so later verification and
                        // callbacks follow the register path. Any other code just shows the
                        // message.
                        if (e1.getCode() == -4) {
                            presenter.sendCode(mobileSMS, "bind", false);
                            index = 3;
                        } else if (e1.getCode() == -3) {
                            presenter.sendCodeUser(mobileSMS, "register", false);
                            index = 7;
                        } else {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
            } else if (index == 4) {
                presenter.sendCode(mobileSMS, "forgetPwd", true);
            } else if (index == 5) {
                presenter.sendCode(mobileSMS, "changeMobile", false);
            } else if (index == 6) {
                presenter.sendCode(mobileSMS, "changeMobile", false);
            }
            // Runs right after the request is issued, before any result arrives, including in the
            // bind scenario where isBindWX may still decide not to send.
            codeHelper.notEnableCodeView();
        } else {
            ToastUtils.showToast("手机号为空");
        }
    }

    /**
     * Verifies the typed code using the same type string getCode used for this index. The last
     * argument is "1" for login and bind and "0" otherwise. Only login and bind show a progress
     * dialog.
     */
    private void VerificationSms(String mobile, String code) {
        if (index == 2 || index == 7) {
            presenter.verifyCode(mobile, "register", code, "0");
        } else if (index == 1) {
            if (presenter != null) {
                showProgressDialog("登录中...");
                if (presenter != null) {
                    presenter.verifyCode(mobile, "login", code, "1");
                }
            }
        } else if (index == 3) {
            if (presenter != null) {
                showProgressDialog("绑定中...");
                if (presenter != null) {
                    presenter.verifyCode(mobile, "bind", code, "1");
                }
            }
        } else if (index == 4) {
            presenter.verifyCode(mobile, "forgetPwd", code, "0");
        } else if (index == 5) {
            presenter.verifyCode(mobile, "changeMobile", code, "0");
        } else if (index == 6) {
            presenter.verifyCode(mobile, "changeMobile", code, "0");
        }
    }

    /**
     * Called once from onInitialize, after the presenter exists.
     */
    public void initListener() {

        // Receives the result of the isRegister check made for forgetPwd.
        presenter.setOnIsRegister(new AccountLoginPresenter.OnIsRegister() {
            @Override
            public void onSuccess(String mobile, String content) {
                dismissProgressDialog();
                getCode(mobile);
            }

            @Override
            public void onError(String mobile, Throwable throwable) {
                dismissProgressDialog();
                // Error code -4 gets a fixed not-registered message; all other errors show the
                // throwable's own message.
                if (((GearException) throwable).getCode() == -4) {
                    ToastUtils.showShort("该用户未注册或者已注销!");
                } else {
                    ToastUtils.showShort(throwable.getMessage());
                }
            }
        });
        //获取验证码回调
        presenter.setOnErrorMSG(new AccountLoginPresenter.onSMSCallback() {

            // The index argument comes from the presenter and differs from the activity's field,
            // which is read as UserSMSAct.this.index; the branches mix both. Example: after
            // isBindWX returned -3 the field is 7, so the first branch opens UserRegisterAct with
            // index 7. An argument of 2 sends index 2 instead.
            @Override
            public void onSucceed(String mobile, int index) {
                // Any exception thrown by the branches below is caught and ignored.
                try {
                    // An argument of 10 opens the captcha dialog, whose success sends a forgetPwd
                    // code; the branches below are still evaluated.
                    if (index == 10) {
                        dialogCaptcha(mobile);
                    }
                    if (index == 2 || UserSMSAct.this.index == 7) {
                        Intent intent = new Intent(getContext(), UserRegisterAct.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("openId", openId);
                        intent.putExtra("name", name);
                        intent.putExtra("iconUrl", iconUrl);
                        if (index == 2) {
                            intent.putExtra("index", 2);
                        } else {
                            intent.putExtra("index", UserSMSAct.this.index);
                        }
                        startActivity(intent);
                        if (codeHelper != null)
                            codeHelper.enableCodeView();
                        finish();
                    } else if (index == 4) {
                        Intent intent = UserResetAct.startUserResetAct(getContext());
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        finish();
                    } else if (index == 5 && UserSMSAct.this.index == 5) {
                        Intent intent = AccountRegisterAct.startAccountRegisterAct(getContext());
                        intent.putExtra("index", 6);
                        startActivity(intent);
                    } else if (UserSMSAct.this.index == 6) {
                        //换绑修改
                        presenter.updatePhoneNumber(mobile, String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile()));
                    } else if (UserSMSAct.this.index == 7) {
                        if (index == 7) {
                            if (codeHelper != null)
                                codeHelper.enableCodeView();
                        }
                    }
                } catch (Exception e) {

                }

            }

            // The message is always shown. For code -5 the send view is enabled again if it is
            // still locked, so the user can request another code.
            @Override
            public void onError(int code, String msg, int index) {
                ToastUtils.showShort(msg);
                if (code == -5) {
                    if (codeHelper != null && !codeHelper.canGetCode()) {
                        codeHelper.enableSendCodeView();
                    }
                }
            }
        });
        //验证码验证成功后回调
        presenter.setOnNewLoginApplyListener(new AccountLoginPresenter.OnNewLoginApplyListener() {
            // After successful verification, a non-empty openId triggers bindWXLogin. It uses the
            // number in etPhone when that holds 11 characters, else the mobile extra. Without
            // openId, the headers are refreshed and LoginEvent(0) is posted directly; finish runs
            // in both cases.
            @Override
            public void onSucceed(String info) {
                dismissProgressDialog();
                if (!StringUtil.isEmpty(openId)) {
                    if (etPhone != null && etPhone.getText() != null && !StringUtil.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                        mobileSMS = etPhone.getText().toString();
                    }
                    presenter.bindWXLogin("3", openId, mobileSMS, name, new ApiResult() {
                        @Override
                        public void onSucceed(String result) {
                            //通知微信登录自动绑定成功
                            HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                            // Like the branch without openId, this refreshes headers and posts
                            // LoginEvent(0), but only once the bind reports success.
                            EventBus.getDefault().post(new LoginEvent(0));
                            ToastUtils.showToast("绑定成功");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showToast("绑定失败");
                        }
                    });
                } else {
                    HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                    EventBus.getDefault().post(new LoginEvent(0));
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                // Closes the progress dialog opened for login or bind before showing the error
                // text.
                dismissProgressDialog();
                ToastUtil.show(getContext(), msg, 0);
            }
        });
    }

    //提示该手机号已绑定
    public void showDialog(String mobile) {
        // Both button listeners are empty.
        new SuperDialog.Builder(this)
                .setRadius(10)
                .setTitle("绑定提示")
                .setMessage("手机号码" + mobile + "已绑定\n如要进行该操作请先解绑")
                .setPositiveButton(
                        "确定",
                        getActivity().getResources().getColor(R.color.blueDark),
                        new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                .setNegativeButton(
                        "取消",
                        getActivity().getResources().getColor(R.color.blueDark),
                        new SuperDialog.OnClickNegativeListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).build();
    }


    /**
     * Shows a non-cancelable captcha dialog; passing it sends a forgetPwd code for the given
     * number with the flag false.
     */
    private void dialogCaptcha(String mobileSMS) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_capcha, null);
        final Captcha captcha =  inflate.findViewById(R.id.captCha);

        // The dialog is created without content and shown first; the inflated captcha layout is
        // put into its window at the end.
        final Dialog dialog = builder.create();
        dialog.show();
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                // On success, the dialog is dismissed and the code requested 500 ms later on the
                // main thread; the returned string is the captcha's result message.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                        if (presenter != null) {
                            presenter.sendCode(mobileSMS, "forgetPwd", false);
                        }
                    }
                }, 500);
                return "验证通过";
            }

            @Override
            public String onFailed(int failedCount) {
                // After each failure the captcha is reset one second later for another attempt.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    captcha.reset(false);
                }, 1000);
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                // Reaching the attempt limit closes the dialog without sending any code.
                dialog.dismiss();
                return "验证超过次数";
            }

        });
        // The dialog cannot be cancelled, so it only closes after the captcha is passed or the attempts run out.
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


}
