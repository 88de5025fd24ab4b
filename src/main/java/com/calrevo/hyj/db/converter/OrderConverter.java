/*
 * A greenDAO PropertyConverter that turns a String[] entity field into one JSON text column and
 * back, using a single Gson instance. Null maps to null in both directions.
 */
package com.calrevo.hyj.db.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a String[] entity field (image paths, remarks) in one TEXT column as a JSON array, for
 * example ["a.png","b.png"], and reads it back.
 */
public class OrderConverter implements PropertyConverter<String[], String> {

    /**
     * One Gson instance is reused for both directions of the conversion.
     */
    private final Gson gson = new Gson();

    /**
     * A null column gives a null array. Text that is not a JSON array, such as a value written by
     * hand, comes back as a one-element array holding that text.
     */
    @Override
    public String[] convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            // Text such as "a.png", which is not a JSON array, makes Gson throw a
            // JsonParseException subclass. The catch below then wraps the raw text as ["a.png"].
            return gson.fromJson(databaseValue, String[].class);
        } catch (JsonParseException e) {
            return new String[]{databaseValue};
        }
    }

    @Override
    public String convertToDatabaseValue(String[] entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        // Null elements inside the array are written as JSON null and read back as null.
        return gson.toJson(entityProperty);
    }
}
