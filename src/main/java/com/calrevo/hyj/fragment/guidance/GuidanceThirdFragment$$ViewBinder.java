/*
 * Wires a GuidanceThirdFragment's views into its fields. bind finds the enter button and the
 * loading container in the given source, stores them on the target and routes enter-button clicks
 * to the fragment's onClick. unbind clears both fields so the fragment keeps no views after
 * teardown.
 */
package com.calrevo.hyj.fragment.guidance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class GuidanceThirdFragment$$ViewBinder<T extends GuidanceThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.enter_btn, "field 'enterBtn' and method 'onClick'");
    target.enterBtn = finder.castView(view, R.id.enter_btn, "field 'enterBtn'");
    // The debouncing listener ignores rapid repeat taps, so onClick is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.configLoadVG, "field 'configLoadVG'");
    target.configLoadVG = finder.castView(view, R.id.configLoadVG, "field 'configLoadVG'");
  }

  @Override public void unbind(T target) {
    target.enterBtn = null;
    target.configLoadVG = null;
  }
}
