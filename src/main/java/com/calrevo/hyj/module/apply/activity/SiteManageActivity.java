/*
 * Runs the work-site screen for one project: a map centred on the site, the day's trip and vehicle
 * counts, a list of vehicles with their latest order, three tabbed fragments, the printer
 * connection status and an entry point to licence-plate scanning. onInitialize reads the project
 * id, title and coordinates from the Intent built by startIntent, registers callbacks on one
 * ApplySiteStatisticsPresenter and sends its requests. The callbacks fill shared fields such as
 * cars, carOrderMaps, mucks, Places, hopper, bStting and projectdd. A Handler message posted at
 * the end of setup compares the device position with the site, then checks the printer on a
 * background thread, which reports back through further messages. A plate scan returns through
 * onActivityResult, asks the server what kind of vehicle it is, and leads through confirmation
 * dialogs to startPlate or startDialog; these open the entry/exit screens, and their return
 * reloads the day's counts.
 */
package com.calrevo.hyj.module.apply.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.kernal.plateid.CoreSetup;
import com.kernal.plateid.activity.PlateidCameraActivity;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.btprint.BtManager;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.h5.params.MapBean;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.adapter.BaseDelegateAdapter;
import com.calrevo.hyj.module.apply.adapter.SampleAdapter;
import com.calrevo.hyj.module.apply.adapter.SampleChildBean;
import com.calrevo.hyj.module.apply.bean.Cars;
import com.calrevo.hyj.module.apply.bean.SampleGroupBean;
import com.calrevo.hyj.module.apply.bean.req.GetBossSetting;
import com.calrevo.hyj.module.apply.bean.req.GetCarCount;
import com.calrevo.hyj.module.apply.bean.req.GetCarhopper;
import com.calrevo.hyj.module.apply.bean.req.GetDriverPlateNumber;
import com.calrevo.hyj.module.apply.bean.req.GetGoOffWork;
import com.calrevo.hyj.module.apply.bean.req.GetMuckPlace;
import com.calrevo.hyj.module.apply.bean.req.GetMuckType;
import com.calrevo.hyj.module.apply.bean.req.GetOrderListByProjectId;
import com.calrevo.hyj.module.apply.bean.req.GetProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.BossSetting;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.Carhopper;
import com.calrevo.hyj.module.apply.bean.rsp.GoOffWork;
import com.calrevo.hyj.module.apply.bean.rsp.MuckPlace;
import com.calrevo.hyj.module.apply.bean.rsp.MuckType;
import com.calrevo.hyj.module.apply.bean.rsp.MyProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListProjectBean;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.fragment.SiteCardFragment;
import com.calrevo.hyj.module.apply.fragment.SiteSesstingFragment;
import com.calrevo.hyj.module.apply.fragment.SiteStatisticsFragment;
import com.calrevo.hyj.module.apply.presenter.ApplySiteStatisticsPresenter;
import com.calrevo.hyj.module.apply.view.NoteScollView;
import com.calrevo.hyj.utils.CommonUtil;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.MapContainer;
import com.calrevo.hyj.widget.NoScrollViewPager;

import quarono.base.QuaroNoInstances;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.adapter.GearFragmentAdapter;
import per.sue.gear2.bean.GearFragmentBean;
import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.utils.SingleClick;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 进入工地入口界面
 */

