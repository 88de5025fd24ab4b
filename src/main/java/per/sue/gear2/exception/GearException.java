/*
 * Unchecked exception carrying a numeric code beside its message, plus an optional JSON text set
 * after construction.
 */
package per.sue.gear2.exception;

/**
 * An error handed to subscribers: a code (the server's status, an HTTP code, 0 for a network
 * failure) and a message to show. The server's error payload, if any, can be attached as JSON.
 */
public class GearException extends RuntimeException {

    private final int code;
    /**
     * Not final, because it is set with setJson after the exception is built; it is null when no
     * payload is attached.
     */
    private String json;

    public GearException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
