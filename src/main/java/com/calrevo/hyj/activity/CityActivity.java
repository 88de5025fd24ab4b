/*
 * Lets the user pick a city and returns it to the caller as the "cityName" result extra.
 * onInitialize reads every city from the CityData.plist asset into sourceList, then sets up the
 * list, letter side bar and search box, and finally shows the located city. Typing in the search
 * box calls filterData, which narrows and sorts sourceList into the adapter. Tapping a row or the
 * located-city label sets RESULT_OK with that name and finishes. loadData has to run before
 * initViews, because initViews shows whatever sourceList holds at that moment.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.CityBean;
import com.calrevo.hyj.cache.AMapParamsCache;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.widget.ClearEditText;
import per.sue.gear2.widget.PageStatusLayout;
import per.sue.gear2.widget.SideBar;
import per.sue.gear2.widget.pinyin.CharacterParser;
import per.sue.gear2.widget.pinyin.PinyinComparator;
import per.sue.gear2.widget.pinyin.SortAdapter;
import per.sue.gear2.widget.pinyin.SortModel;

public class CityActivity extends HYJActivity {

    public static Intent startIntent(Context context) {
        return new Intent(context, CityActivity.class);
    }

    /**
     * Builds the same intent as the one-argument form, and requestCode is not put into it.
     */
    public static Intent startIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, CityActivity.class);

        return intent;
    }

    ClearEditText filterKeyEdit;
    ListView listView;
    TextView dialog;
    SideBar sideBar;
    PageStatusLayout pageStatusLayout;
    TextView locationCityNameTV;

    SortAdapter sortAdapter;
    CharacterParser characterParser;
    PinyinComparator pinyinComparator;
    /**
     * Starts empty, so the first list fill and every filter still work when loadData fails and
     * never replaces it.
     */
    List<SortModel> sourceList = new ArrayList<>();
    /**
     * Shown in the header and returned by onViewClicked; an empty or null value makes that click
     * show an error instead.
     */
    String locationCityName = "";

    @Override
    public void onInitialize(Bundle bundle) {

        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        loadData();
        initViews();

        // Uses the city of the cached map location when there is one. Otherwise it falls back to
        // the launching intent's "cityName" extra, which is null when the caller passed none.
        if (AMapParamsCache.getInstance().getaMapLocation() != null) {
            locationCityName = AMapParamsCache.getInstance().getaMapLocation().getCity();
        } else {
            locationCityName = this.getIntent().getStringExtra("cityName");
        }


        locationCityNameTV.setText(locationCityName);
    }

    public void onViewClicked() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing intent extra lands in
        // the error branch and the screen stays open.
        if (!TextUtils.isEmpty(locationCityName)) {
            Intent intent2 = new Intent();
            intent2.putExtra("cityName", locationCityName);
            setResult(RESULT_OK, intent2);
            finish();
        } else {
            ToastUtils.showError("当前无法获取定位城市", getContext());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_city_select;
    }

    /**
     * 初始化一些控件 没什么好说的
     */
    private void initViews() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里要利用adapter.getItem(position)来获取当前position所对应的对象
                SortModel model = (SortModel) sortAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("cityName", model.getName());

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Assigned before the search box listener is attached below, so text changes always find
        // an adapter; the side bar listener above only reads it when touched, after this has run.
        sortAdapter = new SortAdapter(getContext(), new ArrayList<SortModel>());
        listView.setAdapter(sortAdapter);

        sortAdapter.updateListView(sourceList);

        //根据输入框输入值的改变来过滤搜索
        filterKeyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 从 CityData.plist 加载城市数据
     */
    private void loadData() {

        // Expects a root array of province dictionaries, each holding a "citys" array of
        // dictionaries with "city_key", "city_name" and "pinyin" values.
        NSArray rootArray = null;
        try {

            rootArray = (NSArray) PropertyListParser.parse(getAssets().open("CityData.plist"));
            List<CityBean> cities = new ArrayList<CityBean>();


            for (int i = 0; i < rootArray.count(); i++) {
                NSDictionary provincesDict = (NSDictionary) rootArray.objectAtIndex(i);
                NSArray provincesArray = (NSArray) provincesDict.objectForKey("citys");

                for (int j = 0; j < provincesArray.count(); j++) {
                    NSDictionary provinceDict = (NSDictionary) provincesArray.objectAtIndex(j);
                    String key = provinceDict.objectForKey("city_key").toJavaObject().toString();
                    String name = provinceDict.objectForKey("city_name").toJavaObject().toString();
                    String abbr = provinceDict.objectForKey("pinyin").toJavaObject().toString();
                    cities.add(new CityBean(key, name, abbr));
                }
            }
            // sourceList is replaced only after every entry has been read, so a parse error keeps
            // the initial empty list rather than a partial one; the catches below just print the
            // stack trace.
            this.sourceList = filledData(cities);


        } catch (IOException e) {
            e.printStackTrace();
        } catch (PropertyListFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }


    /**
     * 为ListView填充数据
     *
     * @param cities
     */
    private List<SortModel> filledData(List<CityBean> cities) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < cities.size(); i++) {
            SortModel sortModel = new SortModel();

            sortModel.setId(cities.get(i).key);
            sortModel.setName(cities.get(i).name);
            String pinyin = cities.get(i).pinyin;
            // The upper-cased first pinyin character picks the section letter: "beijing" gives
            // "B", while "1st" gives "1", which fails the [A-Z] test and goes under "#". The
            // pinyin must not be empty, since substring(0, 1) throws on "".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (sourceList == null) {
            return;
        }
        // An empty filter passes sourceList itself, not a copy, so the sort below reorders
        // sourceList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceList) {
                String name = sortModel.getName();
                // A city matches when its name contains the filter as typed, when
                // characterParser.getSelling(name) starts with it, or when the lower-cased name
                // contains the lower-cased filter. For example, filter "Ab" matches name "xabc"
                // only through the third test.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString()) || name.toLowerCase().indexOf(filterStr.toLowerCase()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter always receives the list after it has been sorted by pinyinComparator.
        sortAdapter.updateListView(filterDateList);
    }


}
