/*
 * A ScrollView that claims a touch gesture from its children once the finger moves past the touch
 * slop from its down point along either axis; smaller moves are left to ScrollView's own
 * interception.
 */
package com.calrevo.hyj.module.apply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NoteScollView extends ScrollView {

    /**
     * Touch slop in pixels, scaled for the display.
     */
    private int mSlop;
    private float mDownX = 0, mDownY = 0;

    public NoteScollView(Context context) {
        super(context);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NoteScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NoteScollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);

                // With a slop of 8, moving from (100, 200) to (105, 210) gives dx 5 and dy 10, so
                // the vertical distance alone intercepts.
                if (Math.abs(dx) > mSlop || Math.abs(dy) > mSlop) {
                    return true;
                }
                break;
        }

        // Down events still reach ScrollView here, so its own drag tracking starts from the same
        // point.
        return super.onInterceptTouchEvent(ev);
    }
}
