/*
 * Implements ButterKnife's ViewBinder contract for CameraRealAct. bind looks up each view by its
 * layout id and stores it, cast to the field's type, in the activity's package-visible fields;
 * unbind clears the same nine fields.
 */
package com.calrevo.hyj.project.module.excavator;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class CameraRealAct$$ViewBinder<T extends CameraRealAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView gets a field description to report if the id is absent from the source.
   * castView converts the found View to the field's declared type, so the layout must hold each id
   * with a compatible widget or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Surface_Preview_Play, "field 'm_osurfaceView'");
    target.m_osurfaceView = finder.castView(view, R.id.Surface_Preview_Play, "field 'm_osurfaceView'");
    view = finder.findRequiredView(source, R.id.tv_plate_name, "field 'plateName'");
    target.plateName = finder.castView(view, R.id.tv_plate_name, "field 'plateName'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rvBack'");
    target.rvBack = finder.castView(view, R.id.rv_back, "field 'rvBack'");
    view = finder.findRequiredView(source, R.id.rl_is_camera, "field 'isCamera'");
    target.isCamera = finder.castView(view, R.id.rl_is_camera, "field 'isCamera'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_phone_camera, "field 'phoneCamera'");
    target.phoneCamera = finder.castView(view, R.id.iv_phone_camera, "field 'phoneCamera'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.iv_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.rl_type_phone, "field 'typePhone'");
    target.typePhone = finder.castView(view, R.id.rl_type_phone, "field 'typePhone'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding. This list must stay in step with bind whenever a field is added.
   */
  @Override public void unbind(T target) {
    target.m_osurfaceView = null;
    target.plateName = null;
    target.btnOk = null;
    target.rvBack = null;
    target.isCamera = null;
    target.name = null;
    target.phoneCamera = null;
    target.photo = null;
    target.typePhone = null;
  }
}
