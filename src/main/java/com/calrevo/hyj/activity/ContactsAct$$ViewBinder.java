/*
 * Wires ContactsAct to its layout. The Rl_right_achieve view is stored in mRlRightAchieve. That
 * view, rl_all, iv_back and btn_add_mobile each get a debounced click listener that passes the
 * clicked view to checkedView, which tells them apart by id. unbind clears only the field and
 * leaves the listeners on the views.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class ContactsAct$$ViewBinder<T extends com.calrevo.hyj.activity.ContactsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Rl_right_achieve, "field 'mRlRightAchieve' and method 'checkedView'");
    target.mRlRightAchieve = finder.castView(view, R.id.Rl_right_achieve, "field 'mRlRightAchieve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedView(p0);
      }
    });
    // These three views must exist in the layout but are not kept in fields; they only get
    // listeners.
    view = finder.findRequiredView(source, R.id.rl_all, "method 'checkedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'checkedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_mobile, "method 'checkedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkedView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlRightAchieve = null;
  }
}
