/*
 * Holds a single section letter as a public mutable string.
 */
package com.calrevo.hyj.contacts;

public class LetterHeader {
    public String letter;

    public LetterHeader(String letter) {
        this.letter = letter;
    }
}
