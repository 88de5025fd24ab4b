/*
 * Keeps one plate camera connected over a TCP socket, sends trigger commands to it and passes its
 * pushed data to a CameraResultAssembler. Each connect starts a numbered session:
 * beginConnectionLocked bumps the number, stops the old transceiver and opens the socket on a new
 * thread. openSocket installs the transceiver only if its session is still current. A disconnect
 * or failed open sleeps two seconds and then starts a new session, but only while its own session
 * is still active, so stale callbacks never reconnect. Online and offline status is posted on
 * EventBus.
 */
package com.calrevo.hyj.project.wt.newwt.core;

import com.calrevo.hyj.project.bean.DeviceStatus;
import com.calrevo.hyj.project.wt.cameradb.CallBackCamera;
import com.calrevo.hyj.project.wt.newwt.network.CameraTransceiver;
import com.calrevo.hyj.project.wt.newwt.protocol.CameraProtocol;

import java.net.InetAddress;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个扫车牌摄像头的客户端。
 * <p>负责：连接（含断线重连）、连接串号、触发命令下发，以及把识别结果交给
 * {@link CameraResultAssembler} 拼装。按会话串号实现重连串行化。</p>
 */
public class WenTongCameraClient {

    /**
     * Pause before each reconnect attempt, after either a disconnect or a failed open.
     */
    private static final int RECONNECT_DELAY_MS = 2000;

    private final CameraDirection direction;
    private final CameraEndpointResolver endpointResolver;
    private final CameraResultAssembler resultAssembler;

    private volatile CameraTransceiver transceiver;
    private volatile String hostIP = "";
    private volatile int port;
    private volatile String type;
    private volatile int projectId;
    // 持锁写入；触发路径无锁读取。
    private volatile boolean connecting;

    // 连接串号：每次新建连接递增，闭包捕获自身串号；非当前串号一律放弃操作，避免旧连接回调重建新连接。
    private long sessionSequence;
    // 当前会话串号，无锁读取即可判定回调是否仍属当前连接。
    private volatile long activeSessionId;

    /**
     * The package-private constructor lets a resolver and an assembler be supplied; the public one
     * builds defaults for the direction.
     */
    WenTongCameraClient(CameraDirection direction, CameraEndpointResolver endpointResolver,
                        CameraResultAssembler resultAssembler) {
        this.direction = direction;
        this.endpointResolver = endpointResolver;
        this.resultAssembler = resultAssembler;
    }

    public WenTongCameraClient(CameraDirection direction) {
        this(direction, new CameraEndpointResolver(), new CameraResultAssembler(direction));
    }

    public void setCallBackCamera(CallBackCamera callBackCamera) {
        resultAssembler.setCallback(callBackCamera);
    }

    /**
     * 若已连接到同一主机则不重复建链；否则断开并重连。
     * 使用同步方法保证同一客户端的 connect 不会并发重入。
     */
    public synchronized void connect(String hostIP, int port, String type) {
        // Only the host is compared, so a running link to the same host is kept even if the port
        // or type differ.
        if (isConnect() && safeEquals(this.hostIP, hostIP)) {
            return;
        }
        // 相同端点已在连接中（尚未到达 transceiver 运行态）则复用本次请求，避免多线程并发发起连接。
        if (connecting && sameEndpoint(hostIP, port, type)) {
            return;
        }
        this.beginConnectionLocked(hostIP, port, type);
    }

    /** 无条件按给定参数重新建链。 */
    public void connectSocket(String hostIP, int port, String type) {
        synchronized (this) {
            beginConnectionLocked(hostIP, port, type);
        }
    }

