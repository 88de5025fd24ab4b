/*
 * Converts pictures between base64 text and files: saveBitmap decodes incoming base64 into a new
 * file under a directory, and getBaseBitmap reads a file back into a data URI string.
 * stripDataUri, which ImageViewTool also calls, removes any data URI header before decoding. The
 * class holds no state, and every failure comes back as a null result rather than an exception.
 */
package com.calrevo.hyj.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Moves base64 pictures between memory and files for the upload queue.
 */
public class ImageFactory {

    /**
     * getBaseBitmap puts this in front of every encoded file.
     */
    private static final String DATA_URI_PREFIX = "data:image/jpeg;base64,";

    private ImageFactory() {
    }

    /**
     * Decodes the base64 picture (with or without a "data:image/...;base64," prefix) and writes
     * the bytes to a new file in dir, named by the current time. Returns the file's absolute
     * path, or null when the data is not base64 or the file cannot be written.
     */
    public static String saveBitmap(String dir, String base64) {
        if (StringUtil.isEmpty(dir) || StringUtil.isEmpty(base64)) {
            return null;
        }
        byte[] bytes;
        try {
            // Base64.DEFAULT accepts line breaks in the input; malformed input throws
            // IllegalArgumentException, which is caught below.
            bytes = Base64.decode(stripDataUri(base64), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Text that decodes to no bytes, such as a bare prefix, would otherwise leave an empty
        // file.
        if (bytes.length == 0) {
            return null;
        }
        File folder = new File(dir);
        // mkdirs also creates missing parents. A path that exists as a regular file fails both
        // checks and gives null.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        // The name is the millisecond time plus a random number from 0 to 9999, e.g.
        // "<millis>_42.jpg".
        File file = new File(folder, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so that no truncated picture is left behind.
            file.delete();
            return null;
        }
    }

    /**
     * The file as a "data:image/jpeg;base64,..." string, the form the upload API takes, or null
     * when the file is missing, empty or unreadable.
     */
    public static String getBaseBitmap(String imagePath) {
        byte[] bytes = FileUtil.readBytes(imagePath);
        // An empty array from FileUtil.readBytes is treated as no picture.
        if (bytes.length == 0) {
            return null;
        }
        // NO_WRAP keeps the data URI on one line.
        return DATA_URI_PREFIX + Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * "data:image/png;base64,AAAA" gives "AAAA"; text without the prefix is returned as is.
     */
    static String stripDataUri(String data) {
        // Whitespace is trimmed before the prefix test. Only the text after the first comma is
        // kept, so a "data:" header with no comma is returned whole.
        String text = data.trim();
        if (text.startsWith("data:")) {
            int comma = text.indexOf(',');
            if (comma >= 0) {
                return text.substring(comma + 1);
            }
        }
        return text;
    }
}
