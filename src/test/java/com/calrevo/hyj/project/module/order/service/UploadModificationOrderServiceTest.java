/*
 * Saves an order and then records two changes to it through OrderManager: an edit of its remark
 * and a reprint. It runs UploadModificationOrderService once and waits until no modification is
 * pending. It then checks the history and print bodies the server received and that both changes
 * stay stored against the order number.
 */
package com.calrevo.hyj.project.module.order.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.bean.ModificationWebOrder;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadModificationOrderServiceTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void anEditAndAReprintAreSavedAndUploaded() throws Exception {
        OrderManager orders = OrderManager.getInstance();
        WebOrder order = new WebOrder();
        order.setOrderSn("LXD0005170000000001");
        order.setPlateNumber("粤B12345");
        order.setPrice("12.5");
        order.setOrderRemark("原备注");
        order.setJsonstr("{\"plateNumber\":\"粤B12345\"}");
        // The original remark stored here is what the uploaded history reports as the value before
        // the edit.
        orders.insertImageData(order);
        // the page's edit (callOfflineUpdateOrderSn) and a reprint (toRePrint)
        ModificationWebOrder edit = new Gson().fromJson("{\"orderSn\":\"LXD0005170000000001\","
                + "\"after\":{\"order_remark\":\"补录\"},\"operationRemark\":\"改备注\"}", ModificationWebOrder.class);
        // The edit both changes the stored order's remark and keeps a modification record to
        // upload.
        assertTrue(orders.updateOfflineWebOrderSn(edit) > 0);
        ModificationWebOrder reprint = new ModificationWebOrder();
        reprint.orderSn = order.getOrderSn();
        // type 1 with a print count is the reprint; it is posted to recordPrint, not
        // recordOrderHistory.
        reprint.type = 1;
        reprint.printCount = 2;
        assertTrue(orders.insertModificationWebOrder(reprint) > 0);
        assertEquals("补录", orders.queryWebOrderSn(order.getOrderSn()).get(0).getOrderRemark());

        Robolectric.buildService(UploadModificationOrderService.class).create().startCommand(0, 1);
        Wait.until(() -> orders.getModificationWebDates().isEmpty());
        JsonObject history = backend.received("/apiv2/recordOrderHistory").get(0);
        // before holds only the changed field's old value, taken from the stored order, while
        // update holds the new one.
        assertEquals("{\"order_remark\":\"原备注\"}", history.get("before").getAsString());
        assertEquals("{\"order_remark\":\"补录\"}", history.get("update").getAsString());
        // operationUserId was never set on the edit, so it is added before the history is sent.
        assertEquals("7", history.get("operationUserId").getAsString());
        assertEquals("2", backend.received("/apiv2/recordPrint").get(0).get("printCount").getAsString());
        // Uploaded changes are still found by order number, while the no-argument query lists only
        // pending ones.
        assertEquals(2, orders.getModificationWebDates(order.getOrderSn()).size());
    }
}
