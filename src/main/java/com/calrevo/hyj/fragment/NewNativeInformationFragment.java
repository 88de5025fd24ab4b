/*
 * Shows a native information feed and a full-height web view in the same screen, switching between
 * the two. The feed is one RecyclerView driven by a vlayout DelegateAdapter that stacks five
 * sections: banner, paged menu grid, collapsible category tree, sticky filter bar and a paged list
 * of posts. Filter state lives in fields. Each filter change resets page to 0 and calls
 * queryPublishAll with mode 2, and the presenter hands that mode back to onSuccessCollectAdd,
 * which replaces the list; load-more uses mode 0 and appends. getScheme reads the launching
 * activity's deep link to pick the web view's start page or open other screens, and a
 * WebViewGoBackEvent either returns to the native feed or pushes login data into the page.
 */
package com.calrevo.hyj.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.calrevo.hyj.R;
import com.calrevo.hyj.activity.CityActivity;
import com.calrevo.hyj.activity.MainActivity;
import com.calrevo.hyj.activity.MineInformationActivity;
import com.calrevo.hyj.activity.NativeMineInformationActivity;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.event.WebViewGoBackEvent;
import com.calrevo.hyj.h5.WebViewHelp;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.module.accont.adapter.BaseDelegateAdapter;
import com.calrevo.hyj.module.accont.adapter.PushAdapter;
import com.calrevo.hyj.module.accont.bean.Areabean;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.bean.UserBean;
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
import com.calrevo.hyj.view.LabelsView;
import com.calrevo.hyj.view.popup.InformationSelectMenuPup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import per.sue.gear2.activity.CaptureActivity;
import per.sue.gear2.banner.CustomBanner;

/**
 * Acts as the presenter's PublishAllView, receiving onError and onSuccessCollectAdd, and as the
 * filter popup's NewNativeHomePup, receiving ResultArea, ResultType and ResultTime.
 */
public class NewNativeInformationFragment extends HYJFragment implements InformationCollectOptionPresenter.PublishAllView, InformationSelectMenuPup.NewNativeHomePup {


    /**
     * Request code for the city picker: onClickMenu passes it to startActivityForResult and
     * onActivityResult matches it before reading the chosen city.
     */
    public static final int CITYNUMBER = 10;

