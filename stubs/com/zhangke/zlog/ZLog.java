// Stand-in for the ZLog library (not served by any registry): logs to android.util.Log and, once opened, to a daily file.
package com.zhangke.zlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Debug log. Every line goes to logcat; a line logged with {@code saveToFile} true is also
 * appended to {@code <dir>/zlog_<yyyy-MM-dd>.log} once {@link #Init(String)} has named the folder
 * and {@link #openSaveToFile()} has been called. Files are written on a background thread.
 */
public class ZLog {
    private static final String TAG = "ZLog";
    private static volatile String sLogDir;
    private static volatile boolean sSaveToFile;
    private static ExecutorService sWriter;

    /** Names the folder of the log files. */
    public static void Init(String logDir) {
        sLogDir = logDir;
    }

    /** Turns on writing of the lines logged with {@code saveToFile} true. */
    public static void openSaveToFile() {
        sSaveToFile = true;
    }

    public static void d(String tag, String msg) {
        d(tag, msg, false);
    }

    public static void d(String tag, String msg, boolean saveToFile) {
        String text = String.valueOf(msg);
        Log.d(tag, text);
        String dir = sLogDir;
        if (saveToFile && sSaveToFile && dir != null) {
            append(dir, new Date(), tag, text);
        }
    }

    private static synchronized void append(final String dir, final Date time, final String tag, final String msg) {
        if (sWriter == null) {
            sWriter = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ZLog-writer");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        sWriter.execute(new Runnable() {
            @Override
            public void run() {
                File folder = new File(dir);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    Log.e(TAG, "cannot create " + folder);
                    return;
                }
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
                String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(time);
                File file = new File(folder, "zlog_" + day + ".log");
                try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                    out.write(stamp + " D/" + tag + ": " + msg + "\n");
                } catch (IOException e) {
                    Log.e(TAG, "cannot write " + file + ": " + e);
                }
            }
        });
    }
}
