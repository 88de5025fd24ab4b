package com.calrevo.hyj.project.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebImageCacheUtil {

    public static String copyToWebCache(Context context, String fromPath) {
        if (context == null || TextUtils.isEmpty(fromPath)) return null;

        File fromFile = new File(fromPath);
        if (!fromFile.exists()) return null;

        File toDir = context.getCacheDir();
        // Every call makes a new file named from the current milliseconds with a .jpg suffix,
        // whatever the source type; nothing here deletes older copies.
        File toFile = new File(toDir, "web_img_" + System.currentTimeMillis() + ".jpg");

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            byte[] buf = new byte[4096];
            int len;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return "file://" + toFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try { if (fis != null) fis.close(); if (fos != null) fos.close(); } catch (IOException ignored) {}
        }
    }
}
