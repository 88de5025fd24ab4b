/*
 * Binds the activity's views into its fields by resource id, so they can be used once bind
 * returns. Every lookup is required, so a missing id makes binding fail with the quoted field
 * description. Four of the views (back, scan plate, printer connect and shift select) also get a
 * click listener that forwards to the target's single onScanClick, which then tells them apart by
 * view id. unbind clears the same fields that bind set.
 */
package com.calrevo.hyj.module.offline.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class SiteManagerActivity$$ViewBinder<T extends SiteManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up in source and cast into the field's type; the quoted text only names
    // the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.rv_project_list, "field 'mProjectList'");
    target.mProjectList = finder.castView(view, R.id.rv_project_list, "field 'mProjectList'");
    // rl_back is both stored in a field and made clickable, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'onScanClick'");
    target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
    // The debouncing listener drops repeated clicks that arrive before ButterKnife re-enables
    // clicking on the main looper, so a fast double tap reaches onScanClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onScanClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_scan_plate, "field 'mScanPlate' and method 'onScanClick'");
    target.mScanPlate = finder.castView(view, R.id.ll_scan_plate, "field 'mScanPlate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onScanClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_booth_connect, "field 'mTvBoothConnect' and method 'onScanClick'");
    target.mTvBoothConnect = finder.castView(view, R.id.tv_booth_connect, "field 'mTvBoothConnect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onScanClick(clickedView);
      }
    });
    // The radio group and its two buttons get no listener here; the activity attaches its
    // checked-change listener itself in initDate.
    view = finder.findRequiredView(source, R.id.rg_isUpload, "field 'mRgIsUpload'");
    target.mRgIsUpload = finder.castView(view, R.id.rg_isUpload, "field 'mRgIsUpload'");
    view = finder.findRequiredView(source, R.id.rb_upload_no, "field 'mRbUploadNo'");
    target.mRbUploadNo = finder.castView(view, R.id.rb_upload_no, "field 'mRbUploadNo'");
    view = finder.findRequiredView(source, R.id.rb_upload_ok, "field 'mRbUploadOk'");
    target.mRbUploadOk = finder.castView(view, R.id.rb_upload_ok, "field 'mRbUploadOk'");
    view = finder.findRequiredView(source, R.id.tv_select_work, "field 'mTvSelectWork' and method 'onScanClick'");
    target.mTvSelectWork = finder.castView(view, R.id.tv_select_work, "field 'mTvSelectWork'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onScanClick(clickedView);
      }
    });
  }

  /**
   * All nine fields set in bind are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mProjectList = null;
    target.mBack = null;
    target.mTitle = null;
    target.mScanPlate = null;
    target.mTvBoothConnect = null;
    target.mRgIsUpload = null;
    target.mRbUploadNo = null;
    target.mRbUploadOk = null;
    target.mTvSelectWork = null;
  }
}
