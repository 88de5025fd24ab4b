package com.calrevo.hyj.project;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;


import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.camera.MyPlateidCameraActivity;
import com.calrevo.hyj.project.h5.HYJWebViewClient;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.view.SettingAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;


import static com.calrevo.hyj.project.module.account.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work platform page: what its bridge calls answer, and the settings screen clearing its cache. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationPlatFormFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * The activity hosting the page; openThePlatform takes it from the WebView's context.
     */
    private MainActivity main;
    /**
     * The platform tab's page, set anew before every test.
     */
    private WebView webView;

    /** Opens the work platform tab as a signed-in user past the guide, once its page's bridge is set. */
    @Before
    public void openThePlatform() throws Exception {
        // Must come before Platform.open, because the tab only shows its page to a signed-in user.
        backend.signIn();
        webView = Platform.open();
        main = (MainActivity) webView.getContext();
        // Until HYJWebViewClient is installed, shouldOverrideUrlLoading would go to some other
        // client and the bridge URLs would not be handled.
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
    }

    @Test
    public void theSignedInTabShowsThePageInTheSpaceLeftAndNotTheSignInPrompt() {
        // The WebView's parent is the tab layout that also holds btn_test and the signed-out
        // views.
        View tab = (View) webView.getParent();
        assertTrue(webView.isShown());
        // The page must take exactly the height left under btn_test. For example, an 800 px tab
        // with a 100 px button needs a WebView measured at 700 px.
        assertEquals(tab.getHeight(), tab.findViewById(R.id.btn_test).getHeight() + webView.getMeasuredHeight());
        assertFalse(tab.findViewById(R.id.noLoginLL).isShown() || tab.findViewById(R.id.toLoginBtn).isShown());
    }

    @Test
    public void downloadBase64AnswersThePictureOfTheUrl() throws Exception {
        // A real 4x4 PNG in the cache dir; its absolute path is passed as the url, so no network
        // is involved.
        File picture = new File(main.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String answer = ask("downloadBase64", "logo", "{\"url\":\"" + picture + "\"}");
        // The answer is JSON text in which "/" is escaped as "\/". The path is compared in that
        // form, so /a/logo.png is searched for as \/a\/logo.png. The base64 field must also be
        // non-empty.
        assertTrue(answer, answer.contains("\"status\":0") && answer.contains(picture.toString().replace("/", "\\/"))
                && answer.matches(".*\"base64\":\"[^\"]+\".*"));
    }

    @Test
    public void openWXAppCopiesTheKeyOpensWeChatAndAnswersItsOwnCall() throws Exception {
        // The key travels inside the params JSON exactly as the page would send it.
        String answer = ask("openWXApp", "wechat", "{\"key\":\"粤B12345\"}");
        assertTrue(answer, answer.contains("\"status\":0"));
        // The key must land on the system clipboard unchanged.
        assertEquals("粤B12345", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The started activity must belong to that package, which shows the call leaves the app
        // rather than opening a screen of its own.
        assertEquals("com.tencent.mm", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void diggerCountAnswersEachPlatesSavedLoadings() throws Exception {
        // One order template whose hour digit is filled in by String.format. The 8 and 9 below
        // give two orders for the same plate, digger and user that differ only in time.
        String order = "{\"car_plate_number\":\"粤B12345\",\"diggerId\":\"3\",\"userId\":\"7\",\"create_time\":\"2024-01-01 0%d:00:00\"}";
        ask("uploadDiggerOrder", "first", String.format(order, 8));
        ask("uploadDiggerOrder", "second", String.format(order, 9));
        // The count is queried for the same userId and diggerId as the two uploads.
        String answer = ask("DiggerCount", "count", "{\"userId\":\"7\",\"diggerId\":\"3\",\"page\":1,\"pageSize\":10}");
        // total is compared as the string "2", matching the two uploads above.
        assertTrue(answer, answer.contains("\"car_plate_number\":\"粤B12345\"") && answer.contains("\"total\":\"2\""));
    }

    @Test
    public void ocrOfATakenPhotoAnswersThePageThatTheServiceCannotRecogniseIt() throws Exception {
        // pickPhoto with source 6 starts the plate camera screen for a result. load is used rather
        // than ask because no answer comes until the photo returns.
        load("pickPhoto", "photo", "{\"source\":6}");
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera screen is built from the exact intent the main activity started.
        MyPlateidCameraActivity screen = Robolectric.buildActivity(MyPlateidCameraActivity.class, camera).setup().get();
        // The camera screen in turn starts an image capture whose EXTRA_OUTPUT names the file to
        // write.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stands in for the camera: a blank 64x32 image written to the external pictures dir under
        // the output URI's last path segment.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png",
                new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // Robolectric does not route results between activities, so each hop is delivered by hand:
        // capture to camera screen here, then camera screen to main below.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        Wait.until(screen::isFinishing);
        // Passes on whatever code and intent the camera screen set before finishing.
        shadowOf(main).receiveResult(camera, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The OCR answer comes through loadUrl of a javascript:picToText(...) URL, not
        // evaluateJavascript, so the wait is on the last loaded URL. String.valueOf turns a null
        // URL into "null" so the check cannot throw.
        Wait.until(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:picToText("));
        // A blank picture cannot be read, so the answer must carry status "1" as a string.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"status\":\"1\""));
    }

    @Test
    public void clearingTheCacheInTheSettingsClearsThePlatformsWebView() throws Exception {
        // A fresh settings screen; the platform WebView from openThePlatform is still alive.
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        click(settings, R.id.rl_clear);
        // Pressing rl_clear in settings must reach the platform's WebView and call clearCache on
        // it.
        assertTrue(shadowOf(webView).wasClearCacheCalled());
    }

    /** Loads jsbridge://system/method?p={"callback":..,"params":{..}} as the page does. */
    private void load(String method, String callback, String params) {
        // params is spliced in as raw text, so it must already be a valid JSON object literal.
        String arg = "{\"callback\":\"" + callback + "\",\"params\":" + params + "}";
        // The client must return true, meaning it handled the jsbridge URL instead of letting the
        // WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "jsbridge://system/" + method + "?p=" + Uri.encode(arg)));
    }

    /** Loads the call and returns the page's answer to its callback. */
    private String ask(String method, String callback, String params) throws Exception {
        load(method, callback, params);
        // String.valueOf guards the case where nothing has been evaluated yet. The check looks for
        // the quoted callback name, so "first" does not match a script that only contains
        // "firsts".
        Wait.until(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"" + callback + "\""));
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
