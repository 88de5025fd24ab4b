/*
 * Stops the given scroll view from taking touch gestures that start inside this layout. On each
 * event it sees, it sets the scroll view's disallow-intercept flag, and it clears the flag when
 * the finger lifts or the gesture is cancelled.
 */
package com.calrevo.hyj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Holds a map inside a scroll view: while a finger is on the map, the scroll view does not take
 * the gesture, so the map can be dragged.
 */
public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without setScrollView nothing changes. Returning super keeps this layout's own
        // interception as in a plain RelativeLayout, so events still reach the map.
        if (scrollView != null) {
            int action = ev.getAction();
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
