package com.calrevo.hyj.module.offline.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.Wait;
import com.calrevo.hyj.module.offline.OfflineSite;
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.newOrderBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.service.UpdateOrderInfoSerice;
import com.calrevo.hyj.module.offline.service.UploadSerice;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineSiteTest {

    /**
     * Signs in and installs the site data before each test; its user and admin feed every screen.
     */
    @Rule
    public OfflineSite site = new OfflineSite();

    /**
     * Inserts an order for the signed-in user at the rule's project; greenDAO's insert sets its
     * id, which the upload test reads back.
     */
    private OrderBean savedOrder(String photo) {
        OrderBean order = new OrderBean();
        order.userid = site.user.getId();
        order.projectId = OfflineSite.PROJECT;
        order.plateNumber = "粤B12345";
        order.carhopper = "10";
        order.finishTime = "2024-01-01 08:00:00";
        // Base64 photo, or null for an order without one.
        order.saveImgDate = photo;
        DaoManager.getInstance().getSession().getOrderBeanDao().insert(order);
        return order;
    }

    /** The zone offset from UTC in which the time of day is now hour:minute. */
    private static TimeZone zoneWhereItIsNow(int hour, int minute) {
        // Minutes past midnight UTC, 0 to 1439.
        int utc = (int) (System.currentTimeMillis() / 60000 % (24 * 60));
        // Offset in minutes, folded into -720..719; at 10:00 UTC (600) for 12:30 (750): 750 - 600
        // + 720 = 870, minus 720 gives +150, GMT+02:30; at 23:20 UTC (1400): 70 - 720 = -650,
        // GMT-10:50.
        int offset = Math.floorMod(hour * 60 + minute - utc + 12 * 60, 24 * 60) - 12 * 60;
        // Formats GMT+hh:mm or GMT-hh:mm, which TimeZone.getTimeZone accepts as a custom zone.
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
    }

    private static View row(RecyclerView list) {
        // A layout pass creates the row views; without it getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void pickedSiteListsItsOrdersWaitingForUpload() throws Exception {
        // One stored order without a photo, waiting for upload.
        savedOrder(null);
        // A bare activity to start the select screen from; its started intent is replayed into a
        // built SelectSiteActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SelectSiteActivity.startSelectSiteActivity(home, site.admin);
        SelectSiteActivity select = Robolectric.buildActivity(SelectSiteActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View siteRow = row(select.findViewById(R.id.r_select_site_list));
        // The site title comes from SITE.
        assertEquals("一号工地", ((TextView) siteRow.findViewById(R.id.tv_site_name)).getText().toString());
        siteRow.performClick();
        SiteManagerActivity manager = Robolectric.buildActivity(SiteManagerActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("一号工地", ((TextView) manager.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView orders = manager.findViewById(R.id.rv_project_list);
        Wait.until(() -> orders.getAdapter().getItemCount() == 1);
        // The row shows plate and hopper size, e.g. 粤B12345(10m³) for hopper 10.
        TextView plate = row(orders).findViewById(R.id.tv_boss_plate);
        assertTrue(plate.getText().toString(), plate.getText().toString().contains("粤B12345(10m³)"));
    }

    @Test
    public void savedOrdersAreUploadedWithTheirPhotos() throws Exception {
        // Encoded NO_WRAP so the stored text matches exactly what the image request must carry
        // after its data-URI prefix.
        String photo = Base64.encodeToString(Files.readAllBytes(OfflineSite.photo(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "rear.jpg")).toPath()), Base64.NO_WRAP);
        OrderBean order = savedOrder(photo);
        // Opening the screen with the user's id starts the upload of that user's saved orders.
        AdditionalRecordingActivity screen = Robolectric.buildActivity(AdditionalRecordingActivity.class,
                new Intent().putExtra("userId", site.user.getId())).setup().get();
        Wait.until(() -> screen.findViewById(R.id.rl_upload_succeed).getVisibility() == View.VISIBLE);
        // The image is sent as a data URI: the JPEG prefix followed by the stored Base64.
        assertEquals("data:image/jpeg;base64," + photo, site.received("/apiv2/image").get(0).get("pic").getAsString());
        JsonObject sent = site.received("/apiv2/Muckorder/initOrderByOffline").get(0);
        assertEquals("粤B12345", sent.get("plateNumber").getAsString());
        // The order refers to the uploaded photo by a .jpg path.
        assertTrue(sent.get("outImgPath").getAsString().endsWith(".jpg"));
        // Status 1 after upload, read back by the id the insert gave the order.
        assertEquals(1, OfflinDateManager.getInstance().getOrderBean(order.id).status);
    }

    @Test
    public void scannedCarIsReleasedAndUploadedWithItsPhotos() throws Exception {
        // Granted before the scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        SiteManagerActivity manager = Robolectric.buildActivity(SiteManagerActivity.class, new Intent()
                .putExtra("title", "一号工地").putExtra("projectId", OfflineSite.PROJECT).putExtra("admin", site.admin)).setup().get();
        manager.findViewById(R.id.ll_scan_plate).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(manager).getNextStartedActivityForResult();
        File shot = OfflineSite.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "plate.jpg"));
        // Answers the scan with request code 1007, the plate, and the shot's path in both path and
        // savepath.
        shadowOf(manager).receiveResult(scan.intent, 1007, new Intent().putExtra("number", "粤B12345")
                .putExtra("path", shot.getPath()).putExtra("savepath", shot.getPath()));
        VehiclesReleaseUploadActivity release = Robolectric.buildActivity(VehiclesReleaseUploadActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        OfflineSite.release(release);
        Intent[] orders = new Intent[1];
        // Releasing starts a service; its intent is kept in the array so the lambda can set it.
        Wait.until(() -> (orders[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // Created and started by hand with start id 1, since Robolectric only records started
        // services.
        Robolectric.buildService(UpdateOrderInfoSerice.class, orders[0]).create().startCommand(0, 1);
        Wait.until(() -> !site.received("/apiv2/Muckorder/initOrderByOffline").isEmpty());
        JsonObject sent = site.received("/apiv2/Muckorder/initOrderByOffline").get(0);
        assertEquals("粤B12345", sent.get("plateNumber").getAsString());
        // The order upload starts the picture upload service, which is run the same way.
        Intent pictures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadSerice.class, pictures).create().startCommand(0, 1);
        // Two image uploads are expected, and one of them must carry the order's outImgPath.
        Wait.until(() -> site.received("/apiv2/image").size() == 2);
        String rear = sent.get("outImgPath").getAsString();
        assertTrue(rear, site.received("/apiv2/image").stream().anyMatch(image -> rear.equals(image.get("path").getAsString())));
    }

    @Test
    public void releaseSavesTheOrderWithItsPhoto() throws Exception {
        // The plate shot the scanner would have saved; path and savepath both point at it.
        File shot = OfflineSite.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "plate.jpg"));
        VehiclesReleaseActivity release = Robolectric.buildActivity(VehiclesReleaseActivity.class, new Intent()
                .putExtra("projectId", OfflineSite.PROJECT).putExtra("admin", site.admin).putExtra("number", "粤B12345")
                .putExtra("path", shot.getPath()).putExtra("savepath", shot.getPath())).setup().get();
        // Saves the order on the phone instead of uploading it.
        OfflineSite.release(release);
        // The order is read back through OfflinDateManager for this user.
        Wait.until(() -> !OfflinDateManager.getInstance().getAdminUploadOrderBean(site.user.getId()).isEmpty());
        OrderBean order = OfflinDateManager.getInstance().getAdminUploadOrderBean(site.user.getId()).get(0);
        assertEquals("粤B12345", order.plateNumber);
        // Both photos are stored as encoded text; more than 100 characters rules out an empty
        // value.
        assertTrue(order.saveImgDate.length() > 100 && order.cameraimageone.length() > 100);
    }

    @Test
    public void releaseWithAPriceOfADotAsksForThePrice() throws Exception {
        File shot = OfflineSite.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "plate.jpg"));
        VehiclesReleaseActivity release = Robolectric.buildActivity(VehiclesReleaseActivity.class, new Intent()
                .putExtra("projectId", OfflineSite.PROJECT).putExtra("admin", site.admin).putExtra("number", "粤B12345")
                .putExtra("path", shot.getPath()).putExtra("savepath", shot.getPath())).setup().get();
        // A lone dot as the price.
        OfflineSite.release(release, ".");
        // Runs the main looper so the toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineReleaseAtHalfPastTwelveSavesTheOrderWithItsPhotoOnTheDayShift() throws Exception {
        // Kept to be restored in finally, since the default zone is shared across the JVM and
        // later tests would see the shift.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(zoneWhereItIsNow(12, 30)); // the phone's clock shows 12:30
        try {
            File shot = OfflineSite.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "plate.jpg"));
            // work 10: the shift follows the out time, as the site manager passes it for a site without a shift setting
            OfflineVehiclesReleaseActivity release = Robolectric.buildActivity(OfflineVehiclesReleaseActivity.class, new Intent()
                    .putExtra("projectId", OfflineSite.PROJECT).putExtra("admin", site.admin).putExtra("number", "粤B12345")
                    .putExtra("path", shot.getPath()).putExtra("savepath", shot.getPath()).putExtra("work", 10)).setup().get();
            OfflineSite.release(release);
            Wait.until(() -> !DaoManager.getInstance().getSession().getNewOrderBeanDao().loadAll().isEmpty());
            newOrderBean order = DaoManager.getInstance().getSession().getNewOrderBeanDao().loadAll().get(0);
            assertEquals("粤B12345", order.plateNumber);
            assertTrue(order.outImgPath + " " + order.cameraimagetwopath, order.outImgPath.length() > 0 && order.cameraimagetwopath.length() > 0);
            // finishTime is local time, so with the shifted zone it falls in the 12 o'clock hour.
            assertTrue(order.finishTime, order.finishTime.contains(" 12:"));
            assertEquals(3, order.workType); // the day shift
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
