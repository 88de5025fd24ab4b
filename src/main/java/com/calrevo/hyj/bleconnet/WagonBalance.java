/*
 * Connects to one Bluetooth LE device over GATT, turns each notification value into a whole number
 * and collects the numbers in a shared list as weight readings. boothConnect starts the link. The
 * callback then marks the connection, discovers services, reports to ResultWagonBalance and
 * retries status 133 failures a limited number of times. setNotify turns on notifications, after
 * which onCharacteristicChanged appends values while isGather is set. Readings are taken on demand
 * through resultWeight after startWeight, or every two seconds by the startTime timer, which posts
 * a copy as a WeightEvent on EventBus and empties the list. GATT callback threads and the timer
 * thread both reach the list and lock on it.
 */
package com.calrevo.hyj.bleconnet;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.calrevo.hyj.event.WeightEvent;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WagonBalance {
    private static final String TAG = WagonBalance.class.getName();
    private static WagonBalance instance;
    private Context mContext;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice mBluetoothDevice;
    private ResultWagonBalance mResultWagonBalance;
    /**
     * Link state as set by the GATT callback. isConnect and getGattService both require it.
     */
    private boolean isConnected = false;
    /**
     * Gate for collection: values from notifications and descriptor reads are stored only while it
     * is true. startTime and startWeight set it; stopTimer and closeNotify clear it.
     */
    private static boolean isGather = false;
    /**
     * Parsed readings waiting to be taken. GATT callback threads fill the list and the timer
     * thread drains it, both under the list's own lock.
     */
    private ArrayList<Integer> data = new ArrayList<>();
    private Timer timer;
    /**
     * Count of failed connection state changes since the last clearIndex, used to cap retries.
     */
    private int index = 0;
    /**
     * Set when any notification arrives and cleared by resultWeight when it has nothing to return.
     * It tracks received data, not link state.
     */
    private boolean isConnect = false;

    private WagonBalance() {

    }


    /**
     * Double-checked lazy creation under the class lock.
     */
    public static WagonBalance getInstance() {
        if (instance == null) {
            synchronized (WagonBalance.class) {
                if (instance == null) {
                    instance = new WagonBalance();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /***
     * 返回上下文对象
     */
    public Context getContext() {
        return mContext;
    }

    /***
     * 连接地磅
     */

    public void boothConnect(BluetoothDevice bleDevice) {
        mBluetoothDevice = bleDevice;
        // The previous GATT object is disconnected and closed before the new one replaces the
        // field, so only one link is kept.
        closeConn();
        // autoConnect is false, so a direct connection is attempted, and the outcome arrives in
        // onConnectionStateChange.
        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mBluetoothGattCallback);
    }

    public void setResultWagonBalance(ResultWagonBalance mResultWagonBalance) {
        this.mResultWagonBalance = mResultWagonBalance;
    }

    private void closeConn() {
        if (mBluetoothGatt != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBluetoothGatt.disconnect();//主动断开连接
                mBluetoothGatt.close();//释放资源
            }
        }
    }

    public BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override

        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {//连接状态改变时被调用
            BluetoothDevice device = gatt.getDevice();
            Log.i(TAG, String.format("onConnectionStateChange:%s,%s,%s,%s", device.getName(), device.getAddress(), status, newState));
            // Status 0 is GATT success. The listener hears true now and again after service
            // discovery succeeds.
            if (status == 0 && newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true;
                mResultWagonBalance.connect(true);
                // Services must be discovered before getGattService can find the weight service.
                gatt.discoverServices();//发现服务，只有连接成功后才能发现服务
            } else {
                isConnected = false;
                closeConn();
                // Every failure counts, whatever its status. For six status 133 failures in a row,
                // the first five reconnect and the sixth reports false and stops. clearIndex
                // resets the count.
                index++;
                if (index > 5) {
                    mResultWagonBalance.connect(false);
                }
                // Status 133 is retried by reconnecting to the same device while index is at most 5.
                // Every other failure reports false immediately.
                if (status == 133) {
                    if (mBluetoothDevice != null && index <= 5) {
                        boothConnect(mBluetoothDevice);
                    }
                } else {
                    if (mResultWagonBalance != null) {
                        mResultWagonBalance.connect(false);
                    }
                }
            }
        }

        @Override

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.i(TAG, String.format("onServicesDiscovered:%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), status));
            if (status == 0) {
                // Services, characteristics and descriptors are only logged here; nothing is
                // stored.
                for (BluetoothGattService service : gatt.getServices()) {
                    StringBuilder sb = new StringBuilder("UUIDs={\nS=" + service.getUuid().toString());
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        sb.append(",\nC=").append(c.getUuid());
                        for (BluetoothGattDescriptor d : c.getDescriptors()) {
                            sb.append(",\nD=").append(d.getUuid());
                        }
                    }
                    sb.append("}");
                    Log.i(TAG, "onServicesDiscovered:" + sb.toString());
                }
                mResultWagonBalance.connect(true);
            }
        }

        @Override

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            //read后
            UUID uid = characteristic.getUuid();
            String value = new String(characteristic.getValue());
            Log.i(TAG, String.format("onCharacteristicRead:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uid, value, status));

        }

        @Override

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            //write后
            UUID uid = characteristic.getUuid();
            String value = new String(characteristic.getValue());
            Log.i(TAG, String.format("onCharacteristicWrite:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uid, value, status));

        }

        @Override

        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            UUID uid = characteristic.getUuid();
            String value = new String(characteristic.getValue());
            isConnect = true;
            if (isGather) {
                // Characters other than digits, sign and point are dropped before parsing (see
                // getNumber). A frame with no digits throws here.
                int str = getNumber(value);
                if (data != null) {
                    synchronized (data) {
                        data.add(str);
                    }
                } else {
                    data = new ArrayList<>();
                    data.add(str);
                }
            }
            Log.i(TAG, String.format("onCharacteristicChanged:%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uid, value));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID uid = descriptor.getUuid();
            // Arrays.toString gives text such as "[1, 0]". getNumber strips the brackets, comma
            // and space, so the digits join and this example adds 10.
            String value = Arrays.toString(descriptor.getValue());
            if (isGather) {
                int str = getNumber(value);
                if (data != null) {
                    synchronized (data) {
                        data.add(str);
                    }
                } else {
                    data = new ArrayList<>();
                    data.add(str);
                }
            }

            Log.i(TAG, String.format("onDescriptorRead:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uid, value, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID uid = descriptor.getUuid();
            String value = Arrays.toString(descriptor.getValue());
            Log.i(TAG, String.format("onDescriptorWrite:%s,%s,%s,%s,%s", gatt.getDevice().getName(), gatt.getDevice().getAddress(), uid, value, status));
        }
    };

    //获取数据
    public void startTime() {
        isGather = true;
        // Without a GATT object only the gate is opened, and no timer is scheduled.
        if (mBluetoothGatt != null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Log.d("ssss", data.size() + "");
                    if (data.size() > 0) {
                        ArrayList<Integer> snapshot;
                        // Copying and clearing under one lock puts each reading added by a GATT
                        // thread in exactly one snapshot. The EventBus post happens after the lock
                        // is released.
                        synchronized (data) {
                            snapshot = new ArrayList<Integer>(data);
                            data.clear();
                        }
                        EventBus.getDefault().post(new WeightEvent(snapshot));
                        for (int i = 0; i < data.size(); i++) {
                            Log.d("ssss", data.get(i) + "");
                        }
                    }
                }
            };
            // The Timer is reused, and each call adds another task to it, so calling startTime
            // twice posts twice per period until stopTimer runs.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 500, 2000);//延迟半秒，每2秒执行一次
        }
    }

    //    获取重量的单个结果
    public void startWeight() {
        // Old readings are dropped first, so resultWeight sees only values that arrive after this
        // call.
        data.clear();
        isGather = true;
        setNotify();
    }

    //    返回单个结果
    public List<Integer> resultWeight() {
        // Returns the list itself, not a copy, and only when notifications have arrived, readings
        // exist and a GATT object is present. Otherwise the received flag is reset and null is
        // returned.
        if (isConnect && data != null && data.size() > 0 && mBluetoothGatt != null) {
            return data;
        }
        isConnect = false;
        return null;
    }

    //    停止定时获取数值
    public void stopTimer() {
        isGather = false;
        data.clear();
        if (timer != null) {
            timer.cancel();
            // 已取消的 Timer 不能再调度，下次 startTime 需新建
            timer = null;
        }
    }

    //清除集合
    public void clear() {
        if (data != null && data.size() > 0) {
            data.clear();
        }
    }

    public boolean isConnect() {
        if (mBluetoothGatt != null && isConnected) {
            return true;
        } else {
            return false;
        }
    }

    public void closeNotify() {
        // The gate is closed first so nothing more is collected, then notifications are turned off
        // locally and on the device through the descriptor.
        isGather = false;
        BluetoothGattService gattService = getGattService(Constant.UUID_SERVICE);

        if (gattService != null) {
            BluetoothGattCharacteristic gattTest = gattService.getCharacteristic(Constant.UUID_CHAR_READ_NOTIFY);
            mBluetoothGatt.setCharacteristicNotification(gattTest, false);
            BluetoothGattDescriptor descriptor = gattTest.getDescriptor(Constant.UUID_DESC_NOTITY);
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    //求平均值
    public int average(ArrayList<Integer> data) {
        // Sums and divides as ints, truncating toward zero: [3, 4] gives 7 / 2 = 3. An empty list
        // throws ArithmeticException.
        int total = 0;
        for (int i : data) {
            total += i;
        }
        int average = (int) (total / data.size());
        return average;
    }

    /**
     * @Title: getNumber
     * @Description: 从字符串获取数字
     */
    public int getNumber(String str) {

        // Everything except 0-9, the minus sign and the decimal point is removed, and the whole
        // part is kept: "+0012.5kg" gives 12 and "-0003.0kg" gives -3. If no number remains,
        // NumberFormatException is thrown.
        String regEx = "[^0-9.\\-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        str = m.replaceAll("").trim();

        return (int) Double.parseDouble(str);
    }

    //判断出现次数最多的数值
    public int findElement(ArrayList data) {
        // TreeMap keeps keys in ascending order, and the strict comparison below keeps the first
        // key with the top count. Ties therefore go to the smallest value: [5, 3, 5, 3] gives 3.
        // An empty list returns 0.
        Map<Integer, Integer> map = new TreeMap();
        for (int i = 0; i < data.size(); i++) {
            Integer value = map.get(data.get(i));
            if (value == null) {
                map.put((Integer) data.get(i), 1);
            } else {
                map.put((Integer) data.get(i), value + 1);
            }
        }
        int maxCount = 0;
        int max = 0;
        Set<Integer> keys = map.keySet();
        Iterator<Integer> iterator = keys.iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            int value = map.get(key);
            if (value > maxCount) {
                maxCount = value;
                max = key;
            }
        }
        Log.d("ssss", max + "出现了" + maxCount + "次");
        return max;
    }

    //打开重量通道
    public void setNotify() {
        BluetoothGattService gattService = getGattService(Constant.UUID_SERVICE);
        if (gattService != null) {
            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(Constant.UUID_CHAR_READ_NOTIFY);
            // setCharacteristicNotification only enables delivery on the phone. Writing
            // ENABLE_NOTIFICATION_VALUE to the descriptor is what makes the device send
            // notifications.
            mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(Constant.UUID_DESC_NOTITY);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        } else {
            // With no link or no service, a reconnect to the last device starts instead, and
            // notifications must be requested again once it connects.
            if (mBluetoothDevice != null) {
                boothConnect(mBluetoothDevice);
            }
        }
    }

    /**
     * Enables notifications and starts periodic posting in one call. The descriptor write
     * completes asynchronously, so the first ticks may find no data.
     */
    public void startNotify() {
        setNotify();
        startTime();
    }

    private BluetoothGattService getGattService(UUID UUID_SERVICE) {
        // closeNotify, setNotify and write all stop on a null result, so a missing link or service
        // only shows a toast.
        if (!isConnected) {
            ToastUtil.show(mContext, "没有连接", Toast.LENGTH_SHORT);
            return null;
        }
        BluetoothGattService service = mBluetoothGatt.getService(UUID_SERVICE);
        if (service == null) {
            ToastUtil.show(mContext, "没有找到服务UUID=" + UUID_SERVICE, Toast.LENGTH_SHORT);
        }
        return service;
    }

    public void clearIndex() {
        index = 0;
    }

    //向硬件写入数据
    public void write(String mString) {
        BluetoothGattService gattService = getGattService(Constant.UUID_SERVICE);

        if (gattService != null) {
            BluetoothGattCharacteristic gattTest = gattService.getCharacteristic(Constant.UUID_CHAR_READ_NOTIFY);
            // The string is encoded in the platform default charset and written to the same
            // characteristic that notifications come from.
            gattTest.setValue(mString.getBytes());
            mBluetoothGatt.writeCharacteristic(gattTest);
        }
    }

    public void getConnect() {
        if (mBluetoothGatt != null) {
            // Reconnects the existing GATT object without creating a new one. The outcome again
            // arrives in onConnectionStateChange.
            mBluetoothGatt.connect();
            Log.d("connectXXX", mBluetoothDevice.getBondState() + ":-----");
        }
    }

    /**
     * connect(true) comes after the link opens and again after discovery. connect(false) comes
     * after a failure with a status other than 133, or once retries pass five.
     */
    public interface ResultWagonBalance {
        public void getWeight(int weight);

        public void connect(boolean isSuccess);
    }
}
