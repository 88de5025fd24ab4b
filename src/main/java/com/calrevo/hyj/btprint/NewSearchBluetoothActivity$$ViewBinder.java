/*
 * Binds five views of NewSearchBluetoothActivity by resource id and later releases them. bind
 * looks up each required view in source and casts it to the matching target field. unbind nulls
 * the same five fields so the activity no longer holds those views.
 */
package com.calrevo.hyj.btprint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrevo.hyj.R;

public class NewSearchBluetoothActivity$$ViewBinder<T extends com.calrevo.hyj.btprint.NewSearchBluetoothActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source. So
   * each of these ids must exist in whatever view tree is passed in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack'");
    target.mRvBack = finder.castView(view, R.id.rv_back, "field 'mRvBack'");
    view = finder.findRequiredView(source, R.id.tv_is_connect, "field 'isConnect'");
    target.isConnect = finder.castView(view, R.id.tv_is_connect, "field 'isConnect'");
    view = finder.findRequiredView(source, R.id.tv_booth_name, "field 'boothName'");
    target.boothName = finder.castView(view, R.id.tv_booth_name, "field 'boothName'");
    view = finder.findRequiredView(source, R.id.txt_booth_address, "field 'boothAddress'");
    target.boothAddress = finder.castView(view, R.id.txt_booth_address, "field 'boothAddress'");
    view = finder.findRequiredView(source, R.id.ll_show_connect, "field 'll_show_connect'");
    target.ll_show_connect = finder.castView(view, R.id.ll_show_connect, "field 'll_show_connect'");
  }

  /**
   * Must clear exactly the fields that bind assigns, in any order, so that no bound view outlives
   * the binding.
   */
  @Override public void unbind(T target) {
    target.mRvBack = null;
    target.isConnect = null;
    target.boothName = null;
    target.boothAddress = null;
    target.ll_show_connect = null;
  }
}
