/*
 * Listens for Bluetooth link and adapter broadcasts and keeps the shared BtManager singleton in
 * step with an imaging-class device, then posts a string event on the default EventBus so
 * subscribers can refresh. A link coming up stores the device. A link dropping, or the adapter
 * switching off, marks it disconnected.
 */
package com.calrevo.hyj.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrevo.hyj.btprint.BtManager;

import org.greenrobot.eventbus.EventBus;

/*
    蓝牙状态广播接收
*/
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // ACTION_STATE_CHANGED carries no device extra, so that branch does not use this value.
        BluetoothDevice bd = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                // 蓝牙连接监听(已连上ACL连接时)
                if (bd == null || bd.getBluetoothClass() == null)
                    break;
                // Only devices whose major class is IMAGING, the class printers report, are
                // tracked; other devices such as headsets are ignored.
                if (bd.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    //  已连接
                    // 更改状态 --- 设备
                    BtManager.getInstance().setBluetoothDevice(bd);
                    // 调用回调方法
                    EventBus.getDefault().post("state");
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                // 蓝牙断开连接监听
                if (bd == null || bd.getBluetoothClass() == null){
                    break;
                }
                if (bd.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    // 未连接
                    // 更改状态 --- 设备
                    BtManager.getInstance().setConnect(false);
                    // 调用回调方法
                    EventBus.getDefault().post("state1");
                }
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // When the extra is missing the default 0 is returned, which is not STATE_OFF
                // (10), so nothing happens.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Other adapter states, such as turning on or turning off, fall through with no
                // update.
                if (blueState == BluetoothAdapter.STATE_OFF) {
                    // 手机蓝牙开关关闭
                    // 更改状态 --- 设备
                    BtManager.getInstance().setConnect(false);
                    // 调用回调方法
                    EventBus.getDefault().post("state1");
                }
                break;
        }
    }
}
