/*
 * Butter Knife binder for the OfficialCar screen. bind looks up each view the activity declares by
 * its resource id, casts it to the widget type of the matching field and stores it on the target.
 * unbind clears the same twenty fields so the activity stops holding its views. bind can only
 * succeed once the activity's layout is in place, because every lookup searches the given source
 * and none of them is optional.
 */
package com.calrevo.hyj.module.apply.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

/**
 * The bound T extends OfficialCar, so the same binder can fill the fields of OfficialCar or of any
 * subclass of it.
 */
public class OfficialCar$$ViewBinder<T extends OfficialCar> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, which for an activity is its view tree.
   * findRequiredView throws when an id is absent, and the quoted description names the field in
   * that error so a layout mismatch points straight at the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast and
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.btn_print_dis, "field 'mBtnPrintDis'");
    // castView casts to the field's declared type, so changing a widget's class in the layout
    // without changing the field here fails at bind time rather than later.
    target.mBtnPrintDis = (Button) finder.castView(view, R.id.btn_print_dis, "field 'mBtnPrintDis'");
    view = finder.findRequiredView(source, R.id.iv_plate_number, "field 'ivPlateNumber'");
    target.ivPlateNumber = (ImageView) finder.castView(view, R.id.iv_plate_number, "field 'ivPlateNumber'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
    target.tvCarNumber = (TextView) finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_cars_boss, "field 'tvCarsBoss'");
    target.tvCarsBoss = (TextView) finder.castView(view, R.id.tv_cars_boss, "field 'tvCarsBoss'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = (TextView) finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvDriverPhone = (TextView) finder.castView(view, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    view = finder.findRequiredView(source, R.id.ll_car_boss, "field 'llCarBoss'");
    target.llCarBoss = (LinearLayout) finder.castView(view, R.id.ll_car_boss, "field 'llCarBoss'");
    view = finder.findRequiredView(source, R.id.ll_car_driver, "field 'llCarDriver'");
    target.llCarDriver = (LinearLayout) finder.castView(view, R.id.ll_car_driver, "field 'llCarDriver'");
    view = finder.findRequiredView(source, R.id.ll_car_mobile, "field 'llCarMobile'");
    target.llCarMobile = (LinearLayout) finder.castView(view, R.id.ll_car_mobile, "field 'llCarMobile'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = (GridView) finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.iv_camera_img, "field 'ivCameraImg'");
    target.ivCameraImg = (ImageView) finder.castView(view, R.id.iv_camera_img, "field 'ivCameraImg'");
    view = finder.findRequiredView(source, R.id.tv_connect_status, "field 'tvConnectStatus'");
    target.tvConnectStatus = (TextView) finder.castView(view, R.id.tv_connect_status, "field 'tvConnectStatus'");
    view = finder.findRequiredView(source, R.id.btn_crame, "field 'btnCrame'");
    target.btnCrame = (Button) finder.castView(view, R.id.btn_crame, "field 'btnCrame'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    // These fields keep their underscore names exactly as the activity declares them, since the
    // assignment is a direct field write.
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'll_camera'");
    target.ll_camera = (LinearLayout) finder.castView(view, R.id.ll_camera, "field 'll_camera'");
    view = finder.findRequiredView(source, R.id.ll_hi_camera, "field 'll_hi_camera'");
    target.ll_hi_camera = (LinearLayout) finder.castView(view, R.id.ll_hi_camera, "field 'll_hi_camera'");
    view = finder.findRequiredView(source, R.id.rl_right_text, "field 'rl_right_text'");
    target.rl_right_text = (RelativeLayout) finder.castView(view, R.id.rl_right_text, "field 'rl_right_text'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'mtvRightTxt'");
    target.mtvRightTxt = (TextView) finder.castView(view, R.id.tv_right_txt, "field 'mtvRightTxt'");
  }

  /**
   * Nulls each field set in bind, in the same order. A field added to bind but not here would keep
   * pointing at its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mBtnPrintDis = null;
    target.ivPlateNumber = null;
    target.tvCarNumber = null;
    target.tvUserName = null;
    target.tvCarsBoss = null;
    target.tvDriver = null;
    target.tvDriverPhone = null;
    target.llCarBoss = null;
    target.llCarDriver = null;
    target.llCarMobile = null;
    target.gvImage = null;
    target.ivCameraImg = null;
    target.tvConnectStatus = null;
    target.btnCrame = null;
    target.mTvTitle = null;
    target.mRlBack = null;
    target.ll_camera = null;
    target.ll_hi_camera = null;
    target.rl_right_text = null;
    target.mtvRightTxt = null;
  }
}
