// Stand-in for the EasySocket TCP client library (not served by any registry): reconnection policy base.
package com.easysocket.connection.reconnect;

import com.easysocket.connection.connect.TcpConnection;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reconnects a connection after a failed connect or a lost link. Subclasses give the wait
 * before each attempt; a successful connect starts the count again.
 */
public abstract class AbsReconnection {

    private TcpConnection connection;
    private Timer timer;
    private int attempts;

    /**
     * Wait in milliseconds before attempt number attempt (from 1), or a negative value to give
     * up.
     */
    protected abstract long getReconnectDelay(int attempt);

    /**
     * Binds this policy to connection; a policy serves one connection at a time.
     */
    public synchronized void attach(TcpConnection connection) {
        detach();
        this.connection = connection;
        this.attempts = 0;
    }

    /**
     * Stops pending attempts and unbinds the connection.
     */
    public synchronized void detach() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        connection = null;
    }

    /**
     * Called by the connection after it lost its link or failed to connect. Returns whether an
     * attempt was scheduled.
     */
    public synchronized boolean onConnectionLost() {
        if (connection == null) {
            return false;
        }
        attempts++;
        long delay = getReconnectDelay(attempts);
        if (delay < 0) {
            return false;
        }
        if (timer == null) {
            timer = new Timer("EasySocket-reconnect", true);
        }
        final TcpConnection target = connection;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                target.connect();
            }
        }, delay);
        return true;
    }

    /**
     * Called by the connection once it is connected.
     */
    public synchronized void onConnected() {
        attempts = 0;
    }
}
