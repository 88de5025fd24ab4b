/*
 * Stores one yard record of each of the four kinds through SGDao, runs UploadSGService once and
 * waits until no record is pending. It then checks that each kind was posted to its own path and
 * is marked uploaded, tying each received body to its kind through the weight value.
 */
package com.calrevo.hyj.project.module.mock.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;
import com.calrevo.hyj.project.module.mock.db.SGDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadSGServiceTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void yardInAndOutRecordsAreSavedAndUploaded() throws Exception {
        // Type n uploads to paths[n - 1], so this array's order decides which path each kind is
        // checked on.
        String[] paths = {"/apiv2/sgInOrder", "/apiv2/sgOutOrder", "/apiv2/sgInSupplyInfo", "/apiv2/sgOutSupplyInfo"};
        for (int type = 1; type <= paths.length; type++) {
            // as callbackSG stores the page's record of each kind
            SGOrder order = new SGOrder(null, type, "{\"plateNumber\":\"粤B12345\",\"weight\":" + type + "}",
                    "2024-01-01 08:00:00", 0);
            assertTrue(SGDao.getInstance().insertSGOrder(order) > 0);
        }
        // All four records are listed before any upload happens.
        assertEquals(4, SGDao.getInstance().getSGDescDates().size());

        Robolectric.buildService(UploadSGService.class).create().startCommand(0, 1);
        Wait.until(() -> SGDao.getInstance().getSGDates().isEmpty());
        for (int type = 1; type <= paths.length; type++) {
            // For type 3 the body at sgInSupplyInfo must carry weight 3, and that row's isUpload
            // must then be 1.
            assertEquals(type, backend.received(paths[type - 1]).get(0).get("weight").getAsInt());
            assertEquals(1, SGDao.getInstance().queryOrderId(type).isUpload);
        }
    }
}
