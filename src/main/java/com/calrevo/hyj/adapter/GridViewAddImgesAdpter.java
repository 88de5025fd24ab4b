package com.calrevo.hyj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Grid of the photos taken for a form, followed by one "add" cell. Each item of the list is a
 * map whose "path" entry is the local file of a photo. Cells are square, as wide as a column.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final List<Map<String, Object>> datas;
    private final Context context;

    public GridViewAddImgesAdpter(List<Map<String, Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /** The photos plus the add cell at the end. */
    @Override
    public int getCount() {
        return (datas == null ? 0 : datas.size()) + 1;
    }

    /** The photo's map, or null for the add cell. */
    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? TYPE_ADD : TYPE_IMAGE;
    }

    private boolean isAddCell(int position) {
        return datas == null || position >= datas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareImageView cell = (SquareImageView) convertView;
        if (cell == null) {
            cell = new SquareImageView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (isAddCell(position)) {
                GradientDrawable border = new GradientDrawable();
                border.setColor(Color.WHITE);
                border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
                cell.setBackground(border);
                cell.setScaleType(ImageView.ScaleType.CENTER);
                cell.setImageResource(android.R.drawable.ic_input_add);
            } else {
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        if (!isAddCell(position)) {
            Object path = datas.get(position).get("path");
            if (path != null) {
                Glide.with(context).load(new File(path.toString())).centerCrop().into(cell);
            } else {
                cell.setImageDrawable(null);
            }
        }
        return cell;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Image view as tall as it is wide. */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
