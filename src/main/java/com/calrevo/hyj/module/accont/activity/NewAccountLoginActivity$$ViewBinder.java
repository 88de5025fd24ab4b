/*
 * Connects the login screen's views to the activity's fields and click handling. bind looks up
 * each view by resource id in the source through the Finder, casts it to the field's declared type
 * and assigns it on the target. Views that start an action also get a debouncing click listener
 * that forwards to the target's single click(View) method, which branches on the view id. unbind
 * sets back to null every field that bind assigned, so the fields are usable only between the two
 * calls.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * T is bounded by the activity, so every field written here must be reachable from this package; a
 * private field in the activity would break this binder.
 */
public class NewAccountLoginActivity$$ViewBinder<T extends NewAccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each step overwrites it before attaching a
    // listener, so a listener always lands on the view that was just found and cast.
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field, or field and method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.thirdLL, "field 'thirdLL'");
    target.thirdLL = finder.castView(view, R.id.thirdLL, "field 'thirdLL'");
    view = finder.findRequiredView(source, R.id.ll_pwd_login, "field 'mLLPwdLogin'");
    target.mLLPwdLogin = finder.castView(view, R.id.ll_pwd_login, "field 'mLLPwdLogin'");
    view = finder.findRequiredView(source, R.id.ll_verification_code_login, "field 'mLLVerificationCodeLogin'");
    target.mLLVerificationCodeLogin = finder.castView(view, R.id.ll_verification_code_login, "field 'mLLVerificationCodeLogin'");
    view = finder.findRequiredView(source, R.id.ll_pwd_module, "field 'mLLPWDModule'");
    target.mLLPWDModule = finder.castView(view, R.id.ll_pwd_module, "field 'mLLPWDModule'");
    view = finder.findRequiredView(source, R.id.ll_sms_module, "field 'mLLSmsModule'");
    target.mLLSmsModule = finder.castView(view, R.id.ll_sms_module, "field 'mLLSmsModule'");
    view = finder.findRequiredView(source, R.id.tv_sms_login, "field 'mTvSmsLogin' and method 'click'");
    target.mTvSmsLogin = finder.castView(view, R.id.tv_sms_login, "field 'mTvSmsLogin'");
    // Every clickable view forwards to the same target.click. A new clickable view therefore needs
    // its id handled in that method's switch, or taps on it do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwd_login, "field 'mTvPwdLogin' and method 'click'");
    target.mTvPwdLogin = finder.castView(view, R.id.tv_pwd_login, "field 'mTvPwdLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sms_login, "field 'mBtnSmsLogin' and method 'click'");
    target.mBtnSmsLogin = finder.castView(view, R.id.btn_sms_login, "field 'mBtnSmsLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'click'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'click'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_iphone, "field 'mEtIphone'");
    target.mEtIphone = finder.castView(view, R.id.et_iphone, "field 'mEtIphone'");
    view = finder.findRequiredView(source, R.id.verfy_code, "field 'mVerfyCodeInputView'");
    target.mVerfyCodeInputView = finder.castView(view, R.id.verfy_code, "field 'mVerfyCodeInputView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'click'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reacquire, "field 'mTvReacquire' and method 'click'");
    target.mTvReacquire = finder.castView(view, R.id.tv_reacquire, "field 'mTvReacquire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack' and method 'click'");
    target.mRvBack = finder.castView(view, R.id.rv_back, "field 'mRvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paste, "field 'mTvPaste'");
    target.mTvPaste = finder.castView(view, R.id.tv_paste, "field 'mTvPaste'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mLLMain'");
    target.mLLMain = finder.castView(view, R.id.ll_main, "field 'mLLMain'");
    // tv_register is looked up only to attach its listener; no field keeps it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind assigns. A field added to bind but not cleared here
    // keeps its view referenced from the activity after unbind.
    target.scrollView = null;
    target.thirdLL = null;
    target.mLLPwdLogin = null;
    target.mLLVerificationCodeLogin = null;
    target.mLLPWDModule = null;
    target.mLLSmsModule = null;
    target.mTvSmsLogin = null;
    target.mTvPwdLogin = null;
    target.mBtnSmsLogin = null;
    target.mBtnLogin = null;
    target.mTvForgetPwd = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mEtIphone = null;
    target.mVerfyCodeInputView = null;
    target.mTvTime = null;
    target.mTvReacquire = null;
    target.mTvMobile = null;
    target.mRvBack = null;
    target.mTvPaste = null;
    target.mLLMain = null;
  }
}
