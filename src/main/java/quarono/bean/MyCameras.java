/*
 * Adds two public fields, type and connectcenter, to MyCamera, which callers set and read
 * directly. The constructor only forwards its arguments, so both fields start at 0.
 */
package quarono.bean;

import android.content.Context;

/**
 * A camera of the saved camera list (QuaroNoInstances.myCameras).
 */
public class MyCameras extends MyCamera {

    /**
     * Lane the camera watches, copied from the saved entry; 0 for a new camera.
     */
    public int type;

    /**
     * Last session state reported for this camera: 0 disconnected, 1 connecting, 3 wrong
     * password, 4 logged in, 5 unknown error.
     */
    public int connectcenter;

    public MyCameras(Context context, String uid, String username, String password) {
        super(context, uid, username, password);
    }
}
