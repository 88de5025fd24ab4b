/*
 * Flattens groups into a list of row titles in which an expanded group's child titles follow its
 * own, and shows each row as a plain TextView. expandGroup records a group, rebuilds the flat list
 * and refreshes the whole list.
 */
package com.calrevo.hyj.module.apply.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevo.hyj.module.apply.bean.SampleGroupBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grouped list: one row per group title, followed by its children's rows while the group is
 * expanded.
 */
public class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given, not copied, so later edits to it appear only on the next layoutRows.
     */
    private final List<SampleGroupBean> groups;
    /**
     * SampleGroupBean does not override equals or hashCode, so membership is by instance:
     * expandGroup must get the very object held in groups. Expanding a group twice changes
     * nothing.
     */
    private final Set<SampleGroupBean> expanded = new HashSet<>();
    private final List<String> rows = new ArrayList<>();

    public SampleAdapter(List<SampleGroupBean> groups) {
        this.groups = groups;
        layoutRows();
    }

    /** Shows the group's children under its title. */
    public void expandGroup(SampleGroupBean group) {
        expanded.add(group);
        layoutRows();
        // Runs after layoutRows so the refresh already sees the new rows.
        notifyDataSetChanged();
    }

    /**
     * Example: groups A with two children and B with one, with only A expanded, give rows A, a1,
     * a2, B and a count of 4. A null groups list, or null children in an expanded group, throws
     * NullPointerException.
     */
    private void layoutRows() {
        rows.clear();
        for (SampleGroupBean group : groups) {
            rows.add(group.title);
            if (expanded.contains(group)) {
                for (SampleChildBean child : group.children) {
                    rows.add(child.title);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; viewType is ignored because
        // every row looks the same.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
