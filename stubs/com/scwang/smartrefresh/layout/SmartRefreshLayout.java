// Stand-in for SmartRefreshLayout 1.x (not served by any registry): pull down to refresh, pull up at the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its XML child). Pulling the content down while it is at its top, by at
 * least the trigger distance, shows the header and starts a refresh; pulling it up while it is
 * at its end starts a load of more items with the footer shown. Each runs until
 * {@link #finishRefresh(int)} / {@link #finishLoadMore()}; a pull during either is ignored.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 64;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    /** +1 while pulling down, -1 while pulling up, 0 when not pulling. */
    private int pullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the view shown at the top while refreshing; it replaces the previous header.
     */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    /**
     * Sets the view shown at the bottom while loading more; it replaces the previous footer.
     */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        View view = footer.getView();
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (refreshHeader != null) {
                    refreshHeader.getView().setVisibility(GONE);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * Ends the running load of more items: the footer is hidden and the next pull-up can load
     * again.
     */
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.setVisibility(GONE);
            footer.setScaleY(1f);
            footer.setTranslationY(0f);
        }
        return this;
    }

    /** The wrapped content: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && refreshListener != null
                        && (content == null || !content.canScrollVertically(-1))) {
                    pullDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && loadMoreListener != null
                        && (content == null || !content.canScrollVertically(1))) {
                    pullDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showPull(dy);
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = dy * pullDirection;
                int direction = pullDirection;
                resetPull();
                if (pulled >= triggerDistance) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPull();
                return true;
            default:
                return true;
        }
    }

    /** Moves the content with half the pull; the footer grows or slides in per its style. */
    private void showPull(float dy) {
        View content = content();
        float shown = pullDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
        if (content != null) {
            content.setTranslationY(shown / 2);
        }
        if (pullDirection < 0 && refreshFooter != null) {
            View footer = refreshFooter.getView();
            float progress = Math.min(1f, -shown / triggerDistance);
            footer.setVisibility(VISIBLE);
            if (refreshFooter.getSpinnerStyle() == SpinnerStyle.Scale) {
                footer.setScaleY(progress);
            } else {
                footer.setTranslationY((1f - progress) * footer.getHeight());
            }
        }
    }

    private void resetPull() {
        pullDirection = 0;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (refreshFooter != null && !loading) {
            View footer = refreshFooter.getView();
            footer.setVisibility(GONE);
            footer.setScaleY(1f);
            footer.setTranslationY(0f);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.setScaleY(1f);
            footer.setTranslationY(0f);
            footer.setVisibility(VISIBLE);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }
}
