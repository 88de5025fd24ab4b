/*
 * Keeps one TCP connection to a weighing endpoint, reconnects it when it drops or fails, and turns
 * its readings into EventBus events. Public calls take connectionLock, choose an endpoint and
 * queue doConnect on a single daemon thread. A successful attempt builds a WagonTransceiver, and
 * that transceiver's callbacks come back into handleReceive and handleTransceiverDisconnected.
 * Each attempt gets a session id, and any newer connect or disconnect moves activeSessionId on, so
 * late results from an older socket or transceiver are dropped instead of changing state.
 * Subclasses supply the endpoint, the disconnect event and the type stamped on WagonWeightBean
 * reading events.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import android.util.Log;

import com.calrevo.hyj.project.wagon.WagonWeightBean;

import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractWagonSocket {
    private static final String TAG = "AbstractWagonSocket";
    /**
     * Wait before retrying an endpoint that refused or failed to connect.
     */
    private static final int RECONNECT_DELAY_MS = 2000;

    /**
     * Guards state, transceiver, currentSocket and targetEndpoint. It is reentrant because
     * handleConnectFailed calls connect while already holding it.
     */
    private final ReentrantLock connectionLock = new ReentrantLock();
    /**
     * A monotonic id source for both new attempts and invalidation, so an id that stops being
     * active never becomes active again.
     */
    private final AtomicLong sessionSeq = new AtomicLong(0);
    private final ExecutorService connectExecutor;

    private volatile WagonConnectionState state = WagonConnectionState.IDLE;
    /**
     * Cleared by disconnect and set again by each connect path; the disconnect and failure
     * handlers read it to decide whether to reconnect.
     */
    private volatile boolean allowAutoReconnect = true;
    /**
     * The id of the one attempt whose callbacks may change state. The starting value of -1 matches
     * no issued id, because the sequence starts at 1.
     */
    private volatile long activeSessionId = -1;

    private String weight;
    private WagonTransceiver transceiver;
    private Socket currentSocket;
    private NewWagonEndpoint targetEndpoint;

    /**
     * One daemon thread runs every connect attempt and retry sleep in order, so attempts never
     * overlap and do not keep the process alive.
     */
    protected AbstractWagonSocket(String executorThreadName) {
        connectExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, executorThreadName);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * 由子类从自身配置/配置管理器中解析目标地址。
     */
    protected abstract NewWagonEndpoint resolveEndpoint();

    /**
     * 连接断开后回调，用于发送断连称重事件。
     */
    protected abstract void postDisconnectWeightEvent(boolean connect);

    /**
     * 接收称重推送事件时使用。
     */
    protected abstract int getWeightType();

    /**
     * Returns true only when a connection is up and no different valid endpoint now resolves.
     * Otherwise it returns false and, for a valid endpoint, starts an attempt unless one toward
     * that endpoint is already running. Example: connected to A while resolveEndpoint now gives B
     * starts an attempt toward B and returns false.
     */
    public boolean getConnect() {
        // Resolved before taking the lock, because resolution reads configuration and cache
        // outside this class.
        NewWagonEndpoint latestEndpoint = resolveEndpoint();

        connectionLock.lock();
        try {
            if (isConnectedLocked()) {
                if (latestEndpoint != null
                        && latestEndpoint.isValid()
                        && !latestEndpoint.equals(targetEndpoint)) {
                    allowAutoReconnect = true;
                    startConnectTaskLocked(latestEndpoint);
                    return false;
                }
                return true;
            }
            // An attempt toward this same endpoint is already queued or running; starting another
            // would only supersede it.
            if (state == WagonConnectionState.CONNECTING
                    && latestEndpoint != null
                    && latestEndpoint.equals(targetEndpoint)) {
                return false;
            }
        } finally {
            connectionLock.unlock();
        }

        // Reached when nothing is up and no matching attempt is running. connect repeats the
        // checks under the lock, because state may have changed since the unlock.
        if (latestEndpoint == null || !latestEndpoint.isValid()) {
            return false;
        }
        connect(latestEndpoint);
        return false;
    }

    public void connect(String ip, int port) {
        connect(new NewWagonEndpoint(ip, port));
    }

    /**
     * Does nothing for a null or invalid endpoint, or for one already connected or being connected
     * to. Otherwise it supersedes any connection or attempt in progress and queues a new one.
     */
    void connect(NewWagonEndpoint endpoint) {
        if (endpoint == null || !endpoint.isValid()) {
            return;
        }
        connectionLock.lock();
        try {
            if (isConnectedLocked() && endpoint.equals(targetEndpoint)) {
                return;
            }
            if (state == WagonConnectionState.CONNECTING
                    && endpoint.equals(targetEndpoint)) {
                return;
            }

            allowAutoReconnect = true;
            // Moving the session on first makes a pending doConnect close its socket if it
            // connects later, instead of installing it.
            if (state == WagonConnectionState.CONNECTING) {
                invalidateSessionLocked();
                cleanupResourcesLocked();
            }
            startConnectTaskLocked(endpoint);
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Stops reconnecting and tears everything down. The event is posted only if something was
     * connected or connecting, so repeated calls post it once.
     */
    public void disconnect() {
        connectionLock.lock();
        try {
            allowAutoReconnect = false;
            boolean hasResources = hasActiveResourcesLocked();
            // Invalidating before cleanup means the stopped transceiver's onDisconnect, and any
            // pending doConnect or retry, see a stale session and do nothing.
            invalidateSessionLocked();
            cleanupResourcesLocked();
            state = WagonConnectionState.IDLE;
            if (hasResources) {
                postDisconnectWeightEvent(false);
            }
        } finally {
            connectionLock.unlock();
        }
    }

    public boolean isConnected() {
        connectionLock.lock();
        try {
            return isConnectedLocked();
        } finally {
            connectionLock.unlock();
        }
    }

    public boolean isConnecting() {
        connectionLock.lock();
        try {
            return state == WagonConnectionState.CONNECTING;
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Returns null unless isConnectedLocked holds, so callers never get a transceiver for a closed
     * or pending connection.
     */
    public WagonTransceiver getTransceiver() {
        connectionLock.lock();
        try {
            return isConnectedLocked() ? transceiver : null;
        } finally {
            connectionLock.unlock();
        }
    }

    NewWagonEndpoint getTargetEndpoint() {
        connectionLock.lock();
        try {
            return targetEndpoint;
        } finally {
            connectionLock.unlock();
        }
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * A hook called under connectionLock right after state becomes CONNECTED; every other
     * connection call waits on that lock while it runs.
     */
    protected WagonTransceiver onConnect(WagonTransceiver transceiver) {
        return transceiver;
    }

    protected void onConnectFailed() {
        Log.d(TAG, getClass().getSimpleName() + " connect failed");
    }

    /**
     * Maps connect true to 0 and false to 1, the same encoding the subclasses use in their
     * disconnect events.
     */
    protected void postReceiveWeightEvent(String weight, boolean connect) {
        WagonWeightBean mine = new WagonWeightBean();
        mine.weight = weight;
        mine.type = getWeightType();
        mine.connect = connect ? 0 : 1;
        EventBus.getDefault().post(mine);
    }

    /**
     * The caller must hold connectionLock. Cleanup runs before the new id is issued, and the old
     * transceiver's disconnect callback needs the lock, so it sees the new id and is ignored.
     */
    private void startConnectTaskLocked(final NewWagonEndpoint endpoint) {
        targetEndpoint = endpoint;
        cleanupResourcesLocked();
        state = WagonConnectionState.CONNECTING;
        final long sessionId = sessionSeq.incrementAndGet();
        activeSessionId = sessionId;
        connectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doConnect(sessionId, endpoint);
            }
        });
    }

    /**
     * Runs on the connect thread. The blocking socket connect happens outside the lock so other
     * calls stay responsive; only installing the result is locked.
     */
    private void doConnect(final long sessionId, NewWagonEndpoint endpoint) {
        Socket socket = null;
        try {
            socket = new Socket(endpoint.host, endpoint.port);
            connectionLock.lock();
            try {
                // Superseded by a newer connect or disconnect while connecting: the fresh socket
                // is closed and nothing changes.
                if (!isSessionActive(sessionId)) {
                    closeSocketQuietly(socket);
                    return;
                }
                currentSocket = socket;
                transceiver = createTransceiver(socket, sessionId);
                transceiver.start();
                state = WagonConnectionState.CONNECTED;
                onConnect(transceiver);
            } finally {
                connectionLock.unlock();
            }
        } catch (Exception e) {
            // Covers both connect failures and exceptions thrown while installing the transceiver;
            // the socket is closed before the failure is reported.
            closeSocketQuietly(socket);
            handleConnectFailed(sessionId, e);
        }
    }

    /**
     * Each transceiver carries the session id it was created for, so its callbacks can be checked
     * against activeSessionId.
     */
    private WagonTransceiver createTransceiver(Socket socket, final long sessionId) {
        return new WagonTransceiver(socket, sessionId) {
            @Override
            public void onReceive(InetAddress inetAddress, String receiveStr, int type) {
                AbstractWagonSocket.this.setWeight(receiveStr);
                AbstractWagonSocket.this.handleReceive(sessionId, receiveStr, type, inetAddress);
            }

            @Override
            public void onDisconnect(InetAddress inetAddress) {
                AbstractWagonSocket.this.handleTransceiverDisconnected(sessionId);
            }
        };
    }

    /**
     * Posts a reading only while the reporting session is active, so readings from a superseded
     * transceiver are dropped.
     */
    private void handleReceive(long sessionId, String weight, int type, InetAddress inetAddress) {
        connectionLock.lock();
        try {
            if (!isSessionActive(sessionId)) {
                return;
            }
            postReceiveWeightEvent(weight, isConnectedLocked());
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Only the active session changes state. A reconnect, if enabled, starts immediately; if it
     * fails, handleConnectFailed retries at its pace.
     */
    private void handleTransceiverDisconnected(long sessionId) {
        NewWagonEndpoint reconnectEndpoint = null;
        connectionLock.lock();
        try {
            if (!isSessionActive(sessionId)) {
                return;
            }
            transceiver = null;
            currentSocket = null;
            state = WagonConnectionState.IDLE;
            postDisconnectWeightEvent(false);
            if (allowAutoReconnect && targetEndpoint != null && targetEndpoint.isValid()) {
                reconnectEndpoint = targetEndpoint;
            }
        } finally {
            connectionLock.unlock();
        }
        // Reconnects after unlocking through connect, which rechecks state under the lock and
        // issues a new session id.
        if (reconnectEndpoint != null) {
            connect(reconnectEndpoint);
        }
    }

    /**
     * An unreachable host is retried every RECONNECT_DELAY_MS for as long as auto-reconnect stays
     * on and no newer connect or disconnect has come meanwhile.
     */
    private void handleConnectFailed(long sessionId, Exception e) {
        NewWagonEndpoint reconnectEndpoint = null;
        connectionLock.lock();
        try {
            if (!isSessionActive(sessionId)) {
                return;
            }
            transceiver = null;
            currentSocket = null;
            state = WagonConnectionState.IDLE;
            onConnectFailed();
            e.printStackTrace();
            if (allowAutoReconnect && targetEndpoint != null && targetEndpoint.isValid()) {
                reconnectEndpoint = targetEndpoint;
            }
        } finally {
            connectionLock.unlock();
        }
        if (reconnectEndpoint == null) {
            return;
        }
        // Sleeps on the connect thread outside the lock, so connect and disconnect can still
        // supersede this session during the wait.
        try {
            Thread.sleep(RECONNECT_DELAY_MS);
        } catch (InterruptedException interrupted) {
            // Restores the interrupt flag and gives up the retry.
            Thread.currentThread().interrupt();
            return;
        }
        connectionLock.lock();
        try {
            // Both conditions are rechecked after the wait. connect then queues the next attempt,
            // which starts once this task returns.
            if (isSessionActive(sessionId) && allowAutoReconnect) {
                connect(reconnectEndpoint);
            }
        } finally {
            connectionLock.unlock();
        }
    }

    /**
     * Moves activeSessionId to an id no attempt holds, orphaning every running attempt and
     * transceiver.
     */
    private void invalidateSessionLocked() {
        activeSessionId = sessionSeq.incrementAndGet();
    }

    private boolean isSessionActive(long sessionId) {
        return sessionId == activeSessionId;
    }

    /**
     * State alone is not trusted: the socket must also exist, be connected and not be closed
     * locally.
     */
    private boolean isConnectedLocked() {
        return state == WagonConnectionState.CONNECTED
                && transceiver != null
                && currentSocket != null
                && currentSocket.isConnected()
                && !currentSocket.isClosed();
    }

    private boolean hasActiveResourcesLocked() {
        return isConnectedLocked()
                || transceiver != null
                || currentSocket != null
                || state == WagonConnectionState.CONNECTING;
    }

    /**
     * The caller holds the lock. Fields are cleared before stopping so nothing reads a half-closed
     * connection; CONNECTING is left for the caller to replace.
     */
    private void cleanupResourcesLocked() {
        WagonTransceiver oldTransceiver = transceiver;
        Socket oldSocket = currentSocket;
        transceiver = null;
        currentSocket = null;
        if (state == WagonConnectionState.CONNECTED) {
            state = WagonConnectionState.IDLE;
        }
        if (oldTransceiver != null) {
            oldTransceiver.stop();
        }
        if (oldSocket != null) {
            closeSocketQuietly(oldSocket);
        }
    }

    /**
     * Null-safe; close errors are printed, not thrown.
     */
    private static void closeSocketQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
