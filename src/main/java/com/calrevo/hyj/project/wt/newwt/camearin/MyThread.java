/*
 * Entry-side heartbeat, built only from an entry-side transceiver.
 */
package com.calrevo.hyj.project.wt.newwt.camearin;

import com.calrevo.hyj.project.wt.newwt.network.CameraHeartbeat;

public class MyThread extends CameraHeartbeat {
    public MyThread(SocketTransceiver tran) {
        super(tran);
    }
}
