// Stand-in for the Hikvision demo helper class (not served by any registry): saves a picture as a JPEG file.
package utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Utils {

    private static final int JPEG_QUALITY = 90;

    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns the file path, or null
     * when the bitmap is null or the file cannot be written.
     */
    public static String savePicturePrototype(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        file.delete();
        return null;
    }
}
