package com.calrevo.hyj.project.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Finds this device's IP address for the login log.
 */
public class IPUtils {

    /**
     * Bound to the main looper when the class loads, so posts from the worker thread reach the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private IPUtils() {
    }

    /**
     * Receives the result of {@link #getIPAddress(OnIPInfoListener)} on the main thread.
     */
    public interface OnIPInfoListener {
        /**
         * @param ip  the address, or "" when none was found
         * @param msg the interface it belongs to (e.g. "wlan0"), or why none was found
         */
        void onIPInfoReceived(String ip, String msg);
    }

    /**
     * Looks up the device's address off the main thread: the first IPv4 address of an interface
     * that is up and not loopback, else the first such global IPv6 address. The listener is always
     * called once.
     */
    public static void getIPAddress(final OnIPInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = "";
                String msg;
                try {
                    String[] found = findAddress();
                    if (found != null) {
                        ip = found[0];
                        msg = found[1];
                    } else {
                        msg = "no network address";
                    }
                } catch (SocketException e) {
                    msg = "network interfaces unavailable: " + e.getMessage();
                }
                // Final copies are needed because the anonymous Runnable cannot capture ip and
                // msg, which are assigned on several paths.
                final String resultIp = ip;
                final String resultMsg = msg;
                // With a null listener the scan still runs and its result is dropped.
                if (listener != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onIPInfoReceived(resultIp, resultMsg);
                        }
                    });
                }
            }
        }, "IPUtils").start();
    }

    /**
     * {address, interface name} or null.
     */
    private static String[] findAddress() throws SocketException {
        String[] ipv6 = null;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                    continue;
                }
                if (address instanceof Inet4Address) {
                    return new String[]{address.getHostAddress(), networkInterface.getName()};
                }
                // Only the first IPv6 address is remembered, but the loop goes on in case an IPv4
                // address appears later.
                if (ipv6 == null && address instanceof Inet6Address) {
                    String text = address.getHostAddress();
                    // Strips the scope suffix, so "2001:db8::5%2" becomes "2001:db8::5".
                    int zone = text.indexOf('%');
                    ipv6 = new String[]{zone >= 0 ? text.substring(0, zone) : text, networkInterface.getName()};
                }
            }
        }
        return ipv6;
    }
}
