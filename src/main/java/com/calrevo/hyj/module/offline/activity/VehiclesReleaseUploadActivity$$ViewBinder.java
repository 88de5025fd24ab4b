/*
 * Binds the activity's annotated view fields and click handlers to views in its inflated layout.
 * bind looks up each view by resource id and fails if a view is missing. It casts the view to the
 * field's declared type and stores it on the target. For three views it also installs debounced
 * click listeners that call back into the activity. unbind only clears the stored references, so
 * it must run after bind, typically when the activity is torn down.
 */
package com.calrevo.hyj.module.offline.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.parkingwang.keyboard.view.InputView;
import com.calrevo.hyj.R;

/**
 * The binder is generic over T, which extends the activity, so it also works for subclasses that
 * inherit these package-visible fields.
 */
public class VehiclesReleaseUploadActivity$$ViewBinder<T extends VehiclesReleaseUploadActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through the Finder against source, which is whatever root the Finder knows
     * how to search, such as the activity itself. The target's fields are therefore non-null only
     * after this method returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description ends up in the exception thrown when the id is absent from the
        // layout. It names both the field and the click method, because the same view serves both.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'backOnclick'");
        // castView checks the found view against the field's type and reports a mismatch using the
        // description, so a layout change to another widget class fails here rather than later at
        // a cast.
        target.mBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'mBack'");
        // The debouncing listener filters rapid repeat taps before doClick runs, so one tap on
        // back calls backOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnclick();
            }
        });
        // The plain field bindings below each do lookup and cast in one expression. None of them
        // reads another field, so their relative order has no effect on the activity.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mIvPlate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_plate, "field 'mIvPlate'"), R.id.iv_plate, "field 'mIvPlate'");
        target.mTvPlate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plate_number, "field 'mTvPlate'"), R.id.tv_plate_number, "field 'mTvPlate'");
        target.mTvSiteName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'"), R.id.tv_site_name, "field 'mTvSiteName'");
        target.mRlSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_select, "field 'mRlSelect'"), R.id.rl_select, "field 'mRlSelect'");
        // The field type here is TextView, so the cast succeeds for an EditText too, since
        // EditText extends TextView.
        target.mEtAdminName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_admin_name, "field 'mEtAdminName'"), R.id.et_admin_name, "field 'mEtAdminName'");
        target.mActvSollType = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.actv_soll_type, "field 'mActvSollType'"), R.id.actv_soll_type, "field 'mActvSollType'");
        target.mRgSollType = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_soll_type, "field 'mRgSollType'"), R.id.rg_soll_type, "field 'mRgSollType'");
        target.mRbAssignMuck = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_assign_muck, "field 'mRbAssignMuck'"), R.id.rb_assign_muck, "field 'mRbAssignMuck'");
        target.mActvAssignResidue = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.actv_assign_residue, "field 'mActvAssignResidue'"), R.id.actv_assign_residue, "field 'mActvAssignResidue'");
        target.mRgPrint = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_print, "field 'mRgPrint'"), R.id.rg_print, "field 'mRgPrint'");
        target.mTvMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        target.mTvOutTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_out_time, "field 'mTvOutTime'"), R.id.tv_out_time, "field 'mTvOutTime'");
        target.mRbSinceFall = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_since_fall, "field 'mRbSinceFall'"), R.id.rb_since_fall, "field 'mRbSinceFall'");
        target.mLLSoilType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_soil_type, "field 'mLLSoilType'"), R.id.ll_soil_type, "field 'mLLSoilType'");
        target.mRbOneSuite = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_one_suite, "field 'mRbOneSuite'"), R.id.rb_one_suite, "field 'mRbOneSuite'");
        target.mRbTwoSuite = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_two_suite, "field 'mRbTwoSuite'"), R.id.rb_two_suite, "field 'mRbTwoSuite'");
        target.mRbThreeSuite = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_three_suite, "field 'mRbThreeSuite'"), R.id.rb_three_suite, "field 'mRbThreeSuite'");
        target.mActvSoilUnits = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.actv_soll_units, "field 'mActvSoilUnits'"), R.id.actv_soll_units, "field 'mActvSoilUnits'");
        target.mEtCarhopper = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_carhopper, "field 'mEtCarhopper'"), R.id.et_carhopper, "field 'mEtCarhopper'");
        target.mTvInTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_in_time, "field 'mTvInTime'"), R.id.tv_in_time, "field 'mTvInTime'");
        target.mActvCaptain = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.actv_captain, "field 'mActvCaptain'"), R.id.actv_captain, "field 'mActvCaptain'");
        target.mActvMotorcade = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.actv_motorcade, "field 'mActvMotorcade'"), R.id.actv_motorcade, "field 'mActvMotorcade'");
        // The print button gets the same debounced wrapper. The activity's onClick then applies
        // its own 5000 ms lockout on top of it.
        view = (View) finder.findRequiredView(source, R.id.btn_print, "field 'mBtnPrint' and method 'onClick'");
        target.mBtnPrint = (Button) finder.castView(view, R.id.btn_print, "field 'mBtnPrint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The plate entry field is the keyboard library's InputView. The activity later attaches a
        // PopupKeyboard to it in showDialog, so this binding must exist before that call.
        target.mIvInputPlate = (InputView) finder.castView((View) finder.findRequiredView(source, R.id.iv_plate_number, "field 'mIvInputPlate'"), R.id.iv_plate_number, "field 'mIvInputPlate'");
        // The edit/cancel toggle next to the plate is bound here and routed to updatePlateOnclick.
        view = (View) finder.findRequiredView(source, R.id.tv_update_plate, "field 'mTvUpdatePlate' and method 'updatePlateOnclick'");
        target.mTvUpdatePlate = (TextView) finder.castView(view, R.id.tv_update_plate, "field 'mTvUpdatePlate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePlateOnclick();
            }
        });
        target.mActvDriver = (AutoCompleteTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_driver, "field 'mActvDriver'"), R.id.et_driver, "field 'mActvDriver'");
        target.mLLDriver = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_droiver, "field 'mLLDriver'"), R.id.ll_droiver, "field 'mLLDriver'");
        target.gvImage = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'"), R.id.gv_image, "field 'gvImage'");
        target.mllAddPlate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add_plate, "field 'mllAddPlate'"), R.id.ll_add_plate, "field 'mllAddPlate'");
    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on the views,
     * which are released together with the layout.
     */
    @Override
    public void unbind(T target) {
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
