/*
 * Binds AccountMsgAct's back area, description box and save button to its fields, and unbind
 * clears them again. The fields must be bound before onInitialize reads them.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AccountMsgAct$$ViewBinder<T extends com.calrevo.hyj.project.module.account.view.AccountMsgAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so after bind each of the
    // three fields holds a view.
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rv_back, "field 'mRlBack'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'myInfo'");
    target.myInfo = finder.castView(view, R.id.et_msg, "field 'myInfo'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  /**
   * Nulling the references lets the views be freed once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.mRlBack = null;
    target.myInfo = null;
    target.btnSave = null;
  }
}
