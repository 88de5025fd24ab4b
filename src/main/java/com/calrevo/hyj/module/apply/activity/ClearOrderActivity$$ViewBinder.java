/*
 * Looks up the four views of a ClearOrderActivity by resource id and stores them in its bound
 * fields, failing with the field name in the message when a required view is absent. unbind clears
 * those same fields.
 */
package com.calrevo.hyj.module.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class ClearOrderActivity$$ViewBinder<T extends ClearOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view = finder.findRequiredView(source, R.id.rv_clear_order, "field 'mClearOrder'");
    target.mClearOrder = finder.castView(view, R.id.rv_clear_order, "field 'mClearOrder'");
    view = finder.findRequiredView(source, R.id.rl_right_text, "field 'mRlRightText'");
    target.mRlRightText = finder.castView(view, R.id.rl_right_text, "field 'mRlRightText'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds those views; bind must run
   * again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.mRlBack = null;
    target.mClearOrder = null;
    target.mRlRightText = null;
    target.mTvClear = null;
  }
}
