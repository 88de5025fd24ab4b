// Stand-in for the SNBC label printer SDK (not served by any registry): print direction of a label.
package com.snbc.sdk.barcode.enumeration;

/**
 * Normal prints the label the way it is laid out (the CPCL default).
 */
public enum PrinterDirection {
    Normal
}
