/*
 * Keeps an ordered list of Bluetooth devices with no duplicate addresses and turns each one into a
 * two-line row for a list view. Devices come in through the constructor and addDevices. Both paths
 * feed one private list, which getCount, getItem and getView all read. The connected address is a
 * separate piece of state. setConnectedDeviceAddress changes it, and getView compares each row
 * against it when the row is drawn. The adapter refreshes in two ways: addDevices refreshes
 * directly on the calling thread, while setConnectedDeviceAddress posts its refresh to the main
 * looper.
 */
package com.calrevo.hyj.bleconnet.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of Bluetooth devices for the printer search screens. Each row shows the name (or
 * "未知设备") and the address; the device set as connected is marked "已连接". Rows are built in
 * code, so no layout resource is needed.
 */
public class SearchBleAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter owns this list. Rows appear in the order they were added, and indexOf keeps the
     * addresses unique.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private String connectedDeviceAddress;

    /**
     * devices may be null for an empty list.
     */
    public SearchBleAdapter(Context context, List<BluetoothDevice> devices) {
        this.context = context;
        if (devices != null) {
            // The caller's devices are copied into the adapter's own list, so later changes to the
            // caller's list do not change the rows. Duplicates in that first list are not filtered
            // here.
            this.devices.addAll(devices);
        }
    }

    /**
     * Adds the device unless one with the same address is listed already, then refreshes.
     */
    public void addDevices(BluetoothDevice device) {
        // A null device or an address already listed is ignored. Because the refresh below runs on
        // the calling thread, this method has to be called on the UI thread.
        if (device == null || indexOf(device) >= 0) {
            return;
        }
        devices.add(device);
        notifyDataSetChanged();
    }

    /**
     * Marks the row with this address as connected; null clears the mark. Callers link on a worker
     * thread, so the list is refreshed on the UI thread.
     */
    public void setConnectedDeviceAddress(String address) {
        // The field is written right away. The posted refresh then draws every visible row again
        // with the new mark.
        connectedDeviceAddress = address;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Scans the list in order and matches addresses ignoring case, so "aa:bb" finds a listed
     * "AA:BB". It returns the first match, or -1 when nothing matches.
     */
    private int indexOf(BluetoothDevice device) {
        if (device == null) {
            return -1;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getAddress().equalsIgnoreCase(device.getAddress())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    /**
     * Null for a position outside the list.
     */
    @Override
    public BluetoothDevice getItem(int position) {
        if (position < 0 || position >= devices.size()) {
            return null;
        }
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with a device if rows ever move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new row is built only when there is no recycled view to reuse. A recycled view carries
        // its RowHolder in its tag.
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        BluetoothDevice device = devices.get(position);
        String name = deviceName(device);
        holder.name.setText(TextUtils.isEmpty(name) ? "未知设备" : name);
        // equalsIgnoreCase returns false for a null argument, so when no address is connected no
        // row is marked.
        boolean connected = device.getAddress().equalsIgnoreCase(connectedDeviceAddress);
        holder.address.setText(connected ? device.getAddress() + "  已连接" : device.getAddress());
        holder.address.setTextColor(connected ? Color.rgb(0x3d, 0x8c, 0xfd) : Color.GRAY);
        return convertView;
    }

    /**
     * The name, or null when the system refuses it (no Bluetooth permission).
     */
    private static String deviceName(BluetoothDevice device) {
        // Reading the name can throw SecurityException when the Bluetooth permission is missing.
        // Returning null then falls back to the unknown-device label in getView.
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static class RowHolder {
        final LinearLayout root;
        final TextView name;
        final TextView address;

        RowHolder(Context context) {
            // Turns 12 dp into pixels for the current screen. For example, at a density of 2.0 the
            // padding is 24 px on every side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            address = new TextView(context);
            address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            root.addView(name);
            root.addView(address);
        }
    }
}
