package com.calrevo.hyj.project;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calrevo.hyj.R;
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
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: what a scanned QR code opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aScannedLinkOpensForASignedInUserAndGoesToLoginOnceSignedOut() throws Exception {
        Backend.logIn(backend.standIn);
        MainActivity main = (MainActivity) Platform.open().getContext();
        main.mRgMenu_bottom.check(R.id.rb_tab_main_mine);
        MineFragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        String link = "http://example.cn/site?id=3";
        // what the scanner (NewCaptureActivity) hands back
        Intent scanned = new Intent().putExtra("qrCode", link);
        mine.onActivityResult(1008, 1008, scanned);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("url"));
        // signed out from the tab, the same scan asks to log in first
        mine.getView().findViewById(R.id.iv_out_login).performClick();
        clickInDialog("确定");
        shadowOf(main).clearNextStartedActivities();
        mine.onActivityResult(1008, 1008, scanned);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(UserLoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals(link, login.getStringExtra("url"));
    }
}
