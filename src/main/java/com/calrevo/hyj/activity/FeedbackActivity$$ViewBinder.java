/*
 * Wires a FeedbackActivity's views from its layout through ButterKnife. bind looks up each
 * required view by id, casts it into the target's field, and attaches debounced click handlers to
 * the image view and the submit button. unbind sets the three fields back to null. bind must run
 * before the activity uses those fields.
 */
package com.calrevo.hyj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.imageTipTV, "field 'imageTipTV'");
    target.imageTipTV = finder.castView(view, R.id.imageTipTV, "field 'imageTipTV'");
    view = finder.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt'");
    target.feedbackEt = finder.castView(view, R.id.feedback_et, "field 'feedbackEt'");
    view = finder.findRequiredView(source, R.id.feedbackIV, "field 'feedbackIV' and method 'onViewClickedFeedbackIV'");
    target.feedbackIV = finder.castView(view, R.id.feedbackIV, "field 'feedbackIV'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts the permission and
    // picker flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedFeedbackIV();
      }
    });
    // The submit button only gets a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.summitBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageTipTV = null;
    target.feedbackEt = null;
    target.feedbackIV = null;
  }
}
