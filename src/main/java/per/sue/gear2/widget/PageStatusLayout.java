package per.sue.gear2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a page's content (its children from the layout) and can swap it for a loading view or
 * a failure view with a message. The status views are built in code on first use.
 */
public class PageStatusLayout extends FrameLayout {

    private View loadingView;
    private LinearLayout failedView;
    private TextView failedMessageTV;
    private TextView failedRetryTV;

    /**
     * Content children hidden by the last showLoading/showFailed, made visible again by
     * showContent. Children the caller had hidden itself are left alone.
     */
    private final List<View> hiddenContent = new ArrayList<>();

    public PageStatusLayout(Context context) {
        super(context);
    }

    public PageStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the content again and hides the loading and failure views.
     */
    public void showContent() {
        setStatusVisible(loadingView, false);
        setStatusVisible(failedView, false);
        for (View child : hiddenContent) {
            child.setVisibility(VISIBLE);
        }
        hiddenContent.clear();
    }

    /**
     * Hides the content behind a centred progress spinner.
     */
    public void showLoading() {
        hideContent();
        setStatusVisible(failedView, false);
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            loadingView = progressBar;
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setStatusVisible(loadingView, true);
    }

    /**
     * Hides the content behind the message. With a retry listener a "点击重试" line is shown and a
     * tap anywhere on the failure view calls it; with null the view does nothing on tap.
     */
    public void showFailed(String message, final OnClickListener retryListener) {
        hideContent();
        setStatusVisible(loadingView, false);
        if (failedView == null) {
            failedView = new LinearLayout(getContext());
            failedView.setOrientation(LinearLayout.VERTICAL);
            failedView.setGravity(Gravity.CENTER);
            int padding = dp(16);
            failedView.setPadding(padding, padding, padding, padding);

            failedMessageTV = new TextView(getContext());
            failedMessageTV.setGravity(Gravity.CENTER);
            failedMessageTV.setTextColor(Color.parseColor("#666666"));
            failedMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            failedView.addView(failedMessageTV);

            failedRetryTV = new TextView(getContext());
            failedRetryTV.setGravity(Gravity.CENTER);
            failedRetryTV.setTextColor(Color.parseColor("#1677FF"));
            failedRetryTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            failedRetryTV.setPadding(0, dp(8), 0, 0);
            failedRetryTV.setText("点击重试");
            failedView.addView(failedRetryTV);

            addView(failedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        failedMessageTV.setText(message == null || message.isEmpty() ? "加载失败" : message);
        if (retryListener != null) {
            failedRetryTV.setVisibility(VISIBLE);
            failedView.setOnClickListener(retryListener);
        } else {
            failedRetryTV.setVisibility(GONE);
            failedView.setOnClickListener(null);
            failedView.setClickable(false);
        }
        setStatusVisible(failedView, true);
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == failedView) {
                continue;
            }
            if (child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
    }

    private static void setStatusVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
