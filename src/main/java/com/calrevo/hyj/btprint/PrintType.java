/*
 * Two command-language kinds a printer can use: CPCL or POS.
 */
package com.calrevo.hyj.btprint;

public enum PrintType {
    CPCL,
    POS
}
