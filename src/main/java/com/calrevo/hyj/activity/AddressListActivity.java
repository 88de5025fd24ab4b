/*
 * Lets the user pick contacts from the device list, a search, or a list of recent picks, and
 * returns the picks as JSON in the activity result. Contacts from ContactUtil are copied into
 * mDatas, sorted by pinyin and shown with a letter index and a floating letter header. Every row
 * click goes through isCheckedTitle, which keeps the static strip of picked names in step and
 * counts how many rows picked the same mobile. Leaving with a result runs achieveResult to filter
 * and serialize the strip, then refreshHistory to store recent contacts through
 * AddressListPresenter.
 */
package com.calrevo.hyj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.widget.LetterNavigationView;
import com.google.gson.Gson;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.BaseBean;
import com.calrevo.hyj.bean.MobileContact;
import com.calrevo.hyj.presenter.AddressListPresenter;
import com.calrevo.hyj.utils.ContactUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.SearchView;
import com.zhangke.zlog.ZLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressListActivity extends HYJActivity {

    /**
     * Raw list returned by ContactUtil; getDatas copies every entry, so it must be non-null by the
     * time init calls it.
     */
    List<MobileContact> mobileContacts;
    RecyclerView mRecyclerView;
    TextView tvCenter;
    LetterNavigationView mNavigationView;
    TextView tvLetterHeader;
    TextView mTvTitle;
    TextView mTvInput;
    SearchView mEtSearch;
    TextView mTvHistoryCheck;
    RecyclerView mRlHistorySource;
    RelativeLayout mRlAll;
    CheckBox mCbCheckAll;
    RecyclerView mRlSourceResult;
    RelativeLayout mRlHistory;
    RelativeLayout mRlRightAchieve;
    RecyclerView mRlcheckedResult;
    LinearLayout mllPutIpone;
    RelativeLayout mIvBack;
    RelativeLayout mAddsorrce;
    EditText mEtAddname;
    Button mBtnAddMobile;
    private LinearLayoutManager mLinearLayoutManager;
    private List<String> mLetterDatas;
    /**
     * Copies of mobileContacts with pinyin filled in, sorted by PinYinComparator. It backs the
     * main list, the letter index and every search, and getResult returns these same objects, so a
     * flag set on a search row is set on the main-list row too.
     */
    private List<MobileContact> mDatas;
    /**
     * Only getDataClassify writes to this list.
     */
    private List<MobileContact> mLoadDatas = new ArrayList<>();
    public ContactUtil mContactUtil;
    private BaseQuickAdapter<MobileContact, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<MobileContact, BaseViewHolder> mResultAdapter;
    /**
     * Matches from the last non-empty search, taken from mDatas by getResult; getCommit reads it
     * while the result list is visible.
     */
    private List<MobileContact> mResultList;
    private BaseQuickAdapter<MobileContact, BaseViewHolder> mCheckedResultAdapter;
    /**
     * Tags put on main-list rows by startInitView: the first row, a row that starts a new letter,
     * and a row sharing the previous row's letter. Only HEADER_VISIBLE_VIEW makes the scroll
     * listener slide the floating header.
     */
    public static final int HEADER_FIRST_VIEW = 273;
    public static final int HEADER_VISIBLE_VIEW = 546;
    public static final int HEADER_NONE_VIEW = 819;
    /**
     * Static, so it is shared by every instance of this screen. It is null until the first check
     * or add, and onDestroy empties it.
     */
    private static List<MobileContact> mShowTopNameList;
    /**
     * Recent contacts loaded from AddressListPresenter and shown by showHistory; refreshHistory
     * rewrites it before it is stored back.
     */
    private List<MobileContact> mHistoryDatas = new ArrayList<>();
    private BaseQuickAdapter<MobileContact, BaseViewHolder> mHistoryAdapter;
    /**
     * Single-pick mode read from the intent extra: select-all and confirm are hidden, and
     * isCheckedTitle commits and finishes as soon as the strip holds one contact.
     */
    private boolean isRadio = false;
    /**
     * Set by moveToPosition when the target row lay below the visible rows; the scroll listener
     * clears it on its next call and scrolls the row at selectPosition to the top.
     */
    private boolean move;
    private int selectPosition = 0; //选择的位置
    /**
     * Created with no Looper argument, so handleMessage runs on the thread that builds the
     * activity; a message with what 1 hands mDatas to the main adapter again.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                if (mobileContacts != null) {
                    mAdapter.getDataSetChanged(mDatas);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Each visit starts with nothing picked, as the rows do.
        mShowTopNameList = null;
        mCbCheckAll.setEnabled(false);
        //初始化
        initHistorySource();//历史最近联系人
        // init runs after initHistorySource so that in single-pick mode its GONE on mRlAll
        // overrides the VISIBLE that a loaded history sets.
        init();//初始化数据处理

        checked();//历史最近搜索，筛选。
        // Runs last because it builds mCheckedResultAdapter, which isCheckedTitle needs before any
        // row can be clicked. The list it receives is still null here; isCheckedTitle later passes
        // in the real list through getDataSetChanged.
        showCheckedName();
    }

    public void init() {
        isRadio = getIntent().getBooleanExtra("isRadio", false);
        mContactUtil = new ContactUtil(getApplicationContext());//初始化。
        mobileContacts = mContactUtil.btnOtherReadContacts(getApplicationContext());  //第三方读取联系人
        //数据处理
        getDatas();

        // Letters are gathered from the sorted mDatas, so the index lists them in the order they
        // first appear in the list.
        mLetterDatas = getNavigationDatas();
        mNavigationView.setData(mLetterDatas);

        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // In single-pick mode the first pick ends the screen, so select-all and the confirm button
        // are removed.
        if (isRadio) {
            mRlAll.setVisibility(View.GONE);
            mRlRightAchieve.setVisibility(View.GONE);
        }
        startInitView();
    }

    /**
     * 筛选结果
     **/
    public void showResult() {
        // Called by the search watcher each time a search has matches, so every such keystroke
        // builds a new adapter over the current mResultList.
        mRlSourceResult.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRlSourceResult.setLayoutManager(mLinearLayoutManager);
        mResultAdapter = new BaseQuickAdapter<MobileContact, BaseViewHolder>(R.layout.rv_item_city, mResultList) {
            @Override
            protected void convert(final BaseViewHolder helper, final MobileContact item) {
                // isSource is true for every entry getResult returned; rows bind only while it
                // still holds, since a later search may clear it on the same object.
                if (item.isSource) {
                    helper.setVisible(R.id.ild_title, false);
                    if (item.ischecked) {
                        helper.setVisible(R.id.iv_checked, true);
                    } else {
                        helper.setVisible(R.id.iv_checked, false);
                    }
                    helper.setText(R.id.tv_name, item.name);
                    helper.setOnClickListener(R.id.rl_address_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.ischecked) {
                                item.ischecked = false;
                                helper.setVisible(R.id.iv_checked, true);
                                isCheckedTitle(item, false);
                                // Copies the new flag onto the first mDatas entry with the same
                                // name and redraws the whole main list, so the mark is there when
                                // the search text is cleared.
                                for (MobileContact data : mDatas) {
                                    if (data.name.equals(item.name)) {
                                        data.ischecked = false;
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {
                                item.ischecked = true;
                                helper.setVisible(R.id.iv_checked, false);
                                isCheckedTitle(item, true);
                                for (MobileContact data : mDatas) {
                                    if (data.name.equals(item.name)) {
                                        data.ischecked = true;
                                        mAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }

                            }
                            // notifyItemChanged rebinds the row through convert, so the check mark
                            // ends up following item.ischecked whatever the setVisible call above
                            // showed.
                            int position = helper.getPosition();
                            notifyItemChanged(position);
                        }
                    });
                }
            }

        };
        mRlSourceResult.setAdapter(mResultAdapter);
    }

    /**
     * 历史记录
     **/
    public void showHistory() {

        mRlHistorySource.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRlHistorySource.setLayoutManager(mLinearLayoutManager);
        mHistoryAdapter = new BaseQuickAdapter<MobileContact, BaseViewHolder>(R.layout.rv_item_city, mHistoryDatas) {
            @Override
            protected void convert(final BaseViewHolder helper, final MobileContact item) {
                helper.setVisible(R.id.ild_title, false);
                if (item.ischecked) {
                    helper.setVisible(R.id.iv_checked, true);
                } else {
                    helper.setVisible(R.id.iv_checked, false);
                }


                helper.setText(R.id.tv_name, item.name);
                // History rows update only their own flag and the strip; mDatas and the main list
                // are left as they are.
                helper.setOnClickListener(R.id.rl_address_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.ischecked) {
                            item.ischecked = false;
                            helper.setVisible(R.id.iv_checked, true);
                            isCheckedTitle(item, false);
                        } else {
                            item.ischecked = true;
                            helper.setVisible(R.id.iv_checked, false);
                            isCheckedTitle(item, true);
                        }
                        int position = helper.getPosition();
                        notifyItemChanged(position);
                    }
                });
            }

        };
        mRlHistorySource.setAdapter(mHistoryAdapter);
    }

    /**
     * 筛选
     **/
    public void checked() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text swaps the history panel for search results; clearing the text
                // swaps back.
                if (s.length() > 0) {
                    mRlHistory.setVisibility(View.GONE);
                    mRlSourceResult.setVisibility(View.VISIBLE);
                    int type = getType(s.toString());
                    mResultList = getResult(type, s.toString());
                    // An 11-digit number that no contact's mobile contains shows the add-contact
                    // panel instead of an empty result list, so the typed digits can be saved
                    // under a new name.
                    if (type == 1 && s.length() == 11 && mResultList.size() == 0) {
                        mRlSourceResult.setVisibility(View.GONE);
                        mAddsorrce.setVisibility(View.VISIBLE);
                    } else {
                        mRlSourceResult.setVisibility(View.VISIBLE);
                        mAddsorrce.setVisibility(View.GONE);
                        if (mResultList != null && mResultList.size() > 0) {
                            showResult();
                        } else {
                            // With no matches and no adapter built yet there is nothing to clear,
                            // so the result view stays visible but empty; otherwise the old
                            // adapter is given the empty list.
                            if (mResultAdapter == null) {return;}
                            mResultAdapter.getDataSetChanged(mResultList);
                        }
                    }
                } else {
                    mRlHistory.setVisibility(View.VISIBLE);
                    mRlSourceResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initHistorySource() {
        if (mHistoryDatas != null) {
            // The presenter's stored list is appended to mHistoryDatas; a null list means no
            // history, so select-all is hidden.
            List<MobileContact> check = AddressListPresenter.getInstance().getAddressLists();
            if (check != null) {
                mRlAll.setVisibility(View.VISIBLE);
                mHistoryDatas.addAll(check);
                showHistory();
            } else {
                mRlAll.setVisibility(View.GONE);
            }
        } else {
            mRlAll.setVisibility(View.GONE);
            mHistoryDatas = new ArrayList<>();
        }
    }

    public void showCheckedName() {
        mRlcheckedResult.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRlcheckedResult.setLayoutManager(linearLayoutManager);

        // Horizontal strip of picked names, each followed by ";", bound to the shared
        // mShowTopNameList.
        mCheckedResultAdapter = new BaseQuickAdapter<MobileContact, BaseViewHolder>(R.layout.item_address_name, mShowTopNameList) {
            @Override
            protected void convert(final BaseViewHolder helper, final MobileContact item) {
                helper.setText(R.id.tv_address_name, item.name + ";");
            }
        };
        mRlcheckedResult.setAdapter(mCheckedResultAdapter);
    }

    public void checkedView(View view) {
        switch (view.getId()) {
            case R.id.Rl_right_achieve://获取结果
                achieveResult(); //数据处理
                // achieveResult sets the result from the strip; refreshHistory then records what
                // getCommit collects from the row flags, before finish closes the screen.
                this.refreshHistory(getCommit());
                finish();
                break;
            case R.id.iv_back://退出
                // Leaves without calling achieveResult, so this path sets no staff extra.
                finish();
                break;
            // Checks or unchecks every history row and pushes each one that changes into or out of
            // the strip.
            case R.id.rl_all://全选
                if (mCbCheckAll.isChecked()) {
                    mCbCheckAll.setChecked(false);
                    for (MobileContact item : mHistoryDatas) {
                        if (item.ischecked) {
                            item.ischecked = false;
                            isCheckedTitle(item, false);
                        }
                    }
                } else {
                    mCbCheckAll.setChecked(true);
                    for (MobileContact item : mHistoryDatas) {
                        if (!item.ischecked) {
                            item.ischecked = true;
                            isCheckedTitle(item, true);
                        }
                    }
                }
                mHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_mobile://添加
                //添加到历史
                String name = mEtAddname.getText().toString();
                // Builds a contact from the typed name and, as its mobile, the digits still in the
                // search box.
                MobileContact mobileContact = new MobileContact();
                mobileContact.name = name;
                mobileContact.mobile = mEtSearch.getText().toString();
                if (mShowTopNameList == null) {
                    mShowTopNameList = new ArrayList<>();
                }
                if (!StringUtil.isEmpty(mobileContact.name)) { //判断是否输入了联系人
                    mShowTopNameList.add(mobileContact);
                    achieveResult();  //数据处理
                    // The cast holds because every list this class assigns to mShowTopNameList is
                    // an ArrayList. The new entry joins the strip, is filtered by achieveResult
                    // like the others, and becomes recent history.
                    this.refreshHistory((ArrayList<MobileContact>) mShowTopNameList);
                    finish();
                } else {
                    // With no name the screen stays open, shows a dialog and sets a hint on the
                    // name field.
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请输入姓名")
                            .setCancelable(false)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    mEtAddname.setHint("请输入姓名");
                }
                break;
        }
    }

    private void moveToPosition(int position) {
        // Three cases, e.g. with rows 10 to 20 visible: position 5 is scrolled to directly and
        // lands at the top; position 15 is child 5 of the visible rows, and scrolling by its top
        // moves it to the top; position 30 is only brought into view at the bottom, so move is set
        // for the scroll listener to finish the alignment.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(position);
            move = true;
        }
    }

    public MobileContact getMobileContact(MobileContact bean) {
        // 重新实例化一个对象，并赋值
        MobileContact mobileContact = new MobileContact();
        mobileContact.name = bean.name;
        mobileContact.hideEnable = false;
        mobileContact.mobile = bean.mobile;
        // firstPinYin is the first character of the pinyin and stays unset when the pinyin is null
        // or empty; the row header and the letter index both read it.
        mobileContact.mobileContactPinyin = StringUtil.transformPinYin(mobileContact.name);
        if (mobileContact.mobileContactPinyin != null && mobileContact.mobileContactPinyin.length() >= 1) {
            mobileContact.firstPinYin = mobileContact.mobileContactPinyin.substring(0, 1);
        }
        return mobileContact;
    }

    public void getDatas() {
        mDatas = new ArrayList<>();
        for (MobileContact bean : mobileContacts) {
            MobileContact mobileContact = getMobileContact(bean);
            mDatas.add(mobileContact);
        }
        // Sorting here is what lets startInitView show a letter header only where the letter
        // changes from the row above.
        Collections.sort(mDatas, new PinYinComparator());
    }

    public List<String> getNavigationDatas() {
        List<String> letterDatas = new ArrayList<>();
        for (MobileContact bean : mDatas) {
            // Keeps each first letter once, in order of first appearance: pinyins "AN", "BAI",
            // "BO" give ["A", "B"].
            if (!letterDatas.contains(bean.firstPinYin)) {
                letterDatas.add(bean.firstPinYin);
            }
        }
        return letterDatas;
    }

    public int getType(String content) {
        // 判断是不是全为数字
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(content);
        // 判断是不是全为字母
        Pattern pattern1 = Pattern.compile("^[a-zA-Z]*");
        Matcher isLetter = pattern1.matcher(content);
        // 判断是不是中文
        Pattern pattern2 = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher isChinese = pattern2.matcher(content);
        if (isNum.matches()) {
            return 1;
        }
        if (isLetter.matches()) {
            return 2;
        }
        if (isChinese.find()) {
            return 3;
        }
        return 0;
    }

    public ArrayList<MobileContact> getResult(int type, String content) {
        ArrayList<MobileContact> result = new ArrayList<>();
        for (MobileContact mobileContact : mDatas) {
            switch (type) {
                case 1:
                    // Types 1 to 3 reset isSource on every contact, so it marks exactly the
                    // current matches; type 0 matches nothing and leaves earlier isSource values
                    // unchanged.
                    if (mobileContact.mobile.contains(content)) {
                        result.add(mobileContact);
                        mobileContact.isSource = true;
                    } else {
                        mobileContact.isSource = false;
                    }
                    break;
                case 2://将内容转为大写后匹配拼音
                    // The content is uppercased before comparing, so contains only succeeds where
                    // mobileContactPinyin holds uppercase letters; "wa" matches a pinyin
                    // containing "WA".
                    if (mobileContact.firstPinYin.equalsIgnoreCase(content.toUpperCase()) || mobileContact.mobileContactPinyin.contains(content.toUpperCase())) {
                        result.add(mobileContact);
                        mobileContact.isSource = true;
                    } else {
                        mobileContact.isSource = false;
                    }
                    break;
                case 3:
                    if (mobileContact.name.contains(content)) {
                        result.add(mobileContact);
                        mobileContact.isSource = true;
                    } else {
                        mobileContact.isSource = false;
                    }
                    break;
            }
        }
        return result;
    }

    public ArrayList<MobileContact> getCommit() {
        ArrayList<MobileContact> result = new ArrayList<>();
        // Visibility decides the source: while results are shown only checked matches count,
        // otherwise checked history rows followed by checked main-list rows.
        if (mRlSourceResult.getVisibility() == View.VISIBLE) {
            for (MobileContact mobileContact : mResultList) {
                if (mobileContact.ischecked) {
                    result.add(mobileContact);
                }
            }
        } else {
            if (mHistoryDatas == null) return result;
            for (MobileContact mobileContact : mHistoryDatas) {
                if (mobileContact.ischecked) {
                    result.add(mobileContact);
                }
            }
            for (MobileContact data : mDatas) {
                if (data.ischecked) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    //复制一个联系人对象
    public MobileContact newDate(MobileContact old) {
        // 重新实例化一个对象，并赋值
        MobileContact mobileContact = new MobileContact();
        // Field-by-field copy, so strip entries are separate objects from rows; achieveResult can
        // rewrite a strip entry's mobile without touching the row.
        mobileContact.name = old.name;
        mobileContact.ischecked = old.ischecked;
        mobileContact.isSource = old.isSource;
        mobileContact.firstPinYin = old.firstPinYin;
        mobileContact.mobile = old.mobile;
        mobileContact.hideEnable = old.hideEnable;
        mobileContact.historyCheckedTime = old.historyCheckedTime;
        mobileContact.mobileContactPinyin = old.mobileContactPinyin;
        mobileContact.addCheckedList = old.addCheckedList;
        return mobileContact;
    }

    /**
     * Worked through: picking A in the main list adds a copy with count 1; picking a history row
     * with A's mobile goes through isContain and raises that entry to 2 instead of adding another;
     * unchecking one row drops it to 1 and the name stays; unchecking the other drops it to 0 and
     * removes it.
     */
    public void isCheckedTitle(MobileContact show, boolean checked) {
        MobileContact newDate = newDate(show);
        newDate.addCheckedList = 0;
        if (checked) {
            if (mShowTopNameList == null) {
                mShowTopNameList = new ArrayList<>();
            }
            if (mShowTopNameList.size() > 0) {
                if (!isContain(newDate.mobile)) {
                    newDate.addCheckedList++;
                    mShowTopNameList.add(newDate);
                    mCheckedResultAdapter.getDataSetChanged(mShowTopNameList);
                    mRlcheckedResult.smoothScrollToPosition(mCheckedResultAdapter.getItemCount() - 1);
                }
            } else {
                newDate.addCheckedList++;
                mShowTopNameList.add(newDate);
                mCheckedResultAdapter.getDataSetChanged(mShowTopNameList);
                mRlcheckedResult.smoothScrollToPosition(mCheckedResultAdapter.getItemCount() - 1);
            }

            // In single-pick mode the first contact in the strip ends the screen with a result.
            if (isRadio) {
                if (mShowTopNameList.size() == 1) {
                    achieveResult();  //数据处理
                    this.refreshHistory(getCommit());
                    finish();
                }
            }

        } else {
            if (mShowTopNameList.size() > 0) {
                for (MobileContact bean : mShowTopNameList) {
                    if (bean.mobile.equals(newDate.mobile)) {
                        bean.addCheckedList--;
                        if (bean.addCheckedList <= 0) {
                            // Removing inside the for-each works only because break follows at
                            // once, before the iterator is used again.
                            mShowTopNameList.remove(bean);
                            if (mShowTopNameList.size() >= 0) {
                                mCheckedResultAdapter.getDataSetChanged(mShowTopNameList);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // INVISIBLE keeps mllPutIpone's space in the layout while the strip is shown; the strip
        // itself is GONE when empty.
        if (mShowTopNameList.size() > 0) {
            mRlcheckedResult.setVisibility(View.VISIBLE);
            mllPutIpone.setVisibility(View.INVISIBLE);
        } else {
            mRlcheckedResult.setVisibility(View.GONE);
            mllPutIpone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据处理
     **/
    public void achieveResult() {
        String jsonString; //声明对象
        List<MobileContact> showResultList = new ArrayList<>();
        // Envelope serialized as the result; status "0" and an empty errmsg are fixed values.
        BaseBean<MobileContact> objectBg = new BaseBean<>();
        objectBg.status = "0";
        objectBg.errmsg = "";
        if (mShowTopNameList != null) {
            for (Iterator<MobileContact> it = mShowTopNameList.iterator(); it.hasNext(); ) {
                MobileContact data = it.next();
                // A "+" means the first three characters are dropped, as for a "+86" prefix;
                // otherwise a leading "86" drops two. Entries that are then not all digits, or
                // fail isPhoneLength, are removed from the shared strip with a toast each.
                if (data.mobile.contains("+")) {
                    data.mobile = data.mobile.substring(3);
                } else if (data.mobile.startsWith("86")) {
                    data.mobile = data.mobile.substring(2);
                }
                //去除不是数字手机号
                if (StringUtil.isInteger(data.mobile)) {
                    //去除不是手机号
                    if (!StringUtil.isPhoneLength(data.mobile)) {
                        // it.remove() is what allows removal during this loop; list.remove here
                        // would throw ConcurrentModificationException on the next step.
                        it.remove();
                        hint(data.mobile);
                    }
                } else {
                    it.remove();
                    hint(data.mobile);
                }
            }

            objectBg.data = mShowTopNameList;
        } else {
            // showResultList is always empty here, so with no strip the result carries an empty
            // data list.
            for (Iterator<MobileContact> it = showResultList.iterator(); it.hasNext(); ) {
                MobileContact data = it.next();
                if (data.mobile.contains("+")) {
                    data.mobile = data.mobile.substring(3);
                } else if (data.mobile.startsWith("86")) {
                    data.mobile = data.mobile.substring(2);
                }

                //去除不是数字手机号
                if (StringUtil.isInteger(data.mobile)) {
                    //去除不是手机号
                    if (!StringUtil.isPhoneLength(data.mobile)) {
                        it.remove();
                        hint(data.mobile);
                    }
                } else {
                    it.remove();
                    hint(data.mobile);
                }
            }
            objectBg.data = showResultList;
        }
        Gson gson = new Gson();
        // The caller receives the JSON under the staff key with result code 1006; setResult alone
        // does not close the screen.
        jsonString = gson.toJson(objectBg);
        Intent intent = new Intent();
        intent.putExtra("staff", jsonString);
        setResult(1006, intent);
    }

    public void hint(String mobile) {
        // The toast text is fixed; mobile is not shown.
        ToastUtil.show(this.getApplicationContext(), "手机号格式不正确!", Toast.LENGTH_SHORT);
    }

    public boolean isContain(String mobile) {
        // Not a pure query: a match also raises that entry's addCheckedList, so call it only when
        // a pick is being added.
        for (MobileContact contact : mShowTopNameList) {
            if (contact.mobile.equals(mobile)) {
                contact.addCheckedList++;
                return true;
            }
        }
        return false;
    }

    public class PinYinComparator implements Comparator<MobileContact> {

        @Override
        public int compare(MobileContact o1, MobileContact o2) {
            // Case-sensitive String order; both pinyins must be non-null.
            return o1.mobileContactPinyin.compareTo(o2.mobileContactPinyin);
        }
    }

    public void refreshHistory(ArrayList<MobileContact> list) {
        // An empty list leaves history as it is apart from cleared flags, and it is still stored.
        if (list.size() == 0) {
            ZLog.d(TAG, "请选择联系人");
        } else if (list.size() >= 5) {
            this.mHistoryDatas.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i < 5) {
                    if (this.mHistoryDatas != null) {
                        list.get(i).ischecked = false;
                        this.mHistoryDatas.add(list.get(i));
                    }
                }
            }
        } else if (list.size() < 5) {
            int numbers = 0;
            // removeRepetition drops picks whose mobile is already in history, then the oldest
            // entries are cut from the end to make room: with 4 in history and 3 new, 2 are
            // removed and the 3 new go to the front, giving 5.
            ArrayList<MobileContact> addList = removeRepetition(list);
            if (addList.size() > 0) {
                if (this.mHistoryDatas != null && this.mHistoryDatas.size() + addList.size() >= 5) {
                    numbers = (this.mHistoryDatas.size() + addList.size()) - 5;
                    for (int i = 0; i < numbers; i++) {
                        this.mHistoryDatas.remove(this.mHistoryDatas.size() - 1);
                    }
                }
            }
            for (int j = 0; j < addList.size(); j++) {
                this.mHistoryDatas.add(j, addList.get(j));
                this.mHistoryDatas.get(j).ischecked = false;
            }
        }
        // Flags are cleared on every stored entry so history rows start unchecked the next time
        // they load.
        for (MobileContact contact : this.mHistoryDatas) {
            contact.ischecked = false;
        }
        AddressListPresenter.getInstance().storeAddressLists(this.mHistoryDatas);
    }

    /**
     * 清空选中的联系人
     **/
    @Override
    protected void onDestroy() {
        // Empties the shared strip once this visit ends, so leaving the screen for a moment keeps
        // the picks.
        super.onDestroy();
        if (mShowTopNameList != null) {
            // removeAll with the list itself empties it while keeping the same list object.
            mShowTopNameList.removeAll(mShowTopNameList);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_navigation;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }


    public void getdatelist() {
        // The thread only posts what 1; the adapter update itself runs on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mobileContacts != null) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    //test数据
    public ArrayList<MobileContact> getdate() {
        ArrayList<MobileContact> list = new ArrayList<>();
        // Builds 5000 contacts sharing one name, with mobiles made by appending the index to a
        // fixed prefix.
        for (int i = 0; i < 5000; i++) {
            MobileContact bean = new MobileContact();
            bean.name = "沉默";
            bean.mobile = "161654" + i;
            list.add(bean);
        }
        return list;
    }

    //去除已在历史记录中的联系人
    public ArrayList<MobileContact> removeRepetition(ArrayList<MobileContact> list) {
        ArrayList<MobileContact> repeatList = new ArrayList<>();
        // Returns the same list it was given, with each pick whose mobile already appears in
        // history removed.
        if (mHistoryDatas.size() > 0) {
            for (MobileContact contact : list) {
                for (MobileContact history : mHistoryDatas) {
                    if (contact.mobile.equals(history.mobile)) {
                        repeatList.add(contact);
                    }
                }
            }
        }
        if (repeatList.size() > 0) {
            for (MobileContact contact : repeatList) {
                list.remove(contact);
            }
        }
        return list;
    }


    public void startInitView() {
        mAdapter = new BaseQuickAdapter<MobileContact, BaseViewHolder>(R.layout.rv_item_city, mDatas) {
            @Override
            protected void convert(final BaseViewHolder helper, final MobileContact item) {
                Log.d("ccmtime", item.name + "begin");
                // The header letter shows on row 0 and wherever firstPinYin differs from the row
                // above; the tag records which case applied for the scroll listener.
                if (helper.getAdapterPosition() == 0) {
                    // 显示字母，并设置位首字母为系统tag
                    helper.setVisible(R.id.tv_letter_header, true);
                    // 设置首个元素特征值
                    helper.itemView.setTag(HEADER_FIRST_VIEW);
                } else {
                    // 等于上一个item的索引字母就隐藏字母
                    if (item.firstPinYin.equals(mDatas.get(helper.getAdapterPosition() - 1).firstPinYin)) {
                        helper.setVisible(R.id.tv_letter_header, false);
                        // 设置相同字符特征值
                        helper.itemView.setTag(HEADER_NONE_VIEW);
                    } else {
                        helper.setVisible(R.id.tv_letter_header, true);
                        // 设置可显示字符特征值
                        helper.itemView.setTag(HEADER_VISIBLE_VIEW);
                    }
                }

                if (item.ischecked) {
                    helper.setVisible(R.id.iv_checked, true);
                } else {
                    helper.setVisible(R.id.iv_checked, false);
                }

                // hideEnable hides only the name; getMobileContact always sets it false.
                if (item.hideEnable) {
                    helper.setVisible(R.id.tv_name, false);
                } else {
                    helper.setVisible(R.id.tv_name, true);
                }

                helper.setText(R.id.tv_letter_header, item.firstPinYin);
                helper.setText(R.id.tv_name, item.name);
                // item.mobile must be non-null here.
                if (!item.mobile.isEmpty()) {
                    helper.setText(R.id.tv_iphone, item.mobile);
                }


                helper.setOnClickListener(R.id.rl_address_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.ischecked) {
                            item.ischecked = false;
                            helper.setVisible(R.id.iv_checked, true);
                            isCheckedTitle(item, false);
                        } else {
                            item.ischecked = true;
                            helper.setVisible(R.id.iv_checked, false);
                            isCheckedTitle(item, true);
                        }
                        int position = helper.getPosition();
                        notifyItemChanged(position);
                    }
                });
                Log.d("ccmtime", item.name + "end");
            }

        };
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取悬浮字母条下方的view
                View tempView = recyclerView.findChildViewUnder(tvLetterHeader.getMeasuredWidth(), tvLetterHeader.getMeasuredHeight() - 1);
                // The row under the bottom edge of the floating header supplies its letter; when
                // that letter changes, the side index is moved to the same letter.
                if (tempView != null) {
                    TextView firstLetterView = (TextView) tempView.findViewById(R.id.tv_letter_header);
                    if (firstLetterView != null) {
                        String sideTitle = firstLetterView.getText().toString().trim();
                        if (!tvLetterHeader.getText().toString().trim().equals(sideTitle)) {
                            for (int i = 0; i < mLetterDatas.size(); i++) {
                                if (sideTitle.equals(mLetterDatas.get(i))) {
                                    mNavigationView.setSelectorPosition(i);
                                    break;
                                }
                            }
                        }
                        tvLetterHeader.setText(sideTitle);
                        if (tempView.getTag() != null) {
                            // The row was found under y = header height - 1, so its top is below
                            // the header height and delta is negative: with a 40px header and a
                            // row top of 25, the header moves up 15, letting a new letter's row
                            // push the old letter out.
                            int delta = tempView.getTop() - tvLetterHeader.getMeasuredHeight();
                            if ((int) tempView.getTag() == HEADER_VISIBLE_VIEW) {
                                if (tempView.getTop() > 0) {
                                    tvLetterHeader.setTranslationY(delta);
                                } else {
                                    tvLetterHeader.setTranslationY(0);
                                }
                            } else {
                                tvLetterHeader.setTranslationY(0);
                            }
                        }
                    }
                }

                // Finishes a moveToPosition jump: once the target is laid out, scrolling by its
                // top places it first.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，selectPosition是记录的要置顶项在RecyclerView中的位置
                    int n = selectPosition - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRecyclerView.getChildAt(n).getTop();
                        //最后的移动
                        mRecyclerView.scrollBy(0, top);
                    }
                }
            }
        });

    }


    public void getDataClassify() {
        // Copies the first 300 contacts into mLoadDatas only when there are more than 300; with
        // 450 it copies 300, with 300 or fewer none, and each call appends again.
        if (mDatas.size() > 300) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (i < 300) {
                    mLoadDatas.add(mDatas.get(i));
                }
            }
        }
    }
}
