/*
 * Screen that shows a list of car orders in a RecyclerView. On initialization it creates its
 * presenter, sends an order-list request through it, and then builds the list adapter. The adapter
 * is backed by the cars list field, and each row shows a plate number plus an exit image loaded
 * with Glide. The RecyclerView reference comes from the generated ViewBinder, so it must be bound
 * before onInitialize uses it.
 */
package com.calrevo.hyj.module.apply.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJFragment;
import com.calrevo.hyj.module.apply.bean.req.GetCarCount;
import com.calrevo.hyj.module.apply.bean.req.GetOrderListByProjectId;
import com.calrevo.hyj.module.apply.bean.rsp.CarOrderList;
import com.calrevo.hyj.module.apply.presenter.ApplySiteStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

/*
    场内统计
 */

public class SiteStatisticsFragment extends HYJFragment{
    /**
     * Filled in by the generated ViewBinder, which assigns the field directly, so it cannot be
     * private.
     */
    @Bind(R.id.rv_car_list)
    RecyclerView mCarList;

    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<CarOrderList, BaseViewHolder> mSiteAdapter;
    /**
     * The adapter is created over this same list object, so the rows come from whatever this list
     * holds.
     */
    private List<CarOrderList> cars =  new  ArrayList<CarOrderList> ();

    ApplySiteStatisticsPresenter applySiteStatisticsPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_site_statistics;
    }

    /**
     * The order matters: the presenter must exist before initData calls getOrderList, and mCarList
     * must already be bound because init dereferences it.
     */
    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        applySiteStatisticsPresenter = new ApplySiteStatisticsPresenter();
        initData();
        init();
    }

    private void initData(){
        // The order-list request uses fixed field values, with start and end strings that cover
        // hour 00 through hour 23 of the same calendar day.
        GetOrderListByProjectId req = new GetOrderListByProjectId();
        req.projectId = 738;
        req.startDate = "2019-10-21 00";
        req.endDate = "2019-10-21 23";
        req.workType = 2;
        applySiteStatisticsPresenter.getOrderList(req);
        GetCarCount carCount = new GetCarCount();
        carCount.projectId = 738;
        carCount.startDate = "2019-10-18 00";
        carCount.endDate = "2019-10-18 23";
        carCount.workType = 2;

    }
    private void init(){
        // Tells RecyclerView that changes to the adapter's content don't change the view's own
        // size, so it can skip re-measuring itself.
        mCarList.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mCarList.setLayoutManager(mLinearLayoutManager);
        mSiteAdapter = new BaseQuickAdapter<CarOrderList, BaseViewHolder>(R.layout.item_apply_cars,cars) {
            @Override
            protected void convert(BaseViewHolder helper, CarOrderList item) {
                helper.setText(R.id.tv_car_name,item.car_plate_number);
                ImageView iv_music = helper.getView(R.id.iv_out_path);
                if(item.out_img_path!=null) {
                    // The image address is a fixed base address with the item's out_img_path
                    // appended; Glide loads it asynchronously into the row's ImageView.
                    Glide.with(getActivity()).load("https://images.example/"+item.out_img_path)
                            .into(iv_music);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


            }
        };
        mCarList.setAdapter(mSiteAdapter);
    }
}
