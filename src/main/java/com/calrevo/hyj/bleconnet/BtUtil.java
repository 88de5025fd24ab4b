package com.calrevo.hyj.bleconnet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth helpers for the printer search screens. A null adapter means the device has no
 * Bluetooth. Calls the system refuses (missing Bluetooth permission) are treated as failures
 * instead of crashing the screen.
 */
public class BtUtil {

    private BtUtil() {
    }

    public static boolean isOpen(BluetoothAdapter adapter) {
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Restarts discovery: a running one is cancelled first. Found devices arrive as
     * BluetoothDevice.ACTION_FOUND broadcasts.
     */
    public static void searchDevices(BluetoothAdapter adapter) {
        if (!isOpen(adapter)) {
            return;
        }
        try {
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter == null) {
            return;
        }
        try {
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The devices already paired with this phone, or an empty list when Bluetooth is off.
     */
    public static List<BluetoothDevice> getBondedDevices(BluetoothAdapter adapter) {
        List<BluetoothDevice> devices = new ArrayList<>();
        if (!isOpen(adapter)) {
            return devices;
        }
        try {
            devices.addAll(adapter.getBondedDevices());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * Registers the receiver for the broadcasts of BtInterface: adapter on/off, discovery start
     * and end, device found, bond state change and pairing request.
     */
    public static void registerBluetoothReceiver(BroadcastReceiver receiver, Context context) {
        if (receiver == null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Safe to call for a receiver that is not registered.
     */
    public static void unregisterBluetoothReceiver(BroadcastReceiver receiver, Context context) {
        if (receiver == null || context == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
