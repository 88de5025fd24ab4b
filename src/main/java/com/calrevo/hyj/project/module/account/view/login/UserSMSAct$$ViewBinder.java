/*
 * Binds UserSMSAct to its views with ButterKnife. bind looks up each view by id and casts it into
 * the activity's package-visible fields. Clicks on the next button, the send-SMS text and the back
 * row all go to the activity's single click method through debouncing listeners. unbind clears the
 * five fields; the back row gets a listener but no field.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class UserSMSAct$$ViewBinder<T extends UserSMSAct> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, quoting the description string, if the id is absent, so each of
		// these ids must be in the bound layout.
		view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'click'");
		target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.click(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'click'");
		target.tvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'tvSendSms'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.click(v);
			}
		});
		target.etSms = finder.castView(finder.findRequiredView(source, R.id.et_sms, "field 'etSms'"), R.id.et_sms, "field 'etSms'");
		target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		((View) finder.findRequiredView(source, R.id.rv_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.click(v);
			}
		});
	}

	/**
	 * Only the field references are cleared; the click listeners stay attached to the views.
	 */
	@Override public void unbind(T target) {
		target.btnNext = null;
		target.tvSendSms = null;
		target.etSms = null;
		target.etPhone = null;
		target.tvTitle = null;
	}
}
