/*
 * Connects the MyCenter fragment to the views in its inflated layout. bind looks up each required
 * view by resource id, casts it into the matching field on the target and, for fourteen of the
 * seventeen views, attaches a click listener that forwards to the target's single onViewClicked
 * handler. unbind clears the same seventeen fields so the fragment stops holding views that are
 * being discarded. bind has to run after the layout exists and before any bound field is read.
 */
package com.calrevo.hyj.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class MyCenter$$ViewBinder<T extends com.calrevo.hyj.fragment.MyCenter> implements ViewBinder<T> {
  /**
   * The source object is searched for each view in turn. The description string passed with each
   * lookup names the field, and the method when there is one, so that a failure message points at
   * the member whose view is missing.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It always holds the view found last, and that view is
    // the one the following listener is attached to.
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout without this id
    // fails here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, CircleImageView in this case.
    // A layout that uses a different widget class for this id fails at this step.
    target.mIvHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'");
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // finished being handled. That state is shared across these listeners, so quick taps on two
    // different rows open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same handler with the clicked view. The handler
        // picks its action by switching on the view's id, so each id here needs a matching case
        // there.
        target.onViewClicked(p0);
      }
    });
    // The phone text view gets no listener because it is only written to, by bindUserView in the
    // fragment.
    view = finder.findRequiredView(source, R.id.tv_iphone, "field 'mTvIphone'");
    target.mTvIphone = finder.castView(view, R.id.tv_iphone, "field 'mTvIphone'");
    view = finder.findRequiredView(source, R.id.ll_Soil_ticket, "field 'mLLSoilTicket' and method 'onViewClicked'");
    target.mLLSoilTicket = finder.castView(view, R.id.ll_Soil_ticket, "field 'mLLSoilTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLLPay' and method 'onViewClicked'");
    target.mLLPay = finder.castView(view, R.id.ll_pay, "field 'mLLPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_soil_shopping, "field 'mLLSoilShopping' and method 'onViewClicked'");
    target.mLLSoilShopping = finder.castView(view, R.id.ll_soil_shopping, "field 'mLLSoilShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pubish, "field 'mRlPubish' and method 'onViewClicked'");
    target.mRlPubish = finder.castView(view, R.id.rl_pubish, "field 'mRlPubish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_resume, "field 'mRlResume' and method 'onViewClicked'");
    target.mRlResume = finder.castView(view, R.id.rl_resume, "field 'mRlResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_publish, "field 'mRlMyPublish' and method 'onViewClicked'");
    target.mRlMyPublish = finder.castView(view, R.id.rl_my_publish, "field 'mRlMyPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_reply, "field 'mRlMyReply' and method 'onViewClicked'");
    target.mRlMyReply = finder.castView(view, R.id.rl_my_reply, "field 'mRlMyReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mapping, "field 'mRlMapping' and method 'onViewClicked'");
    target.mRlMapping = finder.castView(view, R.id.rl_mapping, "field 'mRlMapping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_collect, "field 'mRlMyCollect' and method 'onViewClicked'");
    target.mRlMyCollect = finder.castView(view, R.id.rl_my_collect, "field 'mRlMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_attention, "field 'mRlMyAttention' and method 'onViewClicked'");
    target.mRlMyAttention = finder.castView(view, R.id.rl_my_attention, "field 'mRlMyAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_settings, "field 'mRlSettings' and method 'onViewClicked'");
    target.mRlSettings = finder.castView(view, R.id.rl_settings, "field 'mRlSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_red_packet, "field 'mRlRedPacket' and method 'onViewClicked'");
    target.mRlRedPacket = finder.castView(view, R.id.rl_my_red_packet, "field 'mRlRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user-info block and the not-logged-in label are only shown or hidden by the fragment, so
    // neither gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'mLLUserInfo'");
    target.mLLUserInfo = finder.castView(view, R.id.ll_user_info, "field 'mLLUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_notlogin, "field 'mNotLogin'");
    target.mNotLogin = finder.castView(view, R.id.tv_notlogin, "field 'mNotLogin'");
    // The offline-scan row is bound last. It uses the same debounced forwarding as the other
    // clickable rows.
    view = finder.findRequiredView(source, R.id.ll_offline_scan, "field 'mOfflineScan' and method 'onViewClicked'");
    target.mOfflineScan = finder.castView(view, R.id.ll_offline_scan, "field 'mOfflineScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields assigned in bind. A field added to bind must also be
   * cleared here. bindUserView in the fragment checks mTvIphone for null, and after this runs that
   * check makes late callbacks return without touching the screen.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadPortrait = null;
    target.mTvIphone = null;
    target.mLLSoilTicket = null;
    target.mLLPay = null;
    target.mLLSoilShopping = null;
    target.mRlPubish = null;
    target.mRlResume = null;
    target.mRlMyPublish = null;
    target.mRlMyReply = null;
    target.mRlMapping = null;
    target.mRlMyCollect = null;
    target.mRlMyAttention = null;
    target.mRlSettings = null;
    target.mRlRedPacket = null;
    target.mLLUserInfo = null;
    target.mNotLogin = null;
    target.mOfflineScan = null;
  }
}
