/*
 * Binds the bank-name screen's single list view. bind finds bankCardListView by id, failing
 * through findRequiredView if it is missing, and stores it in the activity; unbind clears it
 * again.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class FinanceBankNameSelectActivity$$ViewBinder<T extends FinanceBankNameSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCardListView, "field 'bankCardListView'");
    target.bankCardListView = finder.castView(view, R.id.bankCardListView, "field 'bankCardListView'");
  }

  @Override
  public void unbind(T target) {
    target.bankCardListView = null;
  }
}
