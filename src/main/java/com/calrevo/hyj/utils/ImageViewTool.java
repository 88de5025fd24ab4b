/*
 * Prepares captured photos for display and upload. Loading runs in two passes: a bounds-only
 * decode picks a power-of-two inSampleSize, then the full decode is scaled exactly with fit and,
 * in getimage, re-encoded by limitJpegSize. The three watermark entry points collect text lines,
 * and colours in drawWatermark's case, and all end in the shared drawLines. drawLines copies the
 * source onto a new ARGB_8888 canvas, wraps each line with wrap and stacks the lines upward from
 * the bottom margin. Intermediate bitmaps are recycled as soon as their successor exists, but a
 * src passed to the addWatermark methods is left to the caller.
 */
package com.calrevo.hyj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picture helpers for the capture screens: loading with size limits, base64 conversion and
 * text watermarks drawn at the bottom left of a photo.
 */
public class ImageViewTool {

    /**
     * getimage keeps the picture within 800 x 480 (either orientation) and about 100 KB.
     */
    private static final int MAX_LONG_SIDE = 800;
    private static final int MAX_SHORT_SIDE = 480;
    /**
     * The limit applies to the encoded JPEG bytes, not to the memory of the decoded bitmap that is
     * returned.
     */
    private static final int MAX_JPEG_BYTES = 100 * 1024;

    private ImageViewTool() {
    }

