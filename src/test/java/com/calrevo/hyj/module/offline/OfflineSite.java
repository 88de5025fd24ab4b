/*
 * JUnit rule that prepares each offline test. After the UploadBackend setup it clears
 * FileProvider's cached roots and signs a user in through Backend.logIn. It then writes SITE as
 * that user's offline data file and has OfflinDateManager open and load it. Tests read admin and
 * user, and use photo and release to play the camera and fill a release screen. The data file name
 * is built from the admin's id and name, so both must be set before the file is written and
 * loaded.
 */
package com.calrevo.hyj.module.offline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calrevo.hyj.R;

import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: UploadBackend, a site admin signed in through the login screen, and that
 * admin's offline site data (project 12, 一号工地) on the phone and picked, as the account tab
 * leaves them before it opens SelectSiteActivity.
 */
public class OfflineSite extends UploadBackend {

    /**
     * Project id used in SITE; tests pass it as the projectId extra.
     */
    public static final int PROJECT = 12;
    /**
     * The hopper size 10 and soil type 黄土 listed here are the values release types in, so the
     * form's input matches the site's options.
     */
    public static final String SITE = "{\"projectList\":[{\"projectid\":12,\"title\":\"一号工地\","
            + "\"dumper_company_name\":\"城建渣土\",\"n_carhopperList\":[\"10\"],"
            + "\"mucktypeList\":[{\"tid\":1,\"title\":\"黄土\"}]}]}";

    /**
     * Filled in before from the signed-in user; tests pass it to screens as the admin extra.
     */
    public final AdminBean admin = new AdminBean();
    /** The site admin, signed in through the login screen. */
    public UserInfo user;

    @Override
    protected void before() throws Throwable {
        // The parent setup runs first, so standIn exists for the login below.
        super.before();
        // FileProvider keeps the folders of the first test's app; each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        user = Backend.logIn(standIn);
        admin.userId = String.valueOf(user.getId());
        admin.userName = user.getUsername();
        // Path is Constant.PATH, then the user id, then hyj followed by the user name and .json.
        File data = new File(Constant.PATH, admin.userId + "/hyj" + admin.userName + ".json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), SITE.getBytes(StandardCharsets.UTF_8));
        // Opens the store and loads the data file written above for this admin's id.
        OfflinDateManager.getInstance().openFile();
        OfflinDateManager.getInstance().getSingleAdminData(admin.userId);
    }

    /** A JPEG written to the file, as the camera leaves a photo. */
    public static File photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 16 by 16 bitmap compressed as JPEG at quality 90 gives a real image file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * On a release screen (layout activity_vehicles_release) of a car with its plate: takes a
     * rear photo through the photo grid and the camera, fills hopper, soil type, self dump and
     * price, and taps release.
     */
    public static void release(Activity screen) throws Exception {
        // Default price 25.
        release(screen, "25");
    }

    /** As {@link #release(Activity)}, with the price typed as given. */
    public static void release(Activity screen, String price) throws Exception {
        GridView photos = screen.findViewById(R.id.gv_image);
        // Tapping the first grid cell starts the camera for the rear photo.
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera is told where to write through MediaStore.EXTRA_OUTPUT; only its last path
        // segment is used as the file name.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo to the file the selector shared (its pictures folder)
        photo(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // RESULT_OK is reported only after the file exists, so the screen finds a real image.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ((TextView) screen.findViewById(R.id.et_carhopper)).setText("10");
        ((TextView) screen.findViewById(R.id.actv_soll_type)).setText("黄土");
        ((RadioButton) screen.findViewById(R.id.rb_since_fall)).setChecked(true);
        ((TextView) screen.findViewById(R.id.tv_money)).setText(price);
        // Taps print with every field filled; a price such as a lone dot is left for the screen to
        // reject.
        screen.findViewById(R.id.btn_print).performClick();
    }
}
