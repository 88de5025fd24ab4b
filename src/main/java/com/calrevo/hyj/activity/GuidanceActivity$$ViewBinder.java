/*
 * Binds the guidance screen's page indicator and view pager from the layout into the
 * GuidanceActivity fields by id. It fails with the quoted field description if either view is
 * missing, and unbind sets both fields back to null.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

import per.sue.gear2.widget.nav.CirclePageIndicator;

public class GuidanceActivity$$ViewBinder<T extends GuidanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circle_indicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.circleIndicator = null;
    target.viewPager = null;
  }
}
