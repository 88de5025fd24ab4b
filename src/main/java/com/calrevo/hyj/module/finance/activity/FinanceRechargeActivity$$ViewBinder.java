/*
 * Binds the recharge screen's views to its activity: bind looks up each view by id, casts it into
 * the matching field and attaches click listeners that forward to the activity's handlers, and
 * unbind clears the stored fields again.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;
import com.calrevo.hyj.widget.PriceEditText;

public class FinanceRechargeActivity$$ViewBinder<T extends FinanceRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every view named here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.priceET, "field 'priceET'");
    target.priceET = (PriceEditText) finder.castView(view, R.id.priceET, "field 'priceET'");
    view = (View) finder.findRequiredView(source, R.id.ylRB, "field 'ylRB'");
    target.ylRB = (RadioButton) finder.castView(view, R.id.ylRB, "field 'ylRB'");
    view = (View) finder.findRequiredView(source, R.id.zfbRB, "field 'zfbRB'");
    target.zfbRB = (RadioButton) finder.castView(view, R.id.zfbRB, "field 'zfbRB'");
    // One lookup serves both the sureBtn field and its click listener, which is why the
    // description names both.
    view = (View) finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = (Button) finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
    // The debouncing listener ignores further clicks until a reset posted after the first click
    // has run, so a quick double tap does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.exRB, "field 'exRB'");
    target.exRB = (RadioButton) finder.castView(view, R.id.exRB, "field 'exRB'");
    // The three row containers are bound only for clicks and never stored in fields, so unbind has
    // nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.wxLL, "method 'onWxLLClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWxLLClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ylLL, "method 'onYlLLClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYlLLClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zfbLL, "method 'onZfbLLClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZfbLLClicked();
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.priceET = null;
    target.ylRB = null;
    target.zfbRB = null;
    target.sureBtn = null;
    target.exRB = null;
  }
}
