/*
 * Screen for releasing a vehicle offline: it shows a captured plate photo and number, collects
 * soil type, dump site, truck hopper size, price, captain, fleet and driver, saves an order to the
 * local database and sends a receipt to the printer. onInitialize reads the intent extras and
 * cached project data, and fills the dropdowns through initUI, getDate and bindingDate. The print
 * button runs getInput on the main thread, then printBean on a worker thread, which calls
 * insertOrder and print. Results return to the UI through handler messages. Last-used choices are
 * kept in a SaveDefaultSettingsBean and restored on the next visit.
 */
package com.calrevo.hyj.module.offline.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.activity.SearchBluetoothActivity;
import com.calrevo.hyj.project.module.db.manager.DaoManager;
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
import com.calrevo.hyj.utils.DateUtils;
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

import per.sue.gear2.controll.AbsGearImageSelector;
import per.sue.gear2.controll.GearImageDefaultSelector;
import per.sue.gear2.utils.BitmapUtils;

/**
 * progressDialog, showProgressDialog, dismissProgressDialog and getActivity are not declared here
 * and come from HYJActivity, which also calls getLayoutResId and onInitialize.
 */
public class VehiclesReleaseActivity extends HYJActivity {

    public static final String TAG = "com.calrevo.hyj.module.offline.activity.VehiclesReleaseActivity";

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
    /**
     * Visible only while the plate is being edited; getInput refuses to release while it is shown,
     * so an unconfirmed edit can never reach the order.
     */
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
    /**
     * Each entry is a map whose "path" key holds a photo file path added by the image selector.
     * getInput requires at least one entry, and insertOrder stores only the first two.
     */
    private List<Map<String, Object>> datas;
    @Bind(R.id.ll_add_plate)
    LinearLayout mllAddPlate;

    private boolean isSoilType = false;
    private List<String> mSollType = new ArrayList<>();
    private List<SoilTypeBean> mSollTypes = new ArrayList<>();
    private List<String> mMucks = new ArrayList<>();
    private List<MuckListBean> muckLists = new ArrayList<>();
    public List<String> mCarHopper;
    private List<String> mTurkishUnits;
    private List<Captains> mCaptains = new ArrayList<>();
    private List<CarCompanys> mCarCompanys = new ArrayList<>();
    private boolean isAssignMuck = false;
    /**
     * Defaults to 2 to match the two-copy radio button, which initUI checks when no saved
     * printCont is 1 or 3.
     */
    private int printNumber = 2;
    /**
     * Holds the time of the last accepted print tap, and is updated even when validation fails.
     * Combined with TIME_INTERVAL, taps within 5000 ms of it are ignored.
     */
    private long mLastClickTime = 0;
    public static final int TIME_INTERVAL = 5000;
    BluetoothAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<String, BaseViewHolder> mSollTypeAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mMuckAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mTurkishUnitAdapter;
    private PopupWindow popupWindow;
    private int projectId;
    private AdminBean admin;
    private SiteBean mSiteBean;
    private ProjectWater mProjectWater;
    private SaveDefaultSettingsBean mSetting;
    private String path;
    private String savepath;
    private ProjectSetting settings;
    public List<DriverBean> driverBeans;
    private int work;
    private int isPrintPrice;
    /**
     * Driver choices for this plate, merged in initUI with the locally stored drivers. bindingDate
     * appends a manual-entry item with id 0, and the driver dropdown indexes this list by
     * position.
     */
    LinkedList<DriverList> plateDrivers;
    public String muckName;

    PopupKeyboard mPopupKeyboard;
    /**
     * Stays 0 until a dump site is picked; getPrice treats only -1 as "no id", so 0 is still
     * passed through as a lookup key.
     */
    public int muck_id = 0;
    /**
     * Set from the chosen soil type's tid and saved on the order as mucktypeId.
     */
    public int soil_type_id = 0;
    private int driverId = 0;
    private int captianId = 0;
    private int carCompayId;
    GearImageDefaultSelector gearImageDefaultSelector;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;

    /**
     * The order matters: initUI needs projectId and admin from the intent, and bindingDate needs
     * the lists that getDate and initUI have already loaded.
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
        // getDefaultAdapter returns null on devices without Bluetooth; the value is only stored
        // here.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @OnClick(R.id.rl_back)
    public void backOnclick() {
        finish();
    }


    /**
     * Toggles plate editing by comparing the label text: "编辑" switches to the keyboard input and
     * changes the label to "取消", and any other label closes the keyboard and restores the
     * read-only plate text.
     */
    @OnClick(R.id.tv_update_plate)
    public void updatePlateOnclick() {
        if ("编辑".equals(mTvUpdatePlate.getText().toString())) {
            mTvUpdatePlate.setText("取消");
            mIvInputPlate.setVisibility(View.VISIBLE);
            mTvPlate.setVisibility(View.GONE);
        } else {
            // Closing the keyboard does not copy the typed number; only the keyboard's confirm key
            // in showDialog writes it into mTvPlate.
            mPopupKeyboard.dismiss(this);
            mTvUpdatePlate.setText("编辑");
            mIvInputPlate.setVisibility(View.GONE);
            mTvPlate.setVisibility(View.VISIBLE);
        }
    }

