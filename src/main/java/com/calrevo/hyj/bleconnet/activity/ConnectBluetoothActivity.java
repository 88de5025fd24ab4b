package com.calrevo.hyj.bleconnet.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevo.hyj.bleconnet.BtUtil;
import com.calrevo.hyj.bleconnet.WagonBalance;
import com.calrevo.hyj.bleconnet.adapter.SearchBleAdapter;
import com.calrevo.hyj.utils.ToastUtil;

/**
 * Wagon balance (truck scale) search screen: lists the paired Bluetooth devices and the ones
 * found by discovery; the tapped one is connected through {@link WagonBalance}. On success the
 * screen closes with result {@link #RESULT_WAGON_BALANCE} and "status" 1; back closes with the
 * same result and "status" 1 when a balance is connected, 3 when not.
 */
public class ConnectBluetoothActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public static final int RESULT_WAGON_BALANCE = 10021;
    private static final int STATUS_CONNECTED = 1;
    private static final int STATUS_NOT_CONNECTED = 3;

    private BluetoothAdapter bluetoothAdapter;
    private SearchBleAdapter searchBleAdapter;
    private TextView tvStatus;
    private ListView listView;
    private ProgressDialog progressDialog;
    /** True while a connect runs, so a second tap does not start another one. */
    private boolean connecting;

    /**
     * @param model the device kind; 1, the wagon balance, is the one kind connected here
     */
    public static Intent startIntent(Context context, int model) {
        Intent intent = new Intent(context, ConnectBluetoothActivity.class);
        intent.putExtra("model", model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        searchBleAdapter = new SearchBleAdapter(this, null);
        listView.setAdapter(searchBleAdapter);
        listView.setOnItemClickListener(this);
        refresh();
    }

    /** Title bar with a back link, a status line (tap to switch Bluetooth on) and the list. */
    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), dp(12), dp(12), dp(12));
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setTextColor(Color.rgb(0x3d, 0x8c, 0xfd));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = new TextView(this);
        title.setText("连接地磅");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        tvStatus = new TextView(this);
        tvStatus.setPadding(dp(12), dp(8), dp(12), dp(8));
        tvStatus.setTextColor(Color.DKGRAY);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bluetoothAdapter != null && !BtUtil.isOpen(bluetoothAdapter)) {
                    try {
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } catch (RuntimeException e) {
                        ToastUtil.show(ConnectBluetoothActivity.this, "无法开启蓝牙", Toast.LENGTH_SHORT);
                    }
                } else {
                    refresh();
                }
            }
        });
        root.addView(tvStatus);

        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Lists the paired devices and starts a new discovery; with Bluetooth off it only says so. */
    private void refresh() {
        if (bluetoothAdapter == null) {
            tvStatus.setText("本机不支持蓝牙");
            return;
        }
        if (!BtUtil.isOpen(bluetoothAdapter)) {
            tvStatus.setText("系统蓝牙已关闭,点击开启");
            return;
        }
        for (BluetoothDevice device : BtUtil.getBondedDevices(bluetoothAdapter)) {
            searchBleAdapter.addDevices(device);
        }
        tvStatus.setText("正在搜索地磅…");
        BtUtil.searchDevices(bluetoothAdapter);
    }

    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BtUtil.registerBluetoothReceiver(receiver, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BtUtil.unregisterBluetoothReceiver(receiver, this);
        BtUtil.cancelDiscovery(bluetoothAdapter);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    refresh();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                tvStatus.setText(searchBleAdapter.getCount() > 0 ? "搜索完成,点击设备连接" : "未找到设备,点击重新搜索");
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && !TextUtils.isEmpty(nameOf(device))) {
                    searchBleAdapter.addDevices(device);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BluetoothDevice device = searchBleAdapter.getItem(position);
        if (device == null || connecting) {
            return;
        }
        connecting = true;
        BtUtil.cancelDiscovery(bluetoothAdapter);
        String name = nameOf(device);
        progressDialog = ProgressDialog.show(this, null, "正在连接 " + (TextUtils.isEmpty(name) ? "未知设备" : name) + "…", true, false);
        WagonBalance balance = WagonBalance.getInstance();
        balance.setContext(getApplicationContext());
        // The listener must be in place before connecting: WagonBalance calls it unchecked.
        balance.setResultWagonBalance(new WagonBalance.ResultWagonBalance() {
            @Override
            public void getWeight(int weight) {
            }

            @Override
            public void connect(final boolean isSuccess) {
                // GATT callbacks arrive on a binder thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConnectResult(device, isSuccess);
                    }
                });
            }
        });
        balance.clearIndex();
        balance.boothConnect(device);
    }

    private void onConnectResult(BluetoothDevice device, boolean isSuccess) {
        if (!connecting || isFinishing()) {
            return;
        }
        connecting = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (isSuccess) {
            searchBleAdapter.setConnectedDeviceAddress(device.getAddress());
            ToastUtil.show(this, "地磅已连接", Toast.LENGTH_SHORT);
            finishWithStatus(STATUS_CONNECTED);
        } else {
            ToastUtil.show(this, "连接地磅失败,请重试!", Toast.LENGTH_SHORT);
        }
    }

    private void finishWithStatus(int status) {
        Intent data = new Intent();
        data.putExtra("status", status);
        setResult(RESULT_WAGON_BALANCE, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (connecting) {
            return;
        }
        finishWithStatus(WagonBalance.getInstance().isConnect() ? STATUS_CONNECTED : STATUS_NOT_CONNECTED);
    }
}
