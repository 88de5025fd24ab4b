/*
 * Collects the details of a vehicle leaving a project site and submits them through
 * ApplyComeOutCarPresenter. The details are muck type, hopper size, dump method or dump place, car
 * company, driver, shift and extra photos. onInitialize runs initDate before initView. initDate
 * reads intent extras and cached configuration and registers presenter callbacks; initView builds
 * a vlayout RecyclerView whose row adapters write every user choice into the shared createOrder
 * and pic* fields. discharged validates that state, then either creates a new exit order (OPNumber
 * null) or completes the queued order described by OPNumber. On success it deletes the local
 * images and may fetch print data and print tickets over Bluetooth before finishing with result
 * code 10032. Photos are compressed, watermarked and queued in the upload database by updateImage,
 * and UploadSerice is started at the end of discharged unless a required-photo check returned
 * early.
 */
package com.calrevo.hyj.module.apply.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.github.library.BaseViewHolder;
import com.hichip.control.QuaroNo;
import com.hichip.control.HiGLMonitor;
import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.adapter.GridViewAddImgesAdpter;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.activity.ShowCameraActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.adapter.BaseDelegateAdapter;
import com.calrevo.hyj.module.apply.bean.Choice;
import com.calrevo.hyj.module.apply.bean.DriverInfo;
import com.calrevo.hyj.module.apply.bean.req.GetCarCompany;
import com.calrevo.hyj.module.apply.bean.req.GetCarDriverList;
import com.calrevo.hyj.module.apply.bean.req.GetPriceCalculation;
import com.calrevo.hyj.module.apply.bean.req.GetRepealUndoneOrder;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.CarCompany;
import com.calrevo.hyj.module.apply.bean.rsp.CarDriverList;
import com.calrevo.hyj.module.apply.bean.rsp.Carhopper;
import com.calrevo.hyj.module.apply.bean.rsp.ComPlateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrder;
import com.calrevo.hyj.module.apply.bean.rsp.CreateOrderInfo;
import com.calrevo.hyj.module.apply.bean.rsp.MuckPlace;
import com.calrevo.hyj.module.apply.bean.rsp.MuckType;
import com.calrevo.hyj.module.apply.bean.rsp.MyProjectInfo;
import com.calrevo.hyj.module.apply.bean.rsp.OrderByProject;
import com.calrevo.hyj.module.apply.bean.rsp.OrderInfoPrint;
import com.calrevo.hyj.module.apply.bean.rsp.PriceData;
import com.calrevo.hyj.module.apply.bean.rsp.RecordOrder;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.service.UploadSerice;
import com.calrevo.hyj.utils.CommonUtil;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.view.popup.ApplyCarPupWindow;
import com.zxy.tiny.Tiny;

import quarono.base.QuaroNoInstances;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.cache.GearDataStorageCache;
import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.exception.GearException;
import per.sue.gear2.utils.BitmapUtils;

public class ComeOutCarActivity extends HYJActivity {

