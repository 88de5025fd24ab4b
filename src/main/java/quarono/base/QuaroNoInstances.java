/*
 * Manages several cameras in a lazily created singleton that keeps two parallel lists. myCameras
 * holds live MyCameras objects, and cameraSaves holds their CameraSave records, written together
 * as one JSON string under CAMERAS_LIST. loadData must run first: it fetches the storage cache and
 * rebuilds myCameras from the stored records. Until then every persistence step is skipped,
 * because gearDataStorageCache is null. createCamera adds any uid not yet saved and keeps the
 * newest camera in mQuaroNo, which the single-camera methods act on. Every connect path registers
 * one shared session listener that records each state in the camera's connectcenter, posts
 * "cameraInfo" on EventBus and relays the state to CameraCallback.
 */
package quarono.base;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hichip.callback.ICameraIOSessionCallback;
import com.hichip.callback.ICameraPlayStateCallback;
import com.hichip.content.HiChipDefines;
import com.hichip.control.QuaroNo;

import quarono.bean.MyCamera;
import quarono.bean.MyCameras;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.cache.GearDataStorageCache;

public class QuaroNoInstances {

    private static QuaroNoInstances instance;
    private CameraCallback cameraCallback;
    public static final String TAG = "hhhhhhhhh";


    public void setCameraImageCallback(CameraImageCallback cameraImageCallback) {
        this.cameraImageCallback = cameraImageCallback;
    }

    /**
     * Receives raw image bytes from receiveIOCtrlData; while it is null those bytes are dropped.
     */
    private CameraImageCallback cameraImageCallback;


    public static final String CAMERA_UID_KEY = "camera_uid";
    public static final String USER_NAME = "username";
    public static final String USER_PWD = "userpwd";


    /**
     * 摄像机列表
     */
    public static final String CAMERAS_LIST = "cameras_list";


