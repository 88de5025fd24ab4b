/*
 * Binds ContactItem rows into either a letter header or a contact row with a checkbox, and sends
 * row taps down one of two paths chosen at construction. In single mode a tap hands the contact
 * straight to the OnItemClickListener. Otherwise it flips that number's flag in the shared
 * SelectionManager, tells the OnSelectionChangeListener, and rebinds the row. The checkbox is
 * redrawn from SelectionManager on each bind, keyed by mobile number.
 */
package com.calrevo.hyj.contacts;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.bean.MobileContact;

import java.util.List;

public class ContactAdapter extends BaseMultiItemQuickAdapter<ContactItem, BaseViewHolder> {
    SelectionManager selectionManager;
    private boolean isSingleMode;
    private OnItemClickListener singleSelectListener;
    private OnSelectionChangeListener selectionChangeListener;
    public ContactAdapter(List<ContactItem> data,
                          SelectionManager selectionManager,
                          boolean isSingleMode,
                          OnItemClickListener singleSelectListener,
                          OnSelectionChangeListener selectionChangeListener) {

        super(data);
        this.selectionManager = selectionManager;
        this.isSingleMode = isSingleMode;
        this.singleSelectListener = singleSelectListener;
        this.selectionChangeListener = selectionChangeListener;
        addItemType(0, R.layout.item_header);
        addItemType(1, R.layout.item_contact);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactItem item) {

        if (item.getItemType() == 0) {
            holder.setText(R.id.tvHeader, item.title);
            return;
        }

        MobileContact contact = item.contact;
        holder.setText(R.id.tvName, contact.name);
        holder.setText(R.id.tvPhone, contact.mobile);

        CheckBox cb = holder.getView(R.id.cb);
        RelativeLayout tvCheckItem = holder.getView(R.id.tvCheckItem);

        // Detaches any listener left on a recycled checkbox, so the setChecked call below does not
        // fire it for the new row.
        cb.setOnCheckedChangeListener(null);

        boolean isHistory = item.isHistoryItem;

        // History rows and contact rows read separate maps, so the same number shown in both
        // sections has two independent checkboxes.
        cb.setChecked(isHistory
                ? selectionManager.isHistoryChecked(contact.mobile)
                : selectionManager.isContactChecked(contact.mobile));

        tvCheckItem.setOnClickListener(v -> {

            if (isSingleMode) {
                if (singleSelectListener != null) {
                    singleSelectListener.onSingleSelect(item.contact);
                }
            } else {
                // The new state is the opposite of what the last bind drew, which was the
                // manager's value for this number. The rebind below reads the updated flag back,
                // and that is how the checkbox visibly toggles.
                boolean isChecked = !cb.isChecked();
                // 更新对应的数据源
                if (isHistory) {
                    selectionManager.setHistoryChecked(contact.mobile, isChecked);
                } else {
                    selectionManager.setContactChecked(contact.mobile, isChecked);
                }

                // 通知 Activity 更新“全选”状态
                if (selectionChangeListener != null) {
                    selectionChangeListener.onSelectionChanged();
                }

                // 局部刷新当前 item
                notifyItemChanged(holder.getAdapterPosition());
            }

        });
    }

    public interface OnItemClickListener {
        void onSingleSelect(MobileContact contact);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }
}
