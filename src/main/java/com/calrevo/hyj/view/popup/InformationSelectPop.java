/*
 * Builds a full-width popup whose content switches between a three-level province, city and
 * district picker and a time list, with showType choosing which one is visible. The constructor
 * loads the province list and then inflates the layout, and initAreaUI binds one adapter per
 * level. Tapping a province swaps in its cities and marks the first one; tapping a city swaps in
 * its districts the same way. Three index fields remember which row of each current list carries
 * the ischeck mark. Clicks on the confirm button and the three header layouts go to an
 * OnItemClickListener, and any touch that reaches the root view dismisses the popup.
 */
package com.calrevo.hyj.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.calrevo.hyj.utils.xml.model.CityModel;
import com.calrevo.hyj.utils.xml.model.DistrictModel;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;
import com.calrevo.hyj.view.widget.AreaDatas;

import java.util.ArrayList;
import java.util.List;

public class InformationSelectPop extends PopupWindow implements View.OnClickListener {
    private View mPopView;
    private Button mBtnSucceed;

    private LinearLayout mLLarea;
    private RecyclerView rv_time;
    private RelativeLayout mRl_time;
    private LinearLayout mLLPopArea;
    private LinearLayout mLLPopDemandType;
    private LinearLayout mLLPopPushTime;
    private RecyclerView mViewProvince;
    private RecyclerView mViewCity;
    private RecyclerView mViewDistrict;
    /**
     * Source of the names and code that showSelectedResult reports, kept apart from the list
     * selection indices.
     */
    private AreaDatas mAreaDatas;
    private Context context;
    /**
     * Reassigned for each RecyclerView; after init it holds the manager of rv_time, the last one
     * created.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<AreaTime, BaseViewHolder> informationAreaTimeAdapter;
    private List<AreaTime> mInformationAreaTimeReleaseBeans;
    private List<ProvinceModel> mProvinceModel = new ArrayList<>();
    private BaseQuickAdapter<ProvinceModel, BaseViewHolder> informationProvinceAdapter;
    /**
     * Current city list of the selected province; the city click handler indexes it with mCity.
     */
    private List<CityModel> mCityMode = new ArrayList<>();
    /**
     * Current district list of the selected city; the district click handler indexes it with
     * mDistr.
     */
    private List<DistrictModel> mDistrictModel = new ArrayList<>();
    private BaseQuickAdapter<CityModel, BaseViewHolder> informationCityModelAdapter;
    private BaseQuickAdapter<DistrictModel, BaseViewHolder> informationDistrictModelAdapter;

    public InformationSelectPop(Context context) {
        super(context);
        this.context = context;
        // Replaced before init, so the province adapter built in initAreaUI wraps this loaded list
        // rather than the empty initial one.
        mProvinceModel = Constant.initProvinceDatas(context);
        init(context);
        // setPopupWindow and the listener calls use views that init inflates and looks up, so they
        // must come after it.
        setPopupWindow();
        mBtnSucceed.setOnClickListener(this);
        mLLPopArea.setOnClickListener(this);
        mLLPopDemandType.setOnClickListener(this);
        mLLPopPushTime.setOnClickListener(this);
    }

    private void init(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mPopView = inflater.inflate(R.layout.pop_address, null);
        mViewProvince = (RecyclerView) mPopView.findViewById(R.id.id_province);
        mViewCity = (RecyclerView) mPopView.findViewById(R.id.id_city);
        mViewDistrict = (RecyclerView) mPopView.findViewById(R.id.id_district);
        mBtnSucceed = (Button) mPopView.findViewById(R.id.btn_succeed);
        mRl_time = (RelativeLayout) mPopView.findViewById(R.id.rl_time);
        mLLarea = (LinearLayout) mPopView.findViewById(R.id.ll_area);

        mLLPopArea = (LinearLayout) mPopView.findViewById(R.id.ll_pop_area);
        mLLPopDemandType = (LinearLayout) mPopView
                .findViewById(R.id.ll_pop_demand_type);
        mLLPopPushTime = (LinearLayout) mPopView
                .findViewById(R.id.ll_pop_push_time);
        // Loaded before getRecvclerAdapter, which binds this list to the time adapter.
        mInformationAreaTimeReleaseBeans = Constant.getAreaTime();
        rv_time = (RecyclerView) mPopView.findViewById(R.id.rv_time);


        initAreaUI();

        getRecvclerAdapter();

        // AreaDatas loads its own province data, independent of mProvinceModel, and only
        // showSelectedResult reads it.
        mAreaDatas = new AreaDatas();
        mAreaDatas.initProvinceDatas(mContext);
        updateCities();
        updateAreas();
    }

