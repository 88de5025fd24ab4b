/*
 * Binds the POI row holder's two text views and its check icon by id, and nulls all three on
 * unbind. Each id must exist in the row layout, or binding fails with the quoted field name.
 */
package com.calrevo.hyj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AmapPOIAdapter$ViewHolder$$ViewBinder<T extends AmapPOIAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.adress, "field 'adress'");
    target.adress = finder.castView(view, R.id.adress, "field 'adress'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ischecked'");
    target.ischecked = finder.castView(view, R.id.iv_checked, "field 'ischecked'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.adress = null;
    target.ischecked = null;
  }
}
