/*
 * Wires the finance screen's views into a FinanceActivity. bind looks up each required view by id
 * in the source and casts it into the matching activity field. It then attaches debounced click
 * listeners, and every one forwards to the single onViewClicked(View) handler, which branches on
 * the clicked id. unbind nulls the four fields afterwards so the activity keeps no view
 * references, but the three button listeners stay on their views.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class FinanceActivity$$ViewBinder<T extends FinanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remainingSumTV, "field 'remainingSumTV'");
    target.remainingSumTV = finder.castView(view, R.id.remainingSumTV, "field 'remainingSumTV'");
    view = finder.findRequiredView(source, R.id.moneyTV, "field 'moneyTV'");
    target.moneyTV = finder.castView(view, R.id.moneyTV, "field 'moneyTV'");
    view = finder.findRequiredView(source, R.id.bonusMoneyTV, "field 'bonusMoneyTV'");
    target.bonusMoneyTV = finder.castView(view, R.id.bonusMoneyTV, "field 'bonusMoneyTV'");
    // The back row is both stored in mRlBack and given a click listener, so one lookup serves both
    // uses. The description string names both uses for the error that findRequiredView raises when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rechargeBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.remainingSumTV = null;
    target.moneyTV = null;
    target.bonusMoneyTV = null;
    target.mRlBack = null;
  }
}
