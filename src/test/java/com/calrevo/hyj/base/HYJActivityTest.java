/*
 * Drives the base activity's contact and dialing helpers through ContactScreen, which records what
 * onGetContacts receives, with a fake Contacts provider registered under the contacts authority.
 * pickContact sets the provider's phone rows, grants READ_CONTACTS and triggers the pick. It then
 * asserts an ACTION_PICK was started and returns a result whose data is the contact URI ending in
 * 7, after which the activity queries the provider for the contact and its phones. Other tests
 * cover dialing without the contacts permission, the permission-result path, and the refresh-login
 * broadcast showing an alert dialog.
 */
package com.calrevo.hyj.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HYJActivityTest {

    /** A screen on the base activity that records what the contact pick hands on. */
    public static class ContactScreen extends HYJActivity {
        /**
         * Both stay null until onGetContacts runs; that is how the several-number test sees that
         * no number has been chosen yet.
         */
        String name;
        String mobile;

        @Override
        public int getLayoutResId() {
            return R.layout.activity_web;
        }

        @Override
        public void onInitialize(Bundle savedInstanceState) {
        }

        @Override
        protected void onGetContacts(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }
    }

    /** Contacts: one contact (id 7) whose phone rows are set per test. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so pickContact writes
         * the numbers before registering it. The default is empty, which gives a contact with no
         * phone rows.
         */
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries get one row per number in a "data1" column. Every other URI gets the
            // single contact row, named Li Lei with id 7.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // Fails the test if the activity queries phones by anything other than the picked
                // contact's id.
                assertEquals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7", selection);
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                for (String number : numbers) {
                    phones.addRow(new Object[]{number});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone._ID});
            contact.addRow(new Object[]{"Li Lei", "7"});
            return contact;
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

    private ContactScreen pickContact(String... numbers) {
        Contacts.numbers = numbers;
        // Registered on every call so the activity's resolver reaches this provider under
        // ContactsContract.AUTHORITY.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactScreen screen = Robolectric.buildActivity(ContactScreen.class).setup().get();
        // The permission is already granted, so the pick intent is expected at once; the next line
        // reads it.
        screen.verifyPermissionForContractAndToSelect();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result to the activity. The URI ends in 7, so the provider's id
        // assertion holds for the phone query that follows.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        return screen;
    }

    @Test
    public void dialingNeedsNoContactsPermission() {
        ContactScreen screen = Robolectric.buildActivity(ContactScreen.class).setup().get();
        // No permission is granted in this test, so getting a dial intent shows that dialing skips
        // the contacts check.
        screen.toTell("13800138000");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800138000"), dial.getData());
    }

    @Test
    public void grantingContactsForThePickOpensNoDialer() {
        ContactScreen screen = Robolectric.buildActivity(ContactScreen.class).setup().get();
        screen.verifyPermissionForContractAndToSelect();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The grant is made before the result is delivered, so the permission holds whether the
        // activity reads the results array or checks again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Drains every started activity; any ACTION_DIAL among them fails the test, with the
        // intent's data as the message.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(String.valueOf(started.getData()), Intent.ACTION_DIAL, started.getAction());
        }
    }

    @Test
    public void refreshLoginBroadcastShowsTheLoginDialog() {
        Activity screen = Robolectric.buildActivity(WebActivity.class,
                WebActivity.startIntent(RuntimeEnvironment.getApplication(), "about:blank")).setup().get();
        screen.sendBroadcast(new Intent(BroadcastAction.ACTION_REFRESH_LOGIN));
        // Broadcasts are delivered on the main looper, so the dialog can only be found after the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
    }

    @Test
    public void aContactWithOneNumberIsHandedOnCleaned() {
        ContactScreen screen = pickContact("+86 138-0013 8000");
        // Traced values: "Li Lei" arrives as "LiLei", and "+86 138-0013 8000" arrives as
        // "13800138000", with the prefix, spaces and dashes dropped.
        assertEquals("LiLei", screen.name);
        assertEquals("13800138000", screen.mobile);
    }

    @Test
    public void aContactWithSeveralNumbersOffersAChoice() {
        ContactScreen screen = pickContact("138 0013 8000", "139-0013-9000");
        // With two numbers nothing is passed on until the user picks one from the dialog.
        assertNull(screen.mobile);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        ListView list = Wait.find(choice.getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getCount());
        // Clicking position 1 passes on the second number exactly as stored, dashes kept, unlike
        // the single-number case.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("139-0013-9000", screen.mobile);
    }
}
