/*
 * Connects AccountInfoAct's view fields and its click(View) handler to the views of its layout,
 * and clears those fields again. bind looks up each id through the Finder, whose findRequiredView
 * throws with the given description when a view is absent; it casts the view into the matching
 * field of the target and, for clickable rows, installs a listener that forwards to target.click.
 * unbind nulls the fields that bind set. Every listener calls the same method, so click tells the
 * rows apart by view id.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountInfoAct$$ViewBinder<T extends AccountInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and target receives the fields. The fields in
   * AccountInfoAct have package access, so this binder has to stay in the same package to assign
   * them.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'click'");
    target.rv_back = finder.castView(view, R.id.rv_back, "field 'rv_back'");
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a double
    // tap on a row runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'rl_my_info' and method 'click'");
    target.rl_my_info = finder.castView(view, R.id.rl_my_info, "field 'rl_my_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_icon, "field 'rl_my_icon' and method 'click'");
    target.rl_my_icon = finder.castView(view, R.id.rl_my_icon, "field 'rl_my_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name' and method 'click'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_phone, "field 'rl_update_phone' and method 'click'");
    target.rl_update_phone = finder.castView(view, R.id.rl_update_phone, "field 'rl_update_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd' and method 'click'");
    target.rl_update_pwd = finder.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'click'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here the views are bound as fields only and get no listener, because none of their ids
    // is handled in click.
    view = finder.findRequiredView(source, R.id.avatarIV, "field 'avatarIV'");
    target.avatarIV = finder.castView(view, R.id.avatarIV, "field 'avatarIV'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_iphone, "field 'tv_iphone'");
    target.tv_iphone = finder.castView(view, R.id.tv_iphone, "field 'tv_iphone'");
    // The description names the field tvPerson while the id is tv_person. The text only appears in
    // the error thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.ib_fdd, "field 'mFDD'");
    target.mFDD = finder.castView(view, R.id.ib_fdd, "field 'mFDD'");
    // rl_fdd_verify and rl_fdd_verify_info are wired to click without being stored in a field, so
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_fdd_verify, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_fdd_verify_info, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind assigns, so the activity keeps no view references
   * after unbinding. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rv_back = null;
    target.rl_my_info = null;
    target.rl_my_icon = null;
    target.rl_name = null;
    target.rl_update_phone = null;
    target.rl_update_pwd = null;
    target.btn_save = null;
    target.avatarIV = null;
    target.tv_user_name = null;
    target.tv_iphone = null;
    target.tvPerson = null;
    target.tvCompany = null;
    target.mFDD = null;
  }
}
