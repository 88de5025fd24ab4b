/*
 * Opens the app's main screen on the work platform tab and returns the WebView that tab shows.
 * call then hands that page's client a bridge URL for the "system" plugin. open grants every
 * permission the manifest requests and clears the first-launch flag before building the activity,
 * so no permission prompt or guide screen sits in front of the tab. Callers must sign in first,
 * because the page and its bridge client only appear for a signed-in user.
 */
package com.calrevo.hyj.project;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.project.h5.HYJWebViewClient;
import com.tencent.mobileqq.webviewplugin.CustomWebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import per.sue.gear2.cache.GearDataStorageCache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the work platform page of a signed-in user, and the page's calls to the "system" plugin. */
public final class Platform {

    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private Platform() {
    }

    /** Starts MainActivity on the platform tab, as a user past the guide who granted the permissions; returns its page. */
    public static WebView open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the package declares, read back from its own PackageInfo.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // With this flag false, the app starts past the guide.
        GearDataStorageCache.instance().storeBoolean("firstLaunch-1", false);
        // setup() runs the activity through create, start and resume, so the tabs and their
        // fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        WebView webView = null;
        // Wait.find looks for the CustomWebView inside the platform fragment's view. The result
        // stays null if no platform fragment was created.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationPlatFormFragment) {
                webView = Wait.find(fragment.getView(), CustomWebView.class);
            }
        }
        return webView;
    }

    /**
     * Loads jsbridge://system/method?p={"callback":"cb","params":params} as the page does, once the
     * page is shown (to a signed-in user).
     */
    public static void call(WebView webView, String method, JSONObject params) throws Exception {
        // Until HYJWebViewClient is set, another client would receive the URL and the bridge call
        // would go unhandled.
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
        // Unlike the tests' own load helpers, the callback name here is always "cb" and params is
        // a JSONObject, so quoting is left to org.json.
        String arg = new JSONObject().put("callback", "cb").put("params", params).toString();
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "jsbridge://system/" + method + "?p=" + Uri.encode(arg)));
    }
}
