/*
 * Binds UpdateVersionActivity's update button, two version labels and back layout by id from the
 * source into the target fields of the same names. The button also gets a debouncing click
 * listener that calls the activity's click method, which opens the download page. unbind clears
 * the four fields to null.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class UpdateVersionActivity$$ViewBinder<T extends UpdateVersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_update_version, "field 'mBtnUpdateVersion' and method 'click'");
    target.mBtnUpdateVersion = finder.castView(view, R.id.btn_update_version, "field 'mBtnUpdateVersion'");
    // Debouncing drops quick repeat taps, so one tap opens the download page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvNowVersion = finder.castView(finder.findRequiredView(source, R.id.tv_now_version, "field 'mTvNowVersion'"), R.id.tv_now_version, "field 'mTvNowVersion'");
    target.mTvNewVersion = finder.castView(finder.findRequiredView(source, R.id.tv_new_version, "field 'mTvNewVersion'"), R.id.tv_new_version, "field 'mTvNewVersion'");
    target.mRvBack = finder.castView(finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'"), R.id.rv_back, "field 'mRvBack'");
  }

  @Override public void unbind(T target) {
    target.mBtnUpdateVersion = null;
    target.mTvNowVersion = null;
    target.mTvNewVersion = null;
    target.mRvBack = null;
  }
}
