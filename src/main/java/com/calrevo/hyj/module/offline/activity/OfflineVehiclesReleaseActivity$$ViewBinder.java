/*
 * Wires the vehicle release activity's layout to its fields. bind looks up each required view in
 * source by resource id and casts it into the matching field of target. It also attaches debounced
 * click listeners that call the target's back, print and plate-edit handlers. unbind sets every
 * field that bind assigned back to null, so it must follow bind on the same target. After unbind
 * the target must not touch those view fields.
 */
package com.calrevo.hyj.module.offline.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * Typed on T so the same binder serves the activity and any subclass, because it only writes
 * fields that the activity itself declares.
 */
public class OfflineVehiclesReleaseActivity$$ViewBinder<T extends OfflineVehiclesReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted description names
   * the field and handler so that failure points at the binding. The local view is reused for each
   * lookup, so each setOnClickListener attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'backOnclick'");
    target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap on back calls backOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.iv_plate, "field 'mIvPlate'");
    target.mIvPlate = finder.castView(view, R.id.iv_plate, "field 'mIvPlate'");
    view = finder.findRequiredView(source, R.id.tv_plate_number, "field 'mTvPlate'");
    target.mTvPlate = finder.castView(view, R.id.tv_plate_number, "field 'mTvPlate'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'mRlSelect'");
    target.mRlSelect = finder.castView(view, R.id.rl_select, "field 'mRlSelect'");
    view = finder.findRequiredView(source, R.id.et_admin_name, "field 'mEtAdminName'");
    target.mEtAdminName = finder.castView(view, R.id.et_admin_name, "field 'mEtAdminName'");
    view = finder.findRequiredView(source, R.id.actv_soll_type, "field 'mActvSollType'");
    target.mActvSollType = finder.castView(view, R.id.actv_soll_type, "field 'mActvSollType'");
    view = finder.findRequiredView(source, R.id.rg_soll_type, "field 'mRgSollType'");
    target.mRgSollType = finder.castView(view, R.id.rg_soll_type, "field 'mRgSollType'");
    view = finder.findRequiredView(source, R.id.rb_assign_muck, "field 'mRbAssignMuck'");
    target.mRbAssignMuck = finder.castView(view, R.id.rb_assign_muck, "field 'mRbAssignMuck'");
    view = finder.findRequiredView(source, R.id.actv_assign_residue, "field 'mActvAssignResidue'");
    target.mActvAssignResidue = finder.castView(view, R.id.actv_assign_residue, "field 'mActvAssignResidue'");
    view = finder.findRequiredView(source, R.id.rg_print, "field 'mRgPrint'");
    target.mRgPrint = finder.castView(view, R.id.rg_print, "field 'mRgPrint'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'");
    target.mTvOutTime = finder.castView(view, R.id.tv_out_time, "field 'mTvOutTime'");
    view = finder.findRequiredView(source, R.id.rb_since_fall, "field 'mRbSinceFall'");
    target.mRbSinceFall = finder.castView(view, R.id.rb_since_fall, "field 'mRbSinceFall'");
    view = finder.findRequiredView(source, R.id.ll_soil_type, "field 'mLLSoilType'");
    target.mLLSoilType = finder.castView(view, R.id.ll_soil_type, "field 'mLLSoilType'");
    view = finder.findRequiredView(source, R.id.rb_one_suite, "field 'mRbOneSuite'");
    target.mRbOneSuite = finder.castView(view, R.id.rb_one_suite, "field 'mRbOneSuite'");
    view = finder.findRequiredView(source, R.id.rb_two_suite, "field 'mRbTwoSuite'");
    target.mRbTwoSuite = finder.castView(view, R.id.rb_two_suite, "field 'mRbTwoSuite'");
    view = finder.findRequiredView(source, R.id.rb_three_suite, "field 'mRbThreeSuite'");
    target.mRbThreeSuite = finder.castView(view, R.id.rb_three_suite, "field 'mRbThreeSuite'");
    view = finder.findRequiredView(source, R.id.actv_soll_units, "field 'mActvSoilUnits'");
    target.mActvSoilUnits = finder.castView(view, R.id.actv_soll_units, "field 'mActvSoilUnits'");
    view = finder.findRequiredView(source, R.id.et_carhopper, "field 'mEtCarhopper'");
    target.mEtCarhopper = finder.castView(view, R.id.et_carhopper, "field 'mEtCarhopper'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'mTvInTime'");
    target.mTvInTime = finder.castView(view, R.id.tv_in_time, "field 'mTvInTime'");
    view = finder.findRequiredView(source, R.id.actv_captain, "field 'mActvCaptain'");
    target.mActvCaptain = finder.castView(view, R.id.actv_captain, "field 'mActvCaptain'");
    view = finder.findRequiredView(source, R.id.actv_motorcade, "field 'mActvMotorcade'");
    target.mActvMotorcade = finder.castView(view, R.id.actv_motorcade, "field 'mActvMotorcade'");
    // The print button gets this debounce against near-simultaneous taps, and the activity's
    // onClick adds its own 5000 ms window on top.
    view = finder.findRequiredView(source, R.id.btn_print, "field 'mBtnPrint' and method 'onClick'");
    target.mBtnPrint = finder.castView(view, R.id.btn_print, "field 'mBtnPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_plate_number, "field 'mIvInputPlate'");
    target.mIvInputPlate = finder.castView(view, R.id.iv_plate_number, "field 'mIvInputPlate'");
    // The plate-edit label is both a bound field and the click source that toggles plate editing
    // through updatePlateOnclick.
    view = finder.findRequiredView(source, R.id.tv_update_plate, "field 'mTvUpdatePlate' and method 'updatePlateOnclick'");
    target.mTvUpdatePlate = finder.castView(view, R.id.tv_update_plate, "field 'mTvUpdatePlate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePlateOnclick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_driver, "field 'mActvDriver'");
    target.mActvDriver = finder.castView(view, R.id.et_driver, "field 'mActvDriver'");
    view = finder.findRequiredView(source, R.id.ll_droiver, "field 'mLLDriver'");
    target.mLLDriver = finder.castView(view, R.id.ll_droiver, "field 'mLLDriver'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.ll_add_plate, "field 'mllAddPlate'");
    target.mllAddPlate = finder.castView(view, R.id.ll_add_plate, "field 'mllAddPlate'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mIvPlate = null;
    target.mTvPlate = null;
    target.mTvSiteName = null;
    target.mRlSelect = null;
    target.mEtAdminName = null;
    target.mActvSollType = null;
    target.mRgSollType = null;
    target.mRbAssignMuck = null;
    target.mActvAssignResidue = null;
    target.mRgPrint = null;
    target.mTvMoney = null;
    target.mTvOutTime = null;
    target.mRbSinceFall = null;
    target.mLLSoilType = null;
    target.mRbOneSuite = null;
    target.mRbTwoSuite = null;
    target.mRbThreeSuite = null;
    target.mActvSoilUnits = null;
    target.mEtCarhopper = null;
    target.mTvInTime = null;
    target.mActvCaptain = null;
    target.mActvMotorcade = null;
    target.mBtnPrint = null;
    target.mIvInputPlate = null;
    target.mTvUpdatePlate = null;
    target.mActvDriver = null;
    target.mLLDriver = null;
    target.gvImage = null;
    target.mllAddPlate = null;
  }
}
