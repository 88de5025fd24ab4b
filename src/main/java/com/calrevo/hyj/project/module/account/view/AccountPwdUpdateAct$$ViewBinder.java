/*
 * Connects AccountPwdUpdateAct's fields to the views in its layout: three password boxes, the
 * commit and back controls, and three toggle areas with their icons. Each toggle area also gets a
 * click listener that forwards to target.click, which tells the areas apart by view id. unbind
 * nulls all eleven fields.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountPwdUpdateAct$$ViewBinder<T extends com.calrevo.hyj.project.module.account.view.AccountPwdUpdateAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwordOldET, "field 'passwordOldET'");
    target.passwordOldET = finder.castView(view, R.id.passwordOldET, "field 'passwordOldET'");
    view = finder.findRequiredView(source, R.id.passwordNewET, "field 'passwordNewET'");
    target.passwordNewET = finder.castView(view, R.id.passwordNewET, "field 'passwordNewET'");
    view = finder.findRequiredView(source, R.id.passwordNewREET, "field 'passwordNewREET'");
    target.passwordNewREET = finder.castView(view, R.id.passwordNewREET, "field 'passwordNewREET'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'");
    target.mRvBack = finder.castView(view, R.id.rv_back, "field 'mRvBack'");
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses of it.
    view = finder.findRequiredView(source, R.id.rl_isShowHide, "field 'rl_isShowHide' and method 'click'");
    target.rl_isShowHide = finder.castView(view, R.id.rl_isShowHide, "field 'rl_isShowHide'");
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a double tap
    // toggles the password visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
    // Same wiring as the first toggle area; click receives this view, whose id selects the
    // new-password box.
    view = finder.findRequiredView(source, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1' and method 'click'");
    target.rl_isShowHide_1 = finder.castView(view, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
    // Same wiring again; this id makes click act on the confirmation box.
    view = finder.findRequiredView(source, R.id.rl_isShowHide_2, "field 'rl_isShowHide_2' and method 'click'");
    target.rl_isShowHide_2 = finder.castView(view, R.id.rl_isShowHide_2, "field 'rl_isShowHide_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
    // The icons get no listeners; showOrHide swaps their image whenever a toggle area is tapped.
    view = finder.findRequiredView(source, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    target.iv_isShowHide = finder.castView(view, R.id.iv_isShowHide, "field 'iv_isShowHide'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    target.iv_isShowHide_1 = finder.castView(view, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
    view = finder.findRequiredView(source, R.id.iv_isShowHide_2, "field 'iv_isShowHide_2'");
    target.iv_isShowHide_2 = finder.castView(view, R.id.iv_isShowHide_2, "field 'iv_isShowHide_2'");
  }

  /**
   * The listeners set in bind stay attached to the views; only the activity's references are
   * dropped here.
   */
  @Override public void unbind(T target) {
    target.passwordOldET = null;
    target.passwordNewET = null;
    target.passwordNewREET = null;
    target.btnCommit = null;
    target.mRvBack = null;
    target.rl_isShowHide = null;
    target.rl_isShowHide_1 = null;
    target.rl_isShowHide_2 = null;
    target.iv_isShowHide = null;
    target.iv_isShowHide_1 = null;
    target.iv_isShowHide_2 = null;
  }
}
