/*
 * Draws a download bar from a single progress value. setProgress clamps the value and starts the
 * flikerStep loop when the bar enters the running range. That runnable moves the sweep band one
 * step, invalidates and reposts itself every FRAME_MS while progress is between 0 and 100 and the
 * view is attached. onDraw rebuilds bounds and filled on each pass, and flikerStep reads them to
 * know where the band must wrap, so the sweep relies on a draw having run.
 */
package com.calrevo.hyj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Download progress bar: a rounded bar that fills from the left, with the percentage written in
 * its middle. While the download runs, a light band sweeps over the filled part; at 100 the text
 * reads "下载完成" and the sweep stops.
 */
public class FlikerProgressBar extends View {
    private static final float MAX = 100f;
    private static final long FRAME_MS = 16;
    private static final int COLOR_LOADING = Color.parseColor("#1E88E5");
    private static final int COLOR_DONE = Color.parseColor("#43A047");

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flikerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF filled = new RectF();
    private final float borderWidth;
    private final int defaultHeight;

    private float progress;
    /** Left edge of the sweeping band, in pixels from the bar's left. */
    private float flikerLeft;

    /**
     * One sweep frame: the band moves a sixtieth of the bar width, at least one pixel, so on a 600
     * px bar it moves 10 px every 16 ms. Once its left edge passes the end of the fill, it
     * restarts a quarter of the width left of the bar and slides in from outside.
     */
    private final Runnable flikerStep = new Runnable() {
        @Override
        public void run() {
            flikerLeft += Math.max(1f, bounds.width() / 60f);
            if (flikerLeft > filled.right) {
                flikerLeft = bounds.left - bounds.width() / 4f;
            }
            invalidate();
            // The loop ends by itself when progress reaches 0 or 100, or when the view detaches;
            // setProgress and onAttachedToWindow restart it.
            if (isRunning()) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = dp(1);
        defaultHeight = (int) dp(40);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Sets the progress, 0 to 100; values outside are clamped. */
    public void setProgress(float progress) {
        boolean wasRunning = isRunning();
        this.progress = Math.max(0f, Math.min(MAX, progress));
        // The loop starts only on the change into the running range, and any pending step is
        // removed first, so repeated calls never run two loops.
        if (!wasRunning && isRunning()) {
            removeCallbacks(flikerStep);
            post(flikerStep);
        }
        // Download callbacks may come from a worker thread.
        postInvalidate();
    }

    private boolean isRunning() {
        // Both ends are excluded: at 0 there is no fill to sweep, and at 100 the bar shows the
        // finished state.
        return progress > 0 && progress < MAX && isAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp plus vertical padding; resolveSize lowers this to an AT_MOST limit or replaces it
        // with an EXACTLY height.
        int wantedHeight = defaultHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = borderWidth / 2f;
        // Inset by half the stroke width so the whole border stroke falls inside the padding.
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // A corner radius of half the height gives fully round ends.
        float corner = bounds.height() / 2f;
        boolean done = progress >= MAX;
        int color = done ? COLOR_DONE : COLOR_LOADING;

        borderPaint.setColor(color);
        canvas.drawRoundRect(bounds, corner, corner, borderPaint);

        // The fill ends at progress percent of the width; for example, width 600 and progress 25
        // put its right edge 150 px from the left.
        filled.set(bounds.left, bounds.top, bounds.left + bounds.width() * progress / MAX, bounds.bottom);
        if (filled.width() > 0) {
            fillPaint.setColor(color);
            canvas.save();
            // Clipping the full rounded bar to the filled rectangle keeps the left end round while
            // the right edge of the fill stays straight.
            canvas.clipRect(filled);
            canvas.drawRoundRect(bounds, corner, corner, fillPaint);
            if (!done) {
                float band = bounds.width() / 4f;
                // A new shader each frame places the band at flikerLeft, a quarter of the bar
                // wide, white in the middle and clear at both sides. CLAMP extends the clear end
                // colours, so the area outside the band stays clear.
                flikerPaint.setShader(new LinearGradient(flikerLeft, 0, flikerLeft + band, 0,
                        new int[]{Color.TRANSPARENT, Color.argb(110, 255, 255, 255), Color.TRANSPARENT},
                        null, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(bounds, corner, corner, flikerPaint);
            }
            canvas.restore();
        }

        // The cast drops the fraction, so 99.9 shows as 99 until progress reaches 100.
        String text = done ? "下载完成" : "下载中 " + (int) progress + "%";
        // ascent is negative, so this moves the baseline until the middle of the text sits on the
        // bar's centre line.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Text over the empty part uses the bar colour, over the filled part white.
        textPaint.setColor(color);
        canvas.save();
        // The same text is drawn twice with complementary clips, so its colour changes exactly at
        // the fill edge, even in the middle of a letter.
        canvas.clipRect(filled.right, bounds.top, bounds.right, bounds.bottom);
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
        canvas.restore();
        if (filled.width() > 0) {
            textPaint.setColor(Color.WHITE);
            canvas.save();
            canvas.clipRect(filled);
            canvas.drawText(text, bounds.centerX(), baseline, textPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bar reattached in the middle of a download resumes the sweep that onDetachedFromWindow
        // stopped.
        if (isRunning()) {
            removeCallbacks(flikerStep);
            post(flikerStep);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the loop from posting while detached.
        removeCallbacks(flikerStep);
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
