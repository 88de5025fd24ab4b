/*
 * Attaches UserResetAct's view fields by finding each required view by resource id in the source
 * and casting it to the field's type. It also routes clicks on the two show/hide rows to the
 * target's onClick. bind must run before the activity touches these fields, and unbind only clears
 * the six field references.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class UserResetAct$$ViewBinder<T extends UserResetAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when a required view is
    // missing from the layout, so each id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'");
    target.mRvBack = finder.castView(view, R.id.rv_back, "field 'mRvBack'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_rt, "field 'mEtPwdRt'");
    target.mEtPwdRt = finder.castView(view, R.id.et_pwd_rt, "field 'mEtPwdRt'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOK'");
    target.mBtnOK = finder.castView(view, R.id.btn_ok, "field 'mBtnOK'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    target.iv_isShowHide = finder.castView(view, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    target.iv_isShowHide_1 = finder.castView(view, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    view = finder.findRequiredView(source, R.id.rl_isShowHide, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick, which
    // tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // Both rows share one target method, so any new row here also needs a matching case in
    // UserResetAct.onClick.
    view = finder.findRequiredView(source, R.id.rl_isShowHide_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only field references are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mRvBack = null;
    target.mEtPwd = null;
    target.mEtPwdRt = null;
    target.mBtnOK = null;
    target.iv_isShowHide = null;
    target.iv_isShowHide_1 = null;
  }
}
