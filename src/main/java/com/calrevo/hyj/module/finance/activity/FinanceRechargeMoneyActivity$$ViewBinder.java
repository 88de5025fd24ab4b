/*
 * Connects a FinanceRechargeMoneyActivity to its inflated layout. bind looks up each required view
 * by resource id in the source, casts it into the matching field of the activity, and wires click
 * listeners to the activity's handler methods. unbind clears those fields again. The activity
 * reads these fields directly, so bind has to run before any of them is used, and after unbind
 * they are null.
 */
package com.calrevo.hyj.module.finance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class FinanceRechargeMoneyActivity$$ViewBinder<T extends com.calrevo.hyj.module.finance.activity.FinanceRechargeMoneyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an exception naming the description string when the id
     * is absent from source, so a layout missing any of these ids stops binding at that point.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.priceET = finder.castView(finder.findRequiredView(source, R.id.priceET, "field 'priceET'"), R.id.priceET, "field 'priceET'");
        target.mRlItem = finder.castView(finder.findRequiredView(source, R.id.rl_item, "field 'mRlItem'"), R.id.rl_item, "field 'mRlItem'");
        target.ylRB = finder.castView(finder.findRequiredView(source, R.id.ylRB, "field 'ylRB'"), R.id.ylRB, "field 'ylRB'");
        target.zfbRB = finder.castView(finder.findRequiredView(source, R.id.zfbRB, "field 'zfbRB'"), R.id.zfbRB, "field 'zfbRB'");
        // One lookup serves both the sureBtn field and its click handler, so the listener sits on
        // the same view instance the activity holds.
        view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = finder.castView(view, R.id.sureBtn, "field 'sureBtn'");
        // The debouncing listener swallows rapid repeat taps, which keeps a double tap on the
        // confirm button from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.exRB = finder.castView(finder.findRequiredView(source, R.id.exRB, "field 'exRB'"), R.id.exRB, "field 'exRB'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'mBack' and method 'backOnclick'");
        target.mBack = finder.castView(view, R.id.rl_back, "field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.backOnclick();
            }
        });
        target.mLLEventSelect = finder.castView(finder.findRequiredView(source, R.id.ll_event_select, "field 'mLLEventSelect'"), R.id.ll_event_select, "field 'mLLEventSelect'");
        // The three payment rows only get click listeners and no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.wxLL, "method 'onWxLLClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWxLLClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ylLL, "method 'onYlLLClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onYlLLClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.zfbLL, "method 'onZfbLLClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onZfbLLClicked();
            }
        });
    }

    /**
     * Only the stored fields are reset; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.priceET = null;
        target.mRlItem = null;
        target.ylRB = null;
        target.zfbRB = null;
        target.sureBtn = null;
        target.exRB = null;
        target.mTitle = null;
        target.mBack = null;
        target.mLLEventSelect = null;
    }
}
