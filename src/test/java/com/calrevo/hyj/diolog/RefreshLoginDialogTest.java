package com.calrevo.hyj.diolog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;
import com.calrevo.hyj.project.module.setting.view.AccountDeviceAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "登录已失效" dialog shows on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLoginDialogTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anExpiredSessionOnTheDevicesScreenShowsTheDialogThere() throws Exception {
        backend.signIn();
        // Paused and stopped so it is not the screen in front; a dialog owned by MainActivity
        // would fail the owner check below.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop(); // behind the devices screen
        backend.expireSession();
        AccountDeviceAct devices = Robolectric.buildActivity(AccountDeviceAct.class).setup().get();
        // Polled because the expired session is only met once the devices screen's own requests
        // come back.
        Wait.until(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == devices;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that anything the click posted runs before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(UserLoginAct.class.getName(), shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
    }
}
