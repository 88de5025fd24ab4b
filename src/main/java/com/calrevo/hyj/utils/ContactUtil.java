package com.calrevo.hyj.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calrevo.hyj.bean.MobileContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book. Needs READ_CONTACTS.
 */
public class ContactUtil {

    private final Context context;

    public ContactUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Every phone number in the phone book as a contact with name and number, spaces removed from
     * the number. A contact with two numbers gives two entries. Never null; empty when nothing can
     * be read.
     */
    public List<MobileContact> btnOtherReadContacts(Context context) {
        List<MobileContact> contacts = new ArrayList<>();
        Context source = context != null ? context : this.context;
        Cursor cursor = null;
        try {
            cursor = source.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return contacts;
            }
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            while (cursor.moveToNext()) {
                String number = numberIndex >= 0 ? cursor.getString(numberIndex) : null;
                if (StringUtil.isEmpty(number)) {
                    continue;
                }
                MobileContact contact = new MobileContact();
                contact.name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                if (contact.name == null) {
                    contact.name = "";
                }
                contact.mobile = number.replace(" ", "");
                contacts.add(contact);
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted: nothing to list
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * Name and first phone number of the contact picked through ACTION_PICK, as
     * {name, number}; the number keeps its own formatting. Null when the contact has no number or
     * cannot be read.
     */
    public String[] getPhoneContacts(Uri contactUri) {
        if (contactUri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contactUri, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (numberIndex >= 0) {
                // A Phone row (picked from Phone.CONTENT_URI) holds the number itself.
                String number = cursor.getString(numberIndex);
                String name = nameIndex >= 0 ? cursor.getString(nameIndex) : "";
                return StringUtil.isEmpty(number) ? null : new String[]{name == null ? "" : name, number};
            }
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if (idIndex < 0) {
                return null;
            }
            String contactId = cursor.getString(idIndex);
            String name = nameIndex >= 0 ? cursor.getString(nameIndex) : "";
            String number = firstNumber(contactId);
            if (StringUtil.isEmpty(number)) {
                return null;
            }
            return new String[]{name == null ? "" : name, number};
        } catch (SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String firstNumber(String contactId) {
        Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
        if (phones == null) {
            return null;
        }
        try {
            return phones.moveToFirst() ? phones.getString(0) : null;
        } finally {
            phones.close();
        }
    }
}
