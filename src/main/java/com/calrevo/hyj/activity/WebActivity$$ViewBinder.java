/*
 * Fills WebActivity's view fields from the inflated layout in bind and clears them in unbind, so
 * the activity keeps no references to its views afterwards.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id;
    // castView then assigns the view as the field's type.
    view = finder.findRequiredView(source, R.id.web_fl, "field 'webFl'");
    target.webFl = finder.castView(view, R.id.web_fl, "field 'webFl'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rv_back'");
    target.rv_back = finder.castView(view, R.id.rv_back, "field 'rv_back'");
  }

  @Override public void unbind(T target) {
    target.webFl = null;
    target.rv_back = null;
  }
}