    /**
     * Created in onInitialize; every carousel and post request goes through it and answers through
     * the callbacks this fragment implements.
     */
    private InformationCollectOptionPresenter mInformationCollectOptionPresenter;
    /**
     * Created lazily on the first showPop and reused afterwards, so its dismiss listener and
     * result callback are attached only once.
     */
    public InformationSelectMenuPup mInformationSelectMenuPup;
    @Bind(R.id.rv_main)
    RecyclerView mRvMain;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_city)
    RelativeLayout mRvCity;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.rl_native)
    RelativeLayout mRlNative;
    @Bind(R.id.webView)
    CustomWebView webView;
    @Bind(R.id.ll_title)
    LinearLayout mLLTitle;
    @Bind(R.id.rv_pop_bg)
    RelativeLayout mRvPopBg;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Section adapters in the order initAllTypeView adds them. Each of the first four holds one
     * item, so post rows start at adapter position 4.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Constants passed to each BaseDelegateAdapter constructor, one per section.
     */
    interface ViewType {
        int typeBanner = 1;
        int typeMenus = 2;
        int typeMenusDetails = 3;
        int typePushDetails = 4;
        int typeCeiling = 5;
    }


    /**
     * Current filter, copied into Conditions by queryPublishAll. type and childType 0 and an empty
     * area are the starting values, with a default province and city.
     */
    private int type = 0;
    private String province = "广东省";
    private String city = "深圳市";
    private String area = "";
    private int timeLimit = 0;
    private int sortColumn = 0;
    private int sortDirection = 2;
    /**
     * Zero-based page number: set to 0 before every replacing query and incremented before each
     * load-more request.
     */
    public int page = 0;
    private int childType = 0;

    /**
     * Pager adapter for the menu grid, recreated each time the menu row binds; loadMenusData fills
     * it with GridView pages.
     */
    ViewPagerAdapter mAdapter;
    /**
     * Assigned when the banner row binds; loadCarousel calls its methods, so it must be bound
     * before carousel data is applied.
     */
    CustomBanner mBanner;
    /**
     * Labels inside the sticky filter bar, reassigned on every bind of that row so the popup
     * callbacks update the views currently shown.
     */
    TextView mTvArea, mTvDemandType, mTvPushTime;

    /**
     * One GridView per page of at most 10 menu entries, rebuilt by loadMenusData.
     */
    private List<GridView> gridList = new ArrayList<>();
    private List dataList = new ArrayList<DataBean>();
    /**
     * Backing list of shown posts. The same list object is handed to adapterDetails and read by
     * its onBindViewHolder, so onSuccessCollectAdd updates it alongside the adapter.
     */
    List<InformationContent> mInformationContent = new ArrayList<>();
    /**
     * Carousel entries; replaced only by a non-empty response, and indexed by banner position when
     * a page is clicked.
     */
    List<InformationCarouselBean> beans = new ArrayList<>();
    /**
     * Category tree used both to build the category section and to resolve type and child ids into
     * label names in getLabile.
     */
    List<InformationMenu> mInformationMenuData = new ArrayList<>();

    PushAdapter adapterDetails;

    /**
     * City shown in the title. onActivityResult reloads only when the picker returns a different
     * name.
     */
    public String mCityName = "深圳市";

    WebViewHelp webViewHelp;
    /**
     * Start page for the web view; the blank page unless getScheme yields a deep-link URL.
     */
    private String targetUrl = "about:blank";

    /**
     * Registers for EventBus, wires the presenter callbacks and sets up the web view first. It
     * then builds the sections before the first queryPublishAll, because that request's answer is
     * handled by adapterDetails, which initVLayout creates.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mInformationCollectOptionPresenter = new InformationCollectOptionPresenter();
        mInformationCollectOptionPresenter.setPublishAllView(this);
        mInformationCollectOptionPresenter.

                setCarouselView(new InformationCollectOptionPresenter.CarouselView() {
                    @Override
                    public void onSuccess(List<InformationCarouselBean> responseBean) {
                        // A null or empty carousel response leaves the existing beans and banner
                        // pages untouched.
                        if (responseBean != null && responseBean.size() > 0) {
                            beans = responseBean;
                            loadCarousel();
                        }
                    }

                    @Override
                    public void onError(int tag, Throwable t) {

                    }
                });

        // getScheme also starts login or detail screens for some deep-link hosts, so it has side
        // effects even when it returns null.
        String scheme = getScheme();
        if (!StringUtil.isEmpty(scheme)) {
            targetUrl = scheme;
        }


        webViewHelp = new WebViewHelp(webView, NewNativeInformationFragment.this);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // For example, a 1920 px tall screen with a 72 px status bar gives the web view a height
        // of 1848 px.
        webView.getLayoutParams().height = metric.heightPixels - getStatusHeight();
        webViewHelp.initWebView(targetUrl);


        initVLayout();
        query();
        // Mode 1 is the initial load: page 0 is appended to the still-empty post list.
        queryPublishAll(1, type, province, city, area, timeLimit, sortColumn, sortDirection, page, childType);
        sorollTo();
    }

    /**
     * Attaches a scroll listener whose callbacks only forward to the superclass.
     */
    private void sorollTo() {
        mRvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滚动状态发生变化时会回调的方法
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //滑动是回调的方法
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Starts the carousel request; the result arrives in the CarouselView set in onInitialize.
     */
    private void query() {
        mInformationCollectOptionPresenter.queryCarouse();

    }

    /**
     * Packs the filter into Conditions with a fixed page size of 10. The parameters shadow the
     * fields of the same names, so callers pass the field values they want used. The mode comes
     * back in onSuccessCollectAdd: 0 and 1 append, 2 replaces.
     */
    public void queryPublishAll(int mode, int type, String province, String city, String area, int timeLimit, int sortColumn, int sortDirection, int page, int childType) {
        Conditions conditions = new Conditions();
        conditions.type = type;
        conditions.child_type = childType;
        conditions.province = province;
        conditions.city = city;
        conditions.area = area;
        conditions.timeLimit = timeLimit;
        conditions.sortColumn = sortColumn;
        conditions.sortDirection = sortDirection;
        conditions.pageSize = 10;
        conditions.pageNumber = page;
        mInformationCollectOptionPresenter.queryPublishAll(mode, conditions);


    }

    /**
     * Sets up pull-to-refresh and load-more, then builds the vlayout stack. setAdapters runs only
     * after initAllTypeView has added all five section adapters to mAdapters.
     */
    private void initVLayout() {
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true));
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh header closes after a fixed 1000 delay whatever the request's
                // outcome, and the list itself is replaced later in onSuccessCollectAdd with mode
                // 2.
                refreshlayout.finishRefresh(1000);
                page = 0;
                queryPublishAll(2, type, province, city, area, timeLimit, sortColumn, sortDirection, page, childType);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so the next page is fetched with
                // the same filter.
                page++;
                queryPublishAll(0, type, province, city, area, timeLimit, sortColumn, sortDirection, page, childType);
            }

        });

//    each type  corresponds to one LayoutHelper and one adapter

        mAdapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(getActivity());
        mRvMain.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvMain.setRecycledViewPool(viewPool);
        // Caps the shared pool at 20 recycled holders for view type 0.
        viewPool.setMaxRecycledViews(0, 20);

