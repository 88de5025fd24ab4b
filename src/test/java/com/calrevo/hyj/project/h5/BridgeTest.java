/*
 * Exercises the work platform tab's JavaScript bridge. It feeds jsbridge URLs straight into the
 * page's HYJWebViewClient through Robolectric's WebView shadow, as the page script would, and
 * reads each answer from the last JavaScript the view evaluated. Every test calls platformPage
 * first, because it sets main and waits for the client that load, call and staffPicker rely on.
 * The contact tests register the one-row Contacts provider, take the picker intent that
 * GetStaffList started, and build AddressListActivity from that intent. In the single-pick test
 * the list's result is then handed back to main so that the page gets its answer.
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
import androidx.recyclerview.widget.RecyclerView;


import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.AddressListActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.presenter.AddressListPresenter;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.module.account.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work platform page's calls to the "system" plugin and the answers it gets back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set by platformPage; staffPicker and the result hand-back read it, so it is null before
     * platformPage runs.
     */
    private MainActivity main;

    /** The work platform tab's page of a signed-in user who granted the permissions. */
    private WebView platformPage() throws Exception {
        backend.signIn(); // the tab shows its page only to a signed-in user
        WebView webView = Platform.open();
        // The view's context is the activity that hosts the tab, which is where picker starts and
        // results go.
        main = (MainActivity) webView.getContext();
        // Until the client is an HYJWebViewClient, load would hand its URLs to whatever client the
        // shadow holds at that moment.
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
        return webView;
    }

    @Test
    public void thePageSavesReadsBackAndAsksTheVersion() throws Exception {
        WebView webView = platformPage();
        ShadowWebView shadow = shadowOf(webView);
        // the tab's URL (http://localhost:9183/webzs35/index.html) is answered with the shipped page
        WebResourceResponse page = shadow.getWebViewClient().shouldInterceptRequest(webView, shadow.getLastLoadedUrl());
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page).contains("function webStarted()"));

        // The read-back uses the same key as the save, so the value can only come from the save
        // made here.
        call(webView, "saveData", "saved", "{\"key\":\"gate\",\"value\":\"north gate\"}");
        // The evaluated script is used as the failure message, so a failed check shows the whole
        // answer.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"status\":0"));
        call(webView, "getData", "loaded", "{\"key\":\"gate\"}");
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"loaded\"") && answer.contains("\"value\":\"north gate\""));
        // getVersion takes no parameters, so an empty object is sent as params.
        call(webView, "getVersion", "version", "{}");
        answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"version\"") && answer.contains("\"platform\":\"ANDROID\""));
    }

    @Test
    public void pickingAContactAnswersThePageAndTheNextPickStartsWithNonePicked() throws Exception {
        // Registering under ContactsContract.AUTHORITY sends the picker's contact query to
        // Contacts, which gives exactly one contact.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WebView webView = platformPage();
        Intent pick = staffPicker(webView, 1); // flag 1: pick one
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        // In single-pick mode, tapping the contact finishes the list at once.
        tap(list, R.id.rv_list, "张三");
        assertTrue(list.isFinishing());
        // Robolectric does not deliver results by itself; receiveResult passes the list's code and
        // intent to main as the answer to pick, which lets the bridge answer the staff callback.
        shadowOf(main).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("\"staff\""));
        // Contacts stores the number with spaces, but the answer must contain the digits without
        // them.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("13800000002"));
        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class, staffPicker(webView, 1)).setup().get();
        // An empty picked list shows that the earlier choice is not carried into the next picker.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.Rl_checked_result)).getAdapter().getItemCount());
    }

    @Test
    public void aHistoryContactPickedBeforeSelectingAllIsDroppedBySelectingNone() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MobileContact earlier = new MobileContact(); // picked on an earlier visit
        earlier.name = "李四";
        earlier.mobile = "13800000003";
        // Storing the contact in the presenter's history before the picker opens puts it under
        // Rl_history_source.
        AddressListPresenter.getInstance().storeAddressLists(new ArrayList<>(Collections.singletonList(earlier)));
        WebView webView = platformPage();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, staffPicker(webView, 2)) // pick several
                .setup().get();
        tap(list, R.id.Rl_history_source, "李四");
        // tap clicks without idling the main looper, so the debouncer flag may still be off; this
        // sets it again so both clicks below count.
        Backend.enableClicks();
        Backend.click(list, R.id.rl_all); // all
        Backend.click(list, R.id.rl_all); // none
        // GONE means nothing is left picked, including the history contact chosen before select
        // all.
        assertEquals(View.GONE, list.findViewById(R.id.Rl_checked_result).getVisibility());
    }

    @Test
    public void aPickKeptWhileAnotherScreenCoversThePickerIsHandedBack() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        WebView webView = platformPage();
        ActivityController<AddressListActivity> controller =
                Robolectric.buildActivity(AddressListActivity.class, staffPicker(webView, 2)).setup(); // pick several
        AddressListActivity list = controller.get();
        tap(list, R.id.rv_list, "张三");
        // The lifecycle is cycled without recreating the activity, so the same instance must still
        // hold the pick.
        controller.pause().stop().restart().start().resume(); // away for a moment
        Backend.enableClicks();
        Backend.click(list, R.id.Rl_right_achieve);
        // The confirm click puts the picks in the result intent under "staff", with the number's
        // digits joined.
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("staff").contains("13800000002"));
    }

    /** The contact picker that the page's GetStaffList call starts. */
    private Intent staffPicker(WebView webView, int flag) throws Exception {
        load(webView, "GetStaffList", "staff", "{\"flag\":" + flag + "}");
        // The picker is started after load returns, so the test waits until a start appears; peek
        // leaves it queued for the next line.
        Wait.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // Taking the start removes it from the queue, so a later staffPicker call sees only its
        // own start.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Taps the row of the named contact in the list. */
    private static void tap(AddressListActivity list, int listId, String name) {
        ArrayList<View> rows = new ArrayList<>();
        // Matching finds views whose text contains the name; the first match's parent holds the
        // clickable rl_address_item, and get(0) throws if the name is absent.
        list.findViewById(listId).findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).findViewById(R.id.rl_address_item).performClick();
    }

    /** The phone's address book: one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever the caller projects, and the row has two values, so a
            // projection of any other width makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "138 0000 0002"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Only query answers; the other methods return null or 0.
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
        // callback and params are joined in unescaped, so params must already be JSON text and
        // callback must contain no quotes.
        String arg = "{\"callback\":\"" + callback + "\",\"params\":" + params + "}";
        // Uri.encode percent-encodes the JSON so that its braces and quotes arrive as the single
        // query value p.
        String url = "jsbridge://system/" + method + "?p=" + Uri.encode(arg);
        // true means the client handled the jsbridge URL itself instead of letting the view load
        // it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    /** Loads the call and waits for its answer. */
    private static void call(WebView webView, String method, String callback, String params) throws Exception {
        load(webView, method, callback, params);
        // Matching the quoted callback name tells this answer apart from an older script that is
        // still the last evaluated; the null check covers the first call.
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().contains("\"" + callback + "\""));
    }

    /** The text of a page the client answered. */
    public static String read(WebResourceResponse page) throws Exception {
        // Reads the whole stream and decodes it as UTF-8 to get the page text.
        return new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
    }
}
