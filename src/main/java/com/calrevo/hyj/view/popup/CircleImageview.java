/*
 * Adds only the XML-inflation constructor so the view can be used from layouts; all drawing comes
 * from CircleImageView.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round avatar image: the picture is cropped to a circle (drawn by the circleimageview library).
 */
public class CircleImageview extends CircleImageView {

    public CircleImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
