/*
 * Butter Knife binder for FddVerifyCompanyInfoAct. bind looks up each view by id in the source and
 * assigns it to the matching field, cast to that field's type, and unbind clears the same eleven
 * fields. The quoted field descriptions only appear in the error raised when a required view is
 * missing or of the wrong type.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class FddVerifyCompanyInfoAct$$ViewBinder<T extends FddVerifyCompanyInfoAct>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails binding instead of
   * leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.rv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.tv_companyName, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'mOrganization'");
    target.mOrganization = finder.castView(view, R.id.tv_organization, "field 'mOrganization'");
    view = finder.findRequiredView(source, R.id.tv_legal_name, "field 'mLegalName'");
    target.mLegalName = finder.castView(view, R.id.tv_legal_name, "field 'mLegalName'");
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
    view = finder.findRequiredView(source, R.id.iv_regFormPath, "field 'mRegFormPath'");
    target.mRegFormPath = finder.castView(view, R.id.iv_regFormPath, "field 'mRegFormPath'");
    // avatarIV is cast to the field's CircleImageView type, so the layout must declare that view
    // class.
    view = finder.findRequiredView(source, R.id.avatarIV, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatarIV, "field 'mAvatar'");
  }
  
  /**
   * Nulls every field set by bind, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mCompanyName = null;
    target.mOrganization = null;
    target.mLegalName = null;
    target.mType = null;
    target.mNumber = null;
    target.mTime = null;
    target.mHead = null;
    target.mBackground = null;
    target.mRegFormPath = null;
    target.mAvatar = null;
  }
}
