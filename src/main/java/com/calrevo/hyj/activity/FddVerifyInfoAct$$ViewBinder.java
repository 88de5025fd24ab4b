/*
 * Butter Knife binder for FddVerifyInfoAct. bind assigns eight required views, each cast to its
 * field's type, and unbind nulls the same eight fields. A missing id or a wrong view class fails
 * binding with an error naming the quoted field.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class FddVerifyInfoAct$$ViewBinder<T extends FddVerifyInfoAct>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.rv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.tv_number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.iv_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.iv_background, "field 'mBackground'");
    // The avatarIV view must be a CircleImageView, the type of mAvatar.
    view = finder.findRequiredView(source, R.id.avatarIV, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatarIV, "field 'mAvatar'");
  }
  
  /**
   * Mirrors bind, so no view reference outlives the unbind call.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mName = null;
    target.mType = null;
    target.mNumber = null;
    target.mTime = null;
    target.mHead = null;
    target.mBackground = null;
    target.mAvatar = null;
  }
}
