// Stand-in for a BaseQuickAdapter-style adapter library (not served by any registry): a side bar of index letters with the current one highlighted.
package com.github.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical column of letters (e.g. "A" to "Z", "#"); the selected one is drawn white on a blue
 * circle.
 */
public class LetterNavigationView extends View {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFF3D8CFD;

    private final List<String> letters = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float itemWidth;
    private int selected = -1;

    public LetterNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(18);
        itemWidth = dp(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        circlePaint.setColor(SELECTED_COLOR);
    }

    /**
     * Shows these letters, top to bottom, and clears the selection.
     */
    public void setData(List<String> data) {
        letters.clear();
        if (data != null) {
            letters.addAll(data);
        }
        selected = -1;
        requestLayout();
        invalidate();
    }

    /**
     * Highlights the letter at position; an out-of-range position clears the highlight.
     */
    public void setSelectorPosition(int position) {
        int next = position >= 0 && position < letters.size() ? position : -1;
        if (next != selected) {
            selected = next;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = Math.round(itemWidth) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = Math.round(itemHeight * letters.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int top = getPaddingTop();
        float available = getHeight() - top - getPaddingBottom();
        float step = Math.min(itemHeight, available / letters.size());
        float startY = top + (available - step * letters.size()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            float centerY = startY + step * i + step / 2f;
            if (i == selected) {
                canvas.drawCircle(centerX, centerY, step / 2f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(TEXT_COLOR);
            }
            canvas.drawText(letters.get(i), centerX, centerY + baselineOffset, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