//        we need  a delegateadapter
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRvMain.setAdapter(delegateAdapter);
        initAllTypeView();
        delegateAdapter.setAdapters(mAdapters);
    }


    /**
     * Rebuilds the menu pager from Constant.getDataBean. The page count is the item count divided
     * by 10, rounded up: 23 items give 2 full pages plus 1, so 3; 20 give 2; 0 give none. Each
     * page is a five-column GridView whose adapter gets the full list and its page index. It
     * writes into mAdapter, so it must run after initMenus' bind has created that adapter.
     */
    public void loadMenusData() {

        if (dataList.size() > 0) {
            dataList.clear();
        }
        if (gridList.size() > 0) {
            gridList.clear();
        }
        dataList = Constant.getDataBean();
        int s = dataList.size() % 10;
        int pageSize = 0;
        if (s == 0) {
            pageSize = dataList.size() / 10;
        } else {
            pageSize = (dataList.size() / 10) + 1;
        }

        for (int conll = 0; conll < pageSize; conll++) {
            //对于每个GridView需要一个GridViewAdapter
            GridView gridView = new GridView(getActivity());
            GridViewAdapter adapterMenus = new GridViewAdapter(dataList, conll);
            gridView.setNumColumns(5);
            gridView.setAdapter(adapterMenus);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Dispatches on the tapped entry's id. Ids 101 to 103 open fixed web pages,
                    // 104 opens CaptureActivity, and any other id opens the list page filtered by
                    // that id; for example, id 7 becomes a list URL ending in type=7&back=member.
                    DataBean itemAdapter = (DataBean) parent.getAdapter().getItem(position);

                    if (itemAdapter.id == 101) {
                        startWebview("https://shop.store.example" + "?back=member");
                    } else if (itemAdapter.id == 102) {
                        startWebview("https://insure.portal.example/apply/excavator" + "?back=member");
                    } else if (itemAdapter.id == 103) {
                        startWebview("http://www.portal.example:8081/exam" + "?back=member");
                    } else if (itemAdapter.id == 104) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(intent);

                    } else {
                        String s = "https://wap.portal.example/list?type=";
                        String url = s + itemAdapter.id + "&back=member";
                        startWebview(url);
                    }

                }
            });
            gridList.add(gridView);
        }
        mAdapter.add(gridList);
    }

    /**
     * The call order fixes the section order, and so the adapter positions: banner, menus,
     * category tree, sticky filter bar, then posts.
     */
    private void initAllTypeView() {
        initBannerView();
        initMenus();
        initMenusDetails();
        initCeiling();
        typePushDetails();
    }

    /**
     * Builds the single-item sticky filter bar. Each of its three buttons first scrolls the feed
     * to the first post row, then opens the popup on tab 1, 2 or 3.
     */
    private void initCeiling() {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(getActivity(), new StickyLayoutHelper(),
                1, R.layout.fragment_information_ceiling, ViewType.typeCeiling) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_area:
                                scrollToPostion(4, 100);
                                showPop(1);
                                break;
                            case R.id.rl_demand_type:
                                scrollToPostion(4, 100);
                                showPop(2);
                                break;
                            case R.id.rl_push_time:
                                scrollToPostion(4, 100);
                                showPop(3);
                                break;
                        }
                    }
                };
                holder.getView(R.id.ll_area).setOnClickListener(onClickListener);
                holder.getView(R.id.rl_demand_type).setOnClickListener(onClickListener);
                holder.getView(R.id.rl_push_time).setOnClickListener(onClickListener);

                // Rebinding these fields on every bind keeps ResultArea, ResultType and ResultTime
                // writing to the views now on screen.
                mTvArea = holder.getView(R.id.tv_area);
                mTvDemandType = holder.getView(R.id.tv_demand_type);
                mTvPushTime = holder.getView(R.id.tv_push_time);

            }
        };
        mAdapters.add(adapter);

    }

    /**
     * Posts section: starts with an item count of mInformationContent.size(), zero at setup, and
     * binds each row straight from the shared list by position.
     */
    private void typePushDetails() {
        adapterDetails = new PushAdapter<InformationContent>(getActivity(), new LinearLayoutHelper(),
                mInformationContent.size(), R.layout.item_release_data_list, ViewType.typePushDetails, mInformationContent) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {

                // With an empty list nothing is bound, so the row keeps whatever its views already
                // showed.
                if (mInformationContent.size() > 0) {
                    final InformationContent item = mInformationContent.get(position);

                    holder.setText(R.id.tv_release_title, item.title);
                    // Area and address are concatenated with no separator.
                    holder.setText(R.id.tv_release_address, item.area + item.address);

                    holder.setText(R.id.tv_release_name, item.user.name);
                    // Elapsed time between createdDate and now from DateUtils.getDatePoor,
                    // followed by a fixed suffix.
                    holder.setText(R.id.tv_release_time, DateUtils.getDatePoor(new Date(), item.createdDate) + "前发布");


//                    判断是有价格 单位
                    if (!StringUtil.isEmpty(item.price)) {
                        holder.setVisible(R.id.ll_price, true);
                        holder.setText(R.id.tv_release_price, item.price);
                        holder.setText(R.id.tv_price_unit, "元/" + item.priceUnit);
                    } else {
                        holder.setVisible(R.id.ll_price, false);
                    }


//                    有图片时显示第一张
                    ImageView ivSoil = holder.getView(R.id.iv_soil);
                    if (StringUtil.isEmpty(item.imgs)) {
                        ivSoil.setVisibility(View.GONE);
                    } else {
                        ivSoil.setVisibility(View.VISIBLE);
                        // Only the first comma-separated image path is appended to the file server
                        // base; for example, an imgs value of "/a.jpg,/b.jpg" loads base +
                        // "/a.jpg". Glide shows the guidance image if the load fails.
                        String urlD = "https://www.portal.example:8082/files" + item.imgs.split(",")[0];
                        if (urlD.charAt(urlD.length() - 1) == ',') {
                            urlD = urlD.substring(0, urlD.length() - 1);
                        }
                        Glide.with(holder.itemView.getContext())
                                .load(urlD)
                                .error(R.mipmap.bg_guidance_first)
                                .into(ivSoil);
                    }


                    // Tapping a row opens the detail web page for its informationId.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String s = "https://wap.portal.example/detail?newsId=";
                            String url = s + item.informationId + "&back=member";
                            startWebview(url);
                        }
                    });

                    final LabelsView mLabels = holder.getView(R.id.labels);
                    // Labels are computed and shown only when settlementWay is non-empty; the
                    // result is stored back on item.labile on every bind.
                    if (!StringUtil.isEmpty(item.settlementWay)) {
                        item.labile = getLabile(item.type, item.childType, item.settlementWay);
                        mLabels.setLabels(item.labile, new LabelsView.LabelTextProvider<String>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, String data) {
                                if ("泥头车".equals(data) || "石渣".equals(data) ||
                                        "机械维修".equals(data) || "炮机".equals(data) ||
                                        "土石方".equals(data) || "求职".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_5);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_5));
                                } else if ("叉车".equals(data) || "其他".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_1);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_1));
                                } else if ("日结".equals(data) || "砖渣".equals(data) ||
                                        "汽车吊".equals(data) || "挖掘机".equals(data) ||
                                        "配件".equals(data) || "司机".equals(data) ||
                                        "二手(求购)".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_2);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_2));
                                } else if ("顶班".equals(data) || "二手".equals(data) ||
                                        "推土机".equals(data) || "违章代理".equals(data) ||
                                        "二手(出售)".equals(data) || "吊装".equals(data) ||
                                        "好土".equals(data) || "自倒".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_3);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_3));
                                } else if ("工地人员".equals(data) || "地沙".equals(data) ||
                                        "烂泥".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_4);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_4));
                                } else if ("石头".equals(data) || "挖机手".equals(data) ||
                                        "补胎".equals(data) || "工商财税".equals(data) ||
                                        "吊车铲车".equals(data) || "龟苓膏".equals(data)) {
                                    mLabels.setLabelBackgroundResource(position, R.color.labile_6);
                                    label.setTextColor(getResources().getColor(R.color.labile_txt_6));
                                } else if ("招聘".equals(data) || "渣土场".equals(data) ||
                                        "燃油".equals(data) || "拖车".equals(data) ||
                                        "建筑垃圾".equals(data) || "出售资源".equals(data)) {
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
                    }

                }
            }
        };

        mAdapters.add(adapterDetails);

    }

    /**
     * Single-item category section. Every bind reloads the category tree, and tapping the header
     * toggles the tree container, swapping the caption and arrow icon to match.
     */
    private void initMenusDetails() {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(),
                1, R.layout.fragment_information_menus_details, ViewType.typeMenusDetails) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout LL_type = holder.getView(R.id.LL_type);
                final RelativeLayout mRecycl = holder.getView(R.id.rv_menmu);
                RecyclerView rvMain = holder.getView(R.id.rv_menmu_details);
                loadMenusDetails(rvMain);
                LL_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visibility at the time of the tap decides the direction, so the
                        // first tap depends on the visibility the layout starts with.
                        if (mRecycl.getVisibility() == View.VISIBLE) {
                            mRecycl.setVisibility(View.GONE);
                            holder.setText(R.id.tv_type_details, "查看分类详情");
                            holder.setImageResource(R.id.iv_icon, R.mipmap.xqzd);
                        } else {
                            mRecycl.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_type_details, "折叠分类详情");
                            holder.setImageResource(R.id.iv_icon, R.mipmap.xqzk);
                        }


                    }
                });
            }
        };
        mAdapters.add(adapter);
    }

    /**
     * Single-item menu section. Each bind creates a fresh ViewPagerAdapter, links the page
     * indicator to it and refills the pages through loadMenusData.
     */
    private void initMenus() {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(),
                1, R.layout.fragment_information_menus, ViewType.typeMenus) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                mAdapter = new ViewPagerAdapter();
                ViewPager vp = holder.getView(R.id.view_pager);
                vp.setAdapter(mAdapter);
                CirclePageIndicator indicator = holder.getView(R.id.indicator);
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(vp);
                loadMenusData();
            }
        };
        mAdapters.add(adapter);
    }

    /**
     * Single-item banner section. Binding captures mBanner and immediately applies the current
     * beans, which may still be empty before the carousel request returns.
     */
    private void initBannerView() {
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(),
                1, R.layout.fragment_information_banner, ViewType.typeBanner) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                mBanner = holder.getView(R.id.banner);
                loadCarousel();
            }
        };
        mAdapters.add(adapter);
    }

    /**
     * Called both from the banner bind and from the carousel success callback, so pages reflect
     * whichever data arrived last.
     */
    private void loadCarousel() {
        mBanner.setPages(new CustomBanner.ViewCreator<InformationCarouselBean>() {

            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, InformationCarouselBean data) {
                // Each page's image URL is the file server base followed by the entry's img path.
                Glide.with(context).load("https://www.portal.example:8082/files" + data.img).into((ImageView) view);
            }

        }, beans);
        // The page animation duration and the auto-advance interval are passed as-is to
        // CustomBanner.
        mBanner.setScrollDuration(100);
        mBanner.startTurning(3600);

        mBanner.setOnPageClickListener(new CustomBanner.OnPageClickListener() {
            @Override
            public void onPageClick(int position, Object alData) {
                // Appends the back parameter with "&" when the URL already has a query and "?"
                // otherwise; for example, "/a?id=3" becomes "/a?id=3&back=member" and "/a" becomes
                // "/a?back=member". An empty carouselUrl makes the click do nothing.
                String carouselUrl = beans.get(position).carouselUrl;
                Log.d("xxxxx", String.valueOf(carouselUrl));
                if (!StringUtil.isEmpty(carouselUrl)) {
                    String suffiex;
                    if (carouselUrl.contains("?")) {
                        suffiex = carouselUrl + "&back=member";
                    } else {
                        suffiex = carouselUrl + "?back=member";
                    }
                    startWebview(suffiex);
                }


            }
        });
    }

    /**
     * Two-level category list. Each outer row shows a category icon and a two-column grid of its
     * children. Tapping the icon opens the list page for typeid, and tapping a child adds &child=
     * with the child's id.
     */
    private void loadMenusDetails(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        mInformationMenuData = Constant.getInformationMenu();
        BaseQuickAdapter<InformationMenu, BaseViewHolder> mBaseQuickAdapter =
                new BaseQuickAdapter<InformationMenu, BaseViewHolder>(R.layout.item_rv_menu_details, mInformationMenuData) {
                    @Override
                    protected void convert(BaseViewHolder helper, final InformationMenu item) {
                        helper.setImageResource(R.id.iv_type, item.mipmapImage);
                        RecyclerView typeDetails = helper.getView(R.id.rv_type_details);
                        helper.setOnClickListener(R.id.iv_type, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s = "https://wap.portal.example/list?type=";
                                String url = s + item.typeid + "&back=member";
                                startWebview(url);
                            }
                        });
                        typeDetails.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        // Adds a 4-wide divider in the background colour between the child cells.
                        typeDetails.addItemDecoration(new RecycleViewDivider(getActivity(), GridLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.background)));
                        typeDetails.setNestedScrollingEnabled(false);
                        BaseQuickAdapter<InformationMenuDetails, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<InformationMenuDetails, BaseViewHolder>(R.layout.item_type_details_name, item.menuDetails) {
                            @Override
                            protected void convert(BaseViewHolder helper, final InformationMenuDetails item_) {
                                helper.setText(R.id.tv_name, item_.name);
                                helper.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String s = "https://wap.portal.example/list?type=";
                                        String url = s + item.typeid + "&child=" + item_.id + "&back=member";
                                        startWebview(url);
                                    }
                                });
                            }
                        };
                        typeDetails.setAdapter(baseQuickAdapter);
                    }
                };

        recyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Funnels all in-app navigation to a web page through NativeMineInformationActivity, passing
     * the target in the "url" extra.
     */
    private void startWebview(String url) {
        startActivity(NativeMineInformationActivity.startIntent(getActivity()).putExtra("url", url));
    }

    /**
     * Forwards to the matching hide method of MainActivity or MineInformationActivity; under any
     * other host activity it does nothing.
     */
    public void isHide(boolean isHide) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).fadeNative(isHide);
        } else if (getActivity() instanceof MineInformationActivity) {
            ((MineInformationActivity) getActivity()).fade(isHide);
        }
    }

    /**
     * Builds the label list for a post in this order: the name of each category whose typeid
     * equals type, then the first child name matching child, then each settlement keyword found in
     * settlement. For example, a settlement containing the cash and freight keywords gives
     * [category, child, cash, freight], whatever order the keywords appear in.
     */
    public List<String> getLabile(int type, int child, String settlement) {
        List<String> list = new ArrayList<>();

        // Reloads the category tree when it is null, so a post row can be labelled before the
        // category section has bound.
        if (mInformationMenuData == null || dataList.size() < 0) {
            mInformationMenuData = Constant.getInformationMenu();
        }

        for (InformationMenu informationMenu : mInformationMenuData) {
            if (informationMenu.typeid == type) {
                list.add(informationMenu.type);

                for (InformationMenuDetails informationMenuDetails : informationMenu.menuDetails) {
                    if (informationMenuDetails.id == child) {
                        list.add(informationMenuDetails.name);
                        break;
                    }
                }
            }
        }

        if (settlement.contains("日结")) {
            list.add("日结");
        }

        if (settlement.contains("现金")) {
            list.add("现金");
        }

        if (settlement.contains("运费")) {
            list.add("运费");
        }

        if (settlement.contains("自倒")) {
            list.add("自倒");
        }

        return list;
    }

    /**
     * Posts the scroll so it runs after pending layout. It scrolls to adapter position 4, the
     * first post row below the sticky bar, with an offset of 100 px.
     */
    public void scrollToPostion(final int position, final int offset) {
        mRvMain.post(new Runnable() {
            @Override
            public void run() {
                VirtualLayoutManager vlmm = (VirtualLayoutManager) mRvMain.getLayoutManager();
                vlmm.scrollToPositionWithOffset(4, 100);
            }
        });
    }

    /**
     * Stops the load-more footer and shows a failure toast; the refresh header closes on its own
     * timer.
     */
    @Override
    public void onError(int tag, Throwable t) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        ToastUtil.show(getActivity(), "加载失败", Toast.LENGTH_SHORT);


    }


    /**
     * Applies a page of results by mode. Modes 0 and 1 insert the new items at the old list size,
     * so 10 existing plus 10 new are inserted from index 10, and then append them to the backing
     * list. Mode 2 replaces everything, even with an empty result, so a filter with no matches
     * empties the list. An empty result in mode 0 or 1 only shows a no-more-data toast.
     */
    @Override
    public void onSuccessCollectAdd(int mode, List<InformationContent> informationContents) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
        if (informationContents.size() > 0 || mode == 2) {
            if (mInformationContent != null) {

                switch (mode) {
                    case 0:
                        adapterDetails.addData(mInformationContent.size(), informationContents);
                        mInformationContent.addAll(informationContents);
                        break;

                    case 1:
                        adapterDetails.addData(mInformationContent.size(), informationContents);
                        mInformationContent.addAll(informationContents);
                        break;

                    case 2:
                        adapterDetails.getDataChange(informationContents);
                        mInformationContent.clear();
                        mInformationContent.addAll(informationContents);
                        break;
                }
            }
        } else {
            ToastUtil.show(getActivity(), "没有跟多的数据了", Toast.LENGTH_LONG);
        }


    }

    /**
     * ButterKnife click handler: opens the city picker seeded with the current city, or the
     * publish or search web pages.
     */
    @OnClick({R.id.rv_city, R.id.rv_publish, R.id.keyET})
    public void onClickMenu(View view) {
        switch (view.getId()) {
            case R.id.rv_city:
                Intent intent = CityActivity.startIntent(getActivity());
                intent.putExtra("cityName", mCityName);
                startActivityForResult(intent, CITYNUMBER);
                break;

            case R.id.rv_publish:
                startWebview("https://wap.portal.example/publish?back=member");
                break;

            case R.id.keyET:
                startWebview("https://wap.portal.example/search?back=member");
                break;
        }
    }

    /**
     * A changed city clears province and area so the reload filters on the city alone. Every
     * result, whatever its request code, is also forwarded to webViewHelp.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CITYNUMBER && resultCode == Activity.RESULT_OK) {
            String cityName = data.getStringExtra("cityName");

            if (mTvCity != null && !mCityName.equals(cityName)) {
                mCityName = cityName;
                mTvCity.setText(cityName);
                province = "";
                city = cityName;
                area = "";
                page = 0;
                queryPublishAll(2, type, province, city, area, timeLimit, sortColumn, sortDirection, page, childType);

            }

        }
        super.onActivityResult(requestCode, resultCode, data);
        webViewHelp.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Lazily creates the popup, wires its dismiss listener to hide the overlay and registers this
     * fragment for its results. It then shows the overlay, drops the popup below the title bar and
     * switches it to the requested tab and its highlight.
     */
    private void showPop(int type) {
        if (mInformationSelectMenuPup == null) {
            mInformationSelectMenuPup = new InformationSelectMenuPup(getActivity());
            mInformationSelectMenuPup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mInformationSelectMenuPup.dialogDiemiss();
                    mRvPopBg.setVisibility(View.GONE);
                }
            });
            mInformationSelectMenuPup.setNewNativeHomePup(this);
        }
        if (mRvPopBg.getVisibility() != View.VISIBLE) {
            mRvPopBg.setVisibility(View.VISIBLE);
        }

        mInformationSelectMenuPup.showAsDropDown(mLLTitle);
        mInformationSelectMenuPup.setFocusable(true);
