// Stand-in for the NetEase LDNetDiagnoService SDK (not served by any registry): a small network diagnosis (network state, DNS, TCP connect times).
package netease.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Diagnoses the network path to one domain on a background thread: reports the app and carrier
 * details it was given, the network state and local addresses, resolves the domain, and times
 * three TCP connections to port 80 of each address. Lines go to
 * {@link LDNetDiagnoListener#OnNetDiagnoUpdated} as they come, the whole log to
 * {@link LDNetDiagnoListener#OnNetDiagnoFinished}. A service runs once.
 */
public class LDNetDiagnoService {
    private static final int PORT = 80;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int CONNECT_TRIES = 3;

    private final Context mContext;
    private final String mAppCode;
    private final String mAppName;
    private final String mAppVersion;
    private final String mUid;
    private final String mDeviceId;
    private final String mDomain;
    private final String mCarrierName;
    private final String mIsoCountryCode;
    private final String mMobileCountryCode;
    private final String mMobileNetCode;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder mLog = new StringBuilder();

    private volatile LDNetDiagnoListener mListener;
    private volatile boolean mCancelled;
    private volatile Socket mSocket;
    private boolean mUseJniTrace;
    private Thread mThread;

    public LDNetDiagnoService(Context context, String appCode, String appName, String appVersion, String uid,
                              String deviceId, String domain, String carrierName, String isoCountryCode,
                              String mobileCountryCode, String mobileNetCode, LDNetDiagnoListener listener) {
        this.mContext = context != null ? context.getApplicationContext() : null;
        this.mAppCode = appCode;
        this.mAppName = appName;
        this.mAppVersion = appVersion;
        this.mUid = uid;
        this.mDeviceId = deviceId;
        this.mDomain = domain == null ? "" : domain.trim();
        this.mCarrierName = carrierName;
        this.mIsoCountryCode = isoCountryCode;
        this.mMobileCountryCode = mobileCountryCode;
        this.mMobileNetCode = mobileNetCode;
        this.mListener = listener;
    }

    /**
     * Asks for a traceroute through the SDK's native library. There is none here: when set, the
     * log says so and the TCP connect times stand in for the route.
     */
    public void setIfUseJNICTrace(boolean use) {
        this.mUseJniTrace = use;
    }

    /** Starts the diagnosis; later calls are ignored. */
    public synchronized void execute() {
        if (mThread != null) {
            return;
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                diagnose();
            }
        }, "LDNetDiagno");
        mThread.start();
    }

    /**
     * Stops the diagnosis; no callback follows. Returns false when it had already ended or been
     * cancelled.
     */
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (mCancelled || (mThread != null && !mThread.isAlive())) {
            return false;
        }
        mCancelled = true;
        mListener = null;
        closeSocket();
        if (mayInterruptIfRunning && mThread != null) {
            mThread.interrupt();
        }
        return true;
    }

    /** Stops the diagnosis, as {@link #cancel(boolean)} with interruption. */
    public void stopNetDialogsis() {
        cancel(true);
    }

    private void diagnose() {
        long start = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start));
        line("Diagnosis of " + mDomain + " started at " + time);
        line("App: " + mAppName + " (" + mAppCode + ") " + mAppVersion);
        line("UID: " + mUid + "  Device: " + mDeviceId);
        line("Carrier: " + mCarrierName + "  ISO: " + mIsoCountryCode + "  MCC: " + mMobileCountryCode
                + "  MNC: " + mMobileNetCode);
        line("Network: " + describeNetwork());
        line("Local addresses: " + localAddresses());
        if (mDomain.length() == 0) {
            finish("No domain given.", start);
            return;
        }

        InetAddress[] addresses;
        long dnsStart = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(mDomain);
        } catch (IOException e) {
            line("DNS lookup of " + mDomain + " failed after " + (System.currentTimeMillis() - dnsStart)
                    + " ms: " + e.getMessage());
            finish("The domain could not be resolved.", start);
            return;
        }
        StringBuilder found = new StringBuilder();
        for (InetAddress address : addresses) {
            found.append(found.length() == 0 ? "" : ", ").append(address.getHostAddress());
        }
        line("DNS lookup of " + mDomain + ": " + found + " (" + (System.currentTimeMillis() - dnsStart) + " ms)");

        int reachable = 0;
        for (InetAddress address : addresses) {
            if (mCancelled) {
                return;
            }
            if (connectAll(address)) {
                reachable++;
            }
        }
        if (mUseJniTrace) {
            line("Traceroute: not available in this build; the TCP connect times above stand for the route.");
        }
        finish(reachable + " of " + addresses.length + " addresses answered on port " + PORT + ".", start);
    }

    /** Times {@link #CONNECT_TRIES} connections to port 80; true when at least one succeeded. */
    private boolean connectAll(InetAddress address) {
        String host = address.getHostAddress();
        long total = 0;
        int ok = 0;
        for (int i = 1; i <= CONNECT_TRIES && !mCancelled; i++) {
            long begin = System.currentTimeMillis();
            Socket socket = new Socket();
            mSocket = socket;
            try {
                socket.connect(new InetSocketAddress(address, PORT), CONNECT_TIMEOUT_MS);
                long took = System.currentTimeMillis() - begin;
                total += took;
                ok++;
                line("TCP connect " + host + ":" + PORT + " #" + i + ": " + took + " ms");
            } catch (IOException e) {
                if (mCancelled) {
                    return false;
                }
                line("TCP connect " + host + ":" + PORT + " #" + i + ": failed after "
                        + (System.currentTimeMillis() - begin) + " ms (" + e.getMessage() + ")");
            } finally {
                mSocket = null;
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
        if (ok > 0) {
            line("TCP connect " + host + ": " + ok + "/" + CONNECT_TRIES + " succeeded, average " + (total / ok) + " ms");
        }
        return ok > 0;
    }

    @SuppressWarnings("deprecation")
    private String describeNetwork() {
        if (mContext == null) {
            return "unknown";
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            if (info == null) {
                return "none";
            }
            String type = info.getTypeName() != null ? info.getTypeName() : "unknown type";
            if (info.getSubtypeName() != null && info.getSubtypeName().length() > 0) {
                type += " " + info.getSubtypeName();
            }
            return type + (info.isConnected() ? ", connected" : ", not connected");
        } catch (SecurityException e) {
            return "unknown (" + e.getMessage() + ")";
        }
    }

    private static String localAddresses() {
        List<String> found = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        found.add(nif.getName() + " " + address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "unknown";
        }
        return found.isEmpty() ? "none" : found.toString();
    }

    private void finish(String summary, long start) {
        line(summary);
        line("Diagnosis finished in " + (System.currentTimeMillis() - start) + " ms.");
        final String log;
        synchronized (mLog) {
            log = mLog.toString();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LDNetDiagnoListener listener = mListener;
                if (!mCancelled && listener != null) {
                    listener.OnNetDiagnoFinished(log);
                }
            }
        });
    }

    private void line(String text) {
        if (mCancelled) {
            return;
        }
        final String line = text + "\n";
        synchronized (mLog) {
            mLog.append(line);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LDNetDiagnoListener listener = mListener;
                if (!mCancelled && listener != null) {
                    listener.OnNetDiagnoUpdated(line);
                }
            }
        });
    }

    private void closeSocket() {
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing only to stop a pending connect
            }
        }
    }
}
