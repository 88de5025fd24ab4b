// Stand-in for the SNBC label printer SDK (not served by any registry): rotation of a printed element.
package com.snbc.sdk.barcode.enumeration;

public enum Rotation {
    Rotation0(0),
    Rotation180(180);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * The rotation in degrees.
     */
    public int getRotation() {
        return rotation;
    }
}
