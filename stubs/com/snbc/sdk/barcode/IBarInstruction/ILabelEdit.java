// Stand-in for the SNBC label printer SDK (not served by any registry): label drawing commands.
package com.snbc.sdk.barcode.IBarInstruction;

import android.graphics.Bitmap;

import com.snbc.sdk.barcode.enumeration.Rotation;

import java.io.IOException;

/**
 * Draws on the current label. Each call sends its command to the printer at once, so raw
 * commands the caller writes in between (alignment, magnification) apply in order. Coordinates
 * are in printer dots.
 */
public interface ILabelEdit {

    /**
     * Labels across the paper and the gap between them, in dots.
     */
    void setColumn(int columns, int gap) throws IOException, InterruptedException;

    /**
     * Starts a new label of this size; must come before anything is drawn on it.
     */
    void setLabelSize(int width, int height) throws IOException, InterruptedException;

    /**
     * Text at x, y in the printer font named by font. Magnification is left to the printer's
     * current SETMAG setting.
     */
    void printText(int x, int y, String font, String text, Rotation rotation, int horizontalMagnify,
                   int verticalMagnify, int style) throws IOException, InterruptedException;

    /**
     * QR code with its top left corner at x, y; level is the error correction letter (L, M, Q
     * or H), cellWidth the module size in dots and mode the QR model (1 or 2).
     */
    void printBarcodeQR(int x, int y, Rotation rotation, String data, String level, int cellWidth,
                        int mode) throws IOException, InterruptedException;

    void printRectangle(int x, int y, int width, int height, int thickness) throws IOException, InterruptedException;

    void printLine(int startX, int startY, int endX, int endY, int width) throws IOException, InterruptedException;

    /**
     * The bitmap in black and white (dark pixels print) with its top left corner at x, y.
     */
    void printImage(int x, int y, Bitmap bitmap) throws IOException, InterruptedException;
}
