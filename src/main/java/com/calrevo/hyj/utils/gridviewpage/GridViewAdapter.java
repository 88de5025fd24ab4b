package com.calrevo.hyj.utils.gridviewpage;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of one page of the menu grid. It gets the whole icon list and its page index and shows
 * the {@link #PAGE_SIZE} icons of that page, each as an icon above its title.
 */
public class GridViewAdapter extends BaseAdapter {
    /** Icons per page: two rows of five. */
    public static final int PAGE_SIZE = 10;

    private final List<DataBean> dataList;
    private final int page;

    public GridViewAdapter(List<DataBean> dataList, int page) {
        this.dataList = dataList;
        this.page = page;
    }

    @Override
    public int getCount() {
        int rest = dataList.size() - page * PAGE_SIZE;
        return Math.max(0, Math.min(PAGE_SIZE, rest));
    }

    @Override
    public DataBean getItem(int position) {
        return dataList.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp(context, 8);
            item.setPadding(0, padding, 0, padding);
            item.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder = new ViewHolder();
            holder.icon = new ImageView(context);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = dp(context, 40);
            item.addView(holder.icon, new LinearLayout.LayoutParams(size, size));

            holder.name = new TextView(context);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(context, 4);
            item.addView(holder.name, nameParams);

            item.setTag(holder);
            convertView = item;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DataBean bean = getItem(position);
        holder.icon.setImageResource(bean.iconRes);
        holder.name.setText(bean.name);
        return convertView;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
