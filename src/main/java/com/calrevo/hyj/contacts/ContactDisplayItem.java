/*
 * Row model for a list with three kinds of rows: a section header holding text, and history or
 * contact rows holding a MobileContact. Each static factory sets itemType together with the one
 * field that kind uses. So header is null on rows built by history or contact, and contact is null
 * on rows built by header.
 */
package com.calrevo.hyj.contacts;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrevo.hyj.bean.MobileContact;

public class ContactDisplayItem implements MultiItemEntity {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_CONTACT = 3;

    public int itemType;
    public String header; // for header
    public MobileContact contact; // for history/contact

    public static ContactDisplayItem header(String title) {
        ContactDisplayItem item = new ContactDisplayItem();
        item.itemType = TYPE_HEADER;
        item.header = title;
        return item;
    }

    public static ContactDisplayItem history(MobileContact contact) {
        ContactDisplayItem item = new ContactDisplayItem();
        item.itemType = TYPE_HISTORY;
        item.contact = contact;
        return item;
    }

    public static ContactDisplayItem contact(MobileContact contact) {
        ContactDisplayItem item = new ContactDisplayItem();
        item.itemType = TYPE_CONTACT;
        item.contact = contact;
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
