/*
 * Binds the login button and the user name and password fields of LocalLoginActivity by id,
 * casting each to its widget type, and nulls all three on unbind.
 */
package com.calrevo.hyj.module.local.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class LocalLoginActivity$$ViewBinder<T extends LocalLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so each of these ids must exist.
        target.mLocalLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_local_login, "field 'mLocalLogin'"), R.id.tv_local_login, "field 'mLocalLogin'");
        target.mUserName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'"), R.id.tv_user_name, "field 'mUserName'");
        target.mUserPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pwd, "field 'mUserPwd'"), R.id.tv_user_pwd, "field 'mUserPwd'");
    }

    @Override
    public void unbind(T target) {
        target.mLocalLogin = null;
        target.mUserName = null;
        target.mUserPwd = null;
    }
}
