/*
 * Reads the active connection from ConnectivityManager's NetworkInfo and reports it either as the
 * app's own codes (getAPNType) or as the raw platform type (getConnectedType). Both go through
 * activeNetwork, which reports no network when the context or the service is missing. getAPNType
 * uses mobileGeneration to turn a TelephonyManager subtype into a generation. Nothing is cached,
 * so every call reflects the state at that moment.
 */
package com.calrevo.hyj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Current network state from ConnectivityManager.
 */
public class NetWorkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;

    private NetWorkUtils() {
    }

    /**
     * Kind of the active connection: 0 none, 1 Wi-Fi (or wired), 2 2G, 3 3G, 4 4G. 5G and unknown
     * mobile kinds count as 4, the fastest code callers know.
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected yet counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        // Ethernet is grouped with Wi-Fi.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Any other non-mobile type is reported as 4.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_4G;
        }
        switch (mobileGeneration(info.getSubtype())) {
            case 2:
                return NETWORK_2G;
            case 3:
                return NETWORK_3G;
            // Generations 4 and 5 and the unknown 0 all give NETWORK_4G.
            default:
                return NETWORK_4G;
        }
    }

    /**
     * ConnectivityManager type of the active connection (ConnectivityManager.TYPE_WIFI is 1,
     * TYPE_MOBILE 0), or -1 when not connected.
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info != null && info.isConnected()) {
            // Other platform types, such as TYPE_ETHERNET, are passed through unchanged.
            return info.getType();
        }
        return -1;
    }

    /**
     * Generation of a TelephonyManager network subtype: 2, 3, 4 or 5, and 0 when unknown.
     */
    static int mobileGeneration(int subtype) {
        // The newer subtype constants are compile-time ints inlined here, so the switch also runs
        // on devices that never report those subtypes.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // NETWORK_TYPE_UNKNOWN and any value not listed give 0.
            default:
                return 0;
        }
    }

    static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the application context, so the service lookup is not tied to an Activity.
        // getActiveNetworkInfo returns null when there is no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
