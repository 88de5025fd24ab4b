package com.calrevo.hyj.project;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.view.login.UserLoginAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calrevo.hyj.project.module.account.Backend.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: what a scanned QR code opens, and what it shows signed in and out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aScannedLinkOpensForASignedInUserAndGoesToLoginOnceSignedOut() throws Exception {
        // Signs in through the real login screen, so the app stores the user the way it normally
        // would.
        Backend.logIn(backend.standIn);
        MainActivity main = (MainActivity) Platform.open().getContext();
        MineFragment mine = mineTab(main);
        String link = "http://example.cn/site?id=3";
        // what the scanner (NewCaptureActivity) hands back
        Intent scanned = new Intent().putExtra("qrCode", link);
        // Both codes are 1008, the pair the scanner's result arrives with. A signed-in user gets
        // the link opened in MineInformationActivity.
        mine.onActivityResult(1008, 1008, scanned);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("url"));
        // signed out from the tab, the same scan asks to log in first
        mine.getView().findViewById(R.id.iv_out_login).performClick();
        // Clicks the dialog button whose text matches exactly.
        clickInDialog("确定");
        // Drops the activities started so far, so the next read sees only what the second scan
        // starts.
        shadowOf(main).clearNextStartedActivities();
        mine.onActivityResult(1008, 1008, scanned);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginAct.class.getName(), login.getComponent().getClassName());
        // The login screen receives the link, presumably to open it once signed in.
        assertEquals(link, login.getStringExtra("url"));
    }

    @Test
    public void arrearsAndTheDriversStatusShowOnlyToTheSignedInUser() throws Exception {
        // No one has signed in yet, because the Backend rule cleared the stored user.
        View signedOut = mineTab((MainActivity) Platform.open().getContext()).getView();
        for (int id : new int[]{R.id.ll_qf, R.id.qf_money, R.id.ll_wyj, R.id.tv_money, R.id.iv_out_login, R.id.ib_fdd,
                R.id.ll_driver_auth_status, R.id.tv_driver_auth_status}) {
            // Every arrears, sign-out and driver-status view must be hidden while signed out.
            assertFalse(signedOut.findViewById(id).isShown());
        }
        Backend.logIn(backend.standIn);
        // 12345 is shown below as "123.45", so the charge is kept in hundredths of the displayed
        // unit.
        backend.standIn.charge(Backend.MOBILE, 12345);
        backend.standIn.certifyDriver(Backend.MOBILE, 1, 2);
        // A second MainActivity is opened so the tab is built for the signed-in user.
        View view = mineTab((MainActivity) Platform.open().getContext()).getView();
        Wait.until(() -> view.findViewById(R.id.ll_qf).isShown() && view.findViewById(R.id.tv_driver_auth_status).isShown());
        assertEquals("123.45", ((TextView) view.findViewById(R.id.qf_money)).getText().toString());
        // ll_wyj stays hidden even though arrears exist.
        assertFalse(view.findViewById(R.id.ll_wyj).isShown());
        assertEquals("已通过司机认证", ((TextView) view.findViewById(R.id.tv_driver_auth_status)).getText().toString());
        view.findViewById(R.id.iv_out_login).performClick();
        clickInDialog("确定");
        // Signing out hides the driver status on the same view without rebuilding the tab.
        assertFalse(view.findViewById(R.id.tv_driver_auth_status).isShown());
    }

    /** Shows the Mine tab of the main screen and returns it. */
    private static MineFragment mineTab(MainActivity main) {
        // Checking the bottom radio button switches tabs, which adds the MineFragment to the
        // fragment manager.
        main.mRgMenu_bottom.check(R.id.rb_tab_main_mine);
        MineFragment mine = null;
        // Keeps the last MineFragment found. The result is null if the tab never created one.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        return mine;
    }
}
