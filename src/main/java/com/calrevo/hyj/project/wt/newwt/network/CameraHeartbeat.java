/*
 * Sends a header-only heartbeat packet (TYPE_HEARTBEAT, length zero) through a CameraTransceiver
 * every five seconds on its own thread, until stopXT clears the reference or the transceiver
 * reports it is no longer connected.
 */
package com.calrevo.hyj.project.wt.newwt.network;

import com.calrevo.hyj.project.wt.newwt.protocol.CameraProtocol;

public class CameraHeartbeat extends Thread {
    protected  volatile CameraTransceiver transceiver;

    public CameraHeartbeat(CameraTransceiver transceiver) {
        this.transceiver = transceiver;
    }

    @Override
    public void run() {
        if(transceiver == null)
            return;
        CameraTransceiver t;
        // The volatile field is read once into t, so a stopXT call between the check and the send
        // cannot cause a null dereference.
        while ((t = transceiver) != null && t.isConnected()) {
            t.sendBytes(CameraProtocol.command(CameraProtocol.TYPE_HEARTBEAT));
            this.delay(5000);
        }
    }

    protected  void delay(int xt) {
        try {
            sleep(xt);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopXT() {
        this.transceiver = null;
    }
}
