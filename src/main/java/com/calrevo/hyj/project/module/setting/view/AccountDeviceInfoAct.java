/*
 * Shows one device's name, login time, place and login method, taken from the extras
 * AccountDeviceAct puts on the intent, and lets the user log that device out after SMS code
 * verification. initView fills the views and wires the remove button to a confirmation. The
 * positive choice opens the code dialog in closeAccount. A verified code leads to clearAccount,
 * which sends the stored ids to loginOut and, on success, returns RESULT_OK so the list screen
 * reloads.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.al.open.SplitEditTextView;
import com.baidubce.util.StringUtils;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.help.VerificationCodeHelper;

//设备信息
public class AccountDeviceInfoAct extends HYJActivity {
    TextView deviceName;
    TextView loginTime;
    TextView address;
    TextView loginDevice;
    RelativeLayout back;
    Button loginOut;
    LinearLayout out;
    /**
     * Created once in onInitialize, before initView, so every dialog and code request on this
     * screen uses the same instance.
     */
    private AccountLoginPresenter loginPresenter;
    /**
     * Rebuilt for each code dialog around that dialog's send view; getCode relies on it being set.
     */
    VerificationCodeHelper codeHelper;
    Integer id;
    /**
     * Holds the ids passed to loginOut. initView adds id here, so the list gains one entry per
     * initView call.
     */
    List<Integer> ids = new ArrayList();

    @Override
    public int getLayoutResId() {
        return R.layout.act_account_device_info;
    }


    @Override
    public void onInitialize(Bundle bundle) {
        loginPresenter = new AccountLoginPresenter(this);
        initView();
    }

    private void initView() {
        // The id defaults to 0 when the extra is absent, and that 0 is still added to ids.
        id = getIntent().getIntExtra("id", 0);
        ids.add(id);
        String name = getIntent().getStringExtra("deviceName");
        String time = getIntent().getStringExtra("loginTime");
        String add = getIntent().getStringExtra("address");
        String device = getIntent().getStringExtra("loginDevice");
        deviceName.setText(name);
        loginTime.setText(time);
        address.setText(add);
        loginDevice.setText(device);
        // This literal must match exactly the fallback label AccountDeviceAct assigns to unknown
        // login_type values. A change on either side stops this row from hiding.
        if ("APP 其它登录".equals(device)) {
            loginDevice.setVisibility(View.GONE);
        }
        // isShow is true for the device this app runs on, so its remove section is hidden. An
        // absent extra counts as false, and the section is shown.
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        if (!isShow) {
            out.setVisibility(View.VISIBLE);
        } else {
            out.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device name read from the intent appears in the confirmation message; only
                // the positive button goes on to closeAccount.
                new SuperDialog.Builder(AccountDeviceInfoAct.this)
                        .setRadius(10)
                        .setTitle("温馨提示")
                        .setMessage("确认移除" + name + "的设备吗？移除设备后，账号在该设备将被登出。")
                        .setPositiveButton("移除",
                                ContextCompat.getColor(getApplicationContext(), R.color.blue),
                                new SuperDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClick(View v) {
                                        closeAccount();
                                    }
                                }).setNegativeButton("取消",
                                ContextCompat.getColor(getApplicationContext(), R.color.gray),
                                new SuperDialog.OnClickNegativeListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).build();
            }
        });
    }

    /**
     * 验证后移除该设备
     */
    private void closeAccount() {

        // Uses the same dialog layout and wiring as the list screen's removal dialog, but a
        // verified code logs out only the ids held in ids.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_close_account, null);
        SplitEditTextView code = dialogView.findViewById(R.id.splitEdit);
        TextView tvSendSms = dialogView.findViewById(R.id.tv_send_sms);
        TextView tvClear = dialogView.findViewById(R.id.tv_clear);
        TextView tvCancel = dialogView.findViewById(R.id.tv_ok);
        tvCancel.setText("取消");
        tvClear.setText("确定");
        codeHelper = new VerificationCodeHelper(getApplication(), tvSendSms);
        final Dialog dialog = builder.create();
        dialog.show();
        // Set after show() so the inflated layout becomes the dialog's body. The flag and
        // soft-input settings let the keyboard open for the code field.
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginPresenter != null) {
                    String phone = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
                    getCode(phone);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountDataManager.getInstance().getUserInfo() != null) {
                    String phone = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
                    String codeString = code.getText().toString();
                    // verifyCode is called only with exactly six characters and an existing
                    // presenter; anything else only shows the prompt toast.
                    if (StringUtil.isEmpty(codeString) || codeString.length() != 6 || loginPresenter == null) {
                        ToastUtils.showToast("请输入6位验证码!");
                    } else {
                        loginPresenter.verifyCode(phone, "login", codeString, "1");
                    }
                } else {
                    ToastUtils.showToast("请先登录!");
                }
            }
        });
        // A correct code dismisses the dialog before the progress dialog appears and clearAccount
        // starts; a wrong one only shows a toast.
        loginPresenter.setOnNewLoginApplyListener(new AccountLoginPresenter.OnNewLoginApplyListener() {
            @Override
            public void onError(String msg) {
                ToastUtils.showToast("验证码错误!");
            }

            @Override
            public void onSucceed(String a) {
                dialog.dismiss();
                showProgressDialog("移除中...");
                clearAccount();
            }
        });
        // If sending the SMS code fails, the message from the callback is shown and the send view
        // is re-enabled so the user can request again. The success callback does nothing.
        loginPresenter.setOnErrorMSG(new AccountLoginPresenter.onSMSCallback() {
            @Override
            public void onSucceed(String msg, int type) {

            }

            @Override
            public void onError(int statusCode, String msg, int type) {
                ToastUtils.showToast(msg);
                if (codeHelper != null) {
                    codeHelper.enableCodeView();
                }
            }
        });
    }

    public void getCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号为空!");
        } else {
            // Sends a code only when codeHelper allows a new request, then calls notEnableCodeView
            // on the send view. Otherwise a wait toast is shown.
            if (codeHelper.canGetCode()) {
                loginPresenter.sendCode(phone, "login", false);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showToast("请稍等...");
            }
        }
    }

    public void clearAccount() {
        if (loginPresenter != null) {
            // Both callbacks dismiss the progress dialog that was started after verification.
            loginPresenter.loginOut(ids, new AccountLoginPresenter.OnResult() {
                @Override
                public void onSuccess(String s) {
                    dismissProgressDialog();
                    Intent intent = new Intent();
                    // RESULT_OK is what the list screen's launcher waits for before reloading. On
                    // failure this screen stays open and shows a toast.
                    setResult(Activity.RESULT_OK, intent);
                    AccountDeviceInfoAct.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    ToastUtils.showToast("移除失败!");
                }
            });
        }
    }

}
