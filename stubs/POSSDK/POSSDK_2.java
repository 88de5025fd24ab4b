// Stand-in for the SNBC POS printer SDK (not served by any registry): writes ESC/POS commands through a POSInterfaceAPI port.
package POSSDK;

import POSAPI.POSInterfaceAPI;

/**
 * ESC/POS command set on an open port. Every method sends its command at once and returns
 * POS_SUCCESS when all bytes went out, ERR_PROCESSING when not, ERR_PARAM for bad arguments.
 */
public class POSSDK_2 {

    private static final int WRITE_TIMEOUT = 3000;

    private final POSInterfaceAPI port;

    public POSSDK_2(POSInterfaceAPI port) {
        this.port = port;
    }

    private int send(byte... command) {
        int written = port.WriteBuffer(command, 0, command.length, WRITE_TIMEOUT);
        return written == command.length ? POSInterfaceAPI.POS_SUCCESS : POSInterfaceAPI.ERR_PROCESSING;
    }

    private static byte low(int value) {
        return (byte) (value & 0xFF);
    }

    private static byte high(int value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    /**
     * ESC @: clears the buffer and restores the default settings.
     */
    public int systemReset() {
        return send((byte) 0x1B, (byte) 0x40);
    }

    /**
     * Paper type, 0 continuous paper, 1 paper with black marks between tickets. ESC/POS has no
     * command for it: the printer finds marks with its own sensor and the app ends each ticket
     * with FF, so this only checks the value.
     */
    public int systemSelectPaperType(int type) {
        if (type < 0 || type > 1) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        return POSInterfaceAPI.POS_SUCCESS;
    }

    /**
     * 0 standard mode (ESC S), 1 page mode (ESC L).
     */
    public int systemSelectPrintMode(int mode) {
        if (mode == 0) {
            return send((byte) 0x1B, (byte) 0x53);
        }
        if (mode == 1) {
            return send((byte) 0x1B, (byte) 0x4C);
        }
        return POSInterfaceAPI.ERR_PARAM;
    }

    /**
     * ESC d n: prints the buffer and feeds n lines.
     */
    public int systemFeedLine(int lines) {
        if (lines < 0 || lines > 255) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        return send((byte) 0x1B, (byte) 0x64, (byte) lines);
    }

    /**
     * Page mode print area (ESC W) in dots and its direction (ESC T, 0 to 3).
     */
    public int pageModeSetPrintArea(int x, int y, int width, int height, int direction) {
        if (x < 0 || y < 0 || width <= 0 || height <= 0 || direction < 0 || direction > 3) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        int result = send((byte) 0x1B, (byte) 0x57, low(x), high(x), low(y), high(y),
                low(width), high(width), low(height), high(height));
        if (result != POSInterfaceAPI.POS_SUCCESS) {
            return result;
        }
        return send((byte) 0x1B, (byte) 0x54, (byte) direction);
    }

    /**
     * Page mode print position: ESC $ (horizontal) and GS $ (vertical), in dots.
     */
    public int pageModeSetStartingPosition(int x, int y) {
        if (x < 0 || y < 0) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        int result = send((byte) 0x1B, (byte) 0x24, low(x), high(x));
        if (result != POSInterfaceAPI.POS_SUCCESS) {
            return result;
        }
        return send((byte) 0x1D, (byte) 0x24, low(y), high(y));
    }

    /**
     * Font (ESC M, type) and print mode bits (ESC !, style: 8 bold, 16 double height, 32 double
     * width, 128 underline).
     */
    public int textSelectFont(int type, int style) {
        if (type < 0 || type > 255 || style < 0 || style > 255) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        int result = send((byte) 0x1B, (byte) 0x4D, (byte) type);
        if (result != POSInterfaceAPI.POS_SUCCESS) {
            return result;
        }
        return send((byte) 0x1B, (byte) 0x21, (byte) style);
    }

    /**
     * GS !: character width and height as multiples, 1 to 8.
     */
    public int textSelectFontMagnifyTimes(int width, int height) {
        if (width < 1 || width > 8 || height < 1 || height > 8) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        return send((byte) 0x1D, (byte) 0x21, (byte) (((width - 1) << 4) | (height - 1)));
    }

    /**
     * Character rotation in degrees: 90 and 270 use ESC V (90 degrees clockwise), 180 uses ESC {
     * (upside down), 0 turns both off.
     */
    public int textStandardModeRotate(int rotate) {
        boolean upsideDown = rotate == 180;
        boolean quarterTurn = rotate != 0 && !upsideDown;
        int result = send((byte) 0x1B, (byte) 0x56, (byte) (quarterTurn ? 1 : 0));
        if (result != POSInterfaceAPI.POS_SUCCESS) {
            return result;
        }
        return send((byte) 0x1B, (byte) 0x7B, (byte) (upsideDown ? 1 : 0));
    }

    /**
     * Sends length bytes of already encoded text.
     */
    public int textPrint(byte[] text, int length) {
        if (text == null || length < 0 || length > text.length) {
            return POSInterfaceAPI.ERR_PARAM;
        }
        int written = port.WriteBuffer(text, 0, length, WRITE_TIMEOUT);
        return written == length ? POSInterfaceAPI.POS_SUCCESS : POSInterfaceAPI.ERR_PROCESSING;
    }
}
