/*
 * Wraps one private preferences file in a lazily built singleton, rebuilt whenever
 * HYJApplicationLike reports a different context object. set picks the typed putter from the
 * runtime class of the value, and get picks the typed getter from the class of the default. A key
 * must therefore be read with a default of the type it was written with. getInstance can return
 * null early in startup, so every caller has to check for null.
 */
package com.calrevo.hyj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrevo.hyj.base.HYJApplicationLike;

/**
 * Singleton over the app's own SharedPreferences file. Values keep their type: get returns an
 * object of the same type as the default it is given.
 */
public class SharedPreferencesUtils {

    /**
     * Name of the file on disk; changing it would leave the values stored so far behind.
     */
    private static final String FILE_NAME = "hyj_preferences";
    private static volatile SharedPreferencesUtils instance;

    private final SharedPreferences preferences;
    /**
     * Kept only so getInstance can notice when the context has changed.
     */
    private final Context context;

    private SharedPreferencesUtils(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable by this app only.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null while the application context is not set yet (before
     * HYJApplicationLike.onCreate has finished).
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        Context context = HYJApplicationLike.getContext();
        if (context == null) {
            return null;
        }
        // follows the running application's context
        if (instance == null || instance.context != context) {
            instance = new SharedPreferencesUtils(context);
        }
        return instance;
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; any other object is
     * stored as its toString() and null removes the key. Written asynchronously with apply().
     */
    public void set(String key, Object value) {
        // Each call uses its own editor and writes a single key.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A Double falls here: set("w", 1.5) stores the String "1.5".
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after it sees the new value.
        editor.apply();
    }

    /**
     * Reads the key with the type of the default: get("voice", 1) returns an Integer and
     * get("name", "") a String. A null default returns whatever is stored, or null. A value
     * stored under another type throws ClassCastException.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // Defaults without a typed getter, such as a Double, read the raw stored object; get("w",
        // 0.0) after the set above returns the String "1.5".
        Object stored = preferences.getAll().get(key);
        return stored != null ? stored : defaultValue;
    }
}
