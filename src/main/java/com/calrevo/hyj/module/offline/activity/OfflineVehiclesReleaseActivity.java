/*
 * Records an offline vehicle release. The screen takes the plate photo, plate number and shift
 * code from the launching intent and fills dropdowns and defaults from locally stored project
 * data. It prices the load from the chosen muck place or soil type and the hopper size. On print,
 * getInput validates the form into a fresh ProjectWater; then, on a worker thread, printBean
 * inserts an order row whose images are watermarked and queued through saveBitmapPath and
 * updateImage, saves defaults and the driver, and calls print. Worker results reach the UI only
 * through handler messages 1, 2 and 3, and initUI must run before bindingDate because bindingDate
 * uses the plateDrivers list that initUI builds.
 */
package com.calrevo.hyj.module.offline.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;
import com.calrevo.hyj.R;
import com.calrevo.hyj.adapter.GridViewAddImgesAdpter;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.AppInfo;
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.offline.OfflineDataRepository;
import com.calrevo.hyj.module.offline.adapter.CaptainsAdapter;
import com.calrevo.hyj.module.offline.adapter.CarCompanyAdapter;
import com.calrevo.hyj.module.offline.adapter.DriverAdapter;
import com.calrevo.hyj.module.offline.adapter.MuckAdapter;
import com.calrevo.hyj.module.offline.adapter.SollTypeAdapter;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.bean.Captains;
import com.calrevo.hyj.module.offline.bean.CarCompanys;
import com.calrevo.hyj.module.offline.bean.DriverBean;
import com.calrevo.hyj.module.offline.bean.DriverList;
import com.calrevo.hyj.module.offline.bean.MuckListBean;
import com.calrevo.hyj.module.offline.bean.PriceBean;
import com.calrevo.hyj.module.offline.bean.ProjectSetting;
import com.calrevo.hyj.module.offline.bean.ProjectWater;
import com.calrevo.hyj.module.offline.bean.SaveDefaultSettingsBean;
import com.calrevo.hyj.module.offline.bean.SiteBean;
import com.calrevo.hyj.module.offline.bean.SoilTypeBean;
import com.calrevo.hyj.module.offline.bean.newOrderBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.zhangke.zlog.ZLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.utils.BitmapUtils;

