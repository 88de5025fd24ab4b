/*
 * Binds the three password EditText fields of AccountPasswordUpdateActivity by view ID and nulls
 * them again on unbind, so bind must run before the activity reads them.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class AccountPasswordUpdateActivity$$ViewBinder<T extends AccountPasswordUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the failure ButterKnife reports when the ID is
        // absent from the layout, and castView turns the found View into the field's EditText
        // type.
        view = finder.findRequiredView(source, R.id.passwordOldET, "field 'passwordOldET'");
        target.passwordOldET = finder.castView(view, R.id.passwordOldET, "field 'passwordOldET'");
        view = finder.findRequiredView(source, R.id.passwordNewET, "field 'passwordNewET'");
        target.passwordNewET = finder.castView(view, R.id.passwordNewET, "field 'passwordNewET'");
        view = finder.findRequiredView(source, R.id.passwordNewREET, "field 'passwordNewREET'");
        target.passwordNewREET = finder.castView(view, R.id.passwordNewREET, "field 'passwordNewREET'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.passwordOldET = null;
        target.passwordNewET = null;
        target.passwordNewREET = null;
    }
}
