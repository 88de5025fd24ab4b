/*
 * Wires a ShowCameraActivity's views to its fields for ButterKnife. bind looks up each required
 * view by id in the source and casts it to the field's type. unbind clears the same five fields so
 * the activity no longer holds the views. bind must run before the activity uses any of these
 * fields.
 */
package com.calrevo.hyj.bleconnet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hichip.control.HiGLMonitor;
import com.calrevo.hyj.R;

public class ShowCameraActivity$$ViewBinder<T extends ShowCameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so every id listed here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.monitor, "field 'mHiGLMonitor'");
        target.mHiGLMonitor = (HiGLMonitor) finder.castView(view, R.id.monitor, "field 'mHiGLMonitor'");
        view = finder.findRequiredView(source, R.id.iv_view, "field 'mIvView'");
        target.mIvView = (ImageView) finder.castView(view, R.id.iv_view, "field 'mIvView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
        target.mRlBg = (RelativeLayout) finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
        // The id rv_title fills the field mRlTitle, and the quoted description names the field.
        view = finder.findRequiredView(source, R.id.rv_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rv_title, "field 'mRlTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mHiGLMonitor = null;
        target.mIvView = null;
        target.ivBack = null;
        target.mRlBg = null;
        target.mRlTitle = null;
    }
}
