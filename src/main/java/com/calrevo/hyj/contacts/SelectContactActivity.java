/*
 * Screen for picking phone contacts: it reads every phone row from the device contacts provider,
 * sorts the rows by the first letter of each name's pinyin, and shows earlier picks from
 * AddressListPresenter above letter-grouped contacts. With EXTRA_SINGLE_MODE a tap returns that
 * one contact at once. Otherwise taps toggle checks in a SelectionManager shared with the adapter,
 * and the done button returns all checked contacts and stores up to five as the new history.
 * Typing runs a delayed substring search on a background thread and, for an unmatched eleven-digit
 * number, offers a row to add it by name. Each path that calls finish returns an ArrayList of
 * MobileContact under the "data" extra with RESULT_OK.
 */
package com.calrevo.hyj.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.presenter.AddressListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SelectContactActivity extends AppCompatActivity {
    /**
     * Device contacts, sorted after loading; buildPinyin fills their pinyin fields in place.
     */
    List<MobileContact> allContacts = new ArrayList<>();
    /**
     * Earlier picks from AddressListPresenter, shown first; replaced by the newly stored list
     * after a manual add.
     */
    List<MobileContact> historyList = new ArrayList<>();
    List<MobileContact> searchList = new ArrayList<>();

    RecyclerView recyclerView;
    EditText etSearch;

    RelativeLayout rlAll;
    RelativeLayout Rl_right_achieve;
    public static final String EXTRA_SINGLE_MODE = "extra_single_mode";
    private static final long SEARCH_DELAY = 200L;
    ContactAdapter adapter;
    CheckBox cbSelectAllHistory;
    HashSet<String> historyPhones = new HashSet<>();

    RelativeLayout layoutHistoryHeader;
    TextView tv_Input;
    SelectionManager selectionManager;
    View layoutAddContact;
    EditText etAddContactName;
    TextView btnAddContact;
    /**
     * The delayed search waiting to run; each keystroke cancels it before posting a new one.
     */
    private Runnable searchRunnable;

    private Handler searchHandler = new Handler(Looper.getMainLooper());


    private boolean isSearching = false;

    /**
     * Only address-book rows, with no headers or history rows; showNormalList builds it and
     * doSearch scans it.
     */
    private List<ContactItem> allContactItems = new ArrayList<>();
    private boolean isSingleMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        // Read once here and passed to the adapter's constructor, so changing the field later
        // would not reach the adapter.
        isSingleMode = getIntent().getBooleanExtra(EXTRA_SINGLE_MODE, false);

        recyclerView = findViewById(R.id.recyclerView);
        etSearch = findViewById(R.id.etSearch);
        rlAll = findViewById(R.id.rl_all);
        Rl_right_achieve = findViewById(R.id.Rl_right_achieve);
        cbSelectAllHistory = findViewById(R.id.cbSelectAllHistory);
        layoutHistoryHeader = findViewById(R.id.layoutHistoryHeader);
        tv_Input = (TextView) findViewById(R.id.tv_Input);
        layoutAddContact = findViewById(R.id.layoutAddContact);
        etAddContactName = findViewById(R.id.etAddContactName);
        btnAddContact = findViewById(R.id.btnAddContact);


        selectionManager = new SelectionManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isSingleMode) {
            rlAll.setVisibility(View.GONE);// 隐藏全选按钮
            Rl_right_achieve.setVisibility(View.GONE); // 隐藏右下角“完成”按钮
        }
        // Starts empty; showNormalList below supplies the rows once contacts and history are
        // loaded.
        adapter = new ContactAdapter(new ArrayList<>(),
                selectionManager,
                isSingleMode,
                selected -> {
                    // 单选：输出选中的联系人
                    Log.d("RESULT", selected.name + " - " + selected.mobile);
                    // Wrapped in an ArrayList so the result has the same shape as the multi-select
                    // path.
                    ArrayList<MobileContact> resultList = new ArrayList<>(Collections.singletonList(selected));
                    setResult(RESULT_OK, new Intent().putExtra("data", resultList));
                    finish();
                },
                () -> {
                    // 多选：刷新全选状态和输入框文字
                    updateSelectedNames();
                }
        );
        recyclerView.setAdapter(adapter);
        btnAddContact.setOnClickListener(v -> addManualContact());


        //历史联系人全选
        rlAll.setOnClickListener(v -> {
            toggleHistorySelectAll();
        });
        //通讯录右下完成
        Rl_right_achieve.setOnClickListener(v -> {

            // 获取历史和通讯录中所有选中的联系人（按 mobile 去重）
            List<MobileContact> result = selectionManager.getAllCheckedContacts(historyList, allContacts);

            //要根据最新过滤重新拼接数据
            List<MobileContact> newHistory =
                    buildNewHistory(historyList, result);

            //点击完成之后保存最新的数据
            AddressListPresenter.getInstance().storeAddressLists(newHistory);


            for (MobileContact contact : result) {
                Log.d("RESULT", contact.name + " - " + contact.mobile);
            }
            Intent intent = new Intent();
            // Copied into an ArrayList because the declared List type does not match putExtra's
            // Serializable overload.
            intent.putExtra("data", new ArrayList<>(result));
            setResult(RESULT_OK, intent);
            finish();
        });


        // Runs synchronously during onCreate; each phone row becomes one entry, so a contact with
        // two numbers appears twice.
        allContacts = btnOtherReadContacts(this);
        buildPinyin(allContacts);
        // Comparator.comparing needs API 24. Below that the list keeps provider order, and
        // showNormalList starts a new header whenever the letter changes, so one letter can get
        // several headers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(allContacts, Comparator.comparing(o -> o.firstPinYin));
        }
        historyList = AddressListPresenter.getInstance().getAddressLists();
        // A null from the presenter is replaced by an empty list so later loops and isEmpty checks
        // work.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyPhones.clear();
        for (MobileContact c : historyList) {
            historyPhones.add(c.mobile);
        }


        showNormalList(); // 用新数据建 UI


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimmed so that spaces alone count as empty and restore the full list.
                String keyword = s.toString().trim();

                // 取消上一次搜索
                if (searchRunnable != null) {
                    // Drops the search still waiting out its delay; work already handed to a
                    // thread is not affected.
                    searchHandler.removeCallbacks(searchRunnable);
                }

                if (keyword.isEmpty()) {
                    hideAddContactLayout();
                    showNormalList();
                    return;
                }

                // 搜索时隐藏历史头
                layoutHistoryHeader.setVisibility(View.GONE);

                // Captures this keystroke's keyword, runs doSearch off the main thread, and
                // switches back to the UI thread before touching the adapter and views.
                searchRunnable = () -> {
                    new Thread(() -> {
                        List<ContactItem> searchResult = doSearch(keyword);

                        runOnUiThread(() -> {
                            adapter.setNewData(searchResult);
                            updateAddContactLayout(keyword, searchResult.isEmpty());
                            recyclerView.scrollToPosition(0);
                        });
                    }).start();
                };

                // Typing 1, 3 and 8 within 200 ms cancels the first two posts, so only "138" is
                // searched.
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Matches a name containing the keyword in any case, or a mobile containing it as typed. For
     * example, "138" matches 13812345678 and "li" matches "Li Wei". Results carry no letter
     * headers.
     */
    private List<ContactItem> doSearch(String keyword) {

        List<ContactItem> result = new ArrayList<>();
        String lower = keyword.toLowerCase();

        for (ContactItem item : allContactItems) {

            if (item.isHistoryItem) continue;

            MobileContact c = item.contact;
            if (c == null) continue;

            if ((!TextUtils.isEmpty(c.name) &&
                    c.name.toLowerCase().contains(lower)) ||
                    (!TextUtils.isEmpty(c.mobile) &&
                            c.mobile.contains(keyword))) {

                // New items rather than the shown ones, so the search list never shares row
                // objects with the normal list.
                ContactItem copy = new ContactItem(c);
                copy.isHistoryItem = false;
                result.add(copy);
            }
        }
        return result;
    }

    private void updateAddContactLayout(String keyword, boolean searchEmpty) {
        // The add row appears only for an exact eleven-digit keyword with no match: "13800000000"
        // with no result shows it, and "1380000000" does not.
        if (isElevenDigitPhone(keyword) && searchEmpty) {
            layoutAddContact.setVisibility(View.VISIBLE);
        } else {
            hideAddContactLayout();
        }
    }

    private void hideAddContactLayout() {
        layoutAddContact.setVisibility(View.GONE);
        // Clearing the name means a reopened add row does not carry an earlier entry.
        etAddContactName.setText("");
    }

    private boolean isElevenDigitPhone(String text) {
        // In a Java regex \d covers only ASCII 0–9, so spaces, dashes or a leading + fail the
        // check.
        return !TextUtils.isEmpty(text)
                && text.matches("^\\d{11}$");
    }

    /**
     * 手动添加联系人
     */
    private void addManualContact() {

        // The number comes from the search box, the same text that made the add row visible.
        String mobile = etSearch.getText().toString().trim();
        String name = etAddContactName.getText().toString().trim();

        // Returns silently when the search text is no longer exactly eleven digits.
        if (!isElevenDigitPhone(mobile)) {
            return;
        }

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        MobileContact contact = new MobileContact();
        contact.name = name;
        contact.mobile = mobile;

        // 更新历史记录
        List<MobileContact> temp = new ArrayList<>();
        temp.add(contact);
        // The new contact goes first, so it heads the stored history and older entries beyond five
        // drop off.
        List<MobileContact> newHistory =
                buildNewHistory(historyList, temp);
        AddressListPresenter.getInstance().storeAddressLists(newHistory);
        historyList = newHistory;

        // Only the manual contact is returned; checks made elsewhere on the screen are not
        // included.
        ArrayList<MobileContact> resultList = new ArrayList<>();
        resultList.add(contact);

        Intent intent = new Intent();
        intent.putExtra("data", resultList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 首次加载数据
     */
    void showNormalList() {
        hideAddContactLayout();
        // History rows get no ContactItem header; this separate layout acts as their header and is
        // hidden when there is no history.
        layoutHistoryHeader.setVisibility(
                historyList != null && !historyList.isEmpty()
                        ? View.VISIBLE
                        : View.GONE
        );

        List<ContactItem> items = new ArrayList<>();
        // Replaced and refilled together with items, so search always runs over the contacts
        // currently shown, and a search still running keeps the list it started on.
        allContactItems = new ArrayList<>();

        // ===== 历史 =====
        if (!historyList.isEmpty()) {

            // Marked so the adapter reads and writes the history map for these rows.
            for (MobileContact c : historyList) {
                ContactItem item = new ContactItem(c);
                item.isHistoryItem = true;
                items.add(item);
            }
        }


        // ===== 联系人 =====
        String lastLetter = "";
        for (MobileContact c : allContacts) {

            // lastLetter starts empty and buildPinyin never leaves firstPinYin empty, so the first
            // contact always gets a header. Sorted letters A, A, B give header A, two rows, header
            // B, one row.
            if (!TextUtils.equals(c.firstPinYin, lastLetter)) {
                items.add(new ContactItem(c.firstPinYin));
                lastLetter = c.firstPinYin;
            }

            ContactItem item = new ContactItem(c);
            item.isHistoryItem = false;
            items.add(item);

            // Same object as in items, so doSearch scans exactly the contact rows shown here.
            allContactItems.add(item);
        }

        adapter.setNewData(items);
    }


    /**
     * 搜索渲染方法
     */
    void showSearchList() {
        // Builds rows from searchList with no headers; isHistoryItem stays false, so checks go to
        // the contact map.
        List<ContactItem> list = new ArrayList<>();
        for (MobileContact contact : searchList) {
            list.add(new ContactItem(contact));
        }
        adapter.setNewData(list);
    }

    /**
     * 获取联系人
     */
    public List<MobileContact> btnOtherReadContacts(Context context) {
        List<MobileContact> contactList = new ArrayList<MobileContact>();
        // Queries phone data rows with every column and no filter; a null cursor yields an empty
        // list.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor == null)
            return contactList;
        while (cursor.moveToNext()) {
            int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String name = cursor.getString(displayNameIndex);
            int phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            String mobile = cursor.getString(phoneNumberIndex);
            // 在这里处理联系人信息
            MobileContact contact = new MobileContact();
            contact.name = name;
            // Strips plain spaces only, so "138 0000 0000" becomes "13800000000"; dashes and other
            // separators stay.
            contact.mobile = mobile.replace(" ", ""); //去除空格
            contactList.add(contact);
        }
        // 不要忘记在使用完成后关闭Cursor
        cursor.close();
        return contactList;
    }

    /**
     * 拼音
     */
    void buildPinyin(List<MobileContact> list) {
        for (MobileContact contact : list) {
            String pinyin = PinyinUtils.getPingYin(contact.name);
            contact.mobileContactPinyin = pinyin;
            // An empty pinyin falls back to "#"; otherwise the first letter is uppercased, so
            // "zhangsan" gives "Z". This value drives both the sort and the section headers.
            contact.firstPinYin = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
        }
    }

    /**
     * 点击历史全选
     */
    private void toggleHistorySelectAll() {

        // With no history there is nothing to toggle, and the checkbox is left as it is.
        if (historyList == null || historyList.isEmpty()) return;

        // Flips from the checkbox's shown state, which updateSelectedNames keeps in step with the
        // history map after each tap.
        boolean needSelectAll = !cbSelectAllHistory.isChecked();
        cbSelectAllHistory.setChecked(needSelectAll);

        // 1. 同步全量历史
        selectionManager.selectAllHistory(historyList, needSelectAll);

        // 2. 刷新 UI
        adapter.notifyDataSetChanged();

        // 3. 刷新输入框
        updateInputText();
    }

    /**
     * Like doSearch, but it also matches the stored pinyin and compares the mobile with the
     * lowercased keyword, which changes nothing for digits. Empty input returns an empty list.
     */
    private List<ContactItem> performSearch(String keyword) {
        List<ContactItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) return result;

        String k = keyword.toLowerCase();

        for (ContactItem item : allContactItems) {

            if (item.isHistoryItem) continue;   // 跳过历史项

            MobileContact c = item.contact;
            if (c == null) continue;

            if ((!TextUtils.isEmpty(c.name) && c.name.toLowerCase().contains(k)) ||
                    (!TextUtils.isEmpty(c.mobile) && c.mobile.contains(k)) ||
                    (!TextUtils.isEmpty(c.mobileContactPinyin) && c.mobileContactPinyin.toLowerCase().contains(k))
            ) {
                ContactItem copy = new ContactItem(c); // ✅ 防引用污染
                copy.isHistoryItem = false;
                result.add(copy);
            }
        }
        return result;
    }


    private void updateSelectedNames() {
        // Called after each multi-select tap: shows the checked names, or the hint when none are
        // checked, and ticks select-all only if every history number is checked.
        tv_Input.setText(selectionManager.buildSelectedNameText(
                historyList,
                allContacts,
                "请输入手机联系方式查找"
        ));
        cbSelectAllHistory.setChecked(
                selectionManager.isAllHistoryChecked(historyList)
        );
    }


    /**
     * 更新输入框文字（按 mobile 去重）
     */
    private void updateInputText() {
        // buildResult gives one entry per mobile in HashMap order, so the names shown follow
        // neither list's order.
        List<MobileContact> result =
                selectionManager.buildResult(historyList, allContacts);

        if (result.isEmpty()) {
            tv_Input.setText("请输入手机联系方式查找");
            return;
        }
        StringBuilder sb = new StringBuilder();
        HashSet<String> mobileSet = new HashSet<>();

        for (MobileContact c : result) {
            if (mobileSet.add(c.mobile)) {   // ✅ 真·按手机号去重
                if (sb.length() > 0) sb.append("，");
                sb.append(c.name);
            }
        }
        tv_Input.setText(sb.toString());
    }


    private List<MobileContact> buildNewHistory(
            List<MobileContact> oldHistory,
            List<MobileContact> checkedContacts
    ) {
        // The map tracks numbers already taken, so the first occurrence of a mobile wins and
        // entries with an empty mobile are dropped.
        HashMap<String, MobileContact> map = new HashMap<>();
        List<MobileContact> result = new ArrayList<>();

        // ① 当前勾选的（按 mobile 去重）
        for (MobileContact c : checkedContacts) {
            if (!TextUtils.isEmpty(c.mobile) && !map.containsKey(c.mobile)) {
                map.put(c.mobile, c);
                result.add(c);
            }
        }

        // ② 补历史中未被勾选的
        for (MobileContact c : oldHistory) {
            // Checked A, B and old history C, A, D, E, F give A, B, C, D, E; A is skipped as a
            // duplicate, and the loop stops once five are held.
            if (result.size() >= 5) break;
            if (!TextUtils.isEmpty(c.mobile) && !map.containsKey(c.mobile)) {
                map.put(c.mobile, c);
                result.add(c);
            }
        }

        // ③ 最终限制 5 个
        if (result.size() > 5) {
            // Reached only when more than five were checked; the first five checked are kept, as a
            // view over result.
            return result.subList(0, 5);
        }
        return result;
    }
}
