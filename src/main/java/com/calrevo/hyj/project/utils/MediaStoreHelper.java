/*
 * Copies a file into the device's shared Pictures or Movies collection, in a "MyApp" folder. The
 * folder is chosen from the MIME type derived from the file name, and the outcome is reported with
 * a Toast. On Android 10 and later it inserts a MediaStore entry and writes through the content
 * resolver. On older versions it writes straight into the public directory and then asks the media
 * scanner to index the file.
 */
package com.calrevo.hyj.project.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MediaStoreHelper {

    // 保存文件到相册
    public static void saveFileToGallery(Context context, File sourceFile) {
        // A null or missing file ends here with a Toast. Because Toasts are shown on every path,
        // callers should run this on a thread with a Looper, typically the main thread.
        if (sourceFile == null || !sourceFile.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            String fileName = sourceFile.getName();
            String fileExtension = getFileExtension(fileName);
            String mimeType = getMimeType(fileName);

            // Anything not typed as video goes to Pictures. For example, "clip.mp4" gives
            // "video/mp4" and Movies/MyApp, while "scan" has no extension, falls back to
            // "image/jpeg" and goes to Pictures/MyApp.
            boolean isVideo = mimeType != null && mimeType.startsWith("video");

            Uri resultUri = null;
            OutputStream outputStream = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

                // RELATIVE_PATH places the new entry in a folder under the chosen collection, for
                // example "Pictures/MyApp".
                String relativeLocation = isVideo
                        ? Environment.DIRECTORY_MOVIES + "/" + "MyApp"
                        : Environment.DIRECTORY_PICTURES + "/" + "MyApp";
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                resultUri = context.getContentResolver().insert(
                        isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                );

                outputStream = context.getContentResolver().openOutputStream(resultUri);
            } else {
                // Android 9 及以下
                File dest = new File(Environment.getExternalStoragePublicDirectory(
                        isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), "MyApp");

                if (!dest.exists()) {
                    dest.mkdirs();
                }

                // FileOutputStream truncates any existing file with the same name, so an earlier
                // copy there is overwritten.
                File destFile = new File(dest, fileName);
                resultUri = Uri.fromFile(destFile);

                outputStream = new FileOutputStream(destFile);
            }

            // 复制文件内容
            FileInputStream inputStream = new FileInputStream(sourceFile);
            // Copies in 8 KB chunks, writing only bytesRead bytes each time, so the last partial
            // chunk adds no stale data.
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // Only the direct-file path needs scanning; the MediaStore insert already registers
            // the entry.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 通知系统扫描新文件
                MediaScannerConnection.scanFile(context, new String[]{resultUri.getPath()}, new String[]{mimeType}, null);
            }

            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // 获取文件扩展名
    private static String getFileExtension(String fileName) {
        int i = fileName.lastIndexOf(".");
        // Takes the text after the last dot, lowercased: "IMG.Photo.JPG" gives "jpg", and "README"
        // gives an empty string.
        return i == -1 ? "" : fileName.substring(i + 1).toLowerCase();
    }

    // 获取MIME类型
    private static String getMimeType(String fileName) {
        String extension = getFileExtension(fileName);
        if (TextUtils.isEmpty(extension)) {
            return "image/jpeg";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "image/jpeg";
    }
}