public class SiteManageActivity extends HYJActivity implements PoiSearch.OnPoiSearchListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    final int READ_PHONE_STATE = 10125;
    /**
     * Both the phone-state and camera permissions must be held before the plate camera screen is
     * opened.
     */
    String[] PlatePermission = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    @Bind(R.id.iv_time)
    ImageView mIvTime;
    @Bind(R.id.viewpager_indicator)
    View viewPagerIndicator;
    @Bind(R.id.rg_menu)
    RadioGroup mRgMenu;
    @Bind(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;
    @Bind(R.id.amapView)
    MapView amapView;
    @Bind(R.id.tv_car_number)
    TextView mCarNumber;
    @Bind(R.id.tv_my_car_number)
    TextView mMyCarNumber;
    @Bind(R.id.statistics)
    LinearLayout mStatistics;
    @Bind(R.id.card)
    LinearLayout mCard;
    @Bind(R.id.sessting)
    LinearLayout mSessting;
    @Bind(R.id.rv_car_list)
    RecyclerView mCarList;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.rv_cars)
    RecyclerView mRvCars;
    @Bind(R.id.tv_connect_booth)
    TextView tvConnectBooth;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Backing list of mSiteAdapter: one Cars summary per plate, emptied and refilled in place by
     * the car-order callback through copyCarOrder.
     */
    private List<Cars> cars = new ArrayList<>();
    private BaseQuickAdapter<Cars, BaseViewHolder> mSiteAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * All server requests of this screen and their callbacks go through this one presenter.
     * getOrderList and getCarCount create it themselves if it is still null.
     */
    ApplySiteStatisticsPresenter applySiteStatisticsPresenter;
    private String projectTitle;
    public GearDataStorageCache gearDataStorageCache;
    /**
     * Read from the "projectId" extra (0 when absent) and put into every request and into the
     * extras for the next screens.
     */
    private int projectId;
    private AMap aMap = null;
    GearFragmentAdapter mFragmentAdapters;
    List<GearFragmentBean> mFragments = new ArrayList<>();
    /**
     * Scan mode used to route a scanned plate. In the scan-setting menu, list position plus one
     * gives 1 for "scan once on exit" and 2 for "scan on entry and exit". showSettingText takes it
     * from bossConfig; the boss-setting callback replaces it only when it equals 5, and the menu
     * choice overwrites it.
     */
    public int toOrder = 1;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    @Bind(R.id.rl_right_text)
    RelativeLayout mRightText;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    /**
     * Last project settings returned by the server; also stored in Dates and passed to the
     * entry/exit screen as the "bossSetting" extra.
     */
    public BossSetting bStting;
    @Bind(R.id.tv_count_time)
    TextView mTvCountTime;
    @Bind(R.id.tv_in_time)
    TextView mTvInTime;
    @Bind(R.id.rl_clear_order)
    RelativeLayout mClearOrder;
    @Bind(R.id.rl_print_setting)
    RelativeLayout mPrintSetting;
    @Bind(R.id.rl_scan_setting)
    RelativeLayout mClearSetting;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_vehicle_size)
    TextView mCarVehicle;
    @Bind(R.id.tv_scan_setting)
    TextView mTvScanSetting;

    /**
     * Locally held configuration read from Dates in onInitialize; supplies the print count and the
     * scan mode.
     */
    private BossConfig bossConfig;

    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_stop_time)
    TextView mTvStopTime;
    @Bind(R.id.ll_start_show)
    LinearLayout mLLStartShow;

    /**
     * Orders grouped by key; the list's item click looks up carNumber here, so each key is
     * expected to be the plate number of its orders.
     */
    private Map<String, List<CarOrderList>> carOrderMaps;
    /**
     * startTime and endTime are hour-level bounds "yyyy-MM-dd 00" and "yyyy-MM-dd 23"; resutTime
     * holds the selected day as "yyyy-MM-dd".
     */
    String startTime;
    String endTime;
    String resutTime;

    @Bind(R.id.iv_scan_plate)
    ImageView il_scan;
    @Bind(R.id.map_container)
    MapContainer mapContainer;
    @Bind(R.id.scroll)
    NoteScollView scoll;

    /**
     * mucks, Places and hopper are filled by the getDatas callbacks and passed on as extras after
     * each plate scan; until a reply arrives they keep their empty initial values.
     */
    List<MuckType> mucks = new ArrayList<>();

    Carhopper hopper = new Carhopper();
    List<MuckPlace> Places = new ArrayList<>();
    /**
     * Site coordinates as strings from the Intent; drawPoint and handler message 4 parse them with
     * Double.parseDouble.
     */
    public String lng;
    public String lat;
    /**
     * Project details from the project-info callback; onActivityResult reads its dumper company
     * title inside a try, so a null here only drops that extra.
     */
    public MyProjectInfo projectdd;

    /**
     * Builds the launch Intent; its extra keys must stay identical to those read in onInitialize.
     */
    public static Intent startIntent(Context context, int projectId, String projectTitle, String lng, String lat) {
        Intent intent = new Intent(context, SiteManageActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectTitle", projectTitle);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        return intent;
    }

    public Thread run;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_site_manage;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (amapView != null) {
            amapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (amapView != null) {
            amapView.onDestroy();
        }
        // Undoes the EventBus registration made in onInitialize; without it the destroyed activity
        // would keep receiving "state" events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        amapView.onCreate(savedInstanceState);
        //注册事件队列
        EventBus.getDefault().register(this);
        applySiteStatisticsPresenter = new ApplySiteStatisticsPresenter();
        gearDataStorageCache = GearDataStorageCache.instance();
        projectId = getIntent().getIntExtra("projectId", 0);
        projectTitle = getIntent().getStringExtra("projectTitle");
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        mTvTitle.setText(projectTitle);
        // Loaded before initData, whose first step, showSettingText, returns early when this is
        // null.
        bossConfig = Dates.getInstance().getBossConfig();
        getCarCount();
        initData();
        initMap();
        initStatistics();
        initView();
        indicatiors();

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title bar's right-hand action becomes the "off work" button.
        tvRightTxt.setText("下班");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button sends the off-work request; the negative button has no
                // listener and just closes the dialog.
                new SuperDialog.Builder(SiteManageActivity.this)
                        .setRadius(10)
                        .setTitle("下班提示")
                        .setMessage("您确认下班吗？")
                        .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View view) {
                                GetGoOffWork work = new GetGoOffWork();
                                work.projectId = projectId;
                                // Role id 4 is the same value sent by dialogError and in the
                                // project-info request.
                                work.roleId = 4;
                                work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                                applySiteStatisticsPresenter.getOffWork(work);
                                showProgressDialog("下班中。。。");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .build();
            }
        });
        // Whether the off-work request succeeds or fails, the progress dialog is closed and the
        // screen finishes.
        applySiteStatisticsPresenter.setOffWorkCallBack(new ApplySiteStatisticsPresenter.GoOffWorkCallBack() {
            @Override
            public void onSuccess(GoOffWork work) {
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // An error whose message is exactly "OK" is not shown to the user; any other
                // message is shown as a centred toast.
                if (!"OK".equals(e.getMessage())) {
                    ToastUtil.customToastGravity(SiteManageActivity.this, e.getMessage(), 0, Gravity.CENTER, 0, 0);
                }
                dismissProgressDialog();
                finish();
            }
        });

        getDatas();

        try {
            if (tvConnectBooth != null) {
                tvConnectBooth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchBluetoothActivity.class);
                        intent.putExtra("back", "result");
                        // Request code 10012: onActivityResult updates the printer label only when
                        // the result code is also 10012 and the returned state is 1.
                        startActivityForResult(intent, 10012);
                    }
                });
            }
        } catch (Exception e) {

        }

        mIvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CleandarActivity.startIntent(getApplicationContext(), projectId);
                // Request code 11000: the calendar returns the chosen day in the "time" extra,
                // which reloads the counts for that day.
                startActivityForResult(intent, 11000);
            }
        });

        // Queued instead of run directly, so the location check and printer query start on the
        // handler's thread after onInitialize has returned.
        Message msg = new Message();
        msg.what = 4;
        handler.sendMessage(msg);
    }

    /**
     * Maps the configured print count to its label: 1, 2 and 3 copies, and 0 for no printing. Any
     * other value leaves mTvNumber unchanged. It also copies the configured scan mode into
     * toOrder; with no bossConfig nothing changes. Example: printCount 2 gives "两联".
     */
    public void showSettingText() {
        if (bossConfig == null) {
            return;
        }
        int print = bossConfig.print.printCount;
        int order = bossConfig.in_out.scan_times_setting;
        toOrder = order;

        switch (print) {
            case 1:
                mTvNumber.setText("一联");
                break;
            case 2:
                mTvNumber.setText("两联");
                break;
            case 3:
                mTvNumber.setText("三联");
                break;
            case 0:
                mTvNumber.setText("不打印");
                break;
        }

    }


    /**
     * Called from the background thread started by message 4. It only posts message 1 (connected)
     * or 3 (not connected), so the label itself is changed by handleMessage. Any exception is
     * swallowed and leaves the label as it was.
     */
    public void queryBoothStatus() {
        try {
            BtManager.getInstance().setContext(this);
            boolean isConnected = BtManager.getInstance().getStatus();
            if (isConnected) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Created during construction of the activity, so it uses the looper of the thread creating it
     * and runs the label updates there. Message 1 marks the printer connected and disables the
     * label's click. Message 3 shows it disconnected and clickable. Message 4 runs the
     * site-distance check.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LatLng point = null;
            float distance;
            switch (msg.what) {
                case 1:
                    if (tvConnectBooth != null) {
                        tvConnectBooth.setTextColor(getResources().getColor(R.color.booth_connect_true));
                        tvConnectBooth.setText("已连接");
                        tvConnectBooth.setClickable(false);
                    }
                    break;
                case 3:
                    if (tvConnectBooth != null) {
                        tvConnectBooth.setTextColor(getResources().getColor(R.color.booth_connect_false));
                        tvConnectBooth.setText("未连接(点击配置蓝牙连接)");
                        tvConnectBooth.setClickable(true);
                    }
                    break;
                case 4:
                    // Compares the device position with the site point. Beyond 2 km it warns the
                    // user and opens dialogError with the distance formatted to two decimals; for
                    // example 3.456 km becomes "3.46". Otherwise it announces that the user has
                    // entered the site.
                    point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    distance = distance(point);
                    if (distance > 2) {
                        CommonUtil.Vidio(SiteManageActivity.this, "您似乎进错工地！");
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        String num = df.format(distance);
                        dialogError(num);
                    } else {
                        CommonUtil.Vidio(SiteManageActivity.this, "你已经进入" + projectTitle + "请开始上班");
                    }
                    // The printer query and QuaroNoInstances.connectList run off the main thread;
                    // their results reach the UI only through messages 1 and 3.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            queryBoothStatus();
                            QuaroNoInstances.getInstance().connectList();
                        }
                    }).start();
                    break;
            }
        }
    };

    private void initMap() {
        // Traffic display and the normal map type are set before drawPoint moves the camera and
        // adds the site marker.
        aMap = amapView.getMap();
        //开启路况
        aMap.setTrafficEnabled(true);
        //地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        drawPoint();
    }

    /**
     * Centres the map on the site coordinates at zoom 18 and marks the point with a marker plus a
     * text label holding the project title. It then turns all map gestures on and gives
     * mapContainer the scroll view that encloses the map.
     */
    private void drawPoint() {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.title("深圳");

        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        markerOption.position(latLng);
        TextOptions textOptions = new TextOptions();
        textOptions.text(projectTitle);//要显示的文本
        textOptions.position(latLng);
        textOptions.fontColor(R.color.white);
        textOptions.fontSize(30);

        amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));//移动中心点
        amapView.getMap().addMarker(markerOption).setTitle(textOptions.getText());
        amapView.getMap().addText(textOptions);

        amapView.getMap().getUiSettings().setAllGesturesEnabled(true);  //启用地图手势
        mapContainer.setScrollView(scoll);

    }

    /**
     * 提示进错工地
     *
     * @param add 与工地的距离（公里）
     */
    public void dialogError(String add) {
        // "OK" only closes the dialog. The other button sends the same off-work request as the
        // title-bar button, so its callback then finishes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_site_error, null);
        TextView tv_project_title = (TextView) v.findViewById(R.id.tv_project_title);
        TextView tv_error = (TextView) v.findViewById(R.id.tv_error);
        TextView tv_order_error = (TextView) v.findViewById(R.id.tv_order_error);
        tv_project_title.setText(projectTitle);
        tv_error.setText("原因:  您选择的工地距您" + add + "公里，无法扫描该工地的车辆");
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        TextView tv_clear = (TextView) v.findViewById(R.id.tv_clear);

        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GetGoOffWork work = new GetGoOffWork();
                work.projectId = projectId;
                work.roleId = 4;
                work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                applySiteStatisticsPresenter.getOffWork(work);
                showProgressDialog("下班中。。。");
            }
        });

    }


    /**
     * Sets up mRvCars with a VirtualLayoutManager and a DelegateAdapter. mAdapters has to exist
     * before initAllTypeView adds to it and before setAdapters hands it over. At most 20 views of
     * view type 0 are kept in the shared pool.
     */
    private void initVlayout() {
        mAdapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(getActivity());
        mRvCars.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRvCars.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRvCars.setAdapter(delegateAdapter);
        initAllTypeView();
        delegateAdapter.setAdapters(mAdapters);
    }

    private void initAllTypeView() {
        initCardList();

    }

    private void initCardList() {
        // One delegate adapter using a LinearLayoutHelper and the item_apply_car layout, tagged
        // with the typeCars view type.
        BaseDelegateAdapter cardListAdapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(), 1, R.layout.item_apply_car, ViewType.typeCars) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

            }
        };
        mAdapters.add(cardListAdapter);
    }


    /**
     * View-type ids passed to the delegate adapters.
     */
    interface ViewType {
        int typeTitle = 1;
        int typeCars = 2;
    }

    /**
     * Three pages (statistics, card, settings) share one empty Bundle. setOffscreenPageLimit(3)
     * keeps all of them alive, so switching tabs does not recreate their fragments.
     */
    private void initFragment() {

        Bundle mBondle = new Bundle();
        mFragments.add(new GearFragmentBean(SiteStatisticsFragment.class, mBondle, "工地统计", 0));
        mFragments.add(new GearFragmentBean(SiteCardFragment.class, mBondle, "卡牌", 0));
        mFragments.add(new GearFragmentBean(SiteSesstingFragment.class, mBondle, "工地设置", 0));

        mFragmentAdapters = new GearFragmentAdapter(getSupportFragmentManager(), mFragments);
        mainViewpager.setAdapter(mFragmentAdapters);
        mainViewpager.setCurrentItem(0);
        mainViewpager.setOffscreenPageLimit(3);  //保持3个fragment界面加载一次

    }

    private void initView() {

        // Posted so initvi runs after layout, when the indicator's parent has a measured width;
        // read earlier, the width would be 0.
        viewPagerIndicator.post(new Runnable() {
            @Override
            public void run() {
                initvi();
            }
        });

        // RadioGroup keeps a single listener, so this empty one is replaced when indicatiors sets
        // its own later in onInitialize.
        mRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        il_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                //车牌识别
                platePermissionForLocation();
            }
        });

        // resutTime is already today's date here because initData set it earlier, so the labels
        // show today.
        showTimeTextView();

    }

    /**
     * Splits resutTime ("yyyy-MM-dd") on '-' into year, month and day and writes them into the two
     * date labels. When resutTime is empty it uses today's date. A string without three parts
     * throws and only prints the stack trace.
     */
    public void showTimeTextView() {
        try {
            if (!StringUtil.isEmpty(resutTime)) {
                String[] strings = resutTime.split("-");
                mTvCountTime.setText("日期: " + strings[0] + "年" + strings[1] + "月" + strings[2] + "日" + "(24小时制)");
                mTvInTime.setText(strings[0] + "年" + strings[1] + "月" + strings[2] + "日" + "工地数据统计(24小时制)");
            } else {
                String[] times = DateUtils.dateFormat(new Date(), "yyyy-MM-dd").split("-");
                mTvCountTime.setText("日期: " + times[0] + "年" + times[1] + "月" + times[2] + "日" + "(24小时制)");
                mTvInTime.setText(times[0] + "年" + times[1] + "月" + times[2] + "日" + "工地数据统计(24小时制)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initvi() {

        // One tab's width: a parent measured at 1080 px gives a 360 px indicator.
        int with = ((ViewGroup) viewPagerIndicator.getParent()).getMeasuredWidth() / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(with, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPagerIndicator.setLayoutParams(layoutParams);
    }

    public void indicatiors() {
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Slides the indicator as pages scroll: left margin = (position + positionOffset)
                // × indicator width. For example page 1 half-way to page 2, with a 360 px width,
                // gives a margin of 540.
                LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) viewPagerIndicator.getLayoutParams();
                float v = positionOffset;
                para1.setMargins((int) ((position + v) * para1.width), 0, 0, 0);
                viewPagerIndicator.setLayoutParams(para1);
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Each tab switches the pager page and, through hideTitle, shows the matching header
        // section and moves the indicator.
        mRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_tab_site_statistics:
                        mainViewpager.setCurrentItem(0);
                        hideTitle(1);
                        break;
                    case R.id.rb_tab_site_card:
                        mainViewpager.setCurrentItem(1);
                        hideTitle(2);
                        break;
                    case R.id.rb_tab_site_sessting:
                        mainViewpager.setCurrentItem(2);
                        hideTitle(3);
                        break;
                }
            }
        });
    }

    /**
     * 获取车次
     */
    public void getCarCount() {
        try {
            startTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " " + "00";
            endTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " " + "23";
            getOrderList(startTime, endTime);
            getCarCount(startTime, endTime);
            String[] times = DateUtils.dateFormat(new Date(), "yyyy-MM-dd").split("-");
            mTvCountTime.setText("日期: " + times[0] + "年" + times[1] + "月" + times[2] + "日" + "(24小时制)");
            mTvInTime.setText(times[0] + "年" + times[1] + "月" + times[2] + "日" + "工地数据统计(24小时制)");
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("xxxsss", "我进异常了:" + cars.size());
        }

    }

    /**
     * 获取订单列表
     */
    public void getOrderList(String startTime, String endTime) {
        GetOrderListByProjectId id = new GetOrderListByProjectId();
        id.projectId = projectId;
        id.startDate = startTime;
        id.endDate = endTime;
        id.workType = 2;
        if (applySiteStatisticsPresenter == null) {
            applySiteStatisticsPresenter = new ApplySiteStatisticsPresenter();
        }
        applySiteStatisticsPresenter.getOrderList(id);
    }

    /**
     * 获取车次
     */
    public void getCarCount(String startTime, String endTime) {
        Log.d("xxxsss", "我被调用了:");
        GetCarCount getCarCount = new GetCarCount();
        getCarCount.projectId = projectId;
        getCarCount.startDate = startTime;
        getCarCount.endDate = endTime;
        getCarCount.workType = 2;
        if (applySiteStatisticsPresenter == null) {
            applySiteStatisticsPresenter = new ApplySiteStatisticsPresenter();
        }
        applySiteStatisticsPresenter.getCarCount(getCarCount);
    }

    /**
     * Index 1 to 3 shows exactly one of the statistics, card and settings sections and moves the
     * indicator to slot index − 1; other values change nothing.
     */
    private void hideTitle(int index) {
        switch (index) {
            case 1:
                mStatistics.setVisibility(View.VISIBLE);
                mCard.setVisibility(View.GONE);
                mSessting.setVisibility(View.GONE);
                moveLeft(0);
                break;
            case 2:
                mStatistics.setVisibility(View.GONE);
                mCard.setVisibility(View.VISIBLE);
                mSessting.setVisibility(View.GONE);
                moveLeft(1);
                break;
            case 3:
                mStatistics.setVisibility(View.GONE);
                mCard.setVisibility(View.GONE);
                mSessting.setVisibility(View.VISIBLE);
                moveLeft(2);
                break;
        }
    }

    private void moveLeft(int index) {
        LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) viewPagerIndicator.getLayoutParams();
        // Jumps without animation: slot 2 with a 360 px indicator gives a left margin of 720.
        para1.setMargins(index * para1.width, 0, 0, 0);
        viewPagerIndicator.setLayoutParams(para1);
    }

    /**
     * Sends the project-info and boss-setting requests and registers every callback that fills
     * this screen: the counts, the vehicle list, the boss setting, the project info and the
     * history choice.
     */
    private void initData() {
        showSettingText();

        GetProjectInfo getProjectInfo = new GetProjectInfo();
        getProjectInfo.roleId = 4;
        getProjectInfo.projectId = projectId;
        try {
            String s = DateUtils.dateFormat(new Date(), "yyyy-MM-dd");
            getProjectInfo.startDate = s + " " + "00";
            getProjectInfo.startDate = s + " " + "23";
            // Marks today as the selected day; the order-list callback compares this with today to
            // decide whether to show the start-time row.
            resutTime = s;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        applySiteStatisticsPresenter.getProjectInfo(getProjectInfo);

        GetBossSetting getBossSetting = new GetBossSetting();
        getBossSetting.projectId = projectId;
        getBossSetting.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        applySiteStatisticsPresenter.getBossSettingByProject(getBossSetting);

        // Writes the trip count, vehicle count and this user's released-trip count. The start-time
        // row is shown only when the selected day is today and start_time_full is set. The elapsed
        // time is computed by DateUtils.getDatePoorTwo from start_time_full ("yyyy-MM-dd
        // HH:mm:ss") to now.
        applySiteStatisticsPresenter.setOrderListCallBack(new ApplySiteStatisticsPresenter.OrderListCallBack() {
            @Override
            public void onSuccess(OrderListProjectBean response) {

                mCarNumber.setText("车次:" + response.count + "车");
                mCarVehicle.setText("车辆:" + response.car_count + "车");
                mMyCarNumber.setText("我放行的车次:" + response.my_count + "车");

                try {
                    String today = DateUtils.dateFormat(new Date(), "yyyy-MM-dd");
                    if (!StringUtil.isEmpty(response.start_time_full)) {
                        if (today.equals(resutTime)) {
                            try {
                                mLLStartShow.setVisibility(View.VISIBLE);
                                mTvStartTime.setText("开工时间:" + response.start_time);
                                Date start_time = DateUtils.dateParse(response.start_time_full, "yyyy-MM-dd HH:mm:ss");
                                String date = DateUtils.getDatePoorTwo(new Date(), start_time.getTime());
                                mTvStopTime.setText("已开工:" + date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mLLStartShow.setVisibility(View.GONE);
                        }
                    } else {
                        mLLStartShow.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        applySiteStatisticsPresenter.setCarOrderListCallBack(new ApplySiteStatisticsPresenter.CarOrderListCallBack() {
            @Override
            public void onSuccess(Map<String, List<CarOrderList>> longListMap) {
                Log.d("xxxsss", "我执行了:" + cars.size());
                if (cars != null) {
                    cars.removeAll(cars);
                    carOrderMaps = longListMap;
                    Dates.getInstance().setCarOrderMaps(carOrderMaps);
                    copyCarOrder(longListMap);
                }

                if (cars.size() > 0) {
                    mTvHint.setVisibility(View.GONE);
                    mCarList.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSiteAdapter != null) {
                                    mSiteAdapter.setNewData(cars);
                                    Log.d("xxxsss", "进来了:" + cars.size());
                                } else {
                                    Log.d("xxxsss", "出去了:" + cars.size());
                                }
                            }
                        }, 500);
                    }

                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                    mCarList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request hides the list and shows the hint, just as an empty result
                // does.
                mTvHint.setVisibility(View.VISIBLE);
                mCarList.setVisibility(View.GONE);
            }
        });

        applySiteStatisticsPresenter.setBossSettingCallBack(new ApplySiteStatisticsPresenter.BossSettingCallBack() {
            @Override
            public void onSuccess(BossSetting bossSetting) {
                bStting = bossSetting;
                Dates.getInstance().setServerSetting(bStting);
                // The server's scan setting replaces toOrder only while toOrder is 5. A resulting
                // 1 or 2 also updates the label; other values change only toOrder.
                if (bStting != null && toOrder == 5) {
                    toOrder = bStting.scan_times_setting;

                    if (toOrder == 1) {
                        if (mTvScanSetting != null) {
                            mTvScanSetting.setText("出场扫描一次");
                        }
                    } else if (toOrder == 2) {
                        if (mTvScanSetting != null) {
                            mTvScanSetting.setText("进场出场扫描两次");
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });


        applySiteStatisticsPresenter.setProjectInfoCallBack(new ApplySiteStatisticsPresenter.ProjectInfoCallBack() {
            @Override
            public void onSuccess(MyProjectInfo project) {
                // Kept for the plate flow, which passes its dumper company title on. parseDouble
                // on the lat/lng fields throws when they are null or not numeric.
                projectdd = project;

                MapBean mapBean = new MapBean();
                mapBean.latitude = Double.parseDouble(project.lat);
                mapBean.longitude = Double.parseDouble(project.lng);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        applySiteStatisticsPresenter.sethistoryChoiceCallBack(new ApplySiteStatisticsPresenter.HistoryChoiceCallBack() {
            @Override
            public void onSuccess(String choice) {
                // Result of the getHistoryChoice request sent after each plate scan; Dates keeps
                // it, and an error stores null so no earlier choice is left over.
                Dates.getInstance().setHistoryChoice(choice);
            }

            @Override
            public void onError(Throwable throwable) {
                Dates.getInstance().setHistoryChoice(null);
            }
        });
    }


    /**
     * Loads the muck types, muck places and carhopper data for the project. These only feed the
     * extras of the entry/exit screen, so until a reply arrives that screen gets the initial empty
     * values.
     */
    private void getDatas() {
        GetMuckType muckType = new GetMuckType();
        muckType.projectId = projectId;
        applySiteStatisticsPresenter.getMuckType(muckType);

        applySiteStatisticsPresenter.setMuckTypeCallBack(new ApplySiteStatisticsPresenter.MuckTypeCallBack() {
            @Override
            public void onSuccess(List<MuckType> muckType) {
                mucks = muckType;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        GetMuckPlace getMuckPlace = new GetMuckPlace();
        getMuckPlace.projectId = projectId;
        applySiteStatisticsPresenter.getMuckPlace(getMuckPlace);

        applySiteStatisticsPresenter.setMuckPlaceCallBack(new ApplySiteStatisticsPresenter.MuckPlaceCallBack() {
            @Override
            public void onSuccess(List<MuckPlace> muckPlace) {
                Places = muckPlace;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        GetCarhopper getCarhopper = new GetCarhopper();
        getCarhopper.projectId = projectId;
        getCarhopper.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        applySiteStatisticsPresenter.getCarhoppe(getCarhopper);

        applySiteStatisticsPresenter.setCarHopperCallBack(new ApplySiteStatisticsPresenter.CarhopperCallBack() {
            @Override
            public void onSuccess(Carhopper carhopper) {
                hopper = carhopper;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    /**
     * Turns each key's order list into one Cars row built from the list's first element. number is
     * the list size, so a plate with 3 orders shows "第3车". The image path prefers out_img_path and
     * falls back to in_img_path. The rows are appended to cars and then sorted by the natural
     * ordering of Cars.
     */
    public void copyCarOrder(Map<String, List<CarOrderList>> longListMap) {
        for (String key : longListMap.keySet()) {
            List<CarOrderList> carOrderLists = longListMap.get(key);
            CarOrderList carOrderList = carOrderLists.get(0);
            if (carOrderList != null) {
                Cars car = new Cars();
                car.carNumber = carOrderList.car_plate_number;
                if (StringUtil.isEmpty(carOrderList.out_img_path)) {
                    car.carUrl = carOrderList.in_img_path;
                } else {
                    car.carUrl = carOrderList.out_img_path;
                }
                car.assign = carOrderList.is_assign;
                car.status = carOrderList.status;
                car.in_time = carOrderList.create_time;
                car.out_time = carOrderList.finish_time;
                car.muck_type = carOrderList.muckplace;
                car.carhopper = carOrderList.carhopper;
                car.is_linshi = carOrderList.is_linshi;
                car.number = carOrderLists.size();
                car.work_type = carOrderList.work_type;
                if (carOrderList.driver != null) {
                    car.carName = carOrderList.driver.username;
                }
                cars.add(car);
            }
        }

        if (cars != null && cars.size() > 0) {
            Collections.sort(cars);
        }
    }

    private void initStatistics() {
        mCarList.setHasFixedSize(true);
        mCarList.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
        // The adapter is built over the cars list itself, so refills of that list and the later
        // setNewData(cars) both feed this adapter.
        mSiteAdapter = new BaseQuickAdapter<Cars, BaseViewHolder>(R.layout.item_apply_cars, cars) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final Cars item) {

                // Temporary vehicles (is_linshi 1) get a coloured "临时车" tag; other vehicles show
                // the driver's name, or nothing when it is empty.
                if (item.is_linshi == 1) {
                    viewHolder.setText(R.id.tv_car_name, item.carNumber + "(" + item.carhopper + "m³)");
                    viewHolder.setTextColor(R.id.tv_linshi, getResources().getColor(R.color.price));
                    viewHolder.setText(R.id.tv_linshi, "临时车 ");
                } else {
                    viewHolder.setText(R.id.tv_car_name, item.carNumber + "(" + item.carhopper + "m³)");
                    viewHolder.setTextColor(R.id.tv_linshi, getResources().getColor(R.color.black));
                    if (!StringUtil.isEmpty(item.carName)) {
                        viewHolder.setText(R.id.tv_linshi, item.carName + " ");
                    } else {
                        viewHolder.setText(R.id.tv_linshi, "");

                    }
                }

                viewHolder.setText(R.id.tv_car_number, "第" + item.number + "车");
                if (!StringUtil.isEmpty(item.in_time)) {
                    // Cuts "HH:mm" out of a "… HH:mm:ss" timestamp: for "…08:15:30" the range
                    // length−8 to length−3 gives "08:15". "00:00" is treated as having no entry
                    // time and is not shown.
                    String substring = item.in_time.substring(item.in_time.length() - 8, item.in_time.length() - 3);
                    if (!"00:00".equals(substring)) {
                        viewHolder.setText(R.id.tv_in_time, "进场:" + substring);
                    }

                }
                /**
                 * 判断白班 work_type  0,3
                 *    晚班   work_type  1,4
                 */
                if (item.status == 1) {
                    viewHolder.setTextColor(R.id.tv_out_time, getResources().getColor(R.color.red));
                    viewHolder.setText(R.id.tv_out_time, "未出场");
                    viewHolder.setText(R.id.tv_muck_type, "");
                } else if (item.status == 4) {
                    viewHolder.setTextColor(R.id.tv_out_time, getResources().getColor(R.color.blackDark));

                    if (item.work_type == 0 || item.work_type == 3) {
                        if (!StringUtil.isEmpty(item.out_time)) {
                            viewHolder.setText(R.id.tv_out_time, "出场:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(白班)");
                        }

                    } else if (item.work_type == 1 || item.work_type == 4) {
                        if (!StringUtil.isEmpty(item.out_time)) {
                            viewHolder.setText(R.id.tv_out_time, "出场:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(晚班)");
                        }

                    }

                    // Assigned orders show their muck place; unassigned ones show "自倒".
                    if (item.assign == 1) {
                        if (item.status != 1) {
                            viewHolder.setText(R.id.tv_muck_type, item.muck_type);
                        }
                    } else {
                        if (item.status != 1) {
                            viewHolder.setText(R.id.tv_muck_type, "自倒");
                        }
                    }

                } else if (item.status == 5 || item.status == -2) {
                    viewHolder.setTextColor(R.id.tv_out_time, getResources().getColor(R.color.red));
                    if (item.work_type == 0 || item.work_type == 3) {
                        if (!StringUtil.isEmpty(item.out_time)) {

                            if (item.status == 5) {
                                viewHolder.setText(R.id.tv_out_time, "取消待确认:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(白班)");
                            } else if (item.status == -2) {
                                viewHolder.setText(R.id.tv_out_time, "已取消:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(白班)");
                            }
                        }
                    } else if (item.work_type == 1 || item.work_type == 4) {
                        if (!StringUtil.isEmpty(item.out_time)) {
                            if (item.status == 5) {
                                viewHolder.setText(R.id.tv_out_time, "取消待确认:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(晚班)");
                            } else if (item.status == -2) {
                                viewHolder.setText(R.id.tv_out_time, "已取消:" + item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(晚班)");
                            }

                        }
                    }
                    if (item.assign == 1) {
                        if (item.status != 1) {
                            viewHolder.setText(R.id.tv_muck_type, item.muck_type);
                        }
                    } else {
                        if (item.status != 1) {
                            viewHolder.setText(R.id.tv_muck_type, "自倒");
                        }
                    }
                } else if (item.status == -1) {
                    viewHolder.setTextColor(R.id.tv_out_time, getResources().getColor(R.color.red));
                    if (item.work_type == 0 || item.work_type == 3) {
                        if (!StringUtil.isEmpty(item.out_time)) {
                            viewHolder.setText(R.id.tv_out_time, item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(白班)");
                        }
                    } else if (item.work_type == 1 || item.work_type == 4) {
                        if (!StringUtil.isEmpty(item.out_time)) {
                            viewHolder.setText(R.id.tv_out_time, item.out_time.substring(item.out_time.length() - 8, item.out_time.length() - 3) + "(晚班)");
                        }
                    }
                    if (item.assign == 1) {
                        if (item.status != 1) {
                            viewHolder.setText(R.id.tv_muck_type, item.muck_type);
                        }
                    } else {
                        // For status −1, the "自倒" label of an unassigned order depends on out_time
                        // being set, unlike the other statuses.
                        if (!StringUtil.isEmpty(item.out_time)) {
                            viewHolder.setText(R.id.tv_muck_type, "自倒");
                        }
                    }
                }

                ImageView iv_out_path = (ImageView) viewHolder.getView(R.id.iv_out_path);
                // carUrl is appended to a fixed image-host prefix; a null carUrl skips the load
                // and leaves whatever image the recycled view held.
                if (item.carUrl != null) {
                    Glide.with(getActivity())
                            .load("https://images.example/" + item.carUrl)
                            .into(iv_out_path);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens CarInfoActivity for the plate only when carOrderMaps holds at
                        // least one order for it.
                        List<CarOrderList> carOrderLists = carOrderMaps.get(item.carNumber);
                        if (carOrderLists != null && carOrderLists.size() > 0) {
                            Intent intent = new Intent(SiteManageActivity.this, CarInfoActivity.class);
                            intent.putExtra("plateNumber", item.carNumber);
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        mCarList.setAdapter(mSiteAdapter);
    }

    /**
     * Fills mRvCars with sample groups: group i has i children, so group 0 is empty and the ten
     * groups hold 45 children in total, all expanded before the adapter is set.
     */
    private void initCars() {
        mRvCars.setHasFixedSize(true);
        mRvCars.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));

        List list = new ArrayList<>(10);
        for (int i = 0; i < 10; ++i) {
            List<SampleChildBean> children = new ArrayList<>(i);
            for (int j = 0; j < i; j++) {
                children.add(new SampleChildBean("child " + i));
            }
            list.add(new SampleGroupBean(children, "group " + i));
        }

        SampleAdapter adapter = new SampleAdapter(list);
        for (SampleGroupBean mutilGroup : (List<SampleGroupBean>) list) {
            adapter.expandGroup(mutilGroup);
        }
        mRvCars.setAdapter(adapter);
    }

    /**
     * 车牌识别入口
     */
    @AfterPermissionGranted(READ_PHONE_STATE)
    public void platePermissionForLocation() {
        if (EasyPermissions.hasPermissions(getActivity(), PlatePermission)) {
            //有权限
            CoreSetup coreSetup = new CoreSetup();
            Intent intent = new Intent(getActivity(), PlateidCameraActivity.class);
            coreSetup.takePicMode = false;
            intent.putExtra("coreSetup", coreSetup);
            startActivityForResult(intent, 1007);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "车牌识别权限",
                    READ_PHONE_STATE, PlatePermission);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 车牌识别结果回调
         */
        if (requestCode == 1007 && resultCode == 1007) {
            String path = data.getStringExtra("path");
            String number = data.getStringExtra("number");
            // Asks for the plate's history choice; the answer goes into Dates through the callback
            // registered in initData.
            applySiteStatisticsPresenter.getHistoryChoice(number);

            CommonUtil.Vidio(this, number);
            String savepath = data.getStringExtra("savepath");
            // Collects everything the entry/exit screen needs. startPlate or startDialog later add
            // the vehicle type, driver info, uid and target class.
            final Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("number", number);
            intent.putExtra("muckType", (Serializable) mucks);
            intent.putExtra("Places", (Serializable) Places);
            intent.putExtra("bossSetting", bStting);
            try {
                intent.putExtra("dumper_company", projectdd.dumper_company.title);
            } catch (Exception e) {

            }
            intent.putExtra("projectId", projectId);
            intent.putExtra("hopper", hopper);
            intent.putExtra("projectTitle", projectTitle);
            intent.putExtra("savepath", savepath);
            intent.putExtra("toOrder", toOrder);

            //求车的类型（临时车，正式车）
            final GetDriverPlateNumber getDriverPlateNumber = new GetDriverPlateNumber();
            getDriverPlateNumber.plateNumber = number;
            getDriverPlateNumber.projectId = projectId;
            applySiteStatisticsPresenter.getDriverPlateNumber(getDriverPlateNumber);

            // This callback is registered after the request has been sent and replaces any earlier
            // one, so only the latest scan's flow is driven.
            applySiteStatisticsPresenter.setOrderInfoCallBack(new ApplySiteStatisticsPresenter.OrderNumberInfoCallBack() {
                @Override
                public void onSuccess(final int is_linshi, final String orderNumberInfo, final String driverInfo) {

                    // is_linshi values −1, −3 and −4 take the temporary-vehicle path through
                    // linshiDialog; any other value is treated as a registered vehicle.
                    if (is_linshi != -1 && is_linshi != -3 && is_linshi != -4) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        View vIew = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_linshi_car, null);
                        ImageView iv_plate_number = (ImageView) vIew.findViewById(R.id.iv_plate_number);
                        TextView tv_show = (TextView) vIew.findViewById(R.id.tv_show);
                        TextView tv_clear = (TextView) vIew.findViewById(R.id.tv_clear);
                        TextView tv_ok = (TextView) vIew.findViewById(R.id.tv_ok);

                        Glide.with(getApplicationContext()).load(path).into(iv_plate_number);

                        // A plate whose first character differs from the fixed province prefix
                        // first asks whether to continue or rescan. A null number skips this
                        // prompt.
                        if (number != null && !"粤".equals(number.substring(0, 1))) {
                            tv_clear.setText("继续");
                            tv_ok.setText("重新扫描");
                            tv_show.setText("扫描到不是本省车牌" + number + ",是否继续?");

                            final Dialog dialog = builder.create();
                            dialog.show();
                            dialog.getWindow().setContentView(vIew);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            tv_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    if (tv_clear.getText().toString().equals("继续")) {
                                        // With scan mode 1 the plate is confirmed in dialog()
                                        // first; otherwise startPlate opens the next screen
                                        // directly.
                                        if (toOrder == 1) {
                                            dialog(path, number, intent, driverInfo, orderNumberInfo);
                                        } else {
                                            startPlate(intent, driverInfo, orderNumberInfo);
                                        }
                                    }
                                }
                            });

                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (tv_ok.getText().toString().equals("重新扫描")) {
                                        // Rescanning goes through the permission check again
                                        // before the camera reopens.
                                        platePermissionForLocation();
                                    } else {
                                        startDialog(intent, driverInfo, orderNumberInfo);
                                    }
                                }
                            });
                        } else {
                            if (toOrder == 1) {
                                dialog(path, number, intent, driverInfo, orderNumberInfo);
                            } else {
                                startPlate(intent, driverInfo, orderNumberInfo);
                            }
                        }
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        View vIew = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_linshi_car, null);
                        ImageView iv_plate_number = (ImageView) vIew.findViewById(R.id.iv_plate_number);
                        TextView tv_show = (TextView) vIew.findViewById(R.id.tv_show);
                        TextView tv_clear = (TextView) vIew.findViewById(R.id.tv_clear);
                        TextView tv_ok = (TextView) vIew.findViewById(R.id.tv_ok);

                        Glide.with(getApplicationContext()).load(path).into(iv_plate_number);
                        if (number != null && !"粤".equals(number.substring(0, 1))) {
                            tv_clear.setText("继续");
                            tv_ok.setText("重新扫描");
                            tv_show.setText("扫描到不是本省车牌" + number + ",是否继续?");

                            final Dialog dialog = builder.create();
                            dialog.show();
                            dialog.getWindow().setContentView(vIew);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            tv_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (tv_clear.getText().toString().equals("继续")) {
                                        // For temporary vehicles, continuing leads to linshiDialog
                                        // instead of going straight to startPlate.
                                        linshiDialog(is_linshi, path, intent, driverInfo, orderNumberInfo, number);
                                    }
                                }
                            });

                            tv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (tv_ok.getText().toString().equals("重新扫描")) {
                                        platePermissionForLocation();
                                    } else {
                                        startDialog(intent, driverInfo, orderNumberInfo);
                                    }
                                }
                            });
                        } else {
                            linshiDialog(is_linshi, path, intent, driverInfo, orderNumberInfo, number);
                        }
                    }
                }

                @Override
                public void onError(int code, Throwable throwable) {

                }
            });

        } else if (requestCode == 10012 && resultCode == 10012) {
            // The state defaults to 3 when absent; only state 1 marks the printer as connected.
            int state = data.getIntExtra("state", 3);
            if (state == 1) {
                if (tvConnectBooth != null) {
                    tvConnectBooth.setTextColor(getResources().getColor(R.color.booth_connect_true));
                    tvConnectBooth.setText("已连接");
                    tvConnectBooth.setClickable(false);
                }
            }
        } else if (requestCode == 11000 && resultCode == 11000) {
            // Takes the day chosen in the calendar, rebuilds the hour bounds for it, reloads both
            // requests and redraws the date labels.
            resutTime = data.getStringExtra("time");
            startTime = resutTime + " " + "00";
            endTime = resutTime + " " + "23";
            getOrderList(startTime, endTime);
            getCarCount(startTime, endTime);
            showTimeTextView();
        } else if (requestCode == 10032 && resultCode == 10032) {
            // After the entry/exit or clear-order screens, the counts are reloaded with today's
            // range, not with a day chosen in the calendar.
            getCarCount();
        }

    }

    /**
     * Asks whether to treat the vehicle as temporary. Code −3 uses the layout that also shows the
     * plate name; other codes use the plain layout. Confirming calls startDialog, cancelling just
     * closes the dialog. The project and order parameters receive the driver info and order number
     * from onActivityResult.
     */
    public void linshiDialog(final int is_linshi, final String path, final Intent intent, final String project, final String order, String numb) {
        if (is_linshi == -3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View vIew = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_linshi_unregister_car, null);
            ImageView iv_plate_number = (ImageView) vIew.findViewById(R.id.iv_plate_number);
            TextView tv_show = (TextView) vIew.findViewById(R.id.tv_show);
            TextView tv_clear = (TextView) vIew.findViewById(R.id.tv_clear);
            TextView tv_ok = (TextView) vIew.findViewById(R.id.tv_ok);
            TextView tv_plate_name = (TextView) vIew.findViewById(R.id.tv_plate_name);
            tv_plate_name.setText(numb);

            Glide.with(getApplicationContext()).load(path).into(iv_plate_number);
            tv_show.setText(numb + "未找到上班的司机，是否按临时车处理?");

            final Dialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(vIew);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDialog(intent, project, order);
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View vIew = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_linshi_car, null);
            ImageView iv_plate_number = (ImageView) vIew.findViewById(R.id.iv_plate_number);
            TextView tv_show = (TextView) vIew.findViewById(R.id.tv_show);
            TextView tv_clear = (TextView) vIew.findViewById(R.id.tv_clear);
            TextView tv_ok = (TextView) vIew.findViewById(R.id.tv_ok);

            tv_show.setText(numb + "未找到上班的司机，是否按临时车处理?");
            Glide.with(getApplicationContext()).load(path).into(iv_plate_number);

            final Dialog dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(vIew);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDialog(intent, project, order);
                }
            });
        }
    }


    /**
     * Asks the user to confirm the scanned plate before startPlate. The projectTitle parameter
     * carries the driver info from onActivityResult and is passed on as the driverInfo extra.
     */
    public void dialog(String path, String number, final Intent inten, final String projectTitle, final String orderNumber) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View vIew = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_zhenshi_car, null);
        ImageView iv_plate_number = (ImageView) vIew.findViewById(R.id.iv_plate_number);
        TextView tv_show = (TextView) vIew.findViewById(R.id.tv_show);
        TextView tv_clear = (TextView) vIew.findViewById(R.id.tv_clear);
        TextView tv_ok = (TextView) vIew.findViewById(R.id.tv_ok);
        TextView tv_plate_title = (TextView) vIew.findViewById(R.id.tv_plate_title);

        Glide.with(getApplicationContext()).load(path).into(iv_plate_number);
        tv_plate_title.setText("请确认车牌号:" + number);
        tv_show.setVisibility(View.GONE);

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(vIew);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startPlate(inten, projectTitle, orderNumber);
            }
        });
    }

    /**
     * Routes a registered vehicle (is_linshi 0). An orderNumber that is null or the literal "null"
     * means there is no open order: scan mode 1 opens ComeOutCarActivity with single 0 and uid(0),
     * any other mode opens OfficialCar with uid(1). An existing order opens ComeOutCarActivity
     * with single 1 and the order number. Every branch uses request code 10032, whose return
     * reloads the counts.
     */
    public void startPlate(Intent intent, String projectTitle, String orderNumber) {
        intent.putExtra("is_linshi", 0);
        intent.putExtra("driverInfo", projectTitle);
        if (orderNumber == null || orderNumber.equals("null")) {
            if (toOrder == 1) {
                intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(0));
                intent.putExtra("single", 0);
                intent.setClass(getApplicationContext(), ComeOutCarActivity.class);
                startActivityForResult(intent, 10032);
            } else {
                intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(1));
                intent.setClass(getApplicationContext(), OfficialCar.class);
                startActivityForResult(intent, 10032);
            }
        } else {
            intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(0));
            intent.putExtra("single", 1);
            intent.putExtra("orderNumberInfo", orderNumber);
            intent.setClass(getApplicationContext(), ComeOutCarActivity.class);
            startActivityForResult(intent, 10032);
        }
    }


    /**
     * Same routing as startPlate, but marks the vehicle as temporary with is_linshi 1.
     */
    public void startDialog(Intent intent, String projectTitle, String orderNumber) {
        intent.putExtra("is_linshi", 1);
        intent.putExtra("driverInfo", projectTitle);
        if (orderNumber == null || orderNumber.equals("null")) {
            if (toOrder == 1) {
                intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(0));
                intent.setClass(getApplicationContext(), ComeOutCarActivity.class);
                intent.putExtra("single", 0);
                startActivityForResult(intent, 10032);
            } else {
                intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(1));
                intent.setClass(getApplicationContext(), OfficialCar.class);
                startActivityForResult(intent, 10032);
            }
        } else {
            intent.putExtra("uid", QuaroNoInstances.getInstance().getUid(0));
            intent.putExtra("orderNumberInfo", orderNumber);
            intent.putExtra("single", 1);
            intent.setClass(getApplicationContext(), ComeOutCarActivity.class);
            startActivityForResult(intent, 10032);
        }
    }


    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @OnClick({R.id.rl_clear_order, R.id.rl_print_setting, R.id.rl_scan_setting})
    public void click(View view) {
        // The clear-order row opens ClearOrderActivity with request code 10032, so its return
        // reloads today's counts. The print row stores the chosen position plus one under
        // "print_setting": "两联" at position 1 stores 2. The scan row stores position plus one
        // under "scan_setting" and also makes it the new toOrder.
        switch (view.getId()) {
            case R.id.rl_clear_order:
                Intent intent = ClearOrderActivity.startIntent(this, projectId);
                startActivityForResult(intent, 10032);

                break;
            case R.id.rl_print_setting:
                final List<String> titles = new ArrayList<>();
                titles.add("一联");
                titles.add("两联");
                titles.add("三联");
                titles.add("不打印");
                new SuperDialog.Builder(SiteManageActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setItems(titles, new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (gearDataStorageCache != null) {
                                    if (mTvNumber != null) {
                                        gearDataStorageCache.storeInt("print_setting", position + 1);
                                        mTvNumber.setText(titles.get(position));

                                    }
                                }
                            }
                        })
                        .build();
                break;
            case R.id.rl_scan_setting:
                final List<String> scanTitles = new ArrayList<>();
                scanTitles.add("出场扫描一次");
                scanTitles.add("进场出场扫描两次");
                new SuperDialog.Builder(SiteManageActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setItems(scanTitles, new SuperDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (gearDataStorageCache != null) {
                                    if (mTvScanSetting != null) {
                                        gearDataStorageCache.storeInt("scan_setting", position + 1);
                                        mTvScanSetting.setText(scanTitles.get(position));
                                        toOrder = position + 1;
                                    }
                                }
                            }
                        })
                        .build();
                break;
        }
    }


    /**
     * Required by the map-click, POI-search and geocode listener interfaces; their bodies are
     * empty.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 计算当前位置与指定点的距离
     *
     * @param target 指定点
     * @return 距离（公里）
     */
    public float distance(LatLng target) {
        AMapLocationManager.getInstance().startLocation();//定位
        AMapLocation aMapLocation = AMapParamsCache.getInstance().getaMapLocation();
        double longitude = 0;
        double latitude = 0;
        if (aMapLocation != null) {
            longitude = AMapParamsCache.getInstance().getaMapLocation().getLongitude();
            latitude = AMapParamsCache.getInstance().getaMapLocation().getLatitude();
        }
        LatLng current = new LatLng(latitude, longitude);
        float distance = AMapUtils.calculateLineDistance(target, current);
        return distance / 1000;
    }

    /**
     * 订阅注册的事件
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("state".equals(event)) {
            try {
                if (tvConnectBooth != null) {
                    tvConnectBooth.setTextColor(getResources().getColor(R.color.booth_connect_true));
                    tvConnectBooth.setText("已连接");
                    tvConnectBooth.setClickable(false);
                }
            } catch (Exception e) {

            }
        }
    }

}
