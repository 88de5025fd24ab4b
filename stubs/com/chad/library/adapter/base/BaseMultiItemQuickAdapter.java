// Stand-in for BaseRecyclerViewAdapterHelper 2.x (the 2.x API is not served by any registry): a RecyclerView adapter with one layout per item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list whose elements name their row type; each type's layout is registered with
 * {@link #addItemType} and the subclass binds rows in {@link #convert}. The list passed in is used
 * as is. K must be {@link BaseViewHolder}, which is what the holders are created as.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends RecyclerView.Adapter<K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private List<T> data;

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Rows of the given type are inflated from layoutResId.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /**
     * Binds item to the row held by helper.
     */
    protected abstract void convert(K helper, T item);

    /**
     * Replaces the list (null means empty) and redraws every row.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, -1);
        if (layoutResId == -1) {
            throw new IllegalStateException("no layout registered for item type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // Always a plain BaseViewHolder; the library instead builds K itself by reflection, so
        // holder subclasses work there but not here.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows; the library's adapter also counts header, footer, empty and
        // load-more views, which this stub lacks.
        return data.size();
    }
}
