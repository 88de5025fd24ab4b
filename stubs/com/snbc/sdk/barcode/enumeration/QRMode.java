// Stand-in for the SNBC label printer SDK (not served by any registry): QR code model.
package com.snbc.sdk.barcode.enumeration;

public enum QRMode {
    /**
     * Model 2, the enhanced QR code.
     */
    QR_MODE_ENHANCED(2);

    private final int mode;

    QRMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
