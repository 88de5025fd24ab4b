/*
 * Binds the activity's back layout, title text and order list by resource id into its fields, and
 * sends clicks on the back layout to carInfoClick through a debouncing listener. unbind clears the
 * same three fields.
 */
package com.calrevo.hyj.module.apply.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class CarCountInfoActivity$$ViewBinder<T extends CarCountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the layout lacks
    // this id, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'carInfoClick'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_car_info, "field 'mRvCar'");
    target.mRvCar = finder.castView(view, R.id.rv_car_info, "field 'mRvCar'");
  }

  @Override public void unbind(T target) {
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mRvCar = null;
  }
}
