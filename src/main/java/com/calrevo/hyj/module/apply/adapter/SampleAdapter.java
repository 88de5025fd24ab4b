package com.calrevo.hyj.module.apply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevo.hyj.module.apply.bean.SampleGroupBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Two-level list: each group shows a title row and, while expanded, its child rows indented
 * under it. Groups start collapsed; tapping a group title expands or collapses it.
 */
public class SampleAdapter extends RecyclerView.Adapter<SampleAdapter.RowHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List<SampleGroupBean> groups;
    private final Set<SampleGroupBean> expanded = new HashSet<SampleGroupBean>();
    /** The rows as shown: a group or a child, in display order. */
    private final List<Object> rows = new ArrayList<Object>();

    public SampleAdapter(List<SampleGroupBean> groups) {
        this.groups = groups == null ? new ArrayList<SampleGroupBean>() : groups;
        buildRows();
    }

    /**
     * Shows the children of group under its title.
     */
    public void expandGroup(SampleGroupBean group) {
        if (expanded.add(group)) {
            buildRows();
            notifyDataSetChanged();
        }
    }

    private void toggleGroup(SampleGroupBean group) {
        if (!expanded.remove(group)) {
            expanded.add(group);
        }
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        for (SampleGroupBean group : groups) {
            rows.add(group);
            if (expanded.contains(group)) {
                rows.addAll(group.children);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SampleGroupBean ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        int indent = (int) ((viewType == TYPE_GROUP ? 12 : 32) * density);
        int padding = (int) (10 * density);
        view.setPadding(indent, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_GROUP ? 16 : 14);
        view.setTextColor(viewType == TYPE_GROUP ? Color.BLACK : Color.DKGRAY);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof SampleGroupBean) {
            final SampleGroupBean group = (SampleGroupBean) row;
            holder.text.setText(group.name);
            holder.text.setOnClickListener(v -> toggleGroup(group));
        } else {
            holder.text.setText(((SampleChildBean) row).name);
            holder.text.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
