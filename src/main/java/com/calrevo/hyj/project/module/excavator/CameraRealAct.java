/*
 * Shows a screen that captures a bucket photo for an excavator record (the Digger passed in the
 * Intent) and saves that record. The preference "is_camera" picks one of two modes. Camera mode
 * logs into a network camera, previews it on the SurfaceView and opens an EasySocket connection
 * whose text reply triggers a snapshot and save. Phone mode takes an image path returned by a
 * plate-id camera activity. Both modes end in saveDigger, which stores the record, starts
 * UpdateDiggerService on success and returns the outcome with result code 10017.
 */
package com.calrevo.hyj.project.module.excavator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.easysocket.EasySocket;
import com.easysocket.config.DefaultMessageProtocol;
import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.conn.ISocketActionListener;
import com.easysocket.interfaces.conn.SocketActionListener;
import com.easysocket.utils.LogUtil;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.kernal.plateid.CoreSetup;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.camera.MyPlateidCameraActivity;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;
import com.calrevo.hyj.project.module.excavator.message.HKCameraManager;
import com.calrevo.hyj.project.module.excavator.service.UpdateDiggerService;
import com.calrevo.hyj.project.module.excavator.socket.CallbackIDFactoryImpl;
import com.calrevo.hyj.project.module.excavator.socket.message.ClientHeartBeat;
import com.calrevo.hyj.project.module.excavator.socket.message.TestMessage;
import com.calrevo.hyj.project.module.excavator.socket.message.TestReConnection;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.BitmapUtils;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.zhangke.zlog.ZLog;

import hc.Control.SDKGuider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own SurfaceHolder.Callback, so the camera preview can be moved onto or off the
 * SurfaceView as the surface is created or destroyed.
 */
public class CameraRealAct extends HYJActivity implements SurfaceHolder.Callback {

    SurfaceView m_osurfaceView;
    TextView plateName;
    Button btnOk;
    RelativeLayout rvBack;
    RelativeLayout isCamera;
    TextView name;
    ImageView phoneCamera;
    ImageView photo;
    RelativeLayout typePhone;
    public Digger digger;
    public String arg;
    /**
     * -1 means no preview is running. play sets it, and the surface callbacks and onDestroy check
     * it before calling into the SDK.
     */
    private int m_iPreviewHandle = -1;// 实时预览句柄
    private int m_iSelectChannel = 1;// 通道
    private int m_iSelectStreamType = 1; // 码流类型 type
    /**
     * Stays -1 until a camera login succeeds. isCameraShow starts a login only while it is still
     * negative.
     */
    private int m_iUserID = -1;// 用户id
    private int m_byChanNum = 0;
    private int m_byStartChan = 0;
    private int m_IPChanNum = 0;
    private int m_byStartDChan = 0;
    /**
     * Shared by the mode-dialog click and saveDigger. Opening the mode dialog therefore also
     * blocks a save for the next 2000 ms, and the reverse.
     */
    private long lastClickTime;//记录上次选择时间
    private int MIN_CLICK_DELAY_TIME = 2000;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Holds the path of the phone-mode photo. saveDigger reads it and overwrites that file with a
     * watermarked copy.
     */
    private String imagePathExtra;


