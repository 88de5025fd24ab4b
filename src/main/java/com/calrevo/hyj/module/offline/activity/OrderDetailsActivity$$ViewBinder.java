/*
 * Connects the order-detail screen's fields to views found by id in the given source, and routes
 * clicks on the back view to the screen's back handler. `bind` fills every field in turn through
 * the finder, and `unbind` clears the same fields so the target stops referencing those views.
 * `bind` must run before the target reads any of these fields. The fields are null again after
 * `unbind`.
 */
package com.calrevo.hyj.module.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is looked up once into the local `view` because it is used twice: it is cast
    // into `mBack` and it also gets the click listener. The description string names both the
    // field and the method, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'backOnclick'");
    target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls `backOnclick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick();
      }
    });
    // Each line below uses the same two steps. `findRequiredView` fails if the id is absent from
    // the source, and `castView` fails if the view is not of the field's type. In both cases the
    // description string names the field in the error.
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mTvSiteName = finder.castView(finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'"), R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSoilName = finder.castView(finder.findRequiredView(source, R.id.tv_soil_name, "field 'mTvSoilName'"), R.id.tv_soil_name, "field 'mTvSoilName'");
    target.mTvPlate = finder.castView(finder.findRequiredView(source, R.id.tv_plate, "field 'mTvPlate'"), R.id.tv_plate, "field 'mTvPlate'");
    target.mTvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    target.mTvSoilType = finder.castView(finder.findRequiredView(source, R.id.tv_soil_type, "field 'mTvSoilType'"), R.id.tv_soil_type, "field 'mTvSoilType'");
    target.mTvSoilWay = finder.castView(finder.findRequiredView(source, R.id.tv_soil_way, "field 'mTvSoilWay'"), R.id.tv_soil_way, "field 'mTvSoilWay'");
    target.mTvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
    target.mTvDataTime = finder.castView(finder.findRequiredView(source, R.id.tv_datatime, "field 'mTvDataTime'"), R.id.tv_datatime, "field 'mTvDataTime'");
    // These two fields are image views. All the other single-step lookups here are text views,
    // except the two linear layouts below.
    target.mIvInPlate = finder.castView(finder.findRequiredView(source, R.id.iv_in_plate, "field 'mIvInPlate'"), R.id.iv_in_plate, "field 'mIvInPlate'");
    target.mIvOutPlate = finder.castView(finder.findRequiredView(source, R.id.iv_out_plate, "field 'mIvOutPlate'"), R.id.iv_out_plate, "field 'mIvOutPlate'");
    target.mTvInTime = finder.castView(finder.findRequiredView(source, R.id.tv_in_time, "field 'mTvInTime'"), R.id.tv_in_time, "field 'mTvInTime'");
    target.mTvOutTime = finder.castView(finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'"), R.id.tv_out_time, "field 'mTvOutTime'");
    target.mTvDriverName = finder.castView(finder.findRequiredView(source, R.id.tv_driver_name, "field 'mTvDriverName'"), R.id.tv_driver_name, "field 'mTvDriverName'");
    target.mLlCapCar = finder.castView(finder.findRequiredView(source, R.id.ll_cap_car, "field 'mLlCapCar'"), R.id.ll_cap_car, "field 'mLlCapCar'");
    target.mTvCaption = finder.castView(finder.findRequiredView(source, R.id.tv_caption, "field 'mTvCaption'"), R.id.tv_caption, "field 'mTvCaption'");
    target.mTvCarCompanys = finder.castView(finder.findRequiredView(source, R.id.tv_CarCompanys, "field 'mTvCarCompanys'"), R.id.tv_CarCompanys, "field 'mTvCarCompanys'");
    target.mLLDriver = finder.castView(finder.findRequiredView(source, R.id.ll_driver, "field 'mLLDriver'"), R.id.ll_driver, "field 'mLLDriver'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener set on the back view stays attached to
    // that view.
    target.mBack = null;
    target.mTitle = null;
    target.mTvSiteName = null;
    target.mTvSoilName = null;
    target.mTvPlate = null;
    target.mTvStatus = null;
    target.mTvSoilType = null;
    target.mTvSoilWay = null;
    target.mTvMoney = null;
    target.mTvDataTime = null;
    target.mIvInPlate = null;
    target.mIvOutPlate = null;
    target.mTvInTime = null;
    target.mTvOutTime = null;
    target.mTvDriverName = null;
    target.mLlCapCar = null;
    target.mTvCaption = null;
    target.mTvCarCompanys = null;
    target.mLLDriver = null;
  }
}