//        type = 1 所在区域 2 需求类型 3 发布时间
        mInformationSelectMenuPup.shouAddress(type);
//        判断选中颜色
        mInformationSelectMenuPup.isCheckColor(type);
    }

    /**
     * Applies the picked province, city and district, shows its display name in the filter bar and
     * reloads from page 0 with mode 2.
     */
    @Override
    public void ResultArea(Areabean areabeans) {
        province = areabeans.provinceName;
        city = areabeans.cityName;
        area = areabeans.districtName;
        page = 0;
        if (mTvArea != null) {
            mTvArea.setText(areabeans.addressName);
        }

        queryPublishAll(2, type, province, city, area, timeLimit, sortColumn, sortDirection, page, childType);

    }

    /**
     * Stores the picked category and subcategory and reloads from page 0 with mode 2; the label
     * update assumes the filter bar has already bound.
     */
    @Override
    public void ResultType(int type, int childType, String name) {
        mTvDemandType.setText(name);
        page = 0;
        this.type = type;
        this.childType = childType;
        mTvDemandType.setText(name);
        queryPublishAll(2, this.type, province, city, area, timeLimit, sortColumn, sortDirection, page, this.childType);
    }

    /**
     * Stores the picked time limit, updates its label and reloads from page 0 with mode 2.
     */
    @Override
    public void ResultTime(int time, String name) {
        this.timeLimit = time;
        page = 0;
        mTvPushTime.setText(name);
        queryPublishAll(2, type, province, city, area, this.timeLimit, sortColumn, sortDirection, page, childType);
    }


    /**
     * When MainActivity has flagged a pending deep link via isSkip, this re-reads it and loads the
     * result into the web view. Calling getScheme again repeats its side effects for the login and
     * detail hosts, and getScheme itself clears isSkip whenever the intent carries data.
     */
    @Override
    public void onResume() {
        super.onResume();
        webViewHelp.onResume();
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).isSkip) {
                String scheme = getScheme();
                if (!StringUtil.isEmpty(scheme)) {
                    webView.loadUrl(scheme);
                    ((MainActivity) getActivity()).isSkip = false;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewHelp.onPause();
    }

    /**
     * Balances the EventBus registration made in onInitialize and releases the web view through
     * webViewHelp.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webViewHelp.onDestroy();
    }


    /**
     * sendWebUser 0 closes the web view: native content returns, the host activity is un-hidden
     * and history is cleared before goBack runs. Any other value pushes user data into the page,
     * but only while isWebUser is still true.
     */
    @Subscribe
    public void onMessageEvent(WebViewGoBackEvent event) {
        if (event.sendWebUser == 0) {
            webView.setVisibility(View.GONE);
            mRlNative.setVisibility(View.VISIBLE);
            isHide(false);
            webView.clearHistory();
            goBack();
        } else {
            if (isWebUser) {
                setWebUserData();

                Log.d("userin", "进来了" + isWebUser);
            }
        }
    }


    /**
     * When the web view has history, it steps back and checks the entry just before the current
     * one in the list copied beforehand, which is the page being returned to. If that is the blank
     * page or the home page, the native feed is shown again. With no history the native feed is
     * shown at once.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
                webView.goBack();
                WebHistoryItem webHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                if (webHistoryItem != null) {
                    String url = webHistoryItem.getUrl();
                    Log.d("xxxxx", "url:---" + url);
                    if ("about:blank".equals(url) || "http://home.example/?back=member".equals(url)) {
                        webView.setVisibility(View.GONE);
                        mRlNative.setVisibility(View.VISIBLE);
                        isHide(false);
                    }
                }
            }
        } else {
            webView.setVisibility(View.GONE);
            mRlNative.setVisibility(View.VISIBLE);
            isHide(false);
        }
    }

    /**
     * Static, so it is shared by all instances: true until the page answers the user-info call
     * with its success value, and set back to true on its failure value.
     */
    public static boolean isWebUser = true;

    /**
     * Sends login data to the page by calling its get_user_info JavaScript function with the
     * getResult envelope. Missing user or token data becomes empty strings, and the token is
     * tokenType and accessToken joined by a space. evaluateJavascript reports the return value
     * JSON-encoded, hence the quoted strings in the comparison. Any exception is swallowed.
     */
    public void setWebUserData() {
        if (webView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                String user_id = "";
                String user_name = "";
                String token = "";
                String mobile = "";

                if (AccountDataRepository.instance().getUserBean() != null) {
                    UserBean userBean = AccountDataRepository.instance().getUserBean();
                    user_id = userBean.userId + "";
                    user_name = userBean.name;
                    mobile = userBean.mobile;
                }

                if (AccountDataRepository.instance().getTokenBean() != null) {
                    TokenBean tokenBean = AccountDataRepository.instance().getTokenBean();
                    token = tokenBean.tokenType + " " + tokenBean.accessToken;
                }

                jsonObject.put("user_id", user_id);
                jsonObject.put("user_name", user_name);
                jsonObject.put("token", token);
                jsonObject.put("mobile", mobile);

                String json = getResult(jsonObject).toString();
                webView.evaluateJavascript("javascript:get_user_info(" + json + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.d("userin", value);
                        if ("\"成功\"".equals(value)) {
                            isWebUser = false;
                        } else if ("\"失败\"".equals(value)) {
                            isWebUser = true;
                        }
                    }
                });
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Reads the deep link of the host activity's intent. For the exam host it Base64-decodes the
     * url parameter, with java.util.Base64 on API 26 and up and android.util.Base64 below. It
     * returns the decoded string only if it is non-empty and passes isTrustedUrl, and fades the
     * host, which it casts to MainActivity. Invalid Base64 leaves the bytes empty, so nothing is
     * returned. Order and project hosts open login when no apply token exists and
     * startMineActivity otherwise. Every other case returns null.
     */
    public String getScheme() {
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            String url = data.toString();
            Log.e(TAG, "url: " + url);
            String scheme = data.getScheme();
            Log.e(TAG, "scheme: " + scheme);
            String host = data.getHost();
            Log.e(TAG, "host: " + host);

            if ("showInformationExam".equals(host)) {
                String url_ = data.getQueryParameter("url");
                byte[] bytes = new byte[0];

//              如果当前Build版本大于等于26
                try {
                    if (url_ != null && Build.VERSION.SDK_INT >= 26) {
//                      通过 java.util.Base64.Decoder decoder = java.util.Base64.getDecoder();类获取bytes。
                        Base64.Decoder decoder = Base64.getDecoder();
                        bytes = decoder.decode(url_);
                    } else if (url_ != null) {
                        bytes = android.util.Base64.decode(url_, android.util.Base64.DEFAULT);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                try {
                    String s = new String(bytes, "utf-8");
                    if (bytes.length > 0 && isTrustedUrl(s)) {
                        ((MainActivity) getActivity()).fade(true);
                        return s;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else if ("showInformationDetail".equals(host)) {

            } else if ("showOrderDetail".equals(host)) {
                if (AccountDataRepository.instance().getApplyTokenBean() == null) {
                    String url_ = data.getQueryParameter("url");
                    startActivity(NewAccountLoginActivity.startIntent(getActivity(), url_));
                } else {
                    startMineActivity(data);
                }
            } else if ("jionProject".equals(host)) {
                if (AccountDataRepository.instance().getApplyTokenBean() == null) {
                    String url_ = data.getQueryParameter("url");
                    startActivity(NewAccountLoginActivity.startIntent(getActivity(), url_));
                } else {
                    startMineActivity(data);
                }
            }

            if (getActivity() instanceof MainActivity) {
                if (((MainActivity) getActivity()).isSkip) {
                    ((MainActivity) getActivity()).isSkip = false;
                }
            }
        }
        return null;
    }

    /**
     * Accepts only http or https in any letter case with a non-null host that, lower-cased, ends
     * with the fixed suffix including its leading dot. A host equal to the bare domain is
     * rejected, as is any other scheme.
     */
    private boolean isTrustedUrl(String url) {
        Uri target = Uri.parse(url);
        String host = target.getHost();
        return ("https".equalsIgnoreCase(target.getScheme()) || "http".equalsIgnoreCase(target.getScheme()))
                && host != null && host.toLowerCase().endsWith(".portal.example");
    }

    /**
     * URL-decodes the url query parameter and, if it passes isTrustedUrl, opens
     * MineInformationActivity with it and the back flag set; otherwise it returns without opening
     * anything.
     */
    private void startMineActivity(Uri data) {
        String url_ = data.getQueryParameter("url");


        try {
            String decode = URLDecoder.decode(url_, "UTF-8");
            if (!isTrustedUrl(decode)) {
                return;
            }


            Intent intent1 = MineInformationActivity.startIntent(getActivity());
            intent1.putExtra("url", decode);
            intent1.putExtra("back", true);
            startActivity(intent1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps data in an envelope with code 0, an empty message and a data field; any exception is
     * only logged.
     */
    protected JSONObject getResult(Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 0);
            jsonObject.put("message", "");
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
     */
    private int getStatusHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_native_information_new;
    }

}
