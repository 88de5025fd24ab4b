/*
 * Connects the login activity to its layout: bind looks up each required view by id, casts it into
 * the matching field of the target, and gives eight of the views a click listener that forwards to
 * target.click(view), while unbind clears the fields again. bind must run after the layout is
 * inflated, because an id absent from the layout makes findRequiredView fail. The fields hold
 * usable views only between bind and unbind.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * Generic over T so one binder serves UserLoginAct and any subclass of it; it reads and writes the
 * target's package-visible fields directly, so renaming or making private any of those fields
 * breaks this class.
 */
public class UserLoginAct$$ViewBinder<T extends com.calrevo.hyj.project.module.account.view.login.UserLoginAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field and method for the error raised when the id is not
    // found in the layout.
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rvBack' and method 'click'");
    target.rvBack = finder.castView(view, R.id.rv_back, "field 'rvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Views without a click handler are looked up and cast in one expression; the cast is to the
    // declared field type, so a layout view of another type fails here instead of later.
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etSms = finder.castView(finder.findRequiredView(source, R.id.et_sms, "field 'etSms'"), R.id.et_sms, "field 'etSms'");
    view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'click'");
    target.tvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'tvSendSms'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sms_login, "field 'btnSmsLogin' and method 'click'");
    target.btnSmsLogin = finder.castView(view, R.id.btn_sms_login, "field 'btnSmsLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'click'");
    target.tvAccountLogin = finder.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'click'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'click'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.llSmsModule = finder.castView(finder.findRequiredView(source, R.id.ll_sms_module, "field 'llSmsModule'"), R.id.ll_sms_module, "field 'llSmsModule'");
    target.llLogin = finder.castView(finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'"), R.id.ll_login, "field 'llLogin'");
    target.etAccount = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.isShowHide = finder.castView(finder.findRequiredView(source, R.id.iv_isShowHide, "field 'isShowHide'"), R.id.iv_isShowHide, "field 'isShowHide'");
    target.tv_xy = finder.castView(finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy'"), R.id.tv_xy, "field 'tv_xy'");
    target.cbCheck = finder.castView(finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'"), R.id.cb_check, "field 'cbCheck'");
    // rl_isShowHide has no field; it is bound only so its clicks reach click(), which uses that id
    // to toggle password visibility.
    view = finder.findRequiredView(source, R.id.rl_isShowHide, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all sixteen bound fields so the activity stops referencing the views; the click
    // listeners set in bind stay on the views themselves.
    target.rvBack = null;
    target.etPhone = null;
    target.etSms = null;
    target.tvSendSms = null;
    target.btnSmsLogin = null;
    target.tvAccountLogin = null;
    target.ivWxLogin = null;
    target.tvForgetPwd = null;
    target.llSmsModule = null;
    target.llLogin = null;
    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.isShowHide = null;
    target.tv_xy = null;
    target.cbCheck = null;
  }
}
