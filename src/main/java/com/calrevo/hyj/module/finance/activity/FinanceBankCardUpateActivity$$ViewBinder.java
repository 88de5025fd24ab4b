/*
 * Binds the bank-card form. bind finds each required input and label by id and casts it into the
 * matching activity field. It attaches debounced listeners to the code-request label and the
 * submit button, and both forward to onViewClicked(View), which tells them apart by id. unbind
 * nulls the six fields and leaves the listeners in place.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class FinanceBankCardUpateActivity$$ViewBinder<T extends FinanceBankCardUpateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userNameET, "field 'userNameET'");
    target.userNameET = finder.castView(view, R.id.userNameET, "field 'userNameET'");
    view = finder.findRequiredView(source, R.id.bankAccountET, "field 'bankAccountET'");
    target.bankAccountET = finder.castView(view, R.id.bankAccountET, "field 'bankAccountET'");
    view = finder.findRequiredView(source, R.id.bankNameTV, "field 'bankNameTV'");
    target.bankNameTV = finder.castView(view, R.id.bankNameTV, "field 'bankNameTV'");
    view = finder.findRequiredView(source, R.id.mobileET, "field 'mobileET'");
    target.mobileET = finder.castView(view, R.id.mobileET, "field 'mobileET'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // codeGetTv needs both the field and the listener. The activity passes the stored field to its
    // CodeHelper in onInitialize, so the field must already be set by then, while clicks on it
    // still go through onViewClicked.
    view = finder.findRequiredView(source, R.id.code_get_tv, "field 'codeGetTv' and method 'onViewClicked'");
    target.codeGetTv = finder.castView(view, R.id.code_get_tv, "field 'codeGetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userNameET = null;
    target.bankAccountET = null;
    target.bankNameTV = null;
    target.mobileET = null;
    target.codeEt = null;
    target.codeGetTv = null;
  }
}
