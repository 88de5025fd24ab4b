/*
 * Screen that records a vehicle leaving a site: it shows the captured plate photo and number, and
 * collects admin, soil type, dump place, hopper size, price, crew and extra photos. onInitialize
 * reads intent extras, initUI fills fields from stored settings and driver history, getDate loads
 * lookup lists from the offline store, and bindingDate wires the dropdowns and input filters that
 * recompute the price through getPrice. Tapping print runs getInput on the main thread to validate
 * into mProjectWater. A worker thread then runs printBean, which calls insertOrder to save an
 * order row with watermarked images queued for upload, saves defaults and remembered drivers,
 * prints over Bluetooth, and reports back through handler. muck_id, soil_type_id, driverId,
 * captianId and carCompayId are shared state: dropdown clicks set them and insertOrder reads them.
 */
package com.calrevo.hyj.module.offline.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.calrevo.hyj.bleconnet.StringUtils;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.btprint.BtManager;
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
import com.calrevo.hyj.module.offline.bean.OrderBean;
import com.calrevo.hyj.module.offline.bean.PriceBean;
import com.calrevo.hyj.module.offline.bean.ProjectSetting;
import com.calrevo.hyj.module.offline.bean.ProjectWater;
import com.calrevo.hyj.module.offline.bean.SaveDefaultSettingsBean;
import com.calrevo.hyj.module.offline.bean.SiteBean;
import com.calrevo.hyj.module.offline.bean.SoilTypeBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;
import com.calrevo.hyj.module.offline.manager.UploadDBMessage;
import com.calrevo.hyj.module.offline.service.UpdateOrderInfoSerice;
import com.calrevo.hyj.utils.Constant;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.ImageFactory;
import com.calrevo.hyj.utils.ImageViewTool;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;
import com.zhangke.zlog.ZLog;
import com.zxy.tiny.Tiny;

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

/**
 *
 * 车辆放行上传界面
 *
 */

public class VehiclesReleaseUploadActivity extends HYJActivity {

    /**
     * Logging tag built from the fully qualified class name.
     */
    public static final String TAG = VehiclesReleaseUploadActivity.class.getName();
    /**
     * Minimum gap in milliseconds between two accepted print taps, checked in onClick against
     * mLastClickTime.
     */
    public static final int TIME_INTERVAL = 5000;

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

    //车牌
    @Bind(R.id.iv_plate_number)
    InputView mIvInputPlate;
    @Bind(R.id.tv_update_plate)
    TextView mTvUpdatePlate;

    @Bind(R.id.et_driver)
    AutoCompleteTextView mActvDriver;

    @Bind(R.id.ll_droiver)
    LinearLayout mLLDriver;

    @Bind(R.id.gv_image)
    GridView gvImage;

    @Bind(R.id.ll_add_plate)
    LinearLayout mllAddPlate;

    /**
     * Local file path of the plate photo passed in the intent. Glide shows it, and printBean and
     * onDestroy delete it.
     */
    private String path;
    /**
     * Second image path from the intent. insertOrder compresses and watermarks it into the order's
     * stored and uploaded images, and it is deleted after a successful insert and on destroy.
     */
    private String savepath;

    /**
     * Project id from the intent, -1 when absent. Every OfflinDateManager lookup and the saved
     * order use it.
     */
    private int projectId;

    /**
     * Admin passed in the intent. Its userId must parse as an int, because insertOrder and
     * getOrderNumber call Integer.parseInt on it.
     */
    private AdminBean admin;

    private boolean isSoilType = false;
    /**
     * Titles extracted from mSollTypes in getDate. The soil type dropdown itself is fed from
     * mSollTypes.
     */
    private List<String> mSollType = new ArrayList<>();
    private List<SoilTypeBean> mSollTypes = new ArrayList<>();
    private List<String> mMucks = new ArrayList<>();
    /**
     * Dump places for the project. MuckAdapter displays them, and their pid becomes muck_id on
     * selection.
     */
    private List<MuckListBean> muckLists = new ArrayList<>();
    /**
     * Hopper size strings from the offline store. When null, no hopper dropdown adapter is
     * installed.
     */
    public List<String> mCarHopper;
    private List<Captains> mCaptains = new ArrayList<>();
    private List<CarCompanys> mCarCompanys = new ArrayList<>();
    private SiteBean mSiteBean;
    private SaveDefaultSettingsBean mSetting;
    /**
     * Default settings restored in initUI and written back after a successful print. printBean
     * creates a fresh bean when none was stored.
     */
    private boolean isAssignMuck = false;


    /**
     * Default Bluetooth adapter, captured at the end of onInitialize. It is null on devices
     * without Bluetooth.
     */
    BluetoothAdapter mAdapter;
    /**
     * Shift code from the intent: 3 and 4 are used as-is, and 10 means derive day or night from
     * the out time.
     */
    private int work;

    /**
     * Number of copies to print, 1 to 3, starting at 2. The print radio group and restored
     * settings overwrite it.
     */
    private int printNumber = 2;
    /**
     * Time of the last accepted print tap. Starting at 0 lets the first tap always pass the
     * interval check.
     */
    private long mLastClickTime = 0;
    /**
     * Snapshot of the form built by getInput. printBean and insertOrder read only this object, not
     * the views, for the text fields.
     */
    private ProjectWater mProjectWater;

    /**
     * Selected dump place id; 0 means nothing chosen yet. The hopper watcher skips price lookups
     * while both this and soil_type_id are 0.
     */
    public int muck_id = 0;
    /**
     * Selected soil type id, set from SoilTypeBean.tid when a soil type is picked.
     */
    public int soil_type_id = 0;
    /**
     * Driver id saved with the order and any new driver record. It stays 0 for manual entry or
     * when nothing is picked.
     */
    private int driverId = 0;

    /**
     * Captain id, set only when the picked Captains entry has a user.
     */
    private int captianId = 0;

    private int carCompayId;
    /**
     * Whether the printed slip shows the price, from the intent with 1 as default. It is copied
     * unchanged into PrintBean.
     */
    private int isPrintPrice;

    /**
     * Label of the dump mode written in printBean: the since-fall text, or the assigned-place text
     * with the place name.
     */
    public String muckName;

    /**
     * Project settings. Only choice_driver_setting is read, and it decides whether the driver row
     * and history appear.
     */
    private ProjectSetting settings;
    /**
     * Drivers remembered for this plate in the offline store, capped by initUI at ten kept
     * entries.
     */
    public List<DriverBean> driverBeans ;

