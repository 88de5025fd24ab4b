/*
 * Binds CarInfoActivity's views for ButterKnife: bind finds each required view by id in the
 * source, casts it and stores it in the target's field, and sends back-button clicks to
 * carInfoClick through a debouncing listener; unbind sets those same four fields back to null.
 */
package com.calrevo.hyj.module.apply.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in the layout, so
        // the layout must contain all four views before bind can finish.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'carInfoClick'");
        target.mRlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'mRlBack'");
        // The debouncing listener drops a second tap that comes right after the first, so a quick
        // double tap on back calls carInfoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.carInfoClick(clicked);
            }
        });
        target.mTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mRvCar = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_car_info, "field 'mRvCar'"), R.id.rv_car_info, "field 'mRvCar'");
        target.mIvShowIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_show_icon, "field 'mIvShowIcon'"), R.id.iv_show_icon, "field 'mIvShowIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mRvCar = null;
        target.mIvShowIcon = null;
    }
}
