/*
 * Runs CameraPlateNumberManager on its database under the UploadBackend rule: a camera result in
 * JSON becomes a stored plate, waits for the page, is marked handled, and is removed by the
 * clean-up.
 */
package com.calrevo.hyj.project.wt.newwt.cameradb;

import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.project.wt.bean.WebPlateNumber;
import com.calrevo.hyj.project.wt.cameradb.CameraPlateNumber;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraPlateNumberManagerTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    private final CameraPlateNumberManager plates = CameraPlateNumberManager.getInstance();

    /** A camera result as sendWebPlateNumber gets it, turned into a row. */
    private CameraPlateNumber read() throws Exception {
        // Gson fills a WebPlateNumber whose plateDate holds the camera's item list;
        // copyCameraPlateNumber turns it into a row.
        return plates.copyCameraPlateNumber(new Gson().fromJson("{\"type\":1,\"pic\":\"/cam/1.jpg\","
                + "\"plateDate\":{\"count\":1,\"item\":[{\"license\":\"粤B12345\",\"color\":\"黄色\"}]}}", WebPlateNumber.class));
    }

    @Test
    public void yellowPlatesWaitUntilHandedOnThenAreCleared() throws Exception {
        assertTrue(plates.insertPlateNumber(read()) > 0);
        // A second insert of the same plate returns -2 while the first one is still waiting.
        assertEquals(-2, plates.insertPlateNumber(read())); // still waiting for the page
        CameraPlateNumber next = plates.queryCameraPlate();
        assertEquals("粤B12345", next.plateNumber);
        // Looking the row up by its image path returns the same row.
        assertEquals(next.image, plates.queryCameraList(next.image).get(0).image);
        // the page took it (deleteCameraData): done, and the clean-up removes it
        plates.updateCameraData(next.getId());
        // Once marked handled, the plate no longer appears in queryAll, yet it stays in the table
        // until deleteCamera runs.
        assertTrue(plates.queryAll().isEmpty());
        plates.deleteCamera();
        assertEquals(0, DaoManager.getInstance().getSession().getCameraPlateNumberDao().count());
    }
}
