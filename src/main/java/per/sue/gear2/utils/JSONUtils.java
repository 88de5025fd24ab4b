/*
 * Serialises a bean with Gson, reparses the text as an org.json object, and copies each top-level
 * entry as text into a new map.
 */
package per.sue.gear2.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Conversions between beans and JSON-based structures.
 */
public class JSONUtils {

    /**
     * The bean's non-null fields as form parameters: field name to value text, as Gson names and
     * writes them.
     */
    public static Map<String, String> beanToMap(Object bean) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        // Throws JSONException when the bean does not serialise to a JSON object, e.g. a String
        // bean; nested objects and arrays reach the map as their JSON text.
        JSONObject json = new JSONObject(new Gson().toJson(bean));
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // Gson leaves null fields out by default; this check also skips any explicit JSON
            // null.
            if (value != JSONObject.NULL) {
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }
}
