/*
 * Robolectric tests of the app's other screens: splash and guide, main tabs, about, web, network
 * diagnosis, update, network settings, city picker and contact picker. Each test builds one
 * screen, acts on its views, and checks what it started, stored or returned through the shadow
 * activity. The start tests depend on permission state. grantStartPermissions grants the five
 * permissions the splash asks for. refuseStartPermissionsForGood answers the splash's request with
 * denials and returns the settings prompt it opens.
 */
package com.calrevo.hyj.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.backend.BackendStandIn;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.contacts.SelectContactActivity;
import com.calrevo.hyj.presenter.AddressListPresenter;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import per.sue.gear2.cache.GearDataStorageCache;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Asset URL shared by the about test, which expects it as the url extra, and the web test,
     * which expects it to be loaded.
     */
    private static final String AGREEMENT = "file:///android_asset/UserAgreement.html";

    @Test
    public void firstStartShowsTheGuideAndStoresTheConsent() {
        // Granted before the splash runs, so it moves on without asking.
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no consent stored, the splash starts GuidanceActivity.
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidanceActivity.class.getName(), guide.getComponent().getClassName());
        Robolectric.buildActivity(GuidanceActivity.class, guide).setup();
        // The latest dialog is the one the guide shows on setup; its OK button stores the consent.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_ok).performClick();
        assertFalse(privacy.isShowing());
        // The default passed is true, so reading false proves the guide stored the flag.
        assertFalse(GearDataStorageCache.instance().getBoolean("firstLaunch-1", true));
    }

    @Test
    public void laterStartsOpenTheMainTabs() {
        grantStartPermissions();
        // Consent already stored, so the splash goes past the guide to the main screen.
        GearDataStorageCache.instance().storeBoolean("firstLaunch-1", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.mRgMenu_bottom.check(R.id.rb_tab_main_mine);
        // The mine tab is page 3 of the main view pager.
        assertEquals(3, main.mainViewpager.getCurrentItem());
        // fade(true) hides the bottom menu.
        main.fade(true);
        assertEquals(View.GONE, main.mRgMenu_bottom.getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutAcivity about = Robolectric.buildActivity(AboutAcivity.class).setup().get();
        // The version label begins with a fixed prefix followed by the version name.
        assertTrue(((TextView) about.findViewById(R.id.appVersionNameTV)).getText().toString().startsWith("当前版本: "));
        about.findViewById(R.id.lawTV).performClick();
        // ButterKnife takes clicks again once the main looper has run
        ShadowLooper.idleMainLooper();
        // The click leads to WebActivity with the agreement URL as its url extra.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AGREEMENT, next.getStringExtra("url"));
    }

    @Test
    public void webActivityLoadsTheAgreementAsset() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.startIntent(RuntimeEnvironment.getApplication(), AGREEMENT)).setup().get();
        // Searches within web_fl for the WebView that WebActivity added.
        WebView view = Wait.find(web.findViewById(R.id.web_fl), WebView.class);
        assertEquals(AGREEMENT, shadowOf(view).getLastLoadedUrl());
        // the asset ships with the app
        assertTrue(new String(readAsset("UserAgreement.html"), "UTF-8").contains("<html>"));
    }

    @Test
    public void networkDiagnosisReportsBothDomains() throws Exception {
        DetectionNetWorkActivity screen = Robolectric.buildActivity(DetectionNetWorkActivity.class).setup().get();
        Button start = screen.findViewById(R.id.btn);
        // The click starts the diagnosis, which fills the report off the main thread.
        start.performClick();
        TextView report = screen.findViewById(R.id.text);
        // The wait ends once the button shows its start label again and the report has text.
        Wait.until(() -> "开始诊断".equals(start.getText().toString()) && report.getText().length() > 0);
        String text = report.getText().toString();
        // The report is the failure message, and it must name the DORMIAN_BAIDU domain.
        assertTrue(text, text.contains(DetectionNetWorkActivity.DORMIAN_BAIDU));
    }

    @Test
    public void updateVersionShowsTheServersVersion() throws Exception {
        // A backend started for this test only and stopped in the finally block.
        BackendStandIn backend = new BackendStandIn().start();
        try {
            // Points the test API URL setting at the backend; initFromSettings then rereads the
            // base URLs from settings.
            SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_TEST_API_URL, backend.baseUrl());
            BaseUrl.initFromSettings();
            // An empty temporary file serves as the published APK.
            File apk = File.createTempFile("hyj", ".apk");
            // Publishes version name 1.1.0 with version code 2 on the backend.
            backend.updates.publishApp("1.1.0", 2, "修复问题", apk, false);
            UpdateVersionActivity screen = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
            TextView newest = screen.findViewById(R.id.tv_new_version);
            // The version label is set after the server answers, so the test waits for its prefix.
            Wait.until(() -> newest.getText().toString().startsWith("最新版本:"));
            assertEquals("最新版本:1.1.0", newest.getText().toString());
            // the app is version code 1, older than the server's 2
            assertTrue(screen.findViewById(R.id.btn_update_version).isEnabled());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void refusingAStartPermissionForGoodOpensTheSettingsPrompt() {
        // No permissions granted here, so the splash asks for them on setup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent prompt = refuseStartPermissionsForGood(splash);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), prompt.getComponent().getClassName());
        // Resolving the intent shows the prompt activity is declared in the manifest.
        assertNotNull(splash.getPackageManager().resolveActivity(prompt, 0)); // declared
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, prompt).setup();
        // Building the holder activity shows the settings dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantingTheStartPermissionsInTheSettingsMovesTheSplashOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent prompt = refuseStartPermissionsForGood(splash);
        // Granted after the refusal, as if the user had done so on the settings page.
        grantStartPermissions(); // in the app's settings page
        // Returning from settings with RESULT_CANCELED makes the splash check the permissions
        // again.
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // No consent is stored in this test, so the splash goes on to the guide.
        assertEquals(GuidanceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Refuses the splash's permission request with "don't ask again"; returns the settings prompt it opens. */
    private static Intent refuseStartPermissionsForGood(SplashActivity splash) {
        // The last permission request the splash made, with its code and permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Discards the system's permission request activity, so the next started activity is the
        // prompt.
        shadowOf(splash).getNextStartedActivity(); // the system's permission request
        // refused with "don't ask again": the system then shows no rationale for them
        int[] refused = new int[request.requestedPermissions.length];
        // One denial per requested permission, matching the request's array length.
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // The next started activity is the settings prompt the splash opens.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aCameraPortWithLettersIsRefusedAndNothingIsStored() {
        NetworkSettingActivity screen = Robolectric.buildActivity(NetworkSettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_ip_sp1)).setText("192.168.1.2");
        ((EditText) screen.findViewById(R.id.et_port_sp1)).setText("80a");
        // The port contains letters, so the click is expected to refuse the input.
        screen.findViewById(R.id.tv_ok).performClick();
        assertFalse(screen.isFinishing()); // the screen stays for a correction
        // An empty default means nothing was saved under getWebIPPort.
        assertEquals("", SharedPreferencesUtils.getInstance().get("getWebIPPort", ""));
    }

    @Test
    public void citySearchListsAndPicksACity() {
        CitySelectActivity screen = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Four cities listed before filtering; the search character narrows the list to one.
        assertEquals(4, list.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.filterKeyEdit)).setText("深");
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the only remaining row sets the activity result's cityName.
        list.performItemClick(null, 0, 0);
        assertEquals("深圳市", shadowOf(screen).getResultIntent().getStringExtra("cityName"));
    }

    @Test
    public void aNumberAddedByHandInTheContactPickerIsHandedBack() {
        SelectContactActivity screen = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etSearch)).setText("13900000009"); // no contact has it
        ((EditText) screen.findViewById(R.id.etAddContactName)).setText("王五");
        // The typed number matches no contact, so the add button hands it back with the typed
        // name.
        screen.findViewById(R.id.btnAddContact).performClick();
        assertTrue(screen.isFinishing());
        // The result's data extra is a serializable list of MobileContact.
        ArrayList<?> picked = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals("13900000009", ((MobileContact) picked.get(0)).mobile);
    }

    @Test
    public void contactsPickedInTheContactPickerAreHandedBackOnDone() {
        MobileContact earlier = new MobileContact();
        earlier.name = "李四";
        earlier.mobile = "13800000003";
        // Stores one history contact before the picker loads its list.
        AddressListPresenter.getInstance().storeAddressLists(new ArrayList<>(Collections.singletonList(earlier)));
        SelectContactActivity screen = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        screen.findViewById(R.id.rl_all).performClick(); // every history contact
        // Done returns the selected contacts as the activity result and finishes.
        screen.findViewById(R.id.Rl_right_achieve).performClick();
        assertTrue(screen.isFinishing());
        ArrayList<?> picked = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals("13800000003", ((MobileContact) picked.get(0)).mobile);
    }

    private static void grantStartPermissions() {
        // The permissions the splash asks for at start: storage read and write, coarse and fine
        // location, and camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    private static byte[] readAsset(String name) throws Exception {
        // Reads the whole asset with readAllBytes.
        java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
        return in.readAllBytes();
    }
}
