/*
 * Chooses the Gson target when parse runs, from the reply's first non-space character: a JSON
 * array becomes an ArrayList of the class, and anything else becomes the class itself.
 */
package per.sue.gear2.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import per.sue.gear2.net.exception.ParseException;

/**
 * Gson parser built from a class. A JSON array gives an ArrayList of that class, so one parser
 * serves both a single bean and a list of them. A String class gets the text as it is.
 */
public class GearParser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;

    public GearParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(String json) throws ParseException {
        // Null text passes through as null; a String class returns the raw text without going
        // through Gson.
        if (json == null || clazz == String.class) {
            return (T) json;
        }
        try {
            // Whitespace is trimmed only for this test; an array class such as int[] skips the
            // list branch and Gson reads it directly.
            if (!clazz.isArray() && json.trim().startsWith("[")) {
                // A list reply: the result is an ArrayList<clazz>, handed on as T.
                return (T) GSON.fromJson(json, TypeToken.getParameterized(java.util.ArrayList.class, clazz).getType());
            }
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // The message uses the simple class name, even when the list branch failed.
            throw new ParseException("Cannot parse " + clazz.getSimpleName() + ": " + e.getMessage(), e);
        }
    }
}
