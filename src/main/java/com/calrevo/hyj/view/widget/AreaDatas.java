/*
 * Flattens the parsed province tree into name arrays and name-keyed maps that pickers read
 * directly. initProvinceDatas rebuilds every table from Constant.initProvinceDatas and selects a
 * province and city; the selected district and zip code are left for the picker. The keys are
 * names only, so a repeated city name or district name anywhere in the asset maps to a single
 * entry.
 */
package com.calrevo.hyj.view.widget;

import android.content.Context;

import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.xml.model.CityModel;
import com.calrevo.hyj.utils.xml.model.DistrictModel;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / district tables for the area pickers, read from the province_data.xml asset,
 * together with the names the picker has currently selected.
 */
public class AreaDatas {

    /** All province names, in asset order. */
    public String[] mProvinceDatas = new String[0];
    /** Province name to the names of its cities. */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** City name to the names of its districts. */
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /** District name to its postal code. */
    public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /** Selected province; the first province once the data is loaded. */
    public String mCurrentProviceName;
    /** Selected city; the first city of the first province once the data is loaded. */
    public String mCurrentCityName;
    /** Selected district; null until a district is picked. */
    public String mCurrentDistrictName;
    /** Postal code of the selected district; null until a district is picked. */
    public String mCurrentZipCode;

    /**
     * Loads the asset into the tables above and selects the first province and its first city.
     * When the asset cannot be read the tables stay empty.
     */
    public void initProvinceDatas(Context context) {
        List<ProvinceModel> provinces = Constant.initProvinceDatas(context);
        // Cleared before the null check, so a failed reload leaves no tables from an earlier load.
        mCitisDatasMap.clear();
        mDistrictDatasMap.clear();
        mZipcodeDatasMap.clear();
        // The selected names are not reset here and keep their earlier values.
        if (provinces == null) {
            mProvinceDatas = new String[0];
            return;
        }
        mProvinceDatas = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceModel province = provinces.get(i);
            mProvinceDatas[i] = province.getName();
            List<CityModel> cities = province.getCityList();
            String[] cityNames = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                CityModel city = cities.get(j);
                cityNames[j] = city.getName();
                List<DistrictModel> districts = city.getDistrictList();
                String[] districtNames = new String[districts.size()];
                for (int k = 0; k < districts.size(); k++) {
                    DistrictModel district = districts.get(k);
                    districtNames[k] = district.getName();
                    // A district name seen again overwrites the earlier postal code; two cities
                    // that each have a district of the same name leave only the later one's code.
                    mZipcodeDatasMap.put(district.getName(), district.getZipcode());
                }
                // Likewise, a city name repeated in another province keeps only the later city's
                // districts.
                mDistrictDatasMap.put(city.getName(), districtNames);
            }
            mCitisDatasMap.put(province.getName(), cityNames);
        }
        // With provinces A (cities a1, a2) and B, this selects A and a1. If the first province has
        // no cities, mCurrentCityName keeps its earlier value.
        if (mProvinceDatas.length > 0) {
            mCurrentProviceName = mProvinceDatas[0];
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            if (cities != null && cities.length > 0) {
                mCurrentCityName = cities[0];
            }
        }
    }
}
