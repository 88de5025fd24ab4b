/*
 * Shows every order recorded for one plate number as a scrolling list, and lets the user reprint
 * an exited order on the printer reached through ConnectPrint. onInitialize reads the plate number
 * from the intent and takes that plate's orders and the boss configuration from the Dates
 * singleton. It then builds the outer adapter, and each row gets a two-column grid of label/value
 * rows from showinfo, entry and exit photos, optional extra photos and a print button. Tapping
 * print locks the button and asks the presenter for print data; a five-second timer unlocks it.
 * The presenter's success callback passes the JSON to getPrint, which fills a PrintBean and prints
 * it, and the print is then reported through getRecordOrderPrint.
 */
package com.calrevo.hyj.module.apply.activity;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.api.BaseURL;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.PrintBean;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.apply.bean.CarDetails;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.OrderInfoPrint;
import com.calrevo.hyj.module.apply.bean.rsp.RecordOrder;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.module.apply.view.SpacesItemDecoration;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import per.sue.gear2.cache.GearDataStorageCache;

public class CarInfoActivity extends HYJActivity {

    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_car_info)
    RecyclerView mRvCar;
    /**
     * Outer adapter with one row per order in carOrderLists; each row builds its own inner detail
     * adapter and photo adapter when it is bound.
     */
    private BaseQuickAdapter<CarOrderList, BaseViewHolder> mSiteAdapter;
    /**
     * Rebuilt each time an outer row is bound, so it always holds the adapter of the row bound
     * most recently.
     */
    private BaseQuickAdapter<CarDetails, BaseViewHolder> mCarDetailsAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private ApplyComeOutCarPresenter comeOutCarPresenter;
    @Bind(R.id.iv_show_icon)
    ImageView mIvShowIcon;
    public GearDataStorageCache gearDataStorageCache;
    /**
     * This list is both the adapter's backing data and the source of the daily count: the count
     * for a row is its size minus the row's position.
     */
    ArrayList<CarOrderList> carOrderLists;
    private String plateNumber;
    /**
     * Can be null. getPrint then treats print as null, and every optional print field is included.
     */
    BossConfig bossConfig;
    /**
     * Number of copies passed to ConnectPrint. It starts as the configured printCount, and the
     * print callback changes it to 2 the first time it finds it at zero.
     */
    private int printNumble;

    @Override
    public void onInitialize (@Nullable Bundle bundle) {
        comeOutCarPresenter = new ApplyComeOutCarPresenter();
        gearDataStorageCache = GearDataStorageCache.instance();
        // Reads the copy count before initDate runs, so it comes straight from the Dates singleton
        // rather than from the bossConfig field.
        printNumble = Dates.getInstance().getBossConfig().print.printCount;
        mTvTitle.setText("项目流水-详情");
        // initDate must run before initView, because initView only builds the list when
        // carOrderLists is non-null and non-empty.
        initDate();
        initView();
        mRvCar.scrollTo(0, 0);
    }

    private void initDate () {
        plateNumber = getIntent().getStringExtra("plateNumber");
        // Orders for the plate number passed in the intent, taken from the shared Dates store.
        carOrderLists = (ArrayList<CarOrderList>) Dates.getInstance().getCarOrderList(plateNumber);
        bossConfig = Dates.getInstance().getBossConfig();
    }

    private void initView () {
        // With a null or empty order list no adapter is attached and the list stays blank. The
        // photo-close listener and both presenter callbacks below are still registered.
        if (carOrderLists != null && carOrderLists.size() > 0) {
            mRvCar.setHasFixedSize(true);
            mRvCar.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
            mRvCar.setAdapter(mSiteAdapter = new BaseQuickAdapter<CarOrderList, BaseViewHolder>(R.layout.item_car_details_new, carOrderLists) {
                @Override
                protected void convert (BaseViewHolder helper, final CarOrderList item) {
                    // Counts down from the list size. With 5 orders, position 0 shows 5 and
                    // position 4 shows 1, so the first row carries the highest number.
                    helper.setText(R.id.tv_number, "今日第" + (carOrderLists.size() - helper.getLayoutPosition()) + "车");
                    helper.setText(R.id.tv_onder_sn, "工单:" + item.order_sn);
                    RecyclerView recycleView = helper.getView(R.id.rv_list);
                    recycleView.setLayoutManager(mGridLayoutManager = new GridLayoutManager(CarInfoActivity.this, 2));
                    // showinfo receives the same size-minus-position count, so the
                    // accumulated-trips row in the grid matches the row header.
                    List<CarDetails> list = showinfo(item, carOrderLists.size() - helper.getLayoutPosition());
                    recycleView.setAdapter(mCarDetailsAdapter = new BaseQuickAdapter<CarDetails, BaseViewHolder>(R.layout.item_car_order_info, list) {
                        @Override
                        protected void convert (BaseViewHolder helper, CarDetails item) {
                            TextView tv = helper.getView(R.id.tv_site_name);
                            // In the two-column grid, even positions fall in the left column and
                            // are left-aligned, while odd positions are right-aligned, so each
                            // pair of cells lines up with the row's edges.
                            if ((helper.getLayoutPosition() % 2) == 0) {
                                tv.setGravity(Gravity.LEFT);
                            } else {
                                tv.setGravity(Gravity.RIGHT);
                            }
                            tv.setText(item.key + item.value);
                            // Exited status is shown in green. Cancelled, cancel-pending, exit and
                            // deleted values, and the row whose key is the delete-operator label,
                            // are shown in red. Everything else is black.
                            if ("已出场".equals(item.value)) {
                                tv.setTextColor(getResources().getColor(R.color.greenDark));
                            } else if ("已取消".equals(item.value) || "取消待确认".equals(item.value) || "出场".equals(item.value)
                                    || "已删除".equals(item.value) || "删除订单操作人:".equals(item.key)) {
                                tv.setTextColor(getResources().getColor(R.color.redDark));
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.blackDark));
                            }
                        }
                    });
                    ImageView ivInPlate = helper.getView(R.id.iv_in_plate);
                    ImageView ivOutPlate = helper.getView(R.id.iv_out_plate);
                    TextView tvIn = helper.getView(R.id.tv_in_time);
                    TextView tvOut = helper.getView(R.id.tv_out_time);
                    ivInPlate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View view) {
                            // Tapping the entry thumbnail opens the full-size view with the entry
                            // photo. When the order has no entry photo it shows the exit photo
                            // instead, which matches the else branch below that puts the exit
                            // photo into this same slot.
                            if (mIvShowIcon != null) {
                                mIvShowIcon.setVisibility(View.VISIBLE);
                                if (!StringUtil.isEmpty(item.in_img_path)) {
                                    Glide.with(getApplicationContext()).load("https://images.example/" + item.in_img_path).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(mIvShowIcon);
                                } else {
                                    Glide.with(getApplicationContext()).load("https://images.example/" + item.out_img_path).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(mIvShowIcon);
                                }
                            }
                        }
                    });
                    ivOutPlate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View view) {
                            // The exit thumbnail always opens the exit photo. If loading fails,
                            // Glide shows the no-image drawable.
                            if (mIvShowIcon != null) {
                                mIvShowIcon.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load("https://images.example/" + item.out_img_path).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(mIvShowIcon);
                            }
                        }
                    });
                    //图片赋值
                    if (!StringUtil.isEmpty(item.in_img_path)) {
                        // With an entry photo, the entry slot shows the entry operator and
                        // create_time, and the exit slot is filled only when an exit photo also
                        // exists.
                        tvIn.setVisibility(View.VISIBLE);
                        ivInPlate.setVisibility(View.VISIBLE);
                        tvIn.setText("进场放行:" + item.manage_in_name + "\n" + item.create_time);
                        Glide.with(getApplicationContext()).load("https://images.example/" + item.in_img_path).into(ivInPlate);

                        if (!StringUtil.isEmpty(item.out_img_path)) {
                            tvOut.setVisibility(View.VISIBLE);
                            ivOutPlate.setVisibility(View.VISIBLE);
                            tvOut.setText("出场放行:" + item.manage_out_name + "\n" + item.finish_time);
                            Glide.with(getApplicationContext()).load("https://images.example/" + item.out_img_path).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(ivOutPlate);
                        } else {
                            // GONE on the text frees its space, while INVISIBLE on the thumbnail
                            // keeps its space so the grid keeps its layout.
                            tvOut.setVisibility(View.GONE);
                            ivOutPlate.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // Without an entry photo the exit slot is hidden, and the entry slot is
                        // reused for the exit operator, finish_time and, when present, the exit
                        // photo.
                        tvOut.setVisibility(View.GONE);
                        ivOutPlate.setVisibility(View.INVISIBLE);
                        tvIn.setText("出场放行:" + item.manage_out_name + "\n" + item.finish_time);
                        if (!StringUtil.isEmpty(item.out_img_path)) {
                            Glide.with(getApplicationContext()).load("https://images.example/" + item.out_img_path).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(ivInPlate);
                        }
                    }

                    LinearLayout mLlHopper = helper.getView(R.id.ll_hopper);
                    final TextView mTvPrint = helper.getView(R.id.tv_print);
                    // The extra-photo section appears only when extra_img_paths has at least one
                    // entry; otherwise the whole container is GONE.
                    if (item.extra_img_paths != null && item.extra_img_paths.length > 0) {
                        mLlHopper.setVisibility(View.VISIBLE);
                        RecyclerView mGvHopper = helper.getView(R.id.gv_hopper);
                        // Turning off nested scrolling lets this inner grid move with the outer
                        // list instead of scrolling on its own.
                        mGvHopper.setNestedScrollingEnabled(false);
                        // Bound rows are recycled, and a reused grid keeps the decorations it
                        // already has. Adding one only when the count is zero stops the 5-unit
                        // spacing from stacking each time the row is bound.
                        if (mGvHopper.getItemDecorationCount() == 0) {
                            mGvHopper.addItemDecoration(new SpacesItemDecoration(5));
                        }
                        mGvHopper.setLayoutManager(new GridLayoutManager(CarInfoActivity.this, 2));
                        // Arrays.asList wraps the array without copying it, and each path becomes
                        // one tile. Tapping a tile opens that same path in the full-size view.
                        mHopperAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hopper_gv, Arrays.asList(item.extra_img_paths)) {
                            @Override
                            protected void convert (BaseViewHolder helper, final String imagePath) {
                                ImageView ivHopper = helper.getView(R.id.iv_in_plate);
                                Glide.with(getApplicationContext()).load("https://images.example/" + imagePath).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(ivHopper);
                                ivHopper.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View view) {
                                        if (mIvShowIcon != null) {
                                            mIvShowIcon.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext()).load("https://images.example/" + imagePath).error(getResources().getDrawable(R.mipmap.apply_no_img)).into(mIvShowIcon);
                                        }
                                    }
                                });
                            }
                        };
                        mGvHopper.setAdapter(mHopperAdapter);
                    } else {
                        mLlHopper.setVisibility(View.GONE);
                    }
                    // The print button appears only for status 4, the status that showinfo labels
                    // as exited.
                    if (item.status != 4) {
                        mTvPrint.setVisibility(View.GONE);
                    } else {
                        mTvPrint.setVisibility(View.VISIBLE);
                    }
                    // printStatus 2 marks a print in progress. Checking it on every bind keeps a
                    // recycled row showing the grey, disabled state until the five-second reset
                    // runs.
                    if (item.printStatus == 2) {
                        mTvPrint.setText("打印订单中...");
                        mTvPrint.setBackgroundColor(getResources().getColor(R.color.gray));
                        mTvPrint.setEnabled(false);
                    } else {
                        mTvPrint.setText("打印订单");
                        mTvPrint.setBackgroundColor(getResources().getColor(R.color.update_phone));
                        mTvPrint.setEnabled(true);
                    }
                    mTvPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View view) {
                            long currentTime = System.currentTimeMillis();
                            // lastClickTime is set on every tap, including rejected ones, so only
                            // a tap at least 1000 ms after the previous tap is accepted. Example:
                            // taps at 0 and 600 ms, then 1400 ms (800 ms gap) is rejected, and
                            // 2500 ms is accepted.
                            if (currentTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
                                // The Handler is created on the UI thread inside onClick, so the
                                // reset runs there 5000 ms later. It clears printStatus, adds one
                                // to item.amount and re-enables the button, whether or not the
                                // print went through.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run () {
                                        try {
                                            item.printStatus = 0;
                                            item.amount++;
                                            mTvPrint.setText("打印订单");
                                            mTvPrint.setBackgroundColor(getResources().getColor(R.color.update_phone));
                                            mTvPrint.setEnabled(true);
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 5000);
                                mTvPrint.setText("打印订单中...");
                                mTvPrint.setBackgroundColor(getResources().getColor(R.color.gray));
                                mTvPrint.setEnabled(false);
                                // The in-progress flag is set on the item itself, so it survives
                                // when the row is rebound, and it is cleared only by the delayed
                                // reset above.
                                item.printStatus = 2;
                                // The result arrives in the PrintOrderInfoCallBack registered
                                // later in initView. That works because registration finishes
                                // before any row can be tapped.
                                comeOutCarPresenter.getOrderPrintInfo(item.id, item.project_id_FK);
                            }
                            lastClickTime = currentTime;
                        }
                    });
                }
            });
        }
        // Tapping the full-size photo hides it again. Each thumbnail click above only makes it
        // visible and loads a new image into it.
        mIvShowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                mIvShowIcon.setVisibility(View.GONE);
            }
        });
        comeOutCarPresenter.setPrintOrderInfoCallBack(new ApplyComeOutCarPresenter.PrintOrderInfoCallBack() {
            @Override
            public void onSuccess (String result) {
                // The raw JSON is parsed for the PrintBean fields and also kept whole as
                // printContent in the print record.
                OrderInfoPrint orderInfoPrint = GsonUtil.GsonToBean(result, OrderInfoPrint.class);
                // The zero count is replaced in the field itself, so every later print in this
                // screen also uses 2 copies.
                if (printNumble == 0) {
                    //打印为0,重置为2
                    printNumble = 2;
                }
                RecordOrder recordOrder = new RecordOrder();
                recordOrder.orderId = orderInfoPrint.id;
                // The recorded amount is the server value before the +1 that getPrint applies to
                // the printed copy.
                recordOrder.amount = orderInfoPrint.amount;
                recordOrder.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                recordOrder.printType = 5;
                recordOrder.printContent = result;
                // The ticket is printed first, then the print is reported through
                // getRecordOrderPrint. Its callback below takes no action on either success or
                // error.
                getPrint(orderInfoPrint, printNumble);
                comeOutCarPresenter.getRecordOrderPrint(recordOrder);
            }

            @Override
            public void onError (Throwable e) {

            }
        });
        comeOutCarPresenter.setRecordOrderInfoCallBack(new ApplyComeOutCarPresenter.RecordOrderInfoCallBack() {
            @Override
            public void onError (Throwable e) {

            }

            @Override
            public void onSuccess (String result) {

            }
        });
    }

    /**
     * The ViewBinder wires this method to rl_back through a debouncing listener, so only the back
     * id reaches the switch in practice.
     */
    @OnClick(R.id.rl_back)
    public void carInfoClick (View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    //打印
    public void getPrint (OrderInfoPrint orderInfoPrint, int printNumber) {
        // When bossConfig is null, print stays null, and every check below of the form print ==
        // null || flag != 0 lets its optional field through.
        BossConfig.Print print = null;
        if (bossConfig != null) {
            print = bossConfig.print;
        }
        PrintBean printBean = new PrintBean();
        printBean.printId = orderInfoPrint.id;
        printBean.title = orderInfoPrint.project_title;
        printBean.ordernumber = orderInfoPrint.order_sn;
        printBean.dumperCompany = orderInfoPrint.dump_company;
        printBean.platenumber = orderInfoPrint.car_plate_number;
        printBean.releaseperson = orderInfoPrint.manage_out_name;
        // The printed amount and the qrcode t parameter both use amount + 1. Example: a server
        // amount of 2 prints 3 and builds t=3.
        printBean.amount = orderInfoPrint.amount + 1;
        if (print == null || print.printCarhopper != 0) {
            printBean.carhopper = orderInfoPrint.carhopper;
        }
        // is_assign 0 prints the self-dump label. Any other value prints the designated muck-site
        // label with muckplace in parentheses.
        if (orderInfoPrint.is_assign == 0) {
            printBean.Poursoiltype = "自倒";
        } else {
            printBean.Poursoiltype = "指定渣土场(" + orderInfoPrint.muckplace + ")";
        }
        if (print == null || print.printInCompany != 0) {
            if (!StringUtil.isEmpty(orderInfoPrint.car_company)) {
                printBean.carCompanyInfo = orderInfoPrint.car_company;
            }
        }
        if (print == null || print.printInCaptain != 0) {
            if (!StringUtil.isEmpty(orderInfoPrint.captain_name)) {
                printBean.carCompanys = orderInfoPrint.captain_name;
            }
        }
        // If the driver field is allowed but no driver name exists, the plate number is printed in
        // the driver slot.
        if (print == null || print.printDriver != 0) {
            if (!StringUtil.isEmpty(orderInfoPrint.driver_name)) {
                printBean.driver = orderInfoPrint.driver_name;
            } else {
                printBean.driver = orderInfoPrint.car_plate_number;//运营车默认车牌
            }
        }
        printBean.soiltype = orderInfoPrint.mucktype;
        if (bossConfig != null) {
            //价格
            if (bossConfig.print.print_price_setting != 0) {
                // The stored price is divided by 100 before printing, the same scaling showinfo
                // uses for its price row. isPrintPrice tells the printer whether to print it.
                printBean.price = orderInfoPrint.price / 100 + "";
                printBean.isPrintPrice = 1;
            } else {
                printBean.isPrintPrice = 0;
            }
            if (bossConfig.work.showWorkType == 1) {
                printBean.printWorkType = 1;
                // The raw workTypeDate is assigned first so it stays if reformatting fails. A
                // value split on '-' into at least three parts becomes second part + 月 + third
                // part + 日; fewer parts throw ArrayIndexOutOfBoundsException, which the catch
                // ignores.
                printBean.workTypeDate = orderInfoPrint.workTypeDate;
                if (!StringUtil.isEmpty(orderInfoPrint.workTypeDate)) {
                    String[] date = orderInfoPrint.workTypeDate.split("-");
                    try {
                        printBean.workTypeDate = new StringBuffer().append(date[1] + "月").append(date[2] + "日").toString();
                    } catch (Exception e) {

                    }
                }
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowtime = simpleDateFormat.format(new Date());
        printBean.outtime = orderInfoPrint.finish_time;
        // The entry time is printed only when the config allows it, create_time is non-empty, and
        // create_time is not the zero-filled placeholder timestamp.
        if ((print == null || print.printInTime != 0) && !StringUtil.isEmpty(orderInfoPrint.create_time) && !"0000-00-00 00:00:00".equals(orderInfoPrint.create_time)) {
            printBean.intime = orderInfoPrint.create_time;
        }
        // printtime is the device's current local time in yyyy-MM-dd HH:mm:ss, while outtime and
        // intime come from the server's order fields.
        printBean.printtime = nowtime;
        printBean.remark = "补打印";
        printBean.qrcode = BaseURL.APPLY_URL + "/#/apply/downLoad/?s=1&o=" + orderInfoPrint.order_sn + "&t=" + (orderInfoPrint.amount + 1);
        // work_type 0 or 3 prints the day-shift label and 1 or 4 the night-shift label. Any other
        // value leaves workType unset.
        if (orderInfoPrint.work_type == 0 || orderInfoPrint.work_type == 3) {
            printBean.workType = "白班";
        } else if (orderInfoPrint.work_type == 1 || orderInfoPrint.work_type == 4) {
            printBean.workType = "晚班";
        }
        // The context is set on the shared ConnectPrint instance before nativePrint, and the copy
        // count passed is the printNumble field.
        ConnectPrint.getInstance().setContext(CarInfoActivity.this);
        ConnectPrint.getInstance().nativePrint(printBean, printNumble);
    }

    /**
     * Builds the label/value rows for one order's detail grid, with the rows chosen by status: 1
     * not exited, 3 exit pending, 4 exited, 5 cancel pending, -2 cancelled, -1 deleted. Any other
     * status gets only the site-name row. number is the daily count passed in by the row binder.
     */
    public List<CarDetails> showinfo (CarOrderList item, int number) {
        List<CarDetails> list = new ArrayList<>();
        list.add(new CarDetails("工地名称:", item.project_title));
        if (item.status == 1) {
            list.add(new CarDetails("订单状态:", "未出场"));
            if (item.is_linshi == 1) {
                list.add(new CarDetails("车牌号:", item.car_plate_number));
            } else {
                // For non-temporary vehicles (is_linshi not 1) the plate row also shows
                // item.car.carhopper in cubic metres.
                list.add(new CarDetails("车牌号:", item.car_plate_number + "(" + item.car.carhopper + "m³)"));
            }
            list.add(new CarDetails("累计:", number + "车"));
            if (item.is_linshi == 1) {
                if (!StringUtil.isEmpty(item.finish_time)) {
                    // Dates longer than 10 characters keep only their first 10. A yyyy-MM-dd
                    // HH:mm:ss value is cut to its yyyy-MM-dd part, and shorter values are shown
                    // as they are.
                    if (item.finish_time.length() > 10) {
                        list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                    } else {
                        list.add(new CarDetails("日期:", item.finish_time));
                    }
                }
            } else {
                if (item.driver != null) {
                    list.add(new CarDetails("驾驶员:", item.driver.username));
                    list.add(new CarDetails("电话:", item.driver.mobile));
                }
                // For a non-temporary car that has not exited, the fleet, company and date rows
                // all depend on a captain being present.
                if (item.captain != null) {
                    if (item.captain != null) {
                        list.add(new CarDetails("所属车队:", item.captain.username));
                    }
                    if (!StringUtil.isEmpty(item.car_company)) {
                        list.add(new CarDetails("所属公司:", item.car_company));
                    }
                    if (!StringUtil.isEmpty(item.finish_time)) {
                        if (item.finish_time.length() > 10) {
                            list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                        } else {
                            list.add(new CarDetails("日期:", item.finish_time));
                        }
                    }
                }
            }
        } else if (item.status == 3) {
            // An exit-pending order shows only the site and status rows.
            list.add(new CarDetails("订单状态:", "出场待确认"));
        } else if (item.status == 4) {
            list.add(new CarDetails("订单状态:", "已出场"));
            if (item.is_linshi == 1) {
                list.add(new CarDetails("车牌号:", item.car_plate_number));
            } else {
                list.add(new CarDetails("车牌号:", item.car_plate_number + "(" + item.car.carhopper + "m³)"));
            }
            list.add(new CarDetails("累计:", number + "车"));
            if (item.driver != null) {
                list.add(new CarDetails("驾驶员:", item.driver.username));
                list.add(new CarDetails("电话:", item.driver.mobile));
            }
            if (item.is_linshi == 1) {
                list.add(new CarDetails("渣土类型:", item.mucktype));
                if (item.is_assign == 1) {
                    //指定渣土场
                    list.add(new CarDetails("倒土方式:", item.muckplace));
                } else {
                    //自倒
                    list.add(new CarDetails("倒土方式:", "自倒"));
                }
                list.add(new CarDetails("出场车斗大小:", item.carhopper + "(m³)"));
                // The price is scaled down by 100 for display, as in getPrint.
                list.add(new CarDetails("价格:", item.price / 100 + "元/车"));
                //白班
                if (item.work_type == 0 || item.work_type == 3) {
                    list.add(new CarDetails("班次:", "白班"));
                } else if (item.work_type == 1 || item.work_type == 4) {
                    list.add(new CarDetails("班次:", "晚班"));
                }
                if (!StringUtil.isEmpty(item.car_company)) {
                    list.add(new CarDetails("所属公司:", item.car_company));
                } else {
                    // Temporary exited cars always get a company row, with an empty value when
                    // car_company is empty, so the grid keeps that cell.
                    list.add(new CarDetails("所属公司:", ""));
                }


                if (!StringUtil.isEmpty(item.finish_time)) {
                    if (item.finish_time.length() > 10) {
                        list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                    } else {
                        list.add(new CarDetails("日期:", item.finish_time));
                    }
                }
            } else {
                list.add(new CarDetails("渣土类型:", item.mucktype));
                if (item.is_assign == 1) {
                    //指定渣土场
                    list.add(new CarDetails("倒土方式:", item.muckplace));
                } else {
                    //自倒
                    list.add(new CarDetails("倒土方式:", "自倒"));
                }
                list.add(new CarDetails("出场车斗大小:", item.carhopper + "(m³)"));
                list.add(new CarDetails("价格:", item.price / 100 + "元/车"));
                if (item.work_type == 0 || item.work_type == 3) {
                    list.add(new CarDetails("班次:", "白班"));
                } else if (item.work_type == 1 || item.work_type == 4) {
                    list.add(new CarDetails("班次:", "晚班"));
                }
                if (item.captain != null) {
                    list.add(new CarDetails("所属车队:", item.captain.username));
                }
                if (!StringUtil.isEmpty(item.car_company)) {
                    list.add(new CarDetails("所属公司:", item.car_company));
                }
                if (!StringUtil.isEmpty(item.finish_time)) {
                    if (item.finish_time.length() > 10) {
                        list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                    } else {
                        list.add(new CarDetails("日期:", item.finish_time));
                    }
                }
            }

        } else {
            // Cancel-pending and cancelled orders share one row layout and differ only in the
            // status text.
            if (item.status == 5 || item.status == -2) {
                if (item.status == 5) {
                    list.add(new CarDetails("订单状态:", "取消待确认"));
                } else if (item.status == -2) {
                    list.add(new CarDetails("订单状态:", "已取消"));
                }
                if (item.is_linshi == 1) {
                    list.add(new CarDetails("车牌号:", item.car_plate_number));
                } else {
                    list.add(new CarDetails("车牌号:", item.car_plate_number + "(" + item.car.carhopper + "m³)"));
                }

                list.add(new CarDetails("累计:", number + "车"));
                if (item.driver != null) {
                    list.add(new CarDetails("驾驶员:", item.driver.username));
                    list.add(new CarDetails("电话:", item.driver.mobile));
                }
                list.add(new CarDetails("渣土类型:", item.mucktype));
                if (item.is_assign == 1) {
                    //指定渣土场
                    list.add(new CarDetails("倒土方式:", item.muckplace));
                } else {
                    //自倒
                    list.add(new CarDetails("倒土方式:", "自倒"));
                }
                list.add(new CarDetails("出场车斗大小:", item.carhopper + "(m³)"));
                list.add(new CarDetails("价格:", item.price / 100 + "元/车"));
                //白班
                if (item.work_type == 0 || item.work_type == 3) {
                    list.add(new CarDetails("班次:", "白班"));
                } else if (item.work_type == 1 || item.work_type == 4) {
                    list.add(new CarDetails("班次:", "晚班"));
                }
                if (item.captain != null) {
                    list.add(new CarDetails("所属车队:", item.captain.username));
                }
                if (!StringUtil.isEmpty(item.car_company)) {
                    list.add(new CarDetails("所属公司:", item.car_company));
                }
                if (!StringUtil.isEmpty(item.finish_time)) {
                    if (item.finish_time.length() > 10) {
                        list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                    } else {
                        list.add(new CarDetails("日期:", item.finish_time));
                    }
                }
            } else if (item.status == -1) {
                //已删除
                list.add(new CarDetails("订单状态:", "已删除"));
                if (item.is_linshi == 1) {
                    list.add(new CarDetails("车牌号:", item.car_plate_number));
                } else {
                    list.add(new CarDetails("车牌号:", item.car_plate_number + "(" + item.car.carhopper + "m³)"));
                }
                // The delete-operator row is added only when operate_related and its operator are
                // present, operation_type is 7, and the operator's username is non-empty. The row
                // binder colours that key red.
                if (item.operate_related != null && item.operate_related.operator != null) {
                    if (item.operate_related.operation_type == 7) {//只显示删除人
                        if (!StringUtil.isEmpty(item.operate_related.operator.username)) {
                            list.add(new CarDetails("删除订单操作人:", item.operate_related.operator.username));
                        }
                    }

                }
                list.add(new CarDetails("累计:", number + "车"));
                if (item.driver != null) {
                    list.add(new CarDetails("驾驶员:", item.driver.username));
                    list.add(new CarDetails("电话:", item.driver.mobile));
                }
                //车辆是临时车 的情况下
                if (item.is_linshi == 1) {
                    // For a deleted order, a non-empty exit photo path is taken to mean the car
                    // had exited, which adds the muck, price, shift and company rows; without it
                    // only the shift row is added.
                    if (!StringUtil.isEmpty(item.out_img_path)) {//已出场
                        list.add(new CarDetails("渣土类型:", item.mucktype));
                        if (item.is_assign == 1) {
                            //指定渣土场
                            list.add(new CarDetails("倒土方式:", item.muckplace));
                        } else {
                            //自倒
                            list.add(new CarDetails("倒土方式:", "自倒"));
                        }
                        // Here carhopper is checked for emptiness before its row is added, unlike
                        // the other branches, which always add the hopper row.
                        if (!StringUtil.isEmpty(item.carhopper)) {
                            list.add(new CarDetails("出场车斗大小:", item.carhopper + "(m³)"));
                        }
                        list.add(new CarDetails("价格:", item.price / 100 + "元/车"));
                        //白班
                        if (item.work_type == 0 || item.work_type == 3) {
                            list.add(new CarDetails("班次:", "白班"));
                        } else if (item.work_type == 1 || item.work_type == 4) {
                            list.add(new CarDetails("班次:", "晚班"));
                        }
                        if (!StringUtil.isEmpty(item.car_company)) {
                            list.add(new CarDetails("所属公司:", item.car_company));
                        } else {
                            list.add(new CarDetails("所属公司:", ""));
                        }
                    } else {//未出场
                        if (item.work_type == 0 || item.work_type == 3) {
                            list.add(new CarDetails("班次:", "白班"));
                        } else if (item.work_type == 1 || item.work_type == 4) {
                            list.add(new CarDetails("班次:", "晚班"));
                        }
                    }
                    if (!StringUtil.isEmpty(item.finish_time)) {
                        if (item.finish_time.length() > 10) {
                            list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                        } else {
                            list.add(new CarDetails("日期:", item.finish_time));
                        }
                    }
                } else {//不是临时车的情况
                    if (!StringUtil.isEmpty(item.out_img_path)) {//已出场
                        list.add(new CarDetails("渣土类型:", item.mucktype));
                        if (item.is_assign == 1) {
                            //指定渣土场
                            list.add(new CarDetails("倒土方式:", item.muckplace));
                        } else {
                            //自倒
                            list.add(new CarDetails("倒土方式:", "自倒"));
                        }
                        list.add(new CarDetails("出场车斗大小:", item.carhopper + "(m³)"));
                        list.add(new CarDetails("价格:", item.price / 100 + "元/车"));
                        //白班
                        if (item.work_type == 0 || item.work_type == 3) {
                            list.add(new CarDetails("班次:", "白班"));
                        } else if (item.work_type == 1 || item.work_type == 4) {
                            list.add(new CarDetails("班次:", "晚班"));
                        }
                        if (item.captain != null) {
                            list.add(new CarDetails("所属车队:", item.captain.username));
                        }
                        if (!StringUtil.isEmpty(item.car_company)) {
                            list.add(new CarDetails("所属公司:", item.car_company));
                        }
                        if (!StringUtil.isEmpty(item.finish_time)) {
                            if (item.finish_time.length() > 10) {
                                list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                            } else {
                                list.add(new CarDetails("日期:", item.finish_time));
                            }
                        }
                    } else {//未出场
                        if (item.work_type == 0 || item.work_type == 3) {
                            list.add(new CarDetails("班次:", "白班"));
                        } else if (item.work_type == 1 || item.work_type == 4) {
                            list.add(new CarDetails("班次:", "晚班"));
                        }
                        // As in the status-1 branch, a non-temporary deleted order with no exit
                        // photo shows fleet, company and date only when a captain is present.
                        if (item.captain != null) {
                            if (item.captain != null) {
                                list.add(new CarDetails("所属车队:", item.captain.username));
                            }
                            if (!StringUtil.isEmpty(item.car_company)) {
                                list.add(new CarDetails("所属公司:", item.car_company));
                            }
                            if (!StringUtil.isEmpty(item.finish_time)) {
                                if (item.finish_time.length() > 10) {
                                    list.add(new CarDetails("日期:", item.finish_time.substring(0, 10)));
                                } else {
                                    list.add(new CarDetails("日期:", item.finish_time));
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId () {
        return R.layout.activity_car_count_details;
    }

    /**
     * Static, so one timestamp is shared by every print button in every instance of this activity,
     * and it starts at 0, so the first tap is always accepted.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between accepted print taps, checked in the print button's click
     * listener.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的时间间隔

    @Override
    public boolean isCustomLayout () {
        return true;
    }

    /**
     * Reassigned each time a row with extra photos is bound, so it refers to the adapter of the
     * row bound most recently.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mHopperAdapter;
}
