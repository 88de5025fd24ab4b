/*
 * Binds the bank-card selection screen. bind looks up the container thirdLL and the card list by
 * id and stores them in the activity. It also routes debounced clicks on weixinPlayTV to the
 * argument-less onViewClicked. unbind clears only the two stored fields, because the clickable
 * view is never kept in a field.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class FinanceBankCardSelectActivity$$ViewBinder<T extends FinanceBankCardSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.thirdLL, "field 'thirdLL'");
    target.thirdLL = finder.castView(view, R.id.thirdLL, "field 'thirdLL'");
    view = finder.findRequiredView(source, R.id.bankCardListView, "field 'bankCardListView'");
    target.bankCardListView = finder.castView(view, R.id.bankCardListView, "field 'bankCardListView'");
    view = finder.findRequiredView(source, R.id.weixinPlayTV, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.thirdLL = null;
    target.bankCardListView = null;
  }
}