    /**
     * Driver choices for the driver dropdown. History from driverBeans is merged in, and a
     * manual-entry item is appended in bindingDate.
     */
    LinkedList<DriverList> plateDrivers ;

    /**
     * Extra photos as maps with a "path" key, appended by the image selector callback. getInput
     * requires at least one.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Popup built by initPopupWindow. The popup's touch handler sets it to null when it dismisses
     * it.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vehicles_release;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * Order matters: the intent extras read here must be set before initUI, which needs projectId
     * and admin. getDate must fill the lists before bindingDate builds adapters over them.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        // -1 is the fallback when the caller passed no project id; the lookups then run with -1.
        projectId = getIntent().getIntExtra("projectId", -1);
        admin = (AdminBean) getIntent().getSerializableExtra("admin");
        mTitle.setText(title);

        initUI();
        getDate();
        bindingDate();
        mAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * Closes the screen. onDestroy then removes the temporary photo files.
     */
    @OnClick(R.id.rl_back)
    public void backOnclick() {
        finish();
    }

    /**
     * Toggles plate editing by the button label. On "编辑" it shows the keyboard input and hides the
     * plain plate text. Otherwise it dismisses the popup keyboard and goes back to the text view.
     * mPopupKeyboard must already exist, which showDialog at the end of initUI ensures.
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
     * Reads the remaining intent extras and wires the two radio groups before restoring saved
     * defaults. Restoring a default by checking a button therefore runs the listeners and sets the
     * price and print count. It then prefills plate, site, time and driver data and sets up the
     * photo grid and plate keyboard.
     */
    public void initUI() {
        path = getIntent().getStringExtra("path");
        String number = getIntent().getStringExtra("number");
        savepath = getIntent().getStringExtra("savepath");
        work = getIntent().getIntExtra("work", 0);
        isPrintPrice = getIntent().getIntExtra("isPrintPrice", 1);
        // Settings may be null. The driver section below is skipped entirely in that case, leaving
        // the driver row as the layout defines it.
        settings = OfflinDateManager.getInstance().getSetting(projectId);
        // Soil mode group: since-fall hides the soil-type row and prices by soil type, while
        // assign-muck shows the row and prices by dump place. The sibling button is cleared by
        // hand so only one stays checked.
        mRgSollType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_since_fall:
                        mRbAssignMuck.setChecked(false);
                        mLLSoilType.setVisibility(View.GONE);

                        String soll_type = mActvSollType.getText().toString().trim();

                        String car_hopper = mEtCarhopper.getText().toString().trim();

                        // Since-fall only reprices when both a soil type and a hopper size are
                        // present. Otherwise the old price stays, unlike the assign branch, which
                        // resets to "0".
                        if (!StringUtil.isEmpty(soll_type) && !StringUtil.isEmpty(car_hopper)) {
                            // parseDouble throws on non-numeric text. The hopper field's digit key
                            // listener and dropdown values are what keep this numeric.
                            double carhopper_size = Double.parseDouble(car_hopper);
                            String price = getPrice(false, muck_id, soil_type_id, carhopper_size);
                            // The length filter is reset before every programmatic price so a long
                            // result such as "12345.67" still fits. It caps the text at 10
                            // characters.
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        }
                        // Moves focus onto the group so the previously focused text field loses
                        // focus. Its focus-change handler then runs, for example switching back to
                        // non-editable mode.
                        mRgSollType.setFocusable(true);
                        mRgSollType.requestFocus();
                        mRgSollType.setFocusableInTouchMode(true);
                        mRgSollType.requestFocusFromTouch();
                        break;
                    case R.id.rb_assign_muck:
                        mRbSinceFall.setChecked(false);
                        mLLSoilType.setVisibility(View.VISIBLE);
                        String assign = mActvAssignResidue.getText().toString().trim();
                        String car_hopper1 = mEtCarhopper.getText().toString().trim();
                        if (!StringUtil.isEmpty(assign) && !StringUtil.isEmpty(car_hopper1)) {
                            double carhopper_size = Double.parseDouble(car_hopper1);
                            String price = getPrice(true, muck_id, soil_type_id, carhopper_size);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        } else {
                            // Switching to assign-muck without a place or hopper zeroes the price,
                            // so a since-fall price is not carried over.
                            mTvMoney.setText("0");
                        }

                        break;
                }
            }
        });


        // Print count group maps one, two and three copies to printNumber 1, 2 and 3, and clears
        // the other two buttons explicitly.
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
                        printNumber = 2;
                        break;
                    case R.id.rb_three_suite:
                        mRbOneSuite.setChecked(false);
                        mRbTwoSuite.setChecked(false);
                        printNumber = 3;
                        break;
                }
            }
        });


        //初始化view
        Glide.with(this).load(path).into(mIvPlate);
        // The plate number from the intent seeds the read-only plate text. Edits through the popup
        // keyboard later overwrite it.
        mTvPlate.setText(number);
        if (settings != null) {
            // A value of 1 turns on driver selection. The drivers remembered for this plate are
            // then loaded from local history and from the project's plate-driver list.
            if (settings.choice_driver_setting == 1) { // 显示司机
                mLLDriver.setVisibility(View.VISIBLE);
                driverBeans = OfflinDateManager.getInstance().getDrivers(number, projectId);
                plateDrivers = OfflinDateManager.getInstance().getPlateDrivers(projectId, number);


                if (driverBeans != null && driverBeans.size() > 0) {

                    // A single remembered driver is prefilled together with its id, so printing
                    // without touching the dropdown still records that driver.
                    if (driverBeans.size() == 1) {
                        mActvDriver.setText(driverBeans.get(0).getDriverName());
                        this.driverId = driverBeans.get(0).driverId;
                    }
                    // Only the entry at index 10 is deleted from the store, so one extra entry is
                    // trimmed per visit. For example, with 12 remembered drivers only the eleventh
                    // is removed this time.
                    if (driverBeans.size() > 10) {
                        OfflinDateManager.getInstance().deleteDriver(driverBeans.get(10));
                    }

                    for (int i = 0; i < driverBeans.size(); i++) {
                        DriverBean driverBean = driverBeans.get(i);
                        if (driverBean != null) {
                            DriverList driverList = new DriverList();
                            DriverList.Driver driver = driverList.new Driver();
                            driver.id = driverBean.driverId;
                            driver.username = driverBean.driverName;
                            driverList.driver = driver;
                            // For a history driver with a real id, every plate-driver entry with
                            // the same id is removed before the history entry is appended. The
                            // dropdown then lists each id once. Id 0 entries are appended without
                            // this de-duplication.
                            if (driverBean.driverId != 0) {

                                for (int j = 0; j < plateDrivers.size(); j++) {
                                    for (Iterator<DriverList> it = plateDrivers.iterator(); it.hasNext(); ) {
                                        DriverList plateDriver = it.next();
                                        if (plateDriver.driver != null) {
                                            if (driverBean.driverId == plateDriver.driver.id) {
                                                it.remove();
                                            }
                                        }

                                    }

                                }

                            }

                            // History entries go to the end of plateDrivers, after the project's
                            // own entries, and before the manual-entry item added in bindingDate.
                            plateDrivers.add(driverList);
                        }
                    }

                }

            } else {
                mLLDriver.setVisibility(View.GONE);
            }
        }
        // mSiteBean drives the site fields below and is also required by getOrderNumber. Without
        // it getInput leaves siteOrder unset.
        mSiteBean = OfflinDateManager.getInstance().getSiteBean(projectId);
        mSetting = OfflineDataRepository.getInstance().getSaveDefaultSesstingsBean();
        if (mSetting != null) {
            // Setting the hopper text here happens before bindingDate adds its TextWatcher, so
            // restoring the default does not trigger a price lookup.
            mEtCarhopper.setText(mSetting.carhopper);
            // A stored sinceFall of 1 selects since-fall and any other value selects assign-muck.
            // Checking fires the group listener above, and for assign-muck with an empty place it
            // sets the price to "0".
            if (mSetting.sinceFall == 1) {
                mRbSinceFall.setChecked(true);
            } else {
                mRbAssignMuck.setChecked(true);
            }

            // A printCont of 1 or 3 selects that count, and every other value, including a missing
            // 0, falls back to two copies.
            if (mSetting.printCont == 1) {
                mRbOneSuite.setChecked(true);
            } else if (mSetting.printCont == 3) {
                mRbThreeSuite.setChecked(true);
            } else {
                mRbTwoSuite.setChecked(true);
            }
        }

        // Site name, dumper company, admin name and both times are filled only when a site is
        // stored. Without it the admin check in getInput fails and blocks printing.
        if (mSiteBean != null) {
            mTvSiteName.setText(mSiteBean.title);
            mActvSoilUnits.setText(mSiteBean.dumper_company_name);
            mEtAdminName.setText(admin.userName);
            // In and out times both start as the current time in yyyy-MM-dd HH:mm:ss. That format
            // is what the shift calculation later parses.
            String in_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            mTvInTime.setText(in_time);
            mTvOutTime.setText(in_time);
        }

        // datas must exist before the selector callback and the grid adapter are created, because
        // both hold on to this same list.
        datas = new ArrayList<>();
        gearImageDefaultSelector = new GearImageDefaultSelector(this);
        initImageSelector();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, VehiclesReleaseUploadActivity.this);

        gvImage.setAdapter(gridViewAddImgesAdpter);

        // Tapping any grid cell opens the camera, whichever item was tapped. The result arrives
        // through onActivityResult and onSuccessGetImage.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                gearImageDefaultSelector.toCamera();


            }
        });

        // Creates and attaches the plate keyboard last, after the views it touches are bound and
        // filled.
        showDialog();

    }

    /**
     * A tap counts only if TIME_INTERVAL has passed since the last counted tap. mLastClickTime is
     * updated even when validation fails, so a rejected tap also starts a 5 s lockout; for
     * example, a failed tap at t = 1000 ms blocks retries until t = 6000 ms.
     */
    @OnClick(R.id.btn_print)
    public void onClick() {
        if (System.currentTimeMillis() - mLastClickTime >= TIME_INTERVAL) {

            // Validation reads the views on the main thread. Only the saving and printing in
            // printBean run on the new thread.
            if (getInput()) {
                showProgressDialog("放行中");
                // The dialog cannot be cancelled, so the user cannot interact while the order is
                // saved and printed. handler dismisses it or finishes the screen.
                progressDialog.setCancelable(false);
                // The button turns gray while printing. On failure handler case 3 restores the
                // print color.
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
     * Runs on a worker thread and works from mProjectWater, which getInput just filled. It first
     * builds the print slip, then inserts the order. Only when the insert succeeds does it clean
     * up files, save defaults, remember the driver and print. The screen ends through handler in
     * both outcomes: message 2 after printing, or message 3 to re-enable it after a failed insert.
     */
    public void printBean() {
        // Creates a settings bean when none was stored, so the default fields below can always be
        // written.
        if (mSetting == null) {
            mSetting = new SaveDefaultSettingsBean();
        }

        PrintBean bean = new PrintBean();
        bean.title = mProjectWater.siteName;

        bean.ordernumber = mProjectWater.siteOrder;

        bean.dumperCompany = mProjectWater.soilUnits;

        bean.platenumber = mProjectWater.plate;

        bean.releaseperson = mProjectWater.adminName;

        bean.carhopper = mProjectWater.carHopperSize;

        // The dump mode goes into the slip, muckName and the saved default: 1 for since-fall, 2
        // for assign. initUI reads only whether the value equals 1.
        if (mRbSinceFall.isChecked()) {
            bean.Poursoiltype = "自倒";
            muckName = "自倒";
            mSetting.sinceFall = 1;
        } else {
            bean.Poursoiltype = "指定渣土场" + "(" + mProjectWater.assignName + ")";
            muckName = "指定渣土场" + "(" + mProjectWater.assignName + ")";
            mSetting.sinceFall = 2;
        }
        // Company info is set only when non-empty, so an empty motorcade keeps PrintBean's own
        // default.
        if (!StringUtil.isEmpty(mProjectWater.CarCompanys)) {
            bean.carCompanyInfo = mProjectWater.CarCompanys;
        }
        bean.carCompanys = mProjectWater.captianName;

        bean.driver = mProjectWater.driverName;

        bean.soiltype = mProjectWater.soiltyoe;
        bean.price = String.valueOf(mProjectWater.price);
        bean.isPrintPrice = isPrintPrice;
        // The print time is taken once here and also passed to insertOrder as the order's insert
        // time, so slip and record agree.
        String printtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        bean.outtime = mProjectWater.out_time;
        bean.intime = mProjectWater.in_time;
        bean.printtime = printtime;
        // The QR code is the apply URL with s=1, o set to the order number and an empty t value.
        String qrCode = BaseURL.APPLY_URL + "/#/apply/downLoad/?s=1&o=" + mProjectWater.siteOrder + "&t=";
        bean.qrcode = qrCode;

        // Work code 10 derives the shift from the out time: hours 6 to 17 give the day shift, and
        // anything else the night shift. For example, an out time at 18:05 has hour 18 and prints
        // as night. If parsing fails or out_time is null, workType stays unset on the slip.
        if (work == 3) {
            bean.workType = "白班";
        } else if (work == 4) {
            bean.workType = "晚班";
        } else if (work == 10) {

            try {

                if (mProjectWater.out_time != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 字符串转Date
                    Date date = formatter.parse(mProjectWater.out_time);
                    if (date.getHours() >= 6 && date.getHours() < 18) {
                        bean.workType = "白班";
                    } else {
                        bean.workType = "晚班";
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // The DAO insert returns the new row id, and only a positive id counts as success. A
        // failed insert skips file deletion, defaults and printing, and sends message 3 to restore
        // the button.
        if (insertOrder(printtime) > 0) {
            // The upload service starts only when an account is logged in and apply data exists.
            // Otherwise the order stays local with status 0.
            if (AccountDataRepository.instance().isLogin() && OfflinDateManager.getInstance() != null
                    && OfflinDateManager.getInstance().getApplyBean() != null) {
                Intent intent = new Intent(this, UpdateOrderInfoSerice.class);
                startService(intent);

            }

            // The source photos are deleted only after insertOrder has made its compressed copies.
            // Doing it before would leave nothing to compress.
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            File file_out = new File(savepath);
            if (file_out.exists()) {
                file_out.delete();
            }
            // The hopper size and copy count of this print become the next session's defaults.
            mSetting.carhopper = mProjectWater.carHopperSize;
            mSetting.printCont = printNumber;
            OfflineDataRepository.getInstance().SaveDefaultSesstingsBean(mSetting);

            // A driver name is remembered only if the name is non-empty and isAddDriver finds no
            // matching plate and name pair. In that case a new record is stored with the current
            // driverId and time.
            if (!StringUtil.isEmpty(mProjectWater.driverName)) {

                if (isAddDriver(mProjectWater.plate, mProjectWater.driverName)) {

                    DriverBean driverBean = new DriverBean();
                    driverBean.driverName = mProjectWater.driverName;
                    driverBean.plateNumber = mProjectWater.plate;
                    driverBean.projectId = "" + projectId;
                    driverBean.driverId = driverId;
                    try {
                        driverBean.insertTimer = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                        OfflinDateManager.getInstance().addDriver(driverBean);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }


            }

            // print sends message 2 once the Bluetooth call returns, which finishes the screen.
            print(bean, printNumber);
        } else {
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        }

    }

    /**
     * The handler is created with the activity on the main thread, so messages sent from the
     * printBean worker are handled where views may be changed. Message 1 opens the Bluetooth
     * search screen with the slip, 2 closes this screen, and 3 ends the progress state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Passes the slip and copy count to SearchBluetoothActivity with back set to
                // "result". This screen finishes right after, so the request code is never
                // delivered back to it.
                case 1:

                    dismissProgressDialog();
                    PrintBean bean = (PrintBean) msg.obj;
                    int printNumber = msg.arg1;
                    Intent intent = new Intent(getActivity(), SearchBluetoothActivity.class);
                    intent.putExtra("printBean", bean);
                    intent.putExtra("printNumber", printNumber);
                    intent.putExtra("back", "result");
                    startActivityForResult(intent, 10013);
                    VehiclesReleaseUploadActivity.this.finish();

                    break;
                case 2:
                    VehiclesReleaseUploadActivity.this.finish();
                    break;
                case 3:
                    dismissProgressDialog();
                    mBtnPrint.setBackgroundColor(getResources().getColor(R.color.printColor));
                    break;
            }
        }
    };


    /**
     * 新增工单信息
     */

    private long insertOrder(String printTime) {

        // Builds an OrderBean from mProjectWater and the selected ids, creating and queuing the
        // images on the way, and returns the row id from the insert. Image work failures yield ""
        // paths rather than exceptions, so the insert still happens.
        OrderBean bean = new OrderBean();
        // The admin id fills the creating, in and out user fields. A non-numeric id throws
        // NumberFormatException on this worker thread.
        int userId = Integer.parseInt(admin.userId);
        bean.userid = userId;
        bean.inUserId = userId;
        bean.outUserId = userId;
        bean.orderSn = mProjectWater.siteOrder;
        bean.projectName = mProjectWater.siteName;
        bean.plateNumber = mProjectWater.plate;
        bean.createTime = mProjectWater.in_time;
        bean.finishTime = mProjectWater.out_time;
        bean.muckPlace = mProjectWater.assignName;
        bean.carhopper = mProjectWater.carHopperSize;
        bean.mucktype = mProjectWater.soiltyoe;
        bean.isAssign = mProjectWater.assign;
        bean.adminName = mProjectWater.adminName;
        bean.price = String.valueOf(mProjectWater.price);
        bean.outImgPath = "";
        bean.inImgPath = "";

        bean.insertTime = printTime;
        bean.status = 0;//写死
        // saveImgDate gets the local file name of a 680 by 540 watermarked copy. outImgPath gets
        // the remote name of a 360 by 640 copy queued for upload, so each call compresses savepath
        // separately.
        bean.saveImgDate = saveBitmap(savepath, mProjectWater.siteName, mProjectWater.out_time);
        bean.outImgPath = saveBitmapPath(savepath, mProjectWater.siteName, mProjectWater.out_time);
        // The in and out image fields share the one uploaded name instead of uploading the photo
        // twice.
        bean.inImgPath = bean.outImgPath;
        bean.projectId = projectId;
        bean.mucktypeId = soil_type_id;
        bean.muckplaceId = muck_id;
        bean.captianId = captianId;
        bean.captionName = mProjectWater.captianName;
        bean.driverName = mProjectWater.driverName;
        bean.driverId = driverId;
        // The order stores the shift as a number, unlike the slip's text: work 10 becomes 3 for
        // day or 4 for night using the same 6 to 17 hour rule. Any other work value is stored
        // unchanged.
        if (work == 10) {

            try {

                if (mProjectWater.out_time != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 字符串转Date
                    Date date = formatter.parse(mProjectWater.out_time);
                    if (date.getHours() >= 6 && date.getHours() < 18) {
                        bean.workType = 3;
                    } else {
                        bean.workType = 4;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            bean.workType = work;
        }
        bean.carCompanyTitle = mProjectWater.CarCompanys;
        bean.carCompanyId = carCompayId;
        bean.soilUnits = mProjectWater.soilUnits;

        // Only the first two extra photos are stored, in cameraimageone and cameraimagetwo. Later
        // entries in datas are not saved on the order, and an entry without a path leaves its slot
        // empty.
        if(datas!=null&&datas.size()>0){
            for(int i=0; i<datas.size(); i++){
                Map<String, Object> data = datas.get(i);
                if(data!=null){

                    String path = (String) data.get("path");
                    if(!StringUtil.isEmpty(path)){
                        if(i == 0) {
                            bean.cameraimageone = saveBitmapPath(path, mProjectWater.siteName, mProjectWater.out_time);
                        }else if(i == 1){
                            bean.cameraimagetwo = saveBitmapPath(path, mProjectWater.siteName, mProjectWater.out_time);
                        }
                    }
                }

            }

        }

        return DaoManager.getInstance().getSession().getOrderBeanDao().insert(bean);
    }

    /**
     * Rebuilds mProjectWater from the views and returns false on the first missing required value,
     * after focusing that field and usually showing a toast. The checks run in order: plate
     * editing closed, plate, admin, hopper, soil type, the dump place when assigned, price, and at
     * least one extra photo.
     */
    public boolean getInput() {
        // A fresh object on every call means no value from an earlier failed attempt leaks into
        // this one.
        mProjectWater = new ProjectWater();
        if (mSiteBean != null) {
            mProjectWater.siteOrder = getOrderNumber();
        }

        // Printing is blocked while the plate keyboard input is open, so the number saved is the
        // one shown in mTvPlate.
        if(mIvInputPlate.getVisibility()==View.VISIBLE){
            ToastUtil.customToastGravity(this, "请确认车牌或取消编辑", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }

        // An empty plate returns false after moving focus, without a toast, unlike the later
        // checks.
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
            ToastUtil.customToastGravity(this, "请填写放行人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

            return false;
        }
        // The hopper text is kept as a string. getPrice compares it numerically against price rows
        // only when it reprices.
        mProjectWater.carHopperSize = mEtCarhopper.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.carHopperSize)) {
            dismissProgressDialog();

            mEtCarhopper.setFocusable(true);
            mEtCarhopper.requestFocus();
            mEtCarhopper.setFocusableInTouchMode(true);
            mEtCarhopper.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写车斗大小", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.soiltyoe = mActvSollType.getText().toString().trim();
        if (StringUtil.isEmpty(mProjectWater.soiltyoe)) {
            dismissProgressDialog();

            mActvSollType.setFocusable(true);
            mActvSollType.requestFocus();
            mActvSollType.setFocusableInTouchMode(true);
            mActvSollType.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写土类型", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        // Since-fall records assign 0 and the since-fall label as place name. Otherwise assign is
        // 1 and the typed or picked place name is required.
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
                ToastUtil.customToastGravity(this, "请填写渣土场", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                return false;
            }
        }

        // Only emptiness is checked here. A non-empty but non-numeric price passes and leaves
        // mProjectWater.price at ProjectWater's own initial value.
        String money = mTvMoney.getText().toString().trim();
        if(StringUtil.isEmpty(money)){
            dismissProgressDialog();

            mTvMoney.setFocusable(true);
            mTvMoney.requestFocus();
            mTvMoney.setFocusableInTouchMode(true);
            mTvMoney.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写价格", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

            return false;
        }
        // Motorcade, captain and driver are optional and may be empty strings.
        mProjectWater.CarCompanys = mActvMotorcade.getText().toString().trim();

        mProjectWater.captianName = mActvCaptain.getText().toString().trim();

        mProjectWater.driverName = mActvDriver.getText().toString().trim();



        if(StringUtils.isDouble(money)){
            double v = Double.parseDouble(money);
            mProjectWater.price = v;
        }

        // The times are copied as displayed. The shift logic in printBean and insertOrder parses
        // them with the same yyyy-MM-dd HH:mm:ss pattern.
        mProjectWater.in_time = mTvInTime.getText().toString().trim();
        mProjectWater.out_time = mTvOutTime.getText().toString().trim();
        // The photo check runs last, after all fields were copied, so a false result still leaves
        // a filled mProjectWater that the next tap rebuilds anyway.
        if(datas==null||datas.size()<=0){
            ToastUtil.customToastGravity(this, "请拍车尾照上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);

            return false;
        }

        return true;

    }

    /**
     * Loads this project's lookup lists from the offline store. It must run before bindingDate,
     * which builds adapters over these lists.
     */
    public void getDate() {
        mSollTypes = OfflinDateManager.getInstance().soilType(projectId);
        // A null soil type list throws here, since the loop reads it directly.
        for (SoilTypeBean soilTypeBean : mSollTypes) {
            mSollType.add(soilTypeBean.title);
        }
        muckLists = OfflinDateManager.getInstance().mucks(projectId);

        mCarHopper = OfflinDateManager.getInstance().getCarHopper(projectId);
        mCaptains = OfflinDateManager.getInstance().getCaptains(projectId);
        mCarCompanys = OfflinDateManager.getInstance().getCarCompanys(projectId);


    }

    /**
     * Wires each dropdown field the same way. A threshold of 100 keeps typing from filtering,
     * input type NULL makes the field pick-only, and click or focus opens the list. Choosing the
     * "手动输入" item clears the field and switches it to typed input until focus leaves. Item clicks
     * also set the shared ids and may reprice.
     */
    public void bindingDate() {

        final SollTypeAdapter sollTypeAdapter = new SollTypeAdapter(this, R.layout.item_captain, mSollTypes);
        mActvSollType.setAdapter(sollTypeAdapter);
        // With a threshold of 100 characters, typed text practically never opens filtered
        // suggestions. The list is shown by showDropDown calls instead.
        mActvSollType.setThreshold(100);
        mActvSollType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActvSollType.isPopupShowing()) {
                    mActvSollType.showDropDown();
                }
            }
        });
        // TYPE_NULL blocks the soft keyboard, so the field only accepts dropdown choices until
        // manual input is picked.
        mActvSollType.setInputType(InputType.TYPE_NULL);

        // Losing focus puts the field back into pick-only mode, even after manual typing.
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
        mActvSollType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoilTypeBean soilTypeBean = mSollTypes.get(position);
                mActvSollType.setText(soilTypeBean.title);
                // The id is stored before the manual-entry check, so picking "手动输入" also sets
                // soil_type_id to that entry's tid.
                soil_type_id = soilTypeBean.tid;
                // The manual-entry item swaps to text input, blanks the field and toggles the soft
                // keyboard so the user can type a name.
                if ("手动输入".equals(soilTypeBean.title)) {
                    //设置输入框为可输入模式
                    mActvSollType.setInputType(InputType.TYPE_CLASS_TEXT);
                    //将编辑框的内容置空
                    mActvSollType.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    if (!StringUtil.isEmpty(soilTypeBean.title)) {
                        String car_hopper = mEtCarhopper.getText().toString().trim();

                        // Picking a soil type reprices only in since-fall mode. In assign mode the
                        // price depends on the dump place instead.
                        if (mRbSinceFall.isChecked() && !StringUtil.isEmpty(car_hopper)) {
                            double carhopper_size = Double.parseDouble(car_hopper);
                            String price = getPrice(false, muck_id, soil_type_id, carhopper_size);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        }
                    }

                }


            }
        });

        // The dump place dropdown follows the soil type pattern, but its selection sets muck_id
        // from the entry's pid.
        MuckAdapter muckAdapter = new MuckAdapter(this, R.layout.item_captain, muckLists);
        mActvAssignResidue.setInputType(InputType.TYPE_NULL);
        mActvAssignResidue.setAdapter(muckAdapter);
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
        mActvAssignResidue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mActvAssignResidue.setText(muckLists.get(position).title);
                muck_id = muckLists.get(position).pid;
                if ("手动输入".equals(muckLists.get(position).title)) {
                    //设置输入框为可输入模式
                    mActvAssignResidue.setInputType(InputType.TYPE_CLASS_TEXT);
                    //将编辑框的内容置空
                    mActvAssignResidue.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    if (!StringUtil.isEmpty(muckLists.get(position).title)) {

                        String car_hopper = mEtCarhopper.getText().toString().trim();

                        // A dump place reprices only in assign mode and only with a hopper size
                        // present.
                        if (mRbAssignMuck.isChecked() && !StringUtil.isEmpty(car_hopper)) {
                            double carhopper_size = Double.parseDouble(car_hopper);
                            String price = getPrice(true, muck_id, soil_type_id, carhopper_size);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(price);
                        }
                    }
                }


            }
        });


        // Captain and motorcade detect manual entry through a TextWatcher on the field text rather
        // than in the item click, so typing the exact label also triggers it.
        CaptainsAdapter captainAdapter = new CaptainsAdapter(this, R.layout.item_captain, mCaptains);
        mActvCaptain.setAdapter(captainAdapter);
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
                    //设置输入框为可输入模式
                    mActvCaptain.setInputType(InputType.TYPE_CLASS_TEXT);
                    //将编辑框的内容置空
                    mActvCaptain.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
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
                // A captain entry without a user changes neither the text nor captianId.
                if (captains.user != null) {
                    mActvCaptain.setText(captains.user.username);
                    captianId = captains.user.id;
                }

            }
        });
        // The motorcade dropdown is wired only when companies exist. Otherwise the field keeps the
        // layout's own input behavior and carCompayId stays unset.
        if (mCarCompanys != null && mCarCompanys.size() > 0) {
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
                        //设置输入框为可输入模式
                        mActvMotorcade.setInputType(InputType.TYPE_CLASS_TEXT);
                        //将编辑框的内容置空
                        mActvMotorcade.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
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
                    CarCompanys caCompanys = mCarCompanys.get(position);
                    mActvMotorcade.setText(caCompanys.title);
                    carCompayId = caCompanys.cid;
                }
            });

        }
        // With no hopper list the field gets no adapter and keeps its input type. The click and
        // focus handlers below are still attached.
        if (mCarHopper != null) {
            ArrayAdapter<String> hopperAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mCarHopper);
            mEtCarhopper.setAdapter(hopperAdapter);
            mEtCarhopper.setThreshold(100);
            mEtCarhopper.setInputType(InputType.TYPE_NULL);

        }
        mEtCarhopper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtCarhopper.showDropDown();
            }
        });
        // On focus loss a 5-character value ending in a dot loses the dot, for example "1234."
        // becomes "1234", and the field returns to pick-only mode.
        mEtCarhopper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtCarhopper.showDropDown();

                } else {
                    if(mEtCarhopper!=null&&mEtCarhopper.length() == 5&&".".equals(String.valueOf(mEtCarhopper.getText().charAt(mEtCarhopper.length() - 1)))){
                        mEtCarhopper.getText().delete(mEtCarhopper.length() - 1, mEtCarhopper.length());

                    }
                    mEtCarhopper.setInputType(InputType.TYPE_NULL);
                }
            }
        });
        // Keeps the hopper size to at most two decimals and four integer digits, drops a leading
        // zero or dot, and reprices when the value passes StringUtil.isInteger. Picking "手动输入"
        // switches to a numeric keyboard that accepts only digits and a dot.
        mEtCarhopper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("手动输入".equals(s.toString())) {
                    //设置输入框为可输入模式
                    mEtCarhopper.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    // This key listener limits typed characters to digits and the dot, which the
                    // parseDouble calls below depend on.
                    mEtCarhopper.setKeyListener(DigitsKeyListener.getInstance("1234567890."));

                    //将编辑框的内容置空
                    mEtCarhopper.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    String sol = s.toString();
                    int length = s.toString().length();

                    // Text with a dot is trimmed at the cursor when it breaks the two-decimal
                    // rule. Typing a second dot removes it, and a third fraction digit is removed,
                    // so "12.345" becomes "12.34".
                    if (length > 1 && sol.indexOf(".") != -1) {//有小数点,只保留两位
                        char c = sol.charAt(sol.length() - 1);
                        int strCount = StringUtil.getStrCount(sol, ".");
                        if (strCount > 0) {
                            //截取小数点后面两位数
                            String substring = String.valueOf(sol.charAt(sol.length() - 1));
                            if (".".equals(substring)) {

                                if (strCount > 1) {

                                    s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());

                                } else {
                                    // With exactly one trailing dot, split drops the empty tail
                                    // and yields one part, so "12." is kept.
                                    String[] split = sol.split("\\.");
                                    if (split.length > 1 && 3 == split[1].length()) {
                                        s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());

                                    }
                                }


                            } else {
                                String[] split = sol.split("\\.");
                                if (split.length > 1 && 3 == split[1].length()) {
                                    s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());

                                }

                            }

                        }

                    } else {
                        // Without a dot a fifth character is removed at the cursor, capping
                        // integers at four digits: "12345" becomes "1234".
                        if (length == 5) {
                            s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());


                        }

                    }
                    // Removes one leading character when the text starts with "0" and is longer
                    // than one, or starts with a dot: "05" becomes "5" and ".5" becomes "5".
                    if ((length > 1 && sol.startsWith("0")) || sol.startsWith(".")) { //首位为0,去掉

                        s.replace(0, 1, "");
                    }

                    // Repricing uses the text after the trimming above and requires fewer than 9
                    // characters. The assign or since-fall choice decides which id getPrice
                    // matches.
                    if (s.toString().length() < 9 && StringUtil.isInteger(s.toString()) && !StringUtil.isEmpty(s.toString())) {
                        String carhopper = s.toString();

                        if (mRbAssignMuck.isChecked() && !StringUtil.isEmpty(carhopper)) {
                            String assign = mActvAssignResidue.getText().toString().trim();


                            double carhopper_size = Double.parseDouble(carhopper);

                            // No lookup runs until a place or soil type has been chosen, since
                            // both ids start at 0.
                            if (muck_id != 0 || soil_type_id != 0) {
                                String price = getPrice(true, muck_id, soil_type_id, carhopper_size);
                                mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                mTvMoney.setText(price);
                            }
                        } else {
                            String soll_type = mActvSollType.getText().toString().trim();
                            if (!StringUtil.isEmpty(soll_type)) {
                                double carhopper_size = Double.parseDouble(carhopper);

                                if (muck_id != 0 || soil_type_id != 0) {
                                    String price = getPrice(false, muck_id, soil_type_id, carhopper_size);
                                    mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                    mTvMoney.setText(price);
                                }
                            }
                        }


                    }
                }

            }

        });

        // Tapping the price moves the cursor to the end so new digits append.
        mTvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvMoney.setSelection(mTvMoney.getText().toString().length());
            }
        });
        // The same decimal rule as the hopper field keeps at most two decimals. Without a dot the
        // price is capped at seven digits, so "12345678" becomes "1234567".
        mTvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sol = s.toString();
                int length = s.toString().length();

                if (length > 1 && sol.indexOf(".") != -1) {//有小数点,只保留两位
                    char c = sol.charAt(sol.length() - 1);
                    ZLog.d(VehiclesReleaseUploadActivity.class.getName(), "C  ====   " + c);
                    int strCount = StringUtil.getStrCount(sol, ".");
                    if (strCount > 0) {
                        //截取小数点后面两位数
                        String substring = String.valueOf(sol.charAt(sol.length() - 1));
                        if (".".equals(substring)) {

                            if (strCount > 1) {

                                s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());

                            } else {
                                String[] split = sol.split("\\.");
                                if (split.length > 1 && 3 == split[1].length()) {
                                    s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());

                                }
                            }


                        } else {
                            String[] split = sol.split("\\.");
                            if (split.length > 1 && 3 == split[1].length()) {
                                s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());

                            }

                        }

                    }

                } else {
                    // Deleting at the cursor removes the character just typed, which is the eighth
                    // one.
                    if (length == 8) {
                        s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());


                    }

                }
            }
        });
        // On focus loss an 8-character price ending in a dot loses the dot: "1234567." becomes
        // "1234567".
        mTvMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(mTvMoney!=null&&mTvMoney.length() == 8){

                        if(  ".".equals(String.valueOf(mTvMoney.getText().charAt(mTvMoney.length() - 1)))){
                            mTvMoney.getText().delete(mTvMoney.length() - 1, mTvMoney.length());

                        }
                    }

                }
            }
        });


        // Appends a manual-entry item with id 0 to the end of the driver choices, so the list is
        // never empty once plateDrivers exists. When plateDrivers is null the driver field keeps
        // its layout behavior.
        if (plateDrivers != null) {


            DriverList driverList1 = new DriverList();
            DriverList.Driver driver1 = driverList1.new Driver();
            driver1.id = 0;
            driver1.username = "手动输入";
            driverList1.driver = driver1;
            plateDrivers.add(driverList1);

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
                            //设置输入框为可输入模式
                            mActvDriver.setInputType(InputType.TYPE_CLASS_TEXT);
                            //将编辑框的内容置空
                            mActvDriver.setText("");
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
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
                // A pick sets the text and driverId, then moves the cursor to the end. Picking the
                // manual item sets the text that the watcher above clears and unlocks, leaving
                // driverId at 0.
                mActvDriver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DriverList drivers = plateDrivers.get(position);
                        if (drivers != null&&drivers.driver!=null) {
                            mActvDriver.setText(drivers.driver.username);
                            driverId = drivers.driver.id;
                            int length = mActvDriver.getText().length();
                            mActvDriver.setSelection(length);
                        }

                    }
                });

            }

        }


    }


    /**
     * Builds a focusable popup of the given width whose RecyclerView shows adapter. Setting a
     * background drawable lets touches outside close it, and touching the content closes it and
     * sets popupWindow to null.
     */
    protected void initPopupWindow(Activity activity, int width, BaseQuickAdapter adapter) {
        View view = activity.getLayoutInflater().inflate(R.layout.popup_list, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        popupWindow = new PopupWindow(view, width, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(com.calrevo.hyj.R.style.AnimBottom);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the popup starts dismissing.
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
     * Compresses the image at paths with 360 by 640 options, watermarks it with site name and
     * time, and hands it as Base64 to updateImage. It returns the remote file name, or "" when any
     * step throws.
     */
    public String saveBitmapPath(String paths, String siteName, String time) {
        try {
            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
            options.width=360;
            int height1 = 640;
            options.height=height1;
            Bitmap bitmap = Tiny.getInstance().source(paths).asBitmap().withOptions(options).compressSync().bitmap;
            Bitmap bitmap1 = ImageViewTool.addWatermarkBitmap2(bitmap, siteName, bitmap.getWidth(), bitmap.getHeight(), time);
            String s = updateImage(BitmapUtils.bitmapToBase64(bitmap1));
            return s;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Like saveBitmapPath but with 680 by 540 options. It writes the watermarked image under the
     * offline image folder and returns the local file name, or "" on any exception.
     */
    public String saveBitmap(String path,String siteName,String time){
        try {
            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
            options.height=540;
            options.width=680;
            Bitmap bitmap = Tiny.getInstance().source(path).asBitmap().withOptions(options).compressSync().bitmap;
            String base64 = BitmapUtils.bitmapToBase64(ImageViewTool.addWatermarkBitmap2(bitmap, siteName, bitmap.getWidth(), bitmap.getHeight(), time));
            String file_name = ImageFactory.saveBitmap(Constant.OFFLIN_IMAGE_PATH,base64);

            return file_name;
        }catch (Exception e){
            return "";
        }

    }

    /**
     * Picks the most precise byte count the running API level offers: allocation size from API 19,
     * byte count from API 12, and row bytes times height before that. For example, a 100-row
     * bitmap with 400 row bytes reports 40000 on old devices.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Saves the Base64 image locally and records an ImageData row for later upload. It returns the
     * generated remote name, which becomes the order's image path before any upload runs.
     */
    public String updateImage(String base64) {
        String dateFormat = "";
        try {
            dateFormat = DateUtils.dateFormat(new Date(), "yyyyMMdd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String ext = "png";
        // The name is "uploader/", the yyyyMMdd date, a slash, the first 13 hex characters of a
        // dash-free random UUID, and ".png". If date formatting fails the date part is empty.
        String oldFileName = "uploader/" + dateFormat + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 13) + "." + ext;
        ImageData imageData = new ImageData();
        imageData.path = oldFileName;
        String imagePath = ImageFactory.saveBitmap(Constant.IMAGE_PATH, "data:image/jpeg;base64,"+base64);

        imageData.userId = admin.userId;
        imageData.imagePath = imagePath;
        // The apply token is attached only when a token bean exists. Otherwise the row is queued
        // without one.
        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().getApplyTokenBean() != null) {
            imageData.token = AccountDataRepository.instance().getApplyTokenBean().access_token_apply;

        }
        try {
            imageData.inTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        UploadDBMessage.getInstance().insertImageData(imageData);
        return oldFileName;
    }

    /**
     * Looks up the project's price rows and returns the first row's price divided by 100 as text,
     * for example 15000 becomes "150.0". Assign mode matches the dump place id, other modes the
     * soil type id, and both require the row's hopper size to equal carhopper_size numerically. It
     * returns "0" when there are no rows or no match.
     */
    public String getPrice(boolean assign, int muckplaceId, int soilId, double carhopper_size) {
        int projectId = this.projectId;
        List<PriceBean> prices = OfflinDateManager.getInstance().getPrices(projectId);
        if (prices != null && prices.size() > 0) {
            if (assign) {
                if (muckplaceId != -1) {
                    for (PriceBean bean : prices) {
                        // parseDouble makes "8" and "8.0" match the same row. A row with
                        // non-numeric hopper text throws here.
                        if (muckplaceId == bean.muckplace_id_FK && carhopper_size == Double.parseDouble(bean.carhopper)) {
                            double price = bean.price;
                            double v = price / 100.0;
                            return String.valueOf(v);
                        }
                    }
                }
            } else {
                if (soilId != -1) {
                    for (PriceBean bean : prices) {
                        if (soilId == bean.mucktype_id_FK && carhopper_size == Double.parseDouble(bean.carhopper)) {
                            double price = bean.price;
                            double v = price / 100.0;
                            return String.valueOf(v);
                        }
                    }
                }
            }
        }
        return "0";
    }


    /**
     * The number is "LXD", the project id and the user id each zero-padded to four digits, then
     * yyMMddHHmmss. For project 12 and user 7 it starts with "LXD00120007" followed by twelve time
     * digits. Ids above 9999 widen their part.
     */
    private String getOrderNumber() {
        StringBuffer orderNumbers;
        orderNumbers = new StringBuffer();
        orderNumbers.append("LXD");
        orderNumbers.append(String.format("%04d", mSiteBean.projectid));
        int u_id = Integer.parseInt(admin.userId);
        orderNumbers.append(String.format("%04d", u_id));
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyMMddHHmmss");
        orderNumbers.append(sdf.format(new Date()));
        return orderNumbers.toString();
    }

    /**
     * Gives the print manager this activity and prints the requested copies synchronously on the
     * calling worker thread, then asks handler to close the screen.
     */
    public void print(PrintBean bean, int printCount) {
        Message message = new Message();
        BtManager.getInstance().setContext(this);
        BtManager.getInstance().nativePrint(bean, printCount);
        message.what = 2;
        handler.sendMessage(message);

    }

    /**
     * Clears the lookup lists and removes both temporary photos, whether or not the order was
     * printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList();
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        File file_out = new File(savepath);
        if (file_out.exists()) {
            file_out.delete();
        }
    }

    /**
     * Dismisses any progress dialog left showing when the screen leaves the foreground.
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
     * Created in showDialog. updatePlateOnclick dismisses it, so that click handler depends on
     * initUI having run.
     */
    PopupKeyboard mPopupKeyboard;

    /**
     * Attaches the popup plate keyboard to the plate input. Only the confirm key is handled: it
     * hides the keyboard, copies the entered number into the plate text and resets the toggle to
     * "编辑".
     */
    public void showDialog() {
        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(mIvInputPlate, this);
        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onKeyboardChanged(KeyboardEntry entry) {
            }

            @Override
            public void onTextKey(String text) {
            }

            @Override
            public void onDeleteKey() {
            }

            @Override
            public void onConfirmKey() {

                mPopupKeyboard.dismiss(VehiclesReleaseUploadActivity.this);
                mIvInputPlate.setVisibility(View.GONE);
                mTvPlate.setVisibility(View.VISIBLE);
                mTvPlate.setText(mIvInputPlate.getNumber());
                mTvUpdatePlate.setText("编辑");

            }
        });

    }

    /**
     * Empties three of the lookup lists when the screen is destroyed.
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
     * Returns false when the in-memory driver list already has the same plate and name. In that
     * case it also refreshes that record's insert time in the store, so printBean updates the
     * match instead of adding a duplicate. It returns true when the list is empty or has no match.
     */
    public boolean isAddDriver(String plate, String driver) {


        if (OfflinDateManager.getInstance() != null && OfflinDateManager.getInstance().mDrivers.size() > 0) {

            for (DriverBean driverBean : OfflinDateManager.getInstance().mDrivers) {

                if (driverBean.plateNumber.equals(plate) && driverBean.driverName.equals(driver)) {

                    try {
                        driverBean.insertTimer = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");

                        OfflinDateManager.getInstance().updateDriver(driverBean);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return false;
                }

            }

        }
        return true;


    }
    /**
     * Camera helper created in initUI. initImageSelector and onActivityResult use it, so both need
     * initUI to have run.
     */
    GearImageDefaultSelector gearImageDefaultSelector;
    /**
     * Registers the callback that appends each captured photo's path to datas and refreshes the
     * grid. getInput and insertOrder read the photos from datas.
     */
    private void initImageSelector() {


        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String path) {
                super.onSuccessGetImage(path);
                Map<String, Object> imageItem = new HashMap<String, Object>();
                imageItem.put("path", path);
                datas.add(imageItem);
                gridViewAddImgesAdpter.notifyDataSetChanged();

            }

            @Override
            public void onSuccessUploadImage(String server_path) {
            }
        });

    }

    /**
     * Results go to the image selector before the base class, so camera captures reach
     * onSuccessGetImage. Results for other request codes are left to the selector to ignore.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (gearImageDefaultSelector != null) {

            gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
