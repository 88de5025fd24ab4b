package com.calrevo.hyj.bleconnet;

import android.content.Context;

/**
 * In-memory copy of the default Bluetooth printer. The print paths connect to btAddress and pick
 * the printer model from btName. Both start as "" so that string tests on them do not fail
 * before init runs.
 */
public class AppInfo {

    public static String btAddress = "";
    public static String btName = "";

    private AppInfo() {
    }

    /**
     * Loads the printer saved by PrintUtil; fields stay "" when nothing is saved.
     */
    public static void init(Context context) {
        btAddress = PrintUtil.getDefaultBluetoothDeviceAddress(context);
        btName = PrintUtil.getDefaultBluetoothDeviceName(context);
    }
}
