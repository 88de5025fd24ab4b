package com.calrevo.hyj.bleconnet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the default Bluetooth printer (address and name) in its own SharedPreferences file.
 * The setters also update AppInfo, so the in-memory copy always matches what is stored.
 */
public class PrintUtil {

    static final String PREFS_NAME = "bluetooth_printer";
    static final String KEY_ADDRESS = "default_bluetooth_device_address";
    static final String KEY_NAME = "default_bluetooth_device_name";

    private PrintUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        String value = address == null ? "" : address;
        preferences(context).edit().putString(KEY_ADDRESS, value).apply();
        AppInfo.btAddress = value;
    }

    public static void setDefaultBluetoothDeviceName(Context context, String name) {
        String value = name == null ? "" : name;
        preferences(context).edit().putString(KEY_NAME, value).apply();
        AppInfo.btName = value;
    }

    /**
     * Returns "" when no address is stored.
     */
    public static String getDefaultBluetoothDeviceAddress(Context context) {
        return preferences(context).getString(KEY_ADDRESS, "");
    }

    /**
     * Returns "" when no name is stored.
     */
    public static String getDefaultBluetoothDeviceName(Context context) {
        return preferences(context).getString(KEY_NAME, "");
    }
}
