/*
 * Gives the easysocket reconnection base only the delay to use for each attempt.
 */
package com.calrevo.hyj.project.module.excavator.socket.message;

import com.easysocket.connection.reconnect.AbsReconnection;

/**
 * Reconnection policy of the pedal and road-gate links: after a failed connect or a lost link,
 * tries again every 5 s, at most 10 times in a row. The screens also reconnect when they resume.
 */
public class TestReConnection extends AbsReconnection {

    private static final long RECONNECT_INTERVAL_MS = 5000;
    private static final int MAX_ATTEMPTS = 10;

    @Override
    protected long getReconnectDelay(int attempt) {
        // Attempt 10 still waits 5000 ms; attempt 11 and every later one gets -1.
        return attempt <= MAX_ATTEMPTS ? RECONNECT_INTERVAL_MS : -1;
    }
}
