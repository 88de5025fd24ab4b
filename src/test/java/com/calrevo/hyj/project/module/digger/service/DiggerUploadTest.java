/*
 * Checks that digger loading orders and clock-in and clock-out records saved in the local database
 * are sent by their upload services. The helpers insert rows the way the app's saving code does
 * and mark them as not yet uploaded, so the services pick them up. The test starts both services
 * and polls until DiggerManager reports nothing pending. It then reads what UploadBackend received
 * on each path and what stayed in the order table.
 */
package com.calrevo.hyj.project.module.digger.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.module.digger.bean.Attendance;
import com.calrevo.hyj.project.module.digger.bean.DiggerOrder;
import com.calrevo.hyj.project.module.digger.dao.DiggerManager;
import com.calrevo.hyj.utils.GsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiggerUploadTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    private final DiggerManager diggers = DiggerManager.getInstance();

    /** As saveDiggerOrder keeps the page's loading record. */
    private long saveOrder(String json) {
        // The row is parsed from the same JSON it keeps in jsonstr, so its fields and the raw
        // string agree.
        DiggerOrder order = GsonUtil.GsonToBean(json, DiggerOrder.class);
        order.setJsonstr(json);
        // Rows marked "0" are the ones the pending queries return and the services upload.
        order.setIsUpload("0");
        return diggers.insertDiggerOrder(order);
    }

    /** As saveAttendance keeps a clock-in (1) or clock-out (2). */
    private long clock(String type) {
        // content is itself a JSON string holding diggerId 3, hence the double escaping; the
        // clock-out upload is later checked for that id.
        Attendance attendance = GsonUtil.GsonToBean("{\"type\":\"" + type + "\",\"content\":\"{\\\"diggerId\\\":3}\"}",
                Attendance.class);
        attendance.setIsUpload("0");
        return diggers.insertAttendance(attendance);
    }

    @Test
    public void loadingOrdersAndAttendanceAreSavedAndUploaded() throws Exception {
        String json = "{\"car_plate_number\":\"粤B12345\",\"diggerId\":\"3\",\"userId\":\"7\",\"create_time\":\"2024-01-01 08:00:00\"}";
        assertTrue(saveOrder(json) > 0);
        assertEquals(-1, saveOrder(json)); // the same record twice
        assertTrue(clock("1") > 0);
        assertTrue(clock("2") > 0);

        // startCommand(0, 1) delivers one start with no flags and start id 1, which runs the
        // service's upload pass.
        Robolectric.buildService(UpdateDiggerService.class).create().startCommand(0, 1);
        Robolectric.buildService(UpdateAttendanceService.class).create().startCommand(0, 1);
        // Both services work asynchronously, so the test polls until neither pending query returns
        // anything.
        Wait.until(() -> diggers.queryDiggerData().isEmpty() && diggers.queryAttendanceData().isEmpty());
        assertEquals("粤B12345", backend.received("/apiv2/diggerIn").get(0).get("car_plate_number").getAsString());
        assertEquals(1, backend.received("/apiv2/diggerUpAttendance").size());
        assertEquals(3, backend.received("/apiv2/diggerDownAttendance").get(0).get("diggerId").getAsInt());
        DiggerOrder uploaded = DaoManager.getInstance().getSession().getDiggerOrderDao().loadAll().get(0);
        // The uploaded order keeps its row, and it now carries a loading number beginning with ZC
        // that the saved JSON never had.
        assertTrue(uploaded.getLoading_sn().startsWith("ZC"));
    }
}
