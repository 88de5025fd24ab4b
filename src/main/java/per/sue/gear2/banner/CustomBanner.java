package per.sue.gear2.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * An endless, self-turning banner: a ViewPager over the data set with
 * {@link #setPages(ViewCreator, List)}, with a row of dots at the bottom. With more than one
 * page the last page is followed by the first again. Turning pauses while the banner is
 * touched or off the window.
 */
public class CustomBanner<T> extends FrameLayout {

    private static final String TAG = "CustomBanner";

    /**
     * Makes and fills the view of one page.
     */
    public interface ViewCreator<T> {

        /**
         * A new view for the page at position (an index into the data).
         */
        View createView(Context context, int position);

        /**
         * Shows the data of the page at position in a view made by createView.
         */
        void updateUI(Context context, View view, int position, T data);
    }

    /**
     * Told which page was tapped: its index into the data and the data itself.
     */
    public interface OnPageClickListener {
        void onPageClick(int position, Object data);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<T> datas = new ArrayList<>();
    private ViewCreator<T> viewCreator;
    private OnPageClickListener onPageClickListener;

    private long intervalTime;
    private boolean isTurning;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (isTurning && datas.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, intervalTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toDataPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are copies of the real last and first ones: once the
                // pager rests on a copy it jumps, unseen, to the real page.
                if (state == ViewPager.SCROLL_STATE_IDLE && datas.size() > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(datas.size(), false);
                    } else if (current == datas.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /**
     * Shows one page per item of datas, made by the creator, starting at the first item.
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> datas) {
        this.viewCreator = creator;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        viewPager.setAdapter(new BannerAdapter());
        if (this.datas.size() > 1) {
            viewPager.setCurrentItem(1, false);
        }
        buildIndicator();
        return this;
    }

    /**
     * How long, in milliseconds, the move from one page to the next takes.
     */
    public CustomBanner<T> setScrollDuration(int duration) {
        try {
            // ViewPager has no setter for this; its scroller is replaced by one with a fixed time.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(getContext(), duration));
        } catch (Exception e) {
            Log.w(TAG, "cannot set the scroll duration: " + e);
        }
        return this;
    }

    /**
     * Turns to the next page every intervalTime milliseconds.
     */
    public CustomBanner<T> startTurning(long intervalTime) {
        this.intervalTime = intervalTime;
        isTurning = true;
        handler.removeCallbacks(turningTask);
        handler.postDelayed(turningTask, intervalTime);
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTurning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turningTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turningTask);
                handler.postDelayed(turningTask, intervalTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isTurning) {
            handler.removeCallbacks(turningTask);
            handler.postDelayed(turningTask, intervalTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    /**
     * The index into the data of a pager position; with copies at both ends, pager position 1
     * is the first item.
     */
    private int toDataPosition(int pagerPosition) {
        int size = datas.size();
        if (size <= 1) {
            return pagerPosition;
        }
        return ((pagerPosition - 1) % size + size) % size;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (datas.size() <= 1) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        updateIndicator(toDataPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = datas.size();
            return size > 1 ? size + 2 : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int dataPosition = toDataPosition(position);
            View view = viewCreator.createView(getContext(), dataPosition);
            viewCreator.updateUI(getContext(), view, dataPosition, datas.get(dataPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null && dataPosition < datas.size()) {
                        onPageClickListener.onPageClick(dataPosition, datas.get(dataPosition));
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * A Scroller that always takes the same time, with ViewPager's own ease-out curve.
     */
    private static class FixedDurationScroller extends Scroller {

        private static final Interpolator INTERPOLATOR = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, INTERPOLATOR);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
