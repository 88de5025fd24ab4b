/*
 * A popup that offers three filter panels, each opened from its own header tab: region (province,
 * city and district lists), demand type (a type list and its detail list), and publish time. Row
 * taps record a pending choice in two places: an index field and the `ischeck`/`isCheck` flag on
 * the shared model item, which each adapter reads to colour its rows. The area and type panels
 * report only when their confirm button is pressed, while a time row reports as soon as it is
 * tapped; results go to the registered `NewNativeHomePup` and to the tab label. A confirmed area
 * is kept in separate flag fields, and `scrollPositionProvince` restores it each time the area
 * panel is reopened.
 */
package com.calrevo.hyj.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.module.accont.bean.Areabean;
import com.calrevo.hyj.module.information.bean.AreaTime;
import com.calrevo.hyj.module.information.bean.InformationMenu;
import com.calrevo.hyj.module.information.bean.InformationMenuDetails;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.xml.model.CityModel;
import com.calrevo.hyj.utils.xml.model.DistrictModel;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;
import com.calrevo.hyj.view.widget.AreaDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单
 */
public class InformationSelectMenuPup extends PopupWindow implements View.OnClickListener {

    /**
     * 选中的类型id
     */
    public int type;
    /**
     * Text for the type tab label, built by the `btn_type` handler as either the type name alone
     * or "type/detail".
     */
    private String demand;
    private Context context;
    private View mPopView;
    /**
     * 地址容器，菜单容器
     */
    private RelativeLayout mAddress, mTypeMenu;

    /**
     * Reassigned each time a RecyclerView is set up, so every list gets its own manager, and the
     * field ends up holding only the last one created (the time list's).
     */
    private LinearLayoutManager mLinearLayoutManager;

    private RecyclerView mViewProvince;
    private RecyclerView mViewCity;
    private RecyclerView mViewDistrict;
    private TextView mBtnSucceed;
    private TextView mBtnType;

    private BaseQuickAdapter<ProvinceModel, BaseViewHolder> informationProvinceAdapter;
    private BaseQuickAdapter<CityModel, BaseViewHolder> informationCityModelAdapter;
    private BaseQuickAdapter<DistrictModel, BaseViewHolder> informationDistrictModelAdapter;
    private BaseQuickAdapter<InformationMenu, BaseViewHolder> mInformationMenuDialogAdapter;
    private BaseQuickAdapter<AreaTime, BaseViewHolder> informationAreaTimeAdapter;


    private RelativeLayout mRl_time;


    /**
     * Pending selections as row positions, where -1 means nothing is picked; these change on every
     * row tap and become results only when a confirm button is handled.
     */
    private int mMenu = -1;
    private int mDetails = -1;
    private int childType = 0;
    private int timeLimit = 0;//发布时间
    private int mProvince = -1;
    private int mCity = -1;
    private int mDistr = -1;

    /**
     * Confirmed area positions, copied from the pending ones by `btn_succeed` and read by
     * `scrollPositionProvince` to restore the lists when the area panel is reopened.
     */
    private int mProvinceFlag = -1;
    private int mCityFlag = -1;
    private int mDistrFlag = -1;
    /**
     * Position of the last tapped time row; it starts at 0, so the first row is checked until
     * another is chosen.
     */
    private int publishTimeflag = 0;

    /**
     * Replaced in the constructor by `Constant.initProvinceDatas`, before `init` hands this list
     * to the province adapter.
     */
    private List<ProvinceModel> mProvinceModel = new ArrayList<>();
    /**
     * Lists currently shown by the city and district adapters; they are repointed to the chosen
     * province's and city's own model lists, so flags written through them land on the shared
     * models.
     */
    private List<CityModel> mCityMode = new ArrayList<>();
    private List<DistrictModel> mDistrictModel = new ArrayList<>();


    private AreaDatas mAreaDatas;
    private ImageView mIvSelectArea, mIvSelectPushTime, mIvSelectDemandType;

    private RecyclerView mIdType, mIdDetails, rv_time;

