package com.calrevo.hyj.project.h5;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.project.ApplicationPlatFormFragment;
import com.calrevo.hyj.project.module.account.Backend;
import com.tencent.mobileqq.webviewplugin.CustomWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import per.sue.gear2.cache.GearDataStorageCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work platform page (the shipped one), its calls to the "system" plugin and the answers it gets back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void thePageSavesReadsBackAndAsksTheVersion() throws Exception {
        backend.signIn(); // the tab shows its page only to a signed-in user
        WebView webView = openPlatform();
        ShadowWebView shadow = shadowOf(webView);
        // the tab's URL (http://localhost:9183/webzs35/index.html) is answered with the shipped page
        WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(webView, shadow.getLastLoadedUrl());
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page).contains("function webStarted()"));

        call(webView, "saveData", "saved", "{\"key\":\"gate\",\"value\":\"north gate\"}");
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"status\":0"));
        call(webView, "getData", "loaded", "{\"key\":\"gate\"}");
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"loaded\"") && answer.contains("\"value\":\"north gate\""));
        call(webView, "getVersion", "version", "{}");
        answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"version\"") && answer.contains("\"platform\":\"ANDROID\""));
    }

    /** Starts the main screen past the guide and returns its work-platform tab's WebView. */
    public static WebView openPlatform() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(app, PackageManager.GET_PERMISSIONS).requestedPermissions);
        GearDataStorageCache.instance().storeBoolean("firstLaunch-1", false); // past the guide
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        Fragment platform = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationPlatFormFragment) {
                platform = fragment;
            }
        }
        WebView webView = Wait.find(platform.getView(), CustomWebView.class);
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
        return webView;
    }

    /** The text of a page the client answered. */
    public static String read(WebResourceResponse page) throws Exception {
        return new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Loads jsbridge://system/method?p={"callback":..,"params":{..}} as the page does. */
    private static void call(WebView webView, String method, String callback, String params) throws Exception {
        String arg = "{\"callback\":\"" + callback + "\",\"params\":" + params + "}";
        String url = "jsbridge://system/" + method + "?p=" + Uri.encode(arg);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().contains("\"" + callback + "\""));
    }
}
