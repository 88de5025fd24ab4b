/*
 * Binds the views of the personal-center layout into the fields of a NewMineFragment and routes
 * their clicks back to it. bind looks up each view by resource id in source, casts it to the
 * field's type, stores it on the target and, for clickable ids, attaches a debouncing listener
 * that passes the clicked view to target.onViewClicked. All of those listeners share that one
 * handler, so the fragment tells the views apart by id. bind must run on the inflated layout
 * before the fragment reads any of these fields; unbind clears them again.
 */
package com.calrevo.hyj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;
import com.calrevo.hyj.view.popup.CircleImageview;

public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView name the field or method that needs the id,
   * so a layout that lacks one of these ids makes binding fail with a message pointing at that
   * member rather than leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each block repeats one pattern: look the view up, cast it into the target field, then attach
    // a listener. The cast uses the same id so a type mismatch is reported against this view.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = finder.<CircleImageview>castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'");
    // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled itself,
    // so a quick double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_offline_scan, "field 'mOfflineScan' and method 'onViewClicked'");
    target.mOfflineScan = finder.<LinearLayout>castView(view, R.id.ll_offline_scan, "field 'mOfflineScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLLPay' and method 'onViewClicked'");
    target.mLLPay = finder.<LinearLayout>castView(view, R.id.ll_pay, "field 'mLLPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_soil_shopping, "field 'mLLSoilShopping' and method 'onViewClicked'");
    target.mLLSoilShopping = finder.<LinearLayout>castView(view, R.id.ll_soil_shopping, "field 'mLLSoilShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pubish, "field 'mRlPubish' and method 'onViewClicked'");
    target.mRlPubish = finder.<RelativeLayout>castView(view, R.id.rl_pubish, "field 'mRlPubish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_publish, "field 'mRlMyPublish' and method 'onViewClicked'");
    target.mRlMyPublish = finder.<RelativeLayout>castView(view, R.id.rl_my_publish, "field 'mRlMyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_reply, "field 'mRlMyReply' and method 'onViewClicked'");
    target.mRlMyReply = finder.<RelativeLayout>castView(view, R.id.rl_my_reply, "field 'mRlMyReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mapping, "field 'mRlMapping' and method 'onViewClicked'");
    target.mRlMapping = finder.<RelativeLayout>castView(view, R.id.rl_mapping, "field 'mRlMapping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'mRlMyCollect' and method 'onViewClicked'");
    target.mRlMyCollect = finder.<RelativeLayout>castView(view, R.id.rl_my_collect, "field 'mRlMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_attention, "field 'mRlMyAttention' and method 'onViewClicked'");
    target.mRlMyAttention = finder.<RelativeLayout>castView(view, R.id.rl_my_attention, "field 'mRlMyAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "field 'mRlSettings' and method 'onViewClicked'");
    target.mRlSettings = finder.<RelativeLayout>castView(view, R.id.rl_settings, "field 'mRlSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_red_packet, "field 'mRlRedPacket' and method 'onViewClicked'");
    target.mRlRedPacket = finder.<RelativeLayout>castView(view, R.id.rl_my_red_packet, "field 'mRlRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views in this run that get no setOnClickListener are display-only: the fragment writes text,
    // visibility or images into them but never receives their clicks.
    view = finder.findRequiredView(source, R.id.ll_my_center, "field 'mLLMyCenter'");
    target.mLLMyCenter = finder.<LinearLayout>castView(view, R.id.ll_my_center, "field 'mLLMyCenter'");
    view = finder.findRequiredView(source, R.id.tv_notlogin, "field 'mTvNotLogin' and method 'onViewClicked'");
    target.mTvNotLogin = finder.<TextView>castView(view, R.id.tv_notlogin, "field 'mTvNotLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvMyName'");
    target.mTvMyName = finder.<TextView>castView(view, R.id.tv_my_name, "field 'mTvMyName'");
    view = finder.findRequiredView(source, R.id.iv_my_authentication, "field 'mIvMyAuthentication'");
    target.mIvMyAuthentication = finder.<ImageView>castView(view, R.id.iv_my_authentication, "field 'mIvMyAuthentication'");
    view = finder.findRequiredView(source, R.id.tv_my_price, "field 'mTvMyPrice'");
    target.mTvMyPrice = finder.<TextView>castView(view, R.id.tv_my_price, "field 'mTvMyPrice'");
    view = finder.findRequiredView(source, R.id.iv_my_setting, "field 'mIvMySetting' and method 'onViewClicked'");
    target.mIvMySetting = finder.<ImageView>castView(view, R.id.iv_my_setting, "field 'mIvMySetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give_pick, "field 'mTvGivePick'");
    target.mTvGivePick = finder.<TextView>castView(view, R.id.tv_give_pick, "field 'mTvGivePick'");
    view = finder.findRequiredView(source, R.id.tv_to_up_pick, "field 'mTvToUpPick'");
    target.mTvToUpPick = finder.<TextView>castView(view, R.id.tv_to_up_pick, "field 'mTvToUpPick'");
    // This id and the two after it take a listener but no field, so the fragment cannot reach
    // these views except through the view passed to onViewClicked. onViewClicked has no case for
    // rl_resume, so a click on it ends without action.
    view = finder.findRequiredView(source, R.id.rl_resume, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_local_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the fragment holds no references to a destroyed view
   * hierarchy. The listeners set in bind stay on the views; only the field references are cleared,
   * and they must not be read again until the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvHeadPortrait = null;
    target.mOfflineScan = null;
    target.mLLPay = null;
    target.mLLSoilShopping = null;
    target.mRlPubish = null;
    target.mRlMyPublish = null;
    target.mRlMyReply = null;
    target.mRlMapping = null;
    target.mRlMyCollect = null;
    target.mRlMyAttention = null;
    target.mRlSettings = null;
    target.mRlRedPacket = null;
    target.mLLMyCenter = null;
    target.mTvNotLogin = null;
    target.mTvMyName = null;
    target.mIvMyAuthentication = null;
    target.mTvMyPrice = null;
    target.mIvMySetting = null;
    target.mTvGivePick = null;
    target.mTvToUpPick = null;
  }
}
