/*
 * Binds an AMapActivity's amapView field to the layout view with that id when the activity is
 * bound, and sets the field back to null on unbind.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AMapActivity$$ViewBinder<T extends com.calrevo.hyj.activity.AMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind at once if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.amapView, "field 'amapView'");
    target.amapView = finder.castView(view, R.id.amapView, "field 'amapView'");
  }

  @Override public void unbind(T target) {
    target.amapView = null;
  }
}