    /**
     * 开始一次新连接。调用方必须已持有当前客户端的锁，避免多线程同时替换 transceiver。
     */
    private void beginConnectionLocked(final String hostIP, final int port, final String type) {
        // The target is stored first so that reconnects and sameEndpoint use it. connecting stays
        // true until openSocket installs a transceiver or fails.
        this.hostIP = hostIP;
        this.port = port;
        this.type = type;
        connecting = true;

        // The session number is bumped before the old transceiver is stopped, so any onDisconnect
        // it raises sees a stale session and does not reconnect. For example, when session 4 is
        // replaced by 5, callbacks that captured 4 return early.
        long sessionId = ++sessionSequence;
        activeSessionId = sessionId;

        CameraTransceiver oldTransceiver = this.transceiver;
        this.transceiver = null;
        if (oldTransceiver != null) {
            oldTransceiver.stop();
        }

        // Socket creation blocks, so it runs on its own thread and the caller holds the lock only
        // briefly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WenTongCameraClient.this.openSocket(sessionId, hostIP, port, type);
            }
        }, "NewWtConnect-" + direction.getDeviceType()).start();
    }

    private void openSocket(final long sessionId, final String hostIP, final int port, final String type) {
        Socket socket = null;
        try {
            // This blocks until the socket connects or fails; any exception, such as an
            // unreachable host, goes to the retry path below.
            socket = new Socket(hostIP, port);
            CameraTransceiver newTransceiver = new CameraTransceiver(socket, type) {
                @Override
                public void onReceive(InetAddress hostAddress, String data, int resultType, String fileName) {
                    // Data from a replaced session is dropped so it cannot reach the assembler.
                    if (!isSessionActive(sessionId)) {
                        return;
                    }
                    if (resultType == 4) {
                        // 类型 4：上报在线状态
                        postDeviceStatus(1);
                        return;
                    }
                    resultAssembler.accept(data, resultType);
                }

                @Override
                public void onDisconnect(InetAddress hostAddress) {
                    handleDisconnect(sessionId, this);
                }

                @Override
                protected Object onFullImageReceived(InetAddress hostAddress, String pic) {
                    if (!isSessionActive(sessionId)) {
                        return null;
                    }
                    return resultAssembler.captureSnapshot();
                }

                @Override
                protected void onFullImageCompressed(InetAddress hostAddress,
                                                     String pic,
                                                     String fileName,
                                                     Object previousState) {
                    if (!isSessionActive(sessionId)) {
                        return;
                    }
                    // Anything other than a snapshot, including the null returned for a stale
                    // session, becomes null, which acceptFullImage treats as an empty snapshot.
                    CameraResultAssembler.RecognitionSnapshot previousSnapshot = previousState instanceof CameraResultAssembler.RecognitionSnapshot
                            ? (CameraResultAssembler.RecognitionSnapshot) previousState
                            : null;
                    // 用接收全图时刻的快照触发业务回调。
                    resultAssembler.acceptFullImage(pic, previousSnapshot);
                }
            };
            // The session is rechecked under the lock because a newer connect may have started
            // while the socket was opening. In that case the late socket is closed instead of
            // replacing the newer link.
            synchronized (this) {
                if (!isSessionActive(sessionId)) {
                    closeSocketQuietly(socket);
                    return;
                }
                this.transceiver = newTransceiver;
                connecting = false;
                newTransceiver.start();
            }
        } catch (Exception e) {
            closeSocketQuietly(socket);
            synchronized (this) {
                // connecting is cleared only for the current session, because otherwise a newer
                // session owns the flag.
                if (isSessionActive(sessionId)) {
                    connecting = false;
                }
            }
            retryAfterDelay(sessionId, e);
        }
    }

    private void handleDisconnect(long sessionId, CameraTransceiver expected) {
        synchronized (this) {
            if (!isSessionActive(sessionId)) {
                return;
            }
            // A disconnect from a transceiver that was already replaced within the same session is
            // ignored.
            if (transceiver != expected) {
                return;
            }
            transceiver = null;
            // connecting is set so that trigger does not run its fallback during the reconnect
            // pause.
            connecting = true;
        }

        postDeviceStatus(0);
        try {
            // The sleep runs on whichever thread delivered onDisconnect.
            Thread.sleep(RECONNECT_DELAY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        reconnectIfActive(sessionId);
    }

    private void retryAfterDelay(long sessionId, Exception error) {
        if (!isSessionActive(sessionId)) {
            return;
        }
        try {
            Thread.sleep(RECONNECT_DELAY_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
        error.printStackTrace();
        reconnectIfActive(sessionId);
    }

    private void reconnectIfActive(long sessionId) {
        synchronized (this) {
            // Rechecked after the sleep: if connect ran in the meantime, its newer session wins
            // and this retry ends.
            if (!isSessionActive(sessionId)) {
                return;
            }
            this.beginConnectionLocked(hostIP, port, type);
        }
    }

    public void disconnect() {
        // Stops the current transceiver but leaves the session number and the connecting flag
        // unchanged.
        CameraTransceiver t = transceiver;
        if (t != null) {
            t.stop();
        }
    }

    /** 连接就绪时通过后台线程发送触发命令；未连接且不在连接中时执行 fallback。 */
    public void trigger(int projectId, final byte commandType, final Runnable fallback) {
        // projectId is kept for the status events posted later.
        this.projectId = projectId;
        final CameraTransceiver t = transceiver;
        final long sessionId = activeSessionId;
        // The command is sent on a new thread, and sending is skipped if the session or the
        // transceiver changed before that thread runs.
        if (t != null && t.runFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!isSessionActive(sessionId)) {
                        return;
                    }
                    if (t == transceiver && t.runFlag) {
                        t.sendBytes(CameraProtocol.command(commandType));
                    }
                }
            }, "NewWtCommand-" + direction.getDeviceType()).start();
        } else if (t == null && !connecting && fallback != null) {
            fallback.run();
        }
    }

    public boolean isConnect() {
        return transceiver != null && transceiver.runFlag;
    }

    private boolean isSessionActive(long sessionId) {
        return sessionId == activeSessionId;
    }

    private boolean sameEndpoint(String hostIP, int port, String type) {
        return safeEquals(this.hostIP, hostIP)
                && this.port == port
                && safeEquals(this.type, type);
    }

    private static boolean safeEquals(Object left, Object right) {
        // True for two nulls; otherwise the result of left.equals.
        return left == right || (left != null && left.equals(right));
    }

    private static void closeSocketQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resolveEndpoint() {
        // The current host and port act as the fallback. Only the stored target changes; no
        // reconnect is started.
        CameraEndpoint endpoint = endpointResolver.resolve(direction, hostIP, port);
        hostIP = endpoint.host;
        port = endpoint.port;
    }

    public String getHostIP() {
        return hostIP;
    }

    public int getPort() {
        return port;
    }

    private void postDeviceStatus(int status) {
        DeviceStatus deviceStatus = new DeviceStatus();
        // Status 1 means online (sent on result type 4) and 0 means disconnected. projectId is
        // whatever the last trigger set, or 0 before any trigger.
        deviceStatus.type = direction.getDeviceType();
        deviceStatus.title = direction.getDeviceTitle();
        deviceStatus.connect = status;
        deviceStatus.projectId = String.valueOf(projectId);
        EventBus.getDefault().post(deviceStatus);
    }
}
