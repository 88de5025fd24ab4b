// Stand-in for the HiChip camera SDK (not served by any registry): little-endian number reading.
package com.hichip.tools;

public class Packet {

    private Packet() {
    }

    /**
     * The 4 bytes from offset as a little-endian int.
     */
    public static int byteArrayToInt_Little(byte[] data, int offset) {
        return (data[offset] & 0xFF)
                | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    /**
     * The 2 bytes from offset as a little-endian short.
     */
    public static short byteArrayToShort_Little(byte[] data, int offset) {
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
    }

    /**
     * The int as 4 little-endian bytes.
     */
    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
