/*
 * Connects the registration screen's layout views to the activity's fields and sends clicks on six
 * of them to the activity's single click method. bind looks up each id in source with
 * findRequiredView, casts the result with castView and assigns it to the matching field. For
 * clickable views the same View reference is reused to attach a debouncing listener. unbind sets
 * every field it bound back to null. The fields are therefore null before bind runs and after
 * unbind, which is why several of the activity's listeners check for null first.
 */
package com.calrevo.hyj.module.accont.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;
import com.calrevo.hyj.view.VerfyCodeInputView;

/**
 * The type parameter lets one binder serve NewAccountRegistActivity and any subclass, since every
 * assignment goes through target.
 */
public class NewAccountRegistActivity$$ViewBinder<T extends NewAccountRegistActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in layout order but are independent of one another. The string passed with each
     * id is the description ButterKnife puts into the exception when a required view is missing or
     * has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails rather than returning null, so a layout without this id stops
        // binding here instead of leaving the field null.
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"),
                R.id.scrollView, "field 'scrollView'");
        target.mLLRegist = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.ll_regist, "field 'mLLRegist'"), R.id.ll_regist, "field 'mLLRegist'");
        target.mLLVerificationCode = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.ll_verification_code_login, "field 'mLLVerificationCode'"), R.id.ll_verification_code_login, "field 'mLLVerificationCode'");
        target.mLLPwd = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.ll_pwd, "field 'mLLPwd'"),  R.id.ll_pwd, "field 'mLLPwd'");
        target.mEtIphone = (EditText) finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.et_iphone, "field 'mEtIphone'"), R.id.et_iphone, "field 'mEtIphone'");
        // The same View is both cast into the field and given the click listener, so the listener
        // and the field always refer to one view.
        View view = (View) finder.findRequiredView(source, R.id.btn_sms_login, "field 'mBtnSmsLogin' and method 'click'");
        target.mBtnSmsLogin =
                (Button) finder.castView(view,  R.id.btn_sms_login, "field 'mBtnSmsLogin'");
        // The debouncing listener ignores rapid repeat taps. This keeps a double tap from
        // requesting two SMS codes or submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // Reuses the local view variable. Each listener captures target, not view, so reassigning
        // view does not change which method is called.
        view = (View) finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'click'");
        target.mTvAgreement = (TextView) finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'click'");
        target.mTvTime =
                (TextView) finder.castView(view,  R.id.tv_time, "field 'mTvTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // VerfyCodeInputView is a project view, so castView checks the layout really holds that
        // class at this id.
        target.mVerfyCode = (VerfyCodeInputView) finder.castView(
                (View) finder.findRequiredView(source, R.id.verfy_code, "field 'mVerfyCode'"),  R.id.verfy_code,"field 'mVerfyCode'");
        target.mTvMobile = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'"), R.id.tv_mobile, "field 'mTvMobile'");
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'click'");
        target.mBtnRegister = (Button) finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mEtAccountName = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'"), R.id.et_account_name, "field 'mEtAccountName'");
        target.mEtAccountPwd = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_account_pwd, "field 'mEtAccountPwd'"),  R.id.et_account_pwd,"field 'mEtAccountPwd'");
        target.mEtPwdRt = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.et_pwd_rt, "field 'mEtPwdRt'"), R.id.et_pwd_rt,"field 'mEtPwdRt'");
        view = (View) finder.findRequiredView(source, R.id.rv_back, "field 'mRvBack' and method 'click'");
        target.mRvBack = (RelativeLayout) finder.castView(view,  R.id.rv_back,"field 'mRvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"),R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_head_for_login, "field 'mTvHeadForLogin' and method 'click'");
        target.mTvHeadForLogin = (TextView) finder.castView(view,  R.id.tv_head_for_login,"field 'mTvHeadForLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLLExplals = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_explals, "field 'mLLExplals'"), R.id.ll_explals, "field 'mLLExplals'");
        target.mLLNickName = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_nick_name, "field 'mLLNickName'"), R.id.ll_nick_name, "field 'mLLNickName'");
        target.mTvPaste = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_paste, "field 'mTvPaste'"),  R.id.tv_paste,"field 'mTvPaste'");
    }

    /**
     * Releases every bound reference so the activity no longer holds views after its layout is
     * gone. The click listeners stay attached to their views; only the fields are cleared.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them; every field bound above has a
        // matching line here.
        target.scrollView = null;
        target.mLLRegist = null;
        target.mLLVerificationCode = null;
        target.mLLPwd = null;
        target.mEtIphone = null;
        target.mBtnSmsLogin = null;
        target.mTvAgreement = null;
        target.mTvTime =null;
        target.mVerfyCode = null;
        target.mTvMobile = null;
        target.mBtnRegister = null;
        target.mEtAccountName = null;
        target.mEtAccountPwd = null;
        target.mEtPwdRt = null;
        target.mRvBack = null;
        target.mTvTitle = null;
        target.mTvHeadForLogin = null;
        target.mLLExplals = null;
        target.mLLNickName = null;
        target.mTvPaste =  null;
    }
}
