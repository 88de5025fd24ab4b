/*
 * Covers the offline order queue in OrderManager. The order helper builds entries and exits the
 * way the bridge saves them offline. The first test checks duplicate refusal and the recent-exit
 * lookup, then runs UpdateOrderService until no order is pending. The second test makes every
 * upload fail and checks the order stays pending across repeated starts.
 */
package com.calrevo.hyj.project.module.order.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.backend.StandInExchange;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.order.dao.OrderManager;
import com.calrevo.hyj.utils.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateOrderServiceTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    private final OrderManager orders = OrderManager.getInstance();

    /** An order as the bridge saves it offline: entry (index 0), or exit (index 1) with its number. */
    private WebOrder order(int index) throws Exception {
        WebOrder order = new WebOrder();
        order.setProjectId(5);
        order.setPlateNumber("粤B12345");
        order.setIndex(index);
        // Entry and exit take the current time, so the repeat check below sees the exit well
        // inside its window.
        String now = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        order.setCreateTime(now);
        if (index == 1) {
            // Only exits get an order number and a finish time; the number comes from OrderManager
            // for this project.
            order.setOrderSn(orders.getOrderNumber(order.getProjectId(), order.getManageOutId()));
            order.setFinishTime(now);
        }
        return order;
    }

    @Test
    public void offlineOrdersAreKeptCheckedForRepeatsAndUploaded() throws Exception {
        assertTrue(orders.insertImageData(order(0)) > 0);
        WebOrder exit = order(1);
        // Before any exit is stored, the lookup for this plate and project finds nothing.
        assertNull(orders.getUploadOrderBean("粤B12345", 5));
        assertTrue(orders.insertImageData(exit) > 0);
        // Inserting the same exit a second time returns -2 rather than a new row id.
        assertEquals(-2, orders.insertImageData(exit));
        // a second exit within in_out.timein (30) minutes finds the first one, as toOrder asks
        WebOrder last = orders.getUploadOrderBean("粤B12345", 5);
        assertEquals(exit.getOrderSn(), last.getOrderSn());
        // A new exit made now is less than 30 minutes from the stored one, the window this lookup
        // serves.
        assertTrue(DateUtils.getDateMinutes(order(1).getFinishTime(), last.getFinishTime()) < 30);

        Robolectric.buildService(UpdateOrderService.class).create().startCommand(0, 1);
        // getAdminUploadOrderBean(0) lists pending orders; it is empty once both are sent, and
        // with 1 it then lists both.
        Wait.until(() -> orders.getAdminUploadOrderBean(0).isEmpty());
        // Only one of the two orders is posted to uploadInitOrder; the exit is checked through the
        // server's order store by its number.
        assertEquals(1, backend.received("/apiv2/uploadInitOrder").size());
        assertEquals("粤B12345", backend.standIn.orders.order(exit.getOrderSn()).get("plateNumber").getAsString());
        // The stored exit is flagged uploaded once the server has it.
        assertEquals(1, orders.queryWebOrderSn(exit.getOrderSn()).get(0).getUploaded());
        assertEquals(2, orders.getAdminUploadOrderBean(1).size());
    }

    @Test
    public void aRefusedUploadLeavesTheOrderPending() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Every upload attempt is counted and refused with a 500, so the order can never be sent.
        backend.standIn.route("/apiv2/uploadOrder", ex -> {
            tries.incrementAndGet();
            throw StandInExchange.refuse(500, "服务器忙");
        });
        orders.insertImageData(order(1));
        ServiceController<UpdateOrderService> service = Robolectric.buildService(UpdateOrderService.class).create();
        // the order is still pending once the refusal is handled: a new start sends it again
        Wait.until(() -> service.startCommand(0, 2) != null && tries.get() >= 2);
        // After repeated refusals the one order is still pending.
        assertEquals(1, orders.getAdminUploadOrderBean(0).size());
    }
}
