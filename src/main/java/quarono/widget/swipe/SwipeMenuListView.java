// The swipe-menu list widget of the camera screens, written from its callers: a ListView whose rows show their menu when swiped left.
package quarono.widget.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Each row is the adapter's view followed by the buttons of the menu the creator makes for it.
 * A left fling on a row shows its menu (one row at a time), a right fling hides it; a tap on a
 * button hides the menu and reports the row and the button's index.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnMenuItemOpenListener onMenuItemOpenListener;
    /** The row whose menu is shown, or -1. */
    private int openPosition = -1;
    /**
     * Every touch reaches this detector from dispatchTouchEvent, so flings are seen even when a
     * row or a button handles the touch itself.
     */
    private final GestureDetector gestureDetector;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // down can be null, and the fling is then ignored. The row is the one under the
                // start of the gesture, not under its end.
                int position = down == null ? INVALID_POSITION : pointToPosition((int) down.getX(), (int) down.getY());
                // Only mostly horizontal flings count: velocityX -800 with velocityY 200 passes,
                // while 300 with 500 returns false.
                if (position == INVALID_POSITION || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A left fling opens that row's menu. A right fling closes a menu only when it
                // lands on the open row, so swiping another row to the right does nothing.
                if (velocityX < 0) {
                    smoothOpenMenu(position);
                } else if (position == openPosition) {
                    closeMenu();
                }
                return true;
            }
        });
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnMenuItemOpenListener {
        void OnSwipeOpen(int index, boolean open);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnMenuItemOpenListener(OnMenuItemOpenListener onMenuItemOpenListener) {
        this.onMenuItemOpenListener = onMenuItemOpenListener;
    }

    /** Shows the menu of the row at position, hiding the one shown before. */
    public void smoothOpenMenu(int position) {
        // Opening the row that is already open does nothing. Otherwise the listener hears the old
        // row close before the new one opens, e.g. OnSwipeOpen(2,false) and then
        // OnSwipeOpen(5,true).
        if (position != openPosition) {
            closeMenu();
            openPosition = position;
            if (onMenuItemOpenListener != null) {
                onMenuItemOpenListener.OnSwipeOpen(position, true);
            }
            // Rebuilding the visible rows is what shows the buttons, because getView sets their
            // visibility from openPosition.
            invalidateViews();
        }
    }

    private void closeMenu() {
        if (openPosition != -1) {
            // The old position is saved and openPosition is cleared before the callback. The
            // listener therefore gets the closed row's index, and a smoothOpenMenu called from
            // inside the callback starts from no open row.
            int closed = openPosition;
            openPosition = -1;
            if (onMenuItemOpenListener != null) {
                onMenuItemOpenListener.OnSwipeOpen(closed, false);
            }
            invalidateViews();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's result is dropped. super still gets every event, so taps and scrolls work
        // as in a plain ListView.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list always holds a MenuAdapter that wraps the given adapter, and getWrappedAdapter
        // returns the original.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** The given adapter's rows, each with its menu buttons after it. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is either a row this adapter built earlier or null. Its first child is
            // the wrapped adapter's old view, which is handed back for reuse.
            LinearLayout row = (LinearLayout) convertView;
            View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
            if (row == null) {
                row = new LinearLayout(getContext());
            }
            // All children are removed and added again, because the menu and its buttons are made
            // anew on every call.
            row.removeAllViews();
            // Width 0 with weight 1 lets the content take all the width the buttons leave, and
            // GONE buttons take none.
            row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                View button = new View(getContext());
                button.setBackground(item.getBackground());
                // Only the open row's buttons show. After closeMenu or smoothOpenMenu,
                // invalidateViews reruns this for every visible row.
                button.setVisibility(position == openPosition ? VISIBLE : GONE);
                final int index = i;
                // position, menu and index are captured for each button, so the listener gets the
                // row and item this button was made for. The menu closes before the listener runs.
                button.setOnClickListener(v -> {
                    closeMenu();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                });
                row.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered with the wrapped adapter, so notifyDataSetChanged on that
            // adapter reaches the list directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
