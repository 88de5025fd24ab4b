/*
 * Checked exception, so callers must catch or declare it; it keeps the underlying cause.
 */
package per.sue.gear2.net.exception;

/**
 * Thrown by a parser when a reply does not fit the expected type.
 */
public class ParseException extends Exception {

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
