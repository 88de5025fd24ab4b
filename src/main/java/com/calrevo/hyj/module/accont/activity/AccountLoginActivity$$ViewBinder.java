/*
 * Wires AccountLoginActivity's annotated fields and click handlers to its inflated layout. bind
 * looks up each view by id through the ButterKnife Finder, casts it into the matching field, and
 * attaches click listeners that forward to the activity's handler methods. unbind later clears the
 * field references.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * T is bounded by AccountLoginActivity, so the same binder works for the activity or any subclass
 * of it.
 */
public class AccountLoginActivity$$ViewBinder<T extends com.calrevo.hyj.module.accont.activity.AccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every id bound here must exist in activity_account_login.
    view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
    target.accountEt = (EditText) finder.castView(view, R.id.account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = (EditText) finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.thirdLL, "field 'thirdLL'");
    target.thirdLL = (LinearLayout) finder.castView(view, R.id.thirdLL, "field 'thirdLL'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = (Button) finder.castView(view, R.id.login_btn, "field 'login_btn'");
    // The view already found for the login_btn field also gets the listener.
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // regist_tv and forget_tv get no field, only a listener. Both forward to the same onClick as
    // login_btn, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.regist_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The third-party icons call no-argument handlers, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.login_qq_iv, "method 'onLoginQqIvClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLoginQqIvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_wx_iv, "method 'onLoginWxIvClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLoginWxIvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.login_sina_iv, "method 'onLoginSinaIvClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onLoginSinaIvClicked();
      }
    });
  }

  /**
   * Only the five fields are nulled. The click listeners stay attached to views that belong to the
   * discarded layout.
   */
  @Override
  public void unbind(T target) {
    target.accountEt = null;
    target.passwordEt = null;
    target.thirdLL = null;
    target.scrollView = null;
    target.login_btn = null;
  }
}