    /**
     * Minimum gap in milliseconds between accepted taps on the print button and the buttons of the
     * repeated-exit dialog. Every tap stores its time, even a rejected one, so a steady stream of
     * taps keeps being ignored. Example: taps at 0, 800 and 1500 ms; the first runs, the second is
     * rejected (800 < 1000), and the third is also rejected because 1500 - 800 = 700.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    /**
     * Cache key under which updateHistoryChoice stores the last dump-place title, or "自倒" for
     * self-dump. initDate reads it back into mucktype so the dump-method row can precheck
     * self-dump.
     */
    private static final String MUCK_PLACE = "muck_place";
    /**
     * The three timestamps are static, so every instance of this activity shares them.
     * lastClickTime throttles the print button, lastClickTime1 the dialog's negative button and
     * lastClickTime2 its positive button.
     */
    private static long lastClickTime;
    private static long lastClickTime1;
    private static long lastClickTime2;
    /*
   上次选择的土场，车斗大小
    */
    private String HistoryChoice;
    /**
     * JSON of an OrderByProject taken from the "orderNumberInfo" extra. When it is non-null,
     * discharged completes that existing order instead of creating a new one, and the cancel
     * button repeals it.
     */
    public String OPNumber;
    BaseDelegateAdapter adapterTypeOutSoil;//渣土场名称
    BossConfig bossConfig;
    ImageView cameraImg;
    public boolean cameraStatus;//摄像头连接状态
    public List<CarCompany> carCompanies;
    public List<CarDriverList> carDriverList;
    ApplyCarPupWindow carPupWindow;
    LinearLayout checkFalse;
    LinearLayout checkTrue;
    private Choice choice;
    ApplyComeOutCarPresenter comeOutCarPresenter;
    CreateOrder createOrder;//提交的车辆排队实体
    private List<Map<String, Object>> datas;
    private DelegateAdapter delegateAdapter;
    public DriverInfo driver;
    public String driverInfo;
    RelativeLayout driverView;
    public String dumper_company;//倒动土公司
    public GearDataStorageCache gearDataStorageCache;
    GearImageDefaultSelector gearImageDefaultSelector;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    GridView gvImage;
    public QuaroNo quaroNo;
    BaseDelegateAdapter hopperAdapter;//车斗大小
    EditText hopperSize;
    boolean index;
    public int is_linshi;//是否是临时排队0 long-term 1 temporary
    private VirtualLayoutManager layoutManager;
    LinearLayout ll_camera;
    LinearLayout ll_hi_camera;
    private List<DelegateAdapter.Adapter> mAdapters;
    @Bind(R.id.btn_print_dis)
    Button mBtnPrintdis;
    private LinearLayoutManager mLinearLayoutManager;
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.rl_right_text)
    RelativeLayout mRlRightText;
    @Bind(R.id.rv_come_main)
    RecyclerView mRvComeMain;
    @Bind(R.id.tv_right_txt)
    TextView mTvRightTxt;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private String mucktype;//获取缓存数据
    /**
     * Image file passed in the "path" extra. The title row shows it, and deleteImage removes it
     * after a successful submit.
     */
    String path;//拍照图片的路径
    /**
     * Hopper size used only for the price request. calculate sends a request only while this is
     * above 0.
     */
    public double picCarhopper;//车斗大小
    public int picIsAssign;//是否指定渣土场
    String plateNumber;//车牌
    public int projectId;//项目id
    public MyProjectInfo projectInfo;
    public String projectTitle;//项目名称
    RadioButton rb_my_fall;
    /**
     * File passed in the "savepath" extra. It becomes the main order image through
     * updateImage(savepath, false) and is deleted after success.
     */
    String savepath;//数据库存入路径
    public int single;
    /**
     * File path returned by ShowCameraActivity in onActivityResult. discharged and updateComPlate
     * add it to the extra images with the weekday watermark.
     */
    String snapshot;//拍照图片存储路径
    BaseDelegateAdapter soilAdapter;//自倒 or  指定渣土
    TextView tvColorClasses;
    TextView tvColorCompany;
    TextView tvColorDriver;
    TextView tvColorHopper;
    TextView tvColorMuckPlate;
    TextView tvColorMuckType;
    TextView tvColorPlate;
    TextView tvColorPlateNumber;
    TextView tvColorPlice;
    TextView tvColorUser;
    TextView tvColorUserName;
    TextView tvCompanyName;
    TextView tvConnectStatus;
    TextView tvDriverName;
    TextView tvPlice;
    BaseDelegateAdapter typeAdapter;//土的种类
    public String uid;//摄像头设备号
    List<MuckType> mucks = new ArrayList<>();
    Carhopper hopper = new Carhopper();
    List<MuckPlace> Places = new ArrayList<>();
    public boolean isVisibility = false;
    /**
     * Number of ticket copies to print. It is overwritten from the boss config in initDate and in
     * the bottom row, and by the copies picker. When it is 0, a successful submit finishes without
     * printing.
     */
    public int printNumber = 2;
    /**
     * Request body for completing an existing order. It is reused across retries, so its image
     * path and orderId, once set, stay set.
     */
    ComPlateOrder comPlateOrder = new ComPlateOrder();
    OrderByProject rspOrder = null;
    /**
     * -2 means "not chosen yet" for both fields; calculate treats any value above -2 as chosen.
     * Self-dump sets picMuckplaceId to 0 (restored from the cache) or -1 (tapped), and both count
     * as chosen.
     */
    public int picMuckType = -2;//土的类型
    public int picMuckplaceId = -2;//渣土场名称
    /**
     * String form of the selected hopper size. Grid entries are compared with it by numeric value
     * when they bind. Choosing the custom input sets it to "-100000" so that no grid entry
     * matches.
     */
    String carhopperSize = "0";//选中的大小

    /**
     * Sets only the target class. The caller must add the extras that initDate reads, such as
     * "dumper_company", without which detection refuses to submit.
     */
    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, ComeOutCarActivity.class);
        return intent;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The presenter and popup are created before initDate and initView, because initDate sends
        // requests and registers callbacks on the presenter and initBottom attaches a listener to
        // the popup. initDate runs first so that choice, hopper, mucks and Places are ready before
        // the adapters take their item counts.
        comeOutCarPresenter = new ApplyComeOutCarPresenter();
        carPupWindow = new ApplyCarPupWindow(this);
        gearDataStorageCache = GearDataStorageCache.instance();
        initDate();
        initView();
    }

    private void initDate() {
        createOrder = new CreateOrder();
        mucks = Dates.getInstance().getMuckTypes();
        mucktype = gearDataStorageCache.getString(MUCK_PLACE, "");
        HistoryChoice = Dates.getInstance().getHistoryChoice();
        // The saved choice is the JSON of the previous selection. If it has no hopper size, or no
        // choice is saved, the configured hopper list is loaded. If a saved size exists, the list
        // is left as a new Carhopper holds it; initCarSize replaces null with an empty array, and
        // initType then shows only the saved size with a link to load the list.
        if (HistoryChoice != null) {
            choice = GsonUtil.GsonToBean(HistoryChoice, Choice.class);
        }
        if (choice != null) {
            if (StringUtil.isEmpty(choice.outCarhopper)) {
                hopper.carhopper = Dates.getInstance().getBossConfig().in_out.carhopperList;
            }
        } else {
            hopper.carhopper = Dates.getInstance().getBossConfig().in_out.carhopperList;
        }
        Places = Dates.getInstance().getMuckPlaces();
        // Passing 1000000 clears the flags on every cached place and muck type whose id differs
        // from it. initSoilType then marks the saved muck type again. The adapters do not exist
        // yet, so no rebind is triggered here.
        checkPlace(1000000);
        checkMuck(1000000);
        path = getIntent().getStringExtra("path");
        plateNumber = getIntent().getStringExtra("number");
        savepath = getIntent().getStringExtra("savepath");

        bossConfig = Dates.getInstance().getBossConfig();
        OPNumber = getIntent().getStringExtra("orderNumberInfo");
        is_linshi = getIntent().getIntExtra("is_linshi", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        uid = getIntent().getStringExtra("uid");
        dumper_company = getIntent().getStringExtra("dumper_company");
        projectTitle = getIntent().getStringExtra("projectTitle");
        single = getIntent().getIntExtra("single", 0);
        driverInfo = getIntent().getStringExtra("driverInfo");
        // The copy count starts from the boss configuration. Like bossConfig, this line reads
        // Dates.getInstance().getBossConfig() directly, and the bottom row reassigns it when
        // show_print_num is 1.
        printNumber = Dates.getInstance().getBossConfig().print.printCount;
        if (!StringUtil.isEmpty(driverInfo)) {
            driver = GsonUtil.GsonToBean(driverInfo, DriverInfo.class);
        }
        mTvTitle.setText(projectTitle);
        // Whether the camera with this uid is connected. The bottom row uses it for the status
        // text, and the camera button and cameraDialog check it before opening ShowCameraActivity.
        cameraStatus = QuaroNoInstances.getInstance().getCameraStatus(uid);
        // Loads the companies and drivers for this project and plate. The callbacks registered
        // below store the lists in carCompanies and carDriverList. On error the fields stay null,
        // and the popup handler then ignores company selections.
        GetCarCompany getCarCompany = new GetCarCompany();
        getCarCompany.projectId = projectId;
        comeOutCarPresenter.getCarCompany(getCarCompany);

        GetCarDriverList driverList = new GetCarDriverList();
        driverList.plateNumber = plateNumber;
        driverList.projectId = projectId;
        driverList.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        comeOutCarPresenter.getDrivers(driverList);

        comeOutCarPresenter.setcarCompanyCallBack(new ApplyComeOutCarPresenter.CarCompanyCallBack() {
            @Override
            public void onSuccess(List<CarCompany> carCompanies) {
                ComeOutCarActivity.this.carCompanies = carCompanies;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
        comeOutCarPresenter.setDriverCallBack(new ApplyComeOutCarPresenter.DriverCallBack() {

            @Override
            public void onSuccess(List<CarDriverList> carDriverLists) {
                ComeOutCarActivity.this.carDriverList = carDriverLists;

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
        // Runs after getOrderPrintInfo. It parses the ticket data and reports a print record of
        // type 2 that carries the raw JSON. It then finishes the activity and prints on a separate
        // thread, so the Bluetooth work in getPrint does not run on the main thread.
        comeOutCarPresenter.setPrintOrderInfoCallBack(new ApplyComeOutCarPresenter.PrintOrderInfoCallBack() {
            @Override
            public void onSuccess(String info) {
                final OrderInfoPrint orderInfoPrint = GsonUtil.GsonToBean(info,OrderInfoPrint.class);
                RecordOrder order=new RecordOrder();
                order.orderId=orderInfoPrint.id;
                order.userId= AccountDataRepository.instance().getApplyTokenBean().user_id;
                order.printType=2;
                order.printContent=info;
                comeOutCarPresenter.getRecordOrderPrint(order);
                resultSite();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getPrint(orderInfoPrint);
                    }
                }).start();


            }

            @Override
            public void onError(Throwable throwable) {
                // On failure only the progress dialog is closed. The order was already submitted,
                // so the screen stays open without printing.
                dismissProgressDialog();
            }
        });
    }

    /*
    控件的初始化
     */
    private void initView() {
        // The back arrow is hidden and the right-hand text becomes the cancel action, so the
        // screen is left through the cancel dialog, a submit or the throttled print button.
        mRlBack.setVisibility(View.GONE);
        mRlRightText.setVisibility(View.VISIBLE);
        mTvRightTxt.setText("取消");
        mTvRightTxt.setTextColor(getResources().getColor(R.color.blue));
        datas = new ArrayList<>();//附加图片列表
        gearImageDefaultSelector = new GearImageDefaultSelector(getActivity());
        initImageSelector();//初始化图片选择器
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, getContext());
        mAdapters = new LinkedList<>();
        layoutManager = new VirtualLayoutManager(getActivity());
        mRvComeMain.setLayoutManager(layoutManager);
      ((SimpleItemAnimator) mRvComeMain.getItemAnimator()).setSupportsChangeAnimations(false);//不使用动画
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRvComeMain.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 100);//设置RecycledViewType最大缓存条目，防止加载过多条目导致内存不足
        mRvComeMain.setItemViewCacheSize(100);
        //创建适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        //设置适配器
        mRvComeMain.setAdapter(delegateAdapter);

        initAllTypeView();

        delegateAdapter.setAdapters(mAdapters);


        // Submits through discharged. A tap counts only if at least FAST_CLICK_DELAY_TIME has
        // passed since the previous tap.
        mBtnPrintdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long curressTime = System.currentTimeMillis();
                if (curressTime - lastClickTime >= FAST_CLICK_DELAY_TIME)
                    discharged();
                lastClickTime = curressTime;
            }
        });
        mRlRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After confirmation, a queued order parsed from OPNumber is repealed on the
                // server and the screen finishes once that succeeds. Without such an order the
                // screen simply finishes with result 10032.
                new SuperDialog.Builder(ComeOutCarActivity.this)
                        .setTitle("取消提示")
                        .setMessage("您是否确定取消该订单?", getResources().getColor(R.color.red))
                        .setPositiveButton("确定", getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                OrderByProject rspOrder = null;
                                if (OPNumber != null) {
                                    rspOrder = GsonUtil.GsonToBean(OPNumber, OrderByProject.class);
                                }
                                if (rspOrder != null) {
                                    GetRepealUndoneOrder cancelOrder = new GetRepealUndoneOrder();
                                    cancelOrder.orderId = rspOrder.id;
                                    cancelOrder.projectId = projectId;
                                    cancelOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                                    comeOutCarPresenter.getClearOrder(cancelOrder);
                                    comeOutCarPresenter.setClearOrderCallBack(new ApplyComeOutCarPresenter.GetClearOrderCallBack() {
                                        @Override
                                        public void onSuccess(String s) {
                                            resultSite();
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // The presenter can report a repeal as an error whose
                                            // message is "OK"; that case is handled like success.
                                            // Any other error leaves the screen open without a
                                            // message.
                                            if("OK".equals(throwable.getMessage())){
                                                resultSite();
                                            }
                                        }
                                    });
                                } else {
                                    resultSite();
                                }

                            }
                        })
                        .setNegativeButton("取消", getResources().getColor(R.color.blueDark), null)
                        .build();
            }
        });
    }

    private void initAllTypeView() {

        // Order of the rows: title, muck types, hopper heading, hopper sizes, dump-method row
        // (which also holds the custom hopper input), dump places, and the bottom row.
        initTitle();//初始化 标题
        initSoilType();//土类型
        // Heading row for the hopper grid. It uses view type 3, which is ViewType.typeCarSizeName.
        initType("车斗大小", 3);
        initCarSize();//车斗尺寸
        initMyFall();//倒土方式(自倒)
        initOutSoil();//渣土场
        initBottom();

    }

    /**
     * Single bottom row. Its bind stores its views in fields (tvDriverName, tvCompanyName,
     * tvPlice, cameraImg, the camera layouts, driverView, gvImage) that other methods read, so
     * those fields are null until the row first binds; the null checks in calculate, the popup
     * handler and detection depend on this. Each bind also reapplies config-driven visibility and
     * the driver prefill.
     */
    private void initBottom() {
        BaseDelegateAdapter bottomAdapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(), 1, R.layout.item_come_bottom, ViewType.typeBottom) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                tvDriverName = holder.getView(R.id.tv_driver_name);
                tvCompanyName = holder.getView(R.id.tv_company_name);
                tvPlice = holder.getView(R.id.tv_plice);
                cameraImg = holder.getView(R.id.iv_camera_img);
                tvConnectStatus = holder.getView(R.id.tv_connect_status);
                ll_camera = holder.getView(R.id.ll_camera);
                ll_hi_camera = holder.getView(R.id.ll_hi_camera);
                RelativeLayout isShowCar = holder.getView(R.id.rl_car_number);
                TextView tv_car_count=holder.getView(R.id.tv_car_count);
                final TextView tv_print_number=holder.getView(R.id.tv_print_number);
                // Current time for the date line. If formatting throws ParseException, the text is
                // set to null.
                String wangyi = null;
                try {
                    wangyi = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                }
                // Calling calculate here means that choices restored before the price view existed
                // (saved muck type, hopper size, self-dump) produce a price request once tvPlice
                // is bound.
                calculate();
                holder.setText(R.id.tv_date_time, wangyi);


                gvImage = holder.getView(R.id.gv_image);
                driverView = holder.getView(R.id.rl_driver);
                RelativeLayout comeOutcar = holder.getView(R.id.rl_come);
                RelativeLayout printNubView=holder.getView(R.id.rl_print_num);
                if (cameraStatus) {
                    tvConnectStatus.setTextColor(getResources().getColor(R.color.greenDark));
                    tvConnectStatus.setText("摄像头已经连接");
                } else {
                    tvConnectStatus.setTextColor(getResources().getColor(R.color.redDark));
                    tvConnectStatus.setText("摄像头未连接");
                }
                // The order count is shown only when an existing order was passed in and the car
                // is not temporary. OPNumber is parsed again on every bind.
                if(OPNumber!=null){
                    OrderByProject rspOrder = GsonUtil.GsonToBean(OPNumber, OrderByProject.class);
                    if(is_linshi==1){
                        isShowCar.setVisibility(View.GONE);
                    }else {
                        isShowCar.setVisibility(View.VISIBLE);
                        tv_car_count.setText(rspOrder.order_count+"");
                    }
                }else {
                    isShowCar.setVisibility(View.GONE);
                }
                // For temporary cars the company row is shown, and the driver row is shown only
                // when choice_driver_setting is 1. detection reads driverView's visibility to
                // decide whether a missing driver is replaced by the plate number.
                if (is_linshi == 1) {
                    if(bossConfig!=null){
                        if(bossConfig.in_out.choice_driver_setting==1){
                            driverView.setVisibility(View.VISIBLE);
                        }
                    }
                    comeOutcar.setVisibility(View.VISIBLE);
                }
                // Copies the car, captain and driver from the driverInfo extra into createOrder on
                // every bind. A company picked in the popup is therefore replaced by the
                // driverInfo company whenever this row rebinds and driver.car is present.
                if (driver != null) {
                    if (driver.car != null) {
                        tvCompanyName.setText(driver.car.company);
                        createOrder.carCompanyId = driver.car.company_id_FK;
                        createOrder.carCompanyTitle = driver.car.company;
                    }
                    if (driver.captain != null) {
                        createOrder.captainId = driver.captain.id;
                        createOrder.captainName = driver.captain.username;
                    }
                    if (driver.user != null) {
                        createOrder.driverId = driver.user.id;
                        createOrder.driverName = driver.user.username;
                        createOrder.driverMobile = driver.user.mobile;
                    }
                    createOrder.carId = driver.car_id_FK;
                }
                if (!StringUtil.isEmpty(createOrder.carCompanyTitle)) {
                    tvCompanyName.setText(createOrder.carCompanyTitle);
                }
                // For both settings, 0 or 3 hides the entry and 1 or 4 shows it; any other value
                // leaves the layout's visibility. Value 2 is the one discharged and updateComPlate
                // treat as "photo required".
                if(bossConfig!=null){
                    if(bossConfig.camera.extra_picture_setting==0||bossConfig.camera.extra_picture_setting==3){
                        ll_camera.setVisibility(View.GONE);
                    }else if(bossConfig.camera.extra_picture_setting==1||bossConfig.camera.extra_picture_setting==4){
                        ll_camera.setVisibility(View.VISIBLE);
                    }
                    if(bossConfig.camera.camera_setting==0||bossConfig.camera.camera_setting==3){
                        ll_hi_camera.setVisibility(View.GONE);
                    }else if(bossConfig.camera.camera_setting==1||bossConfig.camera.camera_setting==4){
                        ll_hi_camera.setVisibility(View.VISIBLE);
                    }

                    if(bossConfig.in_out.show_print_num==1){
                        printNubView.setVisibility(View.VISIBLE);

                        int printNubber=bossConfig.print.printCount;
                        printNumber=printNubber;
                        // The label shows the configured copy count; 0 gives an empty label and
                        // values above 3 leave the text unchanged.
                        switch (printNubber){
                            case 0:
                                tv_print_number.setText("");
                                break;
                            case 1:
                                tv_print_number.setText("一联");
                                break;
                            case 2:
                                tv_print_number.setText("两联");
                                break;
                            case 3:
                                tv_print_number.setText("三联");
                                break;
                        }
                    }
                }


                // The picker maps position to copies as position + 1 (for example "两联" at position
                // 1 gives 2) and caches it under "print_setting". The picker cannot produce 0, so
                // after using it a successful submit always requests print data.
                holder.getView(R.id.rl_print_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final List<String> list = new ArrayList<>();
                        list.add("一联");
                        list.add("两联");
                        list.add("三联");
                        new SuperDialog.Builder(ComeOutCarActivity.this)
                                .setCanceledOnTouchOutside(false)
                                .setItems(list, new SuperDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        tv_print_number.setText(list.get(position));
                                        printNumber =position+1;
                                        gearDataStorageCache.storeInt("print_setting",printNumber);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .build();


                    }
                });
                // Mode 2 opens the driver list and mode 1 the company list, filtered by the
                // current company id. The popup reports the pick back through setPosition with the
                // same tag.
                holder.getView(R.id.rl_driver).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        carPupWindow.showAtLocation(mBtnPrintdis, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        carPupWindow.setDate(projectId, 2, 0);

                    }
                });
                holder.getView(R.id.rl_come).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        carPupWindow.showAtLocation(mBtnPrintdis, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        carPupWindow.setDate(projectId, 1, createOrder.carCompanyId);
                    }
                });
                HiGLMonitor higlMonitor = holder.getView(R.id.monitor);
                // Opens the live camera with request code 10041 only when the camera is connected
                // and a uid was passed. onActivityResult then takes the snapshot path.
                holder.getView(R.id.btn_crame).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cameraStatus && uid != null) {
                            startActivityForResult(ShowCameraActivity.startIntent(getActivity(), uid), 10041);
                        } else {
                            ToastUtil.show(getApplicationContext(), "请先配置摄像头", Toast.LENGTH_SHORT);
                        }
                    }
                });

                if (gvImage != null) {
                    gvImage.setAdapter(gridViewAddImgesAdpter);
                    // Each tap on the image grid opens the phone camera. The captured path returns
                    // through onActivityResult to the selector, whose listener appends it to
                    // datas.
                    gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            gearImageDefaultSelector.toCamera();

                        }
                    });
                }
            }
        };

        mAdapters.add(bottomAdapter);
        if (carPupWindow != null) {
            // Tag 1 is a company and is ignored until carCompanies has loaded. Tag 2 is a driver.
            // Choosing the placeholder entry "请选择驾驶员" clears the driver name and both driver ids;
            // any other entry stores the driver's id and the list entry's id as bossDriverId.
            carPupWindow.setOnItemClickListener(new ApplyCarPupWindow.OnItemClickListener() {
                @Override
                public void setPosition(int tag, int value, int index, Object v) {
                    if (tag == 1) {
                        if (carCompanies != null) {
                            CarCompany company = (CarCompany) v;
                            tvCompanyName.setText(company.title);
                            createOrder.carCompanyTitle = company.title;
                            createOrder.carCompanyId = company.id;
                        }
                    } else if (tag == 2) {
                        if (tvDriverName != null) {
                            CarDriverList value1 = (CarDriverList) v;
                            tvDriverName.setText(value1.driver.username);
                            createOrder.driverName = value1.driver.username;
                            if ("请选择驾驶员".equals(createOrder.driverName)) {
                                createOrder.driverId = 0;
                                createOrder.driverName = "";
                                createOrder.bossDriverId = 0;
                            } else {
                                createOrder.driverId = value1.driver.id;
                                createOrder.bossDriverId = value1.id;
                            }
                        }
                    }
                }

                @Override
                public void setOnItemClick(View string) {


                }
            });
        }
    }

    /*
    头部视图的初始化
     */
    private void initTitle() {
        // Title row showing the plate photo and plate number. For non-temporary cars with car
        // data, the hopper volume is appended, formatted by StringUtil.getBigDecimal, followed by
        // "m³".
        BaseDelegateAdapter delegateAdapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(), 1, R.layout.item_come_title, ViewType.typeTitle) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);


                ImageView imageView = holder.getView(R.id.iv_plate_number);
                Glide.with(getActivity().getApplicationContext()).load(path).into(imageView);
                if (driver != null) {
                    if (driver.car != null) {
                        if(is_linshi!=1){
                            holder.setText(R.id.tv_car_number, plateNumber +"("+ StringUtil.getBigDecimal(driver.car.carhopper) + "m³)");
                        }else {
                            holder.setText(R.id.tv_car_number, plateNumber);
                        }

                    } else {
                        holder.setText(R.id.tv_car_number, plateNumber);

                    }
                } else {
                    holder.setText(R.id.tv_car_number, plateNumber);
                }

                RadioGroup radioGroup = holder.getView(R.id.order_group);
                LinearLayout ll_white_night = holder.getView(R.id.ll_white_night);
                if(bossConfig!=null){
                    // Only when showWorkType is 1 does the order get a default shift, taken from
                    // Dates. Otherwise workType stays as CreateOrder initialised it until a shift
                    // radio is tapped. The day radio sets "0" and the night radio "1".
                    if(bossConfig.work.showWorkType==1){
                        createOrder.workType=String.valueOf(Dates.getInstance().getIsWork());
                    }
                }
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        switch (id) {
                            case R.id.rb_day_shift:
                                createOrder.workType = String.valueOf(0);
                                break;
                            case R.id.rb_night_shift:
                                createOrder.workType = String.valueOf(1);
                                break;
                        }
                    }
                });
                holder.setText(R.id.tv_user_name, AccountDataRepository.instance().getApplyTokenBean().user_name);
            }
        };
        mAdapters.add(delegateAdapter);
    }

    /*
    土壤类型
     */
    private void initSoilType() {
        // Restores the saved muck type. outMuckstyle is parsed as a double for comparison with the
        // ids and as an int for picMuckType, so a saved "3" checks the type with id 3 and sets
        // picMuckType to 3. The grid's item count is fixed from mucks.size() at creation.
        if (mucks == null) {
            mucks = new ArrayList<>();
        }
        if (choice != null) {
            double mucktype = 0;
            if (!StringUtil.isEmpty(choice.outMuckstyle)) {
                mucktype = Double.parseDouble(choice.outMuckstyle);
                picMuckType = Integer.parseInt(choice.outMuckstyle);
            }
            for (MuckType type : mucks) {
                if (mucktype == type.id) {
                    type.check = 1;
                }
            }
        }
        typeAdapter = new BaseDelegateAdapter(getActivity(), new GridLayoutHelper(2), mucks.size(), R.layout.item_soil_type, ViewType.typeSoil) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);


                holder.setText(R.id.RB_muck_type, mucks.get(position).title);
                // Binding a checked item writes its title and id into createOrder, so a restored
                // muck type reaches the order without a tap.
                if (mucks.get(position).check != 0) {
                    holder.setChecked(R.id.RB_muck_type, true);
                    createOrder.mucktype = mucks.get(position).title;
                    createOrder.mucktypeId = mucks.get(position).id;
                } else {
                    holder.setChecked(R.id.RB_muck_type, false);
                }

                holder.getView(R.id.RB_muck_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // checkMuck leaves only this id flagged and rebinds the grid. The tapped
                        // type then becomes the order's muck type, and the price is recalculated.
                        checkMuck(mucks.get(position).id);
                        createOrder.mucktype = mucks.get(position).title;
                        createOrder.mucktypeId = mucks.get(position).id;
                        picMuckType = mucks.get(position).id;
                        calculate();
                    }
                });
            }
        };
        mAdapters.add(typeAdapter);
    }

    /**
     * Requests a price only once all three choices are made: hopper above 0, muck type above -2
     * and dump place above -2. Example: picMuckType 3, picCarhopper 8 and self-dump tapped
     * (picMuckplaceId -1) sends hopper 8, place -1, isAssign 0 and muck type 3. With an assigned
     * place (picIsAssign 1), muck type is sent as 0. The reply's price is divided by 100 before
     * display, and on error the price shows "0元".
     */
    public void calculate() {
        int carhopper = 0;
        int muckstyle = 0;
        int muckplaceId = 0;
        if (picCarhopper > 0) {
            carhopper = 1;
        }
        if (picMuckType > -2) {
            muckstyle = 1;
        }
        if (picMuckplaceId > -2) {
            muckplaceId = 1;
        }
        if (carhopper > 0 && muckstyle > 0 && muckplaceId > 0) {
            GetPriceCalculation mgetPriceCalculation = new GetPriceCalculation();
            mgetPriceCalculation.carhopper = picCarhopper;
            mgetPriceCalculation.muckplaceId = picMuckplaceId;
            mgetPriceCalculation.isAssign = picIsAssign;
            if (picIsAssign == 1) {
                mgetPriceCalculation.mucktype = 0;
            } else {
                mgetPriceCalculation.mucktype = picMuckType;
            }
            mgetPriceCalculation.projectId = projectId;
            comeOutCarPresenter.getPlaceCalculation(mgetPriceCalculation);
            comeOutCarPresenter.setGetPrinceCallBack(new ApplyComeOutCarPresenter.GetPriceCallBack() {
                @Override
                public void onSuccess(String s) {
                    PriceData priceData = GsonUtil.GsonToBean(s, PriceData.class);
                    if (tvPlice != null) {
                        tvPlice.setText(priceData.price / 100 + "元");
                    }
                }

                @Override
                public void onError(Throwable th) {
                    if (tvPlice != null) {
                        tvPlice.setText("0元");
                    }

                }
            });
        }

    }

    /**
     * Heading row for the hopper sizes. When a saved size exists but the hopper list is empty, it
     * shows that size as a checked radio with an update link and sets isVisibility, so the
     * dump-method row hides its grid-choice block.
     */
    private void initType(final String tite, int type) {
        BaseDelegateAdapter delegateAdapter = new BaseDelegateAdapter(getActivity(), new GridLayoutHelper(2), 1, R.layout.item_come_type_title, type) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.tv_car_size, tite);
                if(choice!=null){
                    if(!StringUtil.isEmpty(choice.outCarhopper)){
                        if(hopper.carhopper.length==0){
                            holder.setVisible(R.id.ll_update,true);
                            holder.setChecked(R.id.RB_hopper,true);
                            isVisibility=true;
                            holder.setText(R.id.RB_hopper,choice.outCarhopper);
                        }
                    }
                }
                // The update link loads the configured list and resizes hopperAdapter. If the
                // saved size is in the list, the grid-choice block is shown; otherwise the custom
                // input is shown, prefilled with the saved size, and that size is copied into
                // carhopperSize and the order.
                holder.getView(R.id.tv_update_size).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        hopper.carhopper = Dates.getInstance().getBossConfig().in_out.carhopperList;
                        hopperAdapter.changed(hopper.carhopper.length);
                        holder.setVisible(R.id.ll_update, false);
                        isVisibility = false;
                        if (hopper.carhopper != null && hopper.carhopper.length > 0) {
                            if (choice != null) {
                                boolean isOk = choiceHopper(choice.outCarhopper, hopper.carhopper);
                                if (isOk) {
                                    if (checkFalse != null)
                                        checkFalse.setVisibility(View.VISIBLE);
                                    if (checkTrue != null)
                                        checkTrue.setVisibility(View.GONE);
                                } else {
                                    if (checkFalse != null)
                                        checkFalse.setVisibility(View.GONE);
                                    if (checkTrue != null) {
                                        checkTrue.setVisibility(View.VISIBLE);
                                        hopperSize.setText(choice.outCarhopper);
                                        carhopperSize = choice.outCarhopper;
                                        createOrder.carhopper = Double.parseDouble(carhopperSize);
                                    }

                                }
                            }
                        } else {
                            if (checkFalse != null)
                                checkFalse.setVisibility(View.VISIBLE);
                            if (checkTrue != null)
                                checkTrue.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        mAdapters.add(delegateAdapter);
    }

    /**
     * Compares by numeric value, so a saved "8" matches a list entry "8.0". Returns false for an
     * empty array.
     */
    public boolean choiceHopper(String choie, String[] chopper) {
        double a = Double.parseDouble(choie);
        boolean isOck = false;
        for (String c : chopper) {

            if (a == Double.parseDouble(c)) {
                isOck = true;
                break;
            }

        }
        return isOck;
    }

    /**
     * Dump-method row. It holds the self-dump radio and also the hopper choice blocks: checkFalse
     * offers the custom input and checkTrue holds the input field. When the cached dump place is
     * "自倒", self-dump is prechecked and picMuckplaceId 0 counts as chosen for calculate.
     */
    private void initMyFall() {


        soilAdapter = new BaseDelegateAdapter(getActivity(), new GridLayoutHelper(2), 1, R.layout.item_out_type, ViewType.typeOutSoilName) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                rb_my_fall = holder.getView(R.id.rd_my_fall);
                hopperSize = holder.getView(R.id.et_hopper_size);
                if (mucktype.equals("自倒")) {
                    rb_my_fall.setChecked(true);
                    createOrder.isAssign = 0;
                    picIsAssign=0;
                    picMuckplaceId=0;
                }


                // Self-dump clears every place flag (checkPlace(-10)), empties the assigned place,
                // marks the order as not assigned, sets picMuckplaceId to -1 so calculate treats
                // it as chosen, and requests a new price.
                rb_my_fall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkPlace(-10);
                        createOrder.isAssign = 0;
                        createOrder.muckplaceId = 0;
                        createOrder.muckplace = "";
                        picMuckplaceId = -1;
                        picIsAssign = 0;
                        calculate();

                    }
                });
                checkFalse = holder.getView(R.id.ll_check_false);
                checkTrue = holder.getView(R.id.ll_check_true);
                // isVisibility is set by the hopper heading when it shows a saved size, so the
                // grid-choice block stays hidden while that size is in use.
                if (isVisibility) {

                    checkFalse.setVisibility(View.GONE);
                }
                // Switches to the custom hopper input. It zeroes the order's hopper so detection
                // rejects the submit until a size is typed, and sets carhopperSize to "-100000" so
                // that no grid entry matches when the hopper grid next binds.
                checkFalse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        createOrder.carhopper = 0;
                        carhopperSize = "-100000";

                        if (checkTrue != null && checkFalse != null) {
                            checkFalse.setVisibility(View.GONE);
                            checkTrue.setVisibility(View.VISIBLE);
                        }
                        soilAdapter.notifyDataSetChanged();
                    }
                });



                // Keeps the input to one decimal point, at most two decimals and at most four
                // integer digits, deleting the character before the cursor when a limit is passed.
                // Each delete changes the Editable and runs this watcher again on the shorter
                // text. Examples: "12.345" becomes "12.34", "5." is accepted and parses as 5.0,
                // "12345" becomes "1234", and a lone "." is ignored.
                hopperSize.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    // 限制输入：最多一个小数点、两位小数、整数部分最多四位
                    @Override
                    public void afterTextChanged(Editable editable) {

                        String s = editable.toString();
                        int Length = editable.toString().length();
                        int count = 0;
                        if (!StringUtil.isEmpty(editable.toString())) {
                            if(Length>1&&s.indexOf(".") !=-1){
                                char dataStr = s.charAt(s.length() - 1);
                                count = StringUtil.getStrCount(s, ".");
                                if (count > 0) {//含有小数点
                                    // A trailing dot that is not the only dot is removed, so
                                    // "1.2." goes back to "1.2".
                                    if (".".equals(String.valueOf(s.charAt(s.length() - 1))) && count > 1) {
                                        editable.delete(hopperSize.getSelectionStart() - 1, hopperSize.getSelectionStart());
                                    } else {
                                        String[] splitNum = s.split("\\.");
                                        if (splitNum.length > 1 && 3 == splitNum[1].length()) {
                                            editable.delete(hopperSize.getSelectionStart() - 1, hopperSize.getSelectionStart());

                                        }
                                        // Parsed after any trim, so the order and the price
                                        // request see the shortened value.
                                        createOrder.carhopper = Double.parseDouble(editable.toString());
                                        picCarhopper = Double.parseDouble(editable.toString());
                                        calculate();
                                    }
                                }
                            }else {
                                if(Length==5){
                                    editable.delete(hopperSize.getSelectionStart() - 1, hopperSize.getSelectionStart());

                                }else if (!".".equals(s)) {

                                    createOrder.carhopper = Double.parseDouble(editable.toString());
                                    picCarhopper = Double.parseDouble(editable.toString());
                                    calculate();
                                }                            }

                        } else {

                            // Clearing the field zeroes the order's hopper, which makes detection
                            // reject the submit. picCarhopper keeps its last value.
                            createOrder.carhopper = 0;
                        }
                    }
                });
            }
        };
        mAdapters.add(soilAdapter);
    }

    /**
     * Hopper-size grid. A saved size is copied into carhopperSize, picCarhopper and the order
     * before the adapter is built. A null list becomes an empty array so the item count is 0
     * rather than a crash. On bind, an entry is checked when its numeric value equals
     * carhopperSize.
     */
    private void initCarSize() {
        if (hopper == null) {
            return;
        }
        if (choice != null) {
            if (!StringUtil.isEmpty(choice.outCarhopper)) {
                carhopperSize = choice.outCarhopper;
                picCarhopper = Double.parseDouble(carhopperSize);
                createOrder.carhopper = Double.parseDouble(carhopperSize);
            }
        }
        if (hopper.carhopper == null) {
            hopper.carhopper = new String[0];
        }
        hopperAdapter = new BaseDelegateAdapter(getActivity(), new GridLayoutHelper(2), hopper.carhopper.length, R.layout.item_soil_type, ViewType.typeCarSize) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                holder.setText(R.id.RB_muck_type, hopper.carhopper[position]);

                double m = Double.parseDouble(hopper.carhopper[position]);
                double n = Double.parseDouble(carhopperSize);

                if (n == m) {
                    holder.setChecked(R.id.RB_muck_type, true);
                } else {
                    holder.setChecked(R.id.RB_muck_type, false);
                }

                RadioButton radioButton = holder.getView(R.id.RB_muck_type);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A tap selects this size, switches the dump-method row back to the
                        // grid-choice block and rebinds both adapters. It updates picCarhopper and
                        // requests a price unless the entry itself is "-100000". Parse failures
                        // are swallowed, leaving the earlier fields as they were.
                        try {
                            carhopperSize = hopper.carhopper[position];
                            createOrder.carhopper = Double.parseDouble(hopper.carhopper[position]);


                            if (checkTrue != null && checkFalse != null) {
                                checkTrue.setVisibility(View.GONE);
                                checkFalse.setVisibility(View.VISIBLE);
                            }

                            soilAdapter.notifyDataSetChanged();
                            hopperAdapter.notifyDataSetChanged();
                            if (!StringUtil.isEmpty(carhopperSize) && !hopper.carhopper[position].equals("-100000")) {
                                picCarhopper = Double.parseDouble(hopper.carhopper[position]);
                                calculate();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        mAdapters.add(hopperAdapter);
    }


    /**
     * Grid of dump places, with its item count fixed from Places.size() at creation.
     */
    private void initOutSoil() {

        if (Places == null) {
            Places = new ArrayList<>();
        }
        adapterTypeOutSoil = new BaseDelegateAdapter(getActivity(), new GridLayoutHelper(2), Places.size(), R.layout.item_soil_type, ViewType.typeOutSoil) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

                holder.setText(R.id.RB_muck_type, Places.get(position).title);
                if (Places.get(position).isCheck != 0) {
                    holder.setChecked(R.id.RB_muck_type, true);
                } else {
                    holder.setChecked(R.id.RB_muck_type, false);
                }

                holder.getView(R.id.RB_muck_type).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the cached dump-place value stops the self-dump radio from
                        // rechecking itself when its row rebinds. The tapped place then becomes
                        // the assigned place (isAssign 1) and a price is requested.
                        mucktype = "";
                        checkPlace(Places.get(position).id);
                        createOrder.isAssign = 1;
                        createOrder.muckplaceId = Places.get(position).id;
                        createOrder.muckplace = Places.get(position).title;
                        picMuckplaceId = Places.get(position).id;
                        picIsAssign = 1;
                        calculate();
                    }
                });

            }
        };
        mAdapters.add(adapterTypeOutSoil);
    }

    /**
     * Flags only the place whose id matches and clears all others, so an id that no place has
     * (such as -10 or 1000000) clears them all. When a place matches, a checked self-dump radio is
     * unchecked and its row rebound. Nothing happens for an empty or null list.
     */
    public void checkPlace(int id) {

        if (Places != null && Places.size() > 0) {
            for (int y = 0; y < Places.size(); y++) {
                if (Places.get(y).id == id) {
                    Places.get(y).isCheck = 1;
                    if (rb_my_fall != null && rb_my_fall.isChecked()) {
                        rb_my_fall.setChecked(false);
                        soilAdapter.notifyDataSetChanged();
                    }
                } else {
                    Places.get(y).isCheck = 0;
                }
            }

            if (adapterTypeOutSoil != null) {
                adapterTypeOutSoil.notifyDataSetChanged();
            }
        }


    }

    /**
     * Flags only the muck type with the given id and clears the rest, then rebinds the muck grid
     * if it exists. Does nothing for an empty or null list.
     */
    public void checkMuck(int id) {
        if (mucks != null && mucks.size() > 0) {
            for (int y = 0; y < mucks.size(); y++) {
                if (mucks.get(y).id == id) {
                    mucks.get(y).check = 1;
                } else {
                    mucks.get(y).check = 0;
                }
            }

            if (mAdapters != null) {
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            }
        }

    }


    private void initImageSelector() {
        // Each captured image path is appended to datas as a map with key "path", and the grid
        // adapter is refreshed. discharged, updateComPlate and deleteImage read that key.
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String imgPath) {

                super.onSuccessGetImage(imgPath);
                Map<String, Object> dataMap = new HashMap<String, Object>();
                dataMap.put("path", imgPath);
                datas.add(dataMap);
                gridViewAddImgesAdpter.notifyDataSetChanged();

            }

            @Override
            public void onSuccessUploadImage(String imgPath) {

            }
        });
    }


    /**
     * Copies the account, project, plate and temporary flag into createOrder and validates it with
     * detection. It registers the result callbacks for both request kinds, then branches on
     * OPNumber: null sends a new exit order with GetOutCar, otherwise the existing order is
     * completed with updateComPlate and CarComPlate(0).
     */
    public void discharged() {

        createOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        createOrder.username = AccountDataRepository.instance().getApplyTokenBean().user_name;
        createOrder.projectId = projectId;
        createOrder.dumpCompany = dumper_company;
        createOrder.plateNumber = plateNumber;
        createOrder.projectTitle = projectTitle;
        createOrder.isLinshi = is_linshi;

        /*
          车辆排队信息的提交
         */
        if (detection()) {
            // The main image is uploaded only while imgPath is empty, so a retry after a
            // validation failure or the repeated-exit dialog reuses the first upload.
            if (StringUtil.isEmpty(createOrder.imgPath)) {
                createOrder.imgPath = updateImage(savepath, false);
            }

            comeOutCarPresenter.setOutCarCallBack(new ApplyComeOutCarPresenter.OutCarCallBack() {
                @Override
                public void onSuccess(CreateOrderInfo info) {
                    // On success the choice history is updated, local image files are deleted, and
                    // CommonUtil.Vidio is called with a message naming the plate. The screen then
                    // finishes at once when printNumber is 0; otherwise print data is requested,
                    // and the print callback finishes the screen. An exception here, such as a
                    // missing orderInfo, leaves the screen open.
                    updateHistoryChoice(createOrder.mucktypeId, createOrder.carhopper + "", createOrder.plateNumber, createOrder.muckplace);
                    deleteImage(2);
                    if (is_linshi == 1) {
                        CommonUtil.Vidio(ComeOutCarActivity.this, "临时车" + plateNumber + "出场成功");

                    } else {

                        CommonUtil.Vidio(ComeOutCarActivity.this, plateNumber + "出场成功");
                    }
                    if(printNumber==0){
                        resultSite();
                    }else {
                        try {
                            comeOutCarPresenter.getOrderPrintInfo(info.orderInfo.id,projectId);
                        }catch (Exception e){

                        }
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    dismissProgressDialog();
                    // Error code -4 opens the dialog warning that this vehicle was already
                    // released within five minutes; type 1 marks a new order. Every other error
                    // message is shown in a centred toast.
                    GearException gearException = (GearException) throwable;
                    if (gearException.getCode() == -4) {
                        dialog(1);
                    } else {
                        ToastUtil.customToastGravity(ComeOutCarActivity.this,throwable.getMessage(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    }

                }
            });
            comeOutCarPresenter.setComPlateCallBack(new ApplyComeOutCarPresenter.ComPlateOrderCallBack() {
                @Override
                public void onSuccess(String s) {
                    // Same success steps for a completed existing order. deleteImage(1) also drops
                    // the cached image list for that order, and the order id for printing is
                    // parsed from the raw JSON reply.
                    updateHistoryChoice(createOrder.mucktypeId, createOrder.carhopper + "", createOrder.plateNumber, createOrder.muckplace);
                    deleteImage(1);
                    if (is_linshi == 1) {
                        CommonUtil.Vidio(ComeOutCarActivity.this, "临时车" + plateNumber + "出场成功");
                    } else {
                        CommonUtil.Vidio(ComeOutCarActivity.this, plateNumber + "出场成功");
                    }
                    CreateOrderInfo createOrderInfo= GsonUtil.GsonToBean(s,CreateOrderInfo.class);
                    if(printNumber==0){
                        resultSite();
                    }else {
                        try {
                            comeOutCarPresenter.getOrderPrintInfo(createOrderInfo.orderInfo.id,projectId);
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    dismissProgressDialog();
                    GearException gearException = (GearException) throwable;
                    if (gearException.getCode() == -4) {
                        dialog(2);
                    } else {
                        ToastUtil.customToastGravity(ComeOutCarActivity.this,throwable.getMessage(),Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                    }
                }
            });
            ArrayList<String> imgArray = new ArrayList<>();
            /*
              提交订单时 添加的图片
             */
            if (OPNumber == null) {
                // Extra images are uploaded only if none were set by an earlier attempt. Each
                // image from datas and the snapshot is watermarked with the project title and
                // weekday.
                if (createOrder.extraImgPath == null || createOrder.extraImgPath.length == 0) {
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            Map<String, Object> stringObjectMap = datas.get(i);
                            if (stringObjectMap != null) {
                                String temp = (String) stringObjectMap.get("path");
                                if (!StringUtil.isEmpty(temp)) {
                                    imgArray.add(updateImage(temp, true));
                                }
                            }
                        }
                    }
                    if (!StringUtil.isEmpty(snapshot)) {
                        String hload = updateImage(snapshot, true);
                        if (!StringUtil.isEmpty(hload)) {
                            imgArray.add(hload);
                        }
                    }
                    if (imgArray.size() > 0) {
                        createOrder.extraImgPath = imgArray.toArray(new String[imgArray.size()]);
                    }
                }
                // A value of 2 in either camera setting makes at least one extra image required.
                // Without one, the photo prompt opens and the method returns before the request is
                // sent and before UploadSerice is started.
                if(bossConfig!=null){
                    if(bossConfig.camera.extra_picture_setting==2||bossConfig.camera.camera_setting==2){
                        if(createOrder.extraImgPath==null){
                            cameraDialog();
                            return;
                        }else {
                            if(createOrder.extraImgPath.length<=0){
                                cameraDialog();
                                return;
                            }
                        }
                    }
                }

                showProgressDialog("放行中。。。");
                comeOutCarPresenter.GetOutCar(createOrder);
            } else {
                // For an existing order, the main image goes into comPlateOrder. The order id
                // comes from OPNumber and must be set before updateComPlate, which uses it as the
                // cache key for earlier image ids.
                if (StringUtil.isEmpty(comPlateOrder.imgPath)) {
                    comPlateOrder.imgPath = updateImage(savepath, false);
                }
                if (OPNumber != null) {
                    rspOrder = GsonUtil.GsonToBean(OPNumber, OrderByProject.class);
                }

                if (rspOrder != null) {
                    comPlateOrder.orderId = rspOrder.id;
                }
                boolean isOk= updateComPlate();
                if(isOk){
                    CarComPlate(0);
                }

            }
        }
        // Starts the background uploader, which sends the ImageData rows queued by updateImage.
        // This also runs when detection fails or updateComPlate returns false.
        startService(new Intent(getApplicationContext(), UploadSerice.class));
    }

    /**
     * On confirm it prefers the connected camera when camera_setting is non-zero, otherwise the
     * phone camera when extra_picture_setting is non-zero. Any exception is swallowed, so a null
     * bossConfig simply closes the dialog.
     */
    private void cameraDialog(){
        new SuperDialog.Builder(ComeOutCarActivity.this)
                .setMessage("请添加车辆图片", getResources().getColor(R.color.redDark))
                .setPositiveButton("确认", getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (cameraStatus&&bossConfig.camera.camera_setting!=0) {
                                if (cameraStatus && uid != null) {
                                    startActivityForResult(ShowCameraActivity.startIntent(getActivity(), uid), 10041);
                                } else {
                                    ToastUtil.show(getApplicationContext(), "请先配置摄像头", Toast.LENGTH_SHORT);

                                }

                            } else {
                                if (bossConfig.camera.extra_picture_setting != 0)
                                    gearImageDefaultSelector.toCamera();
                            }
                        }catch (Exception e){
                        }
                    }
                })
                .build();
    }

    /**
     * Type 1 is a new exit order and type 2 a completion. Cancel finishes the screen for type 1,
     * and for type 2 repeals the order from OPNumber. Confirm resends with pass set to 1, through
     * GetOutCar or CarComPlate(1). Each button has its own timestamp, so a fast tap on one does
     * not block the other.
     */
    public void dialog(final int type) {

        new SuperDialog.Builder(this)
                .setMessage("该车辆在5分钟之内已经出场放行过一次，是否继续放行?", getResources().getColor(R.color.redDark))
                .setNegativeButton("取消", getResources().getColor(R.color.blueDark), new SuperDialog.OnClickNegativeListener() {
                    @Override
                    public void onClick(View v) {
                        long curtime = System.currentTimeMillis();
                        if (curtime - lastClickTime1 >= FAST_CLICK_DELAY_TIME) {
                            if (type == 1) {
                                finish();
                            } else if (type == 2) {
                                OrderByProject rspOrder = null;
                                if (OPNumber != null) {
                                    rspOrder = GsonUtil.GsonToBean(OPNumber, OrderByProject.class);
                                }
                                GetRepealUndoneOrder cancelOrder = new GetRepealUndoneOrder();
                                cancelOrder.orderId = rspOrder.id;
                                cancelOrder.projectId = projectId;
                                cancelOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                                comeOutCarPresenter.getClearOrder(cancelOrder);
                                comeOutCarPresenter.setClearOrderCallBack(new ApplyComeOutCarPresenter.GetClearOrderCallBack() {
                                    @Override
                                    public void onSuccess(String s) {
                                        resultSite();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        if ("OK".equals(throwable.getMessage())) {
                                            resultSite();
                                        } else {
                                            Toast.makeText(ComeOutCarActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                        lastClickTime1 = curtime;
                    }
                })
                .setPositiveButton("确定", getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        long curtime = System.currentTimeMillis();
                        if (curtime - lastClickTime2 >= FAST_CLICK_DELAY_TIME) {
                            if (type == 1) {
                                createOrder.pass = 1;
                                comeOutCarPresenter.GetOutCar(createOrder);
                            } else if (type == 2) {
                                CarComPlate(1);
                            }
                        }
                        lastClickTime2 = curtime;
                    }

                })
                .build();

    }

    /**
     * Removes the local files of the extra photos, the camera snapshot, savepath and path after a
     * successful submit. Type 1 (completed order) also removes the cached image-id list stored
     * under the order id. All exceptions are ignored.
     */
    public void deleteImage(int type) {
        try {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    Map<String, Object> stringObjectMap = datas.get(i);
                    if (stringObjectMap != null) {
                        String temp = (String) stringObjectMap.get("path");
                        if (!StringUtil.isEmpty(temp)) {
                            File file = new File(temp);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            if (!StringUtil.isEmpty(snapshot)) {
                File file = new File(snapshot);
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!StringUtil.isEmpty(savepath)) {
                File file1 = new File(savepath);
                if (file1.exists()) {
                    file1.delete();
                }
            }
            if (!StringUtil.isEmpty(path)) {
                File file2 = new File(path);
                if (file2.exists()) {
                    file2.delete();
                }
            }
            if (type == 1) {
                String imgList = gearDataStorageCache.getString(String.valueOf(comPlateOrder.orderId), null);
                if (!StringUtil.isEmpty(imgList)) {
                    gearDataStorageCache.remove(String.valueOf(comPlateOrder.orderId));
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Compresses the file with Tiny and watermarks it with the project title (followed by the
     * weekday name when isSeyi is true) and the current time. It stores the base64 image and its
     * server path in the upload database and returns that path, in the form
     * "uploader/<yyyyMMdd>/<first 13 hex chars of a dash-free UUID>.png". Any failure returns null
     * and queues nothing.
     */
    public String updateImage(String filePath, boolean isSeyi) {
        try {
            String projectsEn = projectTitle;
            Date date = new Date();
            String dateFormat = DateUtils.dateFormat(date, "yyyyMMdd");
            String curDate = DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm:ss");

            if (isSeyi) {
                // "EEEE" gives the full weekday name in the default locale.
                String weak = DateUtils.dateFormat(date, "EEEE");
                String wates = projectTitle + "   " + weak;
                projectsEn = wates;
            }

            StringBuffer sbuffer = new StringBuffer();
            sbuffer.append("uploader/").append(dateFormat).append("/").append(UUID.randomUUID().toString().replace("-", "").substring(0, 13)).append(".png");
            String path = sbuffer.toString();
            Tiny.BitmapCompressOptions bitmapOptions = new Tiny.BitmapCompressOptions();
            Bitmap bitmap = Tiny.getInstance().source(filePath).asBitmap().withOptions(bitmapOptions).compressSync().bitmap;

            Bitmap newBitmap = ImageViewTool.addWatermarkBitmap2(bitmap, projectsEn, bitmap.getWidth(), bitmap.getHeight(), curDate);
            String headImg = BitmapUtils.bitmapToBase64(newBitmap);
            ImageData imageData = new ImageData();
            imageData.path = path;
            imageData.pic = "data:image/jpeg;base64," + headImg;
            imageData.userId = "135";
            imageData.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;
            try {
                imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            UploadDBMessage.getInstance().insertImageData(imageData);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Without a saved choice the new one is always recorded. Otherwise it is recorded only when
     * the muck id string or the hopper value differs. Example: saved "3" and "8" with new values 3
     * and "8.0" records nothing, because 8.0 equals 8. The dump place, or "自倒" when empty, is then
     * cached for the next visit.
     */
    public void updateHistoryChoice(int muckid, String baisha, String plateNumber, String outsoilType) {
        if (choice == null) {
            comeOutCarPresenter.addHistoryChoice(muckid, baisha, plateNumber);
        } else {
            String mucktypeId = String.valueOf(muckid);
            double a = 0;
            if (!StringUtil.isEmpty(choice.outCarhopper)) {
                a = Double.parseDouble(choice.outCarhopper);
            }
            double b = 0;
            if (!StringUtil.isEmpty(baisha)) {
                b = Double.parseDouble(baisha);
            }
            if (!mucktypeId.equals(choice.outMuckstyle) || b != a) {
                comeOutCarPresenter.addHistoryChoice(muckid, baisha, plateNumber);
            }
        }
        if (StringUtil.isEmpty(outsoilType)) {
            outsoilType = "自倒";
        }
        gearDataStorageCache.storeString(MUCK_PLACE, outsoilType);
    }

    /**
     * Copies the current selections from createOrder into the completion request on every call, so
     * a confirmed retry carries the latest values. Status is fixed at 4, and isPass is 0 on the
     * first attempt and 1 after the repeated-exit dialog.
     */
    public void CarComPlate(int isPass) {

        comPlateOrder.plateNumber = plateNumber;
        comPlateOrder.carhopper = createOrder.carhopper;
        comPlateOrder.isAssign = createOrder.isAssign;
        comPlateOrder.mucktype = createOrder.mucktype;
        comPlateOrder.mucktypeId = createOrder.mucktypeId;
        comPlateOrder.projectId = projectId;
        comPlateOrder.muckplaceId = createOrder.muckplaceId;
        comPlateOrder.workType = createOrder.workType;
        comPlateOrder.status = 4;
        comPlateOrder.carCompanyId = createOrder.carCompanyId;
        comPlateOrder.carCompanyTitle = createOrder.carCompanyTitle;
        comPlateOrder.driverId = createOrder.driverId;
        comPlateOrder.bossDriverId=createOrder.bossDriverId;
        comPlateOrder.driverName = createOrder.driverName;
        comPlateOrder.pass = isPass;
        comPlateOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
        comPlateOrder.isLinshi = is_linshi;
        comPlateOrder.dumpCompany = createOrder.dumpCompany;
        comPlateOrder.muckplace = createOrder.muckplace;
        comPlateOrder.carId=createOrder.carId;
        comPlateOrder.captainId=createOrder.captainId;
        comPlateOrder.captainName=createOrder.captainName;
        showProgressDialog("放行中。。。");
        comeOutCarPresenter.getComPlateOrder(comPlateOrder);
    }



    /**
     * Image ids already cached for this order (comma-separated, under the order id) are placed
     * first in the list, and repeat counts them. New images are uploaded only while createOrder
     * holds no more entries than that count. Example: cache "a,b" gives repeat 2; with no extra
     * paths yet, the list becomes a, b and then the new uploads. When photos are required, at
     * least one entry beyond the cached ones must exist.
     */
    public boolean updateComPlate() {

        List<String> list = new ArrayList<>();
        comPlateOrder.username = AccountDataRepository.instance().getApplyTokenBean().user_name;
        String imgList = gearDataStorageCache.getString(String.valueOf(comPlateOrder.orderId), null);
        String[] imgId = null;
        int repeat = 0;
        if (imgList != null && imgList.length() > 0) {
            imgId = imgList.split(",");
            if (imgId != null && imgId.length > 0) {
                repeat = imgId.length;
                for (int i = 0; i < imgId.length; i++) {
                    list.add(imgId[i]);
                }
            }
        }
        if (createOrder.extraImgPath == null || createOrder.extraImgPath.length <= repeat) {
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    Map<String, Object> stringObjectMap = datas.get(i);
                    if (stringObjectMap != null) {
                        String temp = (String) stringObjectMap.get("path");
                        if (!StringUtil.isEmpty(temp)) {
                            list.add(updateImage(temp, true));
                        }
                    }
                }
            }
            if (!StringUtil.isEmpty(snapshot)) {
                String hload = updateImage(snapshot, true);
                if (!StringUtil.isEmpty(hload)) {
                    list.add(hload);
                }
            }
            if (list.size() > 0) {
                comPlateOrder.extraImgPath = list.toArray(new String[list.size()]);
                createOrder.extraImgPath = comPlateOrder.extraImgPath;
            }
        }
        if(bossConfig!=null){
            if(bossConfig.camera.extra_picture_setting==2||bossConfig.camera.camera_setting==2){
                if(createOrder.extraImgPath==null){
                    cameraDialog();
                    return false;
                }else {
                    if(createOrder.extraImgPath.length<=repeat){
                        cameraDialog();
                        return false;
                    }
                }
            }
            if(is_linshi==1){//临时车开启必选
                if(bossConfig.in_out.car_company==1){
                    // Here a temporary car fails only when both the company title is empty and the
                    // company id is 0. detection checks the title alone.
                    if(StringUtil.isEmpty(createOrder.carCompanyTitle)&& createOrder.carCompanyId==0){
                        ToastUtil.customToastGravity(ComeOutCarActivity.this,"请选择所属公司!",Toast.LENGTH_SHORT,Gravity.CENTER,0,0);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /*
    检查必须的字段是否有值
     */
    public boolean detection() {
        if (createOrder.dumpCompany == null) {
            return false;
        }
        if (bossConfig != null && is_linshi == 1) {//临时车开启必选
            if (bossConfig.in_out.car_company == 1) {
                if (StringUtil.isEmpty(createOrder.carCompanyTitle)) {
                    ToastUtil.customToastGravity(ComeOutCarActivity.this, "请选择所属公司!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                    return false;
                }
            }
        }
        if (StringUtil.isEmpty(createOrder.mucktype)) {
            ToastUtil.customToastGravity(ComeOutCarActivity.this, "请选择土类型！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        if (createOrder.carhopper <= 0) {
            ToastUtil.customToastGravity(ComeOutCarActivity.this, "请填写或选择车斗大小！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        if (createOrder.isAssign == -1) {
            ToastUtil.customToastGravity(ComeOutCarActivity.this, "请选择倒土方式！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;

        }
        if (StringUtil.isEmpty(createOrder.plateNumber)) {
            ToastUtil.customToastGravity(ComeOutCarActivity.this, "没有车牌！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        if (StringUtil.isEmpty(createOrder.username)) {
            ToastUtil.customToastGravity(ComeOutCarActivity.this, "请重新登录！", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        if (driverView != null && driverView.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(createOrder.driverName) || "请选择驾驶员".equals(createOrder.driverName)) {
                createOrder.driverName = plateNumber;
            }

        }
        return true;
    }

    /**
     * Runs on a background thread. It turns the server's order data into a PrintBean. For each
     * optional field, a null print config means the field is printed; otherwise it is printed only
     * when its flag is non-zero. amount + 1 is used both as the ticket count and as the "t" value
     * of the QR link. The price is divided by 100 before printing.
     */
    public void getPrint(OrderInfoPrint orderInfoPrint) {
        BossConfig.Print print=null;
        if(bossConfig!=null){
            print= bossConfig.print;
        }
        PrintBean print_entity = new PrintBean();
        print_entity.title = orderInfoPrint.project_title;
        print_entity.ordernumber = orderInfoPrint.order_sn;
        print_entity.dumperCompany = orderInfoPrint.dump_company;
        print_entity.platenumber = orderInfoPrint.car_plate_number;
        print_entity.releaseperson = orderInfoPrint.manage_out_name;
        print_entity.amount = orderInfoPrint.amount + 1;
        if(print!=null){
            if(print.printCarhopper!=0){
                print_entity.carhopper = orderInfoPrint.carhopper;
            }
        }else {
            print_entity.carhopper = orderInfoPrint.carhopper;
        }

        if (StringUtil.isEmpty(orderInfoPrint.muckplace)) {
            print_entity.Poursoiltype = "自倒";
        } else {
            print_entity.Poursoiltype = "指定渣土场" + "(" + orderInfoPrint.muckplace + ")";
        }
        if(print!=null){
            if(print.printInCompany!=0){
                if (!StringUtil.isEmpty(orderInfoPrint.car_company)) {
                    print_entity.carCompanyInfo = orderInfoPrint.car_company;
                }
            }
        }else {
            if (!StringUtil.isEmpty(orderInfoPrint.car_company)) {
                print_entity.carCompanyInfo = orderInfoPrint.car_company;
            }
        }
        if(print!=null){
            if(print.printInCaptain!=0){
                if (!StringUtil.isEmpty(orderInfoPrint.captain_name)) {
                    print_entity.carCompanys = orderInfoPrint.captain_name;
                }
            }
        }else {
            if (!StringUtil.isEmpty(orderInfoPrint.captain_name)) {
                print_entity.carCompanys = orderInfoPrint.captain_name;
            }
        }
        if(print!=null){
            if(print.printDriver!=0){
                if (!StringUtil.isEmpty(orderInfoPrint.driver_name)) {
                    print_entity.driver = orderInfoPrint.driver_name;
                } else {
                    print_entity.driver = orderInfoPrint.car_plate_number;
                }
            }

        }else {
            if (!StringUtil.isEmpty(orderInfoPrint.driver_name)) {
                print_entity.driver = orderInfoPrint.driver_name;
            } else {
                print_entity.driver = orderInfoPrint.car_plate_number;
            }
        }
        print_entity.soiltype = orderInfoPrint.mucktype;
        if(bossConfig!=null){
            if(bossConfig.print.print_price_setting==0){
                print_entity.isPrintPrice=0;
            }else {
                print_entity.price=orderInfoPrint.price/100+"";
                print_entity.isPrintPrice=1;
            }
            if(bossConfig.work.showWorkType==1){
                print_entity.printWorkType=1;
                if(!StringUtil.isEmpty(orderInfoPrint.workTypeDate)){
                    // workTypeDate is split on "-", so a "yyyy-MM-dd" value prints as month 月 and
                    // day 日. A value with fewer parts is skipped.
                    String[] date=orderInfoPrint.workTypeDate.split("-");
                    StringBuffer stringBuffer=new StringBuffer();
                    try {
                        stringBuffer.append(date[1]+"月").append(date[2]+"日");
                        print_entity.workTypeDate=stringBuffer.toString();
                    }catch (Exception e){

                    }

                }
            }
        }
        SimpleDateFormat myFmt5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String appTime = myFmt5.format(d);
        print_entity.outtime = orderInfoPrint.finish_time;
        if(print!=null){
            if(print.printInTime!=0){
                // An all-zero create time is treated as absent and leaves the entry time empty.
                if (!StringUtil.isEmpty(orderInfoPrint.create_time) && !"0000-00-00 00:00:00".equals(orderInfoPrint.create_time)) {
                    print_entity.intime = orderInfoPrint.create_time;
                }
            }
        }else{
            if (!StringUtil.isEmpty(orderInfoPrint.create_time) && !"0000-00-00 00:00:00".equals(orderInfoPrint.create_time)) {
                print_entity.intime = orderInfoPrint.create_time;
            }
        }

        print_entity.printtime = appTime;
        StringBuffer qr = new StringBuffer();
        qr.append(BaseURL.APPLY_URL).append("/#/apply/downLoad/?s=1").append("&o=").append(orderInfoPrint.order_sn).append("&t=").append(orderInfoPrint.amount + 1);
        print_entity.qrcode = qr.toString();
        // Work types 0 and 3 print as the day shift and 1 and 4 as the night shift. Any other
        // value leaves workType unset.
        if(orderInfoPrint.work_type==0||orderInfoPrint.work_type==3){
            print_entity.workType="白班";
        }else if(orderInfoPrint.work_type==1||orderInfoPrint.work_type==4){
            print_entity.workType="晚班";
        }
        print(print_entity,printNumber);
    }

    /*
   蓝牙打印小票
     */
    public void print(PrintBean entity, int printnum) {
        // The printer singleton gets this activity as its context before printing printnum copies.
        // The call comes from the background thread started in the print-info callback.
        ConnectPrint.getInstance().setContext(this);
        ConnectPrint.getInstance().nativePrint(entity, printnum);
    }

    /*
      拍照
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request and result code 10041 both come from ShowCameraActivity. The snapshot path
        // is kept for upload and shown in the bottom row's image view. Any other result goes to
        // the image selector.
        if (10041 == requestCode && 10041 ==
                resultCode) {
            snapshot = data.getStringExtra("snapshot");
            Glide.with(getApplicationContext()).load(snapshot).into(cameraImg);
        } else if (gearImageDefaultSelector != null) {
            gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every finishing path except the repeated-exit cancel for a new order goes through here, so
     * the caller receives result code 10032.
     */
    public void resultSite() {
        setResult(10032);
        finish();
    }

    @Subscribe
    public void onEventMainThread(String tag) {
        if ("cameraInfo".equals(tag)) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are not passed to the superclass, so the default Back handling that
        // starts there does not run. The screen is left through the cancel dialog or after a
        // submit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_come_out_car;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    public void textColor(int colors) {
    }


    /*
    类型的描述
     */
    interface ViewType {

        /**
         * Each row kind gets a distinct value, passed to its BaseDelegateAdapter as the view type.
         * The hopper heading passes 3 directly in initAllTypeView.
         */
        int typeBottom = 7;//底部
        int typeCarSize = 4;//车斗大小
        int typeCarSizeName = 3;//车斗大小名字
        int typeOutSoil = 6;//渣土场
        int typeOutSoilName = 5;//倒土方式
        int typeSoil = 2;//土类型
        int typeTitle = 1;
    }

}
