/*
 * Turns a list of SortModels into rows built in code, each a letter header above a name. getView
 * decides whether to show the header by asking the section methods: a row heads its group when it
 * is the first row whose letter matches its own, so the list must already be grouped by letter for
 * each header to appear once. Sections are letters as char values, so a side index can pass a
 * touched letter straight to getPositionForSection. Rows are reused through a ViewHolder kept in
 * the row's tag.
 */
package per.sue.gear2.widget.pinyin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows {@link SortModel}s already sorted by letter (see {@link PinyinComparator}): each row
 * shows the name, and the first row of each letter also shows the letter as a header. As a
 * SectionIndexer it finds the first row of a letter, for the {@link per.sue.gear2.widget.SideBar}.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never see null; a given list
        // is kept, not copied.
        this.list = list == null ? new ArrayList<SortModel>() : list;
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list == null ? new ArrayList<SortModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.create(context);
        } else {
            // A recycled row carries its holder in the tag set by create, so its text views are
            // not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // For example, with rows Amy (A), Ann (A) and Bob (B), row 1's section 'A' first occurs at
        // 0, so its header is hidden, while row 2 shows B.
        if (position == getPositionForSection(section)) {
            holder.letterTV.setVisibility(View.VISIBLE);
            holder.letterTV.setText(model.getSortLetters());
        } else {
            holder.letterTV.setVisibility(View.GONE);
        }
        holder.nameTV.setText(model.getName());
        return convertView;
    }

    /**
     * The letter of the row, as a char ('#' for a row without one).
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // Only the first char counts, and it is upper-cased, so "b" and "B" share section 'B';
        // null or empty gives '#'.
        return letters == null || letters.isEmpty() ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    /**
     * The first row filed under the given letter (a char such as 'B'), or -1 if there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan from the top, so each call costs up to the list length, and
        // getView makes one call per row.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private static class ViewHolder {
        TextView letterTV;
        TextView nameTV;

        View create(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            letterTV = new TextView(context);
            letterTV.setBackgroundColor(Color.parseColor("#F2F2F2"));
            letterTV.setTextColor(Color.parseColor("#999999"));
            letterTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            letterTV.setPadding(dp(context, 15), dp(context, 4), dp(context, 15), dp(context, 4));
            row.addView(letterTV, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            nameTV = new TextView(context);
            nameTV.setTextColor(Color.parseColor("#333333"));
            nameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            nameTV.setGravity(Gravity.CENTER_VERTICAL);
            nameTV.setPadding(dp(context, 15), 0, dp(context, 15), 0);
            row.addView(nameTV, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

            row.setTag(this);
            return row;
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
