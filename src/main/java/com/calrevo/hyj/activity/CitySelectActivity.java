/*
 * Shows a searchable, letter-indexed list of cities loaded from the CityData.plist asset and
 * returns the chosen name under the "cityName" result extra. onInitialize loads sourceList first
 * and then wires the side bar, list and search box around it. It then shows the city of the cached
 * map location, or nothing when no location is cached. Each search box edit runs filterData, which
 * sorts the matching cities into the adapter. A row tap or a tap on the located-city label ends
 * the screen with RESULT_OK.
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

public class CitySelectActivity extends HYJActivity {

    public static Intent startIntent(Context context) {
        return new Intent(context, CitySelectActivity.class);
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
     * Kept as an empty list until loadData succeeds, so filtering and the first fill never meet
     * null from a failed load.
     */
    List<SortModel> sourceList = new ArrayList<>();
    String locationCityName = "";

    @Override
    public void onInitialize(Bundle bundle) {

        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        loadData();
        initViews();

        // Unlike a fallback to an intent extra, a missing cached location leaves the label blank
        // and makes onViewClicked show an error.
        if (AMapParamsCache.getInstance().getaMapLocation() != null) {
            locationCityName = AMapParamsCache.getInstance().getaMapLocation().getCity();
        } else {
            locationCityName = "";
        }


        locationCityNameTV.setText(locationCityName);
    }

    public void onViewClicked() {
        // Both null and "" count as empty here, so a location with no city name also shows the
        // error toast instead of returning.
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

        // Created before the text watcher is added, so filterData always has an adapter to update.
        sortAdapter = new SortAdapter(getContext(), new ArrayList<SortModel>());
        listView.setAdapter(sortAdapter);

        // Shows sourceList as loaded; it is only sorted once filterData first runs.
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

        // The plist root must be an array of dictionaries, each with a "citys" array whose entries
        // carry "city_key", "city_name" and "pinyin".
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
            // Assigned only after the whole file has been read; if any listed exception is thrown,
            // sourceList stays the initial empty list.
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
            // Only the first pinyin character decides the section: "shanghai" gives "S", and a
            // non-letter such as "2" is filed under "#". An empty pinyin string makes substring
            // throw.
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
        // With no filter text, the list handed on is sourceList itself, so the following sort
        // changes sourceList's own order.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceList) {
                String name = sortModel.getName();
                // Three tests: the raw name contains the filter, getSelling(name) starts with it,
                // or the names match case-insensitively as substrings. For example, filter "SH"
                // fails the first test on name "shanghai" but passes the third.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString()) || name.toLowerCase().indexOf(filterStr.toLowerCase()) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Filtered or not, rows reach the adapter in pinyinComparator order.
        sortAdapter.updateListView(filterDateList);
    }

}
