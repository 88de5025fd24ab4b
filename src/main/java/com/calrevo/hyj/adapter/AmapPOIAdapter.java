/*
 * Lists map points of interest, one row each with a title and an address, and marks one row as
 * chosen. The caller moves the mark with setindex, which redraws the list. getView shows the check
 * icon only on the row whose position equals that index, and it reuses rows through the holder
 * stored in each view's tag.
 */
package com.calrevo.hyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.calrevo.hyj.R;

import java.util.ArrayList;

import per.sue.gear2.adapter.ArrayListAdapter;

public class AmapPOIAdapter extends ArrayListAdapter<PoiItem> {
    private ArrayList<Boolean> checkArrayList;
    /**
     * Defaults to 0, so the first row is marked until setindex is called.
     */
    private int index = 0;
    public AmapPOIAdapter(Context context) {
        super(context);
    }

    /**
     * A value outside 0..count-1 leaves no row marked.
     */
    public void setindex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_poi_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getList();
        PoiItem poiItem = getItem(position);
        holder.name.setText(poiItem.getTitle());
        // The parts are joined with no separator: city "A", district "B" and snippet "C" give
        // "ABC".
        holder.adress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        if (position == index) {
            holder.ischecked.setVisibility(View.VISIBLE);
        } else {
            holder.ischecked.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView adress;
        ImageView ischecked;
        ViewHolder(View view) {
            // ButterKnife uses the generated holder binder to fill the three fields.
            ButterKnife.bind(this, view);
        }
    }
}
