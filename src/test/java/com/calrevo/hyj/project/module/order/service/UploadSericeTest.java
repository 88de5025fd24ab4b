/*
 * Queues a picture the way the page's upload call does: its bytes are written to a local file and
 * an ImageData row is stored with its target storage path. UploadSerice is then run once and the
 * test waits until no row is pending. It checks that the bytes arrived unchanged under the storage
 * folder and that the row is marked uploaded with the user's id.
 */
package com.calrevo.hyj.project.module.order.service;

import android.util.Base64;

import com.calrevo.hyj.Wait;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.project.module.UploadBackend;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.ImageFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadSericeTest {

    @Rule
    public UploadBackend backend = new UploadBackend();

    @Test
    public void queuedPicturesGoToTheStorageAndAreMarkedUploaded() throws Exception {
        // A few bytes are enough, since the test only compares the stored file byte for byte and
        // never opens it as an image.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        // as toUploadImage queues a picture from the page
        ImageData image = new ImageData();
        image.path = "uploader/20240101/a1b2c3.png";
        // The picture is passed as a base64 data URL; saveBitmap writes it under
        // Constant.IMAGE_PATH and returns the local path the service reads.
        image.imagePath = ImageFactory.saveBitmap(Constant.IMAGE_PATH,
                "data:image/jpeg;base64," + Base64.encodeToString(jpeg, Base64.NO_WRAP));
        image.inTime = "2024-01-01 08:00:00";
        assertTrue(UploadDBMessage.getInstance().insertImageData(image) > 0);

        Robolectric.buildService(UploadSerice.class).create().startCommand(0, 1);
        Wait.until(() -> UploadDBMessage.getInstance().getImageData().isEmpty());
        // Storage writes land under filesDir/oss at the row's path, so the uploaded file is read
        // from there.
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/" + image.path);
        assertArrayEquals(jpeg, Files.readAllBytes(stored.toPath()));
        ImageData row = UploadDBMessage.getInstance().queryONE(image.path).get(0);
        // The row stays in the database, now marked uploaded and stamped with user id "7", which
        // the queueing code never set.
        assertEquals(1, row.isUpload);
        assertEquals("7", row.userId);
    }
}
