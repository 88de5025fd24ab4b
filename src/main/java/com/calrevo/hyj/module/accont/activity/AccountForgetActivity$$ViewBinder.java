/*
 * Wires an AccountForgetActivity's widgets to its fields and click handling. bind looks up each
 * required view by id in source, casts it into the matching target field, and gives the
 * code-request view and the submit view a debounced listener that calls target.onClick. unbind
 * clears the five view fields but leaves the listeners on the views.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountForgetActivity$$ViewBinder<T extends com.calrevo.hyj.module.accont.activity.AccountForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.code_get_tv, "field 'codeGetTv' and method 'onClick'");
    target.codeGetTv = finder.castView(view, R.id.code_get_tv, "field 'codeGetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.password_re_et, "field 'passwordREEt'");
    target.passwordREEt = finder.castView(view, R.id.password_re_et, "field 'passwordREEt'");
    // The submit view is looked up only for its listener, so no field holds it and unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.accountEt = null;
    target.codeEt = null;
    target.codeGetTv = null;
    target.passwordEt = null;
    target.passwordREEt = null;
  }
}
