/*
 * Exit-side heartbeat, built only from an exit-side transceiver.
 */
package com.calrevo.hyj.project.wt.newwt.camearout2;

import com.calrevo.hyj.project.wt.newwt.network.CameraHeartbeat;

public class OutMyThread extends CameraHeartbeat {
    public OutMyThread(OutSocketTransceiver tran) {
        super(tran);
    }
}
