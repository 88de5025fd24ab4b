/*
 * Binds the next button, title text and back area of LocalNetWorkActivity by id, casting each to
 * its widget type, and nulls the three fields on unbind so the activity drops the views.
 */
package com.calrevo.hyj.module.local.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class LocalNetWorkActivity$$ViewBinder<T extends LocalNetWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'mNext'"), R.id.tv_next, "field 'mNext'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        // Every lookup is required, so the layout must contain tv_next, tv_title and rl_back.
        target.rl_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'"), R.id.rl_back, "field 'rl_back'");
    }

    @Override
    public void unbind(T target) {
        target.mNext = null;
        target.mTitle = null;
        target.rl_back = null;
    }
}
