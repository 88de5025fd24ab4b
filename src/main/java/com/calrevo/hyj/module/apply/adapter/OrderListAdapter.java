/*
 * Sizes a vlayout section by the number of orders and leaves the binding of each row to the
 * caller.
 */
package com.calrevo.hyj.module.apply.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.calrevo.hyj.module.accont.adapter.BaseDelegateAdapter;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListBean;

import java.util.List;

/**
 * vlayout section of one row per order; the caller binds each row from its own list, which
 * setDates keeps the row count in step with.
 */
public class OrderListAdapter extends BaseDelegateAdapter {

    public OrderListAdapter(Context context, LayoutHelper layoutHelper, List<OrderListBean> dates, int layoutId, int viewType) {
        // The list is used only for its size; a null list gives an empty section.
        super(context, layoutHelper, dates == null ? 0 : dates.size(), layoutId, viewType);
    }

    /** Shows as many rows as dates has (none for null) and rebinds them. */
    public void setDates(List<OrderListBean> dates) {
        // Only the size is passed on; the adapter keeps no reference to the list.
        changed(dates == null ? 0 : dates.size());
    }
}
