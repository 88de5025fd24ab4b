/*
 * A vlayout section adapter that shows mCount copies of one inflated layout under a single view
 * type. Its LayoutHelper tells the enclosing DelegateAdapter how the section is arranged.
 */
package com.calrevo.hyj.module.accont.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.github.library.BaseViewHolder;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * This is public so that subclasses such as PushAdapter can keep it equal to their list size.
     * With the no-argument constructor it stays at -1.
     */
    public int mCount = -1;
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;
    private Context mContext;

    private LayoutHelper mLayoutHelper;

    public BaseDelegateAdapter() {

    }

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId, int viewType) {
        mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.mViewTypeItem = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns mViewTypeItem for every position, so this match holds for each
        // item this adapter creates.
        if (viewType == mViewTypeItem) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    /**
     * Changes the count and refreshes the whole section. Use this when only the number of items
     * changes.
     */
    public void changed(int count) {
        this.mCount = count;
        notifyDataSetChanged();
    }
}
