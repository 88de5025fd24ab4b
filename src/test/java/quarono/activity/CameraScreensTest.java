/*
 * Walks the camera screens under Robolectric: the list's add entry starts the add screen for a
 * result, and that screen is rebuilt from the same intent and confirmed with a UID. A fresh list
 * must then show the camera in upper case as disconnected, and the live view must inflate a
 * HiGLMonitor.
 */
package quarono.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.hichip.control.HiGLMonitor;
import com.kernal.plateid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {

    @Test
    public void addsACameraThatTheListShowsAndOpensTheLiveView() {
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        list.findViewById(R.id.add_camera_ll).performClick();
        // Robolectric records the start instead of running it, so the intent is taken from the
        // shadow and handed to a new controller to keep its extras.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCameraActivity add = Robolectric.buildActivity(AddCameraActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.add_camera_uid_edt)).setText("ssaa-123456-abcde");
        add.findViewById(R.id.rl_ok).performClick();
        // the camera is kept and asked to connect; the SDK stand-in has no device, so no answer
        // comes and after 10 s the screen says to check the uid
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("请检查设备编号是否输入正确！", ShadowToast.getTextOfLatestToast());

        // A second instance, so the row must come from what the add screen kept, not from the
        // first list's memory.
        CameraListActivity reopened = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("SSAA-123456-ABCDE", ((TextView) reopened.findViewById(R.id.uid_camera_item)).getText().toString());
        assertEquals("断开连接", ((TextView) reopened.findViewById(R.id.state_camera_item)).getText().toString());

        LiveViewActivity live = Robolectric.buildActivity(LiveViewActivity.class).setup().get();
        assertTrue(live.findViewById(R.id.gl_monitor) instanceof HiGLMonitor);
    }
}
