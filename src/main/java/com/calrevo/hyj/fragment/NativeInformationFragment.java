/*
 * Runs a local information screen with a carousel banner, a paged grid of icon shortcuts, an
 * expandable category menu and a paged list of posts that can be filtered by area, demand type and
 * publish time, plus an embedded web view that replaces the native layout when a link is opened.
 * onInitialize registers for events, creates the presenter and sets its callbacks, then initUI
 * builds every adapter before initDate fills the grid pages and menus and sends the first queries.
 * Filter state lives in fields that each queryPublishAll call reads, while the popups keep pending
 * selections in index fields and copy them into those filters only on confirm. Results return
 * through onSuccessCollectAdd, whose requestType decides between appending and replacing. A back
 * event walks the web history and restores the native layout on reaching about:blank or one listed
 * page.
 */
package com.calrevo.hyj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.CityActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.h5.WebViewHelp;
import com.calrevo.hyj.module.information.bean.AreaTime;
import com.calrevo.hyj.module.information.bean.InformationCarouselBean;
import com.calrevo.hyj.module.information.bean.InformationContent;
import com.calrevo.hyj.module.information.bean.InformationMenu;
import com.calrevo.hyj.module.information.bean.InformationMenuDetails;
import com.calrevo.hyj.module.information.presenter.InformationCollectOptionPresenter;
import com.calrevo.hyj.module.information.view.dectraction.RecycleViewDivider;
import com.calrevo.hyj.module.offline.bean.Conditions;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.utils.gridviewpage.DataBean;
import com.calrevo.hyj.utils.gridviewpage.GridViewAdapter;
import com.calrevo.hyj.utils.gridviewpage.ViewPagerAdapter;
import com.calrevo.hyj.utils.gridviewpage.indicator.CirclePageIndicator;
import com.calrevo.hyj.utils.xml.model.CityModel;
import com.calrevo.hyj.utils.xml.model.DistrictModel;
import com.calrevo.hyj.utils.xml.model.ProvinceModel;
import com.calrevo.hyj.view.CeilingCassettesScrollView;
import com.calrevo.hyj.view.LabelsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.activity.CaptureActivity;
import per.sue.gear2.banner.CustomBanner;

/**
 * @describe 本地资讯Fragment
 */

