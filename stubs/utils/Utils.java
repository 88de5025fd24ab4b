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

    private Utils() {
    }

    /**
     * Saves the bitmap as a JPEG in the app's cache folder and returns the file path, or null
     * when the bitmap is null or the file cannot be written.
     */
    public static String savePicturePrototype(Context context, Bitmap bitmap) {
        if (context == null) {
            return savePicturePrototype(bitmap);
        }
        return save(context.getCacheDir(), bitmap);
    }

    /**
     * Same as the two-argument form, in the folder java.io.tmpdir names (the app's cache folder
     * on Android).
     */
    public static String savePicturePrototype(Bitmap bitmap) {
        return save(new File(System.getProperty("java.io.tmpdir", ".")), bitmap);
    }

    private static String save(File folder, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the data is written or the method already failed
                }
            }
        }
        file.delete();
        return null;
    }
}
