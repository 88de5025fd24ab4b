// Stand-in for the EasySocket TCP client library (not served by any registry): heartbeat of a connection.
package com.easysocket.connection.heartbeat;

import com.easysocket.connection.connect.TcpConnection;
import com.easysocket.entity.OriginReadData;
import com.easysocket.utils.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends the heartbeat message at a fixed rate while connected. Every received message is first
 * offered to the listener; a server heartbeat resets the count of unanswered beats and is not
 * passed on. Too many unanswered beats drop the link, which then counts as lost.
 */
public class HeartManager {

    /**
     * Tells server heartbeats from other messages.
     */
    public interface HeartbeatListener {
        boolean isServerHeartbeat(OriginReadData originReadData);
    }

    private final TcpConnection connection;
    private final long frequencyMs;
    private final int maxLoseTimes;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> task;
    private volatile HeartbeatListener listener;
    private volatile byte[] heartbeat;
    private volatile int loseTimes;

    public HeartManager(TcpConnection connection, long frequencyMs, int maxLoseTimes) {
        this.connection = connection;
        this.frequencyMs = frequencyMs;
        this.maxLoseTimes = maxLoseTimes;
    }

    /**
     * Starts (or restarts) beating with this message.
     */
    public synchronized void startHeartbeat(byte[] heartbeat, HeartbeatListener listener) {
        stopHeartbeat();
        this.heartbeat = heartbeat;
        this.listener = listener;
        this.loseTimes = 0;
        executor = Executors.newSingleThreadScheduledExecutor();
        task = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                beat();
            }
        }, 0, frequencyMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopHeartbeat() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        listener = null;
    }

    private void beat() {
        if (connection.getConnectionStatus() != TcpConnection.STATUS_CONNECTED) {
            loseTimes = 0;
            return;
        }
        if (loseTimes >= maxLoseTimes) {
            LogUtil.d("---> " + loseTimes + " heartbeats unanswered, dropping the link");
            loseTimes = 0;
            connection.dropLink();
            return;
        }
        loseTimes++;
        connection.upBytes(heartbeat);
    }

    /**
     * True when data is a server heartbeat (then it is consumed).
     */
    public boolean onReceive(OriginReadData data) {
        HeartbeatListener l = listener;
        if (l != null && l.isServerHeartbeat(data)) {
            loseTimes = 0;
            return true;
        }
        return false;
    }
}
