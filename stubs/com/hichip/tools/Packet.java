// Stand-in for the HiChip camera SDK (not served by any registry): little-endian number writing.
package com.hichip.tools;

public class Packet {

    /**
     * The int as 4 little-endian bytes.
     */
    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
