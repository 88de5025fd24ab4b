/*
 * Wires AddressAccessAct to its layout. The four URL EditText fields are looked up and assigned.
 * The back, reset and save views each get a listener that forwards to the single
 * target.click(View), which tells them apart by id.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AddressAccessAct$$ViewBinder<T extends AddressAccessAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_hyj_apply, "field 'mEtHyjApply'");
        target.mEtHyjApply = finder.castView(view, R.id.et_hyj_apply, "field 'mEtHyjApply'");
        view = finder.findRequiredView(source, R.id.et_hyj_info, "field 'mEtHyjInfo'");
        target.mEtHyjInfo = finder.castView(view, R.id.et_hyj_info, "field 'mEtHyjInfo'");
        view = finder.findRequiredView(source, R.id.et_hyj_msg, "field 'mEtHyjMsg'");
        target.mEtHyjMsg = finder.castView(view, R.id.et_hyj_msg, "field 'mEtHyjMsg'");
        view = finder.findRequiredView(source, R.id.et_hyj_mine, "field 'mEtHyjMine'");
        target.mEtHyjMine = finder.castView(view, R.id.et_hyj_mine, "field 'mEtHyjMine'");
        view = finder.findRequiredView(source, R.id.rv_back, "method 'click'");
        // DebouncingOnClickListener drops further clicks on any of these views until its re-enable
        // callback, posted to the main thread, has run, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reset, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Only the four fields are cleared; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mEtHyjApply = null;
        target.mEtHyjInfo = null;
        target.mEtHyjMsg = null;
        target.mEtHyjMine = null;
    }
}
