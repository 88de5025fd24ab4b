// Stand-in for the HiChip camera SDK (not served by any registry): the view live video is drawn in; without the SDK it stays blank.
package com.hichip.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Video view of a camera. No stream ever arrives here, so it shows a black area.
 */
public class HiGLMonitor extends View {

    public HiGLMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
