// Stand-in for a BaseQuickAdapter-style adapter library (not served by any registry): the library's RecyclerView, used here as a plain list.
package com.github.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView declared in layouts; the app sets only its layout manager, fixed size and adapter,
 * which RecyclerView provides.
 */
public class RefreshRecyclerView extends RecyclerView {

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
