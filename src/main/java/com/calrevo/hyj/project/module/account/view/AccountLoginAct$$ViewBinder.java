/*
 * Connects the login screen's layout views to the fields of an AccountLoginAct and sends their
 * taps to its click method. bind runs once per screen: it looks up each view by id, casts it to
 * the field's type and assigns it, and for the seven tappable views it attaches a debouncing
 * listener that forwards the tapped view to target.click(v). unbind later sets the twelve view
 * fields back to null.
 */
package com.calrevo.hyj.project.module.account.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

public class AccountLoginAct$$ViewBinder<T extends AccountLoginAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call uses ButterKnife's usual handling, which throws if the id is
   * missing from source. The description string, such as "field 'tv_des'", only names the binding
   * in that error message. The local view variable is reused for each lookup, so a listener must
   * be attached before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored in a field and made clickable, which is why its description names
    // the field and the click method.
    view = finder.findRequiredView(source, R.id.tv_login_msg, "field 'tv_login_msg' and method 'click'");
    target.tv_login_msg = finder.<TextView>castView(view, R.id.tv_login_msg, "field 'tv_login_msg'");
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first
    // one's dispatch completes, so one fast double tap will not start two logins or two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.<TextView>castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.<EditText>castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.<EditText>castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_msg_iphone, "field 'et_msg_iphone'");
    target.et_msg_iphone = finder.<EditText>castView(view, R.id.et_msg_iphone, "field 'et_msg_iphone'");
    view = finder.findRequiredView(source, R.id.ll_account_login, "field 'll_account_login'");
    target.ll_account_login = finder.<LinearLayout>castView(view, R.id.ll_account_login, "field 'll_account_login'");
    view = finder.findRequiredView(source, R.id.ll_phone_login, "field 'll_phone_login'");
    target.ll_phone_login = finder.<LinearLayout>castView(view, R.id.ll_phone_login, "field 'll_phone_login'");
    view = finder.findRequiredView(source, R.id.ll_login_sms, "field 'll_login_sms'");
    target.ll_login_sms = finder.<LinearLayout>castView(view, R.id.ll_login_sms, "field 'll_login_sms'");
    view = finder.findRequiredView(source, R.id.bt_login_account, "field 'bt_login_account' and method 'click'");
    target.bt_login_account = finder.<Button>castView(view, R.id.bt_login_account, "field 'bt_login_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_msg, "field 'bt_login_msg' and method 'click'");
    target.bt_login_msg = finder.<Button>castView(view, R.id.bt_login_msg, "field 'bt_login_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy'");
    target.tv_xy = finder.<TextView>castView(view, R.id.tv_xy, "field 'tv_xy'");
    // The id is iv_isShowHide but the field is isShowHide, so the messages name the field. The tap
    // target for showing the password is the separate rl_isShowHide view further down.
    view = finder.findRequiredView(source, R.id.iv_isShowHide, "field 'isShowHide'");
    target.isShowHide = finder.<ImageView>castView(view, R.id.iv_isShowHide, "field 'isShowHide'");
    // The views from here on only get click listeners and are not stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rv_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_isShowHide, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the twelve field references are cleared. The listeners stay attached to their views, and
   * they still hold target through the anonymous classes.
   */
  @Override public void unbind(T target) {
    target.tv_login_msg = null;
    target.tv_des = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.et_msg_iphone = null;
    target.ll_account_login = null;
    target.ll_phone_login = null;
    target.ll_login_sms = null;
    target.bt_login_account = null;
    target.bt_login_msg = null;
    target.tv_xy = null;
    target.isShowHide = null;
  }
}
