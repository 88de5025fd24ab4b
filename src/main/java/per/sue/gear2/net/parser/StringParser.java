/*
 * Identity parser: null in gives null out, and any text passes unchanged.
 */
package per.sue.gear2.net.parser;

/**
 * Hands the text on unchanged.
 */
public class StringParser implements Parser<String> {

    @Override
    public String parse(String json) {
        return json;
    }
}
