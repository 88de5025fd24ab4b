/*
 * ButterKnife binder for SiteStatisticsFragment: bind() finds the rv_car_list view in the source
 * and assigns it to the fragment's mCarList field, and unbind() clears that reference again.
 */
package com.calrevo.hyj.module.apply.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class SiteStatisticsFragment$$ViewBinder<T extends com.calrevo.hyj.module.apply.fragment.SiteStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field description goes into the
    // error message.
    view = finder.findRequiredView(source, R.id.rv_car_list, "field 'mCarList'");
    target.mCarList = finder.castView(view, R.id.rv_car_list, "field 'mCarList'");
  }

  @Override
  public void unbind(T target) {
    target.mCarList = null;
  }
}
