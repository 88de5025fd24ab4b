/*
 * Compares two ContactItem lists for DiffUtil, matching headers by title and contact rows by
 * mobile number.
 */
package com.calrevo.hyj.contacts;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ContactDiff extends DiffUtil.Callback {
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    List<ContactItem> oldList, newList;

    public ContactDiff(List<ContactItem> oldList, List<ContactItem> newList) {
        this.oldList = oldList;
        this.newList = newList;

    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ContactItem oldItem = oldList.get(oldItemPosition);
        ContactItem newItem = newList.get(newItemPosition);

        // A header and a contact row are never the same item, even if a title happened to equal a
        // number.
        if (oldItem.itemType != newItem.itemType) {
            return false;
        }

        // 同一类型才进一步判断内容是否同一个
        if (oldItem.itemType == ContactItem.TYPE_HEADER) {
            return oldItem.title.equals(newItem.title);
        } else {
            return oldItem.contact.mobile.equals(newItem.contact.mobile);
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Every matched pair counts as unchanged, so the diff yields only inserts, removes and
        // moves and never asks matched rows to rebind.
        return true;
    }
}
