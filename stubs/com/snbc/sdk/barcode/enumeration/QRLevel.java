// Stand-in for the SNBC label printer SDK (not served by any registry): QR error correction level.
package com.snbc.sdk.barcode.enumeration;

public enum QRLevel {
    QR_LEVEL_L("L");

    private final String level;

    QRLevel(String level) {
        this.level = level;
    }

    /**
     * The level letter as the printer command takes it.
     */
    public String getLevel() {
        return level;
    }
}
