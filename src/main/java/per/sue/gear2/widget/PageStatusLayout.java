/*
 * A FrameLayout with no behaviour of its own; the (Context, AttributeSet) constructor lets layouts
 * inflate it from XML.
 */
package per.sue.gear2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a page's content in the city screens' layout; those screens only keep it.
 */
public class PageStatusLayout extends FrameLayout {

    public PageStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
