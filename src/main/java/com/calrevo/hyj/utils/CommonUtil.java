/*
 * Two small helpers. One tests camera availability by opening and at once releasing the default
 * camera. The other forwards text to the voice manager singleton to be spoken in the given
 * activity.
 */
package com.calrevo.hyj.utils;

import android.app.Activity;
import android.hardware.Camera;

import com.calrevo.hyj.voice.BaiduVoiceManager;

public class CommonUtil {
    //检测摄像头是否能用
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Any exception from opening, such as the camera being held elsewhere or permission
            // being denied, marks it unusable.
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if (canUse && mCamera != null) {
            // The camera is released at once so this probe does not keep it from the rest of the
            // app.
            mCamera.release();
            mCamera = null;
        }
        return canUse;
    }


    public static void Vidio(Activity activity, String sp) {
        BaiduVoiceManager.getInstance().speak(activity, sp);
    }
}
