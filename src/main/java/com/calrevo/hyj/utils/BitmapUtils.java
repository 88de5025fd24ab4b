package com.calrevo.hyj.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writing bitmaps back to files.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to path, replacing the file and
     * creating missing folders. Returns true when the file was written; a null or recycled bitmap
     * gives false.
     */
    public static boolean saveJPGE_After(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || bitmap.isRecycled() || StringUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        int q = Math.max(0, Math.min(100, quality));
        try (OutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
