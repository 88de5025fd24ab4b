/*
 * Binds the registration screen's views to AccountRegistActivity by view ID. Clicks on the code
 * button, the protocol text and the submit button all go to the activity's single onClick, which
 * tells them apart by view ID. unbind clears the nine field references.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountRegistActivity$$ViewBinder<T extends AccountRegistActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_et, "field 'accountEt'");
        target.accountEt = finder.castView(view, R.id.account_et, "field 'accountEt'");
        view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
        target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
        // This view is both a field and a click source, so one lookup feeds both the cast and the
        // listener, and the description names both.
        view = finder.findRequiredView(source, R.id.code_get_tv, "field 'codeGetTv' and method 'onClick'");
        target.codeGetTv = finder.castView(view, R.id.code_get_tv, "field 'codeGetTv'");
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after one it
        // has just handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
        target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
        view = finder.findRequiredView(source, R.id.password_re_et, "field 'passwordREEt'");
        target.passwordREEt = finder.castView(view, R.id.password_re_et, "field 'passwordREEt'");
        view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
        target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.agreement_ck, "field 'agreementCK'");
        target.agreementCK = finder.castView(view, R.id.agreement_ck, "field 'agreementCK'");
        view = finder.findRequiredView(source, R.id.tv_errmsg, "field 'mTvErrMsg'");
        target.mTvErrMsg = finder.castView(view, R.id.tv_errmsg, "field 'mTvErrMsg'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onClick'");
        target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // submit_btn has no field in the activity, so the view found here is used only to attach
        // the listener.
        view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the order they were bound; submit_btn has no field to clear.
        target.accountEt = null;
        target.codeEt = null;
        target.codeGetTv = null;
        target.passwordEt = null;
        target.passwordREEt = null;
        target.nameEt = null;
        target.agreementCK = null;
        target.mTvErrMsg = null;
        target.mTvProtocol = null;
    }
}
