/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. It also wires the city row, the publish button and the search field to onClickMenu
 * through debounced listeners. unbind clears the same eight fields, so the fragment keeps no view
 * references after its views are gone; the listeners it set are left in place.
 */
package com.calrevo.hyj.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mobileqq.webviewplugin.CustomWebView;
import com.calrevo.hyj.R;

public class NewNativeInformationFragment$$ViewBinder<T extends NewNativeInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id looked
    // up here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'mRvMain'");
    target.mRvMain = finder.castView(view, R.id.rv_main, "field 'mRvMain'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // rv_city serves as both a stored field and a click target, so one lookup feeds both, and the
    // description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.rv_city, "field 'mRvCity' and method 'onClickMenu'");
    target.mRvCity = finder.castView(view, R.id.rv_city, "field 'mRvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.rl_native, "field 'mRlNative'");
    target.mRlNative = finder.castView(view, R.id.rl_native, "field 'mRlNative'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLLTitle'");
    target.mLLTitle = finder.castView(view, R.id.ll_title, "field 'mLLTitle'");
    view = finder.findRequiredView(source, R.id.rv_pop_bg, "field 'mRvPopBg'");
    target.mRvPopBg = finder.castView(view, R.id.rv_pop_bg, "field 'mRvPopBg'");
    // rv_publish and keyET are only click targets and are never stored, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.rv_publish, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyET, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMenu(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRvMain = null;
    target.mRefreshLayout = null;
    target.mRvCity = null;
    target.mTvCity = null;
    target.mRlNative = null;
    target.webView = null;
    target.mLLTitle = null;
    target.mRvPopBg = null;
  }
}
