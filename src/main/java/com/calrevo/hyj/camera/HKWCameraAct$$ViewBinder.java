/*
 * Binds three views from HKWCameraAct's layout to its package-visible fields through ButterKnife's
 * Finder. bind looks each one up by id as a required view and casts it to the field's type, and
 * unbind clears the same fields.
 */
package com.calrevo.hyj.camera;

import android.view.View;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class HKWCameraAct$$ViewBinder<T extends HKWCameraAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Surface_Preview_Play, "field 'm_osurfaceView'");
    target.m_osurfaceView = finder.castView(view, R.id.Surface_Preview_Play, "field 'm_osurfaceView'");
    view = finder.findRequiredView(source, R.id.iv_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.iv_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rvBack'");
    target.rvBack = finder.castView(view, R.id.rv_back, "field 'rvBack'");
  }

  /**
   * Every field set in bind is nulled here, so any new binding needs a matching line.
   */
  @Override public void unbind(T target) {
    target.m_osurfaceView = null;
    target.btnOk = null;
    target.rvBack = null;
  }
}
