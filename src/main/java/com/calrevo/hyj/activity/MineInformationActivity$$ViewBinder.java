/*
 * Wires the views of a MineInformationActivity. bind looks up each required view by id in the
 * source and casts it into the matching target field. It also hooks clicks on the back row through
 * a debouncing listener to the activity's onViewClicked. unbind sets the same five fields back to
 * null.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class MineInformationActivity$$ViewBinder<T extends MineInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.webFl = finder.castView(finder.findRequiredView(source, R.id.web_fl, "field 'webFl'"), R.id.web_fl, "field 'webFl'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack' and method 'onViewClicked'");
    target.mLLBack = finder.castView(view, R.id.ll_back, "field 'mLLBack'");
    // Quick repeat taps are dropped by the debouncing listener; a tap that passes reaches
    // onViewClicked, which finishes the activity for the ll_back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'title'"), R.id.rl_title, "field 'title'");
    target.image_back = finder.castView(finder.findRequiredView(source, R.id.rv_back, "field 'image_back'"), R.id.rv_back, "field 'image_back'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.webFl = null;
    target.mLLBack = null;
    target.title = null;
    target.image_back = null;
    target.tv_title = null;
  }
}
