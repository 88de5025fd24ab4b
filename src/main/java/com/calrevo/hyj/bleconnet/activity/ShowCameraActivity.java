/*
 * Shows a live camera stream and hands a snapshot back to the caller. The camera is looked up by
 * the uid extra set through startIntent. Its live view is drawn into the bound monitor view in
 * onInitialize and stopped in onDestroy. Tapping the image view saves a snapshot, returns its
 * filename under "snapshot" with result code 10041, and finishes. The back view only finishes, and
 * orientation changes rotate the monitor view.
 */
package com.calrevo.hyj.bleconnet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hichip.control.QuaroNo;
import com.hichip.control.HiGLMonitor;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

import quarono.base.QuaroNoInstances;

import utils.Utils;

public class ShowCameraActivity extends HYJActivity {
    private static final String PATH = Environment.getExternalStorageDirectory().toString()+"/DCIM/Camera/";

    /**
     * Without a uid extra, onInitialize reads a null uid and looks up the camera with it.
     */
    public static Intent startIntent(Context context) {
        return new Intent(context, ShowCameraActivity.class);
    }

    public static Intent startIntent(Context context, String uid) {
        Intent intent = new Intent(context, ShowCameraActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    // Views are bound by ShowCameraActivity$$ViewBinder
    HiGLMonitor mHiGLMonitor;
    ImageView mIvView;
    RelativeLayout ivBack;
    RelativeLayout mRlBg;
    RelativeLayout mRlTitle;



    String uid;
    public QuaroNo quaroNo;

    @Override
    public void onInitialize(Bundle bundle) {
        uid = getIntent().getStringExtra("uid");

        // When this lookup yields null, no live view starts and the snapshot tap does nothing.
        quaroNo = QuaroNoInstances.getInstance().getMyCamera(uid);

        if (quaroNo != null) {
            quaroNo.startLiveShow(0, mHiGLMonitor);
        }

        mIvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quaroNo != null) {
                    Bitmap snapshot = quaroNo.getSnapshot();
                    String filename = Utils.savePicturePrototype(getContext(),snapshot);
                    Intent intent = new Intent();
                    intent.putExtra("snapshot", filename);
                    // The bitmap is recycled only after the save has used it, and the null check
                    // keeps recycle off a missing bitmap.
                    if (snapshot != null && !snapshot.isRecycled()) {
                        snapshot.recycle();
                    }
                    // The caller receives result code 10041 with the saved filename under the
                    // snapshot extra.
                    setResult(10041, intent);
                    finish();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the stream started in onInitialize, and the guard skips this when the lookup gave
        // no camera.
        if (quaroNo != null) {
            quaroNo.stopLiveShow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The rotation is set before the superclass handles the change. This method is called only
        // when the activity declares that it handles configuration changes itself.
        showLayout();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Landscape sets the monitor rotation to 90 degrees and portrait to 180. Any other
     * orientation, or a missing camera or monitor, leaves it unchanged.
     */
    public void showLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            if (quaroNo != null && mHiGLMonitor != null) {
                mHiGLMonitor.setRotation(90f);//旋转90度
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (quaroNo != null && mHiGLMonitor != null)
                mHiGLMonitor.setRotation(180f);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_show_camear;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
