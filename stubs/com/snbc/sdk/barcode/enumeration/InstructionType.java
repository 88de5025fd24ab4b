// Stand-in for the SNBC label printer SDK (not served by any registry): the printer languages the stand-in can produce.
package com.snbc.sdk.barcode.enumeration;

/**
 * Printer command language. BPLC is the CPCL-compatible language, written as CPCL text lines.
 */
public enum InstructionType {
    BPLC
}
