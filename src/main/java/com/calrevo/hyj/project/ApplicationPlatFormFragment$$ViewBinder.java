/*
 * Binds the fragment's web view, login panel, login button and test button from the inflated
 * layout, and unbinds them by clearing the same fields. ButterKnife's findRequiredView fails when
 * an id is absent from the layout, and the quoted field name is put into that error message.
 */
package com.calrevo.hyj.project;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class ApplicationPlatFormFragment$$ViewBinder<T extends ApplicationPlatFormFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cw_app_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.cw_app_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.noLoginLL, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.noLoginLL, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.toLoginBtn, "field 'mtoLoginBtn'");
    target.mtoLoginBtn = finder.castView(view, R.id.toLoginBtn, "field 'mtoLoginBtn'");
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the fragment's view hierarchy goes away.
    target.webView = null;
    target.mFrameLayout = null;
    target.mtoLoginBtn = null;
    target.btnTest = null;
  }
}
