/*
 * Draws a bar along the bottom edge after the text is drawn: five pixels tall in the primary color
 * when selected, one pixel tall in the divider color otherwise. drawBottomLine sets the flag that
 * onDraw reads.
 */
package com.calrevo.hyj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrevo.hyj.R;

/**
 * 在 TextView底部显示一个横线
 *
 */
public class BottomLineTextView extends AppCompatTextView {

    /**
     * Defaults to false, so a new view shows the thin divider line.
     */
    private boolean drawLine ;
    private int bottomLineSelectedHeight = 5;
    private int bottomLineNormalHeight = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BottomLineTextView(Context context) {
        super(context);
    }

    public BottomLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        final float left = 0;
        final float right = getWidth();
        final float top = getHeight()-bottomLineNormalHeight;
        final float bottom = getHeight();
        int x = 1;
        if (drawLine) {
            mPaint.setColor(getResources().getColor(R.color.colorPrimary));
            x = bottomLineSelectedHeight;
        } else {
            mPaint.setColor(getResources().getColor(R.color.divider));
            x = bottomLineNormalHeight;
        }
        // The bar grows upward from the bottom edge. For a height of 100 when selected, top is 99
        // - (5 - 1) = 95, giving rows 95 to 100; when not selected it spans 99 to 100.
        canvas.drawRect(left, top-(x-bottomLineNormalHeight), right, bottom, mPaint);
    }

    /**
     * Only stores the flag and does not invalidate the view, so the change shows at the next
     * redraw.
     */
    public void drawBottomLine(boolean draw) {
        drawLine = draw;
    }
}
