/*
 * Binds CitySelectActivity's six view fields by looking up each required id in the source and
 * casting the view into the target's field. The locationCityNameTV view also gets a debounced
 * click listener that forwards to onViewClicked. unbind sets every one of those fields back to
 * null, so the fields point at views only while bound.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class CitySelectActivity$$ViewBinder<T extends com.calrevo.hyj.activity.CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filterKeyEdit, "field 'filterKeyEdit'");
    target.filterKeyEdit = finder.castView(view, R.id.filterKeyEdit, "field 'filterKeyEdit'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.pageStatusLayout, "field 'pageStatusLayout'");
    target.pageStatusLayout = finder.castView(view, R.id.pageStatusLayout, "field 'pageStatusLayout'");
    // One lookup serves both the locationCityNameTV field and the onViewClicked click listener,
    // which is why the message mentions both.
    view = finder.findRequiredView(source, R.id.locationCityNameTV, "field 'locationCityNameTV' and method 'onViewClicked'");
    target.locationCityNameTV = finder.castView(view, R.id.locationCityNameTV, "field 'locationCityNameTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.filterKeyEdit = null;
    target.listView = null;
    target.dialog = null;
    target.sideBar = null;
    target.pageStatusLayout = null;
    target.locationCityNameTV = null;
  }
}
