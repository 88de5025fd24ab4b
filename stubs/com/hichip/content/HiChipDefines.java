// Stand-in for the HiChip camera SDK (not served by any registry): command structures sent to and read from the camera.
package com.hichip.content;

import com.hichip.tools.Packet;

public class HiChipDefines {

    /**
     * Bit set of the commands a camera supports, one bit per command.
     */
    public static class HI_P2P_FUNCTION {
        public int[] s32Function = new int[32];
    }

    /**
     * White light setting: channel and mode, each a little-endian int.
     */
    public static class HI_P2P_WHITE_LIGHT_INFO_EXT {

        /**
         * The request body for channel and mode.
         */
        public static byte[] parseContent(int channel, int mode) {
            byte[] content = new byte[8];
            System.arraycopy(Packet.intToByteArray_Little(channel), 0, content, 0, 4);
            System.arraycopy(Packet.intToByteArray_Little(mode), 0, content, 4, 4);
            return content;
        }
    }
}
