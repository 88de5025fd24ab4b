/*
 * Connects AccountSafeguardAct's view fields to the views in its layout. bind looks up each id in
 * source, casts the view to the field's type and assigns it. unbind sets the same seven fields
 * back to null so the activity stops holding them. The fields must stay non-private and in this
 * package for these direct assignments to compile.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AccountSafeguardAct$$ViewBinder<T extends AccountSafeguardAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, and castView fails the same way when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.tv_iphone, "field 'mTvIphone'");
        target.mTvIphone = finder.castView(view, R.id.tv_iphone, "field 'mTvIphone'");
        view = finder.findRequiredView(source, R.id.s_v, "field 'mSwitch'");
        target.mSwitch = finder.castView(view, R.id.s_v, "field 'mSwitch'");
        view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'");
        target.mRvBack = finder.castView(view, R.id.rv_back, "field 'mRvBack'");
        view = finder.findRequiredView(source, R.id.rl_update_phone, "field 'rl_update_phone'");
        target.rl_update_phone = finder.castView(view, R.id.rl_update_phone, "field 'rl_update_phone'");
        view = finder.findRequiredView(source, R.id.tv_wx_name, "field 'mTvWXName'");
        target.mTvWXName = finder.castView(view, R.id.tv_wx_name, "field 'mTvWXName'");
        view = finder.findRequiredView(source, R.id.rl_update_pwd, "field 'rl_update_pwd'");
        target.rl_update_pwd = finder.castView(view, R.id.rl_update_pwd, "field 'rl_update_pwd'");
        view = finder.findRequiredView(source, R.id.rl_clear_account, "field 'rl_clear_account'");
        target.rl_clear_account = finder.castView(view, R.id.rl_clear_account, "field 'rl_clear_account'");
    }

    @Override
    public void unbind(T target) {
        target.mTvIphone = null;
        target.mSwitch = null;
        target.mRvBack = null;
        target.rl_update_phone = null;
        target.mTvWXName = null;
        target.rl_update_pwd = null;
        target.rl_clear_account = null;
    }
}
