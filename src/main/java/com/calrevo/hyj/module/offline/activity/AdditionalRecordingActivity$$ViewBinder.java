/*
 * Connects AdditionalRecordingActivity's views to its fields and click handling. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. It
 * gives three views debounced click listeners, and every one of them calls target.upload with the
 * clicked view, so upload chooses the action from the view id. unbind sets the six view fields
 * back to null, and the click listeners set on the views stay in place.
 */
package com.calrevo.hyj.module.offline.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AdditionalRecordingActivity$$ViewBinder<T extends AdditionalRecordingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that needs this view, for the message given when
    // the view is not found.
    view = finder.findRequiredView(source, R.id.rv_project_offline_list, "field 'mRvProjetOfflineList'");
    target.mRvProjetOfflineList = finder.castView(view, R.id.rv_project_offline_list, "field 'mRvProjetOfflineList'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'upload'");
    target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
    // Debouncing ignores a quick second tap, so one press starts at most one upload call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upload(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'upload'");
    target.mBtnUpload = finder.castView(view, R.id.btn_upload, "field 'mBtnUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upload(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_uploading, "field 'mRlUploading'");
    target.mRlUploading = finder.castView(view, R.id.rl_uploading, "field 'mRlUploading'");
    view = finder.findRequiredView(source, R.id.rl_upload_succeed, "field 'mRlUploadSucced'");
    target.mRlUploadSucced = finder.castView(view, R.id.rl_upload_succeed, "field 'mRlUploadSucced'");
    // btn_succeed only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_succeed, "method 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.upload(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvProjetOfflineList = null;
    target.mBack = null;
    target.mTitle = null;
    target.mBtnUpload = null;
    target.mRlUploading = null;
    target.mRlUploadSucced = null;
  }
}
