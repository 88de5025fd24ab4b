/*
 * Makes a ListView measure its full content height, so an outer ScrollView does the scrolling.
 */
package per.sue.gear2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, so it does not scroll by itself and can sit
 * inside a ScrollView.
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry; AT_MOST lets the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced: the parent's width spec passes through, and the
        // measured height becomes the sum of all rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
