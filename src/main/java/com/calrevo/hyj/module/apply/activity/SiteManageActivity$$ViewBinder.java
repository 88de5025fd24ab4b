/*
 * Binds each view field of the site-management activity to the view found under its resource ID,
 * and sends clicks on the three settings rows to the activity's click method. bind looks up each
 * view with findRequiredView, which fails with the quoted description when the ID is absent from
 * the layout, then casts it with castView to the field's declared type. unbind sets the same
 * fields back to null. bind has to run after the layout is in place, and unbind once the activity
 * should no longer hold these views.
 */
package com.calrevo.hyj.module.apply.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * The type parameter lets this binder fill any SiteManageActivity or subclass, because it only
 * writes fields and calls click on the target.
 */
public class SiteManageActivity$$ViewBinder<T extends com.calrevo.hyj.module.apply.activity.SiteManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'viewPagerIndicator'");
    // viewPagerIndicator is declared as a plain View in the activity, so the found view is
    // assigned without a castView step.
    target.viewPagerIndicator = view;
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'mRgMenu'");
    target.mRgMenu = finder.castView(view, R.id.rg_menu, "field 'mRgMenu'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.amapView, "field 'amapView'");
    target.amapView = finder.castView(view, R.id.amapView, "field 'amapView'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.tv_car_number, "field 'mCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_vehicle_size, "field 'mCarVehicle'");
    target.mCarVehicle = finder.castView(view, R.id.tv_vehicle_size, "field 'mCarVehicle'");
    view = finder.findRequiredView(source, R.id.tv_my_car_number, "field 'mMyCarNumber'");
    target.mMyCarNumber = finder.castView(view, R.id.tv_my_car_number, "field 'mMyCarNumber'");
    view = finder.findRequiredView(source, R.id.statistics, "field 'mStatistics'");
    target.mStatistics = finder.castView(view, R.id.statistics, "field 'mStatistics'");
    view = finder.findRequiredView(source, R.id.card, "field 'mCard'");
    target.mCard = finder.castView(view, R.id.card, "field 'mCard'");
    view = finder.findRequiredView(source, R.id.sessting, "field 'mSessting'");
    target.mSessting = finder.castView(view, R.id.sessting, "field 'mSessting'");
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'mCarList'");
    target.mCarList = finder.castView(view, R.id.rv_car_list, "field 'mCarList'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    view = finder.findRequiredView(source, R.id.rv_cars, "field 'mRvCars'");
    target.mRvCars = finder.castView(view, R.id.rv_cars, "field 'mRvCars'");
    view = finder.findRequiredView(source, R.id.tv_connect_booth, "field 'tvConnectBooth'");
    target.tvConnectBooth = finder.castView(view, R.id.tv_connect_booth, "field 'tvConnectBooth'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view = finder.findRequiredView(source, R.id.rl_right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.rl_right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    view = finder.findRequiredView(source, R.id.tv_count_time, "field 'mTvCountTime'");
    target.mTvCountTime = finder.castView(view, R.id.tv_count_time, "field 'mTvCountTime'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'mTvInTime'");
    target.mTvInTime = finder.castView(view, R.id.tv_in_time, "field 'mTvInTime'");
    // The description names both the field and the click method, so a missing rl_clear_order view
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.rl_clear_order, "field 'mClearOrder' and method 'click'");
    target.mClearOrder = finder.castView(view, R.id.rl_clear_order, "field 'mClearOrder'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three settings rows call the same click(View); the activity tells them apart by
        // switching on the view's id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_print_setting, "field 'mPrintSetting' and method 'click'");
    target.mPrintSetting = finder.castView(view, R.id.rl_print_setting, "field 'mPrintSetting'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view under rl_scan_setting is stored in the field mClearSetting, so the ID and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.rl_scan_setting, "field 'mClearSetting' and method 'click'");
    target.mClearSetting = finder.castView(view, R.id.rl_scan_setting, "field 'mClearSetting'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_scan_setting, "field 'mTvScanSetting'");
    target.mTvScanSetting = finder.castView(view, R.id.tv_scan_setting, "field 'mTvScanSetting'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_stop_time, "field 'mTvStopTime'");
    target.mTvStopTime = finder.castView(view, R.id.tv_stop_time, "field 'mTvStopTime'");
    view = finder.findRequiredView(source, R.id.ll_start_show, "field 'mLLStartShow'");
    target.mLLStartShow = finder.castView(view, R.id.ll_start_show, "field 'mLLStartShow'");
    view = finder.findRequiredView(source, R.id.iv_scan_plate, "field 'il_scan'");
    target.il_scan = finder.castView(view, R.id.iv_scan_plate, "field 'il_scan'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'mapContainer'");
    target.mapContainer = finder.castView(view, R.id.map_container, "field 'mapContainer'");
    // The view under the ID scroll goes into the field scoll, which the activity hands to its map
    // container.
    view = finder.findRequiredView(source, R.id.scroll, "field 'scoll'");
    target.scoll = finder.castView(view, R.id.scroll, "field 'scoll'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'");
    target.mIvTime = finder.castView(view, R.id.iv_time, "field 'mIvTime'");
  }

  @Override
  public void unbind(T target) {
    target.viewPagerIndicator = null;
    target.mRgMenu = null;
    target.mainViewpager = null;
    target.amapView = null;
    target.mCarNumber = null;
    target.mCarVehicle = null;
    target.mMyCarNumber = null;
    target.mStatistics = null;
    target.mCard = null;
    target.mSessting = null;
    target.mCarList = null;
    target.mTvHint = null;
    target.mRvCars = null;
    target.tvConnectBooth = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.mRightText = null;
    target.tvRightTxt = null;
    target.mTvCountTime = null;
    target.mTvInTime = null;
    target.mClearOrder = null;
    target.mPrintSetting = null;
    target.mClearSetting = null;
    target.mTvNumber = null;
    target.mTvScanSetting = null;
    target.mTvStartTime = null;
    target.mTvStopTime = null;
    target.mLLStartShow = null;
    target.il_scan = null;
    target.mapContainer = null;
    target.scoll = null;
    target.mIvTime = null;
  }
}
