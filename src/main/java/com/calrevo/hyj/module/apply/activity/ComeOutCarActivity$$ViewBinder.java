/*
 * Looks up six views in the source by id, casts each to the type of the matching
 * ComeOutCarActivity field and assigns it. unbind clears the same fields again.
 */
package com.calrevo.hyj.module.apply.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

/**
 * Binds the six views ComeOutCarActivity marks with @Bind.
 */
public class ComeOutCarActivity$$ViewBinder<T extends ComeOutCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted field description
   * names the field in that error. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_print_dis, "field 'mBtnPrintdis'");
    target.mBtnPrintdis = finder.castView(view, R.id.btn_print_dis, "field 'mBtnPrintdis'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view = finder.findRequiredView(source, R.id.rl_right_text, "field 'mRlRightText'");
    target.mRlRightText = finder.castView(view, R.id.rl_right_text, "field 'mRlRightText'");
    view = finder.findRequiredView(source, R.id.rv_come_main, "field 'mRvComeMain'");
    target.mRvComeMain = finder.castView(view, R.id.rv_come_main, "field 'mRvComeMain'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'mTvRightTxt'");
    target.mTvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'mTvRightTxt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Nulls every bound field so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBtnPrintdis = null;
    target.mRlBack = null;
    target.mRlRightText = null;
    target.mRvComeMain = null;
    target.mTvRightTxt = null;
    target.mTvTitle = null;
  }
}
