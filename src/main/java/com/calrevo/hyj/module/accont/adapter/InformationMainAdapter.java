/*
 * RecyclerView adapter whose getItemCount returns 0 and whose onCreateViewHolder returns null. It
 * maps position 0 to HEAD and position 1 to DETAILS.
 */
package com.calrevo.hyj.module.accont.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class InformationMainAdapter extends RecyclerView.Adapter{
    private static final int HEAD = 0;
    /**
     * HEAD, DETAILS and INFORMATIONLIST all hold the value 0.
     */
    private static final int DETAILS = 0;
    private static final int INFORMATIONLIST = 0;

    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0:
                return HEAD;
            case 1:
                return DETAILS;

        }
        // Every other position falls back to the base adapter's default view type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
