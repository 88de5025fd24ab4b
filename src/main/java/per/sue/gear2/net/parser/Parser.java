package per.sue.gear2.net.parser;

import per.sue.gear2.net.exception.ParseException;

/**
 * Turns the text of a reply (or of its "data" field) into the value handed to subscribers.
 */
public interface Parser<T> {

    /**
     * Parses the given text; throws ParseException when it does not fit the expected shape.
     */
    T parse(String json) throws ParseException;
}
