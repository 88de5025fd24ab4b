/*
 * Connects the site-picking screen's list, back view and title fields to views found by id in the
 * given source. It also makes a click on the back view call `backOnclick`. `unbind` sets all three
 * fields back to null, so the screen must not use them after that.
 */
package com.calrevo.hyj.module.offline.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class SelectSiteActivity$$ViewBinder<T extends SelectSiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mSelectSites = finder.castView(finder.findRequiredView(source, R.id.r_select_site_list, "field 'mSelectSites'"), R.id.r_select_site_list, "field 'mSelectSites'");
    // The back view is looked up once because it is both cast into `mBack` and given the debounced
    // click listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'backOnclick'");
    target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnclick();
      }
    });
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mSelectSites = null;
    target.mBack = null;
    target.mTitle = null;
  }
}
