/*
 * Shows the orders for one plate number, taken from the shared Dates store, and prints an order
 * slip on request. onInitialize creates the presenter, reads the plateNumber extra, the cached
 * order list and the boss setting, then builds the list and registers the print callback. Each
 * row's print button asks the presenter for that order's print data. The JSON answer is parsed and
 * passed to getPrint, which fills a PrintBean and sends it to the printer twice.
 */
package com.calrevo.hyj.module.apply.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.calrevo.hyj.bleconnet.Tools;
import com.calrevo.hyj.module.apply.bean.rsp.BossSetting;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.bean.rsp.OrderInfoPrint;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CarCountInfoActivity  extends HYJActivity {

    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_car_info)
    RecyclerView mRvCar;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<CarOrderList, BaseViewHolder> mSiteAdapter;
    private String                                         plateNumber;

    /**
     * Order rows for the plate, read once in initDate; the adapter also uses its size to number
     * the rows.
     */
    ArrayList<CarOrderList> carOrderLists;
    /**
     * Decides in getPrint whether the price is printed; it may be null.
     */
    BossSetting bossSetting;

    private ApplyComeOutCarPresenter comeOutCarPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_count_details;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The presenter must exist before initView, which registers its callback and wires the
        // rows' print buttons to it.
        comeOutCarPresenter = new ApplyComeOutCarPresenter();
        mTvTitle.setText("项目流水-详情");
        // initDate has to run first, because initView reads carOrderLists.
        initDate();
        initView();
        mRvCar.scrollTo(0,0);
    }

    private void initDate() {
        plateNumber = getIntent().getStringExtra("plateNumber");
        // The cast assumes Dates hands back an ArrayList; any other List type would throw
        // ClassCastException here.
        carOrderLists= (ArrayList<CarOrderList>) Dates.getInstance().getCarOrderList(plateNumber);
        bossSetting =  Dates.getInstance().bossSetting;
    }

    private void initView() {
        // On a null or empty list no layout manager or adapter is set, so the list stays blank,
        // but the print callback below is still registered.
        if (carOrderLists != null && carOrderLists.size() > 0) {
            mRvCar.setHasFixedSize(true);
            mRvCar.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
            mRvCar.setAdapter(mSiteAdapter = new BaseQuickAdapter<CarOrderList, BaseViewHolder>(R.layout.item_car_details, carOrderLists) {
                @Override
                protected void convert(BaseViewHolder helper, CarOrderList item) {

                    // Numbers the rows from the list size down: with 5 orders, position 0 shows 5
                    // and position 4 shows 1.
                    helper.setText(R.id.tv_number,"今日第"+ (carOrderLists.size()-helper.getLayoutPosition()) + "车");

                    helper.setText(R.id.tv_onder_sn,item.order_sn);
                    helper.setText(R.id.tv_site_name,"工地名称:"+item.project_title);
                    // Only status 4 and status 1 set this text; any other status leaves the view's
                    // current text in place.
                    if (item.status== 4) {
                        helper.setText(R.id.tv_soil_name,"订单状态:已出场");
                    }else if (item.status== 1){
                        helper.setText(R.id.tv_soil_name,"订单状态:未出场");
                    }
                    helper.setText(R.id.tv_plate, "车牌号:" + item.car_plate_number);
                    // Counts down from the list size like the per-day number, so with 5 orders the
                    // rows read 5 to 1.
                    helper.setText(R.id.tv_status, "累计:" + (carOrderLists.size()-helper.getLayoutPosition()) + "车");
                    helper.setText(R.id.tv_soil_type, "驾驶员:"+ item.driver_name);
                    helper.setText(R.id.tv_money, "渣土类型:" + item.mucktype);
                    if (item.is_assign == 0) {
                        helper.setText(R.id.tv_datatime, "倒土方式:自倒");
                    } else {
                        helper.setText(R.id.tv_datatime, "倒土方式:" + item.muckplace);
                    }
                    helper.setText(R.id.tv_caption, "车斗大小:" + item.carhopper+"m³");
                    // Shows the stored price divided by 100.
                    helper.setText(R.id.tv_CarCompanys, "价格:" + item.price/100 + "车");

                    // Work types 0 and 3 show the day shift and 1 and 4 show the night shift;
                    // other values leave the text unchanged.
                    if (item.work_type == 0 || item.work_type == 3) {
                        helper.setText(R.id.tv_in_time, "班次:" + "白班");
                    } else if (item.work_type == 1|| item.work_type == 4) {
                        helper.setText(R.id.tv_in_time, "班次:" + "晚班");
                    }

                    helper.setText(R.id.tv_comyan, "所属公司:" + item.car_company);
                    helper.setText(R.id.tv_time, "日期:" + item.finish_time);
                    helper.setText(R.id.tv_in_discharged, "进场放行:" + item.manage_in_name+"\n"+item.create_time);
                    helper.setText(R.id.tv_out_discharged, "出场放行:" + item.manage_out_name+"\n"+item.finish_time);

                    ImageView iv_in_plate = helper.getView(R.id.iv_in_plate);
                    ImageView iv_out_plate = helper.getView(R.id.iv_out_plate);
                    LinearLayout ll_hopper = helper.getView(R.id.ll_hopper);
                    TextView tv_print  = helper.getView(R.id.tv_print);
                    // The extra photo grid is shown only when the array has at least one path;
                    // otherwise the whole section is hidden.
                    if (item.extra_img_paths != null && item.extra_img_paths.length > 0) {
                        ll_hopper.setVisibility(View.VISIBLE);
                        RecyclerView hopperView = helper.getView(R.id.gv_hopper);
                        // With nested scrolling off, the two-column grid does not scroll on its
                        // own inside the outer list.
                        hopperView.setNestedScrollingEnabled(false);
                        hopperView.setLayoutManager(new GridLayoutManager(CarCountInfoActivity.this,2));

                        List<String> extra_img_paths = Arrays.asList(item.extra_img_paths);

                        // A new adapter is built on each bind and stored in the shared field, so
                        // the field always holds the adapter of the most recently bound row.
                        mHopperAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hopper_gv,extra_img_paths) {
                            @Override
                            protected void convert(BaseViewHolder helper, String s) {
                                ImageView hopperImg = helper.getView(R.id.iv_in_plate);
                                // Each relative path is appended to the image host. The
                                // application context ties the load to the app's lifecycle rather
                                // than the activity's.
                                Glide.with(CarCountInfoActivity.this.getApplicationContext()).load("https://images.example/"+s).into(hopperImg);
                            }
                        };

                        hopperView.setAdapter(mHopperAdapter);
                    }else {
                        ll_hopper.setVisibility(View.GONE);
                    }

                    // The in and out photos load only for non-empty paths; otherwise the ImageView
                    // keeps whatever it showed before.
                    if (!StringUtil.isEmpty(item.in_img_path)){
                        Glide.with(CarCountInfoActivity.this.getApplicationContext()).load("https://images.example/"+item.in_img_path).into(iv_in_plate);
                    }
                    if (!StringUtil.isEmpty(item.out_img_path)){
                        Glide.with(CarCountInfoActivity.this.getApplicationContext()).load("https://images.example/"+item.out_img_path).into(iv_out_plate);
                    }

                    tv_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The answer does not come back here; it arrives in the callback
                            // registered at the end of initView.
                            comeOutCarPresenter.getOrderPrintInfo(item.id, item.project_id_FK);
                        }
                    });
                }
            });
        }
        // onSuccess parses the response JSON into OrderInfoPrint and prints it at once; onError
        // does nothing.
        comeOutCarPresenter.setPrintOrderInfoCallBack(new ApplyComeOutCarPresenter.PrintOrderInfoCallBack() {
            @Override
            public void onSuccess(String s) {
                com.calrevo.hyj.module.apply.bean.rsp.OrderInfoPrint orderInfoPrint = GsonUtil.GsonToBean(s, OrderInfoPrint.class);
                getPrint(orderInfoPrint);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Holds only the photo grid adapter created last in convert.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mHopperAdapter;

    @OnClick(R.id.rl_back)
    public void carInfoClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Copies the print response into a PrintBean and sends it to the printer; bossSetting must
     * already be loaded by initDate for the price rule to apply.
     */
    public void getPrint(OrderInfoPrint orderInfoPrint) {

        PrintBean printBean = new PrintBean();
        printBean.title = orderInfoPrint.project_title;//工地名称
        printBean.ordernumber = orderInfoPrint.order_sn;//工单号
        printBean.dumperCompany = orderInfoPrint.dump_company;//消纳场
        printBean.platenumber = orderInfoPrint.car_plate_number;//车牌号
        printBean.releaseperson = orderInfoPrint.manage_out_name;//放行人
        printBean.carhopper = orderInfoPrint.carhopper;//车斗

        // An is_assign of 0 prints "自倒"; any other value prints the order's muckplace.
        if(orderInfoPrint.is_assign == 0){
            printBean.Poursoiltype="自倒";//倒土方式
        }else {
            printBean.Poursoiltype= orderInfoPrint.muckplace;//倒土方式
        }

        // The fleet and captain are copied only when non-empty; otherwise the PrintBean keeps its
        // own default for those fields.
        if (!StringUtil.isEmpty(orderInfoPrint.car_company))
            printBean.carCompanys = orderInfoPrint.car_company;//车队
        if (!StringUtil.isEmpty(orderInfoPrint.captain_name))
            printBean.captain = orderInfoPrint.captain_name;//队长

        printBean.driver = orderInfoPrint.driver_name;//驾驶员

        printBean.soiltype = orderInfoPrint.mucktype;//渣土类型
        // If bossSetting is null, neither price nor isPrintPrice is set. A nonzero
        // print_price_setting prints the price divided by 100 with a unit suffix, and zero turns
        // price printing off.
        if (bossSetting != null) {
            if (bossSetting.print_price_setting != 0) {
                printBean.price = (orderInfoPrint.price/100) + "元";//土价
                printBean.isPrintPrice = 1;
            } else {
                printBean.isPrintPrice = 0;
            }
        }
        // The print time is the device's current time, while the in and out times come from the
        // order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());
        printBean.outtime =orderInfoPrint.out_time;//出场时间
        printBean.intime = orderInfoPrint.in_time;//进场时间
        printBean.printtime = format;//打印时间
        // The QR code encodes the download page URL with the order number as the o parameter.
        printBean.qrcode = BaseURL.APPLY_URL + "/#/apply/downLoad/?s=1&o=" + orderInfoPrint.order_sn;//二维码

        if (orderInfoPrint.work_type == 0||orderInfoPrint.work_type == 3){
            printBean.workType = "白班";
        }else if (orderInfoPrint.work_type == 1||orderInfoPrint.work_type==4){
            printBean.workType = "晚班";
        }

        // The printer helper singleton gets this activity as its context before any print call.
        Tools.getInstan().setContext(this);

        // Each run of the loop sends the same bean, so every request prints two copies.
        for (int x = 0; x < 2;x++){
            Tools.getInstan().getPrintWebOffline(printBean, 2);
        }
    }
}
