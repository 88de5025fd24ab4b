/*
 * Connects SettingAct to its layout through ButterKnife. bind looks up each view by resource id in
 * the source and stores four of them in the activity's fields. It puts a debouncing click listener
 * on eleven views, and every listener forwards to target.click, which tells the views apart by id.
 * unbind runs after bind and clears only those four fields, so SettingAct code that runs late has
 * to expect them to be null.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * T is bounded by SettingAct so bind can write its package-visible fields and call click directly.
 */
public class SettingAct$$ViewBinder<T extends SettingAct>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. The quoted description names the field or method that needed the
     * id and goes into the error ButterKnife raises when the view is absent, so a layout missing
     * any of these ids fails here rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for views that are both stored and clicked, so the field and its listener come
        // from one lookup.
        View view;
        view = finder.findRequiredView(source, R.id.btn_out, "field 'mBtLogout' and method 'click'");
        target.mBtLogout = finder.castView(view, R.id.btn_out, "field 'mBtLogout'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These two views get fields but no listener; SettingAct reveals and fills them when the
        // version check reports a result.
        target.mLLUpdate = finder.castView(finder.findRequiredView(source, R.id.ll_update, "field 'mLLUpdate'"), R.id.ll_update, "field 'mLLUpdate'");
        target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
        view = finder.findRequiredView(source, R.id.rl_account_device, "field 'mAccountDevice' and method 'click'");
        target.mAccountDevice = finder.castView(view, R.id.rl_account_device, "field 'mAccountDevice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here on the views have no field; they exist only to route taps to click.
        view = finder.findRequiredView(source, R.id.rv_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_clear, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_net_inspect, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_update, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_feedback, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_about, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_devices_setting, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_account_safeguard, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shareTV, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls only the four fields and leaves the listeners attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mBtLogout = null;
        target.mLLUpdate = null;
        target.mTvVersion = null;
        target.mAccountDevice = null;
    }
}