    private List<InformationMenu> mInformationMenu = new ArrayList<>();
    /**
     * Null until a type row is tapped, and then the `menuDetails` list of that type.
     */
    private List<InformationMenuDetails> mMenuDetails;
    private OnItemClickListener mListener;
    private BaseQuickAdapter<InformationMenuDetails, BaseViewHolder> mMenuDetailsAdapterDialog;
    /**
     * Time options from `Constant.getAreaTime`; the same list is both the adapter data and the
     * store of the check flags.
     */
    private List<AreaTime> mInformationAreaTimeReleaseBeans;

    private RelativeLayout mLLPopArea;
    private RelativeLayout mLLPopPushTime;
    private RelativeLayout mLLPopDemandType;

    private TextView mTvSelectArea;
    private TextView mTvSelectPushTime;
    private TextView mTvSelectDemandType;

    /**
     * Receiver of the area, type and time results; `ResultType` and `ResultTime` are sent only
     * when it is non-null.
     */
    private NewNativeHomePup newNativeHomePup;

    public void setNewNativeHomePup(NewNativeHomePup newNativeHomePup) {
        this.newNativeHomePup = newNativeHomePup;
    }

    /**
     * Clearing the receiver stops the type and time results from being delivered.
     */
    public void removeNewNativeHomePup() {
        this.newNativeHomePup = null;
    }

    /**
     * Order matters: the province data must be loaded before `init` builds the province adapter on
     * it, and `setPopupWindow` needs the view that `init` inflates.
     */
    public InformationSelectMenuPup(Context context) {
        super(context);
        this.context = context;
        this.mProvinceModel = Constant.initProvinceDatas(context);
        init(context);
        setPopupWindow();
    }

    /**
     * Inflates the layout, looks up every view, then wires listeners and adapters, which depend on
     * those view references and on the lists prepared here.
     */
    private void init(Context _t) {

        mPopView = LayoutInflater.from(_t).inflate(R.layout.pop_address, null);
        // Must run before `initAreaUI`, which builds the type adapter on `mInformationMenu`.
        initMenuData();//菜单数据
        mViewProvince = (RecyclerView) mPopView.findViewById(R.id.id_province);
        mViewCity = (RecyclerView) mPopView.findViewById(R.id.id_city);
        mViewDistrict = (RecyclerView) mPopView.findViewById(R.id.id_district);
        mBtnSucceed = (TextView) mPopView.findViewById(R.id.btn_succeed);
        mIdType = (RecyclerView) mPopView.findViewById(R.id.id_type);
        mIdDetails = (RecyclerView) mPopView.findViewById(R.id.id_details);
        mBtnType = (TextView) mPopView.findViewById(R.id.btn_type);
        mRl_time = (RelativeLayout) mPopView.findViewById(R.id.rl_time);
        mAddress = (RelativeLayout) mPopView.findViewById(R.id.ll_area_address);
        mTypeMenu = (RelativeLayout) mPopView.findViewById(R.id.ll_type_munu);

        mLLPopArea = (RelativeLayout) mPopView.findViewById(R.id.ll_pop_area);
        mLLPopDemandType = (RelativeLayout) mPopView.findViewById(R.id.ll_pop_demand_type);
        mLLPopPushTime = (RelativeLayout) mPopView.findViewById(R.id.ll_pop_push_time);

        mTvSelectArea = (TextView) mPopView.findViewById(R.id.tv_select_area);
        mTvSelectDemandType = (TextView) mPopView.findViewById(R.id.tv_select_demand_type);
        mTvSelectPushTime = (TextView) mPopView.findViewById(R.id.tv_select_push_time);


        mIvSelectArea = (ImageView) mPopView.findViewById(R.id.iv_select_area);
        mIvSelectPushTime = (ImageView) mPopView.findViewById(R.id.iv_select_push_time);
        mIvSelectDemandType = (ImageView) mPopView.findViewById(R.id.iv_select_demand_type);

        // Assigned before `getRecvclerAdapter` below, which passes this list to the time adapter.
        mInformationAreaTimeReleaseBeans = Constant.getAreaTime();//信息发布有效时间
        rv_time = (RecyclerView) mPopView.findViewById(R.id.rv_time);

        onclicked();
        initAreaUI();
        getRecvclerAdapter();

        mAreaDatas = new AreaDatas();
        mAreaDatas.initProvinceDatas(_t);
    }

