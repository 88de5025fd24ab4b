// Stand-in for the SNBC label printer SDK (not served by any registry): converts a bitmap to 1-bit rows.
package com.snbc.sdk.imageproc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * Converts images to the monochrome bitmap layout of BMP files: rows from bottom to top, one bit
 * per pixel with the leftmost pixel in the high bit, bit set for light pixels.
 */
public class GRFCompress {

    /**
     * Fills out with the bitmap. The row length in bytes is out.length / height, so callers pad
     * rows as they like (the app pads to 32 pixels); the buffer is cleared first, so padding bits
     * are 0. Returns the number of bytes filled, or -1 for a null or empty bitmap or a buffer too
     * small for it.
     */
    public int ImageFormatConvert(Bitmap bitmap, byte[] out) {
        if (bitmap == null || out == null) {
            return -1;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return -1;
        }
        int bytesPerRow = out.length / height;
        if (bytesPerRow * 8 < width) {
            return -1;
        }
        Arrays.fill(out, (byte) 0);
        for (int row = 0; row < height; row++) {
            int rowStart = (height - 1 - row) * bytesPerRow;
            for (int col = 0; col < width; col++) {
                int color = bitmap.getPixel(col, row);
                boolean light = Color.alpha(color) < 128
                        || (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128;
                if (light) {
                    out[rowStart + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        return bytesPerRow * height;
    }
}
