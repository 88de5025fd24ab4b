/*
 * Connects AboutAcivity to its layout. bind puts the version text view into appVersionNameTV and
 * gives each of eight other views a click listener that calls the matching no-argument handler on
 * the target. Every lookup is required, so any missing id makes the bind fail. unbind clears only
 * the text view field.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AboutAcivity$$ViewBinder<T extends com.calrevo.hyj.activity.AboutAcivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appVersionNameTV, "field 'appVersionNameTV'");
    target.appVersionNameTV = finder.castView(view, R.id.appVersionNameTV, "field 'appVersionNameTV'");
    view = finder.findRequiredView(source, R.id.lawTV, "method 'onLawTVClicked'");
    // DebouncingOnClickListener ignores a click that comes right after another debounced click, so
    // a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onLawTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.agreementTV, "method 'onAgreementTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onAgreementTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.serviceTellTV, "method 'onServiceTellTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onServiceTellTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.emailTV, "method 'onEmailTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onEmailTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rateTV, "method 'onRateTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onRateTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.shareTV, "method 'onShareTVClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onShareTVClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.webHomeLL, "method 'onWebHomeLLClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onWebHomeLLClicked();
      }
    });
    // The network entry calls onSelectNetWork, which opens the backend address chooser.
    view = finder.findRequiredView(source, R.id.tv_network, "method 'onSelectNetWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSelectNetWork();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views and still hold the target.
    target.appVersionNameTV = null;
  }
}