    //创建Intent
    public static Intent startCameraRealAct(Context context) {
        return new Intent(context, CameraRealAct.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX requires the launcher to exist before the
        // activity is started. The callback ignores results that carry no data Intent.
        intentActivityResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() == null) {
                    return;
                }
                // Only result code 1 counts as a captured photo. Its IMG_PATH is kept for saving
                // and also shown in the photo view.
                if (result.getResultCode() == 1) {
                    imagePathExtra = result.getData().getStringExtra("IMG_PATH");
                    if (!StringUtil.isEmpty(imagePathExtra)) {
                        Glide.with(getContext()).load(imagePathExtra).into(photo);
                    }
                }
            }
        });
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Runs with the views already bound, since initSDK and isCameraShow use them. It reads the
        // record and the "arg" value that is echoed back in the result.
        digger = (Digger) getIntent().getSerializableExtra("digger");
        arg = getIntent().getStringExtra("arg");
        initSDK();
        // The stored preference defaults to 0 (phone mode) when it was never set.
        isCameraShow((Integer) SharedPreferencesUtils.getInstance().get("is_camera", 0));
    }

    public void isCameraShow(int isCamera) {
        if (isCamera == 1) {
            typePhone.setVisibility(View.GONE);
            m_osurfaceView.setVisibility(View.VISIBLE);
            name.setText("摄像头拍车斗照");
            // Skips a new login when a user id is already held, so switching back to camera mode
            // reuses it.
            if (m_iUserID < 0)
                initCamera();
        } else {
            typePhone.setVisibility(View.VISIBLE);
            m_osurfaceView.setVisibility(View.GONE);
            name.setText("手机拍车斗照");
        }
    }

    public void initCamera() {
        typePhone.setVisibility(View.GONE);
        m_osurfaceView.setVisibility(View.VISIBLE);
        name.setText("摄像头拍车斗照");
        // The login runs 200 ms later on the main-thread handler. If HKCameraManager already holds
        // a user id (not -1), that id is reused instead of logging in again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HKCameraManager.getInstance().m_lUserID == -1) {
                    int nRet = HKCameraManager.getInstance().diggerLoginV40(getApplicationContext());
                    if (nRet != -1) {
                        m_iUserID = nRet;
                        play();
                    } else {
                        ToastUtils.showToast("摄像头连接失败,请选择切换手机拍车斗模式!");
                    }
                } else {
                    m_iUserID = HKCameraManager.getInstance().m_lUserID;
                    play();
                }
            }
        }, 200);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The pedal socket is checked again on every resume, but only in camera mode.
        if ((Integer) SharedPreferencesUtils.getInstance().get("is_camera", 0) == 1) {
            initFootRest();
        }
    }


    private void initFootRest() {
        try {
            // Treated as disconnected when there is no instance or no default connection.
            // Otherwise the connection status decides, and a value of 0 or less means a new
            // connection is created.
            boolean state = EasySocket.getInstance() != null && EasySocket.getInstance().getDefconnection() != null;
            if (!state) {
                initEasySocket();
                EasySocket.getInstance().subscribeSocketAction(socketActionListener);
            } else {
                int connectionStatus = EasySocket.getInstance().getDefconnection().getConnectionStatus();
                if (connectionStatus <= 0) {
                    initEasySocket();
                    EasySocket.getInstance().subscribeSocketAction(socketActionListener);
                }

                Log.d("aaaaa","connectionStatus" + connectionStatus);
            }

        } catch (Exception e) {
            // Any failure while checking the connection falls back to a single fresh connect
            // attempt; a second failure is only printed.
            try {
                initEasySocket();
                EasySocket.getInstance().subscribeSocketAction(socketActionListener);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    private void initSDK() {
        // Registers the surface callbacks and draws the SurfaceView above the window so that the
        // preview shows on top.
        m_osurfaceView.getHolder().addCallback(this);
        m_osurfaceView.setZOrderOnTop(true);
        if (digger != null) {
            plateName.setText(digger.getPlateNumber());
        }
        rvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveDigger();
            }
        });

        isCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Debounce example: clicks at 10000 ms and 11500 ms differ by 1500, so the second
                // is ignored; a click at 12100 ms differs by 2100 and opens the dialog.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    showIsCamera();
                }
            }
        });

        phoneCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the plate-id camera in picture mode with index 2 and the same "arg". Its
                // result arrives in the launcher callback registered in onCreate.
                CoreSetup coreSetup = new CoreSetup();
                coreSetup.takePicMode = true;
                Intent intent = new Intent(CameraRealAct.this, MyPlateidCameraActivity.class);
                intent.putExtra("coreSetup", coreSetup);
                intent.putExtra("index", 2);
                intent.putExtra("arg", arg);
                intentActivityResultLauncher.launch(intent);

            }
        });

    }

    private void showIsCamera() {
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialogExcavator);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_excavator_is_photo, null);
        TextView tvPhoto = (TextView) root.findViewById(R.id.tv_phone);
        TextView tvCamera = (TextView) root.findViewById(R.id.tv_camera);
        // Colours the option for the current mode as selected: phone when the preference is 0,
        // camera otherwise.
        if ((Integer) SharedPreferencesUtils.getInstance().get("is_camera", 0) == 0) {
            tvPhoto.setTextColor(getResources().getColor(R.color.excavator_tv_select_true));
            tvCamera.setTextColor(getResources().getColor(R.color.excavator_tv_select_false));
        } else {
            tvPhoto.setTextColor(getResources().getColor(R.color.excavator_tv_select_false));
            tvCamera.setTextColor(getResources().getColor(R.color.excavator_tv_select_true));
        }

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.getInstance().set("is_camera", 0);
                // The preference is saved even if the name view is null, but the dialog is only
                // dismissed and the mode only switched when it is present.
                if (name != null) {
                    name.setText("手机拍车斗照");
                    mCameraDialog.dismiss();
                    isCameraShow(0);
                }

            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.getInstance().set("is_camera", 1);
                if (name != null) {
                    name.setText("摄像头拍车斗照");
                    mCameraDialog.dismiss();
                    isCameraShow(1);
                    // Choosing camera also connects the pedal socket right away, without waiting
                    // for the next onResume.
                    initFootRest();
                }
            }
        });
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // Measuring with zero specs (UNSPECIFIED) gives the layout's natural height, which becomes
        // the height of this full-width dialog pinned to the bottom.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    private void saveDigger() {
        try {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Rejects a save that comes within 2000 ms of the last accepted click or save,
            // including repeated socket replies.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if (((Integer)SharedPreferencesUtils.getInstance().get("is_camera", 0)).intValue() == 1) {
                    // The snapshot file is named by the current millisecond time inside the
                    // bucket-image directory, and that directory must be creatable first.
                    String ImageName = Contants.LoadURL.IMAGE_DIGGER_PATH + System.currentTimeMillis() + ".jpg";
                    if (FileUtil.createfile(Contants.LoadURL.IMAGE_DIGGER_PATH)) {
                        // If the snapshot fails, the record is saved without a new photo: its
                        // image pair becomes the existing in-image (or "") plus "". If the
                        // snapshot succeeds, saveDataOut queues the file.
                        if (!SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Snap(m_iPreviewHandle, ImageName)) {
                            if (digger != null) {
                                try {
                                    digger.setCreate_time(DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (digger != null) {
                                    String[] images = {digger.getInImg() == null ? "" : digger.getInImg(), ""};
                                    digger.setImage(images);
                                }
                                int userId = 0;
                                if (AccountDataManager.getInstance().getUserInfo() != null) {
                                    userId = AccountDataManager.getInstance().getUserInfo().getId();
                                }
                                digger.setUserId(userId);
                            }
                            // A row id above 0 counts as success. Success returns true to the
                            // caller and starts the upload service; otherwise false is returned.
                            long result = DiggerManager.getInstance().insertDigger(digger);
                            if (result > 0) {
                                resultDigger(true);
                                Intent mainService = new Intent(CameraRealAct.this, UpdateDiggerService.class);
                                startService(mainService);
                            } else {
                                resultDigger(false);
                            }
                        } else {
                            saveDataOut(ImageName);
                        }
                    }
                } else {
                    if (!StringUtil.isEmpty(imagePathExtra)) {
                        // Phone mode scales the photo with a 480 limit, stamps the date, time and
                        // weekday onto it, and saves it at quality 100 over the same path before
                        // queueing it.
                        Bitmap bitmap = ImageViewTool.compress(480, imagePathExtra);
                        String timeWD = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EEEE").format(new Date());
                        Bitmap watermark = ImageViewTool.addWatermarkAdaptive(bitmap, "", bitmap.getWidth(), bitmap.getHeight(), timeWD);
                        BitmapUtils.saveJPGE_After(watermark, imagePathExtra, 100);
                        saveDataOut(imagePathExtra);
                    } else {
                        ToastUtils.showToast("请拍摄车斗照!");
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast("进入异常了" + e.getMessage());
        }

    }

    /**
     * Queues the image for upload, then saves the record. The record's time, image pair and user
     * id change only when the upload row was inserted (count > 0); the record is saved either way.
     */
    public void saveDataOut(String path) {
        ImageData imageData = new ImageData();
        imageData.imagePath = path;
        imageData.path = StringUtil.getUploadDiggerPath();
        try {
            imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 marks the image as not yet uploaded. It is tied to the current user's token and id,
        // which this line assumes a logged-in user for.
        imageData.isUpload = 0;
        imageData.token = AccountDataManager.getInstance().getUserInfo().getToken();
        imageData.userId = String.valueOf(AccountDataManager.getInstance().getUserInfo().getId());
        long count = UploadDBMessage.getInstance().insertImageData(imageData);
        if (count > 0) {
            if (digger != null) {
                digger.setCreate_time(imageData.getInTime());
                if (digger != null) {
                    // The second image slot holds the upload target path, not the local file path.
                    String[] images = {digger.getInImg(), imageData.getPath()};
                    digger.setImage(images);
                }
                int userId = 0;
                if (AccountDataManager.getInstance().getUserInfo() != null) {
                    userId = AccountDataManager.getInstance().getUserInfo().getId();
                }
                digger.setUserId(userId);
            }
        }

        long result = DiggerManager.getInstance().insertDigger(digger);
        if (result > 0) {
            resultDigger(true);

            Intent mainService = new Intent(CameraRealAct.this, UpdateDiggerService.class);
            startService(mainService);
        } else {
            resultDigger(false);
        }
    }

    public void resultDigger(boolean isSuccess) {
        // Does nothing when there is no record, so the activity then stays open. Otherwise it
        // returns the save flag, arg, plate number and creation time, then finishes.
        if (digger != null) {
            Intent intent = new Intent();
            intent.putExtra("isSave", isSuccess);
            intent.putExtra("arg", arg);
            intent.putExtra("plateNumber", digger.getPlateNumber());
            intent.putExtra("createTime", digger.getCreate_time());
            setResult(10017, intent);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The translucent format is set on every surface creation. The preview is re-attached only
        // when a preview handle already exists and the surface is valid.
        m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        if (-1 == m_iPreviewHandle) {
            return;
        }
        if (holder.getSurface().isValid()) {

            if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(m_iPreviewHandle, 0,
                    holder)) {
                Toast.makeText(this, "NET_DVR_PlayBackSurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(),
                        Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (-1 == m_iPreviewHandle) {
            return;
        }

        if (holder.getSurface().isValid()) {
            // Passing a null holder detaches the running preview from the surface that is going
            // away, so that it can be re-attached in surfaceCreated.
            if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(m_iPreviewHandle, 0, null)) {
                Toast.makeText(this, "NET_DVR_RealPlaySurfaceChanged" +
                        SDKGuider.g_sdkGuider.GetLastError_jni(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    private void play() {
        try {
            NET_DVR_PREVIEWINFO netDvrPreview = new NET_DVR_PREVIEWINFO();
            netDvrPreview.lChannel = m_iSelectChannel;
            netDvrPreview.dwStreamType = m_iSelectStreamType;
            // Blocking stream mode on the selected channel (1) and stream type (1), drawn into the
            // SurfaceView's holder.
            netDvrPreview.bBlocked = 1;
            netDvrPreview.hHwnd = m_osurfaceView.getHolder();

            m_iPreviewHandle = SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_V40_jni(m_iUserID, netDvrPreview, null);
            // A negative handle schedules another attempt 200 ms later. Retries continue until a
            // handle is returned or onDestroy clears the handler; an exception stops the attempts.
            if (m_iPreviewHandle < 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                }, 200);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The preview is stopped and the handle reset before the activity is torn down, so the
        // surface callbacks see -1 afterwards.
        if (-1 != m_iPreviewHandle) {
            SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(m_iPreviewHandle);
            m_iPreviewHandle = -1;
        }
        super.onDestroy();
        if (handler != null) {
            // This ends the test_msg loop that rb keeps re-posting and any pending preview retry.
            handler.removeCallbacksAndMessages(null);
        }
        try {
            EasySocket.getInstance().destroyConnection();
        } catch (Exception e) {
        }

    }

    Handler handler = new Handler();

    /**
     * Each run sends a "test_msg" from "android" and reposts itself through sendCallbackMsg, so
     * after a connection it repeats about every 100 ms.
     */
    Runnable rb = new Runnable() {
        @Override
        public void run() {
            try {
                TestMessage message = new TestMessage();
                message.setMsgId("test_msg");
                message.setFrom("android");
                EasySocket.getInstance().upMessage(message.pack());
                sendCallbackMsg();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Connecting starts the test-message loop. A text reply is the trigger to save: it closes the
     * connection and runs saveDigger, with exceptions only logged.
     */
    private ISocketActionListener socketActionListener = new SocketActionListener() {
        @Override
        public void onSocketConnSuccess(SocketAddress socketAddress) {
            LogUtil.d("端口" + socketAddress.getPort() + "---> 连接成功");
            sendCallbackMsg();
        }

        @Override
        public void onSocketConnFail(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtil.d("端口" + socketAddress.getPort() + "---> 连接失败");
        }

        @Override
        public void onSocketDisconnect(SocketAddress socketAddress, boolean isNeedReconnect) {
            LogUtil.d(socketAddress.getPort() + "端口---> socket断开连接，是否需要重连：" + isNeedReconnect);
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, String socketResponse) {
            LogUtil.d(socketAddress.getPort() + "端口" + "SocketActionListener收到数据-->" + socketResponse);
            try {
                EasySocket.getInstance().destroyConnection();
                saveDigger();
            } catch (Exception e) {
                ZLog.d("EasySocket", "异常了" + e.getMessage());
            }
        }

        @Override
        public void onSocketResponse(SocketAddress socketAddress, OriginReadData originReadData) {
            // Raw-data replies are only logged and passed to the default handling; unlike text
            // replies, they do not trigger a save.
            super.onSocketResponse(socketAddress, originReadData);
            LogUtil.d(socketAddress.getPort() + "端口" + "SocketActionListener收到数据-->" + originReadData.getBodyString());
        }
    };


    private void initEasySocket() {
        String address = "192.168.3.96";
        // Built-in defaults are used unless the "excavatoPedal" equipment config exists. Then its
        // IP is always used, and its port only when it is non-empty; a non-numeric port throws.
        int port = 26;
        EquipBean equipBean = ConfigManager.getInstance().getEquip("excavatoPedal");
        if (equipBean != null) {
            address = equipBean.IP;
            if (!StringUtil.isEmpty(equipBean.port)) {
                port = Integer.parseInt(equipBean.port);
            }
        }
        // Uses request timeouts, a custom reconnection manager and callback-id factory, and the
        // default framing protocol for splitting the byte stream into messages.
        EasySocketOptions options = new EasySocketOptions.Builder()
                .setSocketAddress(new SocketAddress(address, port))     //主机地址
                .setCallbackIDFactory(new CallbackIDFactoryImpl())
                .setOpenRequestTimeout(true)                            //是否开启请求超时
                .setReconnectionManager(new TestReConnection())         //重连组件
                .setReaderProtocol(new DefaultMessageProtocol())        //粘包处理协议
                .build();                                   //初始化参数
        EasySocket.getInstance().createConnection(options, this);
    }

    private void startHeartbeat() {
        ClientHeartBeat clientHeartBeat = new ClientHeartBeat();
        clientHeartBeat.setMsgId("heart_beat");//确定是心跳消息
        clientHeartBeat.setFrom("client");
        // Sends a "heart_beat" message from "client". A reply counts as the server's heartbeat
        // only when its body is JSON with msgId "heart_beat"; unparsable bodies return false.
        EasySocket.getInstance().startHeartBeat(clientHeartBeat.pack(), new HeartManager.HeartbeatListener() {
            @Override
            public boolean isServerHeartbeat(OriginReadData originReadData) {
                try {
                    JSONObject jsonObject = new JSONObject(originReadData.getBodyString());
                    if ("heart_beat".equals(jsonObject.getString("msgId"))) {
                        LogUtil.d("---> 收到服务端心跳");
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Posts the test-message runnable with a 100 ms delay on the main-thread handler.
     */
    private synchronized void sendCallbackMsg() {
        handler.postDelayed(rb, 100);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_camera_real;
    }

}
