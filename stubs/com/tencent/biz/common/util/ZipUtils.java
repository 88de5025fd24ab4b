// Stand-in for the Tencent offline-package utilities (not served by any registry): unpacks a zip file into a folder.
package com.tencent.biz.common.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Zip extraction. */
public class ZipUtils {
    private static final String TAG = "ZipUtils";

    /**
     * Unpacks {@code zipPath} into {@code outDir} (created if needed; existing files are replaced).
     * Returns 0 on success, 1 when the zip cannot be read or written out, 2 when an entry would
     * land outside {@code outDir}.
     */
    public static int unZipFolder(String zipPath, String outDir) {
        if (zipPath == null || outDir == null) {
            return 1;
        }
        File root = new File(outDir);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            String rootPath = root.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!(target.getCanonicalPath() + (entry.isDirectory() ? File.separator : "")).startsWith(rootPath)) {
                    Log.e(TAG, "entry outside the target folder: " + entry.getName());
                    return 2;
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("cannot create " + target);
                    }
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    copy(in, out, buffer);
                }
            }
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "unzip " + zipPath + " failed: " + e);
            return 1;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
