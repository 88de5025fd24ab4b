// Stand-in for the HiChip camera SDK (not served by any registry): live stream callbacks of a camera.
package com.hichip.callback;

import com.hichip.control.QuaroNo;

public interface ICameraPlayStateCallback {

    /**
     * The live stream changed state; width and height are the video size.
     */
    void callbackState(QuaroNo camera, int state, int width, int height);

    /**
     * Time stamp (UTC seconds) of the frame on screen.
     */
    void callbackPlayUTC(QuaroNo camera, int time);
}
