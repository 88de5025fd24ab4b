/*
 * Adds nothing to the shared newwagon reader except this constructor, and stays abstract so that a
 * concrete subclass supplies the callbacks.
 */
package com.calrevo.hyj.project.wagon.out;

import com.calrevo.hyj.project.wagon.newwagon.WagonTransceiver;

import java.net.Socket;

/**
 * Transceiver of WagonOutSocket (scale "exitBridge"), built on the newwagon reader.
 * Its own thread reads the 12-byte weight frames and passes each weight to onReceive. A read
 * error, 5 s without a frame or stop() ends the link, which closes the socket and calls
 * onDisconnect once.
 */
public abstract class WagonOutTransceiver extends WagonTransceiver {

    /**
     * The socket's hash code is the session id, which names the reader thread.
     */
    public WagonOutTransceiver(Socket socket) {
        // The id is the socket's identity hash, not a sequence number.
        super(socket, socket.hashCode());
    }
}
