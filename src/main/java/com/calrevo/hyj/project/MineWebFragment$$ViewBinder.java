/*
 * On bind, looks up the view with id webView in the given source and assigns it to the fragment's
 * webView field. On unbind, it sets that field back to null.
 */
package com.calrevo.hyj.project;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;

public class MineWebFragment$$ViewBinder<T extends MineWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout without this view fails at bind
    // time instead of later.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
