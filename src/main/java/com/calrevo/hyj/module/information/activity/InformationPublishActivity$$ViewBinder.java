/*
 * Connects the publish screen's two RecyclerView fields to its layout: bind looks up each view by
 * id through the finder as a required view and casts it into the target field, and unbind sets
 * both fields back to null so the activity keeps no view references.
 */
package com.calrevo.hyj.module.information.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class InformationPublishActivity$$ViewBinder<T extends InformationPublishActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_type, "field 'mIdType'");
    target.mIdType = finder.castView(view, R.id.id_type, "field 'mIdType'");
    view = finder.findRequiredView(source, R.id.id_details, "field 'mIdDetails'");
    target.mIdDetails = finder.castView(view, R.id.id_details, "field 'mIdDetails'");
  }

  @Override public void unbind(T target) {
    target.mIdType = null;
    target.mIdDetails = null;
  }
}
