/*
 * Empties the app's internal cache folder and, when external storage is mounted, its external
 * cache folder. Each tree is walked depth first, so every directory is emptied before its own
 * delete runs.
 */
package com.calrevo.hyj.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clearing of the app's cache folders: the internal cache dir and, when external
 * storage is mounted, the external cache dir (web view caches live below them).
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir can return null; deleteContents then does nothing.
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Entries are removed bottom up because File.delete fails on a directory that still holds
     * entries. A failed delete is ignored and the walk goes on. A null dir, a plain file or an
     * unreadable listing (listFiles returning null) leaves everything as it is.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
