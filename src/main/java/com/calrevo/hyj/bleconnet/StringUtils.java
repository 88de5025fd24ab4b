package com.calrevo.hyj.bleconnet;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A plain decimal number: optional sign, digits, optional fraction ("12", "-3.5", ".5", "7.").
     */
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

    private StringUtils() {
    }

    /**
     * True when the text is a plain decimal number that Double.parseDouble accepts. Null, empty
     * text, "NaN", "Infinity" and exponent or type-suffix forms give false.
     */
    public static boolean isDouble(String text) {
        if (text == null) {
            return false;
        }
        return DECIMAL.matcher(text.trim()).matches();
    }
}
