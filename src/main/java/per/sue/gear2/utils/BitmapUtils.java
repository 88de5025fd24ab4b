/*
 * Loads images in two passes: first only the size is read, then the image is decoded at a
 * power-of-two sample rate. An exact scale at the end makes the result fit 1280 px. Also turns a
 * bitmap into one line of Base64 JPEG text. The methods are static and share only the size and
 * quality constants.
 */
package per.sue.gear2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap loading and encoding for images sent to the server or to web pages.
 */
public class BitmapUtils {

    /**
     * Longest side, in pixels, of a bitmap loaded by {@link #getBitMBitmapAndScale(String)}.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 90;

    /**
     * The bitmap as JPEG bytes in Base64 (no line breaks, no "data:" prefix); null for a null
     * bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Loads the image file, sampled down so its longest side is at most 1280 px. Takes a plain
     * path or a file:// uri; returns null when the file cannot be decoded.
     */
    public static Bitmap getBitMBitmapAndScale(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds pass decodes no pixels; a zero or negative size means the file is missing or
        // is not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample size while the halved side still reaches 1280. For a 4000 px side,
        // 4000/2 = 2000 passes and 4000/4 = 1000 stops, so the sample size is 2. A 2560 px side
        // also gets 2 and needs no further scaling.
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Sampling only narrows the size: 4000 x 3000 decodes near 2000 x 1500, which a scale of
        // 0.64 brings to 1280 x 960.
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same bitmap, so the source is recycled only when
            // it is a separate object.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
