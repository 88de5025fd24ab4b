package com.calrevo.hyj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Names the current network for device reports sent to the web page.
 */
public class CpNetUtil {

    private static final CpNetUtil instance = new CpNetUtil();

    private CpNetUtil() {
    }

    public static CpNetUtil getInstance() {
        return instance;
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (mobile of unknown kind), "ETHERNET" or "none".
     */
    public String getNetType(Context context) {
        NetworkInfo info = NetWorkUtils.activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                int generation = NetWorkUtils.mobileGeneration(info.getSubtype());
                return generation == 0 ? "MOBILE" : generation + "G";
            default:
                return info.getTypeName();
        }
    }
}
