/*
 * Connects a MineFragment's fields to views found in its layout, and routes clicks on ten rows to
 * the fragment's single onViewClicked handler. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on the target. unbind sets all sixteen of those
 * fields back to null. bind must run before the fragment touches these fields, and after unbind
 * they are null, which is why MineFragment's refreshView and bindUserView check for null before
 * using them.
 */
package com.calrevo.hyj.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

import per.sue.gear2.widget.CircleImageView;

/**
 * T is bounded by MineFragment so bind can write the fragment's package-private view fields
 * directly, which requires this binder to sit in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that lookup is done.
   * The local view is reused at each step so a found view can be stored and, for clickable rows,
   * also given a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the layout has no
    // view with this id. Renaming an id in the layout without updating it here breaks binding at
    // runtime.
    view = finder.findRequiredView(source, R.id.versionTV, "field 'versionTV'");
    // castView casts to the field's declared type, here TextView, so a layout element of another
    // type makes binding fail rather than leaving a wrongly typed field.
    target.versionTV = finder.castView(view, R.id.versionTV, "field 'versionTV'");
    view = finder.findRequiredView(source, R.id.avatarIV, "field 'avatarIV'");
    target.avatarIV = finder.castView(view, R.id.avatarIV, "field 'avatarIV'");
    view = finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.nameTV, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.mobileTV, "field 'mobileTV'");
    target.mobileTV = finder.castView(view, R.id.mobileTV, "field 'mobileTV'");
    view = finder.findRequiredView(source, R.id.infoLL, "field 'infoLL'");
    // infoLL and noLoginLL are declared as plain View, so the found view is stored without a cast.
    target.infoLL = view;
    view = finder.findRequiredView(source, R.id.noLoginLL, "field 'noLoginLL'");
    target.noLoginLL = view;
    view = finder.findRequiredView(source, R.id.toUserInfoLL, "field 'toUserInfoLL' and method 'onViewClicked'");
    target.toUserInfoLL = finder.castView(view, R.id.toUserInfoLL, "field 'toUserInfoLL'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap does not open two screens. Every clickable row forwards
    // to the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toMineInformationLL, "field 'toMineInformationLL' and method 'onViewClicked'");
    target.toMineInformationLL = finder.castView(view, R.id.toMineInformationLL, "field 'toMineInformationLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toFinanceLL, "field 'toFinanceLL' and method 'onViewClicked'");
    target.toFinanceLL = finder.castView(view, R.id.toFinanceLL, "field 'toFinanceLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toCertifiedLL, "field 'toCertifiedLL' and method 'onViewClicked'");
    target.toCertifiedLL = finder.castView(view, R.id.toCertifiedLL, "field 'toCertifiedLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toFeedbackLL, "field 'toFeedbackLL' and method 'onViewClicked'");
    target.toFeedbackLL = finder.castView(view, R.id.toFeedbackLL, "field 'toFeedbackLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toHelpLL, "field 'toHelpLL' and method 'onViewClicked'");
    target.toHelpLL = finder.castView(view, R.id.toHelpLL, "field 'toHelpLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toTestH5LL, "field 'toTestH5LL' and method 'onViewClicked'");
    target.toTestH5LL = finder.castView(view, R.id.toTestH5LL, "field 'toTestH5LL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toVersionLL, "field 'toVersionLL' and method 'onViewClicked'");
    target.toVersionLL = finder.castView(view, R.id.toVersionLL, "field 'toVersionLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toSettingLL, "field 'toSettingLL' and method 'onViewClicked'");
    target.toSettingLL = finder.castView(view, R.id.toSettingLL, "field 'toSettingLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field is mToInvite while the id is toInvite; the description strings use the field name,
    // so an error message points at the Java field.
    view = finder.findRequiredView(source, R.id.toInvite, "field 'mToInvite' and method 'onViewClicked'");
    target.mToInvite = finder.castView(view, R.id.toInvite, "field 'mToInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the references lets the fragment's old views be collected once its view hierarchy is
   * gone. The click listeners set in bind stay on those views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.versionTV = null;
    target.avatarIV = null;
    target.nameTV = null;
    target.mobileTV = null;
    target.infoLL = null;
    target.noLoginLL = null;
    target.toUserInfoLL = null;
    target.toMineInformationLL = null;
    target.toFinanceLL = null;
    target.toCertifiedLL = null;
    target.toFeedbackLL = null;
    target.toHelpLL = null;
    target.toTestH5LL = null;
    target.toVersionLL = null;
    target.toSettingLL = null;
    target.mToInvite = null;
  }
}
