/*
 * Connects the three views an ApplyActivity needs to their layout ids through ButterKnife's
 * Finder, and clears them again on unbind.
 */
package com.calrevo.hyj.module.apply.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.library.widget.RefreshRecyclerView;
import com.calrevo.hyj.R;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails at bind time if the layout lacks the id, and the quoted field name
    // goes into that error message.
    target.mBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'mBack'"), R.id.rl_back, "field 'mBack'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    target.mRvSites = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_sites, "field 'mRvSites'"), R.id.rv_sites, "field 'mRvSites'");
  }

  /**
   * Nulling the fields means the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mRvSites = null;
  }
}
