/*
 * Shows live camera video: onCreate takes the shared camera and starts live display into the
 * layout's GL view, and onDestroy stops it.
 */
package quarono.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.hichip.control.QuaroNo;
import com.hichip.control.HiGLMonitor;
import com.kernal.plateid.R;

import quarono.base.QuaroNoInstance;

public class LiveViewActivity extends Activity {
    QuaroNo camera;
    HiGLMonitor glMonitor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_view);
        glMonitor = (HiGLMonitor) findViewById(R.id.gl_monitor);
        camera = QuaroNoInstance.getInstance().getQuaroNo();
        // Display starts only when a camera exists and its connect state is exactly 4; nothing in
        // this class retries later.
        if(camera != null && camera.getConnectState() == 4){
            camera.startLiveShow(0, glMonitor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera may be null if the shared instance held none at creation.
        if (camera != null) {
            camera.stopLiveShow();
        }
    }
}
