/*
 * Keeps multi-select state for the contact picker as two maps keyed by mobile number, one for
 * history rows and one for address-book rows, so the same number can be checked in one and not the
 * other. ContactAdapter writes through the setters on each tap and reads through the is-checked
 * methods on each bind. The activity calls the list builders to show selected names and to produce
 * the final result. Every reader treats a missing key and a stored false alike as unchecked.
 */
package com.calrevo.hyj.contacts;

import com.calrevo.hyj.bean.MobileContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SelectionManager {
    private final HashMap<String, Boolean> historyCheckedMap = new HashMap<>();
    private final HashMap<String, Boolean> contactCheckedMap = new HashMap<>();


    // 历史选中
    public void setHistoryChecked(String mobile, boolean checked) {
        // Unchecking removes the key instead of storing false, so the map holds only checked
        // numbers unless selectAllHistory wrote false values.
        if (checked) {
            historyCheckedMap.put(mobile, true);
        } else {
            historyCheckedMap.remove(mobile);
        }
    }

    public boolean isHistoryChecked(String mobile) {
        Boolean checked = historyCheckedMap.get(mobile);
        return checked != null && checked;
    }

    /**
     * Clears only history selections; contact selections stay.
     */
    public void clearHistory() {
        historyCheckedMap.clear();
    }

    // 历史全选 / 全不选
    public void selectAllHistory(List<MobileContact> historyList, boolean checked) {
        // Writes an explicit value for every history number, so selecting none leaves false
        // entries instead of removing keys.
        for (MobileContact contact : historyList) {
            historyCheckedMap.put(contact.mobile, checked);
        }
    }

    // 联系人选中
    public void setContactChecked(String mobile, boolean checked) {
        if (checked) {
            contactCheckedMap.put(mobile, true);
        } else {
            contactCheckedMap.remove(mobile);
        }
    }

    public boolean isContactChecked(String mobile) {
        Boolean checked = contactCheckedMap.get(mobile);
        return checked != null && checked;
    }

    // 获取所有已选联系人（按 mobile 去重）
    public List<MobileContact> buildResult(List<MobileContact> historyList, List<MobileContact> contactList) {
        // Keyed by mobile so a number checked in both lists appears once, and the contact loop
        // runs second so its put wins. For example, 13800000000 checked as history entry "Li" and
        // as contact "Li Wei" yields only "Li Wei". The returned order follows HashMap iteration,
        // not either input list.
        HashMap<String, MobileContact> uniqueMap = new HashMap<>();

        // 优先加入历史选中项
        for (MobileContact contact : historyList) {
            if (isHistoryChecked(contact.mobile)) {
                uniqueMap.put(contact.mobile, contact);
            }
        }

        // 再加入普通联系人选中项（会覆盖历史中的同号码）
        for (MobileContact contact : contactList) {
            if (isContactChecked(contact.mobile)) {
                uniqueMap.put(contact.mobile, contact);
            }
        }

        return new ArrayList<>(uniqueMap.values());
    }

    public List<MobileContact> getCheckedHistoryContacts(List<MobileContact> allHistory) {
        List<MobileContact> result = new ArrayList<>();
        for (MobileContact contact : allHistory) {
            if (isHistoryChecked(contact.mobile)) {
                result.add(contact);
            }
        }
        return result;
    }

    public List<MobileContact> getCheckedContacts(List<MobileContact> allContacts) {
        List<MobileContact> result = new ArrayList<>();
        for (MobileContact contact : allContacts) {
            if (isContactChecked(contact.mobile)) {
                result.add(contact);
            }
        }
        return result;
    }


    public boolean isAllHistoryChecked(List<MobileContact> historyList) {
        // A null or empty history counts as not all checked, so the select-all box stays cleared
        // when there is nothing to select.
        if (historyList == null || historyList.isEmpty()) return false;
        for (MobileContact c : historyList) {
            Boolean checked = historyCheckedMap.get(c.mobile);
            if (checked == null || !checked) {
                return false;
            }
        }
        return true;
    }


    public List<MobileContact> getAllCheckedContacts(List<MobileContact> historyList,
                                                     List<MobileContact> allContacts) {
        // Same merge as buildResult: history first, then contacts overwriting by mobile, returned
        // in HashMap order.
        HashMap<String, MobileContact> result = new HashMap<>();

        // 历史中被勾选的
        for (MobileContact c : historyList) {
            Boolean checked = historyCheckedMap.get(c.mobile);
            if (checked != null && checked) {
                result.put(c.mobile, c);
            }
        }

        // 联系人中被勾选的
        for (MobileContact c : allContacts) {
            Boolean checked = contactCheckedMap.get(c.mobile);
            if (checked != null && checked) {
                result.put(c.mobile, c);
            }
        }

        return new ArrayList<>(result.values());
    }

    public String buildSelectedNameText(
            List<MobileContact> historyList,
            List<MobileContact> allContacts,
            String defaultText
    ) {
        StringBuilder sb = new StringBuilder();
        HashSet<String> mobileSet = new HashSet<>();

        List<MobileContact> result = getAllCheckedContacts(historyList, allContacts);

        for (MobileContact c : result) {
            // getAllCheckedContacts already returns one entry per number, so this set matters only
            // if two entries share a mobile. Names are joined with a full-width comma, as in
            // "Li，Wang".
            if (mobileSet.contains(c.mobile)) continue;
            if (sb.length() > 0) sb.append("，");
            sb.append(c.name);
            mobileSet.add(c.mobile);
        }

        return sb.length() == 0 ? defaultText : sb.toString();
    }


}
