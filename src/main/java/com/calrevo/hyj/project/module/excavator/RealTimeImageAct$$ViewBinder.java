/*
 * Binds RealTimeImageAct's four view fields to their layout ids using ButterKnife.
 * findRequiredView fails when an id is missing from the layout, and the description string names
 * the field in that failure.
 */
package com.calrevo.hyj.project.module.excavator;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class RealTimeImageAct$$ViewBinder<T extends RealTimeImageAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        t.vlc = finder.castView(finder.findRequiredView(source, R.id.vlc_camera, "field 'vlc'"), R.id.vlc_camera, "field 'vlc'");
        t.plateName = finder.castView(finder.findRequiredView(source, R.id.tv_plate_name, "field 'plateName'"), R.id.tv_plate_name, "field 'plateName'");
        t.btnOk = finder.castView(finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
        t.rvBack = finder.castView(finder.findRequiredView(source, R.id.rv_back, "field 'rvBack'"), R.id.rv_back, "field 'rvBack'");
    }

    @Override
    public void unbind(T t) {
        t.vlc = null;
        t.plateName = null;
        t.btnOk = null;
        t.rvBack = null;
    }
}
