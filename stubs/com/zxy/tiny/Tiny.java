// Stand-in for Tiny image compression (not served by any registry): shrinks images with BitmapFactory and writes JPEG files with Bitmap.compress.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image compressor. {@code source(path or bitmap)} picks the input, {@code asBitmap()} gives a
 * smaller bitmap synchronously and {@code asFile()} writes a JPEG file in the background.
 * <p>
 * Size rule: with width and height both set the image is shrunk to fit inside them; with only one
 * set it is shrunk to that width or height; with neither set the longer side is capped at
 * {@value #DEFAULT_MAX_SIDE} pixels. Images are never enlarged, and the aspect ratio is kept.
 * Photos read from a file are turned upright according to their EXIF orientation.
 */
public class Tiny {

    private static final int DEFAULT_MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 75;

    private static final Tiny INSTANCE = new Tiny();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final AtomicInteger FILE_COUNTER = new AtomicInteger();

    /**
     * Target size of a bitmap compression; 0 means not set.
     */
    public static class BitmapCompressOptions {
        public int width;
        public int height;
    }

    /**
     * Output of a file compression; a null or empty outfile writes to a new file in the app's
     * temporary directory.
     */
    public static class FileCompressOptions {
        public String outfile;
    }

    /**
     * A compressed bitmap; null when the source could not be read.
     */
    public static class BitmapResult {
        public Bitmap bitmap;
    }

    /**
     * The result of {@code asBitmap().compressSync()}.
     */
    public static class BitmapCompressResult extends BitmapResult {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the image file at path as input.
     */
    public Source source(String path) {
        return new Source(path, null);
    }

    /**
     * Uses a bitmap as input; it is read, never recycled.
     */
    public Source source(Bitmap bitmap) {
        return new Source(null, bitmap);
    }

    /**
     * The chosen input; picks bitmap or file output.
     */
    public static class Source {
        private final String path;
        private final Bitmap bitmap;

        Source(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }

        public BitmapCompressor asBitmap() {
            return new BitmapCompressor(this);
        }

        public FileCompressor asFile() {
            return new FileCompressor(this);
        }
    }

    /**
     * Shrinks the input to a bitmap.
     */
    public static class BitmapCompressor {
        private final Source source;
        private BitmapCompressOptions options;

        BitmapCompressor(Source source) {
            this.source = source;
        }

        public BitmapCompressor withOptions(BitmapCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Compresses on the calling thread; the result's bitmap is null on failure.
         */
        public BitmapCompressResult compressSync() {
            BitmapCompressResult result = new BitmapCompressResult();
            int width = options == null ? 0 : options.width;
            int height = options == null ? 0 : options.height;
            try {
                result.bitmap = load(source, width, height);
            } catch (Exception | OutOfMemoryError e) {
                result.bitmap = null;
            }
            return result;
        }
    }

    /**
     * Shrinks the input and writes it as a JPEG file.
     */
    public static class FileCompressor {
        private final Source source;
        private FileCompressOptions options;

        FileCompressor(Source source) {
            this.source = source;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Compresses on a background thread and reports to callback on the main thread.
         */
        public void compress(final FileCallback callback) {
            final String outfile = options == null ? null : options.outfile;
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    String path = null;
                    Throwable error = null;
                    try {
                        path = writeFile(source, outfile);
                        success = true;
                    } catch (Exception | OutOfMemoryError e) {
                        error = e;
                    }
                    final boolean isSuccess = success;
                    final String result = path;
                    final Throwable t = error;
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(isSuccess, result, t);
                            }
                        });
                    }
                }
            });
        }
    }

    private static String writeFile(Source source, String outfile) throws IOException {
        Bitmap bitmap = load(source, 0, 0);
        if (bitmap == null) {
            throw new IOException("Cannot read the source image");
        }
        File file;
        if (TextUtils.isEmpty(outfile)) {
            // Android points java.io.tmpdir at the app's cache directory.
            String tmp = System.getProperty("java.io.tmpdir");
            if (TextUtils.isEmpty(tmp)) {
                throw new IOException("No temporary directory for the output file");
            }
            File dir = new File(tmp, "tiny");
            file = new File(dir, "tiny-" + System.currentTimeMillis() + "-"
                    + FILE_COUNTER.incrementAndGet() + ".jpg");
        } else {
            file = new File(outfile);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot encode " + file);
            }
        } finally {
            if (bitmap != source.bitmap) {
                bitmap.recycle();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Reads the source and shrinks it by the size rule; returns null if it cannot be read.
     */
    private static Bitmap load(Source source, int width, int height) throws IOException {
        if (source.bitmap != null) {
            if (source.bitmap.isRecycled()) {
                return null;
            }
            float scale = scaleFor(source.bitmap.getWidth(), source.bitmap.getHeight(), width, height);
            if (scale >= 1f) {
                return source.bitmap;
            }
            return Bitmap.createScaledBitmap(source.bitmap,
                    Math.max(1, Math.round(source.bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(source.bitmap.getHeight() * scale)), true);
        }
        if (TextUtils.isEmpty(source.path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int degrees = exifDegrees(source.path);
        boolean swap = degrees % 180 != 0;
        int uprightWidth = swap ? bounds.outHeight : bounds.outWidth;
        int uprightHeight = swap ? bounds.outWidth : bounds.outHeight;
        float scale = Math.min(1f, scaleFor(uprightWidth, uprightHeight, width, height));
        int targetWidth = Math.max(1, Math.round(uprightWidth * scale));
        int targetHeight = Math.max(1, Math.round(uprightHeight * scale));

        int sample = 1;
        while (uprightWidth / (sample * 2) >= targetWidth && uprightHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(source.path, decode);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        int decodedUprightWidth = swap ? decoded.getHeight() : decoded.getWidth();
        int decodedUprightHeight = swap ? decoded.getWidth() : decoded.getHeight();
        float sx = targetWidth / (float) decodedUprightWidth;
        float sy = targetHeight / (float) decodedUprightHeight;
        if (degrees == 0 && sx >= 1f && sy >= 1f) {
            return decoded;
        }
        matrix.postScale(Math.min(1f, sx), Math.min(1f, sy));
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    /**
     * Scale factor for an image of w x h by the size rule; 1 or more means no shrinking.
     */
    private static float scaleFor(int w, int h, int width, int height) {
        if (width > 0 && height > 0) {
            return Math.min(width / (float) w, height / (float) h);
        } else if (width > 0) {
            return width / (float) w;
        } else if (height > 0) {
            return height / (float) h;
        }
        return DEFAULT_MAX_SIDE / (float) Math.max(w, h);
    }

    private static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