    private Context mContext;
    /**
     * The most recent camera from createCamera; getQuaroNo, connectCamear, disConnectCamera,
     * isCameraConnect and disConnect act on it alone, not on the list.
     */
    private MyCameras mQuaroNo;
    private MyCamera outCamera;
    private MyCamera inCamera;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCameraCallback(CameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    public void removeCameraCallback() {
        if (cameraCallback != null) {
            cameraCallback = null;
        }
    }


    /**
     * isConnectCamera receives every state code together with its camera, while isConnect receives
     * only codes 0, 1, 3, 4 and 5 and does not say which camera sent them.
     */
    public interface CameraCallback {
        void isConnect(int isSuccess);

        void isConnectCamera(QuaroNo camera, int s);
    }

    /**
     * Rechecks inside the class lock so a thread that waited on the lock does not build a second
     * instance.
     */
    public static QuaroNoInstances getInstance() {
        if (instance == null) {
            synchronized (QuaroNoInstances.class) {
                if (instance == null) {
                    instance = new QuaroNoInstances();
                }
            }
        }
        return instance;
    }

    /**
     * 回调监听类
     */
    ICameraPlayStateCallback iCameraPlayStateCallback = new ICameraPlayStateCallback() {


        // Both methods are empty, so play-state events from connected cameras are ignored.
        @Override
        public void callbackState(QuaroNo quaroNo, int i, int i1, int i2) {
        }

        @Override
        public void callbackPlayUTC(QuaroNo quaroNo, int i) {

        }
    };

    private QuaroNoInstances() {
    }

    public void setContent(Context context) {

        mContext = context;

    }

    /**
     * Matches uids case-insensitively and returns the first hit, or null; a null uid throws
     * NullPointerException. Example: "abc" finds a camera whose uid is "ABC".
     */
    public MyCameras getMyCamera(String uid) {
        for (MyCameras myCamera : myCameras) {
            if (uid.equalsIgnoreCase(myCamera.getUid())) {
                return myCamera;
            }
        }
        return null;
    }

    /**
     * Removes the object from the live list by equality, then deletes the saved record by uid and
     * persists; the camera itself is not disconnected here.
     */
    public void removeCamrea(MyCameras camera) {

        myCameras.remove(camera);

        removeLocalCamrea(camera);

    }

    /**
     * 移除摄像机
     *
     * @param camera
     */
    public void removeLocalCamrea(MyCameras camera) {
        // Stops after the first match, because continuing a for-each over cameraSaves after
        // removing from it can throw ConcurrentModificationException.
        for (CameraSave c : cameraSaves) {
            if (camera.getUid().equalsIgnoreCase(c.uuid)) {
                cameraSaves.remove(c);
                break;
            }
        }
        if (gearDataStorageCache != null) {
            Gson gson = new Gson();
            String json = gson.toJson(cameraSaves);
            gearDataStorageCache.storeString(CAMERAS_LIST, json);
        }
        // Posted even when nothing matched or the cache is null, so listeners refresh either way.
        EventBus.getDefault().post("cameraInfo");
    }

    /**
     * This uid match is case-sensitive, unlike removal and createCamera. Besides persisting the
     * list, saveCameraInfo also makes this camera the last-used uid and login that
     * connectWebCamear reads.
     */
    public void updateLocalCamera(MyCameras myCameras) {
        for (CameraSave c : cameraSaves) {
            if (myCameras.getUid().equals(c.uuid)) {
                c.type = myCameras.type;
                break;
            }
        }
        saveCameraInfo(myCameras.getUid(), myCameras.getUsername(), myCameras.getPassword());
    }


    public MyCameras createCamera(Context context, String uid, String userName, String userPwd) {
        mContext = context;
        // Only a previous camera already in state 4 is unregistered and disconnected; one still
        // connecting is left as it is.
        if (mQuaroNo != null) {

            // 4: 已登录
            if (mQuaroNo.getConnectState() == 4) {
                mQuaroNo.unregisterIOSessionListener();
                mQuaroNo.disconnect();
            }
        }

        // A new MyCameras is built even for a uid that is already saved; the lists then keep their
        // older object, so mQuaroNo and the listed entry for that uid are different instances.
        mQuaroNo = new MyCameras(context, uid, userName, userPwd);

        // The name is left empty, and type stays 0 until updateLocalCamera sets it.
        CameraSave cameraSave = new CameraSave("", uid, userName, userPwd);

        // saveLocatCamera compares case-insensitively, so adding "abc" after "ABC" changes neither
        // list.
        if (!saveLocatCamera(uid)) {
            cameraSaves.add(cameraSave);

            myCameras.add(mQuaroNo);
        }


        // Runs for both new and existing uids, rewriting the list JSON and the last-used login.
        saveCameraInfo(uid, userName, userPwd);
        return mQuaroNo;
    }

    /**
     * Kept in step with cameraSaves by createCamera and loadData; removeAll clears only this list.
     */
    public List<MyCameras> myCameras = new ArrayList<>();
    public List<CameraSave> cameraSaves = new ArrayList<>();


    /**
     * removeAll with the list itself as argument empties it in place, so other holders of this
     * reference also see an empty list.
     */
    public void loadData(Context context) {
        mContext = context;

        if (myCameras != null) {
            myCameras.removeAll(myCameras);
        } else {
            myCameras = new ArrayList<>();
        }
        gearDataStorageCache = GearDataStorageCache.instance();
        java.lang.reflect.Type type = new TypeToken<List<CameraSave>>() {
        }.getType();

        // The Gson type token restores the generic List<CameraSave>; when getObject returns null,
        // cameraSaves keeps its current contents and myCameras stays empty.
        List<CameraSave> cameras = (List<CameraSave>) gearDataStorageCache.getObject(CAMERAS_LIST, type);

        if (cameras != null) {

            // The loaded list replaces cameraSaves outright, so records added before loadData are
            // dropped.
            cameraSaves = cameras;
            for (CameraSave c : cameraSaves) {

                // Fresh objects are built from the records; connections are made later by
                // connectCamears or connectCamrea.
                MyCameras camera = new MyCameras(mContext, c.uuid, c.userName, c.userPwd);

                camera.type = c.type;

                myCameras.add(camera);
            }


        }
    }


    /*
     * 保存摄像机id
     */
    public void saveCameraInfo(String uid, String username, String userpwd) {
        // Serializes the whole cameraSaves list each time, then records the given uid and login as
        // last used; all of it is skipped when loadData has not set the cache.
        if (gearDataStorageCache != null) {
            Gson gson = new Gson();
            String json = gson.toJson(cameraSaves);
            gearDataStorageCache.storeString(CAMERAS_LIST, json);


            gearDataStorageCache.storeString(QuaroNoInstances.CAMERA_UID_KEY, uid);
            gearDataStorageCache.storeString(QuaroNoInstances.USER_NAME, username);
            gearDataStorageCache.storeString(QuaroNoInstances.USER_PWD, userpwd);
        }
    }

    /**
     * 判断摄像机是否保存过
     *
     * @param uid
     * @return
     */
    private boolean saveLocatCamera(String uid) {
        // True when any saved record's uid matches case-insensitively.
        for (CameraSave cameraSave : cameraSaves) {
            if (uid.equalsIgnoreCase(cameraSave.uuid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null until loadData assigns it.
     */
    public GearDataStorageCache gearDataStorageCache;

    /**
     * Returns only the last-used uid, or null when none was stored or loadData has not run.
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
     * True only if an entry with exactly this uid is in state 4; an unknown uid gives false.
     */
    public boolean getCameraStatus(String uid) {
        for (MyCameras myCamera : myCameras) {
            if (myCamera.getUid().equals(uid) && myCamera.getConnectState() == 4) {
                return true;
            }
        }
        return false;
    }


    /**
     * 连接指定uid的摄像机
     */
    public void connectCamrea(String uid) {
        // Connects every entry with an exactly equal uid, whatever its current state.
        for (MyCameras myCamera : myCameras) {
            if (uid.equals(myCamera.getUid())) {
                myCamera.registerIOSessionListener(mICameraIOSessionCallback);
                myCamera.connect();
            }
        }
    }


    public void connectCamear() {
        if (mQuaroNo != null) {
            mQuaroNo.registerIOSessionListener(mICameraIOSessionCallback);
            mQuaroNo.connect();
        }
    }

    /**
     * 连接本地保存下来的摄像机信息
     */
    public void connectCamears() {
        // getInstance() returns this same object, so the size check reads the same myCameras the
        // loop walks; null entries and cameras already in state 4 are skipped.
        if (QuaroNoInstances.getInstance().myCameras.size() > 0) {

            for (int i = 0; i < myCameras.size(); i++) {
                MyCameras camera = myCameras.get(i);
                if (camera != null && camera.getConnectState() != 4) {
                    camera.registerIOSessionListener(mICameraIOSessionCallback);
                    camera.connect();
                }


            }
        }
    }


    /**
     * 连接列表中的摄像机
     */
    public void connectList() {

        connectCamears();

    }


    /**
     * Reopens the last-used camera, and createCamera stores the admin fallbacks back when nothing
     * was saved. For a uid already in the list, a separate MyCameras is created and connected
     * while the listed one is left untouched.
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
        createCamera(context, uid, username, password);
        connectCamear();
    }


    /**
     * Empties only the live list; cameraSaves and the stored JSON keep every record, so the next
     * loadData restores them.
     */
    public void removeAll() {

        if (myCameras != null && myCameras.size() > 0) {

            myCameras.removeAll(myCameras);
        }
    }


    /**
     * 返回Hicamera 对象
     *
     * @return
     */
    public QuaroNo getQuaroNo() {
        // Returns the newest created camera through its QuaroNo supertype, or null before
        // createCamera.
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
        // Only mQuaroNo is disconnected; other cameras in myCameras keep their connections.
        if (mQuaroNo != null) {
            mQuaroNo.unregisterIOSessionListener();
            mQuaroNo.disconnect();
        }
    }


    /**
     * Stores the raw session state code in connectcenter of every entry whose uid matches exactly.
     */
    public void updateCameraStatus(String uid, int status) {
        for (MyCameras myCamera : myCameras) {
            if (uid.equals(myCamera.getUid())) {
                myCamera.connectcenter = status;
            }
        }
    }


    /**
     * A lone camera is returned whatever its type; otherwise the first camera of equal type is
     * returned. Example: with types [1, 2], 2 gives the second uid and 3 gives null, while a
     * single camera of type 1 is returned for 3.
     */
    public String getUid(int type) {
        if (myCameras != null && myCameras.size() > 0) {
            if (myCameras.size() == 1) {
                return myCameras.get(0).getUid();
            } else {
                for (MyCameras camera : myCameras) {
                    if (type == camera.type) {
                        return camera.getUid();
                    }
                }
            }

        }

        return null;

    }


    /**
     * 获取摄像机连接状态
     *
     * @return
     */
    public boolean isCameraConnect() {
        // Looks only at mQuaroNo, never at the list.
        if (mQuaroNo != null && mQuaroNo.getConnectState() == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false after disconnecting, true when mQuaroNo was not connected; the listener stays
     * registered.
     */
    public boolean disConnect() {
        if (mQuaroNo != null && isCameraConnect()) {
            mQuaroNo.disconnect();
            return false;
        }
        return true;

    }

    public void connectInCamera(MyCamera inCamera) {
        this.inCamera = inCamera;
    }

    public void connectOutCamera(MyCamera outCamera) {
        this.outCamera = outCamera;
    }

    /**
     * 回调监听类
     */
    ICameraIOSessionCallback mICameraIOSessionCallback = new ICameraIOSessionCallback() {
        // isConnectCamera sees the code first; connectcenter is then updated and the EventBus
        // event posted, so subscribers find the new code there before isConnect runs.
        @Override
        public void receiveSessionState(QuaroNo quaroNo, int i) {

            if (cameraCallback != null) {
                cameraCallback.isConnectCamera(quaroNo, i);
            }

            updateCameraStatus(quaroNo.getUid(), i);
            EventBus.getDefault().post("cameraInfo");

            switch (i) {
                case 0:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(0);
                    }

                    Log.d(TAG, quaroNo.getUid() + "断开连接");
                    break;
                case 1:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(1);
                    }
                    Log.d(TAG, quaroNo.getUid() + "连接中");
                    break;
                case 3:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(3);
                    }
                    Log.d(TAG, quaroNo.getUid() + "密码错误");
                    break;
                // Each camera that reaches state 4 gets the IO control command and the play-state
                // listener on its own object, since quaroNo is the camera that reported.
                case 4:

                    Log.d(TAG, quaroNo.getUid() + "连接成功");
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(4);
                    }
                    quaroNo.sendIOCtrl(16683,
                            HiChipDefines.HI_P2P_WHITE_LIGHT_INFO_EXT.parseContent(0, 1));
                    // 注册码流监听类
                    quaroNo.registerPlayStateListener(iCameraPlayStateCallback);
                    break;
                case 5:
                    if (cameraCallback != null) {
                        cameraCallback.isConnect(5);
                    }
                    Log.d(TAG, quaroNo.getUid() + "未知错误");
                    break;
                default:
                    break;
            }
        }

        // Only command 37125 with i1 equal to 0 reaches cameraImageCallback, with the bytes passed
        // as received; every other reply is ignored.
        @Override
        public void receiveIOCtrlData(QuaroNo quaroNo, int i, byte[] bytes, int i1) {


            // 抓拍图片数据
            if (i == 37125) {

                if (i1 == 0) {
                    //显示图片
                    if (cameraImageCallback != null) {
                        cameraImageCallback.callBitmap(bytes);
                    }


                }

            }
        }
    };

    /**
     * Gets the image bytes exactly as they arrived in receiveIOCtrlData.
     */
    public interface CameraImageCallback {
        void callBitmap(byte[] bitmap);
    }

}
