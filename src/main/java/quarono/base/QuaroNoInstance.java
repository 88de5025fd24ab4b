/*
 * Holds a single camera connection in a lazily created singleton. createCamera builds the QuaroNo
 * and stores its uid and login in the shared cache, then connectCamear registers the session
 * listener and connects. The listener relays state codes to an optional CameraCallback.
 * connectWebCamear chains these steps from the stored values, so the last camera can be reopened
 * later. Only one QuaroNo is held at a time, and creating another replaces it.
 */
package quarono.base;

import android.content.Context;
import android.util.Log;

import com.hichip.callback.ICameraIOSessionCallback;
import com.hichip.callback.ICameraPlayStateCallback;
import com.hichip.content.HiChipDefines;
import com.hichip.control.QuaroNo;

import per.sue.gear2.cache.GearDataStorageCache;

public class QuaroNoInstance {

    private static QuaroNoInstance instance;
    public static final String TAG = QuaroNoInstance.class.getName();

    /**
     * These have the same string values as the keys in QuaroNoInstances, so connectWebCamear reads
     * back what saveCameraInfo writes under those other constants.
     */
    public static final String CAMERA_UID_KEY = "camera_uid";
    public static final String USER_NAME = "username";
    public static final String USER_PWD = "userpwd";

    private Context mContext;
    private QuaroNo mQuaroNo;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCameraCallback(CameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * After this, state changes are still logged but reported to no one.
     */
    public void removeCameraCallback() {
        if (cameraCallback != null) {
            cameraCallback = null;
        }
    }

    private CameraCallback cameraCallback;

    /**
     * Receives the raw session state code 0, 1, 3, 4 or 5; any other code is not forwarded.
     */
    public interface CameraCallback {
        void isConnect(int isSuccess);
    }

    /**
     * Rechecks inside the class lock so a thread that waited on the lock does not build a second
     * instance.
     */
    public static QuaroNoInstance getInstance() {
        if (instance == null) {
            synchronized (QuaroNoInstance.class) {
                if (instance == null) {
                    instance = new QuaroNoInstance();
                }
            }
        }
        return instance;
    }

    /**
     * 回调监听类
     */
    ICameraPlayStateCallback iCameraPlayStateCallback = new ICameraPlayStateCallback() {


        // Both methods are empty, so the play-state events this listener receives after a
        // connection are ignored.
        @Override
        public void callbackState(QuaroNo quaroNo, int i, int i1, int i2) {
        }

        @Override
        public void callbackPlayUTC(QuaroNo quaroNo, int i) {

        }
    };

    private QuaroNoInstance() {
    }

    /**
     * 摄像机id 用户名 密码
     *
     * @param uid
     */
    public QuaroNo createCamera(Context context, String uid, String userName, String userPwd) {
        // Any previous camera is unregistered and disconnected before being replaced.
        if (mQuaroNo != null) {
            mQuaroNo.unregisterIOSessionListener();
            mQuaroNo.disconnect();
        }
        // The new camera is not connected here; connectCamear has to follow.
        mQuaroNo = new QuaroNo(context, uid, userName, userPwd);
        // Keys are taken from QuaroNoInstances; both classes read and write the same stored uid,
        // username and password.
        saveCameraInfo(uid, userName, userPwd);
        return mQuaroNo;
    }

    /*
         * 保存摄像机id
         */
    public void saveCameraInfo(String uid, String username, String userpwd) {
        // Without a cache nothing is stored and no error is reported.
        if (gearDataStorageCache != null) {
            gearDataStorageCache.storeString(QuaroNoInstances.CAMERA_UID_KEY, uid);
            gearDataStorageCache.storeString(QuaroNoInstances.USER_NAME, username);
            gearDataStorageCache.storeString(QuaroNoInstances.USER_PWD, userpwd);
        }
    }

    /**
     * Set when the singleton is constructed, unlike QuaroNoInstances, where loadData assigns it.
     */
    public GearDataStorageCache gearDataStorageCache = GearDataStorageCache.instance();

    /**
     * Returns only the stored uid, or null when none was saved or the cache is null.
     */
    public String getCameraInfo() {

        if (gearDataStorageCache != null) {
            String s = gearDataStorageCache
                    .getString(QuaroNoInstances.CAMERA_UID_KEY, null);
            return s;
        }
        return null;
    }

    /**
     * The listener is registered before connect so that state reports from the attempt reach
     * mICameraIOSessionCallback; does nothing before createCamera has run.
     */
    public void connectCamear() {
        if (mQuaroNo != null) {
            mQuaroNo.registerIOSessionListener(mICameraIOSessionCallback);
            mQuaroNo.connect();
        }
    }

    /**
     * Reconnects to the last stored camera. Username and password fall back to "admin" when
     * absent; nothing is created when no uid was stored or the cache is null.
     */
    public void connectWebCamear(Context context) {
        mContext = context;
        String uid = null;
        String username = null;
        String password = null;
        if (gearDataStorageCache != null) {
            uid = gearDataStorageCache.getString(CAMERA_UID_KEY, null);
            username = gearDataStorageCache
                    .getString(USER_NAME, "admin");
            password = gearDataStorageCache
                    .getString(USER_PWD, "admin");
        }
        if (uid == null) {
            return;
        }
        // createCamera writes these values back, so the admin fallbacks become stored values when
        // none were saved.
        createCamera(context, uid, username, password);
        connectCamear();
    }

    /**
     * 返回Hicamera 对象
     *
     * @return
     */
    public QuaroNo getQuaroNo() {
        // Null until createCamera has run.
        if (mQuaroNo != null) {
            return mQuaroNo;
        } else {
            return null;
        }
    }


    /**
     * 统一出口,断开连接
     */
    public void disConnectCamera() {
        // Unregisters first, then disconnects whatever the state; mQuaroNo is kept, so
        // connectCamear can reconnect the same object.
        if (mQuaroNo != null) {
            mQuaroNo.unregisterIOSessionListener();
            mQuaroNo.disconnect();
        }
    }

    /**
     * 获取摄像机连接状态
     *
     * @return
     */
    public boolean isCameraConnect() {
        // State 4 is the code the session listener logs as a successful connection.
        if (mQuaroNo != null && mQuaroNo.getConnectState() == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when it disconnected a connected camera and true when nothing was connected;
     * the session listener stays registered.
     */
    public boolean disConnect() {
        if (mQuaroNo != null && isCameraConnect()) {
            mQuaroNo.disconnect();
            return false;
        }
        return true;

    }

    /**
     * 回调监听类
     */
    ICameraIOSessionCallback mICameraIOSessionCallback = new ICameraIOSessionCallback() {
        // Forwards codes 0, 1, 3, 4 and 5 unchanged to cameraCallback and logs them; any other
        // code, such as 2, is dropped silently.
        @Override
        public void receiveSessionState(QuaroNo quaroNo, int i) {

            switch (i) {
                case 0:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(0);
                    }
                    Log.d(TAG, "断开连接");
                    break;
                case 1:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(1);
                    }
                    Log.d(TAG, "连接中");
                    break;
                case 3:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(3);
                    }
                    Log.d(TAG, "密码错误");
                    break;
                // The callback is told before the IO control command is sent on mQuaroNo and
                // before the play-state listener is attached to the reporting camera.
                case 4:

                    Log.d(TAG, "连接成功");
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(4);
                    }
                    mQuaroNo.sendIOCtrl(16683,
                            HiChipDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(0, 1));
                    // 注册码流监听类
                    quaroNo.registerPlayStateListener(iCameraPlayStateCallback);

                    break;
                case 5:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(5);
                    }
                    Log.d(TAG, "未知错误");
                    break;
                default:
                    break;
            }
        }

        // All IO control data is ignored in this class.
        @Override
        public void receiveIOCtrlData(QuaroNo quaroNo, int i, byte[] bytes, int i1) {
        }
    };

}
