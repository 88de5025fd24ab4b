/*
 * Connects the activity to its views: bind finds the frame layout and the back row in the source,
 * stores them in the target's fields and sends clicks on the back row to onViewClicked, while
 * unbind sets both fields to null so the target stops holding the views.
 */
package com.calrevo.hyj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class NativeMineInformationActivity$$ViewBinder<T extends NativeMineInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_fl, "field 'webFl'");
    target.webFl = finder.<FrameLayout>castView(view, R.id.web_fl, "field 'webFl'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLLBack' and method 'onViewClicked'");
    target.mLLBack = finder.<LinearLayout>castView(view, R.id.ll_back, "field 'mLLBack'");
    // The debouncing listener ignores clicks that follow too quickly after the first one, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webFl = null;
    target.mLLBack = null;
  }
}
