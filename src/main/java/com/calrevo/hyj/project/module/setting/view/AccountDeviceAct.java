/*
 * Lists the devices logged in to the current account, marks this phone's entry and moves it to the
 * top, and lets the user remove every other device or open one device's detail page. onInitialize
 * reads the ANDROID_ID, builds the list in init and loads it with getData. getData parses the JSON
 * into accountDevices, which clearAccount later reads to pick the ids to log out. Removing the
 * other devices runs a dialog that sends and checks a 6-digit SMS code before clearAccount calls
 * loginOut and reloads. Detail pages open through deviceDetailLauncher, and a RESULT_OK reply from
 * one triggers another getData.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.open.SplitEditTextView;
import com.baidubce.util.StringUtils;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.project.module.setting.bean.AccountDevice;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.help.VerificationCodeHelper;

//账户设备
public class AccountDeviceAct extends HYJActivity {

    /**
     * These views are filled by AccountDeviceAct$$ViewBinder, so they are package-visible for the
     * binder to assign.
     */
    RecyclerView mDevices;
    Button mBtnRemoveDevices;
    TextView mTvNumber;
    RelativeLayout mBack;
    /**
     * This device's ANDROID_ID. A list entry counts as this device when its machine_uuid equals
     * this value, both for the row badge and in getOtherDeviceIds.
     */
    private String androidID;
    /**
     * getData creates this presenter again on every call. closeAccount, getCode and clearAccount
     * use whichever instance was created last, so getData must have run before the removal dialog
     * is used.
     */
    private AccountLoginPresenter loginPresenter;
    /**
     * Set anew in each closeAccount for that dialog's send view; getCode dereferences it, so
     * getCode may only run after closeAccount.
     */
    VerificationCodeHelper codeHelper;
    /**
     * Replaced wholesale on each successful load and then reordered in place; clearAccount reads
     * it to choose which ids to log out.
     */
    List<AccountDevice> accountDevices;
    private BaseQuickAdapter<AccountDevice, BaseViewHolder> mAdapter;
    /**
     * Starts AccountDeviceInfoAct. A RESULT_OK reply, which that screen sends after removing a
     * device, reloads the list.
     */
    private ActivityResultLauncher<Intent> deviceDetailLauncher;

    @Override
    public int getLayoutResId() {
        return R.layout.act_account_device;
    }

    /**
     * Only builds the intent; the caller is responsible for starting it.
     */
    public static Intent startAccountDeviceAct(Context context) {
        Intent intent = new Intent(context, AccountDeviceAct.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity reaches STARTED. Any other result code, such as a plain
        // back press, leaves the list unchanged.
        deviceDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        getData();
                    }
                });
    }


    @Override
    public void onInitialize(Bundle bundle) {
        // Read before init and getData because both the row binding and the reordering compare
        // machine_uuid against it.
        androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        init();
        getData();
    }

    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDevices.setLayoutManager(linearLayoutManager);
        // init runs before getData, so the adapter starts from accountDevices before any server
        // data has arrived; rows appear once getData calls setNewData.
        mDevices.setAdapter(mAdapter = new BaseQuickAdapter<AccountDevice, BaseViewHolder>(R.layout.rv_item_device, accountDevices) {
            @Override
            protected void convert(BaseViewHolder holder, AccountDevice item) {
                String level1 = item.machine_detail;
                holder.setText(R.id.machine_detail,level1 );
                String loginType = "";
                // Maps login_type 1, 2 and 3 to the code, password and third-party labels. Any
                // other value, including 0, gets the fallback label, which AccountDeviceInfoAct
                // checks in order to hide its login-method row.
                switch (item.login_type) {
                    case 1:
                        loginType = "APP 验证码登录";
                        break;
                    case 2:
                        loginType = "APP 密码登录";
                        break;
                    case 3:
                        loginType = "APP 第三方登录";
                        break;
                    default:
                        loginType = "APP 其它登录";
                }
                // For example, login_type 2 with login time T shows the password label, then " .
                // ", then T.
                holder.setText(R.id.login_type_time, loginType + " . " + item.login_time);
                // The badge is toggled in both branches because a recycled row keeps whatever
                // visibility a previous item set.
                if (androidID.equals(item.machine_uuid)) {
                    holder.getView(R.id.tv_native_machine).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_native_machine).setVisibility(View.GONE);
                }
                // loginType is reassigned inside the switch, so the click listener captures this
                // unchanging copy instead.
                String finalLoginType = loginType;
                holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AccountDeviceAct.this.getContext(), AccountDeviceInfoAct.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("deviceName", item.machine_detail);
                        intent.putExtra("loginTime", item.login_time);
                        // An empty address is sent as the unknown-location label, so the detail
                        // page shows a placeholder instead of a blank.
                        if (StringUtil.isEmpty(item.address)) {
                            intent.putExtra("address", "未知地点");
                        } else {
                            intent.putExtra("address", item.address);
                        }
                        intent.putExtra("loginDevice", finalLoginType);
                        // isShow is true only for this device's own row. The detail page then
                        // hides its remove section, so this device cannot remove itself from
                        // there.
                        if (androidID.equals(item.machine_uuid)) {
                            intent.putExtra("isShow", true);
                        } else {
                            intent.putExtra("isShow", false);
                        }
                        deviceDetailLauncher.launch(intent);
                    }
                });

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Asks for confirmation first. Only the positive button goes on to the SMS check in
        // closeAccount; the negative one does nothing more.
        mBtnRemoveDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SuperDialog.Builder(AccountDeviceAct.this)
                        .setRadius(10)
                        .setTitle("温馨提示")
                        .setMessage("确认移除本机之外的所有设备吗？移除后这些设备将需要重新登录。")
                        .setPositiveButton("移除",
                                ContextCompat.getColor(getApplicationContext(), R.color.blueDark),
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

    public void getData() {
        // A fresh presenter is created on each load, and the removal dialog registers its verify
        // listener on this newest instance.
        loginPresenter = new AccountLoginPresenter(this);
        loginPresenter.getDevices(new AccountLoginPresenter.OnResult() {
            @Override
            public void onSuccess(String o) {
                // An empty response, a null or empty parsed list, or no devices returns early. The
                // count text, button state and rows from the previous load then stay as they were.
                if (StringUtil.isEmpty(o)) {
                    return;
                }
                accountDevices = GsonUtil.jsonToList(o, AccountDevice.class);
                if (accountDevices == null || accountDevices.isEmpty()) {
                    return;
                }
                // Size is checked before the reorder, which never changes it. For example, one
                // device disables the button and two or more enable it. The null check covers the
                // case where the view field has already been cleared.
                if (accountDevices.size() > 1) {
                    if (mBtnRemoveDevices != null) {
                        mBtnRemoveDevices.setEnabled(true);
                    }

                } else {
                    if (mBtnRemoveDevices != null) {
                        mBtnRemoveDevices.setEnabled(false);
                    }

                }
                // 本机排在列表首位
                AccountDevice nativeDevice = null;
                // Only the first entry matching this device is moved, so [A, N, B] with N matching
                // becomes [N, A, B]. Without a match the server order is kept.
                for (AccountDevice item : accountDevices) {
                    if (androidID.equals(item.machine_uuid)) {
                        nativeDevice = item;
                        break;
                    }
                }
                if (nativeDevice != null) {
                    accountDevices.remove(nativeDevice);
                    accountDevices.add(0, nativeDevice);
                }
                // The count includes this device, so three entries show three.
                mTvNumber.setText("当前账号已登录" + accountDevices.size() + "台设备");
                if (mAdapter != null) {
                    mAdapter.setNewData(accountDevices);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * 移除其他设备
     */
    private void closeAccount() {

        // Builds a custom AlertDialog around the SMS code layout. The verify listener registered
        // at the end keeps a reference to this dialog so that a correct code can close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_close_account, null);
        SplitEditTextView code = dialogView.findViewById(R.id.splitEdit);
        TextView tvSendSms = dialogView.findViewById(R.id.tv_send_sms);
        TextView tvClear = dialogView.findViewById(R.id.tv_clear);
        // In this layout the view with id tv_ok serves as the cancel button and tv_clear as the
        // confirm button, so both get new labels.
        TextView tvCancel = dialogView.findViewById(R.id.tv_ok);
        tvCancel.setText("取消");
        tvClear.setText("确定");
        codeHelper = new VerificationCodeHelper(getApplication(), tvSendSms);
        final Dialog dialog = builder.create();
        dialog.show();
        // The content view is set after show() so the inflated layout replaces the dialog's whole
        // body. Clearing FLAG_ALT_FOCUSABLE_IM and requesting a visible soft input let the
        // keyboard open for the code field, panning the window rather than resizing it.
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number comes from the stored user info at click time, not from any
                // field on screen.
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
                    // The code must be exactly six characters, so entering five digits only shows
                    // the prompt toast. The same toast appears when no presenter exists, and in
                    // both cases nothing is sent.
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
        // A wrong code only shows a toast and keeps the dialog open for another try. A correct
        // code closes the dialog, shows the progress dialog and starts clearAccount, whose
        // callbacks dismiss that progress.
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
    }

    public void getCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号为空!");
        } else {
            // canGetCode gates repeat requests. After sending, notEnableCodeView is called on the
            // send view; a request made while not allowed only shows a wait toast.
            if (codeHelper.canGetCode()) {
                loginPresenter.sendCode(phone, "login", true);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showToast("请稍等...");
            }
        }
    }

    public void clearAccount() {
        if (loginPresenter != null) {
            // Ids are taken from the last loaded list. For example, if this device is u1 and the
            // entries are (4,u1), (9,u2) and (12,u3), the request sends [9, 12].
            List<Integer> deviceIds = getOtherDeviceIds(accountDevices, androidID);
            loginPresenter.loginOut(deviceIds, new AccountLoginPresenter.OnResult() {
                @Override
                public void onSuccess(String s) {
                    // On success the list is reloaded from the server, so the rows, count and
                    // button state reflect the removal. On failure the current list stays and only
                    // a toast is shown.
                    dismissProgressDialog();
                    getData();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    ToastUtils.showToast("移除失败!");
                }
            });
        }
    }

    /**
     * 获取不是当前设备的id
     */
    public List<Integer> getOtherDeviceIds(List<AccountDevice> devices, String nativeDeviceId) {
        // Every entry whose machine_uuid differs from nativeDeviceId is kept, in list order. An
        // entry with a null machine_uuid counts as another device, and every entry carrying this
        // device's uuid is excluded.
        List<Integer> ids = new ArrayList<>();
        for (AccountDevice item : devices) {
            if (!nativeDeviceId.equals(item.machine_uuid)) {
                ids.add(item.id);
            }
        }
        return ids;
    }


}
