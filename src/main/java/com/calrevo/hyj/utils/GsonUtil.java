package com.calrevo.hyj.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through one shared Gson instance.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /**
     * Serializes any object; null gives "null".
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Parses JSON into the given class. Null or empty text gives null; malformed JSON throws
     * JsonSyntaxException.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Parses a JSON array into a list of cls, one element at a time so the element type is kept
     * (a TypeToken over a type variable would give maps). Null or empty text gives an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonArray()) {
            return list;
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * Parses a JSON object into a map keyed by its member names. Values keep Gson's plain types
     * (String, Double, Boolean, nested maps and lists), so the caller's value type must fit them.
     * Null or empty text gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> GsonToMaps(String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        return (Map<String, T>) (Map<String, ?>) map;
    }
}
