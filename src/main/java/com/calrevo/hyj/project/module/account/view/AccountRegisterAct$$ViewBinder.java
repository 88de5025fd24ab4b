/*
 * Binds AccountRegisterAct's phone box, send button, back area, title, icon and description views
 * to its fields. Clicks on the send button and the back area are routed to the activity's onClick,
 * which switches on the view id. unbind nulls the six fields.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountRegisterAct$$ViewBinder<T extends com.calrevo.hyj.project.module.account.view.AccountRegisterAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_msg_iphone, "field 'et_msg_iphone'");
    target.et_msg_iphone = finder.castView(view, R.id.et_msg_iphone, "field 'et_msg_iphone'");
    // Debounced, so a quick double tap does not run the bind check or start the SMS screen twice.
    view = finder.findRequiredView(source, R.id.bt_login_msg, "field 'bt_login_msg' and method 'onClick'");
    target.bt_login_msg = finder.castView(view, R.id.bt_login_msg, "field 'bt_login_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // Shares the same onClick; the rv_back id makes it close the screen.
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rv_back' and method 'onClick'");
    target.rv_back = finder.castView(view, R.id.rv_back, "field 'rv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The title, icon and description get no listeners; onInitialize loads the icon or hides these
    // views depending on the index.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
  }

  @Override public void unbind(T target) {
    target.et_msg_iphone = null;
    target.bt_login_msg = null;
    target.rv_back = null;
    target.mTvTitle = null;
    target.mIvIcon = null;
    target.mTvDes = null;
  }
}
