/*
 * Wires the fragment's layout views into its fields and click handlers, and clears those fields
 * again. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and assigns it. Two of the views also get a debounced click listener that forwards
 * to onRefershlistener. unbind nulls the same twelve fields, so bind must run before any field is
 * read, and unbind drops the view references once the view is gone.
 */
package com.calrevo.hyj.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hichip.control.HiGLMonitor;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;

public class ApplicationPlatFormFragment$$ViewBinder<T extends ApplicationPlatFormFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error when the id is absent from the inflated layout, and the
   * quoted description names the field, and the method where there is one, so that error says
   * which binding failed; castView then checks the type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cw_app_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.cw_app_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.cw_app_ztc_webView, "field 'ztcWebView'");
    target.ztcWebView = finder.castView(view, R.id.cw_app_ztc_webView, "field 'ztcWebView'");
    view = finder.findRequiredView(source, R.id.noLoginLL, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.noLoginLL, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.toLoginBtn, "field 'mtoLoginBtn'");
    target.mtoLoginBtn = finder.castView(view, R.id.toLoginBtn, "field 'mtoLoginBtn'");
    view = finder.findRequiredView(source, R.id.refersh, "field 'refersh'");
    target.refersh = finder.castView(view, R.id.refersh, "field 'refersh'");
    view = finder.findRequiredView(source, R.id.close, "field 'mclose'");
    target.mclose = finder.castView(view, R.id.close, "field 'mclose'");
    view = finder.findRequiredView(source, R.id.Rl_hint_error, "field 'mRlHintError'");
    target.mRlHintError = finder.castView(view, R.id.Rl_hint_error, "field 'mRlHintError'");
    view = finder.findRequiredView(source, R.id.ll_refersh, "field 'mLLRefersh' and method 'onRefershlistener'");
    target.mLLRefersh = finder.castView(view, R.id.ll_refersh, "field 'mLLRefersh'");
    // Both ll_refersh and ll_offline_scan_fragment call the same handler, which tells them apart
    // by view id, and DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefershlistener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_offline_scan_fragment, "field 'mllOfflineScan' and method 'onRefershlistener'");
    target.mllOfflineScan = finder.castView(view, R.id.ll_offline_scan_fragment, "field 'mllOfflineScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRefershlistener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_progressBar, "field 'mLLprogressBar'");
    target.mLLprogressBar = finder.castView(view, R.id.ll_progressBar, "field 'mLLprogressBar'");
    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.hgm_test, "field 'hiGLMonitor'");
    target.hiGLMonitor = finder.castView(view, R.id.hgm_test, "field 'hiGLMonitor'");
  }

  /**
   * Nulls exactly the fields bind assigned; a field added to bind must be cleared here too, or the
   * fragment keeps its reference to that view.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.ztcWebView = null;
    target.mFrameLayout = null;
    target.mtoLoginBtn = null;
    target.refersh = null;
    target.mclose = null;
    target.mRlHintError = null;
    target.mLLRefersh = null;
    target.mllOfflineScan = null;
    target.mLLprogressBar = null;
    target.ivShow = null;
    target.hiGLMonitor = null;
  }
}
