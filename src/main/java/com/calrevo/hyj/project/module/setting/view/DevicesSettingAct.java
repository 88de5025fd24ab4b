/*
 * Device settings screen that shows a switch persisted as the "voice" preference and rows that
 * open Bluetooth search, camera network setup and a wagon connection dialog. Only accounts whose
 * mobile number is in a fixed list also see a row for choosing the server environment.
 * onInitialize relies on the bound views already being set and reads the stored preferences to set
 * their state. Every tappable row goes to click, which dispatches on view id. The wagon dialog
 * reads and writes the stored IP and port through AccountDataRepository's cache and hands them to
 * the WagonSocket singleton.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.NetworkSettingActivity;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.wagon.newwagon.WagonSocket;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DevicesSettingAct extends HYJActivity {
    /**
     * Returns an explicit intent for this screen; the caller is the one that starts it.
     */
    public static Intent startDevicesSettingAct(Context context) {
        Intent intent = new Intent(context, DevicesSettingAct.class);
        return intent;
    }

    /**
     * Assigned by the view binder; the four view fields are null before bind and after unbind.
     */
    RelativeLayout rl_title;

    Switch sv;

    LinearLayout switchingEnvironment;
    TextView mEnv;

    @Override
    public int getLayoutResId() {
        return R.layout.act_devices_setting;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {

        // The stored value defaults to 1 when absent, so a new install shows the switch on. Any
        // positive value counts as on, and zero or less as off.
        int voice = (int) SharedPreferencesUtils.getInstance().get("voice", 1);

        if (voice > 0) {
            sv.setChecked(true);
        } else {
            sv.setChecked(false);
        }

        // The listener is attached after setChecked above, so the initial state is not written
        // back. Each toggle stores 1 or 0.
        sv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtils.getInstance().set("voice", 1);
                } else {
                    SharedPreferencesUtils.getInstance().set("voice", 0);
                }
            }
        });

        /**
         * 切换环境
         */

        if (AccountDataManager.getInstance().getUserInfo() != null) {
            // String.valueOf turns the mobile into text, so it is matched against the list as
            // strings; an equal entry makes the environment row visible.
            String mobile = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
            List<String> list = new ArrayList<>();
            list.add("13800000001");
            list.add("13800000002");
            list.add("13800000003");
            list.add("13800000004");
            list.add("13800000005");
            list.add("13800000006");
            list.add("13800000007");

            // The loop stops at the first match. With no match, the row keeps whatever visibility
            // the layout gives it.
            for (String item : list) {
                if (mobile.equals(item)) {

                    if (switchingEnvironment != null) {
                        switchingEnvironment.setVisibility(View.VISIBLE);

                      // The stored environment defaults to 0. Only 2 shows the pre-release label,
                      // so 0 or any other value is shown as production.
                      int  env = (int) SharedPreferencesUtils.getInstance().get("getENVInfo", 0);
                        if (env == 2) {
                            mEnv.setText("当前环境: 预发布环境");
                        } else {
                            mEnv.setText("当前环境: 正式环境");
                        }
                        break;
                    }
                }
            }


        }
    }

    /**
     * Held as a field because the OK and cancel listeners in showPassWordHint dismiss it. It is
     * assigned after those listeners are created but before any tap can reach them.
     */
    Dialog dialog;

    /**
     * Single entry point for every click wired by the view binder; ids with no case are ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_switching_environment:
                // The item order fixes the positions: 0 is production and 1 is pre-release. The
                // same list supplies the name shown in the toast.
                List<String> list = new ArrayList<>();
                list.add("正式环境");
                list.add("预发布环境");
                new SuperDialog.Builder(DevicesSettingAct.this).setRadius(10)
                        .setTitle("切换环境")
                        .setItems(list, getResources().getColor(R.color.blue), Gravity.TOP, new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                // Production is stored directly under "getENVInfo". The
                                // pre-release branch instead goes through SettingManager.envCut(2)
                                // and updates the label after a 2000 ms delay behind a progress
                                // dialog. Either way, the toast says the change takes effect after
                                // restarting the app.
                                if (position == 0) {
                                    SharedPreferencesUtils.getInstance().set("getENVInfo", 0);
                                    mEnv.setText("当前环境: 正式环境");

                                    ToastUtils.showToast("已切换到" + list.get(position) + ",重启APP后生效!");
                                } else {
                                    SettingManager.getInstance().envCut(2);

                                    showProgressDialog("切换中");

                                    // The Handler is created on the thread handling the click, so
                                    // the runnable runs back on that thread's looper, where
                                    // touching views is allowed.
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgressDialog();

                                                    mEnv.setText("当前环境: 预发布环境");
                                                    ToastUtils.showToast("已切换到" + list.get(position) + ",重启APP后生效!");
                                                }
                                            }, 2000);
                                }
                            }
                        })
                        .setNegativeButton("取消", null).build();
                break;
            case R.id.rl_booth:
                startActivity(new Intent(getActivity(), NewSearchBluetoothActivity.class));
                break;
            case R.id.rl_camera_connect:
                startActivity(new Intent(getActivity(), NetworkSettingActivity.class));
                break;
            case R.id.rl_wagon:
                showPassWordHint();
                break;
            case R.id.rv_back:
                finish();
                break;
        }
    }


    /**
     * Opens a dialog to enter the wagon IP and port. The fields are prefilled with the last stored
     * values, or with empty strings when the repository or its cache is unavailable.
     */
    public void showPassWordHint() {
        String wagon_ip = "";
        String wagon_port = "";
        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
            wagon_ip = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_ip", "");
            wagon_port = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_port", "");
        }
        final String finalIp = wagon_ip;
        final String finalPort = wagon_port;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_wagon_connect, null); //从布局中获取
        final EditText etIp = (EditText) view.findViewById(R.id.et_ip);
        final EditText etPort = (EditText) view.findViewById(R.id.et_port);
        etIp.setText(finalIp);
        etPort.setText(finalPort);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvClear = (TextView) view.findViewById(R.id.tv_clear);
        //对确定按钮操作
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even when the input is rejected below.
                dialog.dismiss();
                String ip = etIp.getText().toString();
                String port = etPort.getText().toString();

                // An empty IP or port does nothing. A port that is not an integer, e.g. "80a",
                // returns silently at the parse.
                if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(port)) {
                    int portNum;
                    try {
                        portNum = Integer.parseInt(port);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A live connection is dropped before connecting to the new address. In both
                    // branches the values are stored only after connect is called, and the port is
                    // stored as the raw text typed.
                    if (WagonSocket.getInstance().isConnected()) {
                        WagonSocket.getInstance().disconnect();
                        WagonSocket.getInstance().connect(ip, portNum);
                        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_ip", ip);
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_port", port);
                        }
                    } else {
                        WagonSocket.getInstance().connect(ip, portNum);
                        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_ip", ip);
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_port", port);
                        }
                    }
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show must come before setContentView on the window, as the existing comment says.
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts bring up the soft keyboard.
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的后面
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
