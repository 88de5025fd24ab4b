// Stand-in for the Tencent offline-package utilities (not served by any registry): reads the config.json of an offline H5 package.
package com.tencent.biz.common.offline;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Config of an offline H5 package, identified by its business id {@code bid}: the downloaded copy
 * lives at {@code <filesDir>/offline/<bid>/config.json}, the bundled one at asset
 * {@code <bid>/config.json}.
 */
public class HtmlOffline {
    private static final String TAG = "HtmlOffline";
    private static volatile Context sContext;

    /**
     * The config of the bundled package, or null when absent or not JSON. Also remembers the
     * application context for {@link #getConfig(String)}.
     */
    public static JSONObject getAssetConfig(Context context, String bid) {
        if (context == null || bid == null) {
            return null;
        }
        init(context);
        try (InputStream in = context.getAssets().open(bid + "/config.json")) {
            return parse(in);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * The config of the downloaded package, or null when absent, not JSON, or when no context is
     * known yet (see {@link #getAssetConfig(Context, String)} and {@link #init(Context)}).
     */
    public static JSONObject getConfig(String bid) {
        Context context = sContext;
        if (context == null || bid == null) {
            return null;
        }
        File file = new File(new File(new File(context.getFilesDir(), "offline"), bid), "config.json");
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return parse(in);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "bad config " + file + ": " + e);
            return null;
        }
    }

    /** Remembers the application context used to find downloaded packages. */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static JSONObject parse(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new JSONObject(out.toString("UTF-8"));
    }
}
