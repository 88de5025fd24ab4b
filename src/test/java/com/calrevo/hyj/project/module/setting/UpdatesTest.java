/*
 * Checks the two update paths that MainActivity starts: a web package that is downloaded, unpacked
 * and served to the work platform WebView only when the app's version lies in its range, and an
 * app release offered in a dialog whose button opens a browser on the apk download. The Backend
 * rule publishes the packages and releases, and TemporaryFolder holds their files. Before each
 * test, SettingManager's singleton is cleared so no update state carries over. Waits that involve
 * FileDownloader advance the main looper's clock in steps, because its callbacks are posted
 * delayed.
 */
package com.calrevo.hyj.project.module.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.Platform;
import com.calrevo.hyj.project.h5.BridgeTest;
import com.calrevo.hyj.project.h5.HYJWebViewClient;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.project.module.setting.manager.SettingManager;
import com.calrevo.hyj.project.utils.Contants;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web-package update and the app update that the main screen starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {

    @Rule
    public final Backend backend = new Backend();
    /**
     * TemporaryFolder makes a new folder for each test and deletes it and everything in it
     * afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Each test is a new process: the update manager, which keeps the time of the last click on 立即更新, is made anew. */
    @Before
    public void newManager() throws Exception {
        // Reflection sets the private static instance field to null, so the getInstance calls
        // below cannot return the previous test's manager.
        Field instance = SettingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theStartUsesANewerPackageOnlyInsideItsAppRange() throws Exception {
        // the system binds FileDownloader's declared service on the app's request
        Intent service = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // Robolectric does not create bound services on its own: the service is set up here and
        // its binder is registered, so a bindService for that component receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(service));
        backend.signIn();
        // The range 1 to 9 includes this app's version 1, so this package is expected to be used.
        backend.standIn.updates.publishWeb(webPackage("1.1", 1, 9));
        Robolectric.buildActivity(MainActivity.class).setup();
        // getLocUrl changing to the unpacked local page shows that the package was downloaded,
        // unpacked and accepted.
        await(() -> SettingManager.getInstance().getLocUrl(RuntimeEnvironment.getApplication()).endsWith("/web/two/dist/index.html"));
        WebView webView = Platform.open(); // the next start's tab
        Wait.until(() -> shadowOf(webView).getWebViewClient() instanceof HYJWebViewClient);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page is expected from the app's local server address and not from the network.
        assertTrue(url, url.startsWith("http://localhost:9183/") && url.endsWith("/web/two/dist/index.html"));
        // The response the WebView client intercepts for that URL is read to confirm that the page
        // served is the one from version 1.1.
        assertTrue(BridgeTest.read(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url)).contains("版本 1.1"));

        // a package for app versions 2 to 9 is downloaded but not used by this app (version 1)
        backend.standIn.updates.publishWeb(webPackage("1.2", 2, 9));
        // A second start fetches 1.2, whose range of 2 to 9 leaves out version 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        File unpacked = new File(Contants.LoadURL.WEB_PATH_TWO + "/dist/app.txt");
        // The package is still unpacked, since app.txt shows 1.2, yet getLocUrl falls back to
        // BaseUrl.HYJ_APPLY because the range leaves out this app.
        await(() -> unpacked.isFile() && new String(Files.readAllBytes(unpacked.toPath())).contains("\"1.2\"")
                && BaseUrl.HYJ_APPLY.equals(SettingManager.getInstance().getLocUrl(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void anOlderAppGetsTheUpdateDialogAndItsDownload() throws Exception {
        File apk = folder.newFile("hyj.apk");
        // The file's content only has to match on both ends, because the test compares the bytes
        // served with the bytes published.
        Files.write(apk.toPath(), "PK installer".getBytes(StandardCharsets.UTF_8));
        // Version code 2 is above the app's version 1, and the false last argument marks the
        // release as not forced, unlike the next test's true.
        backend.standIn.updates.publishApp("1.1.0", 2, "修复问题", apk, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the asynchronous version check, hence the wait.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        // The update button hands the download address to another app through ACTION_VIEW and does
        // not download the file itself.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Fetching the intent's data URL with a plain OkHttp client shows that it points at the
        // published apk.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(browser.getDataString()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(apk.toPath()), response.body().bytes());
        }
    }

    @Test
    public void aForcedReleaseCannotBePutOffAndItsDialogStays() throws Exception {
        backend.standIn.updates.publishApp("1.2.0", 3, "必须更新", folder.newFile("hyj.apk"), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a forced release the put-off button is GONE, so updating is the only choice offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dis).getVisibility()); // 以后再说
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // The dialog is still showing after the update tap, so a forced release cannot be
        // dismissed this way.
        assertTrue(dialog.isShowing());
    }

    /** Waits for the condition while the main looper's clock runs: FileDownloader posts its callbacks delayed. */
    private static void await(Callable<Boolean> condition) throws Exception {
        Wait.until(() -> {
            // Each poll moves the clock by 50 ms and runs the callbacks that fall due, so delayed
            // posts run in small steps and the condition is checked between them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** A web package folder: its page and app.txt with the version and the app-version range. */
    private File webPackage(String version, int min, int max) throws Exception {
        // The version is part of the folder name because newFolder fails on a name that already
        // exists, and one test publishes two packages.
        File dir = folder.newFolder("web-" + version);
        Files.write(new File(dir, "index.html").toPath(), ("<html><body>版本 " + version + "</body></html>").getBytes(StandardCharsets.UTF_8));
        // For example, webPackage("1.2", 2, 9) writes
        // {"webVersion":"1.2","insideVersionMin":"2","insideVersionMax":"9"}, with the numbers as
        // strings.
        Files.write(new File(dir, "app.txt").toPath(), ("{\"webVersion\":\"" + version + "\",\"insideVersionMin\":\"" + min
                + "\",\"insideVersionMax\":\"" + max + "\"}").getBytes(StandardCharsets.UTF_8));
        return dir;
    }
}
