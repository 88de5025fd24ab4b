/*
 * Holds one shared Gson and a target Type. parse returns the text directly for a String target and
 * otherwise deserialises the text into that type.
 */
package per.sue.gear2.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import per.sue.gear2.net.exception.ParseException;

/**
 * Gson parser built from a full type (usually from a TypeToken), so generic lists and maps keep
 * their element types. A String type gets the text as it is.
 */
public class Gear2Parser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public Gear2Parser(Type type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(String json) throws ParseException {
        // Null text gives null for any type; a String target skips Gson, so plain text need not be
        // a quoted JSON string.
        if (json == null || type == String.class) {
            return (T) json;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // Gson syntax and mapping errors become a checked ParseException that names the type.
            throw new ParseException("Cannot parse " + type + ": " + e.getMessage(), e);
        }
    }
}
