/*
 * Lets the user find a nearby Bluetooth printer, pair with it and connect, then prints the jobs
 * passed in through the Intent. A receiver registered between onStart and onStop routes discovery,
 * adapter-state and bond-state broadcasts to the BtInterface callbacks, which update the header
 * and fill SearchBleAdapter with filtered devices. Tapping a row shows a pairing-code hint, then a
 * confirm dialog. Confirming connects an already bonded device or starts bonding, whose
 * BOND_BONDED broadcast reaches connectBlt. connectBlt picks POS or CPCL printing through
 * BtManager; failures go through mHandler to an error dialog.
 */
package com.calrevo.hyj.btprint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.BtInterface;
import com.calrevo.hyj.bleconnet.BtUtil;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.PosPrint;
import com.calrevo.hyj.bleconnet.PrintUtil;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.bleconnet.adapter.SearchBleAdapter;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.PrintAllot;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.zhangke.zlog.ZLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙配对搜索
 */
public class NewSearchBluetoothActivity extends HYJActivity implements OnItemClickListener, OnClickListener, BtInterface {

    /**
     * mRvBack, isConnect, boothName, boothAddress and ll_show_connect are package-private because
     * they are assigned only by NewSearchBluetoothActivity$$ViewBinder, not by this class.
     */
    RelativeLayout mRvBack;
    private ListView lv_searchblt;
    private BluetoothAdapter bluetoothAdapter;
    TextView isConnect;
    TextView boothName;
    TextView boothAddress;
    LinearLayout ll_show_connect;
    private TextView tv_title;
    private TextView tv_summary;
    private TextView tv_disconnect;
    private TextView tv_refresh;
    private SearchBleAdapter searchBleAdapter;
    private PrintBean printBean;
    /**
     * The CPCL and POS job lists, newPrints, printBean, allot and config are all read from Intent
     * extras in onInitialize and handed unchanged to BtManager.
     */
    private List<PrintWebBean> printCPCLBeans;
    private List<PrintWebBean> printPOSBeans;
    private int printNumber;
    private String logMsg = "";
    private Config config;
    Dialog dialog;
    /**
     * Debounce window in milliseconds for the bind-confirm button. A confirm at t=10000 sets
     * lastClickTime; a second one at t=11500 differs by 1500 < 2000 and is ignored.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Static, so the debounce also spans separate instances of this activity.
     */
    private static long lastClickTime = 0;
    /**
     * Public static toggle shared with btBondStatusChange. A BOND_BONDED broadcast connects only
     * while it is false, and each such broadcast flips it.
     */
    public static boolean isPrint = false;
    /**
     * Device-name prefixes loaded from the "ble" array of the saved "printDevice" JSON. When the
     * list is empty, btFoundDevice accepts every imaging-class device.
     */
    private List<String> printDevices = new ArrayList<>();
    private PrintAllot allot;
    /**
     * Value 2 selects the PosPrint disconnect path in init; it is replaced by ConnectPrint's
     * connect index before init runs.
     */
    private int printType = 1;
    private List<NewPrints> newPrints;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_searchbooth;
    }

    /**
     * Sets the header for the current adapter state and wires the disconnect button. It relies on
     * tv_title, tv_summary, tv_disconnect and printType having been set first in onInitialize.
     */
    private void init() {
        // Bluetooth off: the header says no printer is connected and invites a tap to turn
        // Bluetooth on. Any printer connection still recorded is torn down.
        if (!BtUtil.isOpen(bluetoothAdapter)) {
            tv_title.setText("未连接蓝牙打印机");
            tv_summary.setText("系统蓝牙已关闭,点击开启");
            // For type 2 the POS link is disconnected only if posConnect reports it connected.
            // Otherwise a stored Tools device is disconnected and then cleared to null.
            if (printType == 2) {
                if (PosPrint.getInstance().posConnect()) {
                    PosPrint.getInstance().disConnect();
                }
            } else {
                if (Tools.getInstan().getDeviceConnectt() != null) {
                    PosPrint.getInstance().disConnect();
                    Tools.getInstan().setDeviceConnect(null);
                }
            }
        } else {
            // BtManager needs the context before getStatus. When it reports a connection, the
            // panel shows the last connected name and address kept in AppInfo.
            BtManager.getInstance().setContext(NewSearchBluetoothActivity.this.getActivity());
            if (BtManager.getInstance().getStatus()) {
                ll_show_connect.setVisibility(View.VISIBLE);
                boothName.setText(AppInfo.btName);
                boothAddress.setText(AppInfo.btAddress);
                tv_disconnect.setVisibility(View.VISIBLE);
            }
        }
        // Registered in both adapter states. After BtManager disconnects, the list is redrawn and
        // the connected panel and button are hidden again.
        tv_disconnect.setOnClickListener(new OnClickListener() {//断开连接
            @Override
            public void onClick(View v) {
                BtManager.getInstance().disConnect();
                searchBleAdapter.notifyDataSetChanged();
                ll_show_connect.setVisibility(View.GONE);
                tv_disconnect.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Views must be found before init, which writes to them immediately.
        lv_searchblt = (ListView) findViewById(R.id.lv_searchblt);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_summary = (TextView) findViewById(R.id.tv_summary);
        tv_disconnect = (TextView) findViewById(R.id.tv_disconnect);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //为listview 设置适配器
        searchBleAdapter = new SearchBleAdapter(NewSearchBluetoothActivity.this, null);
        lv_searchblt.setAdapter(searchBleAdapter);
        // printType must be read before init, because init chooses its disconnect path from it.
        printType = ConnectPrint.getInstance().getConnectIndex();
        init();
        //搜索设备
        searchDeviceOrOpenBluetooth();
        lv_searchblt.setOnItemClickListener(this);
        tv_title.setOnClickListener(this);
        tv_summary.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        // Unchecked casts. A missing extra yields null, which the print methods tolerate by
        // checking for null or empty lists.
        printCPCLBeans = (List<PrintWebBean>) getIntent().getSerializableExtra("printCPCLBean");
        printPOSBeans = (List<PrintWebBean>) getIntent().getSerializableExtra("printPosBean");
        newPrints = (List<NewPrints>) getIntent().getSerializableExtra("newPrints");
        printBean = (PrintBean) getIntent().getSerializableExtra("printBean");
        allot = (PrintAllot) getIntent().getSerializableExtra("allot");
        config = (Config) getIntent().getSerializableExtra("config");
        // Defaults to one copy when the caller passes no count.
        printNumber = getIntent().getIntExtra("printNumber", 1);
        logMsg = getIntent().getStringExtra("log");
        // A non-empty "log" extra means the caller came here after a dropped connection, so a
        // short toast tells the user the printer connection was lost or failed.
        if (!StringUtil.isEmpty(logMsg)) {
            ToastUtil.show(getApplicationContext(), "打印机连接断开或异常!", Toast.LENGTH_SHORT);
        }
        // The shared printing helpers keep this activity as their context, so they are pointed at
        // it on every start.
        Tools.getInstan().setContext(this);
        PosPrint.getInstance().setContext(this);
        ConnectPrint.getInstance().setContext(this);
        // If the stored value is not a JSON object, the JSONException is caught and printDevices
        // stays empty, so name filtering is off.
        String printDevice = (String) SharedPreferencesUtils.getInstance().get("printDevice", "");
        try {
            JSONObject data = new JSONObject(printDevice);
            if (data.has("ble")) {
                JSONArray ble = data.getJSONArray("ble");
                if (ble != null && ble.length() > 0) {
                    for (int i = 0; i < ble.length(); i++) {
                        printDevices.add((String) ble.get(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Back button returns result code 10012, the same code set after a successful connect.
        mRvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(10012);
                finish();
            }
        });
    }

    @Override
    public void btStartDiscovery(Intent intent) {
        tv_title.setText("正在搜索蓝牙设备…");
        // Shows the two pairing codes in a larger size. "配对码:" is 4 characters, so span 4..8
        // covers "0000"; "或者" fills 8..10, so span 10..14 covers "1234".
        SpannableStringBuilder tvs = new SpannableStringBuilder("配对码:0000或者1234");
        tvs.setSpan(new AbsoluteSizeSpan(60), 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvs.setSpan(new AbsoluteSizeSpan(60), 10, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_summary.setText(tvs);
    }

    @Override
    public void btFinishDiscovery(Intent intent) {
        tv_title.setText("搜索完成");
        // The refresh button is hidden when tapped and reappears only after each finished
        // discovery.
        tv_refresh.setVisibility(View.VISIBLE);
    }

    /**
     * 在蓝牙关闭/打开的时候
     */
    @Override
    public void btStatusChanged(Intent intent) {
        // Turning Bluetooth off immediately re-enables it. The STATE_ON broadcast that follows
        // then reaches the second check and starts a new search.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            searchDeviceOrOpenBluetooth();
        }
    }


    /**
     * 获取名称 没有则显示 未知
     *
     * @return
     */
    private String getPrinterName() {
        String printerName = PrintUtil.getDefaultBluetoothDeviceName(this);
        printerName = TextUtils.isEmpty(printerName) ? "未知设备" : printerName;
        return printerName;
    }

    /**
     * Falls back to the "unknown device" label for a null or empty name; used in the bind dialog
     * title.
     */
    private String getPrinterName(String name) {
        String printerName = name;
        printerName = TextUtils.isEmpty(printerName) ? "未知设备" : printerName;
        return printerName;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receiver lives from onStart to onStop, so broadcasts arriving while the activity is
        // stopped are not seen.
        BtUtil.registerBluetoothReceiver(mBtReceiver, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void searchDeviceOrOpenBluetooth() {
        if (BtUtil.isOpen(bluetoothAdapter)) {
            BtUtil.searchDevices(bluetoothAdapter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Discovery is also cancelled on stop so the radio does not keep scanning after leaving
        // the screen.
        BtUtil.unregisterBluetoothReceiver(mBtReceiver, this);
        BtUtil.cancelDiscovery(bluetoothAdapter);
    }

    @Override
    public void btFoundDevice(Intent intent) {
        // 连接的时候,用的是address
        // 地址以C0开头的设备要过滤排除
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Unnamed devices are skipped entirely, since the prefix filter below matches on the name.
        if (bluetoothAdapter != null) {
            if (btDevice != null) {
                if (btDevice.getName() != null) {//真正的蓝牙名称
                    // Drops devices whose first colon-separated address octet is "C0".
                    String[] split = btDevice.getAddress().split(":");
                    if (split != null && split.length > 0) {
                        if (split[0].equals("C0")) {
                            return;
                        }
                    }
                    if (btDevice != null) {
                        if (btDevice.getBluetoothClass() != null) {
                            // Only imaging-class devices can be added. With prefixes configured,
                            // the name must start with one of them; the loop stops at the first
                            // match so a device is added at most once per broadcast.
                            if (btDevice.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {//过滤非打印设备
                                if (printDevices != null && printDevices.size() > 0) {
                                    for (int i = 0; i < printDevices.size(); i++) {
                                        if (btDevice.getName().startsWith(printDevices.get(i))) {
                                            searchBleAdapter.addDevices(btDevice);
                                            break;
                                        }
                                    }
                                } else {
                                    searchBleAdapter.addDevices(btDevice);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void btBondStatusChange(Intent intent) {
        // BOND_NONE and BOND_BONDED both close the progress dialog, so a cancelled or failed
        // pairing also clears it.
        final BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (btDevice.getBondState()) {
            case BluetoothDevice.BOND_NONE:
                Log.d("BlueToothTestActivity", "取消配对");
                dismissProgressDialog();
                break;
            case BluetoothDevice.BOND_BONDING:
                Log.d("BlueToothTestActivity", "正在配对......" + printNumber + "---" + isPrint);
                break;
            case BluetoothDevice.BOND_BONDED:
                dismissProgressDialog();
                ToastUtil.show(getApplicationContext(), "配对完成", Toast.LENGTH_SHORT);
                // Connecting runs on a new thread because connectBlt opens the printer link and
                // prints through BtManager.
                if (!isPrint) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            connectBlt(btDevice);
                        }
                    }).start();
                    isPrint = true;
                } else {
                    // A BOND_BONDED broadcast that arrives while isPrint is true does not connect;
                    // it only resets the toggle for the next one.
                    isPrint = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches each supported broadcast action to the matching BtInterface method. Null intents
     * and empty actions are ignored.
     */
    protected BroadcastReceiver mBtReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {//开始搜索周边蓝牙
                btStartDiscovery(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//搜索完成
                btFinishDiscovery(intent);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {//蓝牙开关
                btStatusChanged(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {//搜索到一个新设备
                btFoundDevice(intent);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//配对状态变化
                btBondStatusChange(intent);
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) { //配对请求
                btPairingRequest(intent);
            }
        }
    };

    //第一次配对会进这个方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (searchBleAdapter == null)
            return;
        // A null item ends the tap without any dialog.
        final BluetoothDevice bluetoothDevice = searchBleAdapter.getItem(position);
        if (bluetoothDevice == null)
            return;
        // The code hint opens unless one is already showing. The device-name match picks "1234",
        // every other device "0000".
        if (dialog != null) {
            if (!dialog.isShowing()) {
                if ("BTP-R580II".equalsIgnoreCase(bluetoothDevice.getName())) {
                    shouPassWordHint("1234");
                } else {
                    shouPassWordHint("0000");
                }
            }
        } else {
            if ("BTP-R580II".equalsIgnoreCase(bluetoothDevice.getName())) {
                shouPassWordHint("1234");
            } else {
                shouPassWordHint("0000");
            }
        }
        //弹出配对框
        new Handler().postDelayed(new Runnable() {
            // Runs 1500 ms after the tap, so the pairing-code hint stays visible that long before
            // the bind dialog replaces it.
            public void run() {
                try {
                    if (dialog != null)
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    int [] radius = new int[]{50,25,50,75};
                    // The radius array and the 60 passed with the title are styling values handed
                    // straight to SuperDialog.
                    new SuperDialog.Builder(NewSearchBluetoothActivity.this)
                            .setRadius(10)
                            .setTitle("绑定"+getPrinterName(bluetoothDevice.getName()) + "?", 0, 60)
                            .setMessage("点击确认绑定蓝牙设备", 0, Gravity.TOP,radius)//设置dialog消息
                            .setPositiveButton("确定", getResources().getColor(R.color.color_3d8cfd), new SuperDialog.OnClickPositiveListener() {
                                @Override
                                public void onClick(View view) {
                                    // dialog here is the code-hint field, not the SuperDialog; it
                                    // is dismissed again before pairing starts.
                                    dialog.dismiss();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            long currentTime = System.currentTimeMillis();
                                            // 判断是否点击频繁
                                            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                                                // 超出设置时间范围，启动事件，再次计时
                                                lastClickTime = currentTime;
                                                try {
                                                    // Discovery is cancelled before bonding or
                                                    // connecting so the scan does not compete with the
                                                    // connection.
                                                    BtUtil.cancelDiscovery(bluetoothAdapter);
                                                    //绑定过
                                                    if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                                                        //连接的打印机
                                                        connectBlt(bluetoothDevice);
                                                        // Already bonded: connect now and leave the shared
                                                        // toggle as is, since no BOND_BONDED broadcast will
                                                        // follow.
                                                    }
                                                    //第一次点击
                                                    else {
                                                        //配对即弹出蓝牙输入密码进行配对
                                                        Method creMethod = BluetoothDevice.class
                                                                .getMethod("createBond");
                                                        // createBond is called by reflection and returns
                                                        // before pairing finishes. The connection then comes
                                                        // from btBondStatusChange once BOND_BONDED is
                                                        // broadcast.
                                                        creMethod.invoke(bluetoothDevice);
                                                    }
                                                } catch (Exception e) {
                                                    // A failed bond or connect goes to mHandler as what
                                                    // 1, because the error dialog must be shown on the
                                                    // handler's thread.
                                                    Message msg = new Message();
                                                    msg.what = 1;
                                                    mHandler.sendMessage(msg);
                                                    dismissProgressDialog();
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            }).setNegativeButton("取消", getResources().getColor(R.color.tv_color_2e2d3d), null).build();
                } catch (Exception e) {
                }
            }
        }, 1500);
    }

    /**
     * Connects in POS mode to AppInfo.btAddress. On success it records printType 2, posts "state"
     * on EventBus, prints every job list with printNumber copies, and closes with result 10012.
     */
    public void posPrint() {
        try {
            dismissProgressDialog();
            if (BtManager.getInstance().connect(PrintType.POS, AppInfo.btAddress)) {
                AccountDataRepository.instance().gearDataStorageCache.storeInt("printType", 2);
                EventBus.getDefault().post("state");
                BtManager.getInstance().print(printCPCLBeans, printPOSBeans, printNumber, config, newPrints);
                setResult(10012);
                finish();
            } else {
                Message msg = new Message();
                // Connection failure is reported as what 2, which mHandler also turns into the
                // error dialog.
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * 进来打印处理
     */
    private void connectBlt(BluetoothDevice bluetoothDevice) {
        // Marks the row as connected, then saves the name and address as the default printer. The
        // address goes into AppInfo.btAddress, which posPrint and cpclBtmPrint connect to.
        if (searchBleAdapter != null) {
            searchBleAdapter.setConnectedDeviceAddress(bluetoothDevice.getAddress());
        }
        //保存默认的打印机名称跟地址
        PrintUtil.setDefaultBluetoothDeviceAddress(getApplicationContext(), bluetoothDevice.getAddress());
        PrintUtil.setDefaultBluetoothDeviceName(getApplicationContext(), bluetoothDevice.getName());
        AppInfo.btAddress = bluetoothDevice.getAddress();
        ZLog.d("BtManager", bluetoothDevice.getName(), true);
        // Names accepted by Constant.printName use POS printing. Every other device, whether it
        // matches the listed substrings or not, ends in cpclBtmPrint.
        if (Constant.printName(bluetoothDevice.getName())) {
            posPrint();
        } else if (bluetoothDevice.getName().contains("BM") || AppInfo.btName.contains("HM")
                || bluetoothDevice.getName().contains("XP") || bluetoothDevice.getName().contains("K329")
                || bluetoothDevice.getName().contains("XD105BT")
                || bluetoothDevice.getName().contains("XD100")
                || bluetoothDevice.getName().contains("QR")) {
            cpclBtmPrint();
        } else {
            cpclBtmPrint();
        }
    }

    /**
     * CPCL方式连接并打印
     */
    public void cpclBtmPrint() {
        // Connects in CPCL mode. finish only schedules closing the activity, so printing still
        // runs afterwards on this thread.
        try {
            dismissProgressDialog();
            if (BtManager.getInstance().connect(PrintType.CPCL, AppInfo.btAddress)) {
                EventBus.getDefault().post("state");
                setResult(10012);
                finish();
                // Job lists take priority. printBean is printed natively only when both
                // printCPCLBeans and newPrints are null or empty.
                if ((printCPCLBeans != null && printCPCLBeans.size() > 0) || (newPrints != null && newPrints.size() > 0)) {
                    BtManager.getInstance().print(printCPCLBeans, printPOSBeans, printNumber, config, newPrints);
                } else {
                    if (printBean != null) {
                        BtManager.getInstance().nativePrint(printBean, printNumber);
                    }
                }
            } else {
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there even when
     * messages come from worker threads. Codes 1 and 2 both show the same error dialog; others are
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showErrorDialog();
                    break;
                case 2:
                    showErrorDialog();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                break;
            case R.id.tv_summary://主页面 连接状态等相关
                // Enabling the adapter does not search directly; the later STATE_ON broadcast
                // reaches btStatusChanged, which starts discovery.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    bluetoothAdapter.enable();
                } else {
                    searchDeviceOrOpenBluetooth();
                }
                break;
            case R.id.tv_refresh:
                tv_refresh.setVisibility(View.GONE);
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    bluetoothAdapter.enable();
                } else {
                    searchDeviceOrOpenBluetooth();
                }
                break;
        }
    }


    public void showErrorDialog() {
        // Failure messages can arrive after cpclBtmPrint or posPrint started finishing, so the
        // dialog is only built while the activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("连接蓝牙打印机失败,请重试!").setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
            dialog.create().show();
        }
    }

    /**
     * Shows the pairing code in a custom layout and stores the dialog in the field that
     * onItemClick checks.
     */
    public void shouPassWordHint(String psd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_bluetooth_pas, null);
        TextView tvPsd = (TextView) dialogView.findViewById(R.id.tv_psd);
        tvPsd.setText(psd);
        dialog = builder.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The content view is set on the window after show, so the inflated layout replaces the
        // standard AlertDialog content.
        dialog.getWindow().setContentView(dialogView);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void btPairingRequest(Intent intent) {

    }

}
