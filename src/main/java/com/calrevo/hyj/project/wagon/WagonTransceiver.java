/*
 * Adds nothing to the shared newwagon reader except its constructor. The superclass is written out
 * in full because it has the same simple name as this class.
 */
package com.calrevo.hyj.project.wagon;

import java.net.Socket;

/**
 * Transceiver of WagonSocket (scale "approachBridge"), built on the newwagon reader.
 * Its own thread reads the 12-byte weight frames and passes each weight to onReceive. A read
 * error, 5 s without a frame or stop() ends the link, which closes the socket and calls
 * onDisconnect once.
 */
public abstract class WagonTransceiver
        extends com.calrevo.hyj.project.wagon.newwagon.WagonTransceiver {

    /**
     * The socket's hash code is the session id, which names the reader thread.
     */
    public WagonTransceiver(Socket socket) {
        // Socket keeps Object's identity hash, so these ids are not sequential.
        super(socket, socket.hashCode());
    }
}
