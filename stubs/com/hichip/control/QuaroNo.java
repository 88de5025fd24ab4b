// Stand-in for the HiChip camera SDK (not served by any registry): a P2P camera; without the SDK's native library it never connects.
package com.hichip.control;

import android.content.Context;
import android.graphics.Bitmap;

import com.hichip.callback.ICameraIOSessionCallback;
import com.hichip.callback.ICameraPlayStateCallback;

/**
 * A camera known by its P2P uid and login. The P2P library is not available, so connect()
 * leaves the state at CAMERA_CONNECTION_STATE_DISCONNECTED, no command reaches the camera and
 * no video or snapshot is produced.
 */
public class QuaroNo {

    public static final int CAMERA_CONNECTION_STATE_DISCONNECTED = 0;

    private final String uid;

    /**
     * The login is not kept: there is no library to log in with.
     */
    public QuaroNo(Context context, String uid, String username, String password) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public int getConnectState() {
        return CAMERA_CONNECTION_STATE_DISCONNECTED;
    }

    /**
     * Would open the P2P session; without the library the camera stays disconnected.
     */
    public void connect() {
        // No P2P library: the state stays CAMERA_CONNECTION_STATE_DISCONNECTED.
    }

    public void disconnect() {
        // Never connected, so there is no session to close.
    }

    /**
     * The callbacks are not kept: a camera that never connects never calls back.
     */
    public void registerIOSessionListener(ICameraIOSessionCallback callback) {
    }

    public void unregisterIOSessionListener() {
    }

    public void registerPlayStateListener(ICameraPlayStateCallback callback) {
    }

    /**
     * Sends a command; dropped while the camera is not connected (always here).
     */
    public void sendIOCtrl(int type, byte[] data) {
        // Not connected: there is no session to send on.
    }

    /**
     * Starts the live video in monitor; nothing is shown while not connected (always here).
     */
    public void startLiveShow(int quality, HiGLMonitor monitor) {
        // Not connected: there is no stream.
    }

    public void stopLiveShow() {
        // No stream was started.
    }

    /**
     * The current video frame, or null when no video runs (always here).
     */
    public Bitmap getSnapshot() {
        return null;
    }
}
