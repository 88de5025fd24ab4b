// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a plain spinning header in place of the radar animation.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Refresh header: a centred progress spinner.
 */
public class BezierRadarHeader extends FrameLayout implements RefreshHeader {

    public BezierRadarHeader(Context context) {
        super(context);
        ProgressBar spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    /**
     * Whether a sideways move during the pull may move the radar. The spinner has no sideways
     * motion, so this only returns the header for chaining.
     */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
