/*
 * Copies four views from the inflated layout into AccountDeviceAct's package-visible fields on
 * bind, and clears them again on unbind. Each view is looked up by id and cast to the type of its
 * field. findRequiredView throws when an id is absent, and the quoted field name labels that
 * error.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AccountDeviceAct$$ViewBinder<T extends AccountDeviceAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_devices, "field 'mDevices'");
    target.mDevices = finder.castView(view, R.id.rv_devices, "field 'mDevices'");
    view = finder.findRequiredView(source, R.id.btn_remove_other_devices, "field 'mBtnRemoveDevices'");
    target.mBtnRemoveDevices = finder.castView(view, R.id.btn_remove_other_devices, "field 'mBtnRemoveDevices'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.rv_back, "field 'mBack'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so any later use of these fields by the activity has
    // to allow for null.
    target.mDevices = null;
    target.mBtnRemoveDevices = null;
    target.mTvNumber = null;
    target.mBack = null;
  }
}
