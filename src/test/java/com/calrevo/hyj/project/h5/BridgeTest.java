/*
 * Tests the work platform page's bridge to the "system" plugin through the page's WebView client.
 * The page is opened for a signed-in user. call sends a jsbridge URL and waits until the evaluated
 * JavaScript names its callback, then the test checks that answer. The contact test registers a
 * fake contacts provider and runs the pick screen by hand. It carries its intent and result
 * between activities itself, because Robolectric does not deliver them.
 */
package com.calrevo.hyj.project.h5;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;


import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.AddressListActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.module.account.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work platform page's calls to the "system" plugin and the answers it gets back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by platformPage; pickingAContact uses it to see which activity was started and to
     * deliver the result.
     */
    private MainActivity main;

    /** The work platform tab's page of a signed-in user who granted the permissions. */
    private WebView platformPage() throws Exception {
        backend.signIn(); // the tab shows its page only to a signed-in user
        WebView webView = Platform.open();
        main = (MainActivity) webView.getContext();
        // Bridge URLs are only handled once this client is installed on the WebView.
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
        return webView;
    }

    @Test
    public void thePageSavesReadsBackAndAsksTheVersion() throws Exception {
        WebView webView = platformPage();
        ShadowWebView shadow = shadowOf(webView);
        // the tab's URL (http://localhost:9183/webzs35/index.html) is answered with the shipped page
        WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(webView, shadow.getLastLoadedUrl());
        // shouldInterceptRequest answers the tab's own URL from the app itself, so the test needs
        // no server for the page.
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page).contains("function webStarted()"));

        // saveData followed by getData checks the round trip. The second call must use a different
        // callback name so that its wait does not stop on the first answer.
        call(webView, "saveData", "saved", "{\"key\":\"gate\",\"value\":\"north gate\"}");
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"status\":0"));
        call(webView, "getData", "loaded", "{\"key\":\"gate\"}");
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"loaded\"") && answer.contains("\"value\":\"north gate\""));
        call(webView, "getVersion", "version", "{}");
        answer = shadow.getLastEvaluatedJavascript();
        // getVersion must answer under its callback and report the platform as ANDROID.
        assertTrue(answer, answer.contains("\"version\"") && answer.contains("\"platform\":\"ANDROID\""));
    }

    @Test
    public void pickingAContactAnswersThePage() throws Exception {
        // Registered before the page opens, so AddressListActivity reads this one-contact provider
        // under the real contacts authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WebView webView = platformPage();
        load(webView, "GetStaffList", "staff", "{\"flag\":1}"); // flag 1: pick one
        // The pick screen may be started after the call returns, so the test waits for it.
        Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The list screen is built from the intent the main activity started, and it reads the
        // fake provider.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText finds the name's TextView. Its parent is the row, and clicking that
        // row's rl_address_item picks the contact.
        list.findViewById(R.id.rv_list).findViewsWithText(rows, "张三", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).findViewById(R.id.rl_address_item).performClick();
        // Picking one contact with flag 1 finishes the list screen straight away.
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("\"staff\""));
        // The provider stores "138 0000 0002"; the answer carries "13800000002", so the spaces are
        // removed on the way to the page.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("13800000002"));
    }

    /** The phone's address book: one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "138 0000 0002"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Loads jsbridge://system/method?p={"callback":..,"params":{..}} as the page does. */
    private static void load(WebView webView, String method, String callback, String params) {
        // params is inserted as raw JSON text; the whole argument is URL-encoded into p.
        String arg = "{\"callback\":\"" + callback + "\",\"params\":" + params + "}";
        String url = "jsbridge://system/" + method + "?p=" + Uri.encode(arg);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    /** Loads the call and waits for its answer. */
    private static void call(WebView webView, String method, String callback, String params) throws Exception {
        load(webView, method, callback, params);
        // The null check covers the time before any script has been evaluated; the callback name
        // is then looked for in quotes.
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().contains("\"" + callback + "\""));
    }

    /** The text of a page the client answered. */
    public static String read(WebResourceResponse page) throws Exception {
        // Reads the whole response stream and decodes it as UTF-8.
        return new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
    }
}
