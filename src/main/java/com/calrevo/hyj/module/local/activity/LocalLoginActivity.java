/*
 * Login screen for the local server: on start it loads the cached LocalUrl, copies its weightIp
 * into the cache as wagon_ip with wagon_port set to "32", and wires the login button. Pressing it
 * sends the entered user name to the LocalUrl's apiUrl through AccountLoginPresenter, which
 * reports back to this class as both LoginView and OnLocalLoginApplyListener. An error shows as a
 * toast, while onSucceed opens LocalApplyWebActivity and closes this screen. Without a parsed
 * LocalUrl the button does nothing.
 */
package com.calrevo.hyj.module.local.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.ApplyTokenBean;
import com.calrevo.hyj.module.accont.bean.TokenBean;
import com.calrevo.hyj.module.accont.presenter.AccountLoginPresenter;
import com.calrevo.hyj.module.local.bean.LocalUrl;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

public class LocalLoginActivity extends HYJActivity implements AccountLoginPresenter.LoginView, AccountLoginPresenter.OnLocalLoginApplyListener {

    @Bind(R.id.tv_local_login)
    TextView mLocalLogin;
    @Bind(R.id.tv_user_name)
    EditText mUserName;
    @Bind(R.id.tv_user_pwd)
    EditText mUserPwd;

    private AccountLoginPresenter loginPresenter;

    /**
     * Stays null until initData parses the cache; login dereferences it, so the click handler
     * checks it first.
     */
    LocalUrl localUrl = null;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        loginPresenter = new AccountLoginPresenter(this);
        loginPresenter.setLocalLoginApplyListener(this);
        initData();
        click();
    }

    private void click() {
        mLocalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localUrl == null) {
                    return;
                }
                login();
            }
        });
    }

    private void initData() {
        if (AccountDataRepository.instance() != null && AccountDataRepository.instance().gearDataStorageCache != null) {
            final String data = AccountDataRepository.instance().gearDataStorageCache.getString("local_url_data", "");
            if (!StringUtil.isEmpty(data)) {
                localUrl = GsonUtil.GsonToBean(data, LocalUrl.class);
                // A parse that returns null leaves localUrl null and skips the wagon keys, which
                // leaves the login button inert.
                if (localUrl == null) {
                    return;
                }

                AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_ip", localUrl.weightIp);
                AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_port", "32");
            }
        }
    }

    public void login() {

        String userName = mUserName.getText().toString();
        if (StringUtil.isEmpty(userName)) {
            // An empty user name marks the field with an error and sends no request.
            mUserName.setError("请输入您的账号!");
            return;
        }
        // The path is appended to apiUrl exactly as stored, so an apiUrl ending in a slash gives a
        // double slash before apiv2.
        String url = localUrl.apiUrl + "/apiv2/user/login";
        loginPresenter.localLoginApply(url, userName);
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(TokenBean tokenBean) {

    }

    @Override
    public void onSucceed(ApplyTokenBean applyTokenBean, TokenBean tokenBean) {
        startActivity(new Intent(LocalLoginActivity.this, LocalApplyWebActivity.class));
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_login;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
