// Stand-in for a BaseQuickAdapter-style adapter library's list widget (not served by any registry): the RecyclerView the site list is laid out in.
package com.github.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The library's list view; the app uses it as a plain RecyclerView.
 */
public class RefreshRecyclerView extends RecyclerView {

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