    // 初始化控件
    public void initUI() {
        // path and savepath name image files that this screen deletes after a successful print and
        // again in onDestroy.
        path = getIntent().getStringExtra("path");
        final String number = getIntent().getStringExtra("number");
        savepath = getIntent().getStringExtra("savepath");
        work = getIntent().getIntExtra("work", 0);
        // Defaults to 1 when the extra is missing and is copied unchanged onto the print bean.
        isPrintPrice = getIntent().getIntExtra("isPrintPrice", 1);
        // When settings is null the whole driver block below is skipped, so plateDrivers stays
        // null and bindingDate wires no driver dropdown.
        settings = OfflinDateManager.getInstance().getSetting(projectId);

        // Re-prices whenever the dump mode changes. Assigned dump looks up by muck place,
        // self-dump looks up by soil type, and both use the current hopper size.
        mRgSollType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Assigned-dump mode shows mLLSoilType and prices only when both a site name
                    // and a hopper size are filled in; otherwise the price resets to "0".
                    case R.id.rb_assign_muck:
                        mRbSinceFall.setChecked(false);
                        mLLSoilType.setVisibility(View.VISIBLE);
                        String name = mActvAssignResidue.getText().toString().trim();
                        String hopper = mEtCarhopper.getText().toString().trim();
                        if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(hopper)) {
                            double carHope = Double.parseDouble(hopper);
                            String assigPrice = getPrice(true, muck_id, soil_type_id, carHope);

                            // The 10-character limit is set before the text so that the computed
                            // price, for example "25.0", passes the filter.
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(assigPrice);
                        } else {
                            mTvMoney.setText("0");
                        }

                        break;
                    // Self-dump hides mLLSoilType and re-prices only when a soil type and hopper
                    // are present. Unlike the assigned case, it leaves the price unchanged
                    // otherwise.
                    case R.id.rb_since_fall:
                        mRbAssignMuck.setChecked(false);
                        mLLSoilType.setVisibility(View.GONE);
                        String soilName = mActvSollType.getText().toString().trim();
                        String soilHopper = mEtCarhopper.getText().toString().trim();
                        if (!StringUtil.isEmpty(soilName) && !StringUtil.isEmpty(soilHopper)) {
                            double soilCarHope = Double.parseDouble(soilHopper);
                            String soilPrice = getPrice(false, muck_id, soil_type_id, soilCarHope);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(soilPrice);
                        }

                        // Moves focus to the group so no dropdown field keeps focus and reopens
                        // its list.
                        mRgSollType.setFocusable(true);
                        mRgSollType.requestFocus();
                        mRgSollType.setFocusableInTouchMode(true);
                        mRgSollType.requestFocusFromTouch();

