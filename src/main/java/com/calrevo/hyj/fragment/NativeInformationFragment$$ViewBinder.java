/*
 * Binds the views of a NativeInformationFragment layout to the fragment's fields and attaches its
 * click handlers, then clears those fields again on unbind. bind finds each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. For each clickable
 * id it also attaches a debounced listener that forwards the click to target.onClickMenu, which
 * then branches on the view id. unbind nulls each field that bind assigned, so bind must run
 * before any fragment code reads these fields.
 */
package com.calrevo.hyj.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * Generic over the fragment type, so a subclass of NativeInformationFragment can be bound by the
 * same class. Because this class writes the fields directly, those fields cannot be private.
 */
public class NativeInformationFragment$$ViewBinder<T extends NativeInformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that findRequiredView searches, alongside the target. Each lookup is
   * required, so a missing id throws with a message naming the field, and every field after it
   * stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view for the ids that get a click listener as well as a field, between the
    // cast and setOnClickListener.
    View view;
    // The quoted description only feeds the error message. castView casts to the field's declared
    // type, so a layout view of the wrong class fails here rather than at first use.
    target.mBanner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'"), R.id.banner, "field 'mBanner'");
    target.vPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'vPager'"), R.id.view_pager, "field 'vPager'");
    target.cIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'cIndicator'"), R.id.indicator, "field 'cIndicator'");
    target.mDataList = finder.castView((View) finder.findRequiredView(source, R.id.rv_data_list, "field 'mDataList'"), R.id.rv_data_list, "field 'mDataList'");
    target.mSelectItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_select_item, "field 'mSelectItem'"), R.id.ll_select_item, "field 'mSelectItem'");
    target.mCcScroll = finder.castView((View) finder.findRequiredView(source, R.id.cc_scroll, "field 'mCcScroll'"), R.id.cc_scroll, "field 'mCcScroll'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    // For an id that has both a field and a handler, the view is looked up once with a combined
    // description, cast into the field, and then given the listener.
    view = (View) finder.findRequiredView(source, R.id.ll_menu, "field 'mLLMenu' and method 'onClickMenu'");
    target.mLLMenu = finder.castView(view, R.id.ll_menu, "field 'mLLMenu'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a quick double tap calls onClickMenu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler bound here routes to the same method, and onClickMenu tells the sources
        // apart by v.getId(). A new clickable id therefore needs both a listener here and a case
        // in that switch.
        target.onClickMenu(v);
      }
    });
    // mLLHight has no handler; the fragment only reads its height as part of the scroll threshold
    // in onScroll.
    target.mLLHight = finder.castView((View) finder.findRequiredView(source, R.id.ll_hight, "field 'mLLHight'"), R.id.ll_hight, "field 'mLLHight'");
    target.mRvMenuDetails = finder.castView((View) finder.findRequiredView(source, R.id.rv_menmu_details, "field 'mRvMenuDetails'"), R.id.rv_menmu_details, "field 'mRvMenuDetails'");
    view = (View) finder.findRequiredView(source, R.id.LL_type, "field 'mLLType' and method 'onClickMenu'");
    target.mLLType = finder.castView(view, R.id.LL_type, "field 'mLLType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    target.mRvMenmu = finder.castView((View) finder.findRequiredView(source, R.id.rv_menmu, "field 'mRvMenmu'"), R.id.rv_menmu, "field 'mRvMenmu'");
    view = (View) finder.findRequiredView(source, R.id.ll_title, "field 'mLLTitle' and method 'onClickMenu'");
    target.mLLTitle = finder.castView(view, R.id.ll_title, "field 'mLLTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_pop_bg, "field 'mRvPopBg' and method 'onClickMenu'");
    target.mRvPopBg = finder.castView(view, R.id.rv_pop_bg, "field 'mRvPopBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'mLLArea' and method 'onClickMenu'");
    target.mLLArea = finder.castView(view, R.id.ll_area, "field 'mLLArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    target.mAddress = finder.castView((View) finder.findRequiredView(source, R.id.ll_area_address, "field 'mAddress'"), R.id.ll_area_address, "field 'mAddress'");
    target.mViewProvince = finder.castView((View) finder.findRequiredView(source, R.id.id_province, "field 'mViewProvince'"), R.id.id_province, "field 'mViewProvince'");
    target.mViewCity = finder.castView((View) finder.findRequiredView(source, R.id.id_city, "field 'mViewCity'"), R.id.id_city, "field 'mViewCity'");
    target.mViewDistrict = finder.castView((View) finder.findRequiredView(source, R.id.id_district, "field 'mViewDistrict'"), R.id.id_district, "field 'mViewDistrict'");
    target.rv_time = finder.castView((View) finder.findRequiredView(source, R.id.rv_time, "field 'rv_time'"), R.id.rv_time, "field 'rv_time'");
    target.mRvTime = finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'mRvTime'"), R.id.rl_time, "field 'mRvTime'");
    target.mTypeMenu = finder.castView((View) finder.findRequiredView(source, R.id.ll_type_munu, "field 'mTypeMenu'"), R.id.ll_type_munu, "field 'mTypeMenu'");
    target.mIdType = finder.castView((View) finder.findRequiredView(source, R.id.id_type, "field 'mIdType'"), R.id.id_type, "field 'mIdType'");
    target.mIdDetails = finder.castView((View) finder.findRequiredView(source, R.id.id_details, "field 'mIdDetails'"), R.id.id_details, "field 'mIdDetails'");
    view = (View) finder.findRequiredView(source, R.id.rv_city, "field 'mRvCity' and method 'onClickMenu'");
    target.mRvCity = finder.castView(view, R.id.rv_city, "field 'mRvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onClickMenu'");
    target.mBtnType = finder.castView(view, R.id.btn_type, "field 'mBtnType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_publish, "field 'mRvPublish' and method 'onClickMenu'");
    target.mRvPublish = finder.castView(view, R.id.rv_publish, "field 'mRvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    target.mTvCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'"), R.id.tv_city, "field 'mTvCity'");
    // keyET is an ImageView yet takes clicks like the layout containers; castView only checks it
    // against the field's ImageView type.
    view = (View) finder.findRequiredView(source, R.id.keyET, "field 'mKeyET' and method 'onClickMenu'");
    target.mKeyET = finder.castView(view, R.id.keyET, "field 'mKeyET'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    target.mTvTypeDetails = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_details, "field 'mTvTypeDetails'"), R.id.tv_type_details, "field 'mTvTypeDetails'");
    target.mIvIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    target.mTvSelectArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_area, "field 'mTvSelectArea'"), R.id.tv_select_area, "field 'mTvSelectArea'");
    target.mTvSelectDemandType = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_demand_type, "field 'mTvSelectDemandType'"), R.id.tv_select_demand_type, "field 'mTvSelectDemandType'");
    target.mTvSelectPushTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_push_time, "field 'mTvSelectPushTime'"), R.id.tv_select_push_time, "field 'mTvSelectPushTime'");
    target.mTvArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'"), R.id.tv_area, "field 'mTvArea'");
    target.mTvDemandType = finder.castView((View) finder.findRequiredView(source, R.id.tv_demand_type, "field 'mTvDemandType'"), R.id.tv_demand_type, "field 'mTvDemandType'");
    target.mTvPushTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_push_time, "field 'mTvPushTime'"), R.id.tv_push_time, "field 'mTvPushTime'");
    target.mRlNative = finder.castView((View) finder.findRequiredView(source, R.id.rl_native, "field 'mRlNative'"), R.id.rl_native, "field 'mRlNative'");
    // webView is bound like any other view. The fragment wraps it in its web helper inside initUI,
    // which therefore depends on this line having run.
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    // These ids have a handler but no field, so each view is looked up (still required) and given
    // a listener without being stored.
    view = (View) finder.findRequiredView(source, R.id.rl_push_time, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_demand_type, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_select_area, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_select_demand_type, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_select_push_time, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    // btn_succeed commits the area popup in onClickMenu. It has no field, which is why nothing for
    // it appears in unbind.
    view = (View) finder.findRequiredView(source, R.id.btn_succeed, "method 'onClickMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
  }

  /**
   * Only the target's fields are reset here; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.vPager = null;
    target.cIndicator = null;
    target.mDataList = null;
    target.mSelectItem = null;
    target.mCcScroll = null;
    target.mRefreshLayout = null;
    target.mLLMenu = null;
    target.mLLHight = null;
    target.mRvMenuDetails = null;
    target.mLLType = null;
    target.mRvMenmu = null;
    target.mLLTitle = null;
    target.mRvPopBg = null;
    target.mLLArea = null;
    target.mAddress = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
    target.rv_time = null;
    target.mRvTime = null;
    target.mTypeMenu = null;
    target.mIdType = null;
    target.mIdDetails = null;
    target.mRvCity = null;
    target.mBtnType = null;
    target.mRvPublish = null;
    target.mTvCity = null;
    target.mKeyET = null;
    target.mTvTypeDetails = null;
    target.mIvIcon = null;
    target.mTvSelectArea = null;
    target.mTvSelectDemandType = null;
    target.mTvSelectPushTime = null;
    target.mTvArea = null;
    target.mTvDemandType = null;
    target.mTvPushTime = null;
    target.mRlNative = null;
    target.webView = null;
  }
}
