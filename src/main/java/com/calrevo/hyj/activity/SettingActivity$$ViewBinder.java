/*
 * Binds the two version text views of the settings layout onto the activity's fields by id, and
 * clears both fields again on unbind.
 */
package com.calrevo.hyj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source; the quoted field text only
    // labels that failure.
    view = finder.findRequiredView(source, R.id.appVersionNameTV, "field 'appVersionNameTV'");
    target.appVersionNameTV = finder.castView(view, R.id.appVersionNameTV, "field 'appVersionNameTV'");
    view = finder.findRequiredView(source, R.id.h5VersionNameTV, "field 'h5VersionNameTV'");
    target.h5VersionNameTV = finder.castView(view, R.id.h5VersionNameTV, "field 'h5VersionNameTV'");
  }

  @Override public void unbind(T target) {
    target.appVersionNameTV = null;
    target.h5VersionNameTV = null;
  }
}