    /**
     * 初始化菜单数据，每个类型前加"全部"
     */
    private void initMenuData() {

        // The result is the list from `Constant.getInformationMenu` with a "全部" type (typeid 0) at
        // position 0, and each type's own detail list with a "全部" detail (id 0) inserted at its
        // head. Given [A(d1, d2), B(null)], the result is [全部, A, B] with details 全部→[全部], A→[全部,
        // d1, d2] and B→[全部].
        List<InformationMenu> informationMenu = Constant.getInformationMenu();

        mInformationMenu = new ArrayList<>();

        InformationMenu menu = new InformationMenu();
        menu.typeid = 0;
        menu.type = "全部";

        mInformationMenu.add(menu);
        mInformationMenu.addAll(informationMenu);

        // Every type, the added "全部" one included, ends up with at least one detail, which the
        // type row click in `initAreaUI` relies on when it preselects detail 0.
        for (InformationMenu menu1 : mInformationMenu) {

            InformationMenuDetails details = new InformationMenuDetails();
            details.id = 0;
            details.ischeck = false;
            details.name = "全部";

            // An existing list is changed in place, so the objects returned by
            // `Constant.getInformationMenu` gain the extra entry.
            if (menu1.menuDetails != null) {
                menu1.menuDetails.add(0, details);
            } else {
                menu1.menuDetails = new ArrayList<>();
                menu1.menuDetails.add(details);
            }
        }
    }

