/*
 * Checks that WebOfflinService sends exit records saved while offline. An order is first made on
 * the server, then its exit is saved through GreenDaoManager as the page would save it. The
 * service is started, and the test waits until the stored records are empty before checking the
 * completeOrder request and the order's state on the server.
 */
package com.calrevo.hyj.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.manager.GreenDaoManager;
import com.calrevo.hyj.module.offline.bean.WebOfflineDataBean;
import com.calrevo.hyj.project.module.UploadBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebOfflinServiceTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void storedExitRecordsCompleteTheirOrders() throws Exception {
        // the order the page made on entry
        JsonObject made = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.standIn.baseUrl() + "/apiv2/Muckorder/initOrderByOffline")
                .post(RequestBody.create("{\"plateNumber\":\"粤B12345\"}", MediaType.get("application/json")))
                .build()).execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        // The data object holds both orderId, which the exit refers to, and orderSn, which is used
        // to look the order up at the end.
        String orderId = made.get("orderId").getAsString();
        // its exit, saved while offline as the page's setAppData saves it
        WebOfflineDataBean exit = new WebOfflineDataBean();
        exit.orderId = orderId;
        exit.plateNumber = "粤B12345";
        exit.finish_time = "2024-01-01 08:00:00";
        // The paths are stored comma-separated; the request carries them as an array, and its
        // second entry is checked below.
        exit.extraImgPaths = "uploader/a.png,uploader/b.png";
        GreenDaoManager.getInstance().saveWebOrderData(exit);

        // create and then startCommand, with flags 0 and start id 1, start the sending.
        Robolectric.buildService(WebOfflinService.class).create().startCommand(0, 1);
        // The stored records are gone once the service has sent them.
        Wait.until(() -> GreenDaoManager.getInstance().getWebOfflineData().isEmpty());
        JsonObject sent = backend.received("/apiv2/Muckorder/completeOrder").get(0);
        assertEquals(orderId, sent.get("orderId").getAsString());
        assertEquals("uploader/b.png", sent.getAsJsonArray("extraImgPath").get(1).getAsString());
        // The server's order, found by its orderSn, must now be marked finished.
        assertTrue(backend.standIn.orders.order(made.get("orderSn").getAsString()).get("finished").getAsBoolean());
    }
}