public class NativeInformationFragment extends HYJFragment implements CeilingCassettesScrollView.OnScrollListener,
        InformationCollectOptionPresenter.PublishAllView {

    /**
     * Request code for the city picker opened from rv_city; onActivityResult reacts only to
     * results carrying this code and RESULT_OK.
     */
    public static final int CITYNUMBER = 10;

    @Bind(R.id.banner)
    CustomBanner mBanner;//轮播
    @Bind(R.id.view_pager)
    ViewPager vPager;
    @Bind(R.id.indicator)
    CirclePageIndicator cIndicator;
    @Bind(R.id.rv_data_list)
    RecyclerView mDataList;//资讯列表
    /**
     * Pinned copy of the filter tabs, shown by onScroll past the header threshold and by openArea.
     */
    @Bind(R.id.ll_select_item)
    LinearLayout mSelectItem;//悬浮
    @Bind(R.id.cc_scroll)
    CeilingCassettesScrollView mCcScroll;//滚动
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新
    @Bind(R.id.ll_menu)
    LinearLayout mLLMenu;//选项
    /**
     * Header block whose height, minus mLLMenu's height, is the scroll threshold used in onScroll.
     */
    @Bind(R.id.ll_hight)
    LinearLayout mLLHight;
    @Bind(R.id.rv_menmu_details)
            RecyclerView mRvMenuDetails;
    @Bind(R.id.LL_type)
    LinearLayout mLLType;//详细
    @Bind(R.id.rv_menmu)
    RelativeLayout mRvMenmu;
    @Bind(R.id.ll_title)
    LinearLayout mLLTitle;
    @Bind(R.id.rv_pop_bg)
    RelativeLayout mRvPopBg;//弹出框
    @Bind(R.id.ll_area)
    RelativeLayout mLLArea;//区域
    @Bind(R.id.ll_area_address)
    RelativeLayout mAddress;//区域地址
    @Bind(R.id.id_province)//省份
            RecyclerView mViewProvince;
    @Bind(R.id.id_city)//市
            RecyclerView mViewCity;
    @Bind(R.id.id_district)//地区
            RecyclerView mViewDistrict;
    @Bind(R.id.rv_time)
    RecyclerView rv_time;
    @Bind(R.id.rl_time)//时间
            RelativeLayout mRvTime;
    @Bind(R.id.ll_type_munu)//类型菜单
            RelativeLayout mTypeMenu;
    @Bind(R.id.id_type)//类型
            RecyclerView mIdType;
    @Bind(R.id.id_details)//类型详情
            RecyclerView mIdDetails;
    @Bind(R.id.rv_city)//所在城市
            RelativeLayout mRvCity;
    @Bind(R.id.btn_type)
    Button mBtnType;//选择
    @Bind(R.id.rv_publish)
    RelativeLayout mRvPublish;//发布
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.keyET)
    ImageView mKeyET;//搜索
    @Bind(R.id.tv_type_details)
    TextView mTvTypeDetails;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_select_area)
    TextView mTvSelectArea;//地区
    @Bind(R.id.tv_select_demand_type)
    TextView mTvSelectDemandType;//类型
    @Bind(R.id.tv_select_push_time)
    TextView mTvSelectPushTime;//发布时间
    @Bind(R.id.tv_area)
    TextView mTvArea;//地区
    @Bind(R.id.tv_demand_type)
    TextView mTvDemandType;//需求类型
    @Bind(R.id.tv_push_time)
    TextView mTvPushTime;//发布时间
    @Bind(R.id.rl_native)
    RelativeLayout mRlNative;
    @Bind(R.id.webView)
    CustomWebView webView;
    /**
     * Created in initUI around webView and then used by startWebview and the lifecycle callbacks,
     * so every call on it relies on initUI having run.
     */
    WebViewHelp webViewHelp;

    private BaseQuickAdapter<InformationContent, BaseViewHolder> informationDataAdapter;
    private BaseQuickAdapter<InformationMenu, BaseViewHolder> mInformationMenuAdapter;//菜单列表
    private BaseQuickAdapter<ProvinceModel, BaseViewHolder> informationProvinceAdapter;
    private BaseQuickAdapter<CityModel, BaseViewHolder> informationCityModelAdapter;
    private BaseQuickAdapter<DistrictModel, BaseViewHolder> informationDistrictModelAdapter;
    private BaseQuickAdapter<AreaTime, BaseViewHolder> informationAreaTimeAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isScroll;
    /**
     * Pager adapter that receives one GridView per page of shortcut icons in initDatas.
     */
    public ViewPagerAdapter mAdapter;
    /**
     * Current query filters. Most queryPublishAll calls pass these fields directly; the area
     * confirm and the city result send a literal type 0 instead of the type field.
     */
    private int type = 0;
    /**
     * The first query uses these starting province and city values; btn_succeed and the city
     * picker overwrite them.
     */
    private String province = "广东省";
    private String city = "深圳市";
    private String area = "";
    private int timeLimit = 0;
    private int sortCloumn = 0;//排序列值
    private int sortDirection = 2;
    /**
     * Zero-based page sent as pageNumber. Every filter change or refresh resets it to 0, and only
     * load-more increments it.
     */
    public int page = 0;//当前页
    private int childType = 0;
    /**
     * Name shown in tv_city and handed to the city picker; a returned name equal to it is ignored.
     */
    public String mCityName = "深圳市";

    /**
     * Carousel items. Only a non-empty presenter result replaces them, and the banner click
     * handler reads them by page position.
     */
    List<InformationCarouselBean> beans = new ArrayList<>();

    /**
     * Icon definitions for the shortcut grid; initDatas replaces the list with
     * Constant.getDataBean().
     */
    private List<DataBean> dataList;

    //创建多个GridView
    private List<GridView> gridList = new ArrayList<>();

    private InformationCollectOptionPresenter mInformationCollectOptionPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_native_information;
    }

    /**
     * Backing list of informationDataAdapter. onSuccessCollectAdd mutates it in place and then
     * notifies, so it must remain the same instance the adapter was built with.
     */
    private List<InformationContent> mInformationContent = new ArrayList<>();

    /**
     * Category menu shown in the expandable details list and searched by getLabile. initDatas
     * reloads it and pushes it into mInformationMenuAdapter.
     */
    private List<InformationMenu> mInformationMenuData = new ArrayList<>();
    //省
    private List<ProvinceModel> mProvinceModel = new ArrayList<>();
    /**
     * Lists shown in the city and district columns. They are reassigned to the chosen province's
     * or city's own sublist whenever the selection changes.
     */
    private List<CityModel> mCityMode = new ArrayList<>();
    private List<DistrictModel> mDistrictModel = new ArrayList<>();
    /**
     * Publish time options: publishTimeflag picks the checked row, and the chosen option's id
     * becomes timeLimit.
     */
    private List<AreaTime> mInformationAreaTimeReleaseBeans;
    /**
     * Pending area indices, -1 for none. They become the province, city and area filters only when
     * btn_succeed is pressed.
     */
    private int mProvince = -1;
    private int mCity = -1;
    private int mDistr = -1;
    /**
     * Committed area indices from the last btn_succeed; scrollPositionProvince uses them to
     * reselect rows when the popup reopens.
     */
    private int mProvinceFlag = -1;
    private int mCityFlag = -1;
    private int mDistrFlag = -1;
    /**
     * Pending type and detail indices for the type popup, committed by btn_type. Index 0 in both
     * lists is the 全部 (all) entry added in initDatas.
     */
    private int mMenu = -1;
    private int mDetails = -1;
    /**
     * Position of the chosen publish time option; it stays 0 until a time row is clicked.
     */
    private int publishTimeflag = 0;

    /**
     * List for the type popup. initUI builds the popup adapter over this initial empty list, and
     * initDatas then replaces the field, so shouAddress(2) hands the rebuilt list to the adapter
     * before showing it.
     */
    private List<InformationMenu> mInformationMenu = new ArrayList<>();
    /**
     * Detail list of the type currently picked in the popup. It is unset until a type row is
     * clicked, which also passes it to mMenuDetailsAdapterDialog.
     */
    private List<InformationMenuDetails> mMenuDetails;
    private String addressName;
    private String demand;
    private int mMenuFlag;
    private int mDetailsFlag;

    private BaseQuickAdapter<InformationMenu, BaseViewHolder> mInformationMenuDialogAdapter;
    private BaseQuickAdapter<InformationMenuDetails, BaseViewHolder> mMenuDetailsAdapter;
    private BaseQuickAdapter<InformationMenuDetails, BaseViewHolder> mMenuDetailsAdapterDialog;


    /**
     * Registration on the default EventBus is paired with unregister in onDestroy. Both presenter
     * callbacks are set before initDate sends the first requests.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {

        EventBus.getDefault().register(this);

        mInformationCollectOptionPresenter = new InformationCollectOptionPresenter();

        mInformationCollectOptionPresenter.setPublishAllView(this);

        mInformationCollectOptionPresenter.setCarouselView(new InformationCollectOptionPresenter.CarouselView() {
            @Override
            public void onSuccess(List<InformationCarouselBean> beans) {
                // A null or empty carousel result keeps the current banner; only a non-empty list
                // replaces beans and rebuilds the pages.
                if (beans != null && beans.size() > 0) {
                    NativeInformationFragment.this.beans = beans;
                    loadCarousel();
                }
            }

            // Carousel failures are ignored, so the banner stays as it was.
            @Override
            public void onError(int code, Throwable e) {

            }
        });

        // initUI must come before initDate, because initDatas calls mInformationMenuAdapter, which
        // initUI creates.
        initUI();

        initDate();
    }

    //  初始化数据
    private void initDate() {
        // The pager adapter and indicator are set up first so that initDatas can add the grid
        // pages to mAdapter.
        mAdapter = new ViewPagerAdapter();
        vPager.setAdapter(mAdapter);
        //viewpager图标数据集合
        dataList = new ArrayList<>();
        //设置布局
        cIndicator.setVisibility(View.VISIBLE);
        //设置绑定
        cIndicator.setViewPager(vPager);

        initDatas();

        // Both the carousel and the first page of posts are requested here. loadType 1 makes
        // onSuccessCollectAdd append to the still empty list, and the type argument is 0.
        mInformationCollectOptionPresenter.queryCarouse();

        queryPublishAll(1, 0, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);
    }

    //设置数据
    private void initDatas() {
        //清除数据
        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (gridList.size() > 0) {
            gridList.clear();
        }
        //tap栏的图标数据
        dataList = Constant.getDataBean();
        //计算图标需要切分的页数（页数即viewpager需要添加的View）
        int pageCount = dataList.size() % 10 == 0 ? dataList.size() / 10 : dataList.size() / 10 + 1;

        // pageCount above is the ceiling of icons / 10. For example, 23 icons give 23 % 10 = 3, so
        // 23 / 10 + 1 = 3 pages, while 20 icons give exactly 2.
        for (int i = 0; i < pageCount; i++) {
            //每个GridView用于展示10个图标
            GridView gridView = new GridView(getActivity());
            // Each adapter receives the whole icon list plus its page index i, so GridViewAdapter
            // decides which icons a page shows.
            final GridViewAdapter gridViewAdapter = new GridViewAdapter(dataList, i);
            //每行展示五个图标
            gridView.setNumColumns(5);
            gridView.setAdapter(gridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ids 101 to 103 open fixed web pages, and 104 starts CaptureActivity for
                    // result with request code 1008. Any other id opens the list page with that id
                    // as its type.
                    DataBean dataBean = (DataBean) parent.getAdapter().getItem(position);
                    if (dataBean.id == 101) {
                        startWebview("https://shop.example?back=member");
                    } else if (dataBean.id == 102) {
                        startWebview("https://insure.app.example/apply/excavator?back=member");
                    } else if (dataBean.id == 103) {
                        startWebview("http://www.app.example:8081/exam?back=member");
                    } else if (dataBean.id == 104) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, 1008);
                    } else {
                        String url = "https://wap.app.example/list?type=" + dataBean.id + "&back=member";
                        startWebview(url);
                    }
                }
            });
            gridList.add(gridView);
        }
        mAdapter.add(gridList);

        // The menu is loaded again and pushed into the adapter that initUI built over the earlier
        // empty list.
        mInformationMenuData = Constant.getInformationMenu();

        mInformationMenuAdapter.getDataSetChanged(mInformationMenuData);

        // The popup list starts with a 全部 entry of typeid 0, followed by the same InformationMenu
        // objects, so the two lists share those objects and their menuDetails.
        mInformationMenu = new ArrayList<>();
        InformationMenu menu = new InformationMenu();
        menu.typeid = 0;
        menu.type = "全部";
        mInformationMenu.add(menu);
        mInformationMenu.addAll(mInformationMenuData);

        // Prepends a 全部 detail with id 0 to each menu, creating the list when it is null. Because
        // the objects are shared, the expandable category grid and getLabile see this entry as
        // well.
        for (InformationMenu data : mInformationMenu) {
            InformationMenuDetails details = new InformationMenuDetails();
            details.id = 0;
            details.ischeck = false;
            details.name = "全部";
            if (data.menuDetails != null) {
                data.menuDetails.add(0, details);
            } else {
                data.menuDetails = new ArrayList<>();
                data.menuDetails.add(details);
            }
        }

    }

    /**
     * Single click entry point, dispatched by view id. These ids match the ones the ViewBinder
     * wires to this method.
     */
    @OnClick({
            R.id.ll_menu,
            R.id.LL_type,
            R.id.ll_title,
            R.id.btn_succeed,
            R.id.ll_area,
            R.id.btn_type,
            R.id.rv_city,
            R.id.rv_publish,
            R.id.rv_pop_bg,
            R.id.keyET,
            R.id.rl_select_push_time,
            R.id.rl_push_time,
            R.id.rl_select_demand_type,
            R.id.rl_demand_type,
            R.id.rl_select_area
    })
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.keyET:
                startWebview("https://wap.app.example/search?back=member");
                break;
            // Commits the area popup. The pending indices become the committed flags and the
            // province, city and area filters, and the label takes the most specific name that is
            // not 全部. For example, province 广东省 with city 全部 and no district sends city 全部 and
            // area "", and the label reads 广东省.
            case R.id.btn_succeed://地区
                dialogDiemiss();
                // With no province picked, nothing is queried and only mProvinceFlag is reset.
                if (mProvince != -1) {
                    ProvinceModel provinceModel = mProvinceModel.get(mProvince);
                    province = provinceModel.getName();

                    addressName = province;

                    mProvinceFlag = mProvince;
                    if (mCity != -1) {
                        // mCity indexes the picked province's own city list, which is the list the
                        // city column shows after a province click.
                        CityModel cityModel = provinceModel.getCityList().get(mCity);

                        city = cityModel.getName();

                        if (!"全部".equals(city)) {

                            addressName = city;
                        }
                        mCityFlag = mCity;
                        if (mDistr != -1) {
                            DistrictModel districtModel = cityModel.getDistrictList().get(mDistr);
                            area = districtModel.getName();
                            mDistrFlag = mDistr;
                            if (!"全部".equals(area)) {
                                addressName = area;
                            }
                        } else {
                            area = "";
                            mDistrFlag = -1;
                        }
                    } else {
                        city = "";
                        mCityFlag = -1;
                    }
                    // A filter change restarts at page 0, and loadType 2 replaces the list. The
                    // type argument here is 0, not the type field.
                    page = 0;

                    queryPublishAll(2, 0, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);

                    if (!StringUtil.isEmpty(addressName)) {

                        mTvSelectArea.setText(addressName);
                        mTvArea.setText(addressName);
                    }

                } else {
                    mProvinceFlag = -1;
                }

                break;
            // Commits the type popup. Index 0 is 全部, so mMenu > 0 means a real category, and the
            // same holds for mDetails. For example, mMenu 2 with mDetails 0 gives that menu's
            // typeid, childType 0 and a label of just the menu name. mDetails 3 instead appends
            // "/" plus that detail's name.
            case R.id.btn_type://类型
                dialogDiemiss();
                if (mMenu > 0) {
                    InformationMenu menu = mInformationMenu.get(mMenu);
                    type = menu.typeid;
                    demand = menu.type;
                    if (mDetails > 0) {
                        InformationMenuDetails details = menu.menuDetails.get(mDetails);
                        childType = details.id;
                        demand = demand + "/" + details.name;
                    } else {
                        childType = 0;
                    }

                } else {
                    type = 0;
                    childType = 0;
                    demand = "全部";
                }
                mTvSelectDemandType.setText(demand);
                mTvDemandType.setText(demand);

                page = 0;
                queryPublishAll(2, type, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);

                break;
            case R.id.ll_area://区域
                openArea(1);
                break;
            case R.id.rl_demand_type://类型
                openArea(2);
                break;
            case R.id.rl_push_time://时间
                openArea(3);
                break;
            // Toggles the category details block along with its label and arrow. Expanding scrolls
            // mCcScroll to the block's top, and collapsing scrolls back to 0.
            case R.id.LL_type:
                if (mRvMenmu.getVisibility() == View.VISIBLE) {
                    mRvMenmu.setVisibility(View.GONE);
                    mCcScroll.scrollTo(0, 0);
                    mTvTypeDetails.setText("查看分类详情");
                    mIvIcon.setImageResource(R.mipmap.xqzd);
                } else {
                    mTvTypeDetails.setText("折叠分类详情");
                    mIvIcon.setImageResource(R.mipmap.xqzk);
                    mRvMenmu.setVisibility(View.VISIBLE);
                    mCcScroll.scrollTo(0, mRvMenmu.getTop());
                }

                break;
            // Opens the city picker with the current name; the reply arrives in onActivityResult
            // under CITYNUMBER.
            case R.id.rv_city:

                Intent intent = CityActivity.startIntent(getActivity());
                intent.putExtra("cityName", mCityName);
                startActivityForResult(intent, CITYNUMBER);

                break;
            case R.id.rv_publish://发布

                startWebview("https://wap.app.example/publish?back=member");

                break;
            case R.id.rl_select_area:
                openArea(1);
                break;
            case R.id.rl_select_demand_type:
                openArea(2);
                break;
            case R.id.rl_select_push_time:
                openArea(3);
                break;
            case R.id.rv_pop_bg://弹出框背景
                dialogDiemiss();
                break;
        }

    }

    /**
     * Builds every adapter and listener over the lists as they are at this moment, so later data
     * must reach the adapters through getDataSetChanged or by mutating those same lists.
     */
    private void initUI() {

        webViewHelp = new WebViewHelp(webView,this);
        // about:blank is loaded first, and onMessageEvent treats a return to about:blank as
        // leaving the web view.
        webViewHelp.initWebView("about:blank");

        // Scroll callbacks from mCcScroll drive the pinned filter bar in onScroll.
        mCcScroll.setOnScrollListener(this);

        mRvMenuDetails.setHasFixedSize(true);
        mRvMenuDetails.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
        // With nested scrolling off, this list does not take part in nested scrolling inside
        // mCcScroll.
        mRvMenuDetails.setNestedScrollingEnabled(false);

        mRvMenuDetails.setAdapter(mInformationMenuAdapter = new BaseQuickAdapter<InformationMenu, BaseViewHolder>(R.layout.item_rv_menu_details, mInformationMenuData) {
            @Override
            protected void convert(BaseViewHolder helper, final InformationMenu item) {
                // Each category row shows its image and a two-column grid of its details. The
                // image opens that category's list page, and each detail opens the list for the
                // type and child id.
                helper.setImageResource(R.id.iv_type, item.mipmapImage);
                RecyclerView recyclerView = helper.getView(R.id.rv_type_details);

                helper.setOnClickListener(R.id.iv_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://wap.app.example/list?type=" + item.typeid + "&back=member";
                        startWebview(url);
                    }
                });

                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.background)));

                // Each bound row overwrites mMenuDetailsAdapter, so the field refers only to the
                // adapter of the most recently bound row.
                mMenuDetailsAdapter = new BaseQuickAdapter<InformationMenuDetails, BaseViewHolder>(R.layout.item_type_details_name, item.menuDetails) {
                    @Override
                    protected void convert(BaseViewHolder helper, final InformationMenuDetails itemDetails) {
                        helper.setText(R.id.tv_name, itemDetails.name);

                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = "https://wap.app.example/list?type=" + item.typeid + "&child=" + itemDetails.id + "&back=member";
                                startWebview(url);
                            }
                        });

                    }
                };

                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setAdapter(mMenuDetailsAdapter);

            }
        });

        mDataList.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
        mDataList.setAdapter(informationDataAdapter = new BaseQuickAdapter<InformationContent, BaseViewHolder>(R.layout.item_release_data_list, mInformationContent) {
            @Override
            protected void convert(BaseViewHolder helper, final InformationContent item) {
                // A post row shows its title, area joined with address, and poster name, plus an
                // age from DateUtils.getDatePoor(now, createdDate) followed by 前发布 (published
                // ago).
                helper.setText(R.id.tv_release_title, item.title);//标题
                helper.setText(R.id.tv_release_address, item.area + item.address);//地区
                helper.setText(R.id.tv_release_name, item.user.name);//发布人
                helper.setText(R.id.tv_release_time, DateUtils.getDatePoor(new Date(), item.createdDate) + "前发布");//发布时间

                // The price block is shown only for a non-empty price, with unit text 元/ followed
                // by priceUnit.
                if (!StringUtil.isEmpty(item.price)) {
                    helper.setVisible(R.id.ll_price, true);
                    helper.setText(R.id.tv_release_price, item.price);//金额
                    helper.setText(R.id.tv_price_unit, "元/" + item.priceUnit);//单位
                } else {
                    helper.setVisible(R.id.ll_price, false);
                }

                ImageView imageView = helper.getView(R.id.iv_soil);

                // Only the first comma-separated path in imgs is shown, appended to the file host.
                // For example, "/a.jpg,/b.jpg" loads the host path ending in "/a.jpg". A failed
                // load shows bg_guidance_first.
                if (StringUtil.isEmpty(item.imgs)) {

                    imageView.setVisibility(View.GONE);

                } else {

                    imageView.setVisibility(View.VISIBLE);
                    String images = item.imgs;
                    String img = "https://www.app.example:8082/files" + images.split(",")[0];
                    if (img.charAt(img.length() - 1) == ',') {
                        img = img.substring(0, img.length() - 1);
                    }
                    Glide.with(helper.itemView.getContext()).load(img).error(R.mipmap.bg_guidance_first).into(imageView);

                }

                // Tapping a row opens its detail page, keyed by informationId, inside the embedded
                // web view.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "https://wap.app.example/detail?newsId=" + item.informationId + "&back=member";
                        startWebview(url);

                    }
                });

                LabelsView mLabels = helper.getView(R.id.labels);

                // Labels appear only when settlementWay is non-empty. getLabile then builds them
                // from type, child type and settlement text, and stores them on the item.
                if (!StringUtil.isEmpty(item.settlementWay)) {

                    mLabels.setVisibility(View.VISIBLE);
                    item.labile = getLabile(item.type, item.childType, item.settlementWay);

                    mLabels.setLabels(item.labile, new LabelsView.LabelTextProvider<String>() {
                        // Chooses a background and text colour pair by the label's exact text.
                        // Text that matches no group leaves the label with whatever colours it
                        // already had, and the text itself is returned unchanged.
                        @Override
                        public CharSequence getLabelText(TextView label, int position, String data) {

                            // colour each label by its text
                            if ("泥头车".equals(data) || "石渣".equals(data) || "机械维修".equals(data)
                                    || "炮机".equals(data) || "土石方".equals(data) || "求职".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_5);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_5));
                            } else if ("叉车".equals(data) || "其他".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_1);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_1));
                            } else if ("日结".equals(data) || "砖渣".equals(data) || "汽车吊".equals(data)
                                    || "挖掘机".equals(data) || "配件".equals(data) || "司机".equals(data)
                                    || "二手(求购)".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_2);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_2));
                            } else if ("顶班".equals(data) || "二手".equals(data) || "推土机".equals(data)
                                    || "违章代理".equals(data) || "二手(出售)".equals(data) || "吊装".equals(data)
                                    || "好土".equals(data) || "自倒".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_3);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_3));
                            } else if ("工地人员".equals(data) || "地沙".equals(data) || "烂泥".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_4);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_4));
                            } else if ("石头".equals(data) || "挖机手".equals(data) || "补胎".equals(data)
                                    || "工商财税".equals(data) || "吊车铲车".equals(data) || "龟苓膏".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_6);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_6));
                            } else if ("招聘".equals(data) || "渣土场".equals(data) || "燃油".equals(data)
                                    || "拖车".equals(data) || "建筑垃圾".equals(data) || "出售资源".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_7);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_7));
                            } else if ("小金刚".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_8);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_8));
                            } else if ("周边服务".equals(data) || "自带吊".equals(data) || "运费".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_9);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_9));
                            } else if ("现金".equals(data)) {
                                mLabels.setLabelBackgroundResource(position, R.color.labile_10);
                                label.setTextColor(getResources().getColor(R.color.labile_txt_10));
                            }

                            return data;
                        }
                    });
                } else {
                    mLabels.setVisibility(View.GONE);
                }
            }
        });

        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true));//贝塞尔雷达Header
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh restarts at page 0 with loadType 2 (replace). Load-more increments page
        // first and uses loadType 0 (append).
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                queryPublishAll(2, type, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                page++;
                queryPublishAll(0, type, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);
            }
        });

        // The time options and the province tree are loaded first because initAreaUI builds its
        // adapters over these lists.
        mInformationAreaTimeReleaseBeans = Constant.getAreaTime();
        mProvinceModel = Constant.initProvinceDatas(getActivity());
        initAreaUI();

    }


    /**
     * Builds the three linked area columns, the time list and the two type columns. A click
     * changes only the pending indices and ischeck flags, except a time row, which applies at
     * once.
     */
    private void initAreaUI() {
        mViewProvince.setHasFixedSize(true);
        mViewProvince.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        informationProvinceAdapter = new BaseQuickAdapter<ProvinceModel, BaseViewHolder>(R.layout.item_pcd, mProvinceModel) {

            @Override
            protected void convert(final BaseViewHolder helper, final ProvinceModel item) {
                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.area_Province));
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                // Unchecks the previous province. A different row then becomes mProvince, its
                // cities are shown with the first one preselected, and the district column is
                // emptied.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (mProvince != -1) {
                                mProvinceModel.get(mProvince).ischeck = false;
                                informationProvinceAdapter.notifyItemChanged(mProvince);

                            }
                            if (mProvince != helper.getLayoutPosition()) {
                                mProvince = helper.getLayoutPosition();
                                item.ischeck = true;
                                informationProvinceAdapter.notifyItemChanged(mProvince);

                                mCityMode = item.getCityList();

                                // Preselecting city 0 means that pressing btn_succeed after only a
                                // province tap commits that province together with its first city.
                                if (mCityMode != null && mCityMode.size() > 0) {

                                    updateCityChecked(mCityMode);
                                    mCity = 0;
                                    mCityMode.get(0).ischeck = true;

                                    informationCityModelAdapter.getDataSetChanged(mCityMode);
                                }
                                // The district column is reset only when it currently has rows. A
                                // new empty list is handed to the adapter, so mDistrictModel no
                                // longer aliases any city's list.
                                if (mDistrictModel != null && mDistrictModel.size() > 0) {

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

        };
        mViewProvince.setAdapter(informationProvinceAdapter);
        mViewProvince.scrollToPosition(5);

        mViewCity.setHasFixedSize(true);
        mViewCity.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        informationCityModelAdapter = new BaseQuickAdapter<CityModel, BaseViewHolder>(R.layout.item_pcd, mCityMode) {

            @Override
            protected void convert(final BaseViewHolder helper, final CityModel item) {

                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                } else {
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                // Checks the tapped city. When it has districts, they are shown with the first one
                // preselected as mDistr 0.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (mCity != -1) {
                                mCityMode.get(mCity).ischeck = false;
                                informationCityModelAdapter.notifyItemChanged(mCity);
                            }
                            mCity = helper.getLayoutPosition();
                            item.ischeck = true;
                            informationCityModelAdapter.notifyItemChanged(mCity);

                            mDistrictModel = item.getDistrictList();
                            if (mDistrictModel != null && mDistrictModel.size() > 0) {

                                updateDistrChecked(mDistrictModel);
                                mDistr = 0;
                                mDistrictModel.get(0).ischeck = true;

                                informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

        };
        mViewCity.setAdapter(informationCityModelAdapter);

        mViewDistrict.setHasFixedSize(true);
        mViewDistrict.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        informationDistrictModelAdapter = new BaseQuickAdapter<DistrictModel, BaseViewHolder>(R.layout.item_pcd, mDistrictModel) {

            @Override
            protected void convert(final BaseViewHolder helper, final DistrictModel item) {
                helper.setText(R.id.tv_name, item.getName());
                if (item.ischeck) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                } else {
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pending district index and its check mark; nothing is
                        // queried until btn_succeed.
                        try {
                            if (mDistr != -1) {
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

        };
        mViewDistrict.setAdapter(informationDistrictModelAdapter);

        //时间
        rv_time.setHasFixedSize(true);
        rv_time.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
        rv_time.setNestedScrollingEnabled(false);

        informationAreaTimeAdapter = new BaseQuickAdapter<AreaTime, BaseViewHolder>(R.layout.item_linkage_pup_time, mInformationAreaTimeReleaseBeans) {

            @Override
            protected void convert(final BaseViewHolder helper, final AreaTime item) {
                helper.setText(R.id.tv_time_name, item.name);

                if (item.isCheck) {
                    helper.setVisible(R.id.iv_checked, true);
                } else {
                    helper.setVisible(R.id.iv_checked, false);
                }

                // A time row applies immediately. It closes the popup, stores its position for the
                // next opening, sets timeLimit to the option's id, and reloads from page 0,
                // replacing the list.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDiemiss();
                        publishTimeflag = helper.getLayoutPosition();
                        timeLimit = item.id;
                        mTvPushTime.setText(item.name);
                        mTvSelectPushTime.setText(item.name);

                        page = 0;
                        queryPublishAll(2, type, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);
                    }
                });
            }

        };
        rv_time.setAdapter(informationAreaTimeAdapter);

        //类型
        mIdType.setHasFixedSize(true);
        mIdType.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        mInformationMenuDialogAdapter = new BaseQuickAdapter<InformationMenu, BaseViewHolder>(R.layout.item_pcd, mInformationMenu) {

            @Override
            protected void convert(final BaseViewHolder helper, final InformationMenu item) {
                helper.setText(R.id.tv_name, item.type);
                if (item.ischeck) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.area_Province));
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }

                // Mirrors the province column: a newly tapped type becomes mMenu, and its details
                // are shown with index 0, the 全部 entry, preselected. btn_type commits both later.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            if (mMenu != -1) {

                                mInformationMenu.get(mMenu).ischeck = false;
                                mInformationMenuDialogAdapter.notifyItemChanged(mMenu);
                            }
                            if (mMenu != helper.getLayoutPosition()) {

                                item.ischeck = true;

                                mMenu = helper.getLayoutPosition();

                                mInformationMenuDialogAdapter.notifyItemChanged(helper.getLayoutPosition());

                                // mMenuDetails aliases the tapped menu's own detail list, so the
                                // ischeck flags set below stay on those shared objects.
                                mMenuDetails = item.menuDetails;

                                if (mMenuDetails.size() > 0) {

                                    updateMenuDetailsChecked(mMenuDetails);

                                    mMenuDetails.get(0).ischeck = true;
                                    mDetails = 0;

                                    mMenuDetailsAdapterDialog.getDataSetChanged(mMenuDetails);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

        };
        mIdType.setAdapter(mInformationMenuDialogAdapter);

        //类型详情
        mIdDetails.setHasFixedSize(true);
        mIdDetails.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        // Created over mMenuDetails while it is still unset; rows appear once a type click passes
        // a list through getDataSetChanged.
        mMenuDetailsAdapterDialog = new BaseQuickAdapter<InformationMenuDetails, BaseViewHolder>(R.layout.item_pcd, mMenuDetails) {

            @Override
            protected void convert(final BaseViewHolder helper, final InformationMenuDetails item) {
                try {
                    helper.setText(R.id.tv_name, item.name);
                    if (item.ischeck) {
                        helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                    } else {
                        helper.setTextColor(R.id.tv_name, Color.BLACK);
                    }

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (mDetails != -1) {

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

        };

        mIdDetails.setAdapter(mMenuDetailsAdapterDialog);

    }

    /**
     * Loads url into the embedded web view, hiding the native layout if the web view is not yet
     * visible. In both cases isHide(true) is passed to the host activity.
     */
    private void startWebview (String url) {

        if (webView.getVisibility() == View.VISIBLE) {
            webViewHelp.initWebView(url);
            isHide(true);
        } else {
            mRlNative.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webViewHelp.initWebView(url);
            isHide(true);
        }
    }

    /**
     * Clears ischeck on each province so that only the row checked afterwards is highlighted. The
     * other update* helpers do the same for their lists.
     */
    private void updateProvinceChecked(List<ProvinceModel> mProvinceMode) {

        for (int i = 0; i < mProvinceMode.size(); i++) {

            ProvinceModel pro = mProvinceMode.get(i);

            pro.ischeck = false;
        }

    }

    private void updateCityChecked(List<CityModel> mCityModel) {

        for (int i = 0; i < mCityModel.size(); i++) {

            CityModel pro = mCityModel.get(i);

            pro.ischeck = false;

        }
    }

    private void updateDistrChecked(List<DistrictModel> districtModels) {

        for (int i = 0; i < districtModels.size(); i++) {

            DistrictModel pro = districtModels.get(i);

            pro.ischeck = false;

        }
    }

    private void updateMenuDetailsChecked(List<InformationMenuDetails> mMenuDetails) {

        for (int i = 0; i < mMenuDetails.size(); i++) {

            InformationMenuDetails menuDetails = mMenuDetails.get(i);

            menuDetails.ischeck = false;

        }
    }

    /**
     * Clears the time checks; shouAddress(3) then checks the option at publishTimeflag.
     */
    private void updatePublicshTimeChecked(List<AreaTime> mInformationAreaTimeReleaseBeans) {

        for (AreaTime areaTime : mInformationAreaTimeReleaseBeans) {
            areaTime.isCheck = false;
        }
    }

    /**
     * Restores the highlight when the area popup opens. A committed province index above 0 is
     * re-checked and scrolled to, together with its city and district through scroll. Otherwise
     * province 4 and city 14 are used, which requires the province data to have at least that many
     * entries.
     */
    private void scrollPositionProvince() {

        updateProvinceChecked(mProvinceModel);
        if (mProvinceFlag > 0) {
            mProvinceModel.get(mProvinceFlag).ischeck = true;
            mViewProvince.scrollToPosition(mProvinceFlag);

            mProvinceModel.get(mProvinceFlag).ischeck = true;

            scroll(mProvinceFlag, mCityFlag, mDistrFlag);

            mDistr = mDistrFlag;

        } else {
            mProvince = 4;
            mViewProvince.scrollToPosition(4);
            mProvinceModel.get(4).ischeck = true;

            scroll(4, 14, 0);

            mProvince = 4;

            mCity = 14;

            mDistr = -1;

        }

    }

    public void scrollPositionCity() {

    }

    /**
     * Shows the city list of province pro with city checked and scrolled to, then does the same
     * for that city's districts when distr > 0. Index 0 counts as no selection, so scroll(4, 14,
     * 0) fills the city column and leaves the districts untouched.
     */
    public void scroll(int pro, int city, int distr) {

        if (city > 0) {
            mCityMode = mProvinceModel.get(pro).getCityList();

            updateCityChecked(mCityMode);

            informationCityModelAdapter.getDataSetChanged(mCityMode);

            mCityMode.get(city).ischeck = true;

            mViewCity.scrollToPosition(city);

            if (distr > 0) {

                mDistrictModel = mCityMode.get(city).getDistrictList();

                updateDistrChecked(mDistrictModel);

                informationDistrictModelAdapter.getDataSetChanged(mDistrictModel);

                mDistrictModel.get(distr).ischeck = true;

                mViewDistrict.scrollToPosition(distr);

            }
        }
    }

    /**
     * Each page is an ImageView stretched with FIT_XY, showing the carousel img path appended to
     * the file host. The duration and turning values are passed to CustomBanner as they stand.
     */
    private void loadCarousel() {

        mBanner.setPages(new CustomBanner.ViewCreator<InformationCarouselBean>() {
            @Override
            public View createView(Context context, int position) {
                ImageView mImageView = new ImageView(context);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return mImageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, InformationCarouselBean data) {
                String img = "https://www.app.example:8082/files" + data.img;
                Glide.with(context).load(img).into((ImageView) view);
            }
        }, beans);
        mBanner.setScrollDuration(100);
        mBanner.startTurning(3600);
        mBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object o) {

                // Appends back=member as a first or an extra query parameter. For example,
                // "x?id=1" becomes "x?id=1&back=member" and "x" becomes "x?back=member", while an
                // empty url does nothing.
                String carouselUrl = beans.get(position).carouselUrl;
                Log.d("xxxxx", String.valueOf(carouselUrl));
                if (!StringUtil.isEmpty(carouselUrl)) {
                    if (carouselUrl.contains("?")) {
                        carouselUrl += "&back=member";
                    } else {
                        carouselUrl += "?back=member";
                    }
                    startWebview(carouselUrl);
                }
            }
        });
    }

    /**
     * Scrolls so the filter menu sits at the top and shows the pinned bar. It then toggles the
     * requested popup (1 area, 2 type, 3 time) and colours that tab.
     */
    private void openArea(int i) {
        mCcScroll.scrollTo(0, mLLMenu.getTop());
        mSelectItem.setVisibility(View.VISIBLE);

        switch (i) {
            case 1://地区
                shouAddress(1);
                isCheckColor(1);
                break;
            case 2://类型
                shouAddress(2);
                isCheckColor(2);
                break;
            case 3://时间
                shouAddress(3);
                isCheckColor(3);
                break;
        }
    }

    /**
     * Each case closes everything if its own panel is already visible. Otherwise it shows only
     * that panel over the dimmed background, refreshing the panel's adapter and restoring its
     * saved selection.
     */
    public void shouAddress(int i) {
        mRvPopBg.setVisibility(View.VISIBLE);

        switch (i) {

            case 1:
                if (mAddress.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.VISIBLE);
                    mRvTime.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.GONE);
                    informationProvinceAdapter.getDataSetChanged(mProvinceModel);
                    scrollPositionProvince();
                }
                break;
            case 2:

                if (mTypeMenu.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.GONE);
                    mRvTime.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.VISIBLE);
                    mInformationMenuDialogAdapter.getDataSetChanged(mInformationMenu);
                }

                break;
            case 3:

                if (mRvTime.getVisibility() == View.VISIBLE) {
                    dialogDiemiss();
                } else {
                    mAddress.setVisibility(View.GONE);
                    mTypeMenu.setVisibility(View.GONE);
                    mRvTime.setVisibility(View.VISIBLE);
                    informationAreaTimeAdapter.getDataSetChanged(mInformationAreaTimeReleaseBeans);
                    updatePublicshTimeChecked(mInformationAreaTimeReleaseBeans);

                    AreaTime areaTime = mInformationAreaTimeReleaseBeans.get(publishTimeflag);
                    areaTime.isCheck = true;
                }

                break;
        }
    }

    /**
     * Hides all three panels and the background, and turns every tab black. Pending selections are
     * left untouched.
     */
    private void dialogDiemiss() {
        mAddress.setVisibility(View.GONE);
        mRvPopBg.setVisibility(View.GONE);
        mTypeMenu.setVisibility(View.GONE);
        mRvTime.setVisibility(View.GONE);

        isCheckColor(4);

    }

    /**
     * Cases 1 to 3 highlight the area, type or time tab and turn the other two black; case 4 turns
     * all three black.
     */
    public void isCheckColor(int i) {

        switch (i) {

            case 1:
                mTvSelectArea.setTextColor(getResources().getColor(R.color.area_text));
                mTvSelectDemandType.setTextColor(getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                mTvSelectArea.setTextColor(getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(getResources().getColor(R.color.area_text));
                mTvSelectPushTime.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                mTvSelectArea.setTextColor(getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(getResources().getColor(R.color.area_text));

                break;
            case 4:

                mTvSelectArea.setTextColor(getResources().getColor(R.color.black));
                mTvSelectDemandType.setTextColor(getResources().getColor(R.color.black));
                mTvSelectPushTime.setTextColor(getResources().getColor(R.color.black));
                break;

        }
    }

    /**
     * Packs the filters into Conditions with a fixed page size of 10 and sends them. loadType
     * returns as requestType in onSuccessCollectAdd, where 0 and 1 append and 2 replaces.
     */
    public void queryPublishAll(int loadType, int type, String province, String city, String area, int timeLimit, int sortCloumn, int sortDirection, int page, int childType) {

        Conditions conditions = new Conditions();

        conditions.type = type;
        conditions.child_type = childType;
        conditions.province = province;
        conditions.city = city;
        conditions.area = area;
        conditions.timeLimit = timeLimit;
        conditions.sortColumn = sortCloumn;
        conditions.sortDirection = sortDirection;

        conditions.pageSize = 10;
        conditions.pageNumber = page;

        mInformationCollectOptionPresenter.queryPublishAll(loadType, conditions);
    }

    /**
     * Pins the filter bar once the scroll passes the header height minus the menu height. For
     * example, an 800 px header with a 100 px menu pins above 700. Nested scrolling of the post
     * list is enabled only while pinned.
     */
    @Override
    public void onScroll(int scrollY) {

        if (scrollY > (mLLHight.getHeight() - mLLMenu.getHeight())) {
            mSelectItem.setVisibility(View.VISIBLE);
            mDataList.setNestedScrollingEnabled(true);
        } else {
            mSelectItem.setVisibility(View.GONE);
            mDataList.setNestedScrollingEnabled(false);
        }
    }


    @Override
    public void onError(int code, Throwable e) {
        // The views may already be unbound when a result arrives, hence the null check before
        // stopping both spinners.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
        ToastUtil.show(getActivity(), "加载失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccessCollectAdd(int requestType, List<InformationContent> informationContents) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }

        // An empty result for loadType 0 or 1 shows a no-more-data toast and keeps the list. For
        // loadType 2 the code falls through and clears the list, so a filter with no matches
        // leaves the list empty.
        if (informationContents.size() <= 0) {
            if (requestType != 2) {
                ToastUtil.show(getActivity(), "没有跟多的数据了", Toast.LENGTH_LONG);
                return;
            }
        }

        if (mDataList != null) {
            switch (requestType) {

                case 0:
                    mInformationContent.addAll(informationContents);
                    informationDataAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mInformationContent.addAll(informationContents);
                    informationDataAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mInformationContent.clear();
                    mInformationContent.addAll(informationContents);
                    informationDataAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Builds the labels: the name of the menu whose typeid equals type, then the first of its
     * details whose id equals childType, then one label per keyword found in settlementWay, in a
     * fixed order. For example, a menu A with detail B and settlementWay "现金,日结" gives [A, B, 日结,
     * 现金]. After initDatas, childType 0 matches the 全部 entry.
     */
    public List<String> getLabile(int type, int childType, String settlementWay) {
        List<String> labiles = new ArrayList<>();

        if (mInformationMenuData == null || dataList.size() < 0) {
            mInformationMenuData = Constant.getInformationMenu();
        }

        for (InformationMenu informationMenu : mInformationMenuData) {
            if (informationMenu.typeid == type) {

                labiles.add(informationMenu.type);

                List<InformationMenuDetails> menuDetails = informationMenu.menuDetails;

                for (InformationMenuDetails details : menuDetails) {

                    if (details.id == childType) {
                        labiles.add(details.name);
                        break;
                    }
                }
            }
        }

        if (settlementWay.contains("日结")) {
            labiles.add("日结");
        }
        if (settlementWay.contains("现金")) {
            labiles.add("现金");
        }
        if (settlementWay.contains("运费")) {
            labiles.add("运费");
        }
        if (settlementWay.contains("自倒")) {
            labiles.add("自倒");
        }

        return labiles;
    }

    /**
     * 城市选择页面的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a confirmed pick that differs from mCityName changes the filter: province and area
        // are cleared, city is set, and page 0 is loaded as a replacement, with type sent as 0.
        // Every result is then passed on to webViewHelp.
        if (requestCode == CITYNUMBER && resultCode == Activity.RESULT_OK) {

            String cityName = data.getStringExtra("cityName");

            boolean equals = mCityName.equals(cityName);

            if (mTvCity != null && !equals) {
                mTvCity.setText(cityName);
                mCityName = cityName;

                province = "";
                area = "";
                page = 0;
                city = cityName;

                queryPublishAll(2, 0, province, city, area, timeLimit, sortCloumn, sortDirection, page, childType);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resume, pause and destroy are forwarded to webViewHelp in step with the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        webViewHelp.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewHelp.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in onInitialize, so no WebViewGoBackEvent is delivered after
        // destroy.
        EventBus.getDefault().unregister(this);
        webViewHelp.onDestroy();
    }

    /**
     * Goes back one web entry when possible. The history is copied before goBack, so
     * getCurrentIndex() - 1 is the page being returned to. When that page is about:blank or the
     * listed page, the web view is hidden and the native layout restored.
     */
    @Subscribe
    public void onMessageEvent(WebViewGoBackEvent event) {


        if (webView != null && webView.canGoBack()) {

            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList == null || webBackForwardList.getSize() == 0) {

            } else {
                webView.goBack();

                WebHistoryItem currentItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
                if (currentItem != null) {

                    String url = currentItem.getUrl();

                    Log.d("xxxxx", "url:---" + url);
                    if ("about:blank".equals(url) || "http://mall.example/?back=member".equals(url)) {
                        webView.setVisibility(View.GONE);
                        mRlNative.setVisibility(View.VISIBLE);
                        isHide(false);
                    }
                }
            }

        }

    }


    /**
     * Passes b to the host's fadeNative or fade. startWebview passes true and the back handler
     * passes false, and other hosts are ignored.
     */
    public void isHide(boolean b) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).fadeNative(b);
        } else if (getActivity() instanceof MineInformationActivity) {
            ((MineInformationActivity) getActivity()).fade(b);
        }
    }

    private void showPop(int i){

    }



}
