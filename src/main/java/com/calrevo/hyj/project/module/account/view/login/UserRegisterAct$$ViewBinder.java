/*
 * Connects UserRegisterAct to its layout with ButterKnife. bind fills seven view fields: three
 * text inputs, two toggle rows and two toggle icons. It puts a debouncing listener on four views,
 * the two toggle rows plus back and register, and all of them forward to onClick. unbind nulls the
 * seven fields and leaves the listeners in place.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * T is bounded by UserRegisterAct so its package-visible fields and onClick can be reached
 * directly.
 */
public class UserRegisterAct$$ViewBinder<T extends UserRegisterAct>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a layout lacking any of these ids makes bind fail with the
     * quoted description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mEtAccountName = finder.castView(finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'"), R.id.et_account_name, "field 'mEtAccountName'");
        target.mEtAccountPwd = finder.castView(finder.findRequiredView(source, R.id.et_account_pwd, "field 'mEtAccountPwd'"), R.id.et_account_pwd, "field 'mEtAccountPwd'");
        target.mEtPwdRt = finder.castView(finder.findRequiredView(source, R.id.et_pwd_rt, "field 'mEtPwdRt'"), R.id.et_pwd_rt, "field 'mEtPwdRt'");
        // The toggle row is both stored and clicked, so one lookup feeds the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.rl_isShowHide, "field 'rl_isShowHide' and method 'onClick'");
        target.rl_isShowHide = finder.castView(view, R.id.rl_isShowHide, "field 'rl_isShowHide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1' and method 'onClick'");
        target.rl_isShowHide_1 = finder.castView(view, R.id.rl_isShowHide_1, "field 'rl_isShowHide_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The icons carry no listener; their image is changed through showOrHide when the matching
        // row is tapped.
        target.iv_isShowHide = finder.castView(finder.findRequiredView(source, R.id.iv_isShowHide, "field 'iv_isShowHide'"), R.id.iv_isShowHide, "field 'iv_isShowHide'");
        target.iv_isShowHide_1 = finder.castView(finder.findRequiredView(source, R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'"), R.id.iv_isShowHide_1, "field 'iv_isShowHide_1'");
        // Back and register have no field; they only route taps to onClick.
        view = finder.findRequiredView(source, R.id.rv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtAccountName = null;
        target.mEtAccountPwd = null;
        target.mEtPwdRt = null;
        target.rl_isShowHide = null;
        target.rl_isShowHide_1 = null;
        target.iv_isShowHide = null;
        target.iv_isShowHide_1 = null;
    }
}