    /**
     * 初始化省市区Recyclerview
     */
    private void initAreaUI() {
        mViewProvince.setHasFixedSize(true);
        mViewProvince.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        informationProvinceAdapter = new BaseQuickAdapter<ProvinceModel, BaseViewHolder>(R.layout.item_pcd, mProvinceModel) {
            @Override
            protected void convert(BaseViewHolder helper, final ProvinceModel item) {
                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.setTextColor(R.id.tv_name, Color.BLUE);
                } else {
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the previous province's mark first; -1 means nothing has been
                        // selected yet.
                        if (mProvince != -1) {
                            mProvinceModel.get(mProvince).ischeck = false;
                            informationProvinceAdapter.notifyItemChanged(mProvince);
                        }
                        mProvince = helper.getPosition();
                        item.ischeck = true;
                        informationProvinceAdapter.notifyItemChanged(mProvince);
                        // The city list is replaced by the province's own list object, so ischeck
                        // flags set on those cities stay on them if the province is selected
                        // again.
                        mCityMode = item.getCityList();
                        if (mCityMode != null) {
                            // The first city is marked and becomes mCity, so the next city tap
                            // clears its mark.
                            mCityMode.get(0).ischeck = true;
                            mCity = 0;
                        }
                        informationCityModelAdapter.getDataSetChanged(mCityMode);
                        // Any districts from an earlier city are replaced by an empty list and
                        // mDistr is reset to -1, so no district stays shown under the new
                        // province.
                        if (mDistrictModel != null && mDistrictModel.size() > 0) {
                            mDistr = -1;
                            mDistrictModel = new ArrayList<>();
                            informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                        }
                    }
                });
            }
        };
        mViewProvince.setAdapter(informationProvinceAdapter);

        mViewCity.setHasFixedSize(true);
        mViewCity.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        informationCityModelAdapter = new BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_pcd, mCityMode) {
            @Override
            protected void convert(BaseViewHolder helper, final CityModel item) {
                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.setTextColor(R.id.tv_name, Color.BLUE);
                } else {
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mCity != -1) {
                            mCityMode.get(mCity).ischeck = false;
                            informationCityModelAdapter.notifyItemChanged(mCity);
                        }
                        // mCity now indexes the current mCityMode; after a province tap, tapping
                        // the third row clears row 0 and sets mCity to 2.
                        mCity = helper.getPosition();
                        item.ischeck = true;
                        informationCityModelAdapter.notifyItemChanged(mCity);
                        // The tapped city's districts replace the district list and the first one
                        // is marked, as in the province-to-city step.
                        mDistrictModel = item.getDistrictList();
                        if (mDistrictModel != null) {
                            mDistrictModel.get(0).ischeck = true;
                            mDistr = 0;
                        }
                        informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                    }
                });
            }
        };
        mViewCity.setAdapter(informationCityModelAdapter);

        mViewDistrict.setHasFixedSize(true);
        mViewDistrict.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        informationDistrictModelAdapter = new BaseQuickAdapter<DistrictModel, BaseViewHolder>(R.layout.item_pcd, mDistrictModel) {
            @Override
            protected void convert(BaseViewHolder helper, final DistrictModel item) {
                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.setTextColor(R.id.tv_name, Color.BLUE);
                } else {
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // District taps only move the mark, because no further list depends on
                        // them.
                        if (mDistr != -1) {
                            mDistrictModel.get(mDistr).ischeck = false;
                            informationDistrictModelAdapter.notifyItemChanged(mDistr);
                        }
                        mDistr = helper.getPosition();
                        item.ischeck = true;
                        informationDistrictModelAdapter.notifyItemChanged(mDistr);

                    }
                });
            }
        };
        mViewDistrict.setAdapter(informationDistrictModelAdapter);
    }

    /**
     * 加载时间数据 // 将列表时间选择数据给绑定到adapter
     */
    public void getRecvclerAdapter() {
        rv_time.setHasFixedSize(true);
        rv_time.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // With nested scrolling off, this list does not pass its scroll deltas on to a scrolling
        // parent.
        rv_time.setNestedScrollingEnabled(false);

        informationAreaTimeAdapter = new BaseQuickAdapter<AreaTime, BaseViewHolder>(R.layout.item_linkage_pup_time, mInformationAreaTimeReleaseBeans) {

            @Override
            protected void convert(BaseViewHolder holder, AreaTime item) {
                // Each time row shows only its AreaTime name, and no click handler is set on the
                // rows here.
                holder.setText(R.id.tv_time_name, item.name);
            }
        };
        rv_time.setAdapter(informationAreaTimeAdapter);
    }
    private void updateCities() {
    }

    private void updateAreas() {
    }

    /**
     * 初始化popupwindow
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));// 设置背景颜色
        // 触摸弹出布局任意位置即关闭弹窗
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event that reaches the root view, including the first press, dismisses
                // the popup and is consumed; touches that a child consumes, such as a tap on a
                // list row with a click handler or on a button, do not arrive here.
                dismiss();
                return true;
            }
        });

    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    private OnItemClickListener mListener;

    /**
     * One listener receives the clicks from the confirm button and from all three header layouts.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 显示菜单选择内容
     */
    public String showSelectedResult() {
        // Reads the current names and zip code held by mAreaDatas; taps in this class's three
        // lists do not change them.
        return "当前选中:" + mAreaDatas.mCurrentProviceName + ","
                + mAreaDatas.mCurrentCityName + ","
                + mAreaDatas.mCurrentDistrictName + ","
                + mAreaDatas.mCurrentZipCode;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the clicks do nothing; the popup is not dismissed here, so the caller
        // decides what to do and tells the views apart by v's id.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }

    //分类业务控制
    public int type;
    //省市区选择控制变量
    private int mProvince = -1;
    /**
     * -1 means no row is marked; each of these is an index into the current list at its level.
     */
    private int mCity = -1 ;
    private int mDistr = -1 ;
    //类型控制显示
    public void showType(int type) {
        // Types 1 and 3 act as toggles: asking for the panel that is already visible dismisses the
        // popup instead of changing the content.
        switch (type) {
            /**
             * 地区选择
             */
            case 1:
                if (mLLarea.getVisibility() == View.VISIBLE) {
                    dismiss();
                    return;
                } else {
                    // Showing one panel hides the other, so only the area picker or the time list
                    // is visible at a time.
                    mLLarea.setVisibility(View.VISIBLE);
                    mRl_time.setVisibility(View.GONE);
                }
                break;
            // Type 2 changes nothing, and values other than 1, 2 and 3 also leave the popup as it
            // is.
            case 2:
                break;
            /**
             * 时间选择
             */
            case 3:
                if (mRl_time.getVisibility() == View.VISIBLE) {
                    dismiss();
                    return;
                } else {
                    mLLarea.setVisibility(View.GONE);
                    mRl_time.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
}
