/*
 * Shows a live network-camera preview on a SurfaceView and returns the path of a JPEG snapshot to
 * the caller. The intent's flag picks which HKCameraManager login to reuse or create. After a
 * short delay, onInitialize logs in and play starts the SDK preview with that user ID, retrying on
 * the main handler until a handle comes back. The preview handle links play, the surface
 * callbacks, the snapshot code and onDestroy. A snapshot is saved by the SDK, polled by the timer
 * until it can be loaded, and handed back through resultPath.
 */
package com.calrevo.hyj.camera;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.excavator.message.HKCameraManager;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.ToastUtils;

import hc.Control.SDKGuider;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class HKWCameraAct extends HYJActivity implements SurfaceHolder.Callback {
    SurfaceView m_osurfaceView;
    Button btnOk;
    RelativeLayout rvBack;
    /**
     * Stays -1 until RealPlay_V40_jni returns a non-negative handle; the surface callbacks and
     * onDestroy do nothing with it while it is -1.
     */
    private int m_iPreviewHandle = -1;//预览的句柄
    private int m_iSelectChannel = 1;//选择通道，
    private int m_iSelectStreamType = 1;//选择码流  0-主码流，1-子码流
    /**
     * Comes from the manager's cached or fresh login before play runs, and play passes it to the
     * SDK.
     */
    private int m_iUserID = -1;//登录用户ID
    private int m_byChanNum = 0;//通道数，模拟通道
    private int m_byStartChan = 0;//模拟通道开始通道号
    private int m_IPChanNum = 0;//IP接入通道数
    private int m_byStartDChan = 0;//IP接入通道开始通道号
    String arg;
    int flag;
    /**
     * Static, so the 4000 ms gap is shared by every instance of this activity; it starts at 0,
     * which lets the first click through.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 4000;

    @Override
    public int getLayoutResId() {
        return R.layout.act_hkw_camera;
    }

    Handler handler = new Handler();
    /**
     * The only timer, used to poll for the snapshot file; once it is cancelled and nulled in
     * result or onDestroy, later calls to result schedule nothing.
     */
    Timer timer = new Timer();

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        initSDK();
        // Login and the first play attempt run on the main handler 100 ms after setup; onDestroy
        // removes this if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A flag of -1 (no extra) or any value other than 3, 4 or 5 leaves the screen with
                // no preview.
                if (flag != -1) {
                    if (flag == 3) {
                        // -1 in the manager's field leads to a new login, whose result becomes the
                        // user ID unless it is -1; any other stored value is reused directly.
                        if (HKCameraManager.getInstance().carHopper == -1) {
                            int j = HKCameraManager.getInstance().carHopperLoginV40(getApplicationContext());
                            if (j != -1) {
                                m_iUserID = j;
                                play();
                            } else {
                                ToastUtils.showToast("摄像头连接失败,请选择切换手机拍车斗模式!");
                            }
                        } else {
                            m_iUserID = HKCameraManager.getInstance().carHopper;
                            play();
                        }
                    } else if (flag == 4 || flag == 5) {
                        if (HKCameraManager.getInstance().outCarHopper == -1) {
                            int j = HKCameraManager.getInstance().outCarHopperLoginV40(getApplicationContext());
                            if (j != -1) {
                                m_iUserID = j;
                                play();
                            } else {
                                // In flag 5 mode a failed login still returns to the caller, with
                                // an empty path, while flags 3 and 4 stay on this screen.
                                if (flag == 5)
                                    resultPath("");
                                ToastUtils.showToast("摄像头连接失败,请选择切换手机拍车斗模式!");
                            }
                        } else {
                            m_iUserID = HKCameraManager.getInstance().outCarHopper;
                            play();
                        }
                    }
                }
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // The preview is stopped before the activity goes; resetting the handle to -1 makes any
        // later surface callback return early.
        if (m_iPreviewHandle != -1) {
            SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Stop_jni(m_iPreviewHandle);
            m_iPreviewHandle = -1;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Drops pending login and play retries so they do not run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initSDK() {
        // 注册Surface View的回调
        m_osurfaceView.getHolder().addCallback(this);

        // Surface View将显示在其他View之上显示
        m_osurfaceView.setZOrderOnTop(true);
        // arg is sent back unchanged in resultPath; flag selects the camera and whether capture is
        // automatic (5).
        arg = getIntent().getStringExtra("arg");
        flag = getIntent().getIntExtra("flag", -1);
        rvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                // 保证两次点击事件的时间差大于最小允许的点击间隔
                if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentClickTime;
                    resultImage();
                }
            }
        });

    }

    int index;

    /**
     * Returns result code 0 with the path and closes the screen; an empty path is how automatic
     * mode reports failure, and watermark is set to "1" on every call.
     */
    public void resultPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("IMG_PATH", path);
        intent.putExtra("watermark", "1");
        intent.putExtra("arg", arg);
        setResult(0, intent);
        finish();
    }

    private void resultImage() {
        try {
            // The current millisecond count gives each snapshot a new file name unless two are
            // taken in the same millisecond.
            String path = Contants.LoadURL.IMAGE_DIGGER_PATH + System.currentTimeMillis() + ".jpg";
            // If the directory cannot be made, nothing is captured and no message is shown.
            if (FileUtil.createfile(Contants.LoadURL.IMAGE_DIGGER_PATH)) {
                // Asks the SDK to save the running preview's current frame to path; on false no
                // result is returned.
                boolean aBoolean = SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_Snap(m_iPreviewHandle, path);
                if (!aBoolean) {
                    ToastUtils.showToast("摄像头未连接，无法获取图片！");
                } else {
                    result(path);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast("进入异常了" + e.getMessage());
        }
    }

    public void result(final String path) {
        // 轮询等待截图文件可读后返回结果
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (ImageViewTool.getimage(path) != null) {
                    resultPath(path);
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                }
            }
        };
        if (timer != null) {
            timer.schedule(task, 200, 200);
        }
    }

    private void play() {
        try {
            // Channel 1, sub-stream (type 1) and blocking stream fetch, drawn into the surface's
            // holder.
            NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
            previewInfo.lChannel = m_iSelectChannel;
            previewInfo.dwStreamType = m_iSelectStreamType;
            previewInfo.bBlocked = 1; //0- 非阻塞取流，1- 阻塞取流
            previewInfo.hHwnd = m_osurfaceView.getHolder();

            m_iPreviewHandle = SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlay_V40_jni(m_iUserID, previewInfo, null);
            // A negative handle is retried every 100 ms. Only flag 5 counts failures: index
            // reaches 5 on the fifth failed attempt, which returns an empty path instead. Other
            // flags retry until a handle comes back or onDestroy removes the pending retry.
            if (m_iPreviewHandle < 0) {
                if (flag == 5) {
                    index++;
                    if (index == 5) {
                        resultPath("");
                        return;
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        play();
                    }
                }, 100);
                return;
            } else {
                // In automatic mode the snapshot is taken as soon as the preview starts, without
                // pressing OK.
                if (flag == 5) {
                    resultImage();
                }
            }

        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The format is set on every creation, before the handle check, so it applies even before
        // a preview exists.
        m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // Before play succeeds there is nothing to attach; play passes the holder itself.
        if (-1 == m_iPreviewHandle) {
            return;
        }

        if (true == holder.getSurface().isValid()) {
            // Re-attaches the running preview to the new surface; on -1 the SDK's last error code
            // is shown.
            if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(m_iPreviewHandle, 0, holder)) {
                Toast.makeText(this, "NET_DVR_PlayBackSurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (-1 == m_iPreviewHandle) {
            return;
        }
        if (true == holder.getSurface().isValid()) {
            // Same re-attach as in surfaceCreated, run on size or format changes.
            if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(m_iPreviewHandle, 0, holder)) {
                Toast.makeText(this, "NET_DVR_PlayBackSurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (-1 == m_iPreviewHandle) {
            return;
        }

        if (true == holder.getSurface().isValid()) {
            // Passing null detaches rendering from the surface being destroyed, while the preview
            // handle is kept until onDestroy.
            if (-1 == SDKGuider.g_sdkGuider.m_comPreviewGuider.RealPlaySurfaceChanged_jni(m_iPreviewHandle, 0, null)) {
                Toast.makeText(this, "NET_DVR_RealPlaySurfaceChanged" + SDKGuider.g_sdkGuider.GetLastError_jni(), Toast.LENGTH_SHORT).show();
            }
        }

    }


}
