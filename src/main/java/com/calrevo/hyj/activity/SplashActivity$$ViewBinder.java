/*
 * Binds the splash screen's ad image, countdown text, loading message and config loading group
 * into the SplashActivity fields of the same names. Each view is looked up by id in the source and
 * cast, with no click handlers. unbind clears the same four fields to null.
 */
package com.calrevo.hyj.activity;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.bgAdView = finder.castView(finder.findRequiredView(source, R.id.bg_ad_view, "field 'bgAdView'"), R.id.bg_ad_view, "field 'bgAdView'");
    target.countDownTV = finder.castView(finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTV'"), R.id.count_down_tv, "field 'countDownTV'");
    target.loadMessageTV = finder.castView(finder.findRequiredView(source, R.id.loadMessageTV, "field 'loadMessageTV'"), R.id.loadMessageTV, "field 'loadMessageTV'");
    target.configLoadVG = finder.castView(finder.findRequiredView(source, R.id.configLoadVG, "field 'configLoadVG'"), R.id.configLoadVG, "field 'configLoadVG'");
  }

  @Override public void unbind(T target) {
    target.bgAdView = null;
    target.countDownTV = null;
    target.loadMessageTV = null;
    target.configLoadVG = null;
  }
}
