/*
 * Binds the views and click handlers of DevicesSettingAct from a layout source. Each required view
 * is looked up by resource id, cast to its field type and stored on the target. Six views send
 * taps through a debouncing listener into the target's single click(View) method, which then
 * switches on the view id. bind must run before the activity reads its fields. unbind clears only
 * the four view fields and leaves the listeners attached to the views themselves.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class DevicesSettingAct$$ViewBinder<T extends com.calrevo.hyj.project.module.setting.view.DevicesSettingAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain every id listed in this method.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.s_v, "field 'sv'");
        target.sv = (Switch) finder.castView(view, R.id.s_v, "field 'sv'");
        // This view is both stored as a field and wired for clicks, so one lookup serves both
        // uses, and its description names both.
        view = finder.findRequiredView(source, R.id.ll_switching_environment, "field 'switchingEnvironment' and method 'click'");
        target.switchingEnvironment = (LinearLayout) finder.castView(view, R.id.ll_switching_environment, "field 'switchingEnvironment'");
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_env, "field 'mEnv'");
        target.mEnv = (TextView) finder.castView(view, R.id.tv_env, "field 'mEnv'");
        // The remaining views are not stored, only given listeners; click tells them apart by
        // v.getId().
        view = finder.findRequiredView(source, R.id.rl_booth, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wagon, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_camera_connect, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_voice_setting, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields once the views are gone stops the target from holding references to
        // the destroyed views.
        target.rl_title = null;
        target.sv = null;
        target.switchingEnvironment = null;
        target.mEnv = null;
    }
}
