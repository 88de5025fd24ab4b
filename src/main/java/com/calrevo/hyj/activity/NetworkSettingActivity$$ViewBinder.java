/*
 * Binds the network setting screen's four input fields and its OK text to NetworkSettingActivity.
 * Each view is looked up by id in the source and cast into the target field of the same name.
 * unbind clears those same five fields to null.
 */
package com.calrevo.hyj.activity;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class NetworkSettingActivity$$ViewBinder<T extends NetworkSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * No listeners are attached here; the activity sets the OK click handler itself in onInitialize.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIPSP1 = finder.castView(finder.findRequiredView(source, R.id.et_ip_sp1, "field 'mIPSP1'"), R.id.et_ip_sp1, "field 'mIPSP1'");
    target.mIPSP2 = finder.castView(finder.findRequiredView(source, R.id.et_ip_sp2, "field 'mIPSP2'"), R.id.et_ip_sp2, "field 'mIPSP2'");
    target.mPortSP1 = finder.castView(finder.findRequiredView(source, R.id.et_port_sp1, "field 'mPortSP1'"), R.id.et_port_sp1, "field 'mPortSP1'");
    target.mPortSP2 = finder.castView(finder.findRequiredView(source, R.id.et_port_sp2, "field 'mPortSP2'"), R.id.et_port_sp2, "field 'mPortSP2'");
    target.mOK = finder.castView(finder.findRequiredView(source, R.id.tv_ok, "field 'mOK'"), R.id.tv_ok, "field 'mOK'");
  }

  @Override public void unbind(T target) {
    target.mIPSP1 = null;
    target.mIPSP2 = null;
    target.mPortSP1 = null;
    target.mPortSP2 = null;
    target.mOK = null;
  }
}
