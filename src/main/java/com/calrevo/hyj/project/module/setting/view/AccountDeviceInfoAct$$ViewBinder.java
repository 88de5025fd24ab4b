/*
 * Same bind/unbind pattern for AccountDeviceInfoAct. Seven views are looked up by id in the
 * source, cast to the type of the target field and assigned, and unbind sets all seven back to
 * null. The quoted field names only label the error thrown when a required view is absent.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AccountDeviceInfoAct$$ViewBinder<T extends AccountDeviceInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.device_name, "field 'deviceName'");
    view = finder.findRequiredView(source, R.id.login_time, "field 'loginTime'");
    target.loginTime = finder.castView(view, R.id.login_time, "field 'loginTime'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.login_device, "field 'loginDevice'");
    target.loginDevice = finder.castView(view, R.id.login_device, "field 'loginDevice'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'back'");
    target.back = finder.castView(view, R.id.rv_back, "field 'back'");
    // loginOut opens the removal confirmation. out (ll_out) is the container whose visibility
    // AccountDeviceInfoAct sets from the isShow extra.
    view = finder.findRequiredView(source, R.id.btn_login_out, "field 'loginOut'");
    target.loginOut = finder.castView(view, R.id.btn_login_out, "field 'loginOut'");
    view = finder.findRequiredView(source, R.id.ll_out, "field 'out'");
    target.out = finder.castView(view, R.id.ll_out, "field 'out'");
  }

  @Override
  public void unbind(T target) {
    target.deviceName = null;
    target.loginTime = null;
    target.address = null;
    target.loginDevice = null;
    target.back = null;
    target.loginOut = null;
    target.out = null;
  }
}
