/*
 * Row model for ContactAdapter: the String constructor makes a header row with a title, and the
 * MobileContact constructor makes a contact row.
 */
package com.calrevo.hyj.contacts;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrevo.hyj.bean.MobileContact;

public class ContactItem implements MultiItemEntity {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTACT = 1;

    public int itemType;

    // Header
    public String title;

    // Contact
    public MobileContact contact;

    /**
     * Set by callers after construction; true marks a history-section row, which makes the adapter
     * use the history checkbox map.
     */
    public boolean isHistoryItem;

    public ContactItem(String title) {
        this.itemType = TYPE_HEADER;
        this.title = title;
    }

    public ContactItem(MobileContact contact) {
        this.itemType = TYPE_CONTACT;
        this.contact = contact;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
