/*
 * Screen for changing the signed-in user's password: three fields are checked locally, then the
 * user ID, old password and new password go to AccountPasswordUpdatePresenter. onInitialize
 * creates the presenter and hooks the toolbar listener, the action_save item inflated in
 * onCreateOptionsMenu starts the flow, and the presenter answers through onSuccess, which closes
 * the screen. The menu listener reads the presenter field, so onInitialize must run before any
 * save click.
 */
package com.calrevo.hyj.module.accont.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.presenter.AccountPasswordUpdatePresenter;
import com.calrevo.hyj.utils.StringUtil;

import per.sue.gear2.utils.ToastUtils;

public class AccountPasswordUpdateActivity extends HYJActivity implements AccountPasswordUpdatePresenter.View {

    @Bind(R.id.passwordOldET)
    EditText passwordOldET;
    @Bind(R.id.passwordNewET)
    EditText passwordNewET;
    @Bind(R.id.passwordNewREET)
    EditText passwordNewREET;


    private AccountPasswordUpdatePresenter accountPasswordUpdatePresenter;


    public AccountPasswordUpdateActivity() {
    }

    /**
     * The Intent carries no extras.
     */
    public static Intent startIntent(Context context) {
        return new Intent(context, AccountPasswordUpdateActivity.class);
    }

    @Override
    public void onInitialize(@Nullable Bundle bundle) {
        // The presenter gets this activity as its View, which is how results reach onSuccess.
        accountPasswordUpdatePresenter = new AccountPasswordUpdatePresenter(this);
        initHeadBarViews();
    }

    private void initHeadBarViews() {
        getGearBaseToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // action_save returns true and consumes the click even when verify fails; any
                // other item returns false and is left unhandled here.
                if (id == R.id.action_save) {
                    if (verify()) {
                        showProgressDialog("正在执行...");

                        String oldPassword = passwordOldET.getText().toString();
                        String newPassword = passwordNewET.getText().toString();
                        String conformNew = passwordNewREET.getText().toString();
                        // The user ID stays an empty string when the repository holds no
                        // TokenBean.
                        String userId = "";
                        TokenBean tokenBean = AccountDataRepository.instance().getTokenBean();
                        if (tokenBean != null) {
                            userId = tokenBean.userId;
                        }
                        // Only the old and new passwords are sent, since verify has already
                        // required the confirmation to equal the new one.
                        accountPasswordUpdatePresenter.resetPassword(userId, oldPassword, newPassword);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public void onSuccess(String resultMsg) {
        ToastUtils.showError("修改成功", getApplication());
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which sets an error on that field and
     * focuses it; the result is true only when every check passes. For example, an old password of
     * "abc" fails the under-6 check, and the new password is never looked at.
     */
    private boolean verify() {
        boolean verify = false;
        String oldPassword = passwordOldET.getText().toString();
        String newPassword = passwordNewET.getText().toString();
        String conformNew = passwordNewREET.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            passwordOldET.setError("密码不能为空。");
            passwordOldET.requestFocus();
        } else if (oldPassword.length() < 6) {
            passwordOldET.setError("密码不能少于6位");
            passwordOldET.requestFocus();
        } else if (oldPassword.length() > 20) {
            passwordOldET.setError("密码不能大于20位");
            passwordOldET.requestFocus();
        } else if (TextUtils.isEmpty(newPassword)) {
            passwordNewET.setError("新密码不能为空");
            passwordNewET.requestFocus();
        } else if (!StringUtil.isPassword(newPassword)) {
            passwordNewET.setError("密码必须同时包含数字和字母,不能有汉字等非法字符");
            passwordNewET.requestFocus();
        } else if (newPassword.length() < 6) {
            passwordNewET.setError("新密码不能少于6位");
            passwordNewET.requestFocus();
        } else if (newPassword.length() > 20) {
            passwordNewET.setError("新密码不能大于20位");
            passwordNewET.requestFocus();
        } else if (TextUtils.isEmpty(conformNew)) {
            passwordNewREET.setError("确认新密码不能为空");
            passwordNewREET.requestFocus();
        } else if (!newPassword.equals(conformNew)) {
            // A mismatch shows a toast, not a field error, and focus is left where it was.
            ToastUtils.showError("两次输入密码不一致.", getApplicationContext());
        } else {
            verify = true;
        }

        return verify;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_password_update;
    }
}
