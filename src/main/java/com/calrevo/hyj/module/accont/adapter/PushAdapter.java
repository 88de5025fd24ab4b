/*
 * Extends BaseDelegateAdapter with a list of items. After getDataChange or addData, mCount is kept
 * equal to the list size, which makes the section show one item per element.
 */
package com.calrevo.hyj.module.accont.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class PushAdapter<T> extends BaseDelegateAdapter {

    private List<T> mData;

    /**
     * The count passed in is used as given and is not checked against data.size().
     */
    public PushAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId, int viewType, List<T> data) {
        super(context, layoutHelper, count, layoutId, viewType);
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * data must not be null, because its size is read here.
     */
    public void getDataChange(List<T> data) {
        mData = data;
        mCount = mData.size();
        notifyDataSetChanged();
    }

    public void addData(int position, List<T> more) {
        // When the current list is null or empty, the given list is taken as the backing list
        // itself, and the whole section is refreshed because there are no old rows to offset from.
        if (isEmpty()){
            mData = more;
            mCount = mData.size();
            notifyDataSetChanged();
        }else {
            // With 5 items, addData(9, two items) clamps the position to 5. Both items are
            // appended, mCount becomes 7, and rows 5 and 6 are reported as inserted.
            position = getPosition(position);
            mData.addAll(position, more);
            mCount = mData.size();
            notifyItemRangeInserted(position, more.size());
        }

    }

    /**
     * Clamps to 0..size. For size 5, -2 becomes 0 and 9 becomes 5, so an index equal to size
     * appends.
     */
    private int getPosition(int position) {
        if (position < 0) {
            position = 0;
        } else if (position > mData.size()) {
            position = mData.size();
        }
        return position;
    }

    private boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }


}
