/*
 * Manages the TCP link to the entry plate-recognition camera with serialized connects and backoff
 * retries. connect records the target, bumps connectGeneration, drops any old link and schedules
 * doConnect on the single scheduler thread. doConnect opens the socket with timeouts and installs
 * a SocketTransceiver whose callbacks go to handleReceive and handleDisconnect. Each scheduled
 * task carries the generation it was made for, and doConnect, scheduleReconnect and the install
 * step discard work from a stale generation or after disconnect. handleReceive caches the last
 * plate and image and sends them with each code 2 message; getPlate and getRaiseTheBar send
 * through the sender thread or trigger a connect.
 */
package com.calrevo.hyj.project.wt.camearin;

import com.calrevo.hyj.bean.CameraBean;
import com.calrevo.hyj.project.bean.DeviceStatus;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.wt.bean.PlateNumber;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 进场车牌识别（V2：断线后按指数退避自动重连，连接在单线程调度器中串行执行，发送在独立线程执行）。
 */
public class MyTcpCameraV2 {

    /**
     * Limit for the TCP handshake in doConnect.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /**
     * Read timeout applied to the socket after it connects.
     */
    private static final int READ_TIMEOUT_MS = 35000;
    /**
     * Bounds for scheduleReconnect: delays double from 2000 up to 60000 ms.
     */
    private static final long BACKOFF_MIN_MS = 2000;
    private static final long BACKOFF_MAX_MS = 60000;

    /**
     * True while a doConnect attempt runs, so an overlapping task returns early; cleared in its
     * finally block and by disconnectInternal.
     */
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Latest parsed plate and image, attached to each code 2 callback; only disconnect() clears
     * them.
     */
    private final AtomicReference<PlateNumber> lastPlate = new AtomicReference<>(null);
    private final AtomicReference<String> lastImage = new AtomicReference<>(null);

    /**
     * Written by getPlate and getRaiseTheBar, read whenever a DeviceStatus is posted.
     */
    private volatile int projectId;

