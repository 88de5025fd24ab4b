/*
 * Shows a list of Captains as rows that carry the captain's user name as the title and the user's
 * id next to it. The constructor passes the list and the row layout to ArrayAdapter, which holds
 * the data and answers getItem. getView fills one row per position and reuses recycled rows
 * through a ViewHolder kept in the view's tag.
 */
package com.calrevo.hyj.module.offline.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.module.offline.bean.Captains;

import java.util.List;

/**
 * des:船长adapter
 */

    public class CaptainsAdapter extends ArrayAdapter<Captains> {
    private Context mContext;
    private int mResourceId;
    private LayoutInflater mInflater;
    private List<Captains> captains;


    /**
     * resource is the row layout, which must contain tv_id and tv_title; it is kept so getView can
     * inflate that layout itself.
     */
    public CaptainsAdapter(@NonNull Context context, int resource, List<Captains> datas) {
        super(context, resource, datas);
        this.mContext = context;
        this.mResourceId = resource;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        View view;
        //得到view
        if (convertView == null){
            holder = new ViewHolder();
            view = mInflater.inflate(mResourceId, null);
            holder.mTvid = (TextView) view.findViewById(R.id.tv_id);
            holder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups, so
            // a convertView must be a row this adapter built.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Captains item = getItem(position);
        // Both the item and its user must be non-null, or the texts stay as they were and a
        // recycled row keeps its old values.
        if (item != null && item.user != null){
            holder.mTvTitle.setText(item.user.username);
            // Appending "" makes the id a String, so it is shown as text; an id of 7 shows as "7".
            holder.mTvid.setText(item.user.id + "");
        }
        return view;
    }



    class ViewHolder {
        TextView mTvid, mTvTitle;
    }
}
