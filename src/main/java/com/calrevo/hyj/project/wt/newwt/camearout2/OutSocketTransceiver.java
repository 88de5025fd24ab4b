/*
 * Abstract exit-side transceiver that passes its socket, and optionally a key string, unchanged to
 * the shared transceiver base.
 */
package com.calrevo.hyj.project.wt.newwt.camearout2;

import com.calrevo.hyj.project.wt.newwt.network.CameraTransceiver;

import java.net.Socket;

public abstract class OutSocketTransceiver extends CameraTransceiver {
    public OutSocketTransceiver(Socket socket) {
        super(socket);
    }

    public OutSocketTransceiver(Socket socket, String key) {
        super(socket, key);
    }
}
