/*
 * Binds LogoutAct's account label, close button and back button by resource id onto the target's
 * fields, failing with the quoted description if any id is missing from the layout. Unlike the
 * device settings binder, it attaches no listeners, because LogoutAct sets its own in initView.
 * unbind nulls all three fields.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class LogoutAct$$ViewBinder<T extends com.calrevo.hyj.project.module.setting.view.LogoutAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = (TextView) finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
        target.mBtnClose = (Button) finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
        view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'");
        target.mRvBack = (RelativeLayout) finder.castView(view, R.id.rv_back, "field 'mRvBack'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAccount = null;
        target.mBtnClose = null;
        target.mRvBack = null;
    }
}
