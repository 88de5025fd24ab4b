/*
 * Lets the user change their password. Pressing commit runs verify, which checks the old
 * password's length and the new one's strength and match. It then shows a progress dialog and
 * passes the user id and both passwords to AccountPasswordUpdatePresenter.resetPassword. The
 * presenter reports back through the View interface, and onSuccess shows a toast and closes the
 * screen. The new-password box is also checked when it loses focus, and three toggle areas switch
 * each box between hidden and visible text.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.presenter.AccountPasswordUpdatePresenter;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountPwdUpdateAct extends HYJActivity implements AccountPasswordUpdatePresenter.View {

    /**
     * Returns a plain Intent for this screen; no extras are needed.
     */
    public static Intent startAccountPwdUpdateAct(Context context){
        return new Intent(context,AccountPwdUpdateAct.class);
    }

    EditText passwordOldET;

    EditText passwordNewET;

    EditText passwordNewREET;

    Button btnCommit;

    RelativeLayout mRvBack;


    /**
     * Created in onInitialize with this activity as its View, so results come back to onSuccess.
     */
    private AccountPasswordUpdatePresenter accountPasswordUpdatePresenter ;

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        accountPasswordUpdatePresenter = new AccountPasswordUpdatePresenter(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verify()) {
                    showProgressDialog("正在执行...");
                    String passwordOld = passwordOldET.getText().toString();
                    String passwordNew = passwordNewET.getText().toString();
                    String passwordNewREET = AccountPwdUpdateAct.this.passwordNewREET.getText().toString();

                    UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                    // With no cached user info, the id sent is an empty string. The confirmation
                    // text read above is not sent; verify only compared it.
                    String userId = userInfo != null ?  String.valueOf(userInfo.getId()) : "";
                    accountPasswordUpdatePresenter.resetPassword(userId, passwordOld, passwordNew);
                }
            }
        });
        mRvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        passwordNewET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {//等于false时,说明焦点已经失去.
                    // This only shows a warning toast; it does not block typing or commit, and
                    // verify repeats the same check.
                    verifyNewPsw();
                }
            }
        });
    }

    private void verifyNewPsw() {
        String passwordNew = passwordNewET.getText().toString();
        // Requires at least one digit, one lowercase and one uppercase letter, and 8 to 16
        // characters taken only from digits, letters and ~!@#$%^&*. For example, Abcdef12 matches,
        // abcdef12 fails for lack of an uppercase letter, and Abc12 fails on length.
        String regEx = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z~!@#$%^&*]{8,16}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(passwordNew);
        if (!m.matches()) {
            ToastUtils.showToast("密码必须包含大小写字母和数字，长度为8~16位!");
        }
    }


    ImageView iv_isShowHide,iv_isShowHide_1,iv_isShowHide_2;
    RelativeLayout rl_isShowHide,rl_isShowHide_1,rl_isShowHide_2;

    /**
     * Receives clicks from the three toggle areas. Each area id selects its password box and icon;
     * any other id does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_isShowHide:
                showOrHide(passwordOldET, iv_isShowHide);
                break;
            case R.id.rl_isShowHide_1:
                showOrHide(passwordNewET, iv_isShowHide_1);
                break;
            case R.id.rl_isShowHide_2:
                showOrHide(passwordNewREET, iv_isShowHide_2);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and usually moves
     * focus to the offending box. The old password must be non-empty and 6 to 20 characters; for
     * example, a 5-character old password fails here. The new password must match the same pattern
     * as verifyNewPsw. The confirmation must be non-empty and equal to the new password; a
     * mismatch shows a toast without moving focus.
     */
    private boolean verify() {
        String passwordOld = AccountPwdUpdateAct.this.passwordOldET.getText().toString();
        String passwordNew = AccountPwdUpdateAct.this.passwordNewET.getText().toString();
        String passwordNewREET = AccountPwdUpdateAct.this.passwordNewREET.getText().toString();
        String regEx = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z~!@#$%^&*]{8,16}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(passwordNew);

        if (TextUtils.isEmpty(passwordOld)){
            ToastUtils.showShort("密码不能为空");
            passwordOldET.requestFocus();
            return false;
        }

        if (passwordOld.length() < 6) {
            ToastUtils.showShort("密码不能少于6位");
            passwordOldET.requestFocus();
            return false;
        }

        if (passwordOld.length() > 20) {
            ToastUtils.showShort("密码不能大于20位");
            passwordOldET.requestFocus();
            return false;
        }
        if (!m.matches()) {
            ToastUtils.showToast("密码必须包含大小写字母和数字，长度为8~16位!");
            passwordNewET.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(passwordNewREET)){
            ToastUtils.showShort("确认新密码不能为空");
            AccountPwdUpdateAct.this.passwordNewREET.requestFocus();
            return false;
        }

        if (!passwordNew.equals(passwordNewREET)) {
            ToastUtils.showShort("新密码两次输入不一致");
            return false;
        }

        return true;
    }

    /**
     * Called by the presenter when the reset succeeds; it shows a toast and closes the screen.
     */
    @Override
    public void onSuccess(String msg) {
        ToastUtils.showShort("修改成功");
        finish();

    }

    /**
     * Compares the exact input type with password|text. In any other state the box becomes hidden
     * with the hide icon; otherwise it becomes a visible password with the show icon. The
     * selection start is saved before the type change and restored afterwards, so the cursor stays
     * where it was.
     */
    private void showOrHide(EditText editText,ImageView ivIsShowHide){
        int index = editText.getSelectionStart();
        if (editText.getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
        /*隐藏密码*/
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivIsShowHide.setImageResource(R.mipmap.hide_pwd);
        } else {
        /*显示密码*/
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            ivIsShowHide.setImageResource(R.mipmap.show_pwd);
        }
        editText.setSelection(index);
    }

    @Override
    public int getLayoutResId() {
        // This layout must provide every id that the binder looks up.
        return R.layout.act_pwd_update;
    }

}
