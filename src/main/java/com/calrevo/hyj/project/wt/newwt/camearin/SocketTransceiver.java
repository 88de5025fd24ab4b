/*
 * Abstract entry-side transceiver whose two constructors pass the socket, and optionally a type
 * string, unchanged to the shared base.
 */
package com.calrevo.hyj.project.wt.newwt.camearin;

import com.calrevo.hyj.project.wt.newwt.network.CameraTransceiver;

import java.net.Socket;

public abstract class SocketTransceiver extends CameraTransceiver {

    public SocketTransceiver(Socket socket) {
        super(socket);
    }

    public SocketTransceiver(Socket socket, String type) {
        super(socket, type);
    }
}
