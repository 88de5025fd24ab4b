/*
 * Runs the app's first screens under Robolectric for a manual look. It picks the launcher
 * activity, or the one named by the start property, and starts a BackendStandIn server. It stores
 * the server's address in three API settings before calling BaseUrl.initFromSettings, and grants
 * every permission the manifest requests. It then builds each activity that the previous one
 * starts, up to five hops, and prints the visible text of the last screen, then that of a dialog
 * if one is still showing.
 */
package com.calrevo.hyj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.hyj.backend.BackendStandIn;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README): Robolectric creates the manifest's Application, then this
 * launches the launcher activity, or the activity named by -Dstart=..., as a user who accepts the
 * permission requests, follows the screens it opens and prints the one it reaches (and a dialog
 * on it). The backend stand-in runs on this machine and the app's API setting points at it.
 * Not part of the test run: start it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // This is the package's first launcher activity; an empty result throws
            // IndexOutOfBoundsException.
            name = found.get(0).activityInfo.name;
        }
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        BackendStandIn backend = new BackendStandIn().start();
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_TEST_API_URL, backend.baseUrl());
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_LOCAL_SERVER_URL, backend.baseUrl());
        SharedPreferencesUtils.getInstance().set(Contants.Preferences.HYJ_OCR_URL, backend.baseUrl());
        BaseUrl.initFromSettings();
        System.out.println("Backend stand-in: " + backend.baseUrl());
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // All requested permissions are granted up front, so the screens find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = null;
        // Each hop builds the activity named by the intent the previous one started. The loop
        // stops when no intent was started or after five hops. For example, a launcher that opens
        // one screen, which opens none, makes two hops and prints the second screen.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Runs the main-looper work that setup posted, so an activity started from that work
            // is seen.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks depth first and skips a view that is not VISIBLE together with all its children. It
     * prints the text of each non-empty TextView, including buttons and edit fields.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
