/*
 * Draws a picker wheel without child views. The adapter's item views are measured and laid out
 * under a detached LinearLayout, then drawn onto the canvas one row at a time. Row height comes
 * from the first item, and onMeasure and onDraw both recompute it. A drag adds to scrollingOffset,
 * scrollBy turns each whole row of it into a change of the current item, and release snaps the
 * remainder; a tap picks the row under the finger. Every selection change goes through changeItem,
 * which tells the listeners, and the adapter observer keeps the index in range.
 */
package com.calrevo.hyj.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.calrevo.hyj.view.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows {@link #setVisibleItems} rows of its adapter with the current
 * item in the middle between two lines. Dragging moves the selection one row per row height, a
 * tap selects the tapped row; every change of the current item is reported to the changing
 * listeners.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    /**
     * Index of the centre row; it stays between 0 and the last item, and is 0 when there are no
     * items.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private WheelViewAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    /** Parent given to the adapter for the item views; never attached to the window. */
    private final LinearLayout itemsLayout;
    /** Item views drawn in the last pass, by row slot, handed back to the adapter for reuse. */
    private final List<View> cachedViews = new ArrayList<View>();
    private final Paint linePaint = new Paint();
    /**
     * Distance in pixels a finger must move from the down point before a gesture counts as a drag
     * rather than a tap.
     */
    private final int touchSlop;

    /** Drag distance not yet turned into an item change, in pixels (positive = dragged down). */
    private float scrollingOffset;
    private float lastTouchY;
    private float downY;
    private boolean dragging;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The data may have shrunk and the row height may have changed, hence the clamp and
            // the new layout.
            clampCurrentItem();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Sets how many rows are shown at once; the view's height is that many item heights.
     */
    public void setVisibleItems(int count) {
        // Zero or negative counts become 1; 5 rows of 40 px make the wheel 200 px tall plus
        // padding.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /**
     * Shows adapter's items. The current index is kept, moved back to the last item when the new
     * adapter has fewer; no change is reported for that.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Unregistering stops the old adapter's changes from reaching this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Views made by the old adapter are not handed to the new one for reuse.
        cachedViews.clear();
        scrollingOffset = 0;
        clampCurrentItem();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at index and tells the changing listeners. An index outside the adapter's
     * items is ignored.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        // Any partial drag is dropped so the chosen item sits exactly in the middle; selecting the
        // current index again reports nothing.
        scrollingOffset = 0;
        changeItem(index);
        invalidate();
    }

    /** Moves the selection to index (within range) and reports the change, if any. */
    private void changeItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterating a copy lets a listener add listeners during the call without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * Adds a listener told of every change of the current item.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void clampCurrentItem() {
        int count = itemsCount();
        // Only ever lowers the index: count 3 with current 7 gives 2, and count 0 gives 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
    }

    /** The item view for index, measured to width; an empty item for rows outside the data. */
    private View itemView(int index, int slot, int width) {
        // Each slot is one row position in the draw loop, so a row reuses the view it had in the
        // last pass. Slot 0 is also used by itemHeight, so that view is re-bound on each pass.
        View cached = slot < cachedViews.size() ? cachedViews.get(slot) : null;
        // Callers make sure an adapter is set. Indexes before the first item or after the last get
        // the adapter's empty item, which pads the wheel at both ends.
        View view = index >= 0 && index < itemsCount()
                ? viewAdapter.getItem(index, cached, itemsLayout)
                : viewAdapter.getEmptyItem(cached, itemsLayout);
        if (view == null) {
            return null;
        }
        while (cachedViews.size() <= slot) {
            cachedViews.add(null);
        }
        cachedViews.set(slot, view);
        // Exact width with unspecified height lets the item choose its own height. Laying it out
        // at 0,0 lets it be drawn even though it is never attached.
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    /** Height of one row: the measured height of the first item (or of an empty item). */
    private int itemHeight(int width) {
        if (viewAdapter == null) {
            return 0;
        }
        View view = itemView(itemsCount() > 0 ? 0 : -1, 0, width);
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A 40 px first item with 5 visible rows asks for 200 px plus vertical padding.
        int height = itemHeight(width) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int rowHeight = itemHeight(width);
        if (rowHeight == 0) {
            return;
        }
        // Top of the centre row, so that row is vertically centred in the view.
        float centerTop = (getHeight() - rowHeight) / 2f;
        // One row beyond the visible half on each side, so rows sliding in during a drag are
        // already drawn; 5 visible rows give half 3 and draw indexes current-3 to current+3.
        int half = visibleItems / 2 + 1;
        int slot = 0;
        for (int i = currentItem - half; i <= currentItem + half; i++, slot++) {
            View view = itemView(i, slot, width);
            if (view == null) {
                continue;
            }
            float top = centerTop + (i - currentItem) * rowHeight + scrollingOffset;
            // Rows wholly above or below the view are skipped, though their views were still
            // fetched.
            if (top + rowHeight < 0 || top > getHeight()) {
                continue;
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines bound the centre row across the full width, padding included.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + rowHeight, getWidth(), centerTop + rowHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets events go to other views while the wheel is disabled or empty.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        int rowHeight = itemHeight(getWidth() - getPaddingLeft() - getPaddingRight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastTouchY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking a gesture that starts on the wheel;
                    // returning true then delivers the rest of the gesture here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && rowHeight > 0) {
                    // Only movement after the slop is counted, because lastTouchY follows the
                    // finger even before dragging starts.
                    scrollingOffset += event.getY() - lastTouchY;
                    scrollBy(rowHeight);
                    invalidate();
                }
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snap: half a row or more counts as a move to the next row.
                    if (rowHeight > 0 && Math.abs(scrollingOffset) >= rowHeight / 2f) {
                        // A positive offset (dragged down) moves to the earlier item. With a 40 px
                        // row, an offset of +25 passes the 20 px half and goes one back, while -15
                        // stays.
                        int target = currentItem - (int) Math.signum(scrollingOffset);
                        // Clamped to the ends, so a pull past the first item snaps back to it
                        // without a change.
                        setCurrentItem(Math.max(0, Math.min(itemsCount() - 1, target)));
                    }
                } else if (rowHeight > 0) {
                    float centerTop = (getHeight() - rowHeight) / 2f;
                    // Rows are counted from the top of the centre row. With height 200 and row 40
                    // that top is at 80, so a tap at y 150 gives floor(70/40) = 1, the next item,
                    // and a tap at y 50 gives -1, the previous one.
                    int rows = (int) Math.floor((event.getY() - centerTop) / rowHeight);
                    int target = currentItem + rows;
                    if (target >= 0 && target < itemsCount()) {
                        setCurrentItem(target);
                    }
                    // Called for every tap, including a tap on an empty padding row that changes
                    // nothing.
                    performClick();
                }
                scrollingOffset = 0;
                dragging = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag drops only the leftover offset; item changes already made while
                // moving stay.
                scrollingOffset = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns whole rows of drag offset into item changes, stopping at the first and last item. */
    private void scrollBy(int rowHeight) {
        // With a 40 px row, an offset of 95 moves back two items and leaves 15.
        while (scrollingOffset >= rowHeight) {
            if (currentItem == 0) {
                // At the first item the offset is capped at half a row, so the wheel can be pulled
                // at most that far past its end; release then snaps back.
                scrollingOffset = Math.min(scrollingOffset, rowHeight / 2f);
                return;
            }
            changeItem(currentItem - 1);
            scrollingOffset -= rowHeight;
        }
        while (scrollingOffset <= -rowHeight) {
            if (currentItem == itemsCount() - 1) {
                // The same cap applies past the last item, in the other direction.
                scrollingOffset = Math.max(scrollingOffset, -rowHeight / 2f);
                return;
            }
            changeItem(currentItem + 1);
            scrollingOffset += rowHeight;
        }
    }
}
