/*
 * Connects MessageHomeFragment to its layout. bind stores three views in the fragment's fields and
 * attaches click listeners to four more views that call the fragment's handler methods. unbind
 * nulls only those fields, leaving the listeners on the views.
 */
package com.calrevo.hyj.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class MessageHomeFragment$$ViewBinder<T extends MessageHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field or method from its last
    // argument in the message.
    view = finder.findRequiredView(source, R.id.imContentFL, "field 'imContentFL'");
    target.imContentFL = finder.castView(view, R.id.imContentFL, "field 'imContentFL'");
    view = finder.findRequiredView(source, R.id.noLoginLL, "field 'noLoginLL'");
    // noLoginLL is declared as a plain View, so it is stored without a cast.
    target.noLoginLL = view;
    view = finder.findRequiredView(source, R.id.btn_inits, "field 'mBtnInits'");
    target.mBtnInits = finder.castView(view, R.id.btn_inits, "field 'mBtnInits'");
    view = finder.findRequiredView(source, R.id.noticeMessageTV, "method 'onNoticeMessageTVClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeMessageTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.projectMessageTV, "method 'onProjectMessageTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectMessageTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.privateMessageTV, "method 'onPrivateMessageTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivateMessageTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toLoginBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imContentFL = null;
    target.noLoginLL = null;
    target.mBtnInits = null;
  }
}
