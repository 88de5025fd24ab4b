// Stand-in for the Hikvision demo SDK guide (not served by any registry): without the device library nothing connects and calls report errors.
package hc.Control;

import android.view.SurfaceHolder;

import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;

/**
 * Entry point of the Hikvision demo: device management (m_comDMGuider) and live preview
 * (m_comPreviewGuider). The native HCNetSDK library is not available, so logins and previews
 * fail and GetLastError_jni gives the reason.
 */
public class SDKGuider {

    /**
     * Hikvision error codes used here.
     */
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_NOINIT = 3;

    public static final SDKGuider g_sdkGuider = new SDKGuider();

    public final DevManageGuider m_comDMGuider = new DevManageGuider(this);
    public final PreviewGuider m_comPreviewGuider = new PreviewGuider();

    private volatile int lastError = NET_DVR_NOERROR;

    private SDKGuider() {
    }

    void setLastError(int error) {
        lastError = error;
    }

    /**
     * Error code of the last failed call.
     */
    public int GetLastError_jni() {
        return lastError;
    }

    /**
     * Live preview of a logged-in device; no handle is ever valid here.
     */
    public class PreviewGuider {

        /**
         * Starts a preview and returns its handle, -1 on failure (always here).
         */
        public int RealPlay_V40_jni(int userId, NET_DVR_PREVIEWINFO previewInfo, Object callback) {
            setLastError(NET_DVR_NOINIT);
            return -1;
        }

        public boolean RealPlay_Stop_jni(int previewHandle) {
            setLastError(NET_DVR_NOINIT);
            return false;
        }

        /**
         * Saves the current frame of the preview to path; false when there is no preview.
         */
        public boolean RealPlay_Snap(int previewHandle, String path) {
            setLastError(NET_DVR_NOINIT);
            return false;
        }

        /**
         * Moves the preview to another surface (null detaches it); 0 on success, -1 on failure.
         */
        public int RealPlaySurfaceChanged_jni(int previewHandle, int index, SurfaceHolder holder) {
            setLastError(NET_DVR_NOINIT);
            return -1;
        }
    }
}