    // 单线程调度器（只做 连接/重连 串行）
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "MyTcpCameraV2-Scheduler"));
    // 发送线程池（getPlate / getRaiseTheBar 放这里，不阻塞上层）
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "MyTcpCameraV2-Sender"));
    private volatile SocketTransceiver transceiver;
    private volatile String hostIP = "";
    private volatile int port;
    private volatile String type;
    /**
     * Next retry delay; reset to the minimum after a successful install and by disconnectInternal.
     */
    private volatile long backoffMs = BACKOFF_MIN_MS;
    /**
     * Set by disconnect(); blocks doConnect and scheduleReconnect until the next connect() sets it
     * false.
     */
    private volatile boolean manualDisconnect = false;
    private volatile CallBackCamera callBackCamera;
    // 代际号 —— 每次手动 connect/disconnect 递增
    private final AtomicLong connectGeneration = new AtomicLong(0);

    // ========== 单例 ==========

    private MyTcpCameraV2() {
    }

    public static MyTcpCameraV2 getInstance() {
        return Holder.INSTANCE;
    }

    public void setCallBackCamera(CallBackCamera callBackCamera) {
        this.callBackCamera = callBackCamera;
    }

    // ========== 对外 API ==========

    /**
     * 主动连接。若已连接且目标不变，视为 no-op。
     * 若已连接但目标变化，自动切换。
     */
    public synchronized void connect(final String hostIP, final int port, final String type) {
        // Returns early only when connected and host, port and type all match; any change, or no
        // live link, restarts the connection.
        if (isConnect() && safeEquals(this.hostIP, hostIP) && this.port == port && safeEquals(this.type, type)) {
            return;
        }
        this.hostIP = hostIP;
        this.port = port;
        this.type = type;
        this.manualDisconnect = false;

        // The new generation invalidates every task and disconnect callback made for earlier ones.
        long gen = connectGeneration.incrementAndGet();

        // 先断旧连接，再立即重连
        disconnectInternal(false);
        // Delay 0: doConnect runs on the scheduler thread after any task already queued there.
        scheduleConnect(gen, 0);
    }

    /**
     * 业务主动触发断开。
     * 调用后自动重连不会再起效。
     */
    public synchronized void disconnect() {
        // The flag and the generation bump are set before teardown, so an already scheduled
        // doConnect sees them and returns.
        manualDisconnect = true;
        connectGeneration.incrementAndGet();

        disconnectInternal(true);

    }

    /**
     * The flag only decides whether the cached plate and image are cleared; backoff and connecting
     * are reset either way.
     */
    private synchronized void disconnectInternal(boolean resetBackoff) {
        // Copies and nulls the field under the lock before stopping the copy, so isConnect turns
        // false at once.
        SocketTransceiver t = transceiver;
        transceiver = null;
        connecting.set(false);
        backoffMs = BACKOFF_MIN_MS;
        if (resetBackoff) {
            lastPlate.set(null);
            lastImage.set(null);
        }

        if (t != null) {
            try {
                t.stop();
            } catch (Exception ignore) {
            }
        }

    }

    public boolean isConnect() {
        // Reads the volatile field once, so the null check and runFlag refer to the same object.
        SocketTransceiver t = transceiver;
        return t != null && t.runFlag;
    }

    // ========== 业务入口（下位机操作） ==========

    public void getPlate(final int projectId) {
        this.projectId = projectId;
        if (isConnect()) {
            sendCommand((byte) 0x09);
            return;
        }
        // A transceiver that exists but is not running does nothing here; only a null one triggers
        // address lookup and connect with type "1".
        if (transceiver == null) {
            getIP();
            if (!StringUtil.isEmpty(hostIP)) {
                connect(hostIP, port, "1");
            }
        }
    }

    public void getRaiseTheBar(final int projectId) {
        this.projectId = projectId;
        // Same flow as getPlate: send when connected, otherwise resolve the address and connect if
        // there is no transceiver.
        if (isConnect()) {
            sendCommand((byte) 0x0A);
            return;
        }
        if (transceiver == null) {
            getIP();
            if (!StringUtil.isEmpty(hostIP)) {
                connect(hostIP, port, "1");
            }
        }
    }


    private void sendCommand(byte cmd) {
        // Snapshots the transceiver so a later reconnect does not change which link this send
        // uses; sendBytes runs on the sender thread and its exceptions are dropped.
        final SocketTransceiver t = transceiver;
        if (t == null || !t.runFlag) return;
        sendExecutor.execute(() -> {
            try {
                byte[] data = new byte[]{};
                t.sendBytes(data);
            } catch (Exception ignore) {
            }
        });
    }

    // ========== 连接调度（内部） ==========

    private void scheduleConnect(final long gen, final long delayMs) {
        scheduler.schedule(() -> doConnect(gen), delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs only on the scheduler thread. Each guard drops the task: after disconnect, on a stale
     * generation, when a link is live, or while another attempt is in progress.
     */
    private void doConnect(final long gen) {
        if (manualDisconnect) {
            return;
        }
        if (gen != connectGeneration.get()) {
            return; // 过期任务，忽略
        }
        if (isConnect()) {
            return; // 重复调用，忽略
        }
        if (!connecting.compareAndSet(false, true)) {
            return;
        }

        // Snapshots the target so a concurrent connect() cannot mix an old host with a new port in
        // one attempt.
        final String host = hostIP;
        final int p = port;
        final String ttype = type;

        try {
            // A missing host or a port of 0 or less takes the same retry path as a failed connect.
            if (StringUtil.isEmpty(host) || p <= 0) {
                throw new IllegalStateException("invalid host/port");
            }

            Socket socket = new Socket();
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            // Blocks the scheduler thread for up to CONNECT_TIMEOUT_MS, and other connect tasks
            // wait behind it.
            socket.connect(new InetSocketAddress(host, p), CONNECT_TIMEOUT_MS);
            socket.setSoTimeout(READ_TIMEOUT_MS);

            final SocketTransceiver t = new SocketTransceiver(socket, ttype) {
                @Override
                public void onReceive(InetAddress address, String values, int code, String data) {
                    handleReceive(values, code);
                }

                @Override
                public void onDisconnect(InetAddress address) {
                    // Passes this attempt's generation, so a drop on an old link cannot schedule
                    // reconnects for a newer one.
                    handleDisconnect(gen);
                }
            };

            // Re-checks under the lock because connect() or disconnect() may have run during the
            // blocking connect; in that case the new link is stopped instead of installed.
            synchronized (this) {
                if (gen != connectGeneration.get() || manualDisconnect) {
                    try {
                        t.stop();
                    } catch (Exception ignore) {
                    }
                    return;
                }
                transceiver = t;
                backoffMs = BACKOFF_MIN_MS; // 成功连上，重置指数退避
            }
            t.start();

        } catch (Exception e) {
            scheduleReconnect(gen);
        } finally {
            // Cleared on every path, including the early return for a stale generation.
            connecting.set(false);
        }
    }

    // ========== 消息接收 ==========

    private void handleReceive(String values, int code) {
        switch (code) {
            case 1:
                try {
                    // A null payload becomes an empty string; a parse error keeps the previous
                    // plate.
                    PlateNumber pn = GsonUtil.GsonToBean(values == null ? "" : values.trim(), PlateNumber.class);
                    lastPlate.set(pn);
                } catch (Exception ignore) {
                }
                break;

            case 2:
                // A new object for each message, carrying the latest cached image and plate,
                // either of which may be null.
                WebPlateNumber webPlateNumber = new WebPlateNumber();
                webPlateNumber.type = 1;
                webPlateNumber.pic = values;

                webPlateNumber.image = lastImage.get();
                webPlateNumber.plateDate = lastPlate.get();
                CallBackCamera cb = callBackCamera;
                if (cb != null) {
                    cb.sendWebPlateNumber(webPlateNumber);
                }

                break;
            case 3:
                lastImage.set(values);
                break;
            case 4: // 返回开闸
                postDeviceStatus(true);
                break;
        }
    }

    // ========== 断开处理 ==========

    private void handleDisconnect(final long gen) {
        // Reports the disconnect first, with the last projectId.
        postDeviceStatus(false);

        // 确保 transceiver 指针清空（但内部线程可能仍在退出中，不深入等待）
        synchronized (this) {
            // Stops and clears whatever link is current, without comparing it to the one that
            // dropped.
            if (transceiver != null) {
                try {
                    transceiver.stop();
                } catch (Exception ignore) {
                }
                transceiver = null;
            }
        }
        scheduleReconnect(gen);
    }

    private void scheduleReconnect(final long gen) {
        if (manualDisconnect) {
            return;
        }
        if (gen != connectGeneration.get()) {
            return;
        }

        // Starting from 2000, the delays run 2000, 4000, 8000, 16000, 32000, then 60000, because
        // 64000 is clamped to BACKOFF_MAX_MS.
        long delay = backoffMs;
        backoffMs = Math.min(BACKOFF_MAX_MS, Math.max(BACKOFF_MIN_MS, backoffMs * 2));
        scheduleConnect(gen, delay);
    }

    // ========== 事件分发 ==========

    private void postDeviceStatus(boolean ok) {
        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.type = "1";
        deviceStatus.title = "进场扫车牌摄像头";
        deviceStatus.connect = ok ? 1 : 0;
        deviceStatus.projectId = String.valueOf(projectId);
        EventBus.getDefault().post(deviceStatus);
    }


    // ========== 读取设备 IP / 端口 ==========

    public void getIP() {
        // Same lookup as MyTcpCamera.getIP, except an unparsable port is ignored and the previous
        // port is kept.
        EquipBean equipBean = ConfigManager.getInstance().getEquip("approachCamera");
        if (equipBean != null) {
            hostIP = equipBean.IP;
            if (!StringUtil.isEmpty(equipBean.port)) {
                try {
                    port = Integer.parseInt(equipBean.port);
                } catch (Exception ignore) {
                }
            }
        } else {
            String json = null;
            if (SharedPreferencesUtils.getInstance() != null) {
                json = (String) SharedPreferencesUtils.getInstance().get("getWebIPPort", "");
            }
            if (!StringUtil.isEmpty(json)) {
                List<CameraBean> cameraBeans = GsonUtil.jsonToList(json, CameraBean.class);
                for (CameraBean cameraBean : cameraBeans) {
                    // The last entry of type 1 wins.
                    if (cameraBean.type == 1) {
                        hostIP = cameraBean.ip;
                        if (!StringUtil.isEmpty(cameraBean.port)) {
                            try {
                                port = Integer.parseInt(cameraBean.port);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    private static boolean safeEquals(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    // ========== 单例持有者（延迟加载，线程安全） ==========

    private static class Holder {
        /**
         * Built on the first getInstance call; JVM class initialization makes this happen once.
         */
        private static final MyTcpCameraV2 INSTANCE = new MyTcpCameraV2();
    }
}
