/*
 * Wires InformationH5Fragment's three view fields from the inflated layout. bind looks up each
 * required id through the ButterKnife Finder and casts it to the field's type. unbind nulls the
 * same fields, so the fragment drops its view references.
 */
package com.calrevo.hyj.project;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;

public class InformationH5Fragment$$ViewBinder<T extends InformationH5Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the quoted field in its message;
    // castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (CustomWebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.btn_test, "field 'mBtnTest'");
    target.mBtnTest = (Button) finder.castView(view, R.id.btn_test, "field 'mBtnTest'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mIvBack = null;
    target.mBtnTest = null;
  }
}
