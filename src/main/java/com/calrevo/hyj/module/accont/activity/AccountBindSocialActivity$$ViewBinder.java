/*
 * Wires AccountBindSocialActivity's layout views into its fields and click handlers in the form
 * ButterKnife's ViewBinder expects. bind looks up each required view by id through the Finder,
 * casts it into the target's field, and attaches debounced click listeners that call back into the
 * target. unbind clears the view fields again.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountBindSocialActivity$$ViewBinder<T extends com.calrevo.hyj.module.accont.activity.AccountBindSocialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // The code view is looked up once and used for both the field and the click listener, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.code_get_tv, "field 'codeGetTv' and method 'onCodeGetTvClicked'");
    target.codeGetTv = finder.castView(view, R.id.code_get_tv, "field 'codeGetTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCodeGetTvClicked();
        }
      });
    // The submit button has a click handler but no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmitBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onSubmitBtnClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.accountEt = null;
    target.codeEt = null;
    target.codeGetTv = null;
  }
}