public class OfflineVehiclesReleaseActivity extends HYJActivity {
    public static final String TAG = OfflineVehiclesReleaseActivity.class.getName();
    /**
     * Minimum gap in milliseconds between two accepted print presses; onClick compares the current
     * time against mLastClickTime.
     */
    public static final int TIME_INTERVAL = 5000;//单位为ms
    /**
     * Soil type titles appended by getDate and emptied by clearList. The soil type dropdown itself
     * is fed from mSollTypes.
     */
    private List<String> mSollType = new ArrayList<>();
    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_plate)
    ImageView mIvPlate;
    @Bind(R.id.tv_plate_number)
    TextView mTvPlate;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.rl_select)
    LinearLayout mRlSelect;
    @Bind(R.id.et_admin_name)
    TextView mEtAdminName;
    @Bind(R.id.actv_soll_type)
    AutoCompleteTextView mActvSollType;
    @Bind(R.id.rg_soll_type)
    RadioGroup mRgSollType;
    @Bind(R.id.rb_assign_muck)
    RadioButton mRbAssignMuck;
    @Bind(R.id.actv_assign_residue)
    AutoCompleteTextView mActvAssignResidue;
    @Bind(R.id.rg_print)
    RadioGroup mRgPrint;
    @Bind(R.id.tv_money)
    EditText mTvMoney;
    @Bind(R.id.tv_out_time)
    TextView mTvOutTime;
    @Bind(R.id.rb_since_fall)
    RadioButton mRbSinceFall;
    @Bind(R.id.ll_soil_type)
    LinearLayout mLLSoilType;
    @Bind(R.id.rb_one_suite)
    RadioButton mRbOneSuite;
    @Bind(R.id.rb_two_suite)
    RadioButton mRbTwoSuite;
    @Bind(R.id.rb_three_suite)
    RadioButton mRbThreeSuite;
    @Bind(R.id.actv_soll_units)
    TextView mActvSoilUnits;
    @Bind(R.id.et_carhopper)
    AutoCompleteTextView mEtCarhopper;
    @Bind(R.id.tv_in_time)
    TextView mTvInTime;
    @Bind(R.id.actv_captain)
    AutoCompleteTextView mActvCaptain;
    @Bind(R.id.actv_motorcade)
    AutoCompleteTextView mActvMotorcade;
    @Bind(R.id.btn_print)
    Button mBtnPrint;
    @Bind(R.id.iv_plate_number)
    InputView mIvInputPlate;
    @Bind(R.id.tv_update_plate)
    TextView mTvUpdatePlate;
    @Bind(R.id.et_driver)
    AutoCompleteTextView mActvDriver;
    @Bind(R.id.ll_droiver)
    LinearLayout mLLDriver;

    /**
     * mSollTypes, muckLists, mCaptains and mCarCompanys are dropdown sources. A position picked in
     * a dropdown indexes straight into the matching list, so adapter order and list order must
     * stay the same.
     */
    private List<SoilTypeBean> mSollTypes = new ArrayList<>();
    private List<String> mMucks = new ArrayList<>();
    private List<MuckListBean> muckLists = new ArrayList<>();
    private List<String> mTurkishUnits;
    private List<Captains> mCaptains = new ArrayList<>();
    private List<CarCompanys> mCarCompanys = new ArrayList<>();
    private PopupWindow popupWindow;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<String, BaseViewHolder> mMuckAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mSollTypeAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mTurkishUnitAdapter;
    public List<String> mCarHopper;
    /**
     * -1 when the intent carries no projectId. Every store lookup on this screen is keyed on it.
     */
    private int projectId;
    /**
     * Snapshot of the form, rebuilt on each getInput call. printBean and insertOrder read it on
     * the worker thread after validation has passed.
     */
    private ProjectWater mProjectWater;
    private AdminBean admin;
    private SiteBean mSiteBean;
    /**
     * Remembered defaults (hopper size, dump mode, copy count). initUI applies them, and printBean
     * writes them back after a successful insert.
     */
    private SaveDefaultSettingsBean mSetting;
    public String muckName;
    /**
     * Plate photo path from the intent. It is deleted after a successful insert and again in
     * onDestroy, so it must be non-null by then.
     */
    private String path;
    private boolean isSoilType = false;
    /**
     * Number of copies to print, kept at 1, 2 or 3 by the mRgPrint listener; 2 until a radio
     * changes it.
     */
    private int printNumber = 2;
    private ProjectSetting settings;
    PopupKeyboard mPopupKeyboard;
    BluetoothAdapter mAdapter;
    private long mLastClickTime = 0;
    /**
     * Ids of the last picked muck place and soil type. 0 means nothing was picked, and the hopper
     * watcher then skips the price lookup.
     */
    public int muck_id = 0;
    public int soil_type_id = 0;
    private int carCompayId;
    /**
     * Shift code from the intent: 3 and 4 are used as is, and 10 means the shift is derived from
     * the out time (see printBean and insertOrder).
     */
    private int work;
    /**
     * Copied onto the PrintBean unchanged; defaults to 1 when the intent lacks it.
     */
    private int isPrintPrice;
    private String savepath;
    /**
     * Ids of the picked driver and captain, stored on the order. Both stay 0 when nothing is
     * picked from the list.
     */
    private int driverId = 0;
    private int captianId = 0;
    public List<DriverBean> driverBeans;
    /**
     * Driver dropdown source: drivers stored for this plate, merged with the recent drivers in
     * initUI. bindingDate then appends a trailing manual-entry item.
     */
    LinkedList<DriverList> plateDrivers;

    /**
     * Extra photos, each a map holding its file under the key "path". Only the first two are
     * written to the order, and extra_picture_setting 2 requires at least one.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    GearImageDefaultSelector gearImageDefaultSelector;

    @Bind(R.id.gv_image)
    GridView gvImage;
    @Bind(R.id.ll_add_plate)
    LinearLayout mllAddPlate;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vehicles_release;
    }


    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * projectId is read before initUI and getDate because both key their store queries on it. The
     * Bluetooth adapter is fetched last, since only print uses it.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        projectId = getIntent().getIntExtra("projectId", -1);
        admin = (AdminBean) getIntent().getSerializableExtra("admin");
        mTitle.setText(title);
        initUI();
        getDate();
        bindingDate();
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @OnClick(R.id.rl_back)
    public void backOnclick() {
        finish();
    }

    /**
     * The label text doubles as the mode flag. "编辑" means not editing, so a press shows the plate
     * input and hides the plain plate text. Any other label cancels: it closes the popup keyboard
     * and restores the text without copying what was typed. Only onConfirmKey in showDialog copies
     * the input into mTvPlate.
     */
    @OnClick(R.id.tv_update_plate)
    public void updatePlateOnclick() {
        if ("编辑".equals(mTvUpdatePlate.getText().toString())) {
            mTvUpdatePlate.setText("取消");
            mIvInputPlate.setVisibility(View.VISIBLE);
            mTvPlate.setVisibility(View.GONE);
        } else {
            mPopupKeyboard.dismiss(this);
            mTvUpdatePlate.setText("编辑");
            mIvInputPlate.setVisibility(View.GONE);
            mTvPlate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reads the intent extras and loads settings, then registers the radio listeners before
     * defaults are applied. That order matters because checking a default radio below fires these
     * listeners and recomputes the price.
     */
    public void initUI() {
        path = getIntent().getStringExtra("path");
        String number = getIntent().getStringExtra("number");
        savepath = getIntent().getStringExtra("savepath");

        work = getIntent().getIntExtra("work", 0);
        isPrintPrice = getIntent().getIntExtra("isPrintPrice", 1);
        settings = OfflinDateManager.getInstance().getSetting(projectId);
        // extra_picture_setting 0 hides the photo section, and 2 makes a photo mandatory in
        // getInput. A null settings object leaves the section visible.
        if (settings != null && settings.extra_picture_setting == 0) {
            mllAddPlate.setVisibility(View.GONE);
        }


        // Switching dump mode recomputes the price. Assigned mode needs both a place name and a
        // hopper size and sets the price to "0" if either is missing. Self-dump needs a soil type
        // and a hopper size and leaves the price as it was otherwise. The hopper text must parse
        // as a double or parseDouble throws.
        mRgSollType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_assign_muck:
                        mRbSinceFall.setChecked(false);
                        mLLSoilType.setVisibility(View.VISIBLE);
                        String assignName = mActvAssignResidue.getText().toString().trim();
                        String cartHopper = mEtCarhopper.getText().toString().trim();
                        if (!StringUtil.isEmpty(assignName) && !StringUtil.isEmpty(cartHopper)) {
                            double v = Double.parseDouble(cartHopper);
                            String price = getPrice(true, muck_id, soil_type_id, v);
                            // Caps the price text at 10 characters before the computed value is
                            // written.
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        } else {
                            mTvMoney.setText("0");
                        }
                        break;
                    case R.id.rb_since_fall:
                        mRbAssignMuck.setChecked(false);
                        mLLSoilType.setVisibility(View.GONE);
                        String soilType = mActvSollType.getText().toString().trim();
                        String cartHopper1 = mEtCarhopper.getText().toString().trim();
                        if (!StringUtil.isEmpty(soilType) && !StringUtil.isEmpty(cartHopper1)) {
                            double v = Double.parseDouble(cartHopper1);
                            String price = getPrice(false, muck_id, soil_type_id, v);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        }
                        // Moves focus onto the radio group so any open field loses focus. Losing
                        // focus runs that field's focus listener, which resets its input type.
                        mRgSollType.setFocusable(true);
                        mRgSollType.requestFocus();
                        mRgSollType.setFocusableInTouchMode(true);
                        mRgSollType.requestFocusFromTouch();

                        break;
                    default:
                        break;
                }
            }
        });

        // Keeps the copy radios mutually exclusive and mirrors the selection into printNumber,
        // which print uses as the copy count.
        mRgPrint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one_suite:
                        mRbThreeSuite.setChecked(false);
                        mRbTwoSuite.setChecked(false);
                        printNumber = 1;
                        break;
                    case R.id.rb_two_suite:
                        mRbThreeSuite.setChecked(false);
                        mRbOneSuite.setChecked(false);
                        printNumber =2;
                        break;
                    case R.id.rb_three_suite:
                        mRbOneSuite.setChecked(false);
                        mRbTwoSuite.setChecked(false);
                        printNumber = 3;
                        break;
                    default:
                        break;
                }
            }
        });


        // Glide loads the intent's photo path asynchronously into the plate image.
        Glide.with(OfflineVehiclesReleaseActivity.this).load(path).into(mIvPlate);
        mTvPlate.setText(number);

        //显示司机的初始化
        if (settings != null) {
            // Setting 1 shows the driver row and builds plateDrivers. Any other value hides the
            // row and leaves plateDrivers null, so bindingDate then skips the driver dropdown.
            if (settings.choice_driver_setting == 1) {
                mLLDriver.setVisibility(View.VISIBLE);
                driverBeans = OfflinDateManager.getInstance().getDrivers(number, projectId);
                plateDrivers = OfflinDateManager.getInstance().getPlateDrivers(projectId, number);

                // A single stored driver is filled in directly, together with its id. When there
                // are more than ten, the entry at index 10 is passed to deleteDriver.
                if (driverBeans != null && driverBeans.size() > 0) {
                    if (driverBeans.size() == 1) {
                        mActvDriver.setText(driverBeans.get(0).getDriverName());
                        driverId = driverBeans.get(0).driverId;
                    }
                    if (driverBeans.size() > 10) {
                        OfflinDateManager.getInstance().deleteDriver(driverBeans.get(10));
                    }

                    // Each stored driver becomes a DriverList entry. Before it is appended, any
                    // plate driver with the same nonzero id is removed, so an id appears only
                    // once; id 0 entries are appended without this check. plateDrivers is
                    // dereferenced here, so it must be non-null whenever a driver has a nonzero
                    // id. The outer j loop repeats the same removal pass.
                    for (int i = 0; i < driverBeans.size(); i++) {
                        DriverBean driverBean = driverBeans.get(i);
                        if (driverBean != null) {
                            DriverList d = new DriverList();
                            DriverList.Driver driver = d.new Driver();
                            driver.id = driverBean.driverId;
                            driver.username = driverBean.driverName;
                            d.driver = driver;
                            if (driverBean.driverId != 0) {
                                for (int j = 0; j < plateDrivers.size(); j++) {
                                    Iterator<DriverList> it = plateDrivers.iterator();
                                    while (it.hasNext()) {
                                        DriverList driver1 = it.next();
                                        if (driver1.driver != null) {
                                            if (driverBean.driverId == driver1.driver.id) {
                                                it.remove();
                                            }
                                        }
                                    }
                                }
                            }
                            plateDrivers.add(d);
                        }
                    }
                }
            } else {
                mLLDriver.setVisibility(View.GONE);
            }
        }

        //获取数据库字段
        mSiteBean = OfflinDateManager.getInstance().getSiteBean(projectId);
        // Applies saved defaults. sinceFall 1 checks self-dump and anything else checks assigned.
        // printCont 1 or 3 picks that copy count and any other value picks two: for example
        // printCont 0 gives two copies.
        mSetting = OfflineDataRepository.getInstance().getSaveDefaultSesstingsBean();
        if (mSetting != null) {
            mEtCarhopper.setText(mSetting.carhopper);
            if(mSetting.sinceFall==1){
                mRbSinceFall.setChecked(true);
            }else{
                mRbAssignMuck.setChecked(true);
            }

            if(mSetting.printCont==1){
                mRbOneSuite.setChecked(true);
            }else if(mSetting.printCont==3){
                mRbThreeSuite.setChecked(true);
            }else{
                mRbTwoSuite.setChecked(true);
            }
        }
        // Fills the site fields and sets both in and out time to the current time. admin must be
        // non-null when a site record exists, because userName is read from it.
        if (mSiteBean != null) {
            mTvSiteName.setText(mSiteBean.title);
            mActvSoilUnits.setText(mSiteBean.dumper_company_name);
            mEtAdminName.setText(admin.userName);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(new Date());
            mTvInTime.setText(date);
            mTvOutTime.setText(date);

        }

        //图片部分
        datas = new ArrayList<>();
        gearImageDefaultSelector = new GearImageDefaultSelector(this);
        initImageSelector();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gvImage.setAdapter(gridViewAddImgesAdpter);

        // Any cell opens the camera, and each captured photo is appended through
        // initImageSelector.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gearImageDefaultSelector.toCamera();
            }
        });


        // Runs last, after the plate input view is bound, because showDialog attaches the popup
        // keyboard to it.
        showDialog();

    }


    /**
     * Presses within TIME_INTERVAL of the last accepted one are ignored, and mLastClickTime is
     * updated even when validation fails. Example: a failed press at t=0 ms means a press at
     * t=3000 ms is dropped and one at t=5000 ms is handled. On success the button turns gray and
     * printBean runs on a new thread; only handler message 3 restores the button's color.
     */
    @OnClick(R.id.btn_print)
    public void onClick() {
        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {
            if (getInput()) {
                showProgressDialog("放行中");
                progressDialog.setCancelable(false);
                mBtnPrint.setBackgroundColor(getResources().getColor(R.color.soil_gray));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        printBean();
                    }
                }).start();
            } else {
                dismissProgressDialog();
            }
            mLastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * 进行打印，保存 ，跳转到打印页面
     */
    public void printBean() {
        // Runs on the worker thread and must not touch views directly. A defaults object is
        // created when none was stored, so the writes below always have a target.
        if (mSetting == null) {
            mSetting = new SaveDefaultSettingsBean();
        }
        PrintBean printBean = new PrintBean();
        printBean.title = mProjectWater.siteName;
        printBean.ordernumber = mProjectWater.siteOrder;
        printBean.dumperCompany = mProjectWater.soilUnits;
        printBean.platenumber = mProjectWater.plate;
        printBean.releaseperson = mProjectWater.adminName;
        printBean.carhopper = mProjectWater.carHopperSize;
        // sinceFall 1 for self-dump and 2 for assigned, matching how initUI reads it back.
        if (mRbSinceFall.isChecked()) {
            printBean.Poursoiltype = "自倒";
            muckName = "自倒";
            mSetting.sinceFall = 1;
        } else {
            printBean.Poursoiltype = mProjectWater.assignName;
            muckName = "指定渣土场" + "(" + mProjectWater.assignName + ")";
            mSetting.sinceFall = 2;
        }
        if (!StringUtil.isEmpty(mProjectWater.CarCompanys)) {
            printBean.carCompanys = mProjectWater.CarCompanys;
        }
        printBean.captain = mProjectWater.captianName;
        printBean.driver = mProjectWater.driverName;
        printBean.soiltype = mProjectWater.soiltyoe;
        // The price is printed with the "元" suffix appended to the double's string form.
        printBean.price = mProjectWater.price + "元";
        printBean.isPrintPrice = isPrintPrice;

        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String prtime = dateFormat.format(new Date());
        printBean.outtime = mProjectWater.out_time;
        printBean.intime = mProjectWater.in_time;
        printBean.printtime = prtime;
        // The QR content is the apply base URL with the order number passed as parameter o.
        printBean.qrcode = BaseURL.APPLY_URL + "/#/apply/downLoad/?s=1&o=" + mProjectWater.siteOrder;
        // Work 10 derives the shift from the out time's hour in the default time zone. Hours 6 to
        // 17 map to the day shift, so 06:00 is day and 18:30 is night. A parse failure or a null
        // out time leaves workType unset.
        if (work == 3) {
            printBean.workType = "白班";
        } else if (work == 4) {
            printBean.workType = "晚班";
        } else if (work == 10) {
            try {
                if (mProjectWater.out_time != null) {
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mProjectWater.out_time);
                    if (date.getHours() >= 6 && date.getHours() < 18) {
                        printBean.workType = "白班";
                    } else {
                        printBean.workType = "晚班";
                    }
                    
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
         // The temp images are deleted only after insertOrder has read them, and only when the
         // insert returns a positive row id. The same condition gates saving defaults, remembering
         // the driver and printing. Any other result sends message 3, which dismisses the progress
         // dialog and restores the button.
         if (insertOrder(prtime) > 0) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            File filesave = new File(savepath);
            if (filesave.exists()) {
                filesave.delete();
            }
            mSetting.carhopper = mProjectWater.carHopperSize;
            mSetting.printCont =printNumber;
            OfflineDataRepository.getInstance().SaveDefaultSesstingsBean(mSetting);

            // A non-empty driver name is stored only when isAddDriver finds no cached entry with
            // the same plate and name. A match instead refreshes that entry's timestamp inside
            // isAddDriver.
            if (!StringUtil.isEmpty(mProjectWater.driverName)) {
                if (isAddDriver(mProjectWater.plate, mProjectWater.driverName)) {
                    DriverBean driverBean1 = new DriverBean();
                    driverBean1.driverName = mProjectWater.driverName;
                    driverBean1.plateNumber = mProjectWater.plate;
                    driverBean1.projectId = projectId + "";
                    driverBean1.driverId = driverId;
                    try {
                        driverBean1.insertTimer = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                        OfflinDateManager.getInstance().addDriver(driverBean1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }


            print(printBean, printNumber);
        } else {
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        }
    }


    /**
     * Maps mProjectWater and the picked ids onto a new order row and returns the id from the DAO
     * insert. admin.userId must be a numeric string, or parseInt throws on the worker thread.
     */
    private long insertOrder(String date) {
        newOrderBean order = new newOrderBean();
        order.userid = Integer.parseInt(admin.userId);
        order.inUserId = Integer.parseInt(admin.userId);
        order.outUserId = Integer.parseInt(admin.userId);
        order.orderSn = mProjectWater.siteOrder;
        order.projectName = mProjectWater.siteName;
        order.plateNumber = mProjectWater.plate;
        order.createTime = mProjectWater.in_time;
        order.finishTime = mProjectWater.out_time;
        order.muckPlace = mProjectWater.assignName;
        order.carhopper = mProjectWater.carHopperSize;
        order.mucktype = mProjectWater.soiltyoe;
        order.isAssign = mProjectWater.assign;
        order.adminName = mProjectWater.adminName;
        order.price = String.valueOf(mProjectWater.price);
        // Both image paths come from the same savepath photo. Each call watermarks it and queues
        // its own upload record under a fresh random name.
        order.outImgPath = saveBitmapPath(savepath, mProjectWater.siteName, mProjectWater.out_time);
        order.inImgPath = saveBitmapPath(savepath, mProjectWater.siteName, mProjectWater.out_time);
        order.insertTime = date;
        order.status = 0;
        order.projectId = projectId;
        order.mucktypeId = soil_type_id;
        order.muckplaceId = muck_id;
        order.captianId = captianId;
        order.captionName = mProjectWater.captianName;
        order.driverName = mProjectWater.driverName;
        order.driverId = driverId;
        // Same hour rule as printBean, stored as the numeric codes 3 (hours 6 to 17) and 4 (other
        // hours). If the time cannot be parsed, workType keeps its default value.
        if (work == 10) {
            try {
                if (mProjectWater.out_time != null) {
                    Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mProjectWater.out_time);
                    if (date1.getHours() >= 6 && date1.getHours() < 18) {
                        order.workType = 3;
                    } else {
                        order.workType = 4;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            order.workType = work;
        }
        order.carCompanyTitle = mProjectWater.CarCompanys;
          order.carCompanyId = carCompayId;
        order.soilUnits = mProjectWater.soilUnits;

        // Only the first two photos are saved: index 0 goes to cameraimagetwopath and index 1 to
        // cameriImageonepath. Later photos and entries with an empty path are skipped.
        if(datas != null && datas.size() > 0){
            for(int i = 0 ; i < datas.size() ;i ++){
                Map<String,Object> object = datas.get(i);
                if(object != null){
                    String pathstr = (String) object.get("path");
                    if(!StringUtil.isEmpty(pathstr)){
                        if(i == 0){
                            order.cameraimagetwopath = saveBitmapPath(pathstr,mProjectWater.siteName,mProjectWater.out_time);

                        }else if (i == 1){
                            order.cameriImageonepath = saveBitmapPath(pathstr,mProjectWater.siteName,mProjectWater.out_time);
                        }
                    }
                }
            }
        }
        long insert = DaoManager.getInstance().getSession().getNewOrderBeanDao().insert(order);

        return insert;
    }


    /**
     * Does not upload anything itself. It stores an ImageData record through UploadDBMessage and
     * returns the relative path the image will use: uploader/, the yyyyMMdd date, a slash, the
     * first 13 hex characters of a dash-free random UUID, and .png.
     */
    public String updateImage(String base64) {

        String fileTime = "";
        try {
            fileTime = DateUtils.dateFormat(new Date(), "yyyyMMdd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String path = "uploader/" + fileTime + "/"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 13)+".png";
        ImageData imageData = new ImageData();
        imageData.path = path;
        imageData.pic = "data:image/jpeg;base64," + base64;
        imageData.userId = "135";
        imageData.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;

        try {
            imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        UploadDBMessage.getInstance().insertImageData(imageData);
        return path;
    }

    /**
     * Validates the form from top to bottom and stops at the first failure. The failing field gets
     * focus and usually a toast (an empty plate gets none). The method returns true only when
     * every check passes, and mProjectWater is rebuilt on each call so no values carry over from
     * an earlier press.
     */
    public boolean getInput() {
        mProjectWater = new ProjectWater();
        if (mSiteBean != null) {
            // The order number is set only when a site record was loaded; otherwise siteOrder
            // stays unset.
            mProjectWater.siteOrder = getOrderNumber();
        }

        // Refuses to submit while the plate editor is open, so an unconfirmed typed plate is never
        // used.
        if (mIvInputPlate.getVisibility() == View.VISIBLE) {
            ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请确认车牌或取消编辑", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }

        mProjectWater.plate = mTvPlate.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.plate)) {
            dismissProgressDialog();
            mTvPlate.setFocusable(true);
            mTvPlate.requestFocus();
            mTvPlate.setFocusableInTouchMode(true);
            mTvPlate.requestFocusFromTouch();
            return false;
        }
        mProjectWater.siteName = mTvSiteName.getText().toString().trim();
        mProjectWater.soilUnits = mActvSoilUnits.getText().toString().trim();
        mProjectWater.adminName = mEtAdminName.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.adminName)) {
            dismissProgressDialog();
            mEtAdminName.setFocusable(true);
            mEtAdminName.requestFocus();
            mEtAdminName.setFocusableInTouchMode(true);
            mEtAdminName.requestFocusFromTouch();
            ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请填写放行人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.carHopperSize = mEtCarhopper.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.carHopperSize)) {
            dismissProgressDialog();
            mEtCarhopper.setFocusable(true);
            mEtCarhopper.requestFocus();
            mEtCarhopper.setFocusableInTouchMode(true);
            mEtCarhopper.requestFocusFromTouch();
            ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请填写车斗大小", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.soiltyoe = mActvSollType.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.soiltyoe)) {
            dismissProgressDialog();
            mActvSollType.setFocusable(true);
            mActvSollType.requestFocus();
            mActvSollType.setFocusableInTouchMode(true);
            mActvSollType.requestFocusFromTouch();
            ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请填写土类型", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        // Self-dump needs no place: assign becomes 0 and the name becomes "自倒". Assigned mode sets
        // assign to 1 and requires a place name.
        if (mRbSinceFall.isChecked()) {
            mProjectWater.assign = 0;
            mProjectWater.assignName = "自倒";
        } else {
            mProjectWater.assign = 1;
            mProjectWater.assignName = mActvAssignResidue.getText().toString().trim();
            if (StringUtil.isEmpty(mProjectWater.assignName)) {
                dismissProgressDialog();
                mActvAssignResidue.setFocusable(true);
                mActvAssignResidue.requestFocus();
                mActvAssignResidue.setFocusableInTouchMode(true);
                mActvAssignResidue.requestFocusFromTouch();
                ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请填写渣土场", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

                return false;
            }
        }
        String price = mTvMoney.getText().toString().trim();
        // A lone "." is rejected here because parseDouble below would fail on it.
        if (StringUtil.isEmpty(price) || ".".equals(price)) {
            dismissProgressDialog();
            mTvMoney.setFocusable(true);
            mTvMoney.requestFocus();
            mTvMoney.setFocusableInTouchMode(true);
            mTvMoney.requestFocusFromTouch();
            ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请填写价格", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.CarCompanys = mActvMotorcade.getText().toString().trim();
        mProjectWater.captianName = mActvCaptain.getText().toString().trim();
        mProjectWater.driverName = mActvDriver.getText().toString().trim();
        double v = Double.parseDouble(price);
        mProjectWater.price = v;

        mProjectWater.in_time = mTvInTime.getText().toString().trim();
        mProjectWater.out_time = mTvOutTime.getText().toString().trim();

        // With setting 2 at least one extra photo is required; other values make photos optional.
        if (settings != null && settings.extra_picture_setting == 2) {//判断是否上传图片
            if (datas != null && datas.size() > 0) {

            } else {
                ToastUtil.customToastGravity(OfflineVehiclesReleaseActivity.this, "请拍车尾照上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                return false;
            }

        }
        return true;
    }


    /**
     * Loads all dropdown sources for projectId from the offline store. It must run before
     * bindingDate, which builds the adapters from these lists.
     */
    public void getDate() {
        mSollTypes = OfflinDateManager.getInstance().soilType(projectId);
        for (SoilTypeBean s : mSollTypes) {
            mSollType.add(s.title);
        }
        muckLists = OfflinDateManager.getInstance().mucks(projectId);

        mCarHopper = OfflinDateManager.getInstance().getCarHopper(projectId);
        mCaptains = OfflinDateManager.getInstance().getCaptains(projectId);
        mCarCompanys = OfflinDateManager.getInstance().getCarCompanys(projectId);

    }


    /**
     * 渣土种类
     */
    public void bindingDate() {
        // Every dropdown uses threshold 100 so typing never filters the list; lists open on click
        // or focus. TYPE_NULL keeps the soft keyboard away until the "手动输入" entry is chosen. That
        // switches the field to text input, clears it and toggles the keyboard, and losing focus
        // resets it to TYPE_NULL.
        SollTypeAdapter mSollTypeAdapters = new SollTypeAdapter(this, R.layout.item_captain, mSollTypes);
        mActvSollType.setAdapter(mSollTypeAdapters);
        mActvSollType.setThreshold(100);
        mActvSollType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActvSollType.isPopupShowing()) {
                    mActvSollType.showDropDown();
                }
            }
        });
        mActvSollType.setInputType(InputType.TYPE_NULL);
        mActvSollType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mActvSollType.showDropDown();
                } else {
                    mActvSollType.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        // Picking a soil type stores its tid and recomputes the price only in self-dump mode, and
        // only when a hopper size is entered.
        mActvSollType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoilTypeBean soilType = mSollTypes.get(position);
                mActvSollType.setText(soilType.title);
                soil_type_id = soilType.tid;
                if ("手动输入".equals(soilType.title)) {
                    mActvSollType.setInputType(InputType.TYPE_CLASS_TEXT);
                    mActvSollType.setText("");
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    if (!StringUtil.isEmpty(soilType.title)) {
                        String cartHopper = mEtCarhopper.getText().toString().trim();
                        if (mRbSinceFall.isChecked()) {
                            if (!StringUtil.isEmpty(cartHopper)) {
                                double v = Double.parseDouble(cartHopper);
                                String price = getPrice(false, muck_id, soil_type_id, v);
                                mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                mTvMoney.setText(price);
                            }
                        }
                    }
                }
            }
        });

        //指定渣土场
        MuckAdapter mMuckAdapters = new MuckAdapter(this, R.layout.item_captain, muckLists);
        // Muck place dropdown; picks are read from muckLists by position.
        mActvAssignResidue.setInputType(InputType.TYPE_NULL);
        mActvAssignResidue.setAdapter(mMuckAdapters);
        mActvAssignResidue.setThreshold(100);
        mActvAssignResidue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActvAssignResidue.showDropDown();
            }
        });
        mActvAssignResidue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mActvAssignResidue.showDropDown();
                } else {
                    mActvAssignResidue.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        // Stores the place's pid even for the manual-entry row. The price is recomputed only in
        // assigned mode and only when a hopper size is entered.
        mActvAssignResidue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mActvAssignResidue.setText(muckLists.get(position).title);
                muck_id = muckLists.get(position).pid;
                if ("手动输入".equals(muckLists.get(position).title)) {
                    mActvAssignResidue.setInputType(InputType.TYPE_CLASS_TEXT);
                    mActvAssignResidue.setText("");
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    if (!StringUtil.isEmpty(muckLists.get(position).title)) {
                        String cartHopper = mEtCarhopper.getText().toString().trim();
                        if (mRbAssignMuck.isChecked()) {
                            if (!StringUtil.isEmpty(cartHopper)) {
                                double v = Double.parseDouble(cartHopper);
                                String price = getPrice(true, muck_id, soil_type_id, v);
                                mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                mTvMoney.setText(price);
                            }
                        }
                    }
                }
            }
        });

        /**
         * 承运人
         */
        CaptainsAdapter mCaptainsAdapters = new CaptainsAdapter(this, R.layout.item_captain, mCaptains);
        // Captain dropdown. Manual entry is detected from the text change rather than the item
        // click. A picked row sets the name and captianId only when its user is non-null.
        mActvCaptain.setAdapter(mCaptainsAdapters);
        mActvCaptain.setThreshold(100);
        mActvCaptain.setInputType(InputType.TYPE_NULL);
        mActvCaptain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("手动输入".equals(s.toString())) {
                    mActvCaptain.setInputType(InputType.TYPE_CLASS_TEXT);
                    mActvCaptain.setText("");
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        mActvCaptain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActvCaptain.showDropDown();
            }
        });
        mActvCaptain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mActvCaptain.showDropDown();
                } else {
                    mActvCaptain.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        mActvCaptain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Captains captains = mCaptains.get(position);
                if (captains.user != null) {
                    mActvCaptain.setText(captains.user.username);
                    captianId = captains.user.id;
                }
            }
        });


        //车队
        if (mCarCompanys != null && mCarCompanys.size() > 0) {
            // The fleet dropdown is configured only when companies exist; otherwise the field
            // keeps its layout defaults and carCompayId stays 0.
            CarCompanyAdapter carCompanyAdapter = new CarCompanyAdapter(this, R.layout.item_captain, mCarCompanys);
            mActvMotorcade.setAdapter(carCompanyAdapter);
            mActvMotorcade.setThreshold(100);
            mActvMotorcade.setInputType(InputType.TYPE_NULL);
            mActvMotorcade.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if ("手动输入".equals(s.toString())) {
                        mActvMotorcade.setInputType(InputType.TYPE_CLASS_TEXT);
                        mActvMotorcade.setText("");
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });

            mActvMotorcade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActvMotorcade.showDropDown();
                }
            });
            mActvMotorcade.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mActvMotorcade.showDropDown();
                    } else {
                        mActvMotorcade.setInputType(InputType.TYPE_NULL);
                    }
                }
            });
            mActvMotorcade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CarCompanys carCompanys = mCarCompanys.get(position);
                    mActvMotorcade.setText(carCompanys.title);
                    carCompayId = carCompanys.cid;
                }
            });
        }

        // Blocks the keyboard only when preset hopper sizes exist. Without them the field keeps
        // its own input type.
        if (mCarHopper != null) {
            ArrayAdapter<String> mCarHopperAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mCarHopper);
            mEtCarhopper.setAdapter(mCarHopperAdapter);
            mEtCarhopper.setThreshold(100);
            mEtCarhopper.setInputType(InputType.TYPE_NULL);
        }
        mEtCarhopper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtCarhopper.showDropDown();
            }
        });


        mEtCarhopper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtCarhopper.showDropDown();
                } else {
                    // On focus loss, a 5-character value ending in a dot drops the dot, so "1234."
                    // becomes "1234".
                    if (mEtCarhopper != null && mEtCarhopper.length() == 5) {
                        if ("."
                                .equals(String.valueOf(mEtCarhopper.getText().charAt(mEtCarhopper.length() - 1)))) {
                            mEtCarhopper.getText().delete(mEtCarhopper.length() - 1, mEtCarhopper.length());

                        }
                    }
                    mEtCarhopper.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        mEtCarhopper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Manual hopper entry switches to decimal number input limited to digits and a
                // dot.
                if ("手动输入".equals(s.toString())) {
                    mEtCarhopper.setRawInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    mEtCarhopper.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                    mEtCarhopper.setText("");
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {

                    // Reads the text before any edit. With a dot present, a trailing second dot or
                    // a third decimal digit removes the character before the cursor: "12.345"
                    // becomes "12.34" with the cursor at the end. Without a dot, a fifth character
                    // is removed, so at most four digits remain. Each edit to s re-enters this
                    // watcher.
                    String temp = s.toString();
                    int length = s.toString().length();
                    if (length > 1 && temp.indexOf(".") != -1) {
                        char c = temp.charAt(temp.length() - 1);
                        int total = StringUtil.getStrCount(temp, ".");
                        if (total > 0) {
                            if (".".equals(String.valueOf(temp.charAt(temp.length() - 1)))
                                    && total > 1) {
                                s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                            } else {
                                String[] split = temp.split("\\.");
                                if (split.length > 1) {
                                    if (3 == split[1].length()) {
                                        s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                                    }
                                }
                            }
                        }
                    } else if (length == 5) {
                        s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                    }
                    // Strips one leading character when the original text starts with "." or with
                    // "0" followed by more characters: "05" becomes "5" and ".5" becomes "5".
                    if ((length > 1 && temp.startsWith("0")) || temp.startsWith(".")) {
                        s.replace(0, 1, "");
                    }


                    // The price is recomputed only for text shorter than 9 characters that
                    // StringUtil.isInteger accepts. When both muck_id and soil_type_id are 0 the
                    // price is left unchanged.
                    if (s.toString().length() < 9 && StringUtil.isInteger(s.toString())) {

                        if (!StringUtil.isEmpty(s.toString())) {

                            String string = s.toString();
                            if (mRbAssignMuck.isChecked()) {
                                String assignName = mActvAssignResidue.getText().toString().trim();
                                if (!StringUtil.isEmpty(string)) {
                                    double v = Double.parseDouble(string);
                                    if (muck_id == 0 && soil_type_id == 0) {

                                    } else {
                                        String price = getPrice(true, muck_id, soil_type_id, v);
                                        mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                        mTvMoney.setText(price);
                                    }
                                }
                            } else {
                                String soilType = mActvSollType.getText().toString().trim();

                                if (!StringUtil.isEmpty(soilType)) {
                                    double v = Double.parseDouble(string);
                                    if (muck_id == 0 && soil_type_id == 0) {

                                    } else {
                                        String price = getPrice(false, muck_id, soil_type_id, v);
                                        mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                        mTvMoney.setText(price);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });

        // Clicking the price puts the cursor at the end, which the watcher's cursor-based deletes
        // below rely on.
        mTvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMoney.setSelection(mTvMoney.getText().toString().length());
            }
        });

        // Same rules as the hopper watcher with a larger limit. At most one dot and two decimals
        // are kept, and without a dot an eighth character is removed, so at most seven digits
        // remain.
        mTvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int length = s.toString().length();
                if (length > 1 && temp.indexOf(".") != -1) {
                    char c = temp.charAt(temp.length() - 1);
                    ZLog.d(TAG, "C  ====   " + c);
                    int total = StringUtil.getStrCount(temp, ".");
                    if (total > 0) {
                        if (".".equals(String.valueOf(temp.charAt(temp.length() - 1)))
                                && total > 1) {
                            s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                        } else {
                            String[] split = temp.split("\\.");
                            if (split.length > 1) {
                                if (3 == split[1].length()) {
                                    s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                                }
                            }
                        }
                    }
                } else if (length == 8) {

                    s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                }
            }
        });
        /**
         * 失去焦点删除
         */
        mTvMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // An 8-character price ending in a dot loses the dot on focus loss, so "1234567."
                // becomes "1234567".
                if (!hasFocus) {
                    if (mTvMoney != null) {
                        if (mTvMoney.length() == 8) {
                            if ("."
                                    .equals(String.valueOf(mTvMoney.getText().charAt(mTvMoney.length() - 1)))) {
                                mTvMoney.getText().delete(mTvMoney.length() - 1, mTvMoney.length());

                            }
                        }
                    }
                }
            }
        });


        // plateDrivers is null when the driver row is hidden, and then the driver dropdown is left
        // unset. The manual-entry item always goes last, so the size check after it always passes.
        if (plateDrivers != null) {
            DriverList d = new DriverList();
            DriverList.Driver driver = d.new Driver();
            driver.id = 0;
            driver.username = "手动输入";
            d.driver = driver;
            plateDrivers.add(d);

            if (plateDrivers.size() > 0) {
                DriverAdapter driverAdapter = new DriverAdapter(this, R.layout.item_captain, plateDrivers);
                mActvDriver.setAdapter(driverAdapter);
                mActvDriver.setThreshold(100);
                mActvDriver.setInputType(InputType.TYPE_NULL);
                mActvDriver.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if ("手动输入".equals(s.toString())) {
                            mActvDriver.setInputType(InputType.TYPE_CLASS_TEXT);
                            mActvDriver.setText("");
                            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            in.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });

                mActvDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mActvDriver.isPopupShowing()) {
                            mActvDriver.showDropDown();
                        }
                    }
                });
                mActvDriver.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mActvDriver.showDropDown();
                        } else {
                            mActvDriver.setInputType(InputType.TYPE_NULL);
                        }
                    }
                });
                // Takes the name and id from the picked entry and moves the cursor to the end.
                // Picking the manual entry sets driverId to 0, and its text makes the watcher
                // clear the field for typing.
                mActvDriver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DriverList driverList = plateDrivers.get(position);
                        if (driverList != null) {
                            if (driverList.driver != null) {
                                mActvDriver.setText(driverList.driver.username);
                                driverId = driverList.driver.id;
                                mActvDriver.setSelection(mActvDriver.getText().length());
                            }
                        }
                    }
                });
            }

        }
    }


    /**
     * Builds a focusable popup as wide as screenWidth, holding a list that shows adapter; the
     * caller must show it. Any touch on the content dismisses the popup and nulls popupWindow, so
     * a new one must be built before the next use.
     */
    protected void initPopupWindow(Activity context, int screenWidth, BaseQuickAdapter adapter) {

        //设置contentView
        View contentView = context.getLayoutInflater()
                .inflate(R.layout.popup_list, null, false);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        popupWindow = new PopupWindow(contentView,
                screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

    }

    /**
     * Loads the image, watermarks it with text and time, encodes it as Base64 and queues it
     * through updateImage. Any exception, such as a missing file or a null bitmap, returns "", so
     * the order then stores an empty image path.
     */
    public String saveBitmapPath(String path, String text, String time) {
        try {
            Bitmap image = ImageViewTool.getimage(path);
            String base64 = BitmapUtils.bitmapToBase64(ImageViewTool.addWatermarkBitmap2(image, text, image.getWidth(), image.getHeight(), time));
            String imgPah = updateImage(base64);
            return imgPah;

        } catch (Exception e) {
            return  "";
        }
    }

    /**
     * Returns the first stored price whose id matches and whose carhopper parses to exactly caher,
     * divided by 100: a stored 2550 gives "25.5". Assigned mode matches pId against the muck place
     * id; otherwise mId is matched against the soil type id (callers pass soil_type_id). No
     * prices, an id of -1, or no match returns "0".
     */
    public String getPrice(boolean isAssign, int pId, int mId, double caher) {
        List<PriceBean> prices = OfflinDateManager.getInstance().getPrices(projectId);
        if (prices != null && prices.size() > 0) {
            if (isAssign) {
                if (pId != -1) {
                    for (PriceBean p : prices) {
                        if (pId == p.muckplace_id_FK) {
                            if (caher == Double.parseDouble(p.carhopper)) {
                                return String.valueOf(p.price / 100.00);
                            }
                        }
                    }

                }
            } else {
                if (mId != -1) {
                    for (PriceBean p : prices) {
                        if (mId == p.mucktype_id_FK) {
                            if (caher == Double.parseDouble(p.carhopper)) {
                                return String.valueOf(p.price / 100.00);
                            }
                        }
                    }

                }

            }
        }
        return "0";
    }


    /**
     * 获取订单号
     */
    private String getOrderNumber() {
        // Concatenates "LXD", the project id padded to at least 4 digits, the fixed 0135, and a
        // yyMMddHHmmss timestamp: project 7 gives "LXD00070135" plus 12 timestamp digits. Ids
        // above 9999 make the number longer, and two releases on the same project in the same
        // second get the same number.
        return new StringBuffer().append("LXD").
                append(String.format("%04d", mSiteBean.projectid)).
                append(String.format("%04d", 135))
                .append((new SimpleDateFormat("yyMMddHHmmss")).format(new Date())).toString();
    }


    /**
     * Created without a looper, so it runs on the thread that builds the activity. printBean and
     * print post here instead of touching views. Message 1 dismisses the dialog, opens the
     * Bluetooth search screen with the bean and copy count, then finishes this screen; 2 just
     * finishes; 3 dismisses the dialog and restores the print button color.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1:
                    dismissProgressDialog();
                    final PrintBean printBean = (PrintBean) msg.obj;
                    final int num = msg.arg1;

                    Intent intent = new Intent(getActivity(), SearchBluetoothActivity.class);
                    intent.putExtra("printBean", printBean);
                    intent.putExtra("printNumber", num);
                    intent.putExtra("back", "result");
                    startActivityForResult(intent, 10013);

                    finish();


                    break;
                case 2:
                    finish();
                    break;
                case 3:
                    dismissProgressDialog();
                    mBtnPrint.setBackgroundColor(getResources().getColor(R.color.printColor));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It hands off to the search screen through message 1 when no
     * printer address is saved, Bluetooth is off, or the printer status query returns 101.
     * Otherwise it prints num copies numbered 1 to num, e.g. index 1, 2 for two copies, and sends
     * message 2 to close the screen.
     */
    public void print(PrintBean printBean, int num) {
        Message msg = new Message();
        if (TextUtils.isEmpty(AppInfo.btAddress)) {
            msg.what = 1;
            msg.obj = printBean;
            msg.arg1 = num;
            handler.sendMessage(msg);

            return;
        }
        if (mAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            msg.what = 1;
            msg.obj = printBean;
            msg.arg1 = num;
            handler.sendMessage(msg);
            return;
        }
        if (101 == Tools.getInstan().queryStatus()) {
            msg.what = 1;
            msg.obj = printBean;
            msg.arg1 = num;
            handler.sendMessage(msg);
            return;
        }
        for (int i = 0; i < num; i++) {
            printBean.index = i + 1;//     计数器
            Tools.getInstan().getPrintOffline(printBean);
        }
        msg = new Message();
        msg.what = 2;

        handler.sendMessage(msg);
    }


    /**
     * Deletes the intent's image files again in case no order was saved. new File throws if path
     * or savepath is null, so the intent must carry both extras.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList();

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        File filesave = new File(savepath);
        if (filesave.exists()) {
            filesave.delete();
        }


    }


    /**
     * Dismisses the progress dialog here as well, since message 1 starts another activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 车牌号显示对话框
     */
    public void showDialog() {
        // Attaches the popup plate keyboard to the plate input, so tapping that view opens it.
        // Confirming copies the typed number into the plate text, hides the editor and resets the
        // label to "编辑", which is the state updatePlateOnclick reads.
        mPopupKeyboard = new PopupKeyboard(this);

        // 附加到视图，点击该视图弹出键盘
        mPopupKeyboard.attach(mIvInputPlate, OfflineVehiclesReleaseActivity.this);

        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String key) {

            }

            @Override
            public void onDeleteKey() {
            }

            @Override
            public void onConfirmKey() {
                mPopupKeyboard.dismiss(OfflineVehiclesReleaseActivity.this);
                mIvInputPlate.setVisibility(View.GONE);
                mTvPlate.setVisibility(View.VISIBLE);
                mTvPlate.setText(mIvInputPlate.getNumber());
                mTvUpdatePlate.setText("编辑");
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry newKeyboard) {

            }
        });


    }


    /**
     * Empties the cached lists on destroy; the other list fields are left as they are.
     */
    public void clearList() {
        if (muckLists != null) {
            muckLists.clear();
        }
        if (mSollType != null) {
            mSollType.clear();
        }
        if (mCarCompanys != null) {
            mCarCompanys.clear();
        }
    }

    /**
     * 判断是否添加数据
     *
     * @param palte
     * @param driverName
     * @return
     */
    public boolean isAddDriver(String palte, String driverName) {
        // Returns false when the store's cached mDrivers already holds this plate and name; that
        // entry's insertTimer is refreshed and updated instead. An empty cache or no match returns
        // true. Every cached entry must have non-null plateNumber and driverName, because equals
        // is called on them.
        if (OfflinDateManager.getInstance() != null) {
            if (OfflinDateManager.getInstance().mDrivers.size() > 0) {
                for (DriverBean d : OfflinDateManager.getInstance().mDrivers) {
                    if (d.plateNumber.equals(palte)) {
                        if (d.driverName.equals(driverName)) {
                            try {
                                d.insertTimer = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                                OfflinDateManager.getInstance().updateDriver(d);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return true;
            }
        }
        return true;
    }

    private void initImageSelector() {
        // Each captured photo path is appended to datas and the grid is refreshed, which makes the
        // photo visible to getInput and insertOrder.
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String path) {
                super.onSuccessGetImage(path);

                Map<String, Object> object = new HashMap<>();
                object.put("path", path);
                Log.d("xxx", "paht:" + path);
                datas.add(object);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }

            @Override
            public void onSuccessUploadImage(String url) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the selector so camera captures reach onSuccessGetImage before the
        // base class sees them.
        if (gearImageDefaultSelector != null) {
            gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
