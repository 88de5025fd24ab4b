/*
 * Robolectric tests of MainActivity with a signed-in user, covering back handling, the message
 * badge, the keep-alive job, push notifications, and the page bridge's location and speech calls.
 * Each test builds the activity, drives it through Robolectric shadows, and waits with Wait for
 * work done off the main thread. The @Before method grants permissions, stores consent and signs
 * in through the Backend rule before any activity is built. The helpers platformPage, call and
 * answer open the platform tab's WebView and feed it jsbridge URLs. answer also waits for the
 * page's callback to be evaluated, so calls made with it run in order.
 */
package com.calrevo.hyj.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.tts.client.SpeechSynthesizer;
import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.manager.JobSchedulerManager;
import com.calrevo.hyj.project.ApplicationPlatFormFragment;
import com.calrevo.hyj.project.MsgFragment;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.h5.HYJWebViewClient;
import com.calrevo.hyj.project.module.account.Backend;
import com.calrevo.hyj.service.Alive21JobService;
import com.tencent.mobileqq.webviewplugin.CustomWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

import per.sue.gear2.cache.GearDataStorageCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and what the app's start sets up: back, badge, keep-alive, push, location, voice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit rule that the signed-in setup and the badge and driver tests reach through signIn and
     * standIn; JUnit builds a new one for each test.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The Robolectric application that the permission grants, broadcasts and system services act
     * on.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A signed-in user past the guide (consent stored) who granted the start's permissions. */
    @Before
    public void signedIn() throws Exception {
        // Grants every permission the app's package declares as requested, so a start that asks
        // for permissions goes straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // False under this key is what the guide stores on consent, so the splash skips the guide
        // in these tests.
        GearDataStorageCache.instance().storeBoolean("firstLaunch-1", false);
        // Signs in before any activity is built, so the main screen starts signed in.
        backend.signIn();
    }

    @Test
    public void backGoesBackInThePageThenAsThePageAsks() throws Exception {
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = platformPage(main);
        // While the page can go back, a back press is expected to go back once in the page.
        shadowOf(page).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        shadowOf(page).setCanGoBack(false);
        // With nothing to go back to, the isBack answer decides: flag true keeps the screen, and
        // flag false lets the next back press finish it.
        answer(page, "isBack", "kept", "{\"flag\":true}");
        main.onBackPressed();
        assertFalse(main.isFinishing());
        answer(page, "isBack", "left", "{\"flag\":false}");
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theBadgeReachesThePageAndTheDotAndComingBackAddsNoPoller() throws Exception {
        // Built without resume, so the badge count can be set before polling starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).visible();
        MainActivity main = controller.get();
        // Idling runs the posted work that creates the tab fragments and their views.
        ShadowLooper.idleMainLooper(); // the tabs' pages are made
        // Adds one approval to the badge of Backend.MOBILE, so the page is expected to get
        // "approvalNum":1.
        backend.standIn.addToBadge(Backend.MOBILE, "approvalNum");
        controller.resume(); // the badge is polled from here
        WebView page = Wait.find(fragment(main, MsgFragment.class).getView(), CustomWebView.class);
        // The wait ends once the message page has evaluated a script containing a notice( call.
        Wait.until(() -> shadowOf(page).getLastEvaluatedJavascript() != null
                && shadowOf(page).getLastEvaluatedJavascript().contains("notice("));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"approvalNum\":1"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.badge_msg).getVisibility());
        // Counts the live Timer- threads after the first resume. Two more pause/resume rounds must
        // leave that count unchanged.
        int pollers = timers();
        controller.pause().resume().pause().resume();
        assertEquals(pollers, timers());
    }

    @Test
    public void aCertifiedDriversYytRowOpensTheDriversPage() throws Exception {
        // Certifies the signed-in mobile as a driver on the backend before the activity loads the
        // profile.
        backend.standIn.certifyDriver(Backend.MOBILE, 1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mRgMenu_bottom.check(R.id.rb_tab_main_mine);
        // The status text is filled in after a load, so the test waits for it before clicking.
        Wait.until(() -> "已通过司机认证".equals(((TextView) main.findViewById(R.id.tv_driver_auth_status)).getText().toString()));
        main.findViewById(R.id.rl_yyt).performClick();
        Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The expected URL is the information host with /loadingPage?thirdType=1 appended.
        assertEquals(BaseUrl.HYJ_INFO_MATION + "/loadingPage?thirdType=1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theKeepAliveJobIsScheduledAtStart() throws Exception {
        // the manager keeps the context of the process's first start; this test is a new process
        Field manager = JobSchedulerManager.class.getDeclaredField("mJobManager");
        // mJobManager is static, so setting it to null clears the manager kept from an earlier
        // test's context.
        manager.setAccessible(true);
        manager.set(null, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Reads only the first pending job, so at least one must have been scheduled during setup.
        assertEquals(Alive21JobService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void aPushBroadcastShowsANotification() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // The category is the app's package name, so the app's own receiver matches the broadcast.
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        push.putExtra("cn.jpush.android.ALERT", "您有新的订单");
        push.putExtra("cn.jpush.android.EXTRA", "{\"url\":\"order\"}");
        app.sendBroadcast(push);
        // Runs the receiver's posted work before the notification manager is read.
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The alert text becomes the notification's title.
        assertEquals("您有新的订单", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void thePagesGetLocationIsAnsweredWithTheClientsFix() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main screen is built from the intent the splash started, as on a real start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        WebView page = platformPage(main);
        LocationManager locations = app.getSystemService(LocationManager.class);
        // Location updates are delivered only to enabled providers, so GPS is switched on first.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // call, not answer, because the page's answer comes only after a fix.
        call(page, "GetLocation", "located", "{}");
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(22.5);
        gps.setLongitude(114.0);
        gps.setAccuracy(5);
        // Each pass sleeps 200 ms of real time, moves the clock one second, stamps the fix with
        // the current wall and elapsed times, and delivers a copy. It stops once the page has been
        // answered on "located".
        Wait.until(() -> { // the GPS reports, a second apart, until the client has a fix
            Thread.sleep(200);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            gps.setTime(System.currentTimeMillis());
            gps.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(new Location(gps));
            String answer = shadowOf(page).getLastEvaluatedJavascript();
            return answer != null && answer.contains("\"located\"");
        });
        // The expected coordinates come from the client's cached location, not from gps.
        Location fix = AMapParamsCache.getInstance().getaMapLocation();
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        // The whole answer is the failure message, so a mismatch shows what the page received.
        assertTrue(answer, answer.contains("\"latitude\":" + fix.getLatitude()) && answer.contains("\"longitude\":" + fix.getLongitude()));
    }

    @Test
    public void thePagesSpeakReachesTheSystemTextToSpeech() throws Exception {
        WebView page = platformPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        call(page, "speak", "spoken", "{\"speakContent\":\"请上磅\"}");
        // the Baidu engine's stand-in hands on to the system engine that the start made
        Field engine = SpeechSynthesizer.class.getDeclaredField("speech");
        engine.setAccessible(true);
        // Reads the private speech field of the SpeechSynthesizer singleton by reflection to reach
        // the system TextToSpeech.
        TextToSpeech speech = (TextToSpeech) engine.get(SpeechSynthesizer.getInstance());
        // The wait ends once the system engine's last spoken text equals the speakContent sent.
        Wait.until(() -> "请上磅".equals(shadowOf(speech).getLastSpokenText()));
    }

    @Test
    public void anOrderLinkOpensOnlyAPageOfTheInformationHost() throws Exception {
        // A link to another host opens no information page, so linkedPage returns null.
        assertNull(linkedPage("http://pages.example/order/7"));
        String order = BaseUrl.HYJ_INFO_MATION + "/order/7";
        // A link on the information host is opened with its URL unchanged.
        assertEquals(order, linkedPage(order));
    }

    /** Starts the app from a showOrderDetail link to url; returns the page that it opens signed in, if any. */
    private String linkedPage(String url) {
        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("hyj://showOrderDetail?url=" + Uri.encode(url)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Runs posted work so any activity started after setup is in the queue.
        ShadowLooper.idleMainLooper();
        // Drains the queue of started activities and returns the url extra of the first
        // MineInformationActivity. Other starts are skipped, and an empty queue gives null.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MineInformationActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started.getStringExtra("url");
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given type in the support fragment manager, or null when
     * there is none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static WebView platformPage(MainActivity main) throws Exception {
        // Checking the platform tab makes its fragment show its view, which holds the
        // CustomWebView.
        main.mRgMenu_bottom.check(R.id.rb_tab_main_APPPlatForm);
        WebView webView = Wait.find(fragment(main, ApplicationPlatFormFragment.class).getView(), CustomWebView.class);
        ShadowWebView shadow = shadowOf(webView);
        // call hands URLs to the WebViewClient, so it must be the HYJWebViewClient before the page
        // is used.
        Wait.until(() -> shadow.getWebViewClient() instanceof HYJWebViewClient);
        return webView;
    }

    /** Loads jsbridge://system/method?p={"callback":..,"params":{..}} as the page does. */
    private static void call(WebView webView, String method, String callback, String params) {
        // Built by concatenation, so params must already be JSON text and callback must hold no
        // quote. For example, "spoken" with {"speakContent":"x"} gives
        // {"callback":"spoken","params":{"speakContent":"x"}}.
        String arg = "{\"callback\":\"" + callback + "\",\"params\":" + params + "}";
        // The assertion requires the client to take over the jsbridge URL instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "jsbridge://system/" + method + "?p=" + Uri.encode(arg)));
    }

    /**
     * Waits until the last evaluated script contains the quoted callback name. The back test
     * therefore uses a different callback for each answer, so a wait cannot match an earlier
     * reply.
     */
    private static void answer(WebView webView, String method, String callback, String params) throws Exception {
        call(webView, method, callback, params);
        Wait.until(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && shadowOf(webView).getLastEvaluatedJavascript().contains("\"" + callback + "\""));
    }

    private static int timers() {
        int count = 0;
        // Counts every live thread whose name starts with "Timer-", the name java.util.Timer gives
        // its thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                count++;
            }
        }
        return count;
    }
}
