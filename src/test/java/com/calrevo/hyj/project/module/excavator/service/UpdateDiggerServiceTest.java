/*
 * Stores a camera digger record for user 7 through DiggerManager, runs UpdateDiggerService once,
 * and checks that the record left the pending query, reached the upload path with its image list
 * in order and now shows in the uploaded query.
 */
package com.calrevo.hyj.project.module.excavator.service;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.excavator.dao.DiggerManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateDiggerServiceTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void aCameraDiggerRecordIsSavedAndUploaded() throws Exception {
        // as CameraRealAct.saveDataOut keeps the record of the signed-in user
        Digger digger = new Digger(null, 7, 5, 3, "1", "WJ001", "粤B12345", 0, "2024-01-01 08:00:00", "站长",
                new String[]{"in.jpg", "uploader/digger/1.jpg"}, 0);
        assertTrue(DiggerManager.getInstance().insertDigger(digger) > 0);
        // getDiggerDates is given the same three ids passed to the constructor, in its own order,
        // and finds exactly this one record.
        assertEquals(1, DiggerManager.getInstance().getDiggerDates(7, 3, 5).size());

        Robolectric.buildService(UpdateDiggerService.class).create().startCommand(0, 1);
        Wait.until(() -> DiggerManager.getInstance().getDiggerData(7).isEmpty());
        // Element 1 of the sent image array must be the stored path as it is.
        assertEquals("uploader/digger/1.jpg",
                backend.received("/apiv2/uploadDigger").get(0).getAsJsonArray("image").get(1).getAsString());
        // The uploaded record stays in the database and is now returned by the uploaded query.
        assertEquals(1, DiggerManager.getInstance().getUploadDiggerData().size());
    }
}
