/*
 * Shows a popup with two panels: a province, city and district picker made of three wheels, and a
 * list of time entries. Turning the province wheel refills the city wheel and then the district
 * wheel, and turning the city wheel refills only the district wheel. All current names live in one
 * shared AreaDatas object. showType chooses which panel is visible or dismisses the popup. Clicks
 * on the confirm button and the three header rows all go to one outside listener, which tells them
 * apart by the view it receives.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.module.information.bean.AreaTime;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.view.widget.AreaDatas;
import com.calrevo.hyj.view.widget.OnWheelChangedListener;
import com.calrevo.hyj.view.widget.WheelView;
import com.calrevo.hyj.view.widget.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * @function:三级联动
 */

public class Linkagepup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Holds the province array, the city, district and zip lookup maps, and the current selections
     * that the update methods and onChanged read and write.
     */
    private AreaDatas mAreaDatas;
    private Button mBtnSucceed;
    private OnItemClickListener mListener;
    private View mPopView;
    private Context context;

    public int type;
    private LinearLayout mLLarea, mLLPopArea, mLLPopDemandType, mLLPopPushTime;

    //设置时间
    private RelativeLayout mRl_time;
    private RecyclerView rv_time;
    private BaseQuickAdapter<AreaTime, BaseViewHolder> informationAreaTimeAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<AreaTime> mInformationAreaTimeReleaseBeans;

    public Linkagepup(Context context) {
        super(context);
        // Stored before init runs, because the time adapter and both wheel adapters are built from
        // this field.
        this.context = context;
        init(context);
        setPopupWindow();
        // Wheel listeners are added only after init, so the setCurrentItem calls made there never
        // reach onChanged. That is why init calls updateCities and updateAreas itself.
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnSucceed.setOnClickListener(this);
        mLLPopArea.setOnClickListener(this);
        mLLPopDemandType.setOnClickListener(this);
        mLLPopPushTime.setOnClickListener(this);
    }

    /**
     * @function:初始化
     */
    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_address, null);
        mViewProvince = (WheelView) mPopView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mPopView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mPopView.findViewById(R.id.id_district);
        mBtnSucceed = (Button) mPopView.findViewById(R.id.btn_succeed);
        mRl_time = (RelativeLayout) mPopView.findViewById(R.id.rl_time);
        mLLarea = (LinearLayout) mPopView.findViewById(R.id.ll_area);
        mLLPopArea = (LinearLayout) mPopView.findViewById(R.id.ll_pop_area);
        mLLPopDemandType = (LinearLayout) mPopView.findViewById(R.id.ll_pop_demand_type);
        mLLPopPushTime = (LinearLayout) mPopView.findViewById(R.id.ll_pop_push_time);
        // This list and rv_time must both be set before getRecvclerAdapter runs, because that call
        // binds the list to rv_time.
        mInformationAreaTimeReleaseBeans = Constant.getAreaTime();
        rv_time = (RecyclerView) mPopView.findViewById(R.id.rv_time);

        // 时间
        getRecvclerAdapter();

        // 地址
        mAreaDatas = new AreaDatas();
        mAreaDatas.initProvinceDatas(context);
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mAreaDatas.mProvinceDatas));
        // 设置可见条目数量；
        mViewProvince.setVisibleItems(7);
        // The province index is set before updateCities reads it, so the city wheel is filled for
        // this province.
        mViewProvince.setCurrentItem(4);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        // updateCities has just reset the city wheel to 0. This line moves it, and the next
        // updateAreas refills the districts for the city now at that index.
        mViewCity.setCurrentItem(13);
        updateAreas();
    }


    /**
     * @function:时间的adapter
     */
    public void getRecvclerAdapter() {
        // Sets up a fixed-size vertical list with nested scrolling off, then binds an adapter that
        // writes each AreaTime name into tv_time_name.
        rv_time.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(context);
        rv_time.setLayoutManager(mLinearLayoutManager);
        rv_time.setNestedScrollingEnabled(false);
        informationAreaTimeAdapter = new BaseQuickAdapter<AreaTime, BaseViewHolder>(R.layout.item_linkage_pup_time, mInformationAreaTimeReleaseBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AreaTime item) {
                helper.setText(R.id.tv_time_name, item.name);
            }
        };
        rv_time.setAdapter(informationAreaTimeAdapter);
    }

    /**
     * Takes the city name from the city wheel's index within the current province's cities, then
     * refills the district wheel for that city. With no cities the name becomes an empty string,
     * and with no districts the wheel shows one empty entry, so it never gets an empty array. The
     * current district name is set only in onChanged, never here.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        String[] cities = mAreaDatas.mCitisDatasMap.get(mAreaDatas.mCurrentProviceName);
        mAreaDatas.mCurrentCityName = cities == null ? "" : cities[pCurrent];
        String[] areas = mAreaDatas.mDistrictDatasMap.get(mAreaDatas.mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        mViewDistrict.setCurrentItem(0);
    }


    /**
     * Stores the province at the wheel's index as current and fills the city wheel, using one
     * empty entry when the province has no cities. It then resets that wheel to 0 and calls
     * updateAreas, so a province change always reaches the district wheel. The index must lie
     * inside mProvinceDatas, because the log call reads it directly.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        Log.d("pCurrent", mAreaDatas.mProvinceDatas[pCurrent]);
        mAreaDatas.mCurrentProviceName = mAreaDatas.mProvinceDatas[pCurrent];
        String[] cities = mAreaDatas.mCitisDatasMap.get(mAreaDatas.mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * @function:配置popupwindow
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // 触摸内容区域即关闭popupwindow
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch that reaches the root view itself dismisses the popup and is
                // consumed; touches that child views consume never get here.
                dismiss();
                return true;
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Wheels are told apart by identity. Only a district change records the district name and
        // the zip code looked up by that name.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            String[] areas = mAreaDatas.mDistrictDatasMap.get(mAreaDatas.mCurrentCityName);
            // With no district array the name becomes an empty string; otherwise newValue indexes
            // the array directly.
            mAreaDatas.mCurrentDistrictName = areas == null ? "" : areas[newValue];
            mAreaDatas.mCurrentZipCode = mAreaDatas.mZipcodeDatasMap
                    .get(mAreaDatas.mCurrentDistrictName);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public String showSelectedResult() {

        // Joins the four current values with commas. A null zip code appears as the text null
        // through string concatenation.
        return "当前选中:" + mAreaDatas.mCurrentProviceName + "," + mAreaDatas.mCurrentCityName
                + "," + mAreaDatas.mCurrentDistrictName + "," + mAreaDatas.mCurrentZipCode;
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.setOnItemClick(view);
        }
    }

    /**
     * Type 1 toggles the area panel and type 3 toggles the time panel. If the requested panel is
     * already visible the popup is dismissed; otherwise that panel is shown and the other is
     * hidden. Type 2 or any other value changes nothing. For example, showType(3) while the area
     * panel shows hides it, shows the time list and keeps the popup open.
     */
    public void showType(int type) {
        switch (type) {
            case 1://
                if (mLLarea.getVisibility() == View.VISIBLE) {
                    dismiss();
                } else {
                    mLLarea.setVisibility(View.VISIBLE);
                    mRl_time.setVisibility(View.GONE);
                }
                break;
            case 2://
                break;
            case 3://
                if (mRl_time.getVisibility() == View.VISIBLE) {
                    dismiss();
                } else {
                    mLLarea.setVisibility(View.GONE);
                    mRl_time.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * popupWindow中的控件点击事件需要在外部调用，需要监听器
     */
    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
