package per.sue.gear2.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Key-value store of the app on top of one SharedPreferences file. Objects are kept as their Gson
 * JSON text. {@link #init(Context)} must run once (from GearConfig) before {@link #instance()}.
 */
public class GearDataStorageCache {

    private static final String PREFS_NAME = "gear_data_storage";

    private static volatile GearDataStorageCache instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private GearDataStorageCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the store with the application context, once per application start.
     */
    public static synchronized void init(Context context) {
        instance = new GearDataStorageCache(context);
    }

    public static GearDataStorageCache instance() {
        if (instance == null) {
            throw new IllegalStateException("GearDataStorageCache.init(Context) has not been called");
        }
        return instance;
    }

    /**
     * Stores the text; null removes the key.
     */
    public void storeString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void storeInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void storeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public void storeObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * The stored object read back as the given class, or null when nothing is stored or the JSON
     * does not fit.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        return getObject(key, (Type) clazz);
    }

    /**
     * The stored object read back as the given type (e.g. a TypeToken type for lists), or null
     * when nothing is stored or the JSON does not fit.
     */
    public <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The raw JSON stored by {@link #storeObject(String, Object)} for a list, for the caller to
     * parse with its own element type; null when nothing is stored.
     */
    public String getListObject(String key) {
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
