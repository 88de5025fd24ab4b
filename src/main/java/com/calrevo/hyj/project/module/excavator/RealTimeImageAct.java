/*
 * Shows a live RTSP camera stream and lets the user take a snapshot of it. onInitialize creates a
 * WlPlayer, gives it a fixed source and attaches it to the surface view, then registers the
 * listeners. Playback follows a fixed chain: the view reports initSuccess, then the player is
 * prepared, and onPrepared starts it. The OK button asks the player for a picture, and the back
 * area closes the activity.
 */
package com.calrevo.hyj.project.module.excavator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;
import com.ywl5320.wlmedia.widget.WlSurfaceView;

public class RealTimeImageAct extends HYJActivity {


    /**
     * These fields are filled by RealTimeImageAct$$ViewBinder from the layout ids.
     */
    WlSurfaceView vlc;
    TextView plateName;
    Button btnOk;
    RelativeLayout rvBack;
    WlPlayer wlMedia;
    /**
     * Only builds the intent; the caller still has to start the activity with it.
     */
    public static Intent startRealTimeImageAct(Context context) {

        Intent intent = new Intent(context, RealTimeImageAct.class);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_real_time_image;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        wlMedia = new WlPlayer();
        wlMedia.setSource("rtsp://192.168.3.8/stream1");
        // Attaching the player here lets the view drive playback: prepare is not called until the
        // view reports its surface is ready.
        vlc.setWlPlayer(wlMedia);
        initCall();
    }

    private void initCall() {
        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Playback starts only after preparation finishes, which completes the chain begun
                // in initSuccess.
                if (wlMedia != null) {
                    wlMedia.start();
                }
            }
            @Override
            public void onLoad(WlLoadStatus status, int progress, long speed) {

            }
            @Override
            public void onTimeInfo(double clock, double duration) {

            }

            @Override
            public void onComplete(WlCompleteType type, String msg) {

            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onFirstFrameRendered() {

            }
        });
        vlc.setOnVideoViewListener(new WlOnVideoViewListener() {
            @Override
            public void initSuccess() {
                if (wlMedia != null) {
                    // Preparation waits for the surface so that decoded frames have somewhere to
                    // be drawn.
                    wlMedia.prepare();
                }
            }
            @Override
            public void onSurfaceChange(int viewWidth, int viewHeight){}
            @Override
            public void onSingleClick(){}
            @Override
            public void onDoubleClick(){}
            @Override
            public void moveLeft(double process, int distance){}
            @Override
            public void moveRight(double process, int distance){}
            @Override
            public void moveX(double process, int distance){}
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wlMedia !=null){
                    // Asks the player for a snapshot of the stream; the null check skips the
                    // request if the player is absent.
                    wlMedia.takePicture();
                }
            }
        });
        rvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen; the player is left running at this point.
                finish();
            }
        });
    }

}
