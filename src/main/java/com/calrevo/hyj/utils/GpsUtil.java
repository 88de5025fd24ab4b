package com.calrevo.hyj.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch checks.
 */
public class GpsUtil {

    private GpsUtil() {
    }

    /**
     * True when location is switched on: either satellite GPS or network location is enabled.
     */
    public static boolean isOPen(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