    /**
     * Decodes a base64 picture, with or without a "data:image/...;base64," prefix. Returns null
     * for empty or invalid data.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (StringUtil.isEmpty(base64)) {
            return null;
        }
        try {
            // decodeByteArray returns null for bytes that are not a picture, and that null is
            // passed on to the caller.
            byte[] bytes = Base64.decode(ImageFactory.stripDataUri(base64), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * JPEG (quality 100) of the bitmap as base64 without line breaks and without a data URI
     * prefix. A null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A recycled bitmap cannot be compressed, so it is treated like null.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Loads the picture at path scaled down to fit 800 x 480 (in either orientation) and
     * re-encoded as a JPEG of at most about 100 KB, lowering the quality in steps of 10. Returns
     * null when the file is missing or is not a picture (yet).
     */
    public static Bitmap getimage(String path) {
        if (StringUtil.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so this
        // decodeFile call returns no bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Bounds that are not positive mean the file is missing or is not a picture.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // The sample doubles only while halving again still leaves both sides at or above the
        // limits, so fit below never has to enlarge. For 4000 x 3000: sample 2 gives 2000 x 1500,
        // sample 4 gives 1000 x 750, and sample 8 would give 500, which is under 800, so the
        // sample stays 4.
        while (longSide / (sample * 2) >= MAX_LONG_SIDE && shortSide / (sample * 2) >= MAX_SHORT_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, 1000 x 750 becomes 640 x 480. fit recycles the decoded bitmap
        // whenever it makes a scaled copy.
        bitmap = fit(bitmap, MAX_LONG_SIDE, MAX_SHORT_SIDE);
        // If the re-encoded data cannot be decoded, limitJpegSize returns the fitted bitmap
        // unchanged.
        return limitJpegSize(bitmap, MAX_JPEG_BYTES);
    }

    /**
     * Loads the picture at path so that its shorter side is at most size pixels, keeping the
     * aspect ratio (size 480 turns a 3000 x 4000 photo into 480 x 640). Returns null when the
     * file cannot be decoded.
     */
    public static Bitmap compress(int size, String path) {
        // With size 0 the loop condition below would hold for every positive sample, so the
        // doubling would never stop.
        if (StringUtil.isEmpty(path) || size <= 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // For 3000 x 4000 and size 480: the short side halves to 1500 and then 750, while 375
        // would be under 480. The sample stays 4 and the decode is 750 x 1000.
        while (shortSide / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int decodedShort = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A picture that is already small enough, through sampling or by its own size, is returned
        // without another copy.
        if (decodedShort <= size) {
            return bitmap;
        }
        // Continuing the example, the scale is 480 / 750 = 0.64, which gives 480 x 640.
        float scale = size / (float) decodedShort;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // createScaledBitmap can return the source itself when the size is unchanged, and
        // recycling it then would destroy the result.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Copy of the bitmap with two lines at the bottom left: the title and below it the time,
     * in white on a translucent dark band. The text height is 1/25 of the width. A null source
     * gives null; an empty title leaves only the time line.
     *
     * @param width  width of the source (its own width is used when this is not positive)
     * @param height height of the source (its own height is used when this is not positive)
     */
    public static Bitmap addWatermarkBitmap2(Bitmap src, String title, int width, int height, String time) {
        if (src == null) {
            return null;
        }
        // A width or height that differs from the source's own makes drawLines stretch the picture
        // to w x h without keeping the aspect ratio.
        int w = width > 0 ? width : src.getWidth();
        int h = height > 0 ? height : src.getHeight();
        List<String> lines = new ArrayList<>();
        if (!StringUtil.isEmpty(title)) {
            lines.add(title);
        }
        if (!StringUtil.isEmpty(time)) {
            lines.add(time);
        }
        // A picture 1080 wide gets 43.2 px text; any width below 300 px falls back to the 12 px
        // floor.
        float textSize = Math.max(12f, w / 25f);
        return drawLines(src, w, h, lines, textSize, Color.WHITE, true);
    }

    /**
     * Copy of the bitmap with the content and the time written at the bottom left. The text size
     * follows the picture (1/22 of the shorter side, at least 14 px) and long content is wrapped
     * to the width, so small and large photos look alike. The text is white with a dark shadow
     * and no band. A null source gives null.
     */
    public static Bitmap addWatermarkAdaptive(Bitmap src, String content, int width, int height, String time) {
        if (src == null) {
            return null;
        }
        int w = width > 0 ? width : src.getWidth();
        int h = height > 0 ? height : src.getHeight();
        List<String> lines = new ArrayList<>();
        if (!StringUtil.isEmpty(content)) {
            lines.add(content);
        }
        if (!StringUtil.isEmpty(time)) {
            lines.add(time);
        }
        // A 1080 x 1920 picture gets about 49.1 px text; a shorter side below 308 px falls back to
        // 14 px.
        float textSize = Math.max(14f, Math.min(w, h) / 22f);
        return drawLines(src, w, h, lines, textSize, Color.WHITE, false);
    }

    /**
     * Draws the watermarks onto the picture at imagePath and writes it back to the same file as
     * a JPEG of quality 100, so its upload row keeps pointing at it. Each array entry is either a
     * text or an object with "text" (or "content", "value") and an optional "color" such as
     * "#FF0000"; entries are drawn as lines from top to bottom in array order, in the adaptive
     * style. Returns imagePath, or null when the picture cannot be read, nothing is to be drawn or
     * the file cannot be written.
     */
    public static String drawWatermark(String imagePath, JSONArray watermarks) {
        if (StringUtil.isEmpty(imagePath) || watermarks == null || watermarks.length() == 0) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < watermarks.length(); i++) {
            Object item = watermarks.opt(i);
            String text = null;
            int color = Color.WHITE;
            if (item instanceof JSONObject) {
                JSONObject object = (JSONObject) item;
                // The nested defaults mean the first key that is present wins, so an empty "text"
                // hides a "content" value.
                text = object.optString("text", object.optString("content", object.optString("value", "")));
                String colorText = object.optString("color", "");
                if (!StringUtil.isEmpty(colorText)) {
                    try {
                        // Color.parseColor takes forms such as "#RRGGBB" and "#AARRGGBB" and
                        // throws IllegalArgumentException for anything else.
                        color = Color.parseColor(colorText);
                    } catch (IllegalArgumentException e) {
                        // unknown colour: keep white
                    }
                }
            } else if (item != null && item != JSONObject.NULL) {
                // Numbers and other plain values are drawn as their string form.
                text = String.valueOf(item);
            }
            // An empty entry is dropped together with its colour, which keeps lines and colors
            // aligned by index.
            if (!StringUtil.isEmpty(text)) {
                lines.add(text);
                colors.add(color);
            }
        }
        // Checked before decoding, so an array of only empty entries never reads the file.
        if (lines.isEmpty()) {
            return null;
        }
        // Decoded at full resolution, so the watermark is drawn at the photo's own size.
        Bitmap src = BitmapFactory.decodeFile(imagePath);
        if (src == null) {
            return null;
        }
        // The size is computed from the full-resolution picture, so the text keeps the same
        // proportion to the photo at any resolution.
        float textSize = Math.max(14f, Math.min(src.getWidth(), src.getHeight()) / 22f);
        Bitmap marked = drawLines(src, src.getWidth(), src.getHeight(), lines, textSize, colors, false);
        // drawLines has already copied the pixels into marked, so the source can be freed here.
        src.recycle();
        // The boolean returned by BitmapUtils.saveJPGE_After decides whether imagePath or null is
        // returned.
        boolean saved = BitmapUtils.saveJPGE_After(marked, imagePath, 100);
        // Recycled whether or not the save succeeded.
        marked.recycle();
        return saved ? imagePath : null;
    }

    /**
     * Draws the lines at the bottom left of a mutable copy of src sized w x h, wrapping each to
     * the width. With band a translucent dark strip is drawn behind the text, otherwise a shadow.
     */
    private static Bitmap drawLines(Bitmap src, int w, int h, List<String> lines, float textSize, int color,
                                    boolean band) {
        // Every line gets the same colour.
        return drawLines(src, w, h, lines, textSize, Collections.nCopies(lines.size(), color), band);
    }

    /**
     * colors runs parallel to lines, so it must hold at least as many entries as there are lines.
     */
    private static Bitmap drawLines(Bitmap src, int w, int h, List<String> lines, float textSize,
                                    List<Integer> colors, boolean band) {
        // A new bitmap is made even when the sizes match, so the caller's src is never drawn on.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (src.getWidth() == w && src.getHeight() == h) {
            canvas.drawBitmap(src, 0, 0, null);
        } else {
            Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
            canvas.drawBitmap(scaled, 0, 0, null);
            // Only the temporary scaled copy is recycled, never the caller's src.
            if (scaled != src) {
                scaled.recycle();
            }
        }
        // With no lines the plain copy is returned, without a band.
        if (lines.isEmpty()) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        if (!band) {
            // Shadow radius is 1/8 of the text size, offset 1 px right and down, in black at alpha
            // 200.
            paint.setShadowLayer(textSize / 8f, 1f, 1f, Color.argb(200, 0, 0, 0));
        }
        // Half the text size is left free at the left and at the bottom, and the same margin is
        // kept on the right for wrapping.
        float margin = textSize / 2f;
        float maxWidth = w - 2 * margin;
        List<String> wrapped = new ArrayList<>();
        List<Integer> wrappedColors = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            List<String> pieces = wrap(lines.get(i), paint, maxWidth);
            wrapped.addAll(pieces);
            // Each wrapped piece inherits the colour of the line it came from.
            wrappedColors.addAll(Collections.nCopies(pieces.size(), colors.get(i)));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full glyph height; a fifth of the
        // text size is added as the gap between lines (8 px at text size 40).
        float lineHeight = metrics.descent - metrics.ascent + textSize / 5f;
        float blockHeight = lineHeight * wrapped.size();
        // The block is anchored to the bottom, so every extra line moves top upward.
        float top = h - margin - blockHeight;
        if (band) {
            Paint bandPaint = new Paint();
            bandPaint.setColor(Color.argb(96, 0, 0, 0));
            // The band starts a quarter of the text size above the block, is clamped at the top
            // edge, and covers the full width down to the bottom edge in black at alpha 96.
            canvas.drawRect(0, Math.max(0, top - margin / 2f), w, h, bandPaint);
        }
        // Subtracting the negative ascent puts the top of the first line's glyphs at top.
        float baseline = top - metrics.ascent;
        for (int i = 0; i < wrapped.size(); i++) {
            paint.setColor(wrappedColors.get(i));
            canvas.drawText(wrapped.get(i), margin, baseline, paint);
            baseline += lineHeight;
        }
        return result;
    }

    /**
     * Splits the text into pieces no wider than maxWidth; "\n" also starts a new line.
     */
    private static List<String> wrap(String text, Paint paint, float maxWidth) {
        List<String> result = new ArrayList<>();
        // split drops trailing empty strings and the loop skips empty paragraphs, so blank lines
        // produce no output.
        for (String paragraph : text.split("\n")) {
            String rest = paragraph;
            while (rest.length() > 0) {
                // breakText counts how many leading characters fit into maxWidth. A width of zero
                // or less takes the whole rest as one piece.
                int count = maxWidth > 0 ? paint.breakText(rest, true, maxWidth, null) : rest.length();
                // A single glyph wider than maxWidth gives 0; taking one character keeps the loop
                // moving.
                if (count <= 0) {
                    count = 1;
                }
                result.add(rest.substring(0, count));
                rest = rest.substring(count);
            }
        }
        return result;
    }

    /**
     * Scales the bitmap down (never up) so its long side fits maxLong and its short side maxShort.
     */
    private static Bitmap fit(Bitmap bitmap, int maxLong, int maxShort) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int shortSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The smaller ratio makes both limits hold, e.g. 1000 x 750 gives min(0.8, 0.64) = 0.64.
        float scale = Math.min(maxLong / (float) longSide, maxShort / (float) shortSide);
        if (scale >= 1f) {
            return bitmap;
        }
        // At least one pixel per side is kept for very thin pictures.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Re-encodes as JPEG, lowering the quality from 90 in steps of 10 (down to 10) until the data
     * is at most maxBytes, and decodes the result.
     */
    private static Bitmap limitJpegSize(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // At most nine encodings, from 90 down to 10. If the data is still too large at quality
        // 10, it is used anyway.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // Clears the buffer so that the next size check sees only the new encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Decoding the JPEG bytes gives a bitmap that carries the compression; its memory size
        // depends only on its dimensions.
        Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // If the bytes cannot be decoded, the input is kept instead of being lost.
        if (compressed == null) {
            return bitmap;
        }
        bitmap.recycle();
        return compressed;
    }
}