    private void onclicked() {

        // One listener serves the three tabs and the two confirm buttons and dispatches on the
        // view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Tab codes are shared by `shouAddress` and `isCheckColor`: 1 is area, 2 is
                    // demand type and 3 is publish time.
                    case R.id.ll_pop_area://地址选择
                        shouAddress(1);
                        isCheckColor(1);
                        break;
                    case R.id.ll_pop_push_time://推送时间

                        shouAddress(3);
                        isCheckColor(3);

                        break;
                    case R.id.ll_pop_demand_type://需求方式

                        shouAddress(2);
                        isCheckColor(2);
                        break;
                    // Builds an `Areabean` from the pending indices, in which `addressName` ends
                    // as the most specific name that is not "全部". With province P, city C and
                    // district D the result is "D"; with province P and city "全部" it is "P", and
                    // cityName becomes "".
                    case R.id.btn_succeed:
                        Areabean areabean = new Areabean();
                        if (mProvince != -1) {
                            ProvinceModel provinceModel = mProvinceModel.get(mProvince);
                            areabean.provinceName = provinceModel.getName();
                            // `provinceId` is the row position in the province list, not an id
                            // read from the model.
                            areabean.provinceId = mProvince;
                            areabean.addressName = provinceModel.getName();
                            // From this point on the pending province counts as confirmed, so
                            // reopening the panel restores it.
                            mProvinceFlag = mProvince;

                            if (mCity != -1) {

                                CityModel cityModel = provinceModel.getCityList().get(mCity);

                                areabean.cityName = cityModel.getName();
                                // A "全部" city stands for the whole province, so its name is
                                // blanked and `addressName` stays the province name.
                                if (!"全部".equals(areabean.cityName)) {

                                    areabean.addressName = areabean.cityName;
                                } else {

                                    areabean.cityName = "";
                                }
                                mCityFlag = mCity;

                                // Reads a district only when `mDistr` falls inside this city's own
                                // district list; otherwise the district is reported blank and its
                                // confirmed flag is cleared.
                                if (mDistr != -1 && cityModel.getDistrictList() != null && mDistr < cityModel.getDistrictList().size()) {

                                    areabean.districtName = cityModel.getDistrictList().get(mDistr).getName();
                                    mDistrFlag = mDistr;

                                    if (!"全部".equals(areabean.districtName)) {

                                        areabean.addressName = areabean.districtName;
                                    } else {

                                        areabean.districtName = "";
                                    }
                                } else {//未选择区
                                    areabean.districtName = "";
                                    mDistrFlag = -1;
                                }
                            } else {//未选择市、区
                                areabean.cityName = "";
                                mCityFlag = -1;
                            }
                            // The tab label changes only when a name was resolved; an empty name
                            // leaves the previous label in place.
                            if (!StringUtil.isEmpty(areabean.addressName)) {
                                mTvSelectArea.setText(areabean.addressName);
                            }
                            newNativeHomePup.ResultArea(areabean);

                        } else {//未选择省市区
                            // With no province chosen, nothing is reported and the confirmed area
                            // is cleared, but the popup still closes.
                            mProvinceFlag = -1;
                        }

                        dismiss();

                        break;
                    // Position 0 is the added "全部" type, so `mMenu` of -1 or 0 both report type 0,
                    // childType 0 and the label "全部". With `mMenu`=2 and `mDetails`=1, the result
                    // is that type's typeid, the detail's id, and the label "TypeName/DetailName".
                    case R.id.btn_type:
                        dismiss();
                        if (mMenu > 0) {
                            InformationMenu informationMenu = mInformationMenu.get(mMenu);
                            type = informationMenu.typeid;
                            demand = informationMenu.type;
                            // `mDetails` of 0 is the added "全部" detail, so it reports childType 0
                            // and leaves the label as the type name alone.
                            if (mDetails > 0) {
                                InformationMenuDetails informationMenuDetails = informationMenu.menuDetails.get(mDetails);
                                childType = informationMenuDetails.id;
                                demand = demand + "/" + informationMenuDetails.name;
                            } else {
                                childType = 0;
                            }
                        } else {
                            type = 0;
                            childType = 0;
                            demand = mInformationMenu.get(0).type;
                        }
                        // The label is set after `dismiss`; that has no effect on it, because the
                        // tab views are part of this popup's content view.
                        mTvSelectDemandType.setText(demand);
                        if (newNativeHomePup != null) newNativeHomePup.ResultType(type, childType, demand);

                        break;
                }
            }
        };

        mLLPopArea.setOnClickListener(onClickListener);
        mLLPopDemandType.setOnClickListener(onClickListener);
        mLLPopPushTime.setOnClickListener(onClickListener);
        mBtnSucceed.setOnClickListener(onClickListener);
        mBtnType.setOnClickListener(onClickListener);
    }

    /**
     * Builds the five list adapters. Each row's click handler unmarks the previous pending row,
     * records the new position, marks the item, and calls `notifyItemChanged` on both positions,
     * so that `convert` redraws them with the highlight colours.
     */
    private void initAreaUI() {

        mViewProvince.setHasFixedSize(true);
        mViewProvince.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // The province and type rows also change their background, while city, district and detail
        // rows change only their text colour.
        mViewProvince.setAdapter(informationProvinceAdapter = new BaseQuickAdapter<ProvinceModel, BaseViewHolder>(R.layout.item_pcd_qj, mProvinceModel) {

            @Override
            protected void convert(final BaseViewHolder helper, final ProvinceModel item) {

                helper.setText(R.id.tv_name, item.getName());

                if (item.ischeck) {
                    helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.area_Province));
                    helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.area_text));
                } else {
                    helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The old row is unmarked first, so at most one province carries
                            // `ischeck` at a time.
                            if (mProvince != -1) {//还原上次选择的省
                                mProvinceModel.get(mProvince).ischeck = false;
                                informationProvinceAdapter.notifyItemChanged(mProvince);
                            }

                            // Tapping the province that is already pending does not reload the
                            // city and district lists.
                            if (mProvince != helper.getLayoutPosition()) {//点击的不是选中的省

                                mProvince = helper.getLayoutPosition();
                                item.ischeck = true;//保存选择的省
                                informationProvinceAdapter.notifyItemChanged(mProvince);//刷新选中状态

                                // City rows come straight from the province model, so their flags
                                // are cleared before the first city is marked as the default
                                // pending choice.
                                mCityMode = item.getCityList();//动态获取省的数据
                                if (mCityMode != null && mCityMode.size() > 0) {
                                    updateCityChecked(mCityMode);//移除市的选择状态
                                    mCity = 0;
                                    mCityMode.get(0).ischeck = true;//默认显示第一个市
                                    informationCityModelAdapter.getDataSetChanged(mCityMode);
                                }

                                // The district list belonged to a city of the previous province,
                                // so it is replaced with an empty list and `mDistr` is reset,
                                // which keeps `btn_succeed` from reading a district.
                                if (mDistrictModel != null && mDistrictModel.size() > 0) {//清空区
                                    mDistr = -1;
                                    mDistrictModel = new ArrayList<>();
                                    informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        // This initial scroll is overridden by `scrollPositionProvince` each time the area panel
        // opens.
        mViewProvince.scrollToPosition(5);

        mViewCity.setHasFixedSize(true);//市
        mViewCity.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // Built on the list held in `mCityMode` at this moment; each later province choice swaps
        // the contents in through `getDataSetChanged`.
        mViewCity.setAdapter(informationCityModelAdapter = new BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_pcd, mCityMode) {
            @Override
            protected void convert(final BaseViewHolder helper, final CityModel item) {

                helper.setText(R.id.tv_name, item.getName());

                if (item.ischeck) {

                    helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.area_text));
                } else {

                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (mCity != -1) {//取消选择市
                                mCityMode.get(mCity).ischeck = false;
                                informationCityModelAdapter.notifyItemChanged(mCity);
                            }
                            // Unlike a province tap, tapping the current city again still runs the
                            // steps below and resets the districts to the first one.
                            mCity = helper.getLayoutPosition();
                            item.ischeck = true;//记录选择的市
                            informationCityModelAdapter.notifyItemChanged(mCity);//更新选中状态

                            mDistrictModel = item.getDistrictList();//动态获取区的数据
                            // A city without districts returns here, and neither `mDistr` nor the
                            // district adapter is changed.
                            if (mDistrictModel == null || mDistrictModel.size() <= 0) return;
                            updateDistrChecked(mDistrictModel);
                            mDistr = 0;//默认第一个区的数据集
                            mDistrictModel.get(0).ischeck = true;
                            informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });//市

        mViewDistrict.setHasFixedSize(true);//区
        mViewDistrict.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // Starts with an empty list; districts appear only after a city tap or after `scroll`
        // restores one.
        mViewDistrict.setAdapter(informationDistrictModelAdapter = new BaseQuickAdapter<DistrictModel, BaseViewHolder>(R.layout.item_pcd, mDistrictModel) {
            @Override
            protected void convert(final BaseViewHolder helper, final DistrictModel item) {

                helper.setText(R.id.tv_name, item.getName());

                if (item.ischeck) {

                    helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.area_text));
                } else {

                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (mDistr != -1) {//取消上次选择的区
                                mDistrictModel.get(mDistr).ischeck = false;
                                informationDistrictModelAdapter.notifyItemChanged(mDistr);
                            }
                            mDistr = helper.getLayoutPosition();
                            item.ischeck = true;
                            informationDistrictModelAdapter.notifyItemChanged(mDistr);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        mIdType.setHasFixedSize(true);//菜单
        mIdType.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // Shows `mInformationMenu` with the added "全部" type at position 0.
        mIdType.setAdapter(mInformationMenuDialogAdapter = new BaseQuickAdapter<InformationMenu, BaseViewHolder>(R.layout.item_pcd, mInformationMenu) {
            @Override
            protected void convert(final BaseViewHolder helper, final InformationMenu item) {

                helper.setText(R.id.tv_name, item.type);

                if (item.ischeck) {

                    helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.area_Province));
                    helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.area_text));
                } else {

                    helper.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (mMenu != -1) {//还原上次选择的类型
                                mInformationMenu.get(mMenu).ischeck = false;
                                mInformationMenuDialogAdapter.notifyItemChanged(mMenu);
                            }
                            // Tapping the current type again skips the detail reload below.
                            if (mMenu != helper.getLayoutPosition()) {//点击的不是选中的类型

                                item.ischeck = true;//保存选择的类型
                                mMenu = helper.getLayoutPosition();
                                mInformationMenuDialogAdapter.notifyItemChanged(helper.getLayoutPosition());

                                // The detail adapter is pointed at the type's own detail list, so
                                // flags set here persist on the models between openings.
                                mMenuDetails = item.menuDetails;//动态获取明细类型

                                // `initMenuData` gives every type at least its "全部" detail, so
                                // this branch normally runs and preselects detail 0.
                                if (mMenuDetails.size() > 0) {
                                    updateMenuDetailsChecked(mMenuDetails);
                                    mMenuDetails.get(0).ischeck = true;
                                    mDetails = 0;
                                    mMenuDetailsAdapterDialog.getDataSetChanged(mMenuDetails);//默认第一个明细
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        mIdDetails.setHasFixedSize(true);//明细适配器
        mIdDetails.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // `mMenuDetails` is still null when this adapter is created; rows appear only once a type
        // tap supplies a list.
        mIdDetails.setAdapter(mMenuDetailsAdapterDialog = new BaseQuickAdapter<InformationMenuDetails, BaseViewHolder>(R.layout.item_pcd, mMenuDetails) {
            @Override
            protected void convert(final BaseViewHolder helper, final InformationMenuDetails item) {
                try {

                    helper.setText(R.id.tv_name, item.name);

                    if (item.ischeck) {
                        helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.area_text));
                    } else {
                        helper.setTextColor(R.id.tv_name, Color.BLACK);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // `mDetails` indexes the current `mMenuDetails` list, which a type tap
                            // resets to 0.
                            if (mDetails != -1) {//取消上次选择的明细
                                mMenuDetails.get(mDetails).ischeck = false;
                                mMenuDetailsAdapterDialog.notifyItemChanged(mDetails);
                            }
                            mDetails = helper.getLayoutPosition();
                            item.ischeck = true;
                            mMenuDetailsAdapterDialog.notifyItemChanged(helper.getLayoutPosition());
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 推送时间选择
     */
    public void getRecvclerAdapter() {
        // Unlike the other panels, a time row commits the choice at once: the popup closes, the
        // position and id are stored, and the receiver is told.
        rv_time.setHasFixedSize(true);
        rv_time.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));
        // Nested scrolling is off, so this list does not act as a nested-scrolling child of its
        // parent.
        rv_time.setNestedScrollingEnabled(false);
        rv_time.setAdapter(informationAreaTimeAdapter = new BaseQuickAdapter<AreaTime, BaseViewHolder>(R.layout.item_linkage_pup_time, mInformationAreaTimeReleaseBeans) {
            @Override
            protected void convert(final BaseViewHolder helper, final AreaTime item) {

                helper.setText(R.id.tv_time_name, item.name);

                // The check marks are drawn from `isCheck` flags, which `shouAddress(3)` rebuilds
                // from `publishTimeflag` whenever the panel opens.
                if (item.isCheck) {
                    helper.setVisible(R.id.iv_checked, true);
                } else {

                    helper.setVisible(R.id.iv_checked, false);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // This position is what marks the row as checked the next time the time
                        // panel is opened.
                        publishTimeflag = helper.getLayoutPosition();
                        timeLimit = item.id;
                        mTvSelectPushTime.setText(item.name);
                        mTvSelectPushTime.setText(item.name);

                        if (newNativeHomePup != null) newNativeHomePup.ResultTime(item.id, item.name);
                    }
                });
            }
        });
    }


    /**********************
     * 地址两个以下ui选中状态
     *******************************/
    private void updateCityChecked(List<CityModel> mCityMode) {

        // Clears every city flag, so a following single assignment leaves exactly one city marked.
        for (int i = 0; i < mCityMode.size(); i++) {

            mCityMode.get(i).ischeck = false;
        }
    }

    private void updateDistrChecked(List<DistrictModel> mDistrictModel) {

        // Same reset for a district list, used before marking the default or restored district.
        for (int i = 0; i < mDistrictModel.size(); i++) {
            mDistrictModel.get(i).ischeck = false;
        }
    }


    /********************
     * 菜单
     **********************************/
    private void updateMenuDetailsChecked(List<InformationMenuDetails> mMenuDetails) {

        // Resets the detail flags of a type before detail 0 is marked, because the flags persist
        // on the shared detail models.
        for (int i = 0; i < mMenuDetails.size(); i++) {

            mMenuDetails.get(i).ischeck = false;
        }
    }


    /**********************
     * 推送时间
     **********************************/
    private void updatePublicshTimeChecked(List<AreaTime> mInformationReleaseBeans) {

        // Clears every time row, so that `shouAddress(3)` can then mark only the row at
        // `publishTimeflag`.
        for (AreaTime bean : mInformationReleaseBeans) {

            bean.isCheck = false;
        }
    }


    private void updateProvinceChecked(List<ProvinceModel> mProvinceModel) {

        // Clears every province before `scrollPositionProvince` marks the one to show.
        for (int i = 0; i < mProvinceModel.size(); i++) {
            mProvinceModel.get(i).ischeck = false;
        }
    }


    /**
     * Configures the window to span the full width, wrap its content in height, take focus, and
     * draw a translucent black background (alpha 0xb0).
     */
    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Touches on the root view that no child consumes close the popup; rows and buttons
        // consume their own taps through their click listeners.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    /**
     * 设置选中界面
     */
    public void isCheckColor(int i) {
        // Highlights one tab with the `area_text` colour and the `sq` icon and leaves the others
        // black with the `zk` icon. Code 4 un-highlights all three tabs, and any other value
        // changes nothing.
        switch (i) {
            case 1:
                mTvSelectArea.setTextColor(context.getResources().getColor(R.color.area_text));
                mTvSelectDemandType.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(context.getResources().getColor(R.color.black));

                mIvSelectArea.setImageResource(R.mipmap.sq);
                mIvSelectDemandType.setImageResource(R.mipmap.zk);
                mIvSelectPushTime.setImageResource(R.mipmap.zk);
                break;
            case 2:
                mTvSelectArea.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(context.getResources().getColor(R.color.area_text));
                mTvSelectPushTime.setTextColor(context.getResources().getColor(R.color.black));

                mIvSelectArea.setImageResource(R.mipmap.zk);
                mIvSelectDemandType.setImageResource(R.mipmap.sq);
                mIvSelectPushTime.setImageResource(R.mipmap.zk);
                break;
            case 3:
                mTvSelectArea.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(context.getResources().getColor(R.color.area_text));

                mIvSelectArea.setImageResource(R.mipmap.zk);
                mIvSelectDemandType.setImageResource(R.mipmap.zk);
                mIvSelectPushTime.setImageResource(R.mipmap.sq);
                break;

            case 4://默认黑色
                mTvSelectArea.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(context.getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(context.getResources().getColor(R.color.black));

                mIvSelectArea.setImageResource(R.mipmap.zk);
                mIvSelectDemandType.setImageResource(R.mipmap.zk);
                mIvSelectPushTime.setImageResource(R.mipmap.zk);
                break;
        }
    }

    public void shouAddress(int iv) {

        // Works as a toggle: if the panel for this code is already visible, every panel is hidden;
        // otherwise only that panel is shown and its list is refreshed.
        switch (iv) {
            case 1:
                if (mAddress.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.VISIBLE);
                    mRl_time.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.GONE);
                    informationProvinceAdapter.getDataSetChanged(mProvinceModel);
                    // Restores the confirmed province, city and district, or the default ones,
                    // every time the area panel is shown.
                    scrollPositionProvince();
                }
                break;
            case 2:
                if (mTypeMenu.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.GONE);
                    mRl_time.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.VISIBLE);
                    mInformationMenuDialogAdapter.getDataSetChanged(mInformationMenu);
                }
                break;
            case 3:
                if (mRl_time.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.GONE);
                    mRl_time.setVisibility(View.VISIBLE);
                    informationAreaTimeAdapter.getDataSetChanged(mInformationAreaTimeReleaseBeans);

                    // Rebuilds the check marks from `publishTimeflag`, so the list must not be
                    // empty.
                    updatePublicshTimeChecked(mInformationAreaTimeReleaseBeans);
                    mInformationAreaTimeReleaseBeans.get(publishTimeflag).isCheck = true;
                }
                break;

        }
    }

    /**
     * 滚动到指定的省
     */
    private void scrollPositionProvince() {

        // Rebuilds the province checks from the saved flags. mProvinceFlag >= 0 restores the saved
        // province, city and district; otherwise a fixed default is picked.
        updateProvinceChecked(mProvinceModel);

        // With no confirmed province, positions 4 and 14 are preselected, so the province list
        // needs at least 5 entries and province 4 at least 15 cities. Districts are left unmarked,
        // because `scroll` skips district index 0.
        if (mProvinceFlag >= 0) {
            mProvinceModel.get(mProvinceFlag).ischeck = true;
            mViewProvince.scrollToPosition(mProvinceFlag);
            mProvinceModel.get(mProvinceFlag).ischeck = true;

            scroll(mProvinceFlag, mCityFlag, mDistrFlag);
        } else {//默认位置

            mProvince = 4;
            mViewProvince.scrollToPosition(4);
            mProvinceModel.get(4).ischeck = true;
            scroll(4, 14, 0);
            mProvince = 4;
            mCity = 14;
        }
    }

    /**
     * Reloads the city list for province `_p` and marks city `_c`, then does the same for the
     * districts of that city when `_d` is positive; for example, `scroll(4, 14, 0)` marks city 14
     * and leaves the district list as it was.
     */
    public void scroll(int _p, int _c, int _d) {

        // Only positive indices are restored, so a confirmed city or district at position 0 is
        // neither marked nor scrolled to.
        if (_c > 0) {

            mCityMode = mProvinceModel.get(_p).getCityList();
            updateCityChecked(mCityMode);

            informationCityModelAdapter.getDataSetChanged(mCityMode);
            mCityMode.get(_c).ischeck = true;
            mViewCity.scrollToPosition(_c);


            if (_d > 0) {
                mDistrictModel = mCityMode.get(_c).getDistrictList();
                updateDistrChecked(mDistrictModel);
                informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                mDistrictModel.get(_d).ischeck = true;
                mViewDistrict.scrollToPosition(_d);
            }
        }
    }


    /**
     * Hides all three panels and resets the tab highlights, while the popup window itself stays on
     * screen.
     */
    public void dialogDiemiss() {


        mAddress.setVisibility(View.GONE);
        mTypeMenu.setVisibility(View.GONE);
        mRl_time.setVisibility(View.GONE);

        isCheckColor(4);
    }


    /**
     * Sets the listener that this popup's own `onClick` forwards to.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }

    /**
     * Forwards the clicked view to `mListener` when one is set; it does not go through the panel
     * dispatch in `onclicked`.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }


    /**
     * Callbacks for the confirmed filters. `ResultArea` receives blank names for levels not chosen
     * or set to "全部", `ResultType` receives 0 for "全部", and `ResultTime` receives the id and name
     * of the tapped time row.
     */
    public interface NewNativeHomePup {

        void ResultArea(Areabean areabean);

        void ResultType(int type, int childType, String content);

        void ResultTime(int time, String timestr);
    }

}