                        break;
                }
            }
        });

        // Maps the checked copy-count button to printNumber: one gives 1, two gives 2 and three
        // gives 3.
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
        // Glide loads the captured plate photo from the path extra.
        Glide.with(this).load(path).into(mIvPlate);
        mTvPlate.setText(number);

        //是否显示司机选择
        if (settings != null) {
            // A choice_driver_setting of 1 turns on the driver row and loads both the stored
            // drivers for this plate and the plate's driver list.
            if (settings.choice_driver_setting == 1) {
                mLLDriver.setVisibility(View.VISIBLE);

                driverBeans = OfflinDateManager.getInstance().getDrivers(number, projectId);
                plateDrivers = OfflinDateManager.getInstance().getPlateDrivers(projectId, number);
                if (driverBeans != null && driverBeans.size() > 0) {

                    // Exactly one stored driver is prefilled along with its id, so it is used
                    // without opening the dropdown.
                    if (driverBeans.size() == 1) {
                        mActvDriver.setText(driverBeans.get(0).getDriverName());
                        driverId = driverBeans.get(0).driverId;
                    }

                    // With more than ten stored drivers, only the one at index 10 is deleted from
                    // storage; the in-memory list still contains it for the loop below.
                    if (driverBeans.size() > 10) {
                        OfflinDateManager.getInstance().deleteDriver(driverBeans.get(10));
                    }

                    // Each stored driver becomes a DriverList entry. An entry with a nonzero id
                    // first removes any plate entry with the same id, so the stored copy replaces
                    // it and moves to the end.
                    for (int i = 0; i < driverBeans.size(); i++) {
                        DriverBean driverBean = driverBeans.get(i);
                        if (driverBean != null) {
                            DriverList driverList = new DriverList();
                            DriverList.Driver driver = driverList.new Driver();
                            driver.id = driverBean.driverId;
                            driver.username = driverBean.driverName;
                            driverList.driver = driver;
                            // Drivers with id 0, such as ones typed in manually, skip
                            // de-duplication and are always appended.
                            if (driverBean.driverId != 0) { //移除重复司机
                                for (int p = 0; p < plateDrivers.size(); p++) {
                                    Iterator<DriverList> it = plateDrivers.iterator();
                                    while (it.hasNext()) {
                                        DriverList driverList1 = it.next();
                                        if (driverList1.driver != null && driverBean.driverId == driverList1.driver.id) {
                                            it.remove();
                                        }
                                    }
                                }

                            }
                            plateDrivers.add(driverList);
                        }
                    }

                }

            } else {
                mLLDriver.setVisibility(View.GONE);
            }
        }

        mSiteBean = OfflinDateManager.getInstance().getSiteBean(projectId);
        // Holds the choices saved after the last successful print. It is null on first use, and
        // then the radio defaults from the layout stay in place.
        mSetting = OfflineDataRepository.getInstance().getSaveDefaultSesstingsBean();

        if (mSetting != null) {
            mEtCarhopper.setText(mSetting.carhopper);
            // Checking a button here fires the group listeners above, so the price and printNumber
            // are recomputed from the restored values.
            if (mSetting.sinceFall == 1) {
                mRbSinceFall.setChecked(true);
            } else {
                mRbAssignMuck.setChecked(true);
            }
            // printCont 1 and 3 select one and three copies; any other value, including 2, selects
            // two.
            if (mSetting.printCont == 1) {
                mRbOneSuite.setChecked(true);
            } else if (mSetting.printCont == 3) {
                mRbThreeSuite.setChecked(true);
            } else {
                mRbTwoSuite.setChecked(true);
            }

        }
        // Without a site bean the site, dump company, releaser and times stay blank, and getInput
        // then fails on the empty releaser.
        if (mSiteBean != null) {
            mTvSiteName.setText(mSiteBean.title);
            mActvSoilUnits.setText(mSiteBean.dumper_company_name);
            mEtAdminName.setText(admin.userName);
            // In and out times start with the same current timestamp at second precision. That out
            // time later decides the shift when work is 10.
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = myFmt.format(new Date());
            mTvInTime.setText(time);
            mTvOutTime.setText(time);
        }
        // datas must exist before the adapter and the selector callback use it.
        datas = new ArrayList<>();

        gearImageDefaultSelector = new GearImageDefaultSelector(this);
        initImageSelector();

        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        gvImage.setAdapter(gridViewAddImgesAdpter);
        // Tapping any grid cell opens the camera, and the result comes back through
        // onActivityResult into datas.
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gearImageDefaultSelector.toCamera();
            }
        });

        // Attaches the plate keyboard, which must happen before updatePlateOnclick can dismiss it.
        showDialog();

    }

    /**
     * Accepts a tap only if at least 5000 ms have passed since the last accepted one. For example,
     * a tap at t=3000 after one at t=0 is ignored, while one at t=5000 runs.
     */
    @OnClick(R.id.btn_print)
    public void onClick() {
        //防止重复点击
        if ((System.currentTimeMillis() - mLastClickTime) >= TIME_INTERVAL) {
            // getInput runs on the main thread because it reads views and shows toasts; it also
            // fills mProjectWater, which printBean uses.
            boolean result = getInput();
            if (result) {
                showProgressDialog("放行中");
                progressDialog.setCancelable(false);
                // The gray color marks a release in progress; handler message 3 restores
                // printColor if saving fails.
                mBtnPrint.setBackgroundColor(getResources().getColor(R.color.soil_gray));

                // Image compression, the database insert and printing happen off the main thread.
                // The UI outcome comes back through handler messages 2 and 3.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        printBean();

                    }
                }).start();

            } else {
                dismissProgressDialog();
            }
            // Set after either outcome, so a failed validation also blocks taps for the next five
            // seconds.
            mLastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds the receipt from the mProjectWater snapshot that getInput just filled. It saves the
     * order first and prints only if the insert returns a positive row id.
     */
    public void printBean() {

        // A fresh settings bean is created so that the defaults below can be saved even on first
        // use.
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
        // sinceFall 1 means self-dump and 2 means assigned dump, matching how initUI restores the
        // radio buttons.
        if (mRbSinceFall.isChecked()) {
            printBean.Poursoiltype = "自倒";
            muckName = "自倒";
            mSetting.sinceFall = 1;
        } else {
            printBean.Poursoiltype = "指定渣土场(" + mProjectWater.assignName + ")";
            muckName = "指定渣土场(" + mProjectWater.assignName + ")";
            mSetting.sinceFall = 2;
        }

        // An empty fleet name leaves carCompanyInfo unset, unlike the captain and driver, which
        // are copied even when empty.
        if (!StringUtil.isEmpty(mProjectWater.CarCompanys)) {
            printBean.carCompanyInfo = mProjectWater.CarCompanys;

        }

        printBean.carCompanys = mProjectWater.captianName;
        printBean.driver = mProjectWater.driverName; //司机
        printBean.soiltype = mProjectWater.soiltyoe; //土类型
        // A zero price prints as "0"; a positive one goes through StringUtil.getBigDecimal for
        // display.
        if (mProjectWater.price > 0) {
            printBean.price = StringUtil.getBigDecimal(String.valueOf(mProjectWater.price));
        } else {
            printBean.price = "0";
        }
        printBean.isPrintPrice = isPrintPrice;
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time2 = myFmt2.format(new Date());
        printBean.outtime = mProjectWater.out_time;
        printBean.intime = mProjectWater.in_time;
        printBean.printtime = time2;

        // The receipt QR code points at the apply URL and carries the order number as the o
        // parameter.
        printBean.qrcode = BaseURL.APPLY_URL + "/#/apply/downLoad/?s=1&o=" + mProjectWater.siteOrder + "&t=";

        // work 3 prints the day-shift label and 4 the night-shift label. work 10 derives the shift
        // from the out time, and any other value leaves workType unset.
        if (work == 3) {
            printBean.workType = "白班";
        } else if (work == 4) {
            printBean.workType = "晚班";
        } else if (work == 10) { //跟随系统
            try {
                if (mProjectWater.out_time != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = sdf.parse(mProjectWater.out_time);
                    // Hours 6 through 17 count as day shift. For example, an out time at 18:30
                    // gives hour 18, so the night label is used.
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

        // The order is inserted before printing, so a receipt is never printed for an order that
        // was not saved.
        long id = insertOrder(time2);
        //订单保存成功后打印
        if (id > 0) {
            // print also sends message 2, which finishes the activity after the print call
            // returns.
            print(printBean, printNumber);
            // The temporary plate images are deleted only after the order, which already holds
            // their base64 copies, has been saved.
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            File file2 = new File(savepath);
            if (file2.exists()) {
                file2.delete();
            }
            // The hopper size, copy count and dump mode saved here become the defaults that initUI
            // restores next time.
            mSetting.carhopper = mProjectWater.carHopperSize;
            mSetting.printCont = printNumber;
            OfflineDataRepository.getInstance().SaveDefaultSesstingsBean(mSetting);

            // isAddDriver returns false and refreshes the timestamp when this plate and driver
            // pair is already stored, so only new pairs are inserted.
            if (!StringUtil.isEmpty(mProjectWater.driverName) && isAddDriver(mProjectWater.plate, mProjectWater.driverName)) {  //记录司机
                DriverBean driverBean = new DriverBean();
                driverBean.driverName = mProjectWater.driverName;
                driverBean.plateNumber = mProjectWater.plate;
                driverBean.projectId = projectId + "";
                driverBean.driverId = driverId;
                try {
                    driverBean.insertTimer = DateUtils.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
                    OfflinDateManager.getInstance().addDriver(driverBean);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Message 3 dismisses the progress dialog and restores the button color, leaving the
            // screen open for another try.
            Message message1 = new Message();
            message1.what = 3;
            handler.sendMessage(message1);
        }
    }

    /**
     * Maps the validated mProjectWater plus the selected ids into an OrderBean and returns the row
     * id from greenDAO's insert.
     */
    private long insertOrder(String time) {
        OrderBean mOrderBean;
        mOrderBean = new OrderBean();
        // userId is a string on AdminBean and is parsed once for each of the three user fields; a
        // non-numeric value throws here.
        mOrderBean.userid = Integer.parseInt(admin.userId);
        mOrderBean.inUserId = Integer.parseInt(admin.userId);
        mOrderBean.outUserId = Integer.parseInt(admin.userId);
        mOrderBean.orderSn = mProjectWater.siteOrder;
        mOrderBean.projectName = mProjectWater.siteName;
        mOrderBean.plateNumber = mProjectWater.plate;
        mOrderBean.createTime = mProjectWater.in_time;
        mOrderBean.finishTime = mProjectWater.out_time;
        mOrderBean.muckPlace = mProjectWater.assignName;
        mOrderBean.carhopper = mProjectWater.carHopperSize;
        mOrderBean.mucktype = mProjectWater.soiltyoe;
        mOrderBean.isAssign = mProjectWater.assign;
        mOrderBean.adminName = mProjectWater.adminName;
        mOrderBean.price = String.valueOf(mProjectWater.price);
        mOrderBean.outImgPath = "";
        mOrderBean.inImgPath = "";
        mOrderBean.insertTime = time;
        mOrderBean.status = 0;
        // The plate image at savepath is compressed, watermarked with the site name and out time,
        // and stored as base64. A failure stores an empty string.
        mOrderBean.saveImgDate = saveBitmapPath(savepath,mProjectWater.siteName,mProjectWater.out_time);
        mOrderBean.projectId = projectId;
        mOrderBean.mucktypeId = soil_type_id;
        mOrderBean.muckplaceId = muck_id;
        mOrderBean.captianId = captianId;
        mOrderBean.captionName = mProjectWater.captianName;
        mOrderBean.driverName = mProjectWater.driverName;
        mOrderBean.driverId = driverId;
        // The same 6 to 18 hour rule as in printBean maps work 10 to the numeric shift codes 3 or
        // 4, so the printed and stored shifts agree.
        if (work == 10) { //跟随系统
            try {
                if (mProjectWater.out_time != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = sdf.parse(mProjectWater.out_time);
                    if (date.getHours() >= 6 && date.getHours() < 18) {
                        mOrderBean.workType = 3;
                    } else {
                        mOrderBean.workType = 4;
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            mOrderBean.workType = work;
        }
        mOrderBean.carCompanyTitle = mProjectWater.CarCompanys;
        mOrderBean.carCompanyId = carCompayId;
        mOrderBean.soilUnits = mProjectWater.soilUnits;

        // Only indexes 0 and 1 are stored; any third or later photo in datas is ignored.
        if(datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                    Map<String,Object> map = datas.get(i);
                if(map != null) {
                    String path = (String) map.get("path");
                    if (!StringUtil.isEmpty(path)) {
                        if (i == 0) {
                            mOrderBean.cameraimageone = saveBitmapPath(path, mProjectWater.siteName, mProjectWater.out_time);
                        } else if (i == 1) {
                            mOrderBean.cameraimagetwo = saveBitmapPath(path, mProjectWater.siteName, mProjectWater.out_time);

                        }
                    }
                }
            }
        }
        // The greenDAO session comes from DaoManager, and printBean treats a returned id greater
        // than 0 as success.
        return DaoManager.getInstance().getSession().getOrderBeanDao().insert(mOrderBean);
    }


    /**
     * Validates fields in a fixed order and stops at the first failure, focusing that field and
     * usually showing a toast. It returns true only when every check passes, including at least
     * one photo.
     */
    public boolean getInput() {
        // A new snapshot is built on each attempt, so values from a failed attempt never carry
        // over.
        mProjectWater = new ProjectWater();
        if (mSiteBean != null) {
            // The order number is generated only when a site bean exists, because getOrderNumber
            // reads its project id.
            mProjectWater.siteOrder = getOrderNumber();
        }

        //设置车牌号
        if (mIvInputPlate.getVisibility() == View.VISIBLE) {
            // Rejects while the plate keyboard is still open, so the user must confirm or cancel
            // the edit.
            ToastUtil.customToastGravity(this, "请确认车牌或取消编辑", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.plate = mTvPlate.getText().toString().trim();
        // An empty plate only moves focus, with no toast.
        if (StringUtil.isEmpty(mProjectWater.plate)) {
            dismissProgressDialog();
            mTvPlate.setFocusable(true);
            mTvPlate.requestFocus();
            mTvPlate.setFocusableInTouchMode(true);
            mTvPlate.requestFocusFromTouch();
            return false;
        }
        //设置工地名
        mProjectWater.siteName = mTvSiteName.getText().toString().trim();

        //渣土单位
        mProjectWater.soilUnits = mActvSoilUnits.getText().toString().trim();
        //设置放行人
        mProjectWater.adminName = mEtAdminName.getText().toString().trim();
        // The releaser comes from admin.userName in initUI, so this fails only when the site bean
        // was missing or the name is empty.
        if (StringUtil.isEmpty(mProjectWater.adminName)) {
            dismissProgressDialog();
            mEtAdminName.setFocusable(true);
            mEtAdminName.requestFocus();
            mEtAdminName.setFocusableInTouchMode(true);
            mEtAdminName.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写放行人", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        //设置车斗大小
        mProjectWater.carHopperSize = mEtCarhopper.getText().toString().trim();
        // Hopper size is required because it is both a price lookup key and a default saved after
        // printing.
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
        // Soil type is required in both dump modes, even though self-dump is the only mode that
        // prices by it.
        if (StringUtil.isEmpty(mProjectWater.soiltyoe)) {
            dismissProgressDialog();
            mActvSollType.setFocusable(true);
            mActvSollType.requestFocus();
            mActvSollType.setFocusableInTouchMode(true);
            mActvSollType.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写土类型", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }

        //设置是否自倒
        if (mRbSinceFall.isChecked()) {
            // assign 0 and the label "自倒" mark self-dump, and insertOrder saves them as isAssign
            // and muckPlace.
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

        //放行金额
        String moeny = mTvMoney.getText().toString().trim();
        // A lone "." is rejected here because parseDouble below would throw on it. The money
        // watcher limits the other text forms.
        if (StringUtil.isEmpty(moeny) || ".".equals(moeny)) {

            dismissProgressDialog();
            mTvMoney.setFocusable(true);
            mTvMoney.requestFocus();
            mTvMoney.setFocusableInTouchMode(true);
            mTvMoney.requestFocusFromTouch();
            ToastUtil.customToastGravity(this, "请填写价格", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        mProjectWater.CarCompanys = mActvMotorcade.getText().toString().trim();
        mProjectWater.captianName = mActvCaptain.getText().toString().trim();
        mProjectWater.driverName = mActvDriver.getText().toString().trim();
        // Price is kept as a double in yuan; getPrice produced it by dividing stored cents by 100.
        double m = Double.parseDouble(moeny);
        mProjectWater.price = m;
        mProjectWater.in_time = mTvInTime.getText().toString().trim();
        mProjectWater.out_time = mTvOutTime.getText().toString().trim();

        // A photo is required; this is the only failure that leaves focus where it is.
        if(datas == null || datas.size() <= 0){
            ToastUtil.customToastGravity(this, "请拍车尾照上传", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
            return false;
        }
        return true;
    }

    /**
     * Loads the dropdown data for the current projectId from the offline cache; bindingDate then
     * wraps these lists in adapters.
     */
    public void getDate() {

        //获得土类型
        mSollTypes = OfflinDateManager.getInstance().soilType(projectId);
        // mSollType holds just the titles, while the click handlers index mSollTypes by position.
        for (SoilTypeBean soilTypeBean : mSollTypes) {
            mSollType.add(soilTypeBean.title);
        }
        //渣土场
        muckLists = OfflinDateManager.getInstance().mucks(projectId);
        //车斗大小
        mCarHopper = OfflinDateManager.getInstance().getCarHopper(projectId);

        mCaptains = OfflinDateManager.getInstance().getCaptains(projectId);

        mCarCompanys = OfflinDateManager.getInstance().getCarCompanys(projectId);

    }

    /**
     * Every dropdown follows one pattern: typing is blocked with TYPE_NULL, the list opens on
     * click or focus, a "手动输入" item switches to free text, and losing focus blocks typing again.
     */
    public void bindingDate() {

        //土类型

        SollTypeAdapter sollTypeAdapter = new SollTypeAdapter(this, R.layout.item_captain, mSollTypes);
        mActvSollType.setAdapter(sollTypeAdapter);
        // A threshold of 100 means typing never triggers filtering, so the list always shows the
        // full data and a click position matches the backing list index.
        mActvSollType.setThreshold(100);
        mActvSollType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActvSollType.isPopupShowing()) {
                    mActvSollType.showDropDown();
                }
            }
        });
        // TYPE_NULL stops the soft keyboard, so the field can only be filled from the list unless
        // manual input is chosen.
        mActvSollType.setInputType(InputType.TYPE_NULL);
        mActvSollType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mActvSollType.showDropDown();
                } else if (!hasFocus) {
                    mActvSollType.setInputType(InputType.TYPE_NULL);
                }

            }
        });


        // The position indexes mSollTypes directly, which relies on the unfiltered list that the
        // high threshold keeps.
        mActvSollType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoilTypeBean soilTypeBean = mSollTypes.get(position);
                mActvSollType.setText(soilTypeBean.title);

                soil_type_id = soilTypeBean.tid;
                // The manual item clears the text, allows typing and toggles the soft keyboard.
                // soil_type_id still takes that item's tid.
                if ("手动输入".equals(soilTypeBean.title)) {
                    mActvSollType.setInputType(InputType.TYPE_CLASS_TEXT);
                    mActvSollType.setText("");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    if (!StringUtil.isEmpty(soilTypeBean.title)) {
                        String hopper = mEtCarhopper.getText().toString().trim();
                        // Soil type only affects the price in self-dump mode, so selecting one in
                        // assigned mode leaves the price as it is.
                        if (mRbSinceFall.isChecked() && !StringUtil.isEmpty(hopper)) {
                            double carHope = Double.parseDouble(hopper);
                            String soilPrice = getPrice(false, muck_id, soil_type_id, carHope);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(soilPrice);
                        }

                    }
                }
            }
        });

        //渣土场
        MuckAdapter muckAdapter = new MuckAdapter(this, R.layout.item_captain, muckLists);
        // Same pattern for dump sites: pid becomes muck_id, and the price is refreshed only in
        // assigned mode.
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
                } else if (!hasFocus) {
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
                    mActvAssignResidue.setInputType(InputType.TYPE_CLASS_TEXT);
                    mActvAssignResidue.setText("");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    if (!StringUtil.isEmpty(muckLists.get(position).title)) {
                        String hooper = mEtCarhopper.getText().toString().trim();
                        if (mRbAssignMuck.isChecked() && !StringUtil.isEmpty(hooper)) {
                            double carHope = Double.parseDouble(hooper);
                            String assigPrice = getPrice(true, muck_id, soil_type_id, carHope);
                            mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            mTvMoney.setText(assigPrice);
                        }

                    }
                }
            }
        });


        //车队
        CaptainsAdapter captainsAdapter = new CaptainsAdapter(this, R.layout.item_captain, mCaptains);
        // Captain selection records captains.user.id as captianId. Typed text goes to the order as
        // captionName and keeps the last selected id.
        mActvCaptain.setAdapter(captainsAdapter);
        mActvCaptain.setThreshold(100);
        mActvCaptain.setInputType(InputType.TYPE_NULL);
        // This watcher catches the manual item by its text, because the item-click listener below
        // only reads captains.user.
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
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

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
                } else if (!hasFocus) {
                    mActvCaptain.setInputType(InputType.TYPE_NULL);
                }

            }
        });


        // An entry with no user leaves both the text and captianId unchanged.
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

        // The fleet field is wired only when the cache has fleets; otherwise it stays a plain
        // editable field, and its text still goes to the order.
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
                        mActvMotorcade.setInputType(InputType.TYPE_CLASS_TEXT);
                        mActvMotorcade.setText("");
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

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
                    } else if (!hasFocus) {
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

        // The hopper list adapter and the TYPE_NULL block apply only when sizes exist. The
        // listeners below are attached either way.
        if (mCarHopper != null) {
            //车斗大小
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mCarHopper);
            mEtCarhopper.setAdapter(arrayAdapter);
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
                } else if (!hasFocus) {
                    // On focus loss a 5-character value ending in "." loses the dot, so "1234."
                    // becomes "1234".
                    if (mEtCarhopper != null && mEtCarhopper.length() == 5) {
                        String xx = String.valueOf(mEtCarhopper.getText().charAt(mEtCarhopper.length() - 1));
                        if (".".equals(xx)) {
                            mEtCarhopper.getText().delete(mEtCarhopper.length() - 1, mEtCarhopper.length());
                        }

                    }
                    mEtCarhopper.setInputType(InputType.TYPE_NULL);
                }

            }
        });
        // Limits hopper input and re-prices on each edit. Values allow up to two decimal places,
        // and values without a dot allow four digits.
        mEtCarhopper.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Manual hopper entry switches to a decimal keypad that only accepts digits and
                // ".", then clears the field.
                if ("手动输入".equals(s.toString())) {
                    mEtCarhopper.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    mEtCarhopper.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                    mEtCarhopper.setText("");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    String carHopper = s.toString();
                    int carLength = s.toString().length();
                    // With a dot present, a second dot typed at the end is removed, and a third
                    // decimal digit is removed. For example, "12.345" becomes "12.34".
                    if (carLength > 1 && carHopper.indexOf(".") != -1) {

                        char xx = carHopper.charAt(carHopper.length() - 1);

                        int old = StringUtil.getStrCount(carHopper, ".");
                        int newFloat = 0;
                        if (old > 0) {
                            if (".".equals(String.valueOf(carHopper.charAt(carHopper.length() - 1))) && old > 1) {
                                s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                            } else {
                                String[] hopperNumber = carHopper.split("\\.");
                                if (hopperNumber.length > 1) {
                                    newFloat = hopperNumber[1].length();
                                    if (3 == newFloat) {
                                        s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                                    }
                                }
                            }

                        }
                    } else {
                        // Without a dot, a fifth character is removed, so "12345" becomes "1234".
                        if (carLength == 5) {
                            s.delete(mEtCarhopper.getSelectionStart() - 1, mEtCarhopper.getSelectionStart());
                        }
                    }
                    if (carLength > 1 && carHopper.startsWith("0") || carHopper.startsWith(".")) {
                        s.replace(0, 1, "");
                    }
                    // Re-pricing runs only for short text that StringUtil.isInteger accepts, so a
                    // value still being edited does not overwrite the price.
                    if (s.toString().length() < 9 && StringUtil.isInteger(s.toString()) && !StringUtil.isEmpty(s.toString())) {


                        String carHopper1 = s.toString();
                        if (mRbAssignMuck.isChecked() && !StringUtil.isEmpty(carHopper1)) {
                            String muckplace = mActvAssignResidue.getText().toString().trim();
                            double carHope = Double.parseDouble(carHopper1);

                            // Skips the lookup until a dump site or soil type has been chosen,
                            // which keeps a manually entered price.
                            if (muck_id != 0 || soil_type_id != 0) {
                                String assigMuckPrice = getPrice(true, muck_id, soil_type_id, carHope);
                                mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                mTvMoney.setText(assigMuckPrice);
                            }

                        } else {
                            String soiltype = mActvSollType.getText().toString().trim();
                            if (!StringUtil.isEmpty(soiltype)) {
                                double sinceCarHope = Double.parseDouble(carHopper1);

                                if (muck_id != 0 || soil_type_id != 0) {
                                    String asinceFallPrice = getPrice(false, muck_id, soil_type_id, sinceCarHope);
                                    mTvMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                                    mTvMoney.setText(asinceFallPrice);
                                }

                            }

                        }
                    }
                }


            }

        });


        // Puts the cursor at the end so that taps append digits, which the money watcher's
        // before-cursor deletions rely on.
        mTvMoney.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mTvMoney.setSelection(mTvMoney.getText().toString().length());
            }
        });
        // Same rule as the hopper watcher but allows seven integer digits: an 8th digit without a
        // dot is removed, and a third decimal digit is removed.
        mTvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String carHopper = s.toString();
                int carLength = s.toString().length();
                if (carLength > 1 && carHopper.indexOf(".") != -1) {

                    char xx = carHopper.charAt(carHopper.length() - 1);
                    ZLog.d(VehiclesReleaseActivity.class.getName(), "C  ====   " + xx);
                    int old = StringUtil.getStrCount(carHopper, ".");

                    int newFloat = 0;
                    if (old > 0) {
                        if (".".equals(String.valueOf(carHopper.charAt(carHopper.length() - 1))) && old > 1) {
                            s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                        } else {
                            String[] hopperNumber = carHopper.split("\\.");
                            if (hopperNumber.length > 1) {
                                newFloat = hopperNumber[1].length();
                                if (3 == newFloat) {
                                    s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                                }
                            }
                        }

                    }
                } else {
                    if (carLength == 8) {
                        s.delete(mTvMoney.getSelectionStart() - 1, mTvMoney.getSelectionStart());
                    }
                }

            }

        });
        // On focus loss an 8-character amount ending in "." loses the dot, for example "1234567."
        // becomes "1234567".
        mTvMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if (mTvMoney != null && mTvMoney.length() == 8) {
                        String xx = String.valueOf(mTvMoney.getText().charAt(mTvMoney.length() - 1));
                        if (".".equals(xx)) {
                            mTvMoney.getText().delete(mTvMoney.length() - 1, mTvMoney.length());
                        }

                    }
                }


            }
        });


        // The manual-entry item with id 0 is always added last, after the drivers merged in
        // initUI.
        if (plateDrivers != null) {
            DriverList driverList = new DriverList();
            DriverList.Driver driver = driverList.new Driver();
            driver.id = 0;
            driver.username = "手动输入";
            driverList.driver = driver;
            plateDrivers.add(driverList);


            if (plateDrivers.size() > 0) {
                DriverAdapter captainsAdapter1 = new DriverAdapter(this, R.layout.item_captain, plateDrivers);
                mActvDriver.setAdapter(captainsAdapter1);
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
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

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
                        } else if (!hasFocus) {
                            mActvDriver.setInputType(InputType.TYPE_NULL);
                        }

                    }
                });

                // Picking a driver copies the name and id and moves the cursor to the end. Picking
                // the manual item sets driverId to 0 before the watcher clears the text.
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
     * popupWindow初始化
     */

    protected void initPopupWindow(Activity activity, int mWidth, BaseQuickAdapter adapter) {
        // Builds a focusable popup with a vertical RecyclerView for the given adapter and width.
        // It is only configured here, and a caller must show it.
        View popupWindow_view = activity.getLayoutInflater().inflate(R.layout.popup_list, null, false);
        //初始化View
        RecyclerView mRecyclerView = (RecyclerView) popupWindow_view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupWindow_view, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置监听
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the content closes the popup and drops the reference. It returns
                // false so the touch still reaches the list.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        //设置popupWindow消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * Compresses the image with Tiny, stamps it with the site name and out time, and returns
     * base64. Any exception, including a missing file, yields "".
     */
    public String saveBitmapPath(String path, String siteNmae, String outTIme) {
        try {

            Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();
            Bitmap bitmap = Tiny.getInstance().source(path).asBitmap().withOptions(options).compressSync().bitmap;
            Bitmap b = ImageViewTool.addWatermarkBitmap2(bitmap, siteNmae, bitmap.getWidth(), bitmap.getHeight(), outTIme);
            String base64 = BitmapUtils.bitmapToBase64(b);
            return base64;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns a price in yuan as a string by matching the hopper size exactly against cached price
     * rows. Assigned dump matches on muck place id and self-dump on soil type id, and the first
     * match wins. With no match the result is "0".
     */
    public String getPrice(boolean assign, int assignId, int id, double carusSize) {
        String price = "0";
        List<PriceBean> priceBeen = OfflinDateManager.getInstance().getPrices(projectId);
        if (priceBeen != null && priceBeen.size() > 0) {

            if (assign) {
                if (assignId != -1) {
                    for (PriceBean priceBean : priceBeen) {
                        if (assignId == priceBean.muckplace_id_FK) {
                            if (carusSize == Double.parseDouble(priceBean.carhopper)) {
                                // Prices are stored in cents. A stored 2500 gives "25.0", and a
                                // hopper "12" matches a row with "12.0" because both parse to
                                // 12.0.
                                price = String.valueOf(priceBean.price / 100d);
                                break;
                            }
                        }
                    }
                }
            } else {
                if (id != -1) {
                    for (PriceBean priceBean : priceBeen) {
                        if (id == priceBean.mucktype_id_FK) {
                            if (carusSize == Double.parseDouble(priceBean.carhopper)) {

                                price = String.valueOf(priceBean.price / 100d);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return price;
    }


    /**
     * 组合订单号
     */
    private String getOrderNumber() {

        // The number is "LXD", the project id padded to four digits, "0135", and a yyMMddHHmmss
        // timestamp. Project 7 gives "LXD00070135" plus twelve digits, 23 characters in all. Two
        // releases within the same second share a number.
        StringBuffer sb = new StringBuffer("LXD");
        sb.append(String.format("%04d", mSiteBean.projectid));
        sb.append(String.format("%04d", 135));
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        sb.append(format.format(new Date()));
        return sb.toString();
    }


    /**
     * Runs on printBean's worker thread and gives the shared ConnectPrint this activity as context
     * before printing the requested number of copies.
     */
    public void print(PrintBean printBean, int printNumber) {

        Message message2 = new Message();
        ConnectPrint.getInstance().setContext(this);
        ConnectPrint.getInstance().nativePrint(printBean, printNumber);
        message2.what = 2;
        handler.sendMessage(message2);

    }

    /**
     * Created on the main thread, so messages from the worker thread run here, where dialogs and
     * views can be touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Case 1 opens the Bluetooth search screen with the receipt and copy count, then
                // finishes this screen.
                case 1:
                    dismissProgressDialog();

                    PrintBean printBean = (PrintBean) msg.obj;
                    int number = msg.arg1;
                    Intent intent = new Intent(getActivity(), SearchBluetoothActivity.class);
                    intent.putExtra("printBean", printBean);
                    intent.putExtra("printNumber", number);
                    intent.putExtra("back", "result");

                    startActivityForResult(intent,10013);
                    finish();
                    break;
                // Case 2 follows a saved and printed order and closes the screen.
                case 2:
                    finish();
                    break;
                // Case 3 follows a failed insert; the order was not saved and nothing was printed.
                case 3:
                    dismissProgressDialog();
                    mBtnPrint.setBackgroundColor(getResources().getColor(R.color.printColor));
                    break;
            }

        }
    };
    /**
     * The temporary images are deleted again here, which covers leaving without printing. After a
     * print they are already gone, and the exists checks skip them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearList();

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        File file2 = new File(savepath);
        if (file2.exists()) {
            file2.delete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps a dialog from outliving the visible screen, for example when
        // finish runs from a handler message.
        dismissProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //展示键盘事件
    public void showDialog() {
        // Attaches the plate keyboard to mIvInputPlate. Only the confirm key has an effect: it
        // copies the entered number into the read-only plate text.
        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(mIvInputPlate, this);
        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onKeyboardChanged(KeyboardEntry entry) {
                // 键盘类型变化
            }

            @Override
            public void onConfirmKey() {

                // Confirming ends editing the same way cancelling does in updatePlateOnclick, but
                // it also keeps the new number.
                mPopupKeyboard.dismiss(VehiclesReleaseActivity.this);
                mIvInputPlate.setVisibility(View.GONE);
                mTvPlate.setVisibility(View.VISIBLE);
                mTvPlate.setText(mIvInputPlate.getNumber());
                mTvUpdatePlate.setText("编辑");
            }

            @Override
            public void onDeleteKey() {
                // 删除键输出
            }

            @Override
            public void onTextKey(String text) {
                // 字符键输出
            }
        });

    }

    /**
     * Clears the cached lists on destroy. mSollTypes, mCaptains and mCarHopper are not cleared.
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
     * Searches the manager's in-memory mDrivers for an exact plate and name match. A match has its
     * timestamp refreshed and updated in storage and returns false, while no match, or an empty
     * list, returns true.
     */
    public boolean isAddDriver(String plate, String driverName) {

        if (OfflinDateManager.getInstance() != null && OfflinDateManager.getInstance().mDrivers.size() > 0) {

            for (DriverBean driverBean : OfflinDateManager.getInstance().mDrivers) {
                if (driverBean.plateNumber.equals(plate) && driverBean.driverName.equals(driverName)) {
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
     * Each captured image path is appended to datas as a map and the grid is refreshed. The upload
     * callback is left empty.
     */
    private void initImageSelector() {
        gearImageDefaultSelector.imageSelectListener(new AbsGearImageSelector.OnImageSelectListener() {
            @Override
            public void onSuccessGetImage(String path) {
                super.onSuccessGetImage(path);
                Map<String, Object> map = new HashMap<>();
                map.put("path", path);
                Log.d("xxx", "paht:" + path);
                datas.add(map);
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }
            @Override
            public void onSuccessUploadImage(String path) {
            }
        });
    }
    /**
     * Every result goes to the image selector first, which turns camera results into
     * onSuccessGetImage calls.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //返回结果交给 imageSelector 去分发处理
        if (null != gearImageDefaultSelector){
            gearImageDefaultSelector.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * HYJActivity inflates this layout; the ButterKnife binder then needs every id it looks up to
     * exist in it.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_vehicles_release;
    }

    /**
     * Returning true tells HYJActivity that this screen draws its own title bar, which uses the
     * bound rl_back and tv_title.
     */
    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
