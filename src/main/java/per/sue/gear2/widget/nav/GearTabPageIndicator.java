/*
 * Lays out one equal-weight tab per adapter page in a horizontal LinearLayout and paints an
 * underline that follows the pager's scroll. setViewPager moves its page listener to the new
 * pager, rebuilds the tabs and syncs the selection. After that, onPageScrolled stores the page and
 * offset for drawing, onPageSelected recolours the titles, and the idle state snaps the offset
 * back to zero. Subclasses overriding onDrawLines read mCurrentPage and mPositionOffset to place
 * their own marks.
 */
package per.sue.gear2.widget.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one {@link GearTabView} per page titled with the adapter's
 * page title, all of equal width. Tapping a tab shows its page. Behind the tabs
 * {@link #onDrawLines(Canvas)} draws a thin bottom line and an underline that slides with the
 * pager; subclasses draw their own marks there.
 */
public class GearTabPageIndicator extends LinearLayout {

    private static final int COLOR_TEXT = Color.parseColor("#666666");
    private static final int COLOR_TEXT_SELECTED = Color.parseColor("#1677FF");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ViewPager mViewPager;
    /** The page the pager is on, or the one left of the gap while it scrolls. */
    protected int mCurrentPage;
    /** How far (0 to 1) the pager has scrolled from mCurrentPage towards the next page. */
    protected float mPositionOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While dragging from page 1 towards page 2, position stays 1 and the offset grows
            // from 0 to 1. Dragging back towards page 0 reports position 0 with an offset falling
            // from 1.
            mCurrentPage = position;
            mPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelectedTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // At rest the marks sit exactly on the current page.
            if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
                mCurrentPage = mViewPager.getCurrentItem();
                mPositionOffset = 0f;
                invalidate();
            }
        }
    };

    public GearTabPageIndicator(Context context) {
        this(context, null);
    }

    public GearTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // onDraw, and so onDrawLines, runs before the tabs are drawn.
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        indicatorPaint.setColor(COLOR_TEXT_SELECTED);
    }

    /**
     * Builds the tabs from the pager's adapter (which must be set) and follows its pages.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Old tabs are removed first, so calling this again with another pager leaves only the new
        // pager's tabs.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing page title becomes an empty string; the tab is built with index i.
            GearTabView tabView = GearTabView.createTabView(getContext(), i, title == null ? "" : title, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index read from the clicked tab selects the page; onPageSelected then
                    // recolours the titles.
                    mViewPager.setCurrentItem(((GearTabView) v).getIndex());
                }
            });
            // Width 0 with weight 1 splits the width evenly between the tabs, which the tab width
            // in onDrawLines relies on.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentPage = viewPager.getCurrentItem();
        mPositionOffset = 0f;
        updateSelectedTab(mCurrentPage);
        invalidate();
    }

    private void updateSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the child at position is selected and every other child is deselected. Only
            // GearTabViews that have a title view are recoloured.
            child.setSelected(i == position);
            if (child instanceof GearTabView) {
                TextView titleTV = ((GearTabView) child).getTitleTextView();
                if (titleTV != null) {
                    titleTV.setTextColor(i == position ? COLOR_TEXT_SELECTED : COLOR_TEXT);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawLines(canvas);
    }

    /**
     * Draws behind the tabs: a 1 px line along the bottom and, under the current tab, a 2 dp
     * underline that moves with the pager's scroll offset.
     */
    protected void onDrawLines(Canvas canvas) {
        int height = getHeight();
        // The bottom line spans the full width, padding included, while the underline stays inside
        // the padding.
        canvas.drawRect(0, height - 1, getWidth(), height, linePaint);

        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        float tabWidth = (getWidth() - left - getPaddingRight()) / (float) count;
        // For example, width 300 with no padding and 3 tabs gives 100 px tabs, and page 1 at
        // offset 0.5 draws the underline from 150 to 250.
        float start = left + (mCurrentPage + mPositionOffset) * tabWidth;
        float lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        canvas.drawRect(start, height - lineHeight, start + tabWidth, height, indicatorPaint);
    }
}
