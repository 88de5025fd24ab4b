// Stand-in for the HiChip camera SDK (not served by any registry): session and command callbacks of a camera.
package com.hichip.callback;

import com.hichip.control.QuaroNo;

public interface ICameraIOSessionCallback {

    /**
     * The session state changed; see the QuaroNo.CAMERA_CONNECTION_STATE_* values.
     */
    void receiveSessionState(QuaroNo camera, int state);

    /**
     * The camera answered command type with data; result 0 means success.
     */
    void receiveIOCtrlData(QuaroNo camera, int type, byte[] data, int result);
}
