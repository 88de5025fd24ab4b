/*
 * Binds the web_fl container of LocalApplyWebActivity into its webFl field, and clears that field
 * on unbind so the activity no longer holds the view.
 */
package com.calrevo.hyj.module.local.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class LocalApplyWebActivity$$ViewBinder<T extends LocalApplyWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.webFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.web_fl, "field 'webFl'"), R.id.web_fl, "field 'webFl'");
    }

    @Override
    public void unbind(T target) {
        target.webFl = null;
    }
}
