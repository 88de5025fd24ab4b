/*
 * Lists DriverList entries as rows, showing each entry's driver username as the title and the
 * driver id beside it. The list goes both to ArrayAdapter, which backs getItem and the filter, and
 * to a field. getView reuses rows through a ViewHolder stored in the view tag. getFilter exposes
 * the filtering that ArrayAdapter provides, so typed text can narrow the items shown.
 */
package com.calrevo.hyj.module.offline.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.module.offline.bean.DriverList;

import java.util.List;

public class DriverAdapter extends ArrayAdapter<DriverList>implements Filterable {
    private Context mContext;
    private int mResourceId;
    private LayoutInflater mInflater;
    private List<DriverList> mDriver;

    public DriverAdapter(@NonNull Context context, int resource, List<DriverList> datas) {
        super(context, resource, datas);
        this.mContext = context;
        this.mResourceId = resource;
        // This field refers to the same list object that was handed to the superclass constructor.
        this.mDriver=datas;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        View view;
        //得到view
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(mResourceId, null);
            holder.mTvid = (TextView) view.findViewById(R.id.tv_id);
            holder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            // The holder saved in the tag spares later calls for this row the two view lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // getItem reads from the adapter's current data, which after filtering holds only the
        // matching entries.
        DriverList item = getItem(position);
        if (item != null) {
            // The row text comes from the nested driver object, not from the DriverList item
            // itself.
            holder.mTvTitle.setText(item.driver.username);
            holder.mTvid.setText(item.driver.id + "");
        }
        return view;
    }


    class ViewHolder {
        TextView mTvid, mTvTitle;
    }

    /**
     * Hands back ArrayAdapter's built-in filter, which compares the typed prefix with each item's
     * toString() text.
     */
    @Override
    @NonNull
    public Filter getFilter() {

        return super.getFilter();
    }
}
