/*
 * Binds an address-search screen's views and click handlers to its activity fields, and clears
 * those fields again. bind looks up each view by id under source through the finder, casts it to
 * the field's type and stores it. Four of the views also get click listeners that call methods on
 * the activity. unbind is meant to follow bind and only nulls the stored references.
 */
package com.calrevo.hyj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calrevo.hyj.R;

public class AddressSearchActivity$$ViewBinder<T extends AddressSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error naming its description string when the id is
     * absent from source, so every one of these views must exist in the inflated layout. Where a
     * listener is attached, the description also names the handler method.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.keyET = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.keyET, "field 'keyET'"), R.id.keyET, "field 'keyET'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        // The view is kept in a local so that the same instance can be stored in the field and
        // also given a listener.
        View view = (View) finder.findRequiredView(source, R.id.locationCityNameTV, "field 'locationCityNameTV' and method 'onViewClicked'");
        target.locationCityNameTV = (TextView) finder.castView(view, R.id.locationCityNameTV, "field 'locationCityNameTV'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps open the city picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLLSearchPoi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search_poi, "field 'mLLSearchPoi'"), R.id.ll_search_poi, "field 'mLLSearchPoi'");
        target.amapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.amapView, "field 'amapView'"), R.id.amapView, "field 'amapView'");
        target.mRlTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'"), R.id.rl_title, "field 'mRlTitle'");
        View view2 = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'checkedView'");
        target.mIvBack = (RelativeLayout) finder.castView(view2, R.id.iv_back, "field 'mIvBack'");
        // The back button and both save controls share checkedView, which branches on the clicked
        // view's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.checkedView(v);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.Rl_right_achieve, "field 'mRlRightAchieve' and method 'checkedView'");
        target.mRlRightAchieve = (RelativeLayout) finder.castView(view3, R.id.Rl_right_achieve, "field 'mRlRightAchieve'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.checkedView(v);
            }
        });
        target.mRlMap = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_map, "field 'mRlMap'"), R.id.rl_map, "field 'mRlMap'");
        View view4 = (View) finder.findRequiredView(source, R.id.btn_save_address, "field 'mSaveAddress' and method 'checkedView'");
        target.mSaveAddress = (Button) finder.castView(view4, R.id.btn_save_address, "field 'mSaveAddress'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.checkedView(v);
            }
        });
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    }

    /**
     * Only the eleven field references are cleared; the click listeners stay on the views.
     */
    public void unbind(T target) {
        target.keyET = null;
        target.listView = null;
        target.locationCityNameTV = null;
        target.mLLSearchPoi = null;
        target.amapView = null;
        target.mRlTitle = null;
        target.mIvBack = null;
        target.mRlRightAchieve = null;
        target.mRlMap = null;
        target.mSaveAddress = null;
        target.mTitle = null;
    }
}
