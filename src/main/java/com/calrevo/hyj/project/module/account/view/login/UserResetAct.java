/*
 * Lets the user set a new password for the mobile number passed in the "mobile" intent extra.
 * onInitialize wires the back and OK buttons, the presenter's result callback and the sized hints.
 * OK runs forget, which validates through vertifyForget and then calls presenter.forgetPassword;
 * on success the screen closes with a toast. The two eye rows reach onClick, which toggles each
 * field between masked and visible via showOrHide. The view fields must already be bound when
 * onInitialize dereferences them.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserResetAct extends HYJActivity {

    RelativeLayout mRvBack;

    EditText mEtPwd;

    EditText mEtPwdRt;

    Button mBtnOK;

    ImageView iv_isShowHide;

    ImageView iv_isShowHide_1;


    AccountLoginPresenter presenter;

    String mobileSMS;
    /**
     * The returned intent has no "mobile" extra, so callers must add one or vertifyForget will
     * always return false.
     */
    public static Intent startUserResetAct(Context context) {
        Intent intent = new Intent(context, UserResetAct.class);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_user_pwd;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        presenter = new AccountLoginPresenter(this);
        // This is null when the extra is absent, and vertifyForget then fails without any toast.
        mobileSMS = getIntent().getStringExtra("mobile");
        mRvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forget();
            }
        });

        presenter.setOnForget(new AccountLoginPresenter.OnForget() {
            @Override
            public void onSuccess(String responseContent) {
                // The activity closes first, and the toast still shows because it does not depend
                // on this screen.
                finish();
                ToastUtils.showShort("修改成功");
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // AbsoluteSizeSpan(13, true) sets the hint to 13 dip across the whole string, separate
        // from the typed text size.
        SpannableString ss = new SpannableString("8~16位，必须包含大小写字母和数字");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mEtPwd != null) {
            mEtPwd.setHint(ss);
        }


        SpannableString ss2 = new SpannableString("请再次输入密码");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(13,true);
        ss2.setSpan(ass2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mEtPwdRt != null) {
            mEtPwdRt.setHint(ss2);
        }

    }

    /**
     * Ids other than the two rows fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_isShowHide:
                showOrHide(mEtPwd, iv_isShowHide);
                break;
            case R.id.rl_isShowHide_1:
                showOrHide(mEtPwdRt, iv_isShowHide_1);
                break;
        }
    }

    private void forget() {
        // The progress dialog and request start only after every check passes.
        if (vertifyForget()) {
            String phone = mobileSMS;
            String password = mEtPwd.getText().toString();
            showProgressDialog("修改中");
            presenter.forgetPassword(phone,password);
        }
    }

    public boolean vertifyForget() {
        String phone = mobileSMS;
        String password = mEtPwd.getText().toString();
        String rtPassword = mEtPwdRt.getText().toString();
        // Lookaheads require at least one digit, one lowercase and one uppercase letter, and the
        // whole string must be 8 to 16 characters from letters, digits and ~!@#$%^&*. For example,
        // "Abcdefg1" matches, "abcdefg1" fails for lack of an uppercase letter, and "Ab1" is too
        // short.
        String check = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z~!@#$%^&*]{8,16}$";//8-16位，必须包含大小写字母和数字
        Pattern r = Pattern.compile(check);
        Matcher m = r.matcher(password);
        // Checks run in order: phone present, pattern, confirmation non-empty, then equality, so
        // only the first failure is reported.
        if (!TextUtils.isEmpty(phone)) {
            if (!m.matches()) {
                ToastUtils.showToast("密码必须包含大小写字母和数字，长度为8~16位!");
                mEtPwd.requestFocus();
                return false;
            } else  if(TextUtils.isEmpty(rtPassword)){
                ToastUtils.showToast("确认密码不能为空!");
                mEtPwd.requestFocus();
                return false;
            }else if (!password.equals(rtPassword)){
                ToastUtils.showToast("两次输入密码不一致.");
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * 显示或者隐藏密码
     */
    private void showOrHide(EditText et, ImageView ivIsShow) {
        // The cursor position is saved because changing the input type can move the selection, and
        // it is restored below.
        int index = et.getSelectionStart();
        // Any type other than exactly text plus password counts as shown, so the first toggle of
        // an unmasked field masks it.
        if (et.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {// 若现在是显示--->隐藏
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivIsShow.setImageResource(R.mipmap.hide_pwd);
        } else {// 若现在是隐藏--->显示
            et.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivIsShow.setImageResource(R.mipmap.show_pwd);
        }
        et.setSelection(index);
    }



}
