/*
 * Binds the three views of the message fragment on bind and clears them on unbind. These are the
 * web view, the no-login panel (id noLoginLL, held in mFrameLayout) and the login button (id
 * toLoginBtn, held in mtoLoginBtn).
 */
package com.calrevo.hyj.project;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.<CustomWebView>castView(view, R.id.webView, "field 'webView'");
    // findRequiredView throws when an id is absent, so every one of these views must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.noLoginLL, "field 'mFrameLayout'");
    target.mFrameLayout = finder.<RelativeLayout>castView(view, R.id.noLoginLL, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.toLoginBtn, "field 'mtoLoginBtn'");
    target.mtoLoginBtn = finder.<LinearLayout>castView(view, R.id.toLoginBtn, "field 'mtoLoginBtn'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.mFrameLayout = null;
    target.mtoLoginBtn = null;
  }
}
