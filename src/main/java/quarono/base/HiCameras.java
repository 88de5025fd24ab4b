/*
 * Holds a single camera session for the app, reached through getInstance. createCamera builds a
 * QuaroNo from an account, user name and password, and stores the account as the UID.
 * connectCamear attaches the session listener and then connects, and connectWebCamear runs both
 * steps using stored values. The listener logs each session state and passes the code to an
 * optional CameraCallback. On code 4 it also sends a control command and registers the play-state
 * listener. disConnectCamera and createCamera detach the listener before they disconnect a camera.
 */
package quarono.base;

import android.content.Context;
import android.util.Log;

import com.hichip.callback.ICameraIOSessionCallback;
import com.hichip.callback.ICameraPlayStateCallback;
import com.hichip.content.HiChipDefines;
import com.hichip.control.QuaroNo;

import java.util.ArrayList;

import per.sue.gear2.cache.GearDataStorageCache;

public class HiCameras {
    /**
     * Created lazily by getInstance and never reset by this class.
     */
    private static HiCameras instance;

    public static final String CAMERA_UID_KEY = "camera_uid";

    public ArrayList<QuaroNo> hiCameras = new ArrayList<>();

    public static final String TAG=HiCameras.class.getName();

    /**
     * The current camera. createCamera replaces it, and connectCamear, disConnectCamera,
     * isCameraConnect and the code 4 branch of the session listener read it.
     */
    private QuaroNo mQuaroNo;

    private Context mContext;

    public GearDataStorageCache gearDataStorageCache = GearDataStorageCache.instance();

    /**
     * Only one listener is held at a time, so setting a new one replaces the previous one.
     */
    private  CameraCallback cameraCallback;

    public void setCameraCallback(CameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Once cleared, session state changes are still logged but are no longer forwarded.
     */
    public void removeCameraCallback() {
        if (cameraCallback!=null){
            cameraCallback=null;
        }
    }


    /**
     * Both methods are empty, so play-state events from a connected camera are received and
     * dropped.
     */
    ICameraPlayStateCallback iCameraPlayStateCallback = new ICameraPlayStateCallback() {
        @Override
        public void callbackPlayUTC(QuaroNo quaroNo, int i) {

        }

        @Override
        public void callbackState(QuaroNo quaroNo, int i, int i1, int i2) {
        }
    };

    ICameraIOSessionCallback mICameraIOSessionCallback = new ICameraIOSessionCallback() {
        @Override
        public void receiveIOCtrlData(QuaroNo quaroNo, int i, byte[] bytes, int i1) {

        }

        // Codes 0, 1, 3, 4 and 5 are each passed unchanged to isConnect. Any other code, such as
        // 2, is neither forwarded nor logged.
        @Override
        public void receiveSessionState(QuaroNo quaroNo, int resultCode) {
            switch (resultCode) {
                case 0://连接断开
                    if (cameraCallback!=null){
                        cameraCallback.isConnect(0);
                    }
                    Log.d(TAG, "断开连接");
                    break;
                case 1://连接中
                    if (cameraCallback!=null){
                        cameraCallback.isConnect(1);
                    }
                    Log.d(TAG, "连接中");
                    break;
                case 3://密码错误
                    if (cameraCallback!=null){
                        cameraCallback.isConnect(3);
                    }
                    Log.d(TAG, "密码错误");
                    break;
                case 4://连接成功
                    Log.d(TAG, "连接成功");
                    if (cameraCallback!=null){
                        cameraCallback.isConnect(4);
                    }
                    //设置白光灯参数
                    mQuaroNo.sendIOCtrl(16683, HiChipDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(0, 1));
                    // Play-state listening starts only after a session reports code 4.
                    quaroNo.registerPlayStateListener(iCameraPlayStateCallback);
                    break;
                case 5://未知错误
                    if (cameraCallback!=null){
                        cameraCallback.isConnect(5);
                    }
                    Log.d(TAG, "未知错误");
                    break;
            }
        }
    };

    private HiCameras() {
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building a
     * second instance.
     */
    public static HiCameras getInstance() {
        if (instance == null) {
            synchronized (HiCameras.class) {
                if (instance == null) {
                    instance = new HiCameras();
                }
            }
        }
        return instance;
    }

    /**
     * 创建摄像
     *
     * @param account
     * @param userName
     * @param pwd
     * @return 新建的摄像头
     */
    public QuaroNo createCamera(Context context, String account, String userName, String pwd) {
        // Any previous camera is disconnected and loses its session listener before mQuaroNo
        // is replaced. The account is saved as the UID, with the user name and password, so
        // connectWebCamear can rebuild the camera later.
        if (mQuaroNo != null) {
            mQuaroNo.unregisterIOSessionListener();
            mQuaroNo.disconnect();
        }
        mQuaroNo = new QuaroNo(context, account, userName, pwd);
        saveCameraInfo(account);
        QuaroNoInstance.getInstance().saveCameraInfo(account, userName, pwd);
        return mQuaroNo;
    }

    //存摄像头信息
    public void saveCameraInfo(String account) {
        if (gearDataStorageCache != null) {
            gearDataStorageCache.storeString(CAMERA_UID_KEY, account);
        }
    }

    //取摄像头信息
    public String getCameraInfo() {
        // Returns null both when no UID was stored and when the cache is absent, so callers treat
        // either case as having no saved camera.
        if (gearDataStorageCache != null) {
            return gearDataStorageCache.getString(CAMERA_UID_KEY, null);
        }
        return null;
    }


    //连接摄像头
    public void connectCamear() {
        // Does nothing until createCamera or connectWebCamear has set a camera.
        if (mQuaroNo != null) {
            // The listener is registered before connect so that state reports raised once
            // connecting starts reach it.
            mQuaroNo.registerIOSessionListener(mICameraIOSessionCallback);
            mQuaroNo.connect();
        }
    }

    /**
     * 用保存的UID创建并连接摄像头
     *
     * @param context
     */
    public void connectWebCamear(Context context) {
        this.mContext = context;
        // Without a saved UID, nothing is created or connected, and any existing camera is left as
        // it is.
        if (getCameraInfo() == null) {
            return;
        }
        // The user name and password fall back to "admin" when they are not stored, and
        // createCamera saves the same UID again.
        createCamera(this.mContext, getCameraInfo(), gearDataStorageCache.getString(QuaroNoInstances.USER_NAME, "admin"),
                gearDataStorageCache.getString(QuaroNoInstances.USER_PWD, "admin"));
        connectCamear();
    }

    /**
     * 获取摄像头
     *
     * @return 当前摄像头，可能为null
     */
    public QuaroNo getQuaroNo() {
        // Null until a camera has been created.
        if (mQuaroNo == null) {
            return null;
        } else {
            return mQuaroNo;
        }
    }

    /**
     * 断开连接
     */
    public void disConnectCamera() {
        // The reference is kept, so getQuaroNo still returns this camera afterwards.
        if (mQuaroNo != null) {
            mQuaroNo.unregisterIOSessionListener();
            mQuaroNo.disconnect();
        }
    }


    public boolean isCameraConnect() {
        // Code 4 is the state the session listener handles as a successful connection, and a null
        // camera counts as not connected.
        if (mQuaroNo != null && mQuaroNo.getConnectState() == 4) {
            return true;
        } else {
            return false;
        }
    }


    public interface CameraCallback {
        void isConnect(int status);
    }
}
