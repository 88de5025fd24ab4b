/*
 * Connects the sign-in code screen's fields to the views in its layout and sends their taps to a
 * single handler. bind runs once per target. For each view id it looks the view up in source,
 * casts it into the matching field on the target, and for clickable views adds a listener that
 * calls target.onClick with the tapped view. unbind undoes the field side, so bind has to run
 * before the target reads any of these fields.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

// Generated code from Butter Knife. Do not modify!
public class AccountSMSAct$$ViewBinder<T extends com.calrevo.hyj.project.module.account.view.AccountSMSAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the layout has no view with that
   * id, so the layout and these field names must stay in step. castView also needs the view's real
   * class to fit the field type, or binding fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled. Rapid double taps therefore call onClick once, and a code request or finish is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener are only read or shown by the target; tapping them does
    // nothing through this binder.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'onClick'");
    target.rv_back = finder.castView(view, R.id.rv_back, "field 'rv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'");
    target.mEtAccountName = finder.castView(view, R.id.et_account_name, "field 'mEtAccountName'");
    view = finder.findRequiredView(source, R.id.et_account_pwd, "field 'mEtAccountPwd'");
    target.mEtAccountPwd = finder.castView(view, R.id.et_account_pwd, "field 'mEtAccountPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_rt, "field 'mEtPwdRt'");
    target.mEtPwdRt = finder.castView(view, R.id.et_pwd_rt, "field 'mEtPwdRt'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "field 'll_pwd'");
    target.ll_pwd = finder.castView(view, R.id.ll_pwd, "field 'll_pwd'");
    view = finder.findRequiredView(source, R.id.ll_verification_code_login, "field 'll_verification_code_login'");
    target.ll_verification_code_login = finder.castView(view, R.id.ll_verification_code_login, "field 'll_verification_code_login'");
    view = finder.findRequiredView(source, R.id.verfy_code, "field 'mVerfyCodeInputView'");
    target.mVerfyCodeInputView = finder.castView(view, R.id.verfy_code, "field 'mVerfyCodeInputView'");
    view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.ll_nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    target.iv_isShowHide = finder.castView(view, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    target.iv_isShowHide_1 = finder.castView(view, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    // The two show/hide containers are the tap targets. The icons inside them are bound only so
    // the target can swap their image.
    view = finder.findRequiredView(source, R.id.rl_isShowHide, "field 'rl_isShowHide' and method 'onClick'");
    target.rl_isShowHide = finder.castView(view, R.id.rl_isShowHide, "field 'rl_isShowHide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1' and method 'onClick'");
    target.rl_isShowHide_1 = finder.castView(view, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_mobile, "field 'mTvShowMobile'");
    target.mTvShowMobile = finder.castView(view, R.id.tv_show_mobile, "field 'mTvShowMobile'");
    // This view and the register button get only a click listener and no field assignment, so the
    // target reaches them solely through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the target no longer holds its views. The click
   * listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.tv_mobile = null;
    target.rv_back = null;
    target.mEtAccountName = null;
    target.mEtAccountPwd = null;
    target.mEtPwdRt = null;
    target.ll_pwd = null;
    target.ll_verification_code_login = null;
    target.mVerfyCodeInputView = null;
    target.mNickName = null;
    target.iv_isShowHide = null;
    target.iv_isShowHide_1 = null;
    target.rl_isShowHide = null;
    target.rl_isShowHide_1 = null;
    target.mTvShowMobile = null;
  }
}
