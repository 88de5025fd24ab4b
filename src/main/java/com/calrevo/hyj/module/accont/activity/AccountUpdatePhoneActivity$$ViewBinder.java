/*
 * Connects AccountUpdatePhoneActivity to its layout. bind looks up four views by id, stores them
 * in the activity's fields, and sends clicks on phone_sms, submit_phone and rv_back to the
 * activity's single click(View) method. unbind clears the four fields but leaves the listeners on
 * their views.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountUpdatePhoneActivity$$ViewBinder<T extends AccountUpdatePhoneActivity>
implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that includes the given description when the id is
        // missing, so a layout without et_phone stops the binding at this point. castView then
        // checks that the view is an EditText.
        target.mEtPhone = (EditText) finder.castView(finder.findRequiredView(source,
                R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        target.mEtSms = (EditText)finder.castView(finder.findRequiredView(source,
                R.id.et_sms, "field 'mEtSms'"), R.id.et_sms, "field 'mEtSms'");
        // This one lookup serves both the field and the click listener, so its description names
        // both.
        View view = finder.findRequiredView(source,
                R.id.phone_sms, "field 'mPhoneSms' and method 'click'");
        target.mPhoneSms = (TextView) finder.castView(view, R.id.phone_sms, "field 'mPhoneSms'");
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick, so a
        // double tap does not send two SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        View view2 = finder.findRequiredView(source, R.id.submit_phone,
                "field 'mSubmitPhone' and method 'click'");
        target.mSubmitPhone = (Button) finder.castView(view2, R.id.submit_phone, "field 'mSubmitPhone'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rv_back, "method 'click'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
    }
    @Override
    public void unbind(T target){
        // Only the fields are cleared. The listeners created in bind still hold the target until
        // their views are released.
        target.mEtPhone = null;
        target.mEtSms = null;
        target.mPhoneSms = null;
        target.mSubmitPhone = null;
    }
}
