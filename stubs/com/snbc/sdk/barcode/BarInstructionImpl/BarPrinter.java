// Stand-in for the SNBC label printer SDK (not served by any registry): turns label calls into CPCL text commands on the connection.
package com.snbc.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.snbc.sdk.barcode.IBarInstruction.ILabelConfig;
import com.snbc.sdk.barcode.IBarInstruction.ILabelControl;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.IConnect.DeviceConnect;

import java.io.IOException;

/**
 * A label printer on a connection. With InstructionType.BPLC every call is written at once as a
 * CPCL line ("! 0 200 200 h 1", TEXT, B QR, BOX, LINE, EG, PRINT), the same language as the raw
 * commands the app writes in between (LEFT, CENTER, SETMAG, FORM).
 */
public class BarPrinter {

    private final DeviceConnect connect;
    private final CpclLabel label;

    private BarPrinter(DeviceConnect connect) {
        this.connect = connect;
        this.label = new CpclLabel();
    }

    public ILabelEdit labelEdit() {
        return label;
    }

    public ILabelControl labelControl() {
        return label;
    }

    public ILabelConfig labelConfig() {
        return label;
    }

    /**
     * Collects the connection and the instruction set; getBarPrinter returns null until both
     * are given.
     */
    public static class BarPrinterBuilder {

        private DeviceConnect connect;
        private InstructionType instructionType;

        public void buildDeviceConnenct(DeviceConnect connect) {
            this.connect = connect;
        }

        public void buildInstruction(InstructionType instructionType) {
            this.instructionType = instructionType;
        }

        public BarPrinter getBarPrinter() {
            // Every instruction type other than BPLC gives null here, where the SDK also builds
            // printers for its other instruction sets.
            if (connect == null || instructionType != InstructionType.BPLC) {
                return null;
            }
            return new BarPrinter(connect);
        }
    }

    private class CpclLabel implements ILabelEdit, ILabelControl, ILabelConfig {

        private int columns = 1;
        private int columnGap;

        private void send(String line) throws IOException, InterruptedException {
            connect.write(line + "\r\n");
        }

        @Override
        public void setColumn(int columns, int gap) {
            this.columns = Math.max(1, columns);
            this.columnGap = gap;
        }

        /**
         * Page width covers all columns: width * columns plus the gaps between them.
         */
        @Override
        public void setLabelSize(int width, int height) throws IOException, InterruptedException {
            send("! 0 200 200 " + height + " 1");
            send("PAGE-WIDTH " + (width * columns + columnGap * (columns - 1)));
        }

        @Override
        public void printText(int x, int y, String font, String text, Rotation rotation, int horizontalMagnify,
                              int verticalMagnify, int style) throws IOException, InterruptedException {
            // Only Rotation180 changes the command, and the magnify and style arguments are
            // ignored, where the SDK applies rotation, magnification and style to the text.
            String command = rotation == Rotation.Rotation180 ? "TEXT180" : "TEXT";
            send(command + " " + font + " 0 " + x + " " + y + " " + oneLine(text));
        }

        @Override
        public void printBarcodeQR(int x, int y, Rotation rotation, String data, String level, int cellWidth,
                                   int mode) throws IOException, InterruptedException {
            String errorLevel = level == null || level.isEmpty() ? "M" : level.substring(0, 1).toUpperCase();
            send("B QR " + x + " " + y + " M " + mode + " U " + cellWidth);
            send(errorLevel + "A," + oneLine(data));
            send("ENDQR");
        }

        @Override
        public void printRectangle(int x, int y, int width, int height, int thickness)
                throws IOException, InterruptedException {
            send("BOX " + x + " " + y + " " + (x + width) + " " + (y + height) + " " + thickness);
        }

        @Override
        public void printLine(int startX, int startY, int endX, int endY, int width)
                throws IOException, InterruptedException {
            send("LINE " + startX + " " + startY + " " + endX + " " + endY + " " + width);
        }

        /**
         * EG takes hex rows top to bottom, one bit per dot, set bits print. Pixels darker than
         * middle grey (transparent ones count as white) print.
         */
        @Override
        public void printImage(int x, int y, Bitmap bitmap) throws IOException, InterruptedException {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int bytesPerRow = (width + 7) / 8;
            StringBuilder hex = new StringBuilder(bytesPerRow * height * 2);
            for (int row = 0; row < height; row++) {
                for (int b = 0; b < bytesPerRow; b++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int col = b * 8 + bit;
                        if (col < width && isDark(bitmap.getPixel(col, row))) {
                            value |= 0x80 >> bit;
                        }
                    }
                    hex.append(Character.forDigit(value >> 4, 16)).append(Character.forDigit(value & 0x0F, 16));
                }
            }
            send("EG " + bytesPerRow + " " + height + " " + x + " " + y + " " + hex.toString().toUpperCase());
        }

        @Override
        public void print(int labels, int copies) throws IOException, InterruptedException {
            // Both counts are ignored and a single PRINT is sent, so one label prints, where the
            // SDK prints the requested number of labels and copies.
            send("PRINT");
        }

        /**
         * CPCL prints in the layout direction only, which is Normal, so there is nothing to send.
         */
        @Override
        public void setPrintDirection(PrinterDirection direction) {
            // Normal is the only direction and the printer's default.
        }
    }

    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luminance < 128;
    }

    /**
     * A line break would end the command early, so breaks become spaces.
     */
    private static String oneLine(String text) {
        return text == null ? "" : text.replace('\r', ' ').replace('\n', ' ');
    }
}
